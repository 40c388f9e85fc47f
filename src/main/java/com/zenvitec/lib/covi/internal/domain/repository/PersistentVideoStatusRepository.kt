/*
 * Stores one flag per ad key: ApplyPersistentVideoStatusUseCase reads it and
 * UpdatePersistentVideoStatusUseCase writes it.
 */
package com.zenvitec.lib.covi.internal.domain.repository

/**
 * The status of a video ad that outlives its player views, keyed by videoAdKey: whether it has been played to its
 * end.
 */
interface PersistentVideoStatusRepository {
    fun isPlayEnded(videoAdKey: String): Boolean

    /**
     * Both values are accepted, so false can clear an earlier end.
     */
    fun setPlayEnded(videoAdKey: String, playEnded: Boolean)
}
