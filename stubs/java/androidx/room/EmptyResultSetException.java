/*
 * Stand-in for androidx.room.EmptyResultSetException from Room's RxJava 2 module (room-rxjava2), which no registry
 * here serves: the error a Room Single query emits when its query returned no row.
 */
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
