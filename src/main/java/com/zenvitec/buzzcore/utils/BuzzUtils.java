/*
 * Holds stateless helpers. getCommonWebSettings sets up a WebSettings and hands it back for
 * chaining. getSlotTime turns TimeUtils seconds into minute slots. checkGenerate hashes the reward
 * fields, together with a slot from getSlotTime, into a hex string.
 */
package com.zenvitec.buzzcore.utils;

import android.webkit.WebSettings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Helpers shared by the lock-screen requests: the reward slot and the request check, and the
 * web settings every campaign web view uses.
 */
public final class BuzzUtils {
    /** A reward slot is one minute long. */
    static final int SLOT_SECONDS = 60;

    private BuzzUtils() {
    }

    public static WebSettings getCommonWebSettings(WebSettings settings) {
        // Campaign pages get JavaScript and DOM storage, fit to the screen width through overview
        // mode and a wide viewport, may autoplay media without a tap, and may load http parts
        // inside https pages.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        return settings;
    }

    /**
     * The current slot (minutes since the epoch) moved by offset slots. A reward request and its
     * check carry the same slot, so the server can refuse one replayed in another slot.
     */
    public static int getSlotTime(int offset) {
        // Integer division rounds down to whole minutes. At timestamp 650 the slot is 650 / 60 =
        // 10, and an offset of -1 gives 9, the slot before.
        return TimeUtils.getCurrentTimestamp() / SLOT_SECONDS + offset;
    }

    /**
     * The check sent with a reward request: the SHA-256 hex digest of every field, in order,
     * joined by '|'. Any field changed after the check is computed no longer matches it.
     */
    public static String checkGenerate(String deviceId, String adid, String userId, String appKey,
                                       String campaignId, String campaignType, String campaignName,
                                       String ownerId, String isMedia, int slot, int reward, int baseReward) {
        StringBuilder source = new StringBuilder();
        // The order of this array is the order that is hashed. Swapping two fields changes the
        // digest even when the values stay the same.
        Object[] fields = {deviceId, adid, userId, appKey, campaignId, campaignType, campaignName, ownerId, isMedia, slot, reward, baseReward};
        for (int i = 0; i < fields.length; i++) {
            if (i > 0) {
                source.append('|');
            }
            // A null field becomes empty text, so deviceId "d", a null adid and userId "u" start
            // the source as "d||u". Ints are written in decimal.
            source.append(fields[i] == null ? "" : fields[i]);
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(source.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xff makes a byte such as -1 print as "ff", not a negative value.
                // The 32-byte digest becomes 64 lowercase hex characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this branch turns a checked exception
            // into an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
