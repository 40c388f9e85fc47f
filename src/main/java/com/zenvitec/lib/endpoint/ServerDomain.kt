/*
 * Lists the server roles as enum keys; the enum itself holds no addresses.
 */
package com.zenvitec.lib.endpoint

/** The servers the SDKs talk to; [ServerUrlSettings] holds each one's address. */
enum class ServerDomain {
    BASE, INQUIRY, AUTH, LOTTERY, OFFERWALL, BOOSTER_API, BUZZSCREEN_BASE
}
