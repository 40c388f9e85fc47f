/*
 * Domain repository for the ad click count. It forwards both calls straight to the datasource with
 * no caching or scheduling, so both run synchronously on the caller's thread.
 */
package com.zenvitec.buzzad.benefit.extauth.data.repository

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAdClickCountDatasource
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAdClickCountRepository
import javax.inject.Inject

internal class ExternalAuthAdClickCountRepositoryImpl @Inject constructor(
    private val datasource: ExternalAuthAdClickCountDatasource
) : ExternalAuthAdClickCountRepository {
    override fun incrementAdClickCount() {
        datasource.incrementAdClickCount()
    }

    /**
     * Returns whatever Long the datasource holds, without checking or adjusting it.
     */
    override fun loadAdClickCount(): Long {
        return datasource.loadAdClickCount()
    }
}
