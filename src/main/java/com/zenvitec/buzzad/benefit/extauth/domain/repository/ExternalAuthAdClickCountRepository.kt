/*
 * The domain-side contract for incrementing and reading the external-auth ad click count.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.repository

interface ExternalAuthAdClickCountRepository {
    fun incrementAdClickCount()

    fun loadAdClickCount(): Long
}
