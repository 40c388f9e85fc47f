/*
 * Turns a DeviceUserEntity into the domain DeviceUser and keeps no state.
 */
package com.zenvitec.buzzscreen.sdk.userreferral.data.mapper

import com.zenvitec.buzzscreen.sdk.userreferral.data.model.DeviceUserEntity
import com.zenvitec.buzzscreen.sdk.userreferral.domain.model.DeviceUser

import javax.inject.Inject

class DeviceUserMapper @Inject constructor() {

    /**
     * The arguments are positional, so they must stay in the order of DeviceUser's constructor
     * parameters.
     */
    fun transform(devidUserEntity: DeviceUserEntity) = DeviceUser(
            devidUserEntity.id, devidUserEntity.deviceId, devidUserEntity.code,
            devidUserEntity.referrerId, devidUserEntity.isVerified)
}
