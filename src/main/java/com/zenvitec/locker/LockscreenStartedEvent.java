package com.zenvitec.locker;

/**
 * Posted on the default EventBus when the lock screen comes to the front, while it denies the home key and a
 * security lock is on; the security lock view follows these events.
 */
public class LockscreenStartedEvent {
}
