/*
 * Builds the lock screen from its view binding and wires each control to an action of
 * BaseLockerActivity: the slider's left end to landing, its right end to unlock, the menu to the
 * context menu, and the clock to the weather lookup. The base activity calls onTimeUpdated and
 * onCurrentCampaignUpdated to refresh the clock and the slider's labels, and both return early
 * while the binding is null. The weather tap goes through the coarse location permission and,
 * after a grant, runs again from onRequestPermissionsResult.
 */
package com.zenvitec.buzzscreen.sdk;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.zenvitec.buzzscreen.sdk.databinding.ActivitySimpleLockerBinding;
import com.zenvitec.buzzscreen.sdk.roulette.view.RouletteLaunchListener;
import com.zenvitec.buzzscreen.sdk.roulette.view.RouletteStartListener;
import com.zenvitec.buzzscreen.sdk.widget.OnSelectListener;
import com.zenvitec.lib.BuzzLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The SDK's lock screen: the clock over the campaigns, the menu, and the two-sided slider, whose
 * left end opens the campaign's page and whose right end unlocks. A tap on the clock opens the
 * weather widget where the device last was.
 */
public class SimpleLockerActivity extends BaseLockerActivity {
    private static final String TAG = "SimpleLockerActivity";
    /**
     * Request code matched in onRequestPermissionsResult, to tell this location request apart from
     * any other.
     */
    private static final int REQUEST_LOCATION = 1;

    private ActivitySimpleLockerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySimpleLockerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.imageViewSlider.setOnSelectListener(new OnSelectListener() {
            @Override
            public void onSelectLeft() {
                landing();
            }

            @Override
            public void onSelectRight() {
                unlock();
            }
        });
        binding.lockerMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLockerContextMenu();
            }
        });
        binding.clockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWeatherAtLastLocation();
            }
        });
        setPageIndicators(binding.lockerArrowTop, binding.lockerArrowBottom);
        // The launch callbacks do nothing; only a failed start is logged, as a warning with its
        // throwable.
        bindRouletteButton(binding.rouletteButton, new RouletteLaunchListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
            }
        }, new RouletteStartListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onFailed(Throwable throwable) {
                BuzzLog.w(TAG, throwable);
            }
        });
        // The headline news view is shown and bound only when a headline config exists; otherwise
        // it keeps the visibility the layout gives it.
        if (BuzzScreen.getInstance().getBuzzHeadlineNewsConfig() != null) {
            binding.buzzHeadlineNewsView.setVisibility(View.VISIBLE);
            bindBuzzHeadlineNews(binding.buzzHeadlineNewsView);
        }
        // Fills the clock with the current time as soon as the screen is built, instead of waiting
        // for the next onTimeUpdated call.
        onTimeUpdated(Calendar.getInstance());
    }

    /** The location permission is asked for first; with no known location nothing opens. */
    private void showWeatherAtLastLocation() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Returns after asking. The lookup runs again only if the user grants the permission,
            // and a denial leaves the tap with no effect.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Tries only enabled providers, in the order getProviders returns them. The first one with
        // a cached fix wins, even when another provider's fix is newer, and no fresh location is
        // requested.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                // The coordinates go out as decimal strings, e.g. 37.5665 and 126.978 become
                // "37.5665" and "126.978".
                showWeatherWidget(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
                return;
            }
        }
        BuzzLog.d(TAG, "no known location for the weather");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, because only one permission was asked for; an empty
        // result array, as from a cancelled request, is ignored.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showWeatherAtLastLocation();
        }
    }

    @Override
    protected void onTimeUpdated(Calendar calendar) {
        if (binding == null) {
            return;
        }
        // For 14:05 this writes "2:05" and "PM" in an English locale. The 12-hour pattern applies
        // whatever the device's 24-hour setting is, and the date line spells out the weekday and
        // month names in the default locale.
        binding.lockerTime.setText(new SimpleDateFormat("h:mm", Locale.getDefault()).format(calendar.getTime()));
        binding.lockerAmPm.setText(new SimpleDateFormat("a", Locale.getDefault()).format(calendar.getTime()));
        binding.lockerDate.setText(new SimpleDateFormat("EEEE, MMMM d", Locale.getDefault()).format(calendar.getTime()));
    }

    /** The slider's ends show what each side pays for the campaign on screen. */
    @Override
    protected void onCurrentCampaignUpdated(Campaign campaign) {
        if (binding == null || campaign == null) {
            return;
        }
        // A label shows "+N" only for a positive amount. Zero or a negative amount falls back to
        // the slider's text resource, e.g. 5 landing points show "+5" and 0 shows the landing
        // label.
        int landingPoints = campaign.getLandingPointsWithoutActionPoints();
        binding.imageViewSlider.getLeftTextView().setText(landingPoints > 0 ? "+" + landingPoints : getString(R.string.buzzscreen_slider_landing));
        int unlockPoints = campaign.getUnlockPoints();
        binding.imageViewSlider.getRightTextView().setText(unlockPoints > 0 ? "+" + unlockPoints : getString(R.string.buzzscreen_slider_unlock));
    }
}
