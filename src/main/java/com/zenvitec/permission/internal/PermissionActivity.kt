/*
 * Runs a system permission prompt inside an invisible activity with no transition animations, then
 * broadcasts the outcome. Callers build the launch intent with getIntent, and onCreate passes the
 * array straight to ActivityCompat.requestPermissions. onRequestPermissionsResult turns each code
 * into a GRANTED or DENIED PermissionResult, publishes one PermissionCompleteEvent on RxBus and
 * closes the activity.
 */
package com.zenvitec.permission.internal

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.zenvitec.lib.rxbus.RxBus
import com.zenvitec.permission.GrantStatus
import com.zenvitec.permission.PermissionResult
import com.zenvitec.permission.internal.eventbus.PermissionCompleteEvent

internal class PermissionActivity : AppCompatActivity() {
    private var permissions: MutableList<String> = mutableListOf()

    override fun finish() {
        super.finish()

        // Passing 0, 0 removes the exit animation so the screen vanishes with no visible
        // transition; onCreate does the same on entry.
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(0, 0)

        val permissionList = intent.getStringArrayExtra("permission_list")
        // A missing or empty extra closes the activity at once, and no event is published.
        if (permissionList?.isNotEmpty() == true) {
            permissions.addAll(permissionList.toList())
            ActivityCompat.requestPermissions(this, permissionList, 0)
        } else {
            finish()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are paired by index and stop at the shorter array, so two empty arrays still
        // publish an empty result list. Here permissions is the callback parameter, not the field.
        val permissionResults = (0 until minOf(grantResults.size, permissions.size))
            .map {
                val grantResult = grantResults[it]
                val manifestPermission = permissions[it]
                val grantStatus = if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    GrantStatus.GRANTED
                } else {
                    GrantStatus.DENIED
                }

                return@map PermissionResult(manifestPermission, grantStatus)
            }

        RxBus.publish(PermissionCompleteEvent(permissionResults))
        finish()
    }

    companion object {
        fun getIntent(context: Context, permissionList: Array<String>): Intent {
            return Intent(context, PermissionActivity::class.java).apply {
                putExtra("permission_list", permissionList)
                // NEW_TASK lets a non-activity context, such as the Application, start this
                // activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }
}
