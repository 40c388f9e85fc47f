/*
 * The presenter comes from the host in onAttach and the interactor is set from outside. Either may
 * be null, so every call is guarded and a missing one makes the guide do nothing. The lock screen
 * calls the try and on methods, and landing, return and unlock are passed on to the presenter.
 */
package com.zenvitec.buzzscreen.sdk.tutorial;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.zenvitec.LockerDependencyInjection;

/**
 * The interactive guide's fragment over the lock screen. It gets its presenter from the lock
 * screen activity and hears from it what the user does (landing, return, unlock).
 */
public abstract class BaseLockerInteractiveGuideFragment extends Fragment implements BaseInteractiveGuideContract.View {
    protected BaseInteractiveGuideContract.Interactor interactor;
    protected BaseInteractiveGuideContract.Presenter presenter;

    public void setInteractor(BaseInteractiveGuideContract.Interactor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LockerDependencyInjection) {
            presenter = ((LockerDependencyInjection) context).getBaseInteractiveGuidePresenter();
        }
    }

    /** The user slides to the landing; true when the guide takes it over. */
    public boolean tryConsumeLanding(boolean withCardView) {
        // withCardView does not change the answer. With InteractiveGuidePresenter the answer is
        // always false, so the landing goes ahead.
        return presenter != null && presenter.onLanding();
    }

    /** The user slides to unlock; true when the guide takes it over. */
    public boolean tryConsumeUnlock() {
        return presenter != null && presenter.onUnlock();
    }

    /**
     * Empty in the base, like onUnlock and onContentSelected, so subclasses override only the
     * hooks they need.
     */
    public void onLanding(boolean adLanding) {
    }

    public void onUnlock() {
    }

    /** The lock screen shows its first page again (after a landing, for instance). */
    public void onFirstScreenSelected() {
        if (presenter != null) {
            presenter.onReturned();
        }
    }

    public void onContentSelected() {
    }

    /** The card view that a landing opened was closed. */
    public void onLandingClosed() {
        // Both this and onFirstScreenSelected report a return. InteractiveGuidePresenter moves on
        // only from RETURN, so a second report changes nothing.
        if (presenter != null) {
            presenter.onReturned();
        }
    }

    @Override
    public void close() {
        if (interactor != null) {
            interactor.detachFromLockscreen(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching keeps the presenter from drawing steps onto a destroyed view. With
        // InteractiveGuidePresenter the current step survives, and the next attachView shows it
        // again.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }
}
