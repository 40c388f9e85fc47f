/*
 * Tests what happens to a stored install record when the postback sent on install fails. setUp
 * stores a click key for ad 102 and its package. install() then marks that package as installed
 * and broadcasts ACTION_PACKAGE_ADDED, which triggers the postback. getClickKey returning null
 * means the record was removed. A 503 keeps the record for the next SDK start to send again, while
 * a 404 drops it.
 */
package co.vellezo.offerwall.receivers

import ads.offerwall.OfferwallTestHost.startSdk
import ads.offerwall.OfferwallTestHost.waitFor
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import co.vellezo.offerwall.data.source.local.InstallPackages
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.OfferwallServer
import stubs.StubServer

/** What becomes of a joined cost-per-install offer's record when its install postback fails. */
@RunWith(RobolectricTestRunner::class)
class InstallPostbackTest {
    private val server = StubServer.start()
    private val app = RuntimeEnvironment.getApplication()
    private val pkg = "com.example.offergame"

    @Before
    fun setUp() {
        startSdk()
        OfferwallServer.clearRequests()
        InstallPackages.insertPackageInfo(app, 102, pkg, "ck-102-install")
    }

    @After
    fun tearDown() = server.recover()

    private fun postbacks() = OfferwallServer.requests().filter { it.startsWith("POST /ofw/postbacks/install") }

    private fun install() {
        // The package must be installed before the broadcast, so that receivers checking the
        // package manager find it.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg })
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:$pkg")))
    }

    @Test
    fun serverErrorKeepsTheRecordAndTheNextStartSendsItAgain() {
        server.fail("/ofw/postbacks", 503)
        install()
        waitFor("the failed postback") { postbacks().size == 1 }
        assertEquals("ck-102-install", InstallPackages.getClickKey(app, pkg))

        server.recover()
        // Starting the SDK reports stored packages that are installed by now.
        startSdk()
        waitFor("the postback sent again") { postbacks().size == 2 && InstallPackages.getClickKey(app, pkg) == null }
    }

    @Test
    fun refusedPostbackDropsTheRecord() {
        server.fail("/ofw/postbacks", 404)
        install()
        waitFor("the refused postback") { postbacks().size == 1 && InstallPackages.getClickKey(app, pkg) == null }
        // single() also checks that the refused postback was not retried. The server logs a failed
        // request with a (failed) suffix.
        assertTrue(postbacks().single().endsWith("(failed)"))
    }
}
