/*
 * Request parameters for the simple-event endpoint, where the @Params path and each @Key name map
 * the fields onto what ParamsBuilder produces.
 */
package com.zenvitec.buzzscreen.sdk.tracker.data.model

import com.zenvitec.buzzcore.utils.params.annotation.Key
import com.zenvitec.buzzcore.utils.params.annotation.Params
import com.zenvitec.buzzcore.utils.params.annotation.Required

/**
 * Only eventName must be passed in, and every other field defaults to null. Fields declared var
 * can be filled after construction. deviceName, deviceOs, deviceTimeStamp and ifa are val, so they
 * can only be set through the constructor.
 */
@Params(path = "/event")
internal data class SendSimpleEventParams(
  @field:Key("event_name")
  @field:Required
  val eventName: String,

  @field:Key("carrier")
  @field:Required
  var carrier: String? = null,
  @field:Key("device_name")
  @field:Required
  val deviceName: String? = null,
  @field:Key("device_os")
  @field:Required
  val deviceOs: String? = null,
  @field:Key("device_timestamp")
  @field:Required
  val deviceTimeStamp: String? = null,

  @field:Key("ifa")
  @field:Required
  val ifa: String? = null,
  @field:Key("package")
  @field:Required
  var packageName: String? = null,
  @field:Key("resolution")
  @field:Required
  var resolution: String? = null,
  @field:Key("sdk_version")
  @field:Required
  var sdkVersion: String? = null,

  @field:Key("unit_id")
  var unitId: String? = null,
  @field:Key("app_id")
  var appId: String? = null,
  @field:Key("device_id")
  var deviceId: String? = null,
  @field:Key("region")
  var region: String? = null,
  @field:Key("sex")
  var sex: String? = null,
  @field:Key("unit_device_token")
  var unitDeviceToken: String? = null,
  @field:Key("year_of_birth")
  var yearOfBirth: String? = null,

  @field:Key("app_version_code")
  var appVersionCode: String? = null,
  @field:Key("app_version_name")
  var appVersionName: String? = null
)
