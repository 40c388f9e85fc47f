/*
 * Backs the custom preview message repository. The on/off switch comes from PopRemoteConfig, the
 * config is read from and saved to the local config store, and the show time and counters pass
 * straight through to the local state store. updateConfig is the only method that uses the
 * network. It returns before the fetch ends, so getConfig sees a new config only after the
 * background fetch has saved it.
 */
package com.zenvitec.buzzad.benefit.pop.preview.data.repository

import com.zenvitec.buzzad.benefit.pop.preview.data.source.local.CustomPreviewMessageConfigLocalDataSource
import com.zenvitec.buzzad.benefit.pop.preview.data.source.local.CustomPreviewMessageStateLocalDataSource
import com.zenvitec.buzzad.benefit.pop.preview.data.source.remote.CustomPreviewMessageConfigRemoteDataSource
import com.zenvitec.buzzad.benefit.pop.preview.domain.CustomPreviewMessageRepository
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.CustomPreviewMessageConfig
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig
import com.zenvitec.lib.BuzzLog
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The custom preview message: on only when the unit's remote config turns it on; its config comes
 * from the server and is kept on the device with the message's counters.
 */
internal class CustomPreviewMessageRepositoryImpl @Inject constructor(
    private val remoteDataSource: CustomPreviewMessageConfigRemoteDataSource?,
    private val stateLocalDataSource: CustomPreviewMessageStateLocalDataSource,
    private val configLocalDataSource: CustomPreviewMessageConfigLocalDataSource,
    private val popRemoteConfig: PopRemoteConfig,
) : CustomPreviewMessageRepository {

    override fun isEnabled(): Boolean = popRemoteConfig.getCustomPreviewMessageEnabled()

    /**
     * Reads only the stored copy and never fetches; until updateConfig has saved one, this returns
     * null.
     */
    override fun getConfig(unitId: String): CustomPreviewMessageConfig? = configLocalDataSource.loadConfig(unitId)

    override fun updateConfig(unitId: String) {
        // When the feature is off, the stored config is cleared. getConfig then returns null and
        // the message cannot show even if the switch turns back on before the next fetch.
        if (!isEnabled()) {
            configLocalDataSource.saveConfig(unitId, null)
            return
        }
        // Without a remote source (see Injection), nothing is fetched and the stored config stays
        // as it was.
        val remote = remoteDataSource ?: return
        // The subscription is not kept and cannot be cancelled. On success the config replaces the
        // stored one; on failure only a debug log is written and the previous config stays.
        remote.fetchConfig(unitId)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { config -> configLocalDataSource.saveConfig(unitId, config) },
                { error -> BuzzLog.d(TAG, "custom preview message not updated: $error") },
            )
    }

    /**
     * The getters and setters below only forward to the state store, which supplies the defaults
     * when nothing is stored.
     */
    override fun getLastShownTime(unitId: String) = stateLocalDataSource.getLastShownTime(unitId)

    override fun setLastShownTime(unitId: String, time: Long) = stateLocalDataSource.setLastShownTime(unitId, time)

    override fun getImpressionCount(unitId: String) = stateLocalDataSource.getImpressionCount(unitId)

    override fun setImpressionCount(unitId: String, count: Int) = stateLocalDataSource.setImpressionCount(unitId, count)

    override fun getClickCount(unitId: String) = stateLocalDataSource.getClickCount(unitId)

    override fun setClickCount(unitId: String, count: Int) = stateLocalDataSource.setClickCount(unitId, count)

    override fun getCountingDay(unitId: String) = stateLocalDataSource.getCountingDay(unitId)

    override fun setCountingDay(unitId: String, day: Long) = stateLocalDataSource.setCountingDay(unitId, day)

    companion object {
        private const val TAG = "CustomPreviewMessage"
    }
}
