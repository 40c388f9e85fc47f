/*
 * Plain holder of the last allocation answer's values, read and replaced through setters without
 * checks. The scope annotation lets the injector share one instance within that scope, so every
 * reader sees the latest answer. Base reward and hour limit are read through the current
 * LockScreenSettings, so replacing that object changes them at once.
 */
package com.zenvitec.locker;

import com.zenvitec.buzzscreen.sdk.di.BuzzScreenScope;
import com.zenvitec.buzzscreen.sdk.unit.LockScreenSettings;

import javax.inject.Inject;

/**
 * The lock-screen settings of the last allocation answer: when to pull again and the unit's
 * reward, ratio and limit settings. Until an answer arrives every value is its default.
 */
@BuzzScreenScope
public class CampaignSettings {
    /** Seconds between periodic pulls while the screen is off; 0 stops them. */
    public static final int DEFAULT_REQUEST_PERIOD = 60 * 60;

    private int requestTrigger = 0;
    /**
     * 60 * 60 seconds, one hour, until an answer sets another value.
     */
    private int requestPeriod = DEFAULT_REQUEST_PERIOD;
    /**
     * Starts as a default LockScreenSettings, so the read-through getters have values before any
     * answer.
     */
    private LockScreenSettings lockScreenSettings = new LockScreenSettings();

    @Inject
    public CampaignSettings() {
    }

    /**
     * Seconds that must pass after a pull before the next one while the pool already holds
     * enough campaigns; 0 or less pulls each time.
     */
    public int getRequestTrigger() {
        return requestTrigger;
    }

    public void setRequestTrigger(int requestTrigger) {
        this.requestTrigger = requestTrigger;
    }

    public int getRequestPeriod() {
        return requestPeriod;
    }

    public void setRequestPeriod(int requestPeriod) {
        this.requestPeriod = requestPeriod;
    }

    public LockScreenSettings getLockScreenSettings() {
        return lockScreenSettings;
    }

    public void setLockScreenSettings(LockScreenSettings lockScreenSettings) {
        this.lockScreenSettings = lockScreenSettings;
    }

    public int getBaseReward() {
        return lockScreenSettings.getBaseReward();
    }

    /** Impressions allowed per hour over all campaigns; 0 is no cap. */
    public int getHourLimit() {
        return lockScreenSettings.getHourLimit();
    }
}
