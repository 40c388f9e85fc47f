/*
 * Asks the click count repository to increment its stored ad click count.
 * LoadExternalAuthAdClickCountUseCase reads the same count back.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAdClickCountRepository

import javax.inject.Inject

class IncrementExternalAuthAdClickCountUseCase @Inject constructor(
    private val repository: ExternalAuthAdClickCountRepository
) {
    fun execute() {
        repository.incrementAdClickCount()
    }
}
