/*
 * Static helpers that build implicit intents and start them from whatever Context the caller
 * passes. Each start catches ActivityNotFoundException and only logs it, so a missing app leaves
 * the user where they are with no message.
 */
package com.zenvitec.buzzscreen.sdk.feed.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.lib.BuzzLog;

/**
 * The feed's ways out to the rest of the phone: the browser, the share sheet, and its short
 * messages.
 */
public class FeedUtils {
    private static final String TAG = "FeedUtils";

    private FeedUtils() {
    }

    /** Opens the url in the phone's browser; the lock screen may be a non-activity context, hence a new task. */
    public static void openDefaultBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // CATEGORY_BROWSABLE limits the match to activities that accept links opened from a
        // browser.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            BuzzLog.w(TAG, "no browser for " + url);
        }
    }

    /** Offers the url to the apps that share text. */
    public static void showShareDialog(Context context, String url) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, url);
        // NEW_TASK goes on the chooser rather than the send intent because the chooser is the
        // intent actually started.
        Intent chooser = Intent.createChooser(send, context.getString(R.string.buzzscreen_share_title));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            BuzzLog.w(TAG, "no app to share " + url);
        }
    }

    /**
     * The anchor must sit in an attached view tree, since Snackbar.make searches up from it for a
     * parent to show in.
     */
    public static void showDefaultSnackbar(View anchor, String message) {
        Snackbar.make(anchor, message, Snackbar.LENGTH_SHORT).show();
    }
}
