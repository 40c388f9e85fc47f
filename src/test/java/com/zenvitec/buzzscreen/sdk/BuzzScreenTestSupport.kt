/*
 * Gives the lock-screen tests a clean SDK. init calls reset and then BuzzScreen.init on the test's
 * application. reset stops the locker if it has a component, nulls the BuzzLocker and BuzzScreen
 * singletons' instance fields by reflection, drops the locker's static preferences, and closes and
 * drops WorkManager's static instances. awaitMain is the shared polling helper that drains the
 * main looper.
 */
package com.zenvitec.buzzscreen.sdk

import android.os.Looper
import androidx.work.impl.WorkManagerImpl
import com.zenvitec.locker.BuzzLocker
import com.zenvitec.locker.PreferenceHelper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Test fixture for the lock-screen SDK's singletons. BuzzScreen, BuzzLocker, the locker's
 * preferences and WorkManager keep their state in statics, which outlive one test's application,
 * so each test starts the SDK afresh on its own application and ends it again.
 */
object BuzzScreenTestSupport {
    const val APP_KEY = "app-key-1"

    /** Inits the SDK as the app does, on a fresh state. */
    fun init(): BuzzScreen {
        reset()
        BuzzScreen.init(APP_KEY, RuntimeEnvironment.getApplication(), null)
        return BuzzScreen.getInstance()
    }

    /** A user the app would set before activating. */
    fun setUser(birthYear: Int = 1990) {
        // Only the birth year varies, because the families-policy test needs both a child and an
        // adult; the other fields stay fixed.
        BuzzScreen.getInstance().userProfile.apply {
            userId = "user-7"
            this.birthYear = birthYear
            gender = UserProfile.GENDER_FEMALE
            region = "Seoul"
        }
    }

    fun reset() {
        val buzzLocker = BuzzLocker.getInstance()
        // stop runs only when a component is set; on a first reset there is none.
        if (buzzLocker.buzzScreenComponent != null) {
            buzzLocker.stop()
        }
        // The names must match the singleton's fields exactly, since ReflectionHelpers throws when
        // a field is missing; renaming a field there breaks every test that resets.
        for (field in listOf("buzzScreenComponent", "context", "campaignPool", "totalImpressionCap", "imageLoader", "lockScreenProvider")) {
            ReflectionHelpers.setField(buzzLocker, field, null)
        }
        val buzzScreen = BuzzScreen.getInstance()
        for (field in listOf("context", "pointListener", "allocationCompletedListener", "imageLoader")) {
            ReflectionHelpers.setField(buzzScreen, field, null)
        }
        // The families-policy flag is a primitive field, so it is set to false rather than null.
        ReflectionHelpers.setField(buzzScreen, "familiesPolicyModeEnabled", false)
        // The static preferences are dropped so they are not carried into the next test.
        ReflectionHelpers.setStaticField(PreferenceHelper::class.java, "preferences", null)
        // Closed on WorkManager's own task thread, after the work it still runs there (its start-up opens the database:
        // closing it meanwhile from here deadlocks in Room).
        ReflectionHelpers.getStaticField<WorkManagerImpl?>(WorkManagerImpl::class.java, "sDefaultInstance")?.let { workManager ->
            val closed = CountDownLatch(1)
            workManager.workTaskExecutor.executeOnBackgroundThread { workManager.workDatabase.close(); closed.countDown() }
            // Waits at most ten seconds and ignores the result, so a slow close does not fail the
            // reset; the static instances are cleared either way.
            closed.await(10, TimeUnit.SECONDS)
        }
        // With both statics null, the next WorkManager use has no earlier instance to reuse.
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDelegatedInstance", null)
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
    }

    /** Runs the main looper until [done] holds, for at most 10 s; returns whether it held. */
    fun awaitMain(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 10_000
        // The condition is checked after each idle, so at least one idle always runs; the last
        // check, after the deadline, reports the final state.
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(10)
        }
        return done()
    }
}
