/*
 * Remembers, for as long as the process lives, which video ad keys have finished playing; nothing
 * is stored on disk.
 */
package com.zenvitec.lib.covi.internal.covi.repository

import com.zenvitec.lib.covi.internal.domain.repository.PersistentVideoStatusRepository

import java.util.concurrent.ConcurrentHashMap

/**
 * Process-wide, like VastAdInMemoryRepository: every BuzzCovi and every player of a key sees the same status.
 */
internal object PersistentVideoStatusInMemoryRepository : PersistentVideoStatusRepository {

    /**
     * A concurrent set, so players on different threads can mark and check keys without a lock.
     */
    private val endedVideoAdKeys = ConcurrentHashMap.newKeySet<String>()

    override fun isPlayEnded(videoAdKey: String): Boolean = videoAdKey in endedVideoAdKeys

    override fun setPlayEnded(videoAdKey: String, playEnded: Boolean) {
        // Adding a key that is already present, or removing one that is absent, changes nothing.
        if (playEnded) endedVideoAdKeys.add(videoAdKey) else endedVideoAdKeys.remove(videoAdKey)
    }
}
