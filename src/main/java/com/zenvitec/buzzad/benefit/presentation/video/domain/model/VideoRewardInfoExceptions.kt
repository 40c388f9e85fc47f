package com.zenvitec.buzzad.benefit.presentation.video.domain.model

import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRewardInfo

/** No reward info is cached for the campaign. */
class CachedVideoRewardInfoNotExistException(campaignKey: Int) :
    Exception("No cached VideoRewardInfo for $campaignKey")

/** The cached reward info is incomplete, so it is fetched again. */
class InvalidCachedVideoRewardInfoException(val videoRewardInfo: VideoRewardInfo) :
    Exception("The cached VideoRewardInfo is invalid")

/** The server answered reward info that cannot be used. */
class InvalidRemoteVideoRewardInfoException(val videoRewardInfo: VideoRewardInfo) :
    Exception("The remote VideoRewardInfo is invalid")
