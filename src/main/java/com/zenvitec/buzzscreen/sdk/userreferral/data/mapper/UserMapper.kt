/*
 * Builds a domain User from a UserEntity, using the injected DeviceUserMapper and
 * RewardConfigMapper.
 */
package com.zenvitec.buzzscreen.sdk.userreferral.data.mapper

import com.zenvitec.buzzscreen.sdk.userreferral.data.model.UserEntity
import com.zenvitec.buzzscreen.sdk.userreferral.domain.model.User

import javax.inject.Inject

class UserMapper @Inject constructor(
        private val deviceUserMapper: DeviceUserMapper,
        private val rewardConfigMapper: RewardConfigMapper) {

    /**
     * Both mapped parts go positionally into User, with the device user first.
     */
    fun transform(userEntity: UserEntity) = User(
            deviceUserMapper.transform(userEntity.deviceUser),
            rewardConfigMapper.transform(userEntity.rewardConfig))
}
