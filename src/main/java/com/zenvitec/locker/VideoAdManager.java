/*
 * Drives one ExoPlayer video ad whose viewing earns a reward once a minimum play time passes. A
 * subclass supplies the media source, the landing URL and the replay action. initializePlayer
 * builds the player and a listener, and that listener's play and pause transitions start or stop
 * audio focus, play-time tracking and a 100 ms reward counter. On the first play of an unclicked
 * ad, the click is registered with the tracker before the source is prepared. When the counter
 * sees the minimum time reached, it requests a postback and, on success, marks the campaign
 * participated.
 */
package com.zenvitec.locker;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Toast;

import com.zenvitec.buzzcore.utils.DeviceUtils;
import com.zenvitec.buzzcore.utils.StringUtils;
import com.zenvitec.buzzscreen.sdk.Campaign;
import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.buzzscreen.sdk.model.session.RollingSessionManager;
import com.zenvitec.buzzscreen.sdk.video.tracker.VideoAdTracker;
import com.zenvitec.exoplayer2.VideoAdViewWrapper;
import com.zenvitec.exoplayer2.VideoUtils;
import com.zenvitec.lib.BuzzLog;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import com.google.android.exoplayer2.source.MediaSource;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import org.json.JSONObject;

/**
 * Generic over the tracker type so a subclass can keep a specialised tracker in videoAdTracker;
 * the tracker is never null-checked here, so it must be assigned before any method that reads it
 * runs.
 */
public abstract class VideoAdManager<T extends VideoAdTracker> {
    static final String TAG = "com.zenvitec.locker.VideoAdManager";

    /**
     * Called from the player listener when the playback state changes and the video is finished.
     */
    public interface OnPlayStateChangeListener {
        void onFinished();
    }

    public enum PlaceType {
        LOCKSCREEN_VERTICAL,
        LOCKSCREEN_LANDSCAPE,
        FULLSCREEN
    }

    /**
     * Set through setPlayStateChangeListener; while null, finishes are not reported.
     */
    private OnPlayStateChangeListener playStateChangeListener;
    /**
     * Null before initializePlayer and after releasePlayer; most methods quietly do nothing while
     * it is null.
     */
    protected SimpleExoPlayer player;
    /**
     * Built by the subclass in initializePlayer; while null nothing can play, which
     * isPlayAvailable and playVideo both check first.
     */
    protected MediaSource mediaSource;
    protected Context context;
    protected Campaign campaign = null;
    protected T videoAdTracker;
    protected VideoAdViewWrapper videoAdViewWrapper;

    /**
     * One instance is shared by requestAudioFocus2 and abandonAudioFocus2, so the listener
     * registered is the one unregistered.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener =
            new AudioManager.OnAudioFocusChangeListener() {
                // Either loss pauses; ducking halves the volume and regaining focus restores it,
                // but neither touches a muted player, so a muted ad stays silent.
                public void onAudioFocusChange(int focusChange) {
                    // Pause playback
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        pause();
                    } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                        pause();
                    } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                        // Lower the volume
                        if (!VideoUtils.isMuted(player)) {
                            setVolume(0.5f);
                        }
                    } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                        if (!VideoUtils.isMuted(player)) {
                            setVolume(1f);
                        }
                    }
                }
            };

    public VideoAdManager(Context context, Campaign campaign) {
        this.context = context;
        this.campaign = campaign;
    }

    /**
     * Focus is requested only for an audible player, so a muted ad does not interrupt other audio.
     */
    private void requestAudioFocus2(Context context) {
        if (player != null && !VideoUtils.isMuted(player)) {
            AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager.requestAudioFocus(audioFocusListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * Exists only while the reward counter runs; its null state is what stops the runnable from
     * reposting itself.
     */
    private Handler handler = null;

    /**
     * Last playWhenReady seen by the listener, compared with the new value to detect play and
     * pause transitions.
     */
    private boolean playing = false;
    // Last playback state reported by the player (1 = idle, 2 = buffering)
    private int playbackState = 1;

    /**
     * Clearing all messages and nulling the field together stop the runnable even mid-run, because
     * it reposts only while a handler is set.
     */
    private void stopRewardProgressCounter() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Refreshes reward progress, then the controller and spinner. The controller is hidden only on
     * the transition into play, because the listener calls this while playing still holds the
     * previous value; it is shown whenever playback is paused.
     */
    private void updateViewState() {
        if (videoAdViewWrapper == null || player == null) {
            return;
        }
        updateRewardProgress();

        videoAdViewWrapper.updateView();
        if (!playing && player.getPlayWhenReady()) {
            videoAdViewWrapper.hideController();
        } else if (!player.getPlayWhenReady()) {
            videoAdViewWrapper.showController();
        }

        if (player.getPlaybackState() == 2) {
            videoAdViewWrapper.showLoading();
        } else {
            videoAdViewWrapper.hideLoading();
        }
    }

    /**
     * Progress runs from 0 to 1000 over the minimum time less one second. Example: a 10 s minimum
     * at 4500 ms gives 4500 / 9000 * 1000 = 500, the bar fills at 9000 ms, and the text shows 10 -
     * 4 = 6 seconds left.
     */
    private void updateRewardProgress() {
        if (player == null || videoAdViewWrapper == null) {
            return;
        }
        int videoDuration = videoAdTracker.getMinimumTime(player.getDuration());
        // A minimum of three seconds or less, including zero or negative, counts as nothing to
        // earn; this also keeps the divisor below at 3000 or more.
        if (videoDuration <= 3) {
            videoAdViewWrapper.setRewardProgress(0);
            videoAdViewWrapper.hideIncentiveCheck();
            videoAdViewWrapper.hideTimeLeftForRewardText();
            if (campaign.isActionParticipated()) {
                videoAdViewWrapper.setDescriptionText("");
            }
            return;
        }

        // After participation the bar is pinned full with the check shown instead of counting.
        if (campaign.isActionParticipated()) {
            videoAdViewWrapper.setRewardProgress(1000);
            videoAdViewWrapper.showIncentiveCheck();
            videoAdViewWrapper.hideTimeLeftForRewardText();
            videoAdViewWrapper.setDescriptionText(LocalString.get("participate_completed"));
            return;
        }

        long currentPosition = player.getCurrentPosition();
        float progress = ((float) currentPosition / ((videoDuration - 1) * 1000)) * 1000;
        if (progress > 1000) {
            progress = 1000;
        }
        videoAdViewWrapper.setRewardProgress((int) progress);

        // Integer division floors the elapsed seconds, and a negative result is clamped to zero
        // before formatting.
        long timeLeftInSeconds = videoAdTracker.getMinimumTime(player.getDuration()) - (currentPosition / 1000);
        String timeLeft = DateUtils.formatElapsedTime(timeLeftInSeconds < 0 ? 0 : timeLeftInSeconds);
        videoAdViewWrapper.hideIncentiveCheck();
        videoAdViewWrapper.showTimeLeftForRewardText();
        videoAdViewWrapper.setTimeLeftForRewardText(timeLeft);
    }

    /**
     * Needs a media source and a network connection. An already clicked ad is always replayable;
     * otherwise play is allowed only until the campaign is participated.
     */
    public boolean isPlayAvailable(Context context) {
        if (mediaSource == null) {
            return false;
        }

        if (!DeviceUtils.isNetworkConnected(context)) {
            return false;
        }

        if (videoAdTracker.isAdAlreadyClicked()) {
            return true;
        }

        return !campaign.isActionParticipated();
    }

    /**
     * Abandons focus unconditionally, even for a muted player that never requested it.
     */
    private void abandonAudioFocus2(Context context) {
        AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(audioFocusListener);
    }

    /**
     * Autoplay starts only from an idle player (state 1), so a player already prepared or
     * buffering is not restarted. Every type other than DISABLED and ENABLED also requires Wi-Fi.
     */
    private boolean shouldAutoPlay(Context context, BuzzLocker.AutoplayType autoplayType) {
        switch (autoplayType) {
            case DISABLED:
                return false;
            case ENABLED:
                return DeviceUtils.isScreenOn(context) && playbackState == 1;
            default:
                return DeviceUtils.isScreenOn(context) && DeviceUtils.NetworkType.NETWORK_TYPE_WIFI == DeviceUtils.getNetworkType(context) && playbackState == 1;
        }
    }

    /**
     * Runs when play is requested on an idle player. A clicked ad is prepared at once; otherwise
     * the click is performed first and the source is prepared only on success.
     */
    private void playVideo(Context context) {
        if (mediaSource == null) {
            Toast.makeText(context, LocalString.get("network_error_cannot_play"), Toast.LENGTH_SHORT).show();
            pause();
            return;
        }

        if (videoAdTracker.isAdAlreadyClicked()) {
            player.prepare(mediaSource);
            return;
        }

        if (videoAdViewWrapper != null) videoAdViewWrapper.showLoading();
        performClickAndGetParams(true, new VideoAdTracker.ClickResponseListener() {
            public void onEnd() {
                if (videoAdViewWrapper != null) videoAdViewWrapper.hideLoading();
            }

            public void onError(int errorCode, String errorMessage) {
                BuzzLog.d(TAG, "click onError : " + errorMessage);

                // An error code of -1 ends here, with no toast and no pause.
                if (errorCode == -1) {
                    return;
                }

                if (StringUtils.isEmpty(errorMessage)) {
                    errorMessage = LocalString.get("network_error_cannot_play_retry");
                }
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                pause();
            }

            // The player may have been released while the click request was pending.
            public void onSuccess(JSONObject jsonObject) {
                BuzzLog.d(TAG, "click onSuccess");

                if (player != null) {
                    player.prepare(mediaSource);
                }
            }
        });
    }

    /**
     * Ticks every 100 ms on the handler's thread, refreshing the bar until the campaign is
     * participated or the minimum time is reached, then stops itself. On reaching the minimum it
     * records play time and requests the postback once. A failed postback only refreshes the view
     * and shows a toast; the counter is not restarted here.
     */
    private final Runnable rewardProgressRunnable = new Runnable() {
        @Override
        public void run() {
            updateRewardProgress();
            if (campaign.isActionParticipated()) {
                // stop counter
                stopRewardProgressCounter();
                return;
            }
            if (isMinimumTimeReached()) {
                videoAdTracker.trackPlayTime(player.getCurrentPosition());
                videoAdTracker.requestPostback(new ResponseListener() {
                    @Override
                    public void onError() {
                        updateViewState();
                        if (videoAdViewWrapper != null) {
                            Toast.makeText(videoAdViewWrapper.getContext(), LocalString.get("network_error_participate_failed"), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        // Marking the campaign participated first means the following
                        // updateViewState shows the completed state.
                        BuzzLocker.getInstance().getLockScreenProvider().getRewardInternalManager().actionParticipated(campaign);
                        BuzzLocker.getInstance().removeCampaignInPool(campaign.getId());
                        updateViewState();
                    }
                });

                // stop counter
                stopRewardProgressCounter();
                return;
            }

            if (handler != null) {
                handler.postDelayed(rewardProgressRunnable, 100);
            }
        }
    };

    /**
     * Rounds the position up to whole seconds, so a 10 s minimum is reached from 9001 ms (ceil
     * 9.001 = 10). A null player, or a minimum of zero or less, never counts as reached.
     */
    private boolean isMinimumTimeReached() {
        return !(player == null || videoAdTracker.getMinimumTime(player.getDuration()) <= 0)
                && (long) Math.ceil(player.getCurrentPosition() / 1000f) >= videoAdTracker.getMinimumTime(player.getDuration());
    }

    /**
     * A handler is created only when none exists, so repeated starts do not schedule parallel
     * ticks. new Handler() binds to the calling thread's looper, so the caller's thread must have
     * one.
     */
    protected void startRewardProgressCounter() {
        if (handler == null) {
            handler = new Handler();
            handler.post(rewardProgressRunnable);
        }
    }

    /**
     * Called once per initializePlayer; the result is prepared later by playVideo.
     */
    abstract MediaSource createMediaSource(Context context);

    abstract boolean isRewardEnabled();

    /**
     * Read when the goto button is clicked; an empty URL means nothing happens.
     */
    abstract String getLandingUrl2();

    /**
     * Receives the context given to the constructor, not the view's context.
     */
    abstract void replay(Context context);

    /**
     * Uses a 64 KB allocator that trims on reset and buffers at least 5 s and at most 10 s.
     * Playback starts after 2.5 s is buffered, or after 5 s following a rebuffer.
     */
    private SimpleExoPlayer createPlayer(Context context) {
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
        com.google.android.exoplayer2.upstream.DefaultAllocator loadPolicy = new com.google.android.exoplayer2.upstream.DefaultAllocator(true, 64 * 1024);
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setAllocator(loadPolicy)
                .setBufferDurationsMs(5000, 10000, 2500, 5000)
                .build();

        return new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
    }

    /**
     * Only sets playWhenReady; the listener's transition branch does the rest, including preparing
     * through playVideo.
     */
    void play() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * Refreshes the attached view after the volume change.
     */
    void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume);
            if (videoAdViewWrapper != null) {
                videoAdViewWrapper.updateView();
            }
        }
    }

    /**
     * Records play time before release loses the position. Resetting playing and playbackState to
     * idle lets a later player start cleanly and lets shouldAutoPlay allow it again.
     */
    void releasePlayer() {
        if (player == null) {
            return;
        }
        BuzzLog.d(TAG, "releasePlayer");
        videoAdTracker.trackPlayTime(player.getCurrentPosition());
        stopRewardProgressCounter();

        if (videoAdViewWrapper != null) {
            abandonAudioFocus2(videoAdViewWrapper.getContext());
        }

        player.release();
        player = null;
        playing = false;
        playbackState = 1;
        if (videoAdViewWrapper != null) {
            videoAdViewWrapper.setPlayer(null);
        }
    }

    /**
     * Pauses first so playback does not continue behind the external browser; the loading
     * indicator stays until something else hides it.
     */
    void openLandingPage(String landingUrl) {
        pause();
        if (videoAdViewWrapper != null) {
            videoAdViewWrapper.showLoading();
        }
        BuzzLocker.getInstance().landingToExternal(landingUrl, campaign.getPreferredBrowser());
    }

    /**
     * Needs a live player; the player's output is moved from the current wrapper to the new one
     * before the field is replaced and the view refreshed.
     */
    void attachVideoAdViewWrapper(VideoAdViewWrapper videoAdViewWrapper) {
        if (player == null) {
            return;
        }

        if (this.videoAdViewWrapper == videoAdViewWrapper) {
            return;
        }

        VideoAdViewWrapper.switchTargetViewWrapper(player, this.videoAdViewWrapper, videoAdViewWrapper);
        this.videoAdViewWrapper = videoAdViewWrapper;
        updateViewState();
    }

    /**
     * Ignores wrappers other than the current one, so a stale view detaching late cannot clear the
     * active one.
     */
    void detachVideoAdViewWrapper(VideoAdViewWrapper videoAdViewWrapper) {
        if (this.videoAdViewWrapper == videoAdViewWrapper) {
            if (this.videoAdViewWrapper != null) {
                this.videoAdViewWrapper.setPlayer(null);
            }
            setVideoAdViewWrapper(null);
        }
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public VideoAdViewWrapper getVideoAdViewWrapper() {
        return videoAdViewWrapper;
    }

    /**
     * Returns AutoPlayOnWIFI or AutoPlay when the ad autoplays and NotAllowed when the type is
     * DISABLED; every other case returns Unknown. The view wrapper must be set, because the
     * non-autoplay branches call it directly.
     */
    public AutoplayState onShow(Context context, BuzzLocker.AutoplayType autoplayType) {
        updateViewState();
        if (isPlayAvailable(context)) {
            if (shouldAutoPlay(context, autoplayType)) {
                play();

                if (autoplayType == BuzzLocker.AutoplayType.ON_WIFI) {
                    return AutoplayState.AutoPlayOnWIFI;
                } else if (autoplayType == BuzzLocker.AutoplayType.ENABLED) {
                    return AutoplayState.AutoPlay;
                }
            } else {
                videoAdViewWrapper.showController();

                if (autoplayType == BuzzLocker.AutoplayType.DISABLED) {
                    return AutoplayState.NotAllowed;
                }
            }
        } else {
            // An unavailable ad loses its controls; the participated check appears only for an
            // unclicked ad already participated.
            videoAdViewWrapper.setUseController(false);
            videoAdViewWrapper.hideOverlayFrameLayout();

            if (!videoAdTracker.isAdAlreadyClicked() && campaign.isActionParticipated()) {
                videoAdViewWrapper.showParticipatedCheckImageView();
            }
        }
        return AutoplayState.Unknown;
    }

    /**
     * Ties the click to the rolling session's current session; useIntent is passed through
     * unchanged.
     */
    public void performClickAndGetParams(boolean useIntent, VideoAdTracker.ClickResponseListener listener) {
        RollingSessionManager rollingSessionManager = BuzzLocker.getInstance().getLockScreenProvider().getRollingSessionManager();
        videoAdTracker.performClickAndGetParams(campaign, rollingSessionManager.getCurrentSession(), useIntent, listener);
    }

    public void setPlayStateChangeListener(OnPlayStateChangeListener playStateChangeListener) {
        this.playStateChangeListener = playStateChangeListener;
    }

    /**
     * The goto button opens the landing page only for a non-empty URL, and the replay button uses
     * the context given to the constructor.
     */
    public void setVideoAdViewWrapper(VideoAdViewWrapper videoAdViewWrapper) {
        this.videoAdViewWrapper = videoAdViewWrapper;
        if (videoAdViewWrapper != null) {
            videoAdViewWrapper.setOnGotoButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String landingUrl = getLandingUrl2();
                    if (StringUtils.isNotEmpty(landingUrl)) {
                        openLandingPage(landingUrl);
                    }
                }
            });

            videoAdViewWrapper.setOnReplayButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    replay(context);
                }
            });
        }
    }

    /**
     * An isVolume of true mutes the player (0f). The source is created but not prepared;
     * preparation waits for playVideo on the first play.
     */
    public void initializePlayer(final Context context, boolean isVolume) {
        BuzzLog.d(TAG, "initializePlayer");

        player = createPlayer(context);
        setVolume(isVolume ? 0f : 1f);
        mediaSource = createMediaSource(context);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(PlaybackException error) {
                BuzzLog.d(TAG, "onPlayerError : " + error.getMessage());
                if (!DeviceUtils.isNetworkConnected(context)) {
                    Toast.makeText(context, LocalString.get("network_error_cannot_play_retry"), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, LocalString.get("player_error_cannot_play"), Toast.LENGTH_SHORT).show();
                }
                pause();
                if (videoAdViewWrapper != null) {
                    videoAdViewWrapper.hideLoading();
                }
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (player == null) {
                    return;
                }
                // Only changes of playWhenReady act. Pausing schedules screen-off, releases focus,
                // records time and stops the counter. Playing cancels screen-off, takes focus,
                // starts the counter and prepares an idle player.
                if (playWhenReady != playing) {
                    if (!playWhenReady) {
                        campaign.getCampaignPresenter().requestScreenTurnOffEvent();
                        abandonAudioFocus2(context);
                        videoAdTracker.trackPlayTime(player.getCurrentPosition());
                        stopRewardProgressCounter();
                    } else {
                        campaign.getCampaignPresenter().cancelScreenTurnOffEvent();
                        requestAudioFocus2(context);
                        startRewardProgressCounter();
                        if (player.getPlaybackState() == 1) {
                            playVideo(context);
                        }
                    }
                }

                // Requiring a state change reports a finish once, not on every callback while the
                // player is ended.
                if (playbackState != VideoAdManager.this.playbackState && VideoUtils.isVideoFinished(player)) {
                    // Video is finished
                    campaign.getCampaignPresenter().requestScreenTurnOffEvent();
                    videoAdTracker.trackPlayTime(player.getCurrentPosition());

                    if (playStateChangeListener != null) {
                        playStateChangeListener.onFinished();
                    }
                }

                // The view is refreshed before the fields are stored because updateViewState
                // relies on the previous playing value.
                updateViewState();
                playing = playWhenReady;
                VideoAdManager.this.playbackState = playbackState;
            }
        });

        if (videoAdViewWrapper != null) {
            videoAdViewWrapper.setPlayer(player);
        }
    }

    boolean isAdClicked() {
        return videoAdTracker.isAdAlreadyClicked();
    }

    /**
     * Each place type selects its own overlay layout for the new wrapper.
     */
    public VideoAdViewWrapper makeVideoAdViewWrapper(Context context, PlaceType placeType) {
        int componentId = 0;
        switch (placeType) {
            case LOCKSCREEN_LANDSCAPE:
                componentId = R.layout.layout_exo_simple_player_lockscreen_landscape_overlay;
                break;
            case LOCKSCREEN_VERTICAL:
                componentId = R.layout.layout_exo_simple_player_lockscreen_vertical_overlay;
                break;
            case FULLSCREEN:
                componentId = R.layout.layout_exo_simple_player_fullscreen_overlay;
                break;
        }
        return new VideoAdViewWrapper(context, componentId);
    }

    /**
     * Checks the same conditions in the same order as isPlayAvailable and toasts the first failing
     * reason; a playable ad gets no message.
     */
    public void showPlayNotAvailableErrorMessage(Context context) {
        if (mediaSource == null) {
            Toast.makeText(context, LocalString.get("network_error_cannot_play"), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!DeviceUtils.isNetworkConnected(context)) {
            Toast.makeText(context, LocalString.get("network_error_not_connected"), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!videoAdTracker.isAdAlreadyClicked() && campaign.isActionParticipated()) {
            Toast.makeText(context, LocalString.get("already_participated"), Toast.LENGTH_SHORT).show();
        }
    }
}
