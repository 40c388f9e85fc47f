/*
 * Runs the reward use case on an IO thread and passes the feed base reward for a unit to a
 * listener. Every request's subscription is kept in one CompositeDisposable shared by all calls.
 */
package com.zenvitec.buzzad.benefit;

import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase;
import com.zenvitec.lib.BuzzLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Answers how many points the feed still gives for just opening it. The answer arrives on the
 * main thread; a failed request answers 0. clear() drops the requests still running.
 */
public class BaseRewardManager {
    private static final String TAG = "BaseRewardManager";

    public interface BaseRewardListener {
        void onBaseRewardLoaded(int reward);
    }

    private final BaseRewardUseCase baseRewardUseCase;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BaseRewardManager(BaseRewardUseCase baseRewardUseCase) {
        this.baseRewardUseCase = baseRewardUseCase;
    }

    public void getAvailableFeedBaseReward(String unitId, final BaseRewardListener listener) {
        disposables.add(baseRewardUseCase.getAvailableFeedBaseReward(unitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onBaseRewardLoaded, error -> {
                    BuzzLog.e(TAG, "Failed to load the base reward of " + unitId, error);
                    // A failure is answered with 0, so the listener cannot tell a failed request
                    // from a unit with no reward left.
                    listener.onBaseRewardLoaded(0);
                }));
    }

    public void clear() {
        // clear() rather than dispose() leaves the container open, so this manager can take new
        // requests afterwards.
        disposables.clear();
    }
}
