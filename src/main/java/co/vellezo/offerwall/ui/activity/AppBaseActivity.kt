package co.vellezo.offerwall.ui.activity

import androidx.appcompat.app.AppCompatActivity

/** Base of the offerwall's screens. */
abstract class AppBaseActivity : AppCompatActivity()
