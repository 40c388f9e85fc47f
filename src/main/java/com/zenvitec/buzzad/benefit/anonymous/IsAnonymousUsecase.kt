/*
 * Checks the current profile's user id on every call; an empty id counts as none, and the call
 * throws before init.
 */
package com.zenvitec.buzzad.benefit.anonymous

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase

/**
 * True while no publisher user is signed in, so the SDK runs without a user id.
 */
class IsAnonymousUsecase {
    operator fun invoke(): Boolean = BuzzAdBenefitBase.getInstance().core.userProfile.userId.isNullOrEmpty()
}
