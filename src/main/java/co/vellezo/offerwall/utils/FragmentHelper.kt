/*
 * Helpers that make a toolbar the activity's action bar and add fragments to a container.
 */
package co.vellezo.offerwall.utils

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

/** Screen set-up shared by the offerwall's activities. */
object FragmentHelper {
    /** Makes the toolbar [toolbarId] the action bar, then lets [setup] dress it. */
    fun setupActionBar(activity: AppCompatActivity, toolbarId: Int, setup: (ActionBar) -> Unit) {
        val toolbar = activity.findViewById<Toolbar>(toolbarId)
        // Without that toolbar, the theme's action bar, if any, still gets setup; with neither,
        // setup never runs.
        if (toolbar != null) {
            activity.setSupportActionBar(toolbar)
        }
        activity.supportActionBar?.let(setup)
    }

    fun addFragment(activity: AppCompatActivity, fragment: Fragment, containerId: Int) {
        // commit applies the add later on the main thread, and with no back-stack entry a back
        // press doesn't undo it.
        activity.supportFragmentManager.beginTransaction()
            .add(containerId, fragment)
            .commit()
    }
}
