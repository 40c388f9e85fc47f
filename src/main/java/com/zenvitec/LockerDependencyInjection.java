/*
 * Implemented by the lock screen's host activity; its fragments cast their activity to this to
 * reach the guide presenter.
 */
package com.zenvitec;

import com.zenvitec.buzzscreen.sdk.tutorial.BaseInteractiveGuideContract;

/**
 * What the lock screen activity hands the fragments it hosts, which find it as their activity.
 */
public interface LockerDependencyInjection {
    BaseInteractiveGuideContract.Presenter getBaseInteractiveGuidePresenter();
}
