/*
 * A foreground service that owns the floating pop icon drawn in overlay windows. onCreate puts it
 * in the foreground with a notification. Each onStartCommand rechecks PopConfig and the overlay
 * permission and stops the service when either is missing; otherwise it creates the icon
 * controller once and reuses it for later starts. A notification tap opens the collapsed icon, and
 * a start carrying PopParams shows the pop. Every start publishes
 * PopControlServiceOnStartCommandEvent saying whether the service could run, and onDestroy
 * releases the controller.
 */
package com.zenvitec.buzzad.benefit.pop

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.pop.bi.AttributeMapBuilderImpl
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import com.zenvitec.buzzad.benefit.pop.eventbus.PopControlServiceOnStartCommandEvent
import com.zenvitec.buzzad.benefit.pop.permission.OverlayPermissionUseCase
import com.zenvitec.buzzad.benefit.pop.popicon.PopHoverViewController
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.PopParams
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.rxbus.RxBus
import controller.WindowViewController
import io.eldavik.hover.DockPositionUpdate
import io.eldavik.hover.HoverView
import model.HoverState

/**
 * Keeps the pop icon on screen over other apps: a foreground service with its notification,
 * holding the floating icon (in overlay windows) and its controller. A start with a PopParams
 * extra shows the pop; every handled start is announced with PopControlServiceOnStartCommandEvent.
 * A tap on the notification opens the pop content.
 */
open class PopControlService : Service() {
    /**
     * Created on the first usable start and kept across later starts; released and cleared in
     * onDestroy.
     */
    private var popHoverViewController: PopHoverViewController? = null
    private var hoverView: HoverView? = null
    /**
     * Set in onStartCommand before the controller is created, because createController reads it.
     */
    private lateinit var popConfig: PopConfig

    /**
     * Binding returns a plain Binder with no methods, so bound clients get no interface.
     */
    override fun onBind(intent: Intent?): IBinder = Binder()

    override fun onCreate() {
        super.onCreate()
        // Done in onCreate, before any check, so the service enters the foreground promptly even
        // when onStartCommand then stops it.
        startForegroundWithNotification()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val config = BuzzAdBenefitBase.getInstance().config.getUnitConfig(PopConfig::class.java)
        // Checked on every start, since the config or the permission can be missing even after an
        // earlier start succeeded.
        if (config == null || !OverlayPermissionUseCase.hasPermission(this)) {
            BuzzLog.e(TAG, "PopControlService cannot run: PopConfig is missing or the overlay permission is not granted")
            RxBus.publish(PopControlServiceOnStartCommandEvent(false))
            stopSelf()
            // With NOT_STICKY the system does not recreate a service that could not run.
            return START_NOT_STICKY
        }
        popConfig = config
        // Reusing the controller keeps a single icon across repeated starts. It is built without
        // PopParams, which arrive later through showPop.
        val controller = popHoverViewController ?: createController(null).also { popHoverViewController = it }

        if (intent?.action == ACTION_NOTIFICATION_CLICK) {
            PopEventTracker(popConfig.unitId, AttributeMapBuilderImpl())
                .trackEvent(PopEventTracker.EventType.POP_SERVICE_NOTI_CLICK, PopEventTracker.EventName.NOTIFICATION)
            // Opens the icon in collapsed state for the configured unit, with no params.
            controller.open(HoverState.CollapsedState, null, popConfig.unitId, null)
        } else {
            @Suppress("DEPRECATION")
            val popParams = intent?.getParcelableExtra<PopParams>(EXTRA_POP_PARAMS)
            // A start without PopParams and without the click action leaves the icon as it is and
            // only announces itself.
            if (popParams != null) {
                controller.showPop(popParams)
            }
        }
        RxBus.publish(PopControlServiceOnStartCommandEvent(true))
        // If the process is killed, START_STICKY makes the system recreate the service and call
        // onStartCommand with a null intent. A null intent matches neither branch, so that start
        // only re-announces.
        return START_STICKY
    }

    override fun onDestroy() {
        popHoverViewController?.release()
        popHoverViewController = null
        hoverView = null
        super.onDestroy()
    }

    private fun createController(popParams: PopParams?): PopHoverViewController {
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The hover view places its windows through WindowManager, over other apps, which is why
        // the overlay permission is checked first.
        val view = HoverView.createWithPosition(
            this,
            WindowViewController(windowManager),
            DockPositionUpdate.DockPosition(1, 0.5f),
            Int.MIN_VALUE,
            Int.MIN_VALUE,
        )
        hoverView = view
        // Passes false here, whereas InAppPopUseCase passes true for views placed inside a screen.
        return PopHoverViewController(this, popConfig, popParams, BuzzAdPop.getInstance().theme, false, view)
    }

    /** The notification that keeps the service in the foreground; subclasses may show their own. */
    protected open fun createNotification(): Notification {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O; creating one again with the same id does not add a
        // second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.buzz_pop_notification_channel_name), NotificationManager.IMPORTANCE_MIN),
            )
        }
        // Falls back to the default name when BuzzAdPop.getInstance throws because the pop is not
        // yet initialised, or when the theme's name is null.
        val popName = runCatching { BuzzAdPop.getInstance().theme.popName }.getOrNull() ?: getString(R.string.buzz_pop_default_name)
        // Targets javaClass, so a subclass service receives its own tap, which arrives in
        // onStartCommand as ACTION_NOTIFICATION_CLICK.
        val clickIntent = Intent(this, javaClass).setAction(ACTION_NOTIFICATION_CLICK)
        // FLAG_IMMUTABLE is required from Android 12. Request code 0 with UPDATE_CURRENT keeps one
        // pending intent per service class.
        val contentIntent = PendingIntent.getService(
            this,
            0,
            clickIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        // Ongoing with minimum priority, so the notification cannot be swiped away and sits low in
        // the shade.
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.buzz_pop_ic_notification)
            .setContentTitle(getString(R.string.buzz_pop_notification_title, popName))
            .setContentText(getString(R.string.buzz_pop_notification_text))
            .setContentIntent(contentIntent)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .build()
    }

    private fun startForegroundWithNotification() {
        val notification = createNotification()
        // From Android 14 startForeground must be given a foreground service type matching the
        // manifest; here that is SPECIAL_USE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
    }

    companion object {
        private const val TAG = "PopControlService"
        const val EXTRA_POP_PARAMS = "com.zenvitec.buzzad.benefit.pop.PopControlService.POP"
        const val ACTION_NOTIFICATION_CLICK = "com.zenvitec.buzzad.benefit.pop.PopControlService.NOTIFICATION_CLICK"
        const val CHANNEL_ID = "buzzad_pop"
        /**
         * A fixed id, so every start replaces the same notification.
         */
        const val NOTIFICATION_ID = 20_301
    }
}
