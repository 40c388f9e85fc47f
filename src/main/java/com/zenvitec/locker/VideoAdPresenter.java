/*
 * Shows a video creative inside a lock-screen page and opens a full-screen overlay activity on
 * click. getItemView builds the manager lazily, makes sure it has a player, wraps the player view
 * and links wrapper, manager and player. onActivate and onDeactivate then start and pause playback
 * while the page is current, and destroyItemView releases the player. Subclasses only choose the
 * manager.
 */
package com.zenvitec.locker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.zenvitec.buzzcore.model.creative.CreativeVideo;
import com.zenvitec.buzzscreen.sdk.Campaign;
import com.zenvitec.buzzscreen.sdk.model.session.RollingSession;
import com.zenvitec.exoplayer2.VideoAdViewWrapper;

/**
 * A video campaign on the lock screen: its player (muted) in the page, started by the autoplay
 * setting when the page shows; a click opens the full-screen overlay that plays it with sound.
 */
public abstract class VideoAdPresenter<T extends CreativeVideo> extends CampaignPresenter<T> {
    /**
     * Created on the first getItemView and never cleared here, so the same manager survives
     * destroyItemView and is reused when the view is rebuilt.
     */
    protected VideoAdManager videoAdManager;
    private VideoAdViewWrapper viewWrapper;
    /**
     * Set by getItemView and cleared by destroyItemView; both onActivate and the landing button
     * need it.
     */
    private Activity activity;

    public VideoAdPresenter(T creative) {
        super(creative);
    }

    protected abstract VideoAdManager createVideoAdManager(Context context, Campaign campaign);

    public VideoAdManager getVideoAdManager() {
        return videoAdManager;
    }

    @Override
    public View getItemView(Activity activity, Campaign campaign, boolean prefetching) {
        this.activity = activity;
        if (videoAdManager == null) {
            // Built with the application context so the long-lived manager does not hold the
            // activity.
            videoAdManager = createVideoAdManager(activity.getApplicationContext(), campaign);
        }
        // Initialised whenever the manager reports no player, which covers the first view.
        if (videoAdManager.getPlayer() == null) {
            videoAdManager.initializePlayer(activity, true);
        }
        VideoAdManager.PlaceType placeType = creative.getLayoutType() == CreativeVideo.LayoutType.LANDSCAPE
                ? VideoAdManager.PlaceType.LOCKSCREEN_LANDSCAPE : VideoAdManager.PlaceType.LOCKSCREEN_VERTICAL;
        viewWrapper = videoAdManager.makeVideoAdViewWrapper(activity, placeType);
        viewWrapper.setDescriptionText(creative.getShortActionDescription());
        videoAdManager.setVideoAdViewWrapper(viewWrapper);
        viewWrapper.setPlayer(videoAdManager.getPlayer());
        viewWrapper.setOnLandingButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at click time, so a click after destroyItemView finds null and
                // openOverlay does nothing.
                openOverlay(VideoAdPresenter.this.activity, campaign);
            }
        });
        View playerView = viewWrapper.getPlayerView();
        // A view can have only one parent. Detaching it from a previous page lets the caller add
        // it again without an IllegalStateException.
        if (playerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) playerView.getParent()).removeView(playerView);
        }
        return playerView;
    }

    @Override
    public void onActivate() {
        super.onActivate();
        // The wrapper check means playback starts only after getItemView has run for this manager.
        if (videoAdManager != null && activity != null && videoAdManager.getVideoAdViewWrapper() != null) {
            videoAdManager.onShow(activity, BuzzLocker.getInstance().getAutoplayType());
        }
    }

    @Override
    public void onDeactivate(boolean closeActivity) {
        super.onDeactivate(closeActivity);
        if (videoAdManager != null) {
            videoAdManager.pause();
        }
    }

    @Override
    public boolean canHandleClick() {
        // False until getItemView has created the manager.
        return videoAdManager != null;
    }

    /** Opens the full-screen overlay, which plays the video with sound and its landing page. */
    @Override
    public void click(Activity activity, Campaign campaign, RollingSession session) {
        openOverlay(activity, campaign);
    }

    private void openOverlay(Activity activity, Campaign campaign) {
        if (videoAdManager == null || activity == null) {
            return;
        }
        Intent intent = new Intent(activity, VideoOverlayActivity.class);
        intent.putExtra(VideoOverlayActivity.KEY_CAMPAIGN_ID, campaign.getId());
        intent.putExtra(VideoOverlayActivity.KEY_DISPLAY_TYPE,
                VideoOverlayActivity.getOverlayDisplayType(creative.getLayoutType(), videoAdManager.isRewardEnabled()).name());
        intent.putExtra(VideoOverlayActivity.KEY_SHORT_ACTION_DESCRIPTION, creative.getShortActionDescription());
        activity.startActivity(intent);
    }

    @Override
    public void destroyItemView() {
        if (videoAdManager != null) {
            // The player is released but the manager is kept. Clearing the wrapper and the
            // activity drops the references to the view and the activity.
            videoAdManager.releasePlayer();
        }
        viewWrapper = null;
        activity = null;
        super.destroyItemView();
    }
}
