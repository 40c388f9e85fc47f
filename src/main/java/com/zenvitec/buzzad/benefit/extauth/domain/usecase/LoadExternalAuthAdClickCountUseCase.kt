/*
 * Reads the current ad click count as a Long from the repository.
 * IncrementExternalAuthAdClickCountUseCase raises the same count.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAdClickCountRepository

import javax.inject.Inject

class LoadExternalAuthAdClickCountUseCase @Inject constructor(
    private val repository: ExternalAuthAdClickCountRepository
) {
    fun execute(): Long {
        return repository.loadAdClickCount()
    }
}
