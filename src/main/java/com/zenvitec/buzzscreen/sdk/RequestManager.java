/*
 * Keeps every added call in one static list guarded by the class lock. cancelRequests cancels each
 * call and empties the list. add returns its argument, so a call can be wrapped inline.
 */
package com.zenvitec.buzzscreen.sdk;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * The lock screen's pending one-off calls, so that stopping the locker can cancel them all at
 * once.
 */
public final class RequestManager {
    private static final List<Call<?>> pendingCalls = new ArrayList<>();

    private RequestManager() {
    }

    /** Keeps the call until cancelRequests cancels it. */
    public static synchronized <T> Call<T> add(Call<T> call) {
        pendingCalls.add(call);
        return call;
    }

    public static synchronized void cancelRequests() {
        for (Call<?> call : pendingCalls) {
            call.cancel();
        }
        pendingCalls.clear();
    }
}
