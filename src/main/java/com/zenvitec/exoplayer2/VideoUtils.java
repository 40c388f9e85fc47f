/*
 * Provides null-tolerant checks on a player: with no player, the volume counts as muted and the
 * video does not count as finished.
 */
package com.zenvitec.exoplayer2;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

public class VideoUtils {

    public static boolean isMuted(Player player) {
        if (player == null) {
            return true;
        }
        if (!(player instanceof SimpleExoPlayer)) {
            return false;
        }

        return (((SimpleExoPlayer) player).getVolume() == 0.0f);
    }

    public static boolean isVideoFinished(Player player) {
        if (player == null) {
            return false;
        }
        // Requires both the ENDED state and a position at or past the duration.
        return (player.getPlaybackState() == Player.STATE_ENDED && player.getCurrentPosition() >= player.getDuration());
    }
}
