package com.zenvitec.locker;

/**
 * The locker's link to the lock screen that shows it; here the answer of a reward request.
 */
public class BuzzLockerManager {
    /** The points a reward request earned, or that it failed. */
    public interface OnPointListener {
        void onReceived(int point);

        void onError();
    }
}
