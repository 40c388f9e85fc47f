/*
 * Lets the user switch four notification options (alarm, sound, vibration and lock screen) by
 * tapping images that act as switches. Each tap flips an inherited flag, writes it to shared
 * preferences under its own key, commits at once and swaps the on or off image. onCreate draws the
 * first images from the same flags and sends all four taps and the header back button to one
 * onClick. The lock-screen flag is applied to BuzzScreen only when the screen pauses.
 */
package com.TorviRex;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvitec.buzzscreen.sdk.BuzzScreen;
import com.zenvitec.buzzscreen.sdk.UserProfile;


import app.notification.res.DrawableIds;
import app.notification.res.LayoutIds;
import app.notification.res.ViewIds;

public class SettingAlarm extends AppBaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener  {

    ImageView alarmSwitch = null;
    ImageView alarmSoundSwitch = null;
    ImageView alarmVibrationSwitch = null;
    ImageView lockScreenSwitch = null;
    private Dialog dialog = null;

    /**
     * Sets the header title and routes the header back image to onClick, which finishes this
     * screen on headerBack.
     */
    private void setupToolbar(){
        TextView txtView = (TextView) findViewById(ViewIds.headerTitle);
        txtView.setText("알림 정보");

        ImageView imageView = (ImageView) findViewById(ViewIds.headerBack);
        imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. Each branch reads the current flag, writes its negation to
        // memory and to preferences, and commits synchronously before returning.
        int id = v.getId();
        if (id == ViewIds.headerBack){
            finish();
        } else if (id == ViewIds.alarmSwitch){
            if (alarmEnabled){
                prefsEditor.putBoolean("alarm", false);
                alarmEnabled = false;
                alarmSwitch.setImageResource(DrawableIds.switchOff);
            } else {
                prefsEditor.putBoolean("alarm", true);
                alarmEnabled = true;
                alarmSwitch.setImageResource(DrawableIds.switchOn);
            }
            // All four branches have the same shape; their keys are "alarm", "alarmSound",
            // "alarmVibration" and "locksreen".
            prefsEditor.commit();
        }else if (id == ViewIds.alarmSoundSwitch) {
            if (alarmSoundEnabled) {
                prefsEditor.putBoolean("alarmSound", false);
                alarmSoundEnabled = false;
                alarmSoundSwitch.setImageResource(DrawableIds.switchOff);
            } else {
                prefsEditor.putBoolean("alarmSound", true);
                alarmSoundEnabled = true;
                alarmSoundSwitch.setImageResource(DrawableIds.switchOn);
            }
            prefsEditor.commit();
        } else if (id == ViewIds.alarmVibrationSwitch) {
            if (alarmVibrationEnabled) {
                prefsEditor.putBoolean("alarmVibration", false);
                alarmVibrationEnabled = false;
                alarmVibrationSwitch.setImageResource(DrawableIds.switchOff);
            } else {
                prefsEditor.putBoolean("alarmVibration", true);
                alarmVibrationEnabled = true;
                alarmVibrationSwitch.setImageResource(DrawableIds.switchOn);
            }
            prefsEditor.commit();
        } else if (id == ViewIds.lockScreenSwitch){
            if (lockScreenEnabled) {
                prefsEditor.putBoolean("locksreen", false);
                lockScreenEnabled = false;
                lockScreenSwitch.setImageResource(DrawableIds.switchOff);
            } else {
                prefsEditor.putBoolean("locksreen", true);
                lockScreenEnabled = true;
                lockScreenSwitch.setImageResource(DrawableIds.switchOn);
            }
            prefsEditor.commit();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    }

    // 액티비티가 처음 시작될 때


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activitySettingAlarm);

        // Runs before any of the flags below are read to pick the switch images.
        loadPreferences(this);

        setupToolbar();

        alarmSwitch = (ImageView) findViewById(ViewIds.alarmSwitch);
        // Only the on image is set here. When a flag is false, the view keeps the image given by
        // the layout.
        if(alarmEnabled) {
            alarmSwitch.setImageResource(DrawableIds.switchOn);
        }
        alarmSwitch.setOnClickListener(this);

        alarmSoundSwitch = (ImageView) findViewById(ViewIds.alarmSoundSwitch);
        if(alarmSoundEnabled) {
            alarmSoundSwitch.setImageResource(DrawableIds.switchOn);
        }
        alarmSoundSwitch.setOnClickListener(this);

        alarmVibrationSwitch = (ImageView) findViewById(ViewIds.alarmVibrationSwitch);
        if(alarmVibrationEnabled) {
            alarmVibrationSwitch.setImageResource(DrawableIds.switchOn);
        }
        alarmVibrationSwitch.setOnClickListener(this);

        lockScreenSwitch = (ImageView) findViewById(ViewIds.lockScreenSwitch);
        if(lockScreenEnabled) {
            lockScreenSwitch.setImageResource(DrawableIds.switchOn);
        }
        lockScreenSwitch.setOnClickListener(this);

        // Adds this screen to the static list held by Start, as Setting does.
        Start.activities.add(this);
    }

    @Override
    protected void onPause() {
        // Taps only store the lock-screen choice. It is applied to BuzzScreen when this screen
        // pauses, once the app data has loaded and if the choice is still on.
        if(lockScreenEnabled) {
            // The load task runs in the background and the result is handled on the UI thread
            // when it finishes. A false result skips the profile update and activation.
            new AppBaseActivity.AppDataLoadTask(appContext) {
                @Override
                public void onPostExecute(Boolean loadPref) {
                    super.onPostExecute(loadPref);
                    // The flag is checked again when loading completes, rather than relying only
                    // on the check made when the screen paused.
                    if(loadPref && SettingAlarm.this.lockScreenEnabled) {
                        UserProfile profile = BuzzScreen.getInstance().getUserProfile();
                        profile.setUserId(SettingAlarm.this.userNo);
                        // Integer.valueOf throws NumberFormatException for a null or non-numeric
                        // userBirthYear. Nothing here catches it.
                        profile.setBirthYear(Integer.valueOf(SettingAlarm.this.userBirthYear));
                        profile.setRegion(SettingAlarm.this.userAddr);
                        // Only a userSex of 1 maps to "M"; any other value, including 0, sets "F".
                        if(SettingAlarm.this.userSex == 1) {
                            profile.setGender("M");
                        }else{
                            profile.setGender("F");
                        }

                        BuzzScreen.getInstance().activate();
                    }
                }
            }.execute();
        } else {
            // With the choice off, deactivation happens at once without loading app data.
            BuzzScreen.getInstance().deactivate();
        }

        // The load task is only started above, so super.onPause runs before its result is handled.
        super.onPause();

    }
}
