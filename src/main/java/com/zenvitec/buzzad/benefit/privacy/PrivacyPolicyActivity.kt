/*
 * Builds its layout in code: a single FrameLayout with a fixed id that holds
 * PrivacyPolicyFragment.
 */
package com.zenvitec.buzzad.benefit.privacy

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

/**
 * Hosts the privacy consent screen. It finishes when the user grants, exits, goes back or turns
 * the screen off; the consent is then in PrivacyPolicyManager.
 */
class PrivacyPolicyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same id is used for the view and for the transaction, so a restored fragment finds
        // its container.
        val container = FrameLayout(this).apply { id = CONTAINER_ID }
        setContentView(container)
        // Only on a fresh start; after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(CONTAINER_ID, PrivacyPolicyFragment()).commit()
        }
    }

    companion object {
        private const val CONTAINER_ID = 0x7a0c0001
    }
}
