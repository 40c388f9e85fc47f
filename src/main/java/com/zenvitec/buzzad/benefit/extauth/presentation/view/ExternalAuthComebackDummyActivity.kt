/*
 * An activity that sets its layout and then finishes inside onCreate, so it closes as soon as it
 * is launched.
 */
package com.zenvitec.buzzad.benefit.extauth.presentation.view

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.zenvitec.buzzad.benefit.extauth.R

internal class ExternalAuthComebackDummyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.buzz_extauth_comeback_dummy_activity)
        // Finishing here means the activity never stays on screen.
        finish()
    }
}
