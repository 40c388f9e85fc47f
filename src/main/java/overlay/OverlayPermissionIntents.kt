package overlay

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * The intents that lead the user to the overlay ("draw over other apps") permission.
 */
object OverlayPermissionIntents {
    /** The overlay settings screen of this app (the "package:" URI picks the app). */
    @JvmStatic
    fun createIntentToRequestOverlayPermission(context: Context): Intent =
        Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
}
