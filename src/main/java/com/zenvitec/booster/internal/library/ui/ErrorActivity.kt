/*
 * Builds its layout in code from two intent extras: a toolbar with the title, and an ErrorView
 * with the message filling the rest. Callers build the intent through the companion, so the extra
 * keys stay private to this class. It extends AppCompatActivity directly, so the SDK's destroy
 * requests and finish broadcasts do not close it.
 */
package com.zenvitec.booster.internal.library.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity

/** A plain page with a title and a message, such as "login needed"; the back icon closes it. */
internal class ErrorActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = CampaignToolbar(this).apply {
            // A missing extra shows as empty text rather than failing.
            setTitle(intent.getStringExtra(EXTRA_TITLE).orEmpty())
            setIconOnClickListener { finish() }
        }
        val errorView = ErrorView(this).apply {
            setMessage(intent.getStringExtra(EXTRA_MESSAGE).orEmpty())
        }
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            addView(errorView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        setContentView(root)
    }

    companion object {
        private const val EXTRA_TITLE = "BuzzBoosterErrorTitle"
        private const val EXTRA_MESSAGE = "BuzzBoosterErrorMessage"

        /**
         * Returns the intent without starting it, for callers that start it themselves.
         */
        @JvmStatic
        fun makeStartActivityIntent(context: Context, title: String, message: String): Intent =
            Intent(context, ErrorActivity::class.java)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_MESSAGE, message)

        @JvmStatic
        fun startActivity(activity: Activity, title: String, message: String) {
            activity.startActivity(makeStartActivityIntent(activity, title, message))
        }
    }
}
