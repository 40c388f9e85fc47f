/*
 * Wraps an ExoPlayer PlayerView for video ads and exposes show, hide and listener methods for its
 * child views. The constructor inflates the player layout, looks up its optional children and
 * inflates the caller's layout into the player's overlay frame. Views are looked up once and kept
 * in fields, and most methods null-check them because a layout may omit any of them. setPlayer
 * attaches a player and registers two listeners: one hides the thumbnail and resizes the content
 * frame as video arrives, and the other keeps the screen on during playback. updateView switches
 * between the playing and the ended control sets based on VideoUtils.isVideoFinished.
 */
package com.zenvitec.exoplayer2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvitec.buzzscreen.sdk.R;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.video.VideoSize;

/**
 * <p>
 * Ad view wrapper for video
 */
public class VideoAdViewWrapper {
    /**
     * Maximum of the reward progress bar, so setRewardProgress takes values on a 0 to 1000 scale;
     * for example, 250 fills a quarter of the bar.
     */
    public static final int REWARD_PROGRESSBAR_MAX = 1000;

    private final Context context;
    private PlayerView playerView;
    private ImageView thumbnailView;
    private View shadowView;
    private View loadingView;
    private View participatedCheckView;
    private View controllerLayout;
    private View controllerTimebarLayout;
    private ProgressBar rewardProgressBar;

    private View gotoButton;
    private View replayButton;
    private View playControlLayout;
    private View playEndLayout;

    private TextView descriptionText;
    /**
     * Starts as the controller's text view, but the constructor replaces it with the overlay's own
     * view when the overlay layout has one.
     */
    private TextView timeLeftForRewardText; // use in playerView
    private View incentiveCheck; // use in playerView

    private ImageButton soundButton;
    private View landingButton;
    private View backButton;
    private View fullscreenButton;

    // options
    private boolean keepScreenOnWhilePlaying = false;
    /**
     * Read by updateView, which shows the landing button only when this is true; while it is
     * false, updateView leaves the button as it is.
     */
    private boolean landingButtonEnabled = false;

    /**
     * Order matters here: the overlay layout is inflated before the sound, landing, back and
     * fullscreen buttons are looked up, so those buttons may come from the caller's overlay layout
     * as well as from the player layout.
     */
    public VideoAdViewWrapper(Context context, int layoutId) {
        this.context = context;
        // Inflated with no parent, so the view is detached until the caller adds the result of
        // getPlayerView to a hierarchy.
        playerView = (PlayerView) LayoutInflater.from(context).inflate(R.layout.view_ad_exo_player, null);

        thumbnailView = (ImageView) playerView.findViewById(R.id.bsExoPlayerThumbnail);
        shadowView = playerView.findViewById(R.id.bsExoPlayerShadow);
        loadingView = playerView.findViewById(R.id.bsExoPlayerLoadingProgressbar);
        participatedCheckView = (View) playerView.findViewById(R.id.bsExoPlayerParticipatedCheck);
        controllerLayout = playerView.findViewById(R.id.bsExoControllerLayout);
        controllerTimebarLayout = playerView.findViewById(R.id.bsExoControllerTimebarLayout);
        rewardProgressBar = (ProgressBar) playerView.findViewById(R.id.bsExoControllerRewardProgressbar);

        gotoButton = playerView.findViewById(R.id.bsExoControllerGotoButton);
        replayButton = playerView.findViewById(R.id.bsExoControllerReplayButton);
        playControlLayout = playerView.findViewById(R.id.bsExoControllerPlaycontrolButtonLayout);
        playEndLayout = playerView.findViewById(R.id.bsExoControllerPlayEndLayout);

        descriptionText = (TextView) playerView.findViewById(R.id.bsExoControllerDescriptionText);
        timeLeftForRewardText = (TextView) playerView.findViewById(R.id.bsExoControllerTimeLeftForRewardText);
        incentiveCheck = playerView.findViewById(R.id.bsExoControllerIncentiveCheck);

        // Fixes the bar's scale at 0..REWARD_PROGRESSBAR_MAX. There is no null check here, so the
        // player layout must contain the reward bar.
        rewardProgressBar.setMax(REWARD_PROGRESSBAR_MAX);

        // Custom touch handling is installed only when the layout has a controller; without one,
        // PlayerView's default touch behaviour stays in place.
        if (controllerLayout != null) {
            playerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Touches are consumed only while the controller is in use and a player is
                    // attached; otherwise returning false lets the event go on to other handlers.
                    if (playerView.getUseController() && playerView.getPlayer() != null) {
                        // Consuming ACTION_DOWN and marking the view pressed is what makes the
                        // matching ACTION_UP reach this listener and pass the isPressed check.
                        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                            v.setPressed(true);
                            return true;
                        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && v.isPressed()) {
                            // click only when the touch did not just move focus to the view
                            boolean focusTaken = v.isFocusable() && v.isFocusableInTouchMode() && !v.isFocused()
                                    && v.requestFocus();
                            // performClick invokes the click listener below, which toggles the
                            // controller.
                            if (!focusTaken) {
                                v.performClick();
                            }
                            v.setPressed(false);
                            return true;
                        }
                    }
                    return false;
                }
            });
            playerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A hidden controller is always shown. A visible one is hidden only if the
                    // player view allows hiding on touch; otherwise the tap does nothing.
                    if (!controllerLayout.isShown()) {
                        playerView.showController();
                    } else if (playerView.getControllerHideOnTouch()) {
                        playerView.hideController();
                    }
                }
            });
        }

        // attachToRoot is true, so the caller's views become children of the overlay frame and the
        // findViewById calls below can find them.
        FrameLayout overlayFrameLayout = getOverlayFrameLayout();
        if (overlayFrameLayout != null) {
            LayoutInflater.from(context).inflate(layoutId, overlayFrameLayout, true);
        }
        // If the overlay supplies its own time-left text, later calls to setTimeLeftForRewardText
        // and its show and hide methods act on the overlay's view instead of the controller's.
        if (playerView.findViewById(R.id.bsExoOverlayTimeLeftForRewardText) != null) {
            timeLeftForRewardText = (TextView) playerView.findViewById(R.id.bsExoOverlayTimeLeftForRewardText);
        }

        soundButton = (ImageButton) playerView.findViewById(R.id.bsExoPlayerSoundButton);
        landingButton = playerView.findViewById(R.id.bsExoPlayerLandingButton);
        backButton = playerView.findViewById(R.id.bsExoPlayerBackButton);
        fullscreenButton = playerView.findViewById(R.id.bsExoPlayerFullscreenButton);

        if (soundButton != null) {
            soundButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only SimpleExoPlayer exposes volume, so taps are ignored for other player
                    // types. The volume toggles between 0 and 1; because muted means exactly 0, a
                    // volume of 0.5 goes to 0 on the first tap.
                    if (playerView.getPlayer() instanceof SimpleExoPlayer) {
                        SimpleExoPlayer player = (SimpleExoPlayer) playerView.getPlayer();
                        if (VideoUtils.isMuted(player)) {
                            player.setVolume(1.0f);
                        } else {
                            player.setVolume(0.0f);
                        }
                        updateSoundButtonImage();
                    }
                }
            });
        }
    }

    private void hideDescriptionText() {
        if (descriptionText != null) {
            descriptionText.setVisibility(View.GONE);
        }
    }

    private void hideLandingButton() {
        if (landingButton != null) {
            landingButton.setVisibility(View.GONE);
        }
    }

    private void hidePlayControlLayout() {
        if (playControlLayout != null) {
            playControlLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void hidePlayEndLayout() {
        if (playEndLayout != null) {
            playEndLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void hideThumbnail() {
        if (thumbnailView != null) {
            thumbnailView.setVisibility(View.INVISIBLE);
        }
    }

    private void showDescriptionText() {
        if (descriptionText != null) {
            descriptionText.setVisibility(View.VISIBLE);
        }
    }

    private void showLandingButton() {
        if (landingButton != null) {
            landingButton.setVisibility(View.VISIBLE);
        }
    }

    private void showPlayControlLayout() {
        if (playControlLayout != null) {
            playControlLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showPlayEndLayout() {
        if (playEndLayout != null) {
            playEndLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showThumbnail() {
        if (thumbnailView != null) {
            thumbnailView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The icon follows VideoUtils.isMuted. With no player nothing changes, and a player that is
     * not a SimpleExoPlayer always shows the volume-on icon because isMuted returns false for it.
     */
    private void updateSoundButtonImage() {
        if (soundButton != null && playerView.getPlayer() != null) {
            if (VideoUtils.isMuted(playerView.getPlayer())) {
                soundButton.setImageDrawable(
                        getContext().getResources().getDrawable(R.drawable.ico_exo_volume_off));
            } else {
                soundButton.setImageDrawable(
                        getContext().getResources().getDrawable(R.drawable.ico_exo_volume_on));
            }
        }
    }

    /**
     * Moves one player between two wrappers. Either wrapper may be null, and passing the same
     * wrapper twice does nothing. The target gets the player before the source releases it, and
     * the source then shows its thumbnail through setPlayer(null).
     */
    public static void switchTargetViewWrapper(Player player, VideoAdViewWrapper fromView,
                                               VideoAdViewWrapper toView) {
        if (fromView == toView) return;
        if (toView != null) {
            toView.setPlayer(player);
        }
        if (fromView != null) {
            fromView.setPlayer(null);
        }
    }

    /**
     * This method is used to align description text to top
     */
    public void alignDescriptionTextToTop() {
        // The cast requires the description text to sit inside a RelativeLayout, and the view must
        // exist because there is no null check.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) descriptionText.getLayoutParams();

        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        descriptionText.setLayoutParams(params);
    }

    public Context getContext() {
        return context;
    }

    public FrameLayout getOverlayFrameLayout() {
        return playerView.getOverlayFrameLayout();
    }

    public View getPlayerView() {
        return playerView;
    }

    public ImageView getThumbnailView() {
        return thumbnailView;
    }

    public void hideBackButton() {
        if (backButton != null) {
            backButton.setVisibility(View.GONE);
        }
    }

    public void hideController() {
        playerView.hideController();
    }

    public void hideFullscreenButton() {
        if (fullscreenButton != null) {
            fullscreenButton.setVisibility(View.GONE);
        }
    }

    public void hideIncentiveCheck() {
        if (incentiveCheck != null) {
            incentiveCheck.setVisibility(View.INVISIBLE);
        }
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void hideOverlayFrameLayout() {
        View overlayFrameLayout = getOverlayFrameLayout();
        if (overlayFrameLayout != null) {
            overlayFrameLayout.setVisibility(View.GONE);
        }
    }

    public void hideParticipatedCheckImageView() {
        if (participatedCheckView != null) {
            participatedCheckView.setVisibility(View.GONE);
        }
    }

    public void hideReplayButtonInPlayEndLayout() {
        if (replayButton != null) {
            replayButton.setVisibility(View.GONE);
        }
    }

    public void hideShadowView() {
        if (shadowView != null) {
            shadowView.setVisibility(View.GONE);
        }
    }

    public void hideSoundButton() {
        if (soundButton != null) {
            soundButton.setVisibility(View.GONE);
        }
    }

    public void hideTimeLeftForRewardText() {
        if (timeLeftForRewardText != null) {
            timeLeftForRewardText.setVisibility(View.GONE);
        }
    }

    public void setControlLayoutBackgroundColor(int color) {
        if (controllerLayout != null) {
            controllerLayout.setBackgroundColor(color);
        }
    }

    public void setDescriptionText(String description) {
        // Unlike most setters here, this one has no null check, so the layout must contain the
        // description text.
        descriptionText.setText(description);
    }

    /**
     * Applies the option to the current player state right away; playbackStateListener handles
     * later state changes. The screen stays on only while play-when-ready is set and playback has
     * not ended, and turning the option off clears the flag at once.
     */
    public void setKeepScreenOnWhilePlaying(boolean keepScreenOnWhilePlaying) {
        this.keepScreenOnWhilePlaying = keepScreenOnWhilePlaying;
        Player player = playerView.getPlayer();
        if (keepScreenOnWhilePlaying && player != null) {
            playerView.setKeepScreenOn(player.getPlayWhenReady() && player.getPlaybackState() != Player.STATE_ENDED);
        } else {
            playerView.setKeepScreenOn(false);
        }
    }

    /**
     * Sets visibility now and also stores the flag for later updateView calls.
     */
    public void setLandingButtonEnabled(boolean landingButtonEnabled) {
        this.landingButtonEnabled = landingButtonEnabled;
        if (landingButton != null) {
            landingButton.setVisibility(landingButtonEnabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setOnBackButtonClickListener(View.OnClickListener listener) {
        if (backButton != null) {
            backButton.setOnClickListener(listener);
        }
    }

    public void setOnFullscreenButtonClickListener(View.OnClickListener listener) {
        if (fullscreenButton != null) {
            fullscreenButton.setOnClickListener(listener);
        }
    }

    public void setOnGotoButtonClickListener(View.OnClickListener listener) {
        if (gotoButton != null) {
            gotoButton.setOnClickListener(listener);
        }
    }

    public void setOnLandingButtonClickListener(View.OnClickListener listener) {
        if (landingButton != null) {
            landingButton.setOnClickListener(listener);
        }
    }

    public void setOnReplayButtonClickListener(View.OnClickListener listener) {
        if (replayButton != null) {
            replayButton.setOnClickListener(listener);
        }
    }

    /**
     * Returning early when the player is already attached prevents the listeners from being
     * registered twice on the same player. The old player's listeners are removed before the swap
     * so it stops driving this view.
     */
    public void setPlayer(Player player) {
        if (playerView.getPlayer() == player) {
            return;
        }
        if (playerView.getPlayer() != null) {
            playerView.getPlayer().removeListener(videoListener);
            playerView.getPlayer().removeListener(playbackStateListener);
        }

        playerView.setPlayer(player);

        if (player != null) {
            // The controller starts hidden for each newly attached player.
            playerView.hideController();
            playerView.getPlayer().addListener(videoListener);
            playerView.getPlayer().addListener(playbackStateListener);
        } else {
            // When the view is left without a player, the thumbnail covers it; videoListener hides
            // the thumbnail again after the next player renders its first frame.
            showThumbnail();
        }
    }

    public void setResizeMode(int resizeMode) {
        playerView.setResizeMode(resizeMode);
    }

    /**
     * Expects a value in 0..REWARD_PROGRESSBAR_MAX; the value is passed directly to the bar.
     */
    public void setRewardProgress(int progress) {
        if (rewardProgressBar != null) {
            rewardProgressBar.setProgress(progress);
        }
    }

    public void setTimeLeftForRewardText(String time) {
        // The text is set only when it differs from what is shown. The time argument must not be
        // null, because equals is called on it.
        if (timeLeftForRewardText != null && !time.equals(timeLeftForRewardText.getText())) {
            timeLeftForRewardText.setText(time);
        }
    }

    public void setUseController(boolean useController) {
        playerView.setUseController(useController);
    }

    public void showBackButton() {
        if (backButton != null) {
            backButton.setVisibility(View.VISIBLE);
        }
    }

    public void showController() {
        playerView.showController();
    }

    public void showFullscreenButton() {
        if (fullscreenButton != null) {
            fullscreenButton.setVisibility(View.VISIBLE);
        }
    }

    public void showIncentiveCheck() {
        if (incentiveCheck != null) {
            incentiveCheck.setVisibility(View.VISIBLE);
        }
    }

    public void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void showOverlayFrameLayout() {
        View overlayFrameLayout = getOverlayFrameLayout();
        if (overlayFrameLayout != null) {
            overlayFrameLayout.setVisibility(View.VISIBLE);
        }
    }

    public void showParticipatedCheckImageView() {
        if (participatedCheckView != null) {
            participatedCheckView.setVisibility(View.VISIBLE);
        }
    }

    public void showReplayButtonInPlayEndLayout() {
        if (replayButton != null) {
            replayButton.setVisibility(View.VISIBLE);
        }
    }

    public void showShadowView() {
        if (shadowView != null) {
            shadowView.setVisibility(View.VISIBLE);
        }
    }

    public void showSoundButton() {
        if (soundButton != null) {
            soundButton.setVisibility(View.VISIBLE);
        }
    }

    public void showTimeLeftForRewardText() {
        if (timeLeftForRewardText != null) {
            timeLeftForRewardText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For a finished video, the end layout and thumbnail are shown and the play controls,
     * description, sound button, time-left text and landing button are hidden. Otherwise the
     * playing set is shown, but the thumbnail and time-left text are left as they are. The sound
     * icon is refreshed in both cases.
     */
    public void updateView() {
        if (VideoUtils.isVideoFinished(playerView.getPlayer())) {
            showPlayEndLayout();
            hidePlayControlLayout();
            hideDescriptionText();
            showThumbnail();
            hideSoundButton();
            hideTimeLeftForRewardText();
            hideLandingButton();
        } else {
            hidePlayEndLayout();
            showPlayControlLayout();
            showDescriptionText();
            showSoundButton();
            if (landingButtonEnabled) {
                showLandingButton();
            }
        }
        updateSoundButtonImage();
    }

    /**
     * Has an effect only while keepScreenOnWhilePlaying is set, using the same rule as
     * setKeepScreenOnWhilePlaying. When the option is off, the current keep-screen-on flag is left
     * unchanged.
     */
    private final Player.Listener playbackStateListener = new Player.Listener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (keepScreenOnWhilePlaying) {
                playerView.setKeepScreenOn(playWhenReady && playbackState != Player.STATE_ENDED);
            }
        }
    };
    /**
     * Registered only while a player is attached through setPlayer.
     */
    private final Player.Listener videoListener = new Player.Listener() {
        @Override
        public void onRenderedFirstFrame() {
            // Pairs with showThumbnail in setPlayer(null) and updateView: the thumbnail stays
            // visible until real frames are on screen.
            hideThumbnail();
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            int width = videoSize.width, height = videoSize.height;
            float pixelWidthHeightRatio = videoSize.pixelWidthHeightRatio;
            // exo_content_frame is PlayerView's own content frame, whose aspect ratio sets the
            // size of the video surface.
            AspectRatioFrameLayout aspectRatioFrameLayout = (AspectRatioFrameLayout) playerView.findViewById(R.id.exo_content_frame);
            if (aspectRatioFrameLayout != null) {
                // The width is scaled by the pixel aspect ratio. For example, 1440x1080 with a
                // ratio of 1.333 gives about 1.777, the same as 1920x1080 with a ratio of 1.0. A
                // height of 0 falls back to 1 so the division never runs.
                float videoAspectRatio = (height == 0 ? 1 : (width * pixelWidthHeightRatio) / height);
                aspectRatioFrameLayout.setAspectRatio(videoAspectRatio);
            }
        }
    };
}
