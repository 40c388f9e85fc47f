/*
 * Shows a battery-optimization prompt in the current activity, either as a custom snackbar or,
 * when no snackbar can be built, as an AlertDialog. show() tries createSnackbar first; a null
 * result sends control to showFallbackDialog. Both forms use the text from getBatteryGuideText and
 * the same action: opening battery settings with the overlay guide, tagged InAppSnackbar.
 */
package com.zenvitec.buzzscreen.sdk.battery;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvitec.buzzcore.utils.AppUtils;
import com.zenvitec.buzzcore.utils.DrawingUtils;
import com.zenvitec.buzzcore.utils.PlatformUtils;
import com.zenvitec.buzzscreen.sdk.BuzzScreen;
import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.lib.BuzzLog;
import com.google.android.material.snackbar.Snackbar;


public class BatteryGuideSnackBar {
    private static final String TAG = "BatteryGuideSnackBar";

    private static Snackbar createSnackbar(View view) {
        // Stays null if inflation fails, and show() treats null as the signal to use the dialog
        // path.
        Snackbar snackbar = null;
        try {
            // Exception occurs while creating a Snackbar with com.android.xxx theme, which does not support appcompat.
            snackbar = Snackbar.make(view, "BatteryGuide", Snackbar.LENGTH_INDEFINITE);
        } catch (InflateException e) {
            BuzzLog.d(TAG, "Current activity does not have AppCompat theme", e);
        }

        return snackbar;
    }

    private static String getBatteryGuideText(Context context) {
        String applicationName = AppUtils.getApplicationName(context);
        // Background-restricted apps get the second string, which takes the app name twice; all
        // others get the single-argument string.
        if (PlatformUtils.isBackgroundRestricted(context)) {
            return context.getResources().getString(R.string.buzzscreen_battery_guide_text2, applicationName, applicationName);
        } else {
            return context.getResources().getString(R.string.buzzscreen_battery_guide_text, applicationName);
        }
    }

    private static void showFallbackDialog(final Activity activity) {
        // Showing a dialog on a finishing activity can fail with a bad window token, so the prompt
        // is dropped instead.
        if (activity.isFinishing()) {
            return;
        }

        String text = getBatteryGuideText(activity);
        // The guide text is run through Html.fromHtml, so markup in the string resources is
        // rendered rather than shown literally.
        new AlertDialog.Builder(activity)
            .setMessage(Html.fromHtml(text))
            .setPositiveButton(R.string.buzzscreen_battery_fix_it_button, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Passes the activity's own class to the settings monitor as consumeActivity,
                    // then closes the dialog.
                    BuzzScreen.getInstance().openBatterySettingsWithOverlay(activity, activity.getClass(), BatteryGuideManager.TriggerType.InAppSnackbar);
                    dialog.dismiss();
                }
            })
            .setNegativeButton(R.string.buzzscreen_battery_dismiss_button, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            })
            .setCancelable(true)
            .show();
    }

    private static void setupSnackbar(final Activity activity, View view, final Snackbar snackbar) {
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();

        // Clears the padding and sets 8dp margins on all sides, so the custom view fills the bar
        // with a gap around the edge.
        layout.setPadding(0, 0, 0, 0);

        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
        margin.setMargins(
                DrawingUtils.dipToPixel(view.getContext(), 8), DrawingUtils.dipToPixel(view.getContext(), 8),
                DrawingUtils.dipToPixel(view.getContext(), 8), DrawingUtils.dipToPixel(view.getContext(), 8));

        // Hide the snackbar's own text view
        TextView tv = (TextView) layout.findViewById(com.google.android.material.R.id.snackbar_text);
        // INVISIBLE rather than GONE keeps the default text view's space in the layout while
        // hiding its placeholder text.
        tv.setVisibility(View.INVISIBLE);

        LayoutInflater mInflater = (LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the layout root's own layout params are not applied;
        // addView below attaches it to the snackbar.
        View snackView = mInflater.inflate(R.layout.view_battery_guide_snackbar, null);

        TextView guideView = snackView.findViewById(R.id.guideText);
        guideView.setText(Html.fromHtml(getBatteryGuideText(activity)));

        TextView settingButton = snackView.findViewById(R.id.settingButton);
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BuzzScreen.getInstance().openBatterySettingsWithOverlay(activity, activity.getClass(), BatteryGuideManager.TriggerType.InAppSnackbar);
                snackbar.dismiss();
            }
        });

        layout.addView(snackView);

        // Created as LENGTH_INDEFINITE but shown with LENGTH_LONG, so the bar dismisses itself.
        // The setting button also dismisses it after opening settings.
        snackbar.setDuration(Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    public static void show(final Activity activity, View view) {
        Snackbar snackbar = createSnackbar(view);
        if (snackbar != null) {
            setupSnackbar(activity, view, snackbar);
        } else {
            showFallbackDialog(activity);
        }
    }
}
