/*
 * Holds one showing's campaign list and the index of the page on screen, and keeps at most one
 * campaign presenter active. Every page change, pause or reload first deactivates the stored
 * presenter; only a page change or resume then activates the presenter at the current position.
 * loadCampaigns fills the list. The remove and retain methods shrink it, drop the ids from the
 * shared pool and pull the position back into range. Page views come from each campaign's
 * presenter through prepareView, which first wires that presenter's nofill and screen turn-off
 * callbacks to the activation manager. Impressions reach the presenter only after the impression
 * manager has counted them.
 */
package com.zenvitec.locker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.zenvitec.buzzcore.model.NofillListener;
import com.zenvitec.buzzcore.model.ScreenTurnOffEventListener;
import com.zenvitec.buzzscreen.sdk.Campaign;
import com.zenvitec.buzzscreen.sdk.model.ActivationManager;
import com.zenvitec.buzzscreen.sdk.model.impression.ImpressionManager;
import com.zenvitec.buzzscreen.sdk.model.landing.LandingManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The locker's link to the lock screen that shows it: the campaigns taken from the pool for one
 * showing, the page on screen, the pages' views (from each campaign's presenter) and their
 * impressions; also the answer of a reward request.
 */
public class BuzzLockerManager {
    /** The points a reward request earned, or that it failed. */
    public interface OnPointListener {
        void onReceived(int point);

        void onError();
    }

    private final Activity activity;
    private final ImpressionManager impressionManager;
    private final LandingManager landingManager;
    private final ActivationManager activationManager;
    private final List<Campaign> campaigns = new ArrayList<>();
    /**
     * Reset to 0 on reload and clamped after removals, but currentCampaignChanged sets it
     * unchecked, so readers go through getCurrentCampaign's range check.
     */
    private int currentPosition;
    /**
     * Kept apart from the position so deactivation reaches the right presenter even after the
     * position or the list has changed; null when none is active.
     */
    private CampaignPresenter activePresenter;

    public BuzzLockerManager(Activity activity, ImpressionManager impressionManager, LandingManager landingManager, ActivationManager activationManager) {
        this.activity = activity;
        this.impressionManager = impressionManager;
        this.landingManager = landingManager;
        this.activationManager = activationManager;
    }

    /** Takes the available campaigns from the pool; true when the list differs from before. */
    public boolean loadCampaigns() {
        CampaignPool campaignPool = BuzzLocker.getInstance().getCampaignPool();
        if (campaignPool == null) {
            return false;
        }
        List<Campaign> extracted = campaignPool.extractCampaigns(true);
        // An unchanged id sequence leaves the list, the position and the active presenter
        // untouched.
        if (sameIds(extracted)) {
            return false;
        }
        // The old presenter is rested before its list is replaced; the new first page is not
        // activated here but by currentCampaignChanged or onResume.
        deactivateCurrent(false);
        campaigns.clear();
        campaigns.addAll(extracted);
        currentPosition = 0;
        return true;
    }

    /**
     * Ids are compared pairwise in order, so the same campaigns in another order count as
     * different. Two empty lists also count as different, so an empty result still reports a
     * change.
     */
    private boolean sameIds(List<Campaign> others) {
        if (others.size() != campaigns.size()) {
            return false;
        }
        for (int i = 0; i < others.size(); i++) {
            if (others.get(i).getId() != campaigns.get(i).getId()) {
                return false;
            }
        }
        return !campaigns.isEmpty();
    }

    public List<Campaign> getCampaigns() {
        return Collections.unmodifiableList(campaigns);
    }

    public Campaign getCurrentCampaign() {
        // Covers an empty list and a position past the end: position 3 with three campaigns gives
        // null.
        if (currentPosition < 0 || currentPosition >= campaigns.size()) {
            return null;
        }
        return campaigns.get(currentPosition);
    }

    public int getCurrentCampaignPosition() {
        return currentPosition;
    }

    public boolean hasNextPage() {
        return currentPosition + 1 < campaigns.size();
    }

    public boolean hasPreviousPage() {
        return currentPosition > 0;
    }

    /** The page on screen changed: the old campaign's presenter rests, the new one's starts. */
    public void currentCampaignChanged(int position) {
        // Deactivation uses the stored presenter and activation reads currentPosition, so the
        // position must be set between the two calls.
        deactivateCurrent(false);
        currentPosition = position;
        activateCurrent();
    }

    public void currentCampaignUnselected() {
        deactivateCurrent(false);
    }

    private void activateCurrent() {
        Campaign campaign = getCurrentCampaign();
        if (campaign == null) {
            return;
        }
        activePresenter = campaign.getCampaignPresenter();
        if (activePresenter != null) {
            activePresenter.onActivate();
        }
    }

    /**
     * Clearing the field makes repeated calls, such as a page change followed by a pause, rest a
     * presenter only once; closeActivity is true only from onDestroy.
     */
    private void deactivateCurrent(boolean closeActivity) {
        if (activePresenter != null) {
            activePresenter.onDeactivate(closeActivity);
            activePresenter = null;
        }
    }

    /** The view of the campaign on screen, for the feed lock screen. */
    public View getCurrentCampaignView() {
        Campaign campaign = getCurrentCampaign();
        if (campaign == null || campaign.getCampaignPresenter() == null) {
            return null;
        }
        return prepareView(campaign);
    }

    private View prepareView(final Campaign campaign) {
        CampaignPresenter presenter = campaign.getCampaignPresenter();
        // The listeners are set on every view request and capture this campaign, so a nofill
        // reports its id.
        presenter.setNofillListener(new NofillListener() {
            @Override
            public void onNofill() {
                activationManager.onNofill(campaign.getId());
            }
        });
        // The presenter's request and cancel are passed on as holdScreen(false) and
        // holdScreen(true).
        presenter.setScreenTurnOffEventListener(new ScreenTurnOffEventListener() {
            @Override
            public void request() {
                activationManager.holdScreen(false);
            }

            @Override
            public void cancel() {
                activationManager.holdScreen(true);
            }
        });
        // Always asks for a view that is not prefetching.
        return presenter.getItemView(activity, campaign, false);
    }

    /** One page per campaign, each the view of the campaign's presenter. */
    public PagerAdapter createPagerAdapter() {
        // The adapter works on a copy, so later removals do not change its page count under the
        // pager; a list change reaches the pager only through a new adapter.
        final List<Campaign> pages = new ArrayList<>(campaigns);
        return new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Campaign campaign = pages.get(position);
                // A campaign without a presenter, or a presenter returning null, gets a blank
                // view, so the pager keeps one page per campaign.
                View view = campaign.getCampaignPresenter() == null ? new View(activity) : prepareView(campaign);
                if (view == null) {
                    view = new View(activity);
                }
                // A view still attached to another parent would make addView throw
                // IllegalStateException, so it is detached first.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };
    }

    public boolean removeCampaign(long campaignId) {
        boolean removed = false;
        // Removes every entry with this id, not only the first, and tells the pool only when
        // something was removed.
        Iterator<Campaign> iterator = campaigns.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId() == campaignId) {
                iterator.remove();
                removed = true;
            }
        }
        if (removed) {
            BuzzLocker.getInstance().removeCampaignInPool(campaignId);
            // Example: three campaigns at position 2, one removed, gives min(2, 1) = 1; an emptied
            // list gives 0. The active presenter is left as it is.
            currentPosition = Math.min(currentPosition, Math.max(campaigns.size() - 1, 0));
        }
        return removed;
    }

    public boolean removeCampaignsWithChannel(long channelId) {
        // Ids are gathered first because removeCampaign removes through its own iterator over
        // campaigns, which would break this for-each with ConcurrentModificationException.
        List<Long> ids = new ArrayList<>();
        for (Campaign campaign : campaigns) {
            if (campaign.getChannelId() == channelId) {
                ids.add(campaign.getId());
            }
        }
        for (Long id : ids) {
            removeCampaign(id);
        }
        return !ids.isEmpty();
    }

    /** The pool changed: campaigns no longer in it leave the screen; true when one left. */
    public boolean retainCampaigns(List<Long> campaignIds) {
        // Same two passes as removeCampaignsWithChannel, for the same reason.
        List<Long> gone = new ArrayList<>();
        for (Campaign campaign : campaigns) {
            if (!campaignIds.contains(campaign.getId())) {
                gone.add(campaign.getId());
            }
        }
        for (Long id : gone) {
            removeCampaign(id);
        }
        return !gone.isEmpty();
    }

    public boolean impress(Campaign campaign) {
        // An impression the manager did not count is not passed on to the presenter.
        boolean counted = impressionManager.impress(campaign);
        if (counted && campaign.getCampaignPresenter() != null) {
            campaign.getCampaignPresenter().impression();
        }
        return counted;
    }

    public void resetImpressionSession() {
        impressionManager.resetSession();
    }

    /** The impressions counted so far are kept for the total cap. */
    public void saveImpressions() {
        TotalImpressionCap totalImpressionCap = BuzzLocker.getInstance().getTotalImpressionCap();
        if (totalImpressionCap != null) {
            totalImpressionCap.apply();
        }
    }

    public void onResume() {
        activateCurrent();
    }

    public void onPause() {
        deactivateCurrent(false);
        // Pausing also stops the landing manager's slow-landing tracker.
        landingManager.stopSlowLandingTracker();
    }

    public void onNewIntent(Intent intent) {
        impressionManager.resetSession();
    }

    public void onDestroy() {
        // The active presenter is told the activity is closing; then every campaign's presenter,
        // active or not, destroys its item view.
        deactivateCurrent(true);
        for (Campaign campaign : campaigns) {
            if (campaign.getCampaignPresenter() != null) {
                campaign.getCampaignPresenter().destroyItemView();
            }
        }
    }
}
