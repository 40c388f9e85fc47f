package com.zenvitec.buzzad.benefit.core.extauth

import com.zenvitec.buzzad.benefit.presentation.login.CheckLoginActionFactory

/**
 * The external auth feature's config (ConfigurableFeature.EXTAUTH_PROVIDER): the login check in
 * front of opening the feed.
 */
class ExtauthProviderConfig @JvmOverloads constructor(
    val feedOpenActionFactory: CheckLoginActionFactory = CheckLoginActionFactory(),
)
