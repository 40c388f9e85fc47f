/*
 * Writes a key's ended flag to the repository, and ApplyPersistentVideoStatusUseCase later reads
 * it back.
 */
package com.zenvitec.lib.covi.internal.domain.use_case

import com.zenvitec.lib.covi.internal.domain.repository.PersistentVideoStatusRepository

import javax.inject.Inject

class UpdatePersistentVideoStatusUseCase @Inject constructor(
    private val persistentVideoStatusRepository: PersistentVideoStatusRepository,
) {
    /**
     * The flag passes through as given, true or false.
     */
    fun execute(videoAdKey: String, playEnded: Boolean) {
        persistentVideoStatusRepository.setPlayEnded(videoAdKey, playEnded)
    }
}
