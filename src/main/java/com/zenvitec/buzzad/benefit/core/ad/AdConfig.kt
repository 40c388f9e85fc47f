package com.zenvitec.buzzad.benefit.core.ad

import com.zenvitec.buzzad.benefit.anonymous.IsAnonymousUsecase

/**
 * The ad feature's settings: how the SDK tells that no user is signed in.
 */
class AdConfig(val isAnonymousUsecase: IsAnonymousUsecase = IsAnonymousUsecase())
