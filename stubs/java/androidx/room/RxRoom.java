/*
 * Stand-in for androidx.room.RxRoom from Room's RxJava 2 module (room-rxjava2), which no registry here serves: only
 * createSingle, which the generated DAOs call. The query runs on subscription; an EmptyResultSetException it throws
 * reaches the subscriber as the Single's error.
 */
package androidx.room;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class RxRoom {
    private RxRoom() {
    }

    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.create(emitter -> {
            try {
                emitter.onSuccess(callable.call());
            } catch (EmptyResultSetException e) {
                emitter.tryOnError(e);
            }
        });
    }
}
