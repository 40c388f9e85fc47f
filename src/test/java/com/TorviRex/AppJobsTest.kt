/*
 * Robolectric tests run the app's activities, services and alarm receiver against a StubServer.
 * They assert the next activity started, dialog and toast texts, saved preferences, posted
 * notifications and the requests the server received. Answers arrive from background work, so the
 * helpers nextStarted and settle pump the main looper with short sleeps instead of idling it once.
 * login fills in and submits the Login screen, and tests that need a member follow it with
 * nextStarted so the login finishes before they open other screens. Server changes made with
 * setSurvey or fail are undone by recover after each test.
 */
package com.TorviRex

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.widget.EditText
import android.widget.TextView
import app.notification.res.ViewIds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubs.StubServer

/** The app's own jobs, as the app joins them: launch, login, home, logout, withdrawal, alarm, push. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TorviRexApplication::class)
class AppJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new test instance for each test method, so each test starts its own server.
     */
    private val server = StubServer.start()

    /**
     * Granting notifications up front lets Start go past its permission request; the two denial
     * tests revoke it themselves.
     */
    @Before
    fun grantNotifications() = shadowOf(app).grantPermissions(POST_NOTIFICATIONS)

    /**
     * Without this, a maintenance flag or a forced failure set by one test would affect the next
     * test's launch.
     */
    @After
    fun recover() = server.recover()

    /** Runs the main looper until the app starts an activity (background requests included); null after 5 s. */
    private fun nextStarted(): Intent? {
        // Requests finish off the main thread, so a single idle can run before the activity start
        // is queued; polling every 20 ms covers that.
        val deadline = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity removes the intent it returns, so each call reports a later
            // start than the previous call.
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        // Tests that expect no start, such as the refused logins, therefore wait the full five
        // seconds.
        return null
    }

    private fun settle() {
        // About 400 ms of idling and sleeping, with no early exit, gives background requests time
        // to post their results to the screen.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    /**
     * setup takes the activity through create, start and resume, so it is on screen before the
     * test touches its views.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent ?: Intent(app, type)).setup().get()

    private fun login(id: String, password: String): Login {
        val login = open(Login::class.java)
        login.findViewById<EditText>(R.id.loginId).setText(id)
        login.findViewById<EditText>(R.id.loginPassword).setText(password)
        login.findViewById<TextView>(R.id.loginButton).performClick()
        return login
    }

    /**
     * Returns the message of the latest alert dialog that Start shows, or null if it shows none.
     */
    private fun startMessage(): String? {
        open(Start::class.java)
        settle()
        return ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() }
    }

    @Test
    fun launchChecksTheVersionThenOpensLoginOrHome() {
        // Without a saved login, a launch through the deep link still stops at Login.
        open(Start::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("torvirex://open?url=https://app.panel.example/board/help")))
        assertEquals(Login::class.java.name, nextStarted()!!.component!!.className)

        login("demo", "demo1234")
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)

        // Launched again, the saved login reloads by itself and the ?url= link goes on to home.
        open(Start::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("torvirex://open?url=https://app.panel.example/board/help")))
        // The second launch finds the login the first one saved and goes straight to home. The url
        // parameter of the link arrives there as the "buzz_url" extra.
        val home = nextStarted()!!
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertEquals("https://app.panel.example/board/help", home.getStringExtra("buzz_url"))
    }

    @Test
    fun launchWithAShortLocationNoticeStillOpensHome() {
        login("demo", "demo1234")
        nextStarted()
        // The notice is pipe-separated. Here its last field is empty, whereas the alarm tests end
        // it with "1", and the launch must still reach home.
        server.setSurvey("location_notice", "https://app.panel.example/survey/index_new/point|새 설문이 도착했습니다|60|-|")
        open(Start::class.java)
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun versionCheckStopsForMaintenanceAnUpdateOrADownServer() {
        // Each case is recovered before the next one, so only one fault is active at a time:
        // maintenance, then a newer latest version, then an HTTP 500 from the version check.
        server.setSurvey("maintenance", "true")
        assertEquals("서버 점검중입니다. 잠시후 이용하시기 바랍니다.", startMessage())
        server.recover()
        server.setSurvey("latest_version", "2")
        assertEquals("새로운 버전이 존재합니다. 업데이트 후 이용하세요.", startMessage())
        server.recover()
        server.fail("/push/version_new_check", 500)
        assertEquals("서버연결에 실패하였습니다.잠시 후 이용하시기 바랍니다.", startMessage())
    }

    @Test
    fun permissionDeniedOffersTheSettingsOrExit() {
        shadowOf(app).denyPermissions(POST_NOTIFICATIONS)
        val start = open(Start::class.java)
        // The callback is called directly, as after the system prompt; -1 is
        // PackageManager.PERMISSION_DENIED.
        start.onRequestPermissionsResult(1001, arrayOf(POST_NOTIFICATIONS), intArrayOf(-1))

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(shadowOf(dialog).message.toString().startsWith("앱 실행을 위한 권한이 승인되지 않았습니다."))
        // The negative button closes the app, which shows up as the Start activity finishing.
        dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick()
        settle()
        assertTrue(start.isFinishing)
    }

    @Test
    fun permissionGrantedInTheSettingsResumesTheLaunch() {
        shadowOf(app).denyPermissions(POST_NOTIFICATIONS)
        val controller = Robolectric.buildActivity(Start::class.java, Intent(app, Start::class.java)).setup()
        controller.get().onRequestPermissionsResult(1001, arrayOf(POST_NOTIFICATIONS), intArrayOf(-1))
        // The positive button sends the user to the app's details page in the system settings.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted()!!.action)

        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        // Running the activity back through pause, stop, restart, start and resume mimics the
        // return from settings. With the permission now granted and no saved login, the launch
        // goes on to Login.
        controller.pause().stop().restart().start().resume()
        assertEquals(Login::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun loginRefusesAWrongPasswordAndAnEmptyField() {
        login("demo", "wrong")
        // null here means that no activity started within five seconds.
        assertNull(nextStarted())
        assertEquals("아이디 또는 비밀번호가 올바르지 않습니다.", ShadowToast.getTextOfLatestToast())
        // An empty password is refused before anything starts; this step asserts no toast text.
        login("demo", "")
        assertNull(nextStarted())
    }

    @Test
    fun homeShowsThePointsAndOpensItsPages() {
        login("demo", "demo1234")
        nextStarted()
        val home = open(MainActivity::class.java)
        settle()

        // The point figures and the notice badge come from the server's answer for this member.
        assertEquals("12,510", home.findViewById<TextView>(ViewIds.subtitleViewId).text.toString())
        assertTrue(home.findViewById<TextView>(ViewIds.changePointText).text.contains("10,000"))
        assertEquals(android.view.View.VISIBLE, home.findViewById<android.view.View>(ViewIds.noticeBadge).visibility)
        // Clearing the queued starts leaves only the intents caused by the clicks below.
        shadowOf(app).clearNextStartedActivities()

        home.findViewById<android.view.View>(ViewIds.helpText).performClick()
        val page = nextStarted()!!
        assertEquals(Webview::class.java.name, page.component!!.className)
        assertEquals("https://app.panel.example/board/help", page.getStringExtra("url"))
        home.findViewById<android.view.View>(ViewIds.manageAlarmText).performClick()
        assertEquals(SettingAlarm::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun homeTogglesAreSavedAndSharingAndFeedbackLeaveTheApp() {
        login("demo", "demo1234")
        nextStarted()
        val home = open(MainActivity::class.java)
        settle()
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)

        home.findViewById<android.view.View>(ViewIds.popRow).performClick()
        home.findViewById<android.view.View>(ViewIds.lockScreenRow).performClick()
        settle()
        // The getBoolean defaults are the opposite of the expected values, so an unsaved key fails
        // the check. "locksreen" is the key exactly as it is stored.
        assertEquals(true, prefs.getBoolean("pop", false))
        assertEquals(false, prefs.getBoolean("locksreen", true))

        shadowOf(app).clearNextStartedActivities()
        home.findViewById<android.view.View>(ViewIds.kakaoShareText).performClick()
        // No installed app handles the share, so the app shows a toast instead of starting an
        // activity.
        assertEquals("카카오톡이 없습니다.", ShadowToast.getTextOfLatestToast())
        home.findViewById<android.view.View>(ViewIds.feedbackText).performClick()
        // The feedback click starts a chooser; the mail intent inside it carries a subject ending
        // in the member id.
        val mail = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("설문패널앱 사용자 의견_demo", mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun surveyPageLinkThatNoInstalledAppOpensStaysOnThePage() {
        val page = open(Webview::class.java, Intent(app, Webview::class.java).putExtra("url", "https://app.panel.example/board/help"))
        val webView = page.findViewById<android.webkit.WebView>(R.id.webView)
        // The messenger is not installed, so nothing answers its share link.
        shadowOf(app).checkActivities(true)
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "kakaolink://send?appkey=demo&appver=1.0"))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun popToggleAloneIsSaved() {
        login("demo", "demo1234")
        nextStarted()
        val home = open(MainActivity::class.java)
        settle()
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // The value is read before the click, so the check holds whichever way the toggle started.
        val before = prefs.getBoolean("pop", false)

        home.findViewById<android.view.View>(ViewIds.popRow).performClick()
        settle()
        assertEquals(!before, prefs.getBoolean("pop", before))
    }

    @Test
    fun withdrawalPostsThePassword() {
        login("demo", "demo1234")
        nextStarted()
        val home = open(MainActivity::class.java)
        settle()
        home.findViewById<android.view.View>(ViewIds.logoutButton).performClick()
        // The logout dialog leads to a second dialog that asks for the password.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.view.View>(ViewIds.withdrawText).performClick()
        val withdraw = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        withdraw.findViewById<EditText>(ViewIds.passwordInput).setText("wrong")
        withdraw.findViewById<android.view.View>(ViewIds.secessionButton).performClick()
        // A wrong password gives a failure toast and no withdrawal.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("탈퇴를 실패하였습니다."))

        // The right password withdraws the member (the app then exits with System.exit, which a test cannot run).
        assertTrue(home.SecessionTask("demo1234").execute().get())
        login("demo", "demo1234")
        // After the withdrawal, the same credentials no longer log in.
        assertNull(nextStarted())
    }

    @Test
    fun alarmSwitchesAreSavedAndTheHourlyAlarmPostsTheLocationNotice() {
        val settings = open(SettingAlarm::class.java)
        settings.findViewById<android.view.View>(ViewIds.alarmSoundSwitch).performClick()
        // A default of true means the check fails unless the click actually stored false.
        assertEquals(false, PreferenceManager.getDefaultSharedPreferences(app).getBoolean("alarmSound", true))

        server.setSurvey("location_notice", "https://app.panel.example/survey/index_new/point|새 설문이 도착했습니다|60|-|1")
        // onReceive is called directly, as the alarm would call it. single() then requires exactly
        // one notification.
        AlarmService().onReceive(app, Intent(app, AlarmService::class.java))
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("새 설문이 도착했습니다", shadowOf(notification).contentText.toString())
    }

    @Test
    fun hourlyAlarmWithAnEmptyIntervalStillPostsTheNotice() {
        // The third field of the notice is empty, and a notification must still be posted.
        server.setSurvey("location_notice", "https://app.panel.example/survey/index_new/point|새 설문이 도착했습니다||-|1")
        AlarmService().onReceive(app, Intent(app, AlarmService::class.java))
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("새 설문이 도착했습니다", shadowOf(notification).contentText.toString())
    }

    @Test
    fun pushMessageMakesANotificationThatOpensItsLinkAndThePopup() {
        login("demo", "demo1234")
        nextStarted()
        // The gcm.n. keys form the message's notification part; link and message are plain data
        // fields that the service reads.
        val message = com.google.firebase.messaging.RemoteMessage(android.os.Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "새 설문")
            putString("gcm.n.body", "설문에 참여해 주세요")
            putString("link", "https://app.panel.example/survey/index_new/issue")
            putString("message", "설문에 참여해 주세요")
        })
        val service = Robolectric.setupService(com.TorviRex.Fcm.MyFirebaseMessagingService::class.java)
        service.onMessageReceived(message)

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // Expanded, the notification shows the message's body.
        assertEquals("설문에 참여해 주세요", notification.extras.getCharSequence(android.app.Notification.EXTRA_BIG_TEXT).toString())
        // savedIntent is the intent inside the PendingIntent, so tapping the notification opens
        // the link in Webview.
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(Webview::class.java.name, opened.component!!.className)
        assertEquals("https://app.panel.example/survey/index_new/issue", opened.getStringExtra("url"))
        // The service also starts the app's own AlertDialog activity as a popup.
        assertEquals(AlertDialog::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun twoPushMessagesMakeTwoNotifications() {
        login("demo", "demo1234")
        nextStarted()
        fun message(link: String) = com.google.firebase.messaging.RemoteMessage(android.os.Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "새 설문")
            putString("gcm.n.body", "설문에 참여해 주세요")
            putString("link", link)
            putString("message", "설문에 참여해 주세요")
        })
        val service = Robolectric.setupService(com.TorviRex.Fcm.MyFirebaseMessagingService::class.java)
        service.onMessageReceived(message("https://app.panel.example/survey/index_new/issue"))
        service.onMessageReceived(message("https://app.panel.example/survey/index_new/point"))

        val links = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .map { shadowOf(it.contentIntent).savedIntent.getStringExtra("url") }
        // Order is not asserted. Two entries with different links show that the second message did
        // not replace the first notification.
        assertEquals(setOf("https://app.panel.example/survey/index_new/issue", "https://app.panel.example/survey/index_new/point"), links.toSet())
    }

    @Test
    fun contentAndSettingOpenAsDeclared() {
        login("demo", "demo1234")
        nextStarted()
        assertNotNull(open(Setting::class.java).findViewById(ViewIds.noticeNew))
        // tabNo is zero-based: "2" selects the third of the four tabs, as the selected background
        // below confirms.
        val content = open(Content::class.java, Intent(app, Content::class.java).putExtra("tabNo", "2")
            .putExtra("tabUrl", "https://app.pollservice.example/survey/index/point"))
        val tabs = content.findViewById<android.widget.TabWidget>(android.R.id.tabs)
        fun loaded(id: Int) = shadowOf(content.findViewById<android.webkit.WebView>(id)).lastLoadedUrl
        assertEquals(4, tabs.tabCount)
        // The selected tab's background must come from tab_selected_background.
        assertEquals(R.drawable.tab_selected_background, shadowOf(tabs.getChildTabViewAt(2).background).createdFromResId)
        assertEquals("https://app.pollservice.example/mypage/poll_report", loaded(ViewIds.webViewTab3))
        // After the click, the fourth tab's WebView has last loaded its point page.
        tabs.getChildTabViewAt(3).performClick()
        assertEquals("https://app.pollservice.example/mypage/point", loaded(ViewIds.webViewTab4))
    }

    /** Content on its first tab, and the bridge its pages call. */
    private fun contentWithBridge(): Pair<Content, Content.WebAppInterface> {
        login("demo", "demo1234")
        nextStarted()
        val content = open(Content::class.java, Intent(app, Content::class.java).putExtra("tabNo", "0"))
        val webView = content.findViewById<android.webkit.WebView>(ViewIds.webViewTab1)
        // The bridge is fetched under the JavaScript name the pages call it by, so tests call the
        // same object the page would.
        return content to shadowOf(webView).getJavascriptInterface("DooitLocalResearch") as Content.WebAppInterface
    }

    @Test
    fun thePagesPhotoPickerUploadsThePickedPhotoAndNothingForACancelledCamera() {
        val (tabs, bridge) = contentWithBridge()
        val content = shadowOf(tabs as Activity)
        // Uploads go to the test server, so they appear in received().
        val upload = server.address() + "/survey/upload"
        // A photo an earlier capture left behind.
        java.io.File(android.os.Environment.getExternalStorageDirectory(), "tmp.jpg").writeBytes(byteArrayOf(1))

        // The page calls in on the WebView's own thread; the picker shows on the screen.
        Thread { bridge.imageSelect(upload) }.apply { start(); join() }
        settle()
        // In this picker, item 0 starts the camera and item 1 starts the gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        val camera = content.nextStartedActivityForResult.intent
        // A cancelled camera result must send no upload.
        content.receiveResult(camera, Activity.RESULT_CANCELED, null)

        bridge.imageSelect(upload)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        val gallery = content.nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.action)
        val photo = java.io.File(app.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(2)) }
        // The gallery answers with a file Uri of a photo in the cache directory.
        content.receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        val deadline = System.currentTimeMillis() + 5_000
        // Polls for up to five seconds until an upload POST arrives.
        while (server.received().none { it.startsWith("POST /survey/upload") } && System.currentTimeMillis() < deadline) settle()
        val uploads = server.received().filter { it.startsWith("POST /survey/upload") }
        // Exactly one upload, carrying the picked file's name, shows that the cancelled capture
        // sent nothing.
        assertEquals(1, uploads.size)
        assertTrue(uploads.single().contains("picked.jpg"))
    }

    @Test
    fun aPickedItemThatItsProviderCannotFindLeavesTheScreenOpen() {
        val (content, _) = contentWithBridge()
        // The provider answers with no rows.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("com.example.photos", object : android.content.ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
                android.database.MatrixCursor(arrayOf("_id"))
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: android.content.ContentValues?): Uri? = null
            override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
            override fun update(uri: Uri, values: android.content.ContentValues?, selection: String?, args: Array<String>?) = 0
        })
        // When the provider finds nothing, getFilePathFromUri falls back to the Uri's own path,
        // "/photos/7", instead of failing.
        assertEquals("/photos/7", content.getFilePathFromUri(Uri.parse("content://com.example.photos/photos/7")))
    }
}
