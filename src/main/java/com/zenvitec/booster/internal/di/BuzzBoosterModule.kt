/*
 * Supplies the graph's base objects: one Gson, the private preferences file, the app key from the
 * config, a per-install id, the API client and the event database. The scoped providers are built
 * once per graph. The app key is unscoped but always comes from the same fixed config.
 */
package com.zenvitec.booster.internal.di

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.zenvitec.booster.external.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.event.infrastructure.EventDatabase
import com.zenvitec.booster.internal.feature.event.infrastructure.EventDatabaseImpl
import com.zenvitec.booster.internal.library.android.SharedPreferenceHelper
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.BuzzBoosterApiFactory
import com.zenvitec.booster.internal.library.network.di.AppKey
import com.zenvitec.booster.internal.library.network.di.BuzzUUID
import dagger.Module
import dagger.Provides
import java.util.UUID

/** What the SDK's graph needs from outside the SDK's own classes. */
@Module
internal object BuzzBoosterModule {
    /**
     * This one file also backs the saved user, the local config and campaign sources, and the
     * in-app skip service, since all of them receive this SharedPreferences.
     */
    private const val PREFERENCES_NAME = "buzz_booster"
    private const val KEY_BUZZ_UUID = "BOOSTER_BUZZ_UUID"

    @Provides
    @BuzzBoosterScope
    fun provideGson(): Gson = Gson()

    @Provides
    @BuzzBoosterScope
    fun provideSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    @Provides
    @AppKey
    fun provideAppKey(config: BuzzBoosterConfig): String = config.appKey

    /** Made on first use and kept, so it stays the same for this install. */
    @Provides
    @BuzzUUID
    @BuzzBoosterScope
    fun provideBuzzUuid(sharedPreferences: SharedPreferences): String {
        // `orEmpty` makes a null read count as absent.
        val stored = sharedPreferences.getString(KEY_BUZZ_UUID, SharedPreferenceHelper.getDefaultString()).orEmpty()
        if (stored.isNotEmpty()) {
            return stored
        }
        // Worked case: the first run finds nothing, saves a new UUID and returns it. A later run
        // or a second `init` reads that value back, so the id changes only if the preferences are
        // cleared.
        val created = UUID.randomUUID().toString()
        SharedPreferenceHelper.set(sharedPreferences, KEY_BUZZ_UUID, created)
        return created
    }

    @Provides
    @BuzzBoosterScope
    fun provideBuzzBoosterApi(gson: Gson): BuzzBoosterApi = BuzzBoosterApiFactory.create(gson)

    @Provides
    @BuzzBoosterScope
    fun provideEventDatabase(context: Context): EventDatabase = EventDatabaseImpl.create(context)
}
