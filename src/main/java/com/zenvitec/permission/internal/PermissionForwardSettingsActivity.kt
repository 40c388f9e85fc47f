/*
 * Sends the user to this app's system settings page for one permission, then reports whether the
 * app holds it once they come back. getIntent carries the permission name, and onCreate validates
 * it, registers an activity-result launcher and opens the settings screen. When that screen
 * returns, handleActivityResult re-checks the permission through PermissionMapper, publishes one
 * PermissionCompleteEvent and closes the activity. The returned ActivityResult is not read; only
 * the re-check decides the status.
 */
package com.zenvitec.permission.internal

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.lib.rxbus.RxBus
import com.zenvitec.permission.GrantStatus
import com.zenvitec.permission.PermissionResult
import com.zenvitec.permission.internal.eventbus.PermissionCompleteEvent

internal class PermissionForwardSettingsActivity : AppCompatActivity() {
    private val permissionMapper: PermissionMapper = PermissionMapper()

    private lateinit var manifestPermission: String
    private lateinit var launcher: ActivityResultLauncher<Intent>

    private fun handleActivityResult(result: ActivityResult) {
        val permission = permissionMapper.map(manifestPermission)
        // If a request is still needed the status is DENIED, otherwise GRANTED. For example, a
        // permission the user switched on in settings comes back GRANTED.
        val grantStatus = if (permission.isNeedToRequestPermission(this)) {
            GrantStatus.DENIED
        } else {
            GrantStatus.GRANTED
        }

        RxBus.publish(
            PermissionCompleteEvent(permissionResultList = listOf(PermissionResult(manifestPermission, grantStatus))),
        )
        finish()
    }

    private fun registerLauncher() {
        // registerForActivityResult must run before the activity reaches STARTED, so it is called
        // from onCreate and before launch.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            handleActivityResult(activityResult)
        }
    }

    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.parse("package:${applicationInfo.packageName}"))
        launcher.launch(intent)
    }

    private fun validatePermissionName() {
        manifestPermission = intent.getStringExtra("permission_name").orEmpty()
        // An absent extra becomes an empty string. That is reported as DENIED with an empty
        // permission name, and the activity finishes, which makes onCreate stop early.
        if (manifestPermission.isEmpty()) {
            RxBus.publish(
                PermissionCompleteEvent(permissionResultList = listOf(PermissionResult(manifestPermission, GrantStatus.DENIED))),
            )
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)
        validatePermissionName()
        // No permission name: the result was already published
        if (isFinishing) return
        registerLauncher()
        openAppSettings()
    }

    companion object {
        fun getIntent(context: Context, manifestPermission: String): Intent {
            return Intent(context, PermissionForwardSettingsActivity::class.java).apply {
                putExtra("permission_name", manifestPermission)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }
}
