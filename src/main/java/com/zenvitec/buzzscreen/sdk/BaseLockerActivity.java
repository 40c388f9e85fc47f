/*
 * Lock screen activity for the slider unlock type that shows a campaign's landing page in a
 * LockCardViewFragment tagged "BS_CARDVIEW" inside the publisher root view. onCardViewOpen either
 * shows the existing fragment again or creates one from the campaign. closeCardView hides it after
 * the presenter checks conversion, and onBackPressed sends the back key to a visible card view
 * first. When notifyCurrentCampaignUpdated reports a changed campaign, the fragment is removed so
 * the next open builds a fresh one. Orientation requests are ignored.
 */
package com.zenvitec.buzzscreen.sdk;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenvitec.buzzscreen.sdk.cardview.LockCardViewFragment;
import com.zenvitec.buzzscreen.sdk.tutorial.BaseLockerInteractiveGuideFragment;
import com.zenvitec.buzzscreen.sdk.tutorial.UnlockType;
import com.zenvitec.locker.BuzzLocker;

public abstract class BaseLockerActivity extends CoreLockerActivity implements LockCardViewFragment.LockCardViewInterface {

    @Override
    protected UnlockType unlockType() {
        return UnlockType.Slider;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void clearStackedFragments() {
        super.clearStackedFragments();
        // Closing the card view here also runs the conversion check and notifies the interactive
        // guide; it does more than hide the fragment.
        closeCardView();
    }

    @Override
    public void setOrientationToPortrait() {
    }

    @Override
    public void setOrientationToLandscape() {
    }

    @Override
    protected boolean isLandingWithCardView() {
        return getCurrentCampaign().isLandingCardView();
    }

    @Override
    public void closeCardView() {
        presenter.checkConversion();
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("BS_CARDVIEW");
        if (fragment != null) {
            // The fragment is hidden rather than removed so onCardViewOpen can show it again;
            // commitAllowingStateLoss lets the transaction run even after the activity state has
            // been saved.
            fragmentManager.beginTransaction().
                    setCustomAnimations(BuzzLocker.getInstance().getAnimationResourceForCardViewOpen(), BuzzLocker.getInstance().getAnimationResourceForCardViewClose()).
                    hide(fragment).
                    commitAllowingStateLoss();
        }

        BaseLockerInteractiveGuideFragment interactiveGuideView = this.interactiveGuideView;
        if (interactiveGuideView != null) {
            interactiveGuideView.onLandingClosed();
        }
    }

    @Override
    public void onHandleCardViewLandingEvent() {
        handleCardViewLandingEvent();
    }

    @Override
    public void onLoadUrlFromCardView(LockCardViewFragment.OnLandingListener listener) {
        loadUrlFromCardView(listener);
    }

    @Override
    public void onBackPressed() {
        LockCardViewFragment cardViewFragment = findCardViewFragment();
        // A visible card view consumes the back key, so the activity is not backed out of while
        // the landing page is open.
        if (cardViewFragment != null && cardViewFragment.isVisible()) {
            cardViewFragment.deviceBackButtonClick();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void notifyCurrentCampaignUpdated(Campaign campaign, boolean isCampaignChanged) {
        super.notifyCurrentCampaignUpdated(campaign, isCampaignChanged);

        // Case that current campaign information is changed,
        // we should remove old LockCardView Fragment.
        if (isCampaignChanged) {
            LockCardViewFragment lockCardViewFragment = findCardViewFragment();
            if (lockCardViewFragment != null) {
                getSupportFragmentManager().beginTransaction().
                        remove(lockCardViewFragment).
                        commitAllowingStateLoss();
            }
        }
    }

    @Override
    public Campaign getCampaign() {
        return getCurrentCampaign();
    }

    @Override
    protected void onCardViewOpen(Campaign campaign) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction().
                setCustomAnimations(BuzzLocker.getInstance().getAnimationResourceForCardViewOpen(), BuzzLocker.getInstance().getAnimationResourceForCardViewClose());

        LockCardViewFragment cardViewFragment = findCardViewFragment();
        if (cardViewFragment != null) {
            // Reuse the existing card view fragment.
            fragmentTransaction.show(cardViewFragment).
                    commitAllowingStateLoss();
            // A reused fragment is only shown, so it must be told to open explicitly; a newly
            // created one gets the same call from onCardViewCreated.
            cardViewFragment.onOpenCardView(BuzzScreen.getInstance().getAppKey());
        } else {
            String contentTitle;
            // Ads label the card view with their call to action, and other campaigns use a fixed
            // string resource.
            if (campaign.isAd()) {
                contentTitle = campaign.getCallToAction(getApplicationContext());
            } else {
                contentTitle = getString(R.string.buzzscreen_cardview_content);
            }
            cardViewFragment = LockCardViewFragment.newInstance(campaign.getCleanMode(), campaign.isAd(), contentTitle, campaign.getSourceUrl());
            fragmentTransaction.replace(getViewHelper().getPublisherRootView().getId(), cardViewFragment, "BS_CARDVIEW")
                    .commitAllowingStateLoss();
        }
    }

    private LockCardViewFragment findCardViewFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("BS_CARDVIEW");
        // Returns null when the tag is absent or belongs to another fragment type, so callers need
        // only a null check.
        if (fragment != null && fragment instanceof LockCardViewFragment) {
            return (LockCardViewFragment) fragment;
        }
        return null;
    }

    @Override
    public void onCardViewCreated(LockCardViewFragment fragment) {
        fragment.onOpenCardView(BuzzScreen.getInstance().getAppKey());
    }
}
