package com.zenvitec.locker;

/**
 * Posted on the default EventBus when the lock screen leaves the front without being unlocked, while it denies the home key and a
 * security lock is on; the security lock view follows these events.
 */
public class LockscreenStoppedEvent {
}
