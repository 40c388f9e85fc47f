/*
 * Fits the pop opt-in flow to OptInAndShowCommand. execute launches OptInAndShowPopActivity for a
 * feed unit, and isEnabled reports whether pop is both opted in and permitted.
 */
package com.zenvitec.buzzad.benefit.pop.optin

import android.content.Context
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowCommand

class OptInAndShowPopCommand(
    private val dataStore: DataStore,
    private val context: Context
) : OptInAndShowCommand {

    /**
     * Uses the context passed to this call, not the one held by the constructor.
     */
    override fun execute(context: Context, feedUnitId: String) {
        context.startActivity(OptInAndShowPopActivity.getIntent(context, feedUnitId))
    }

    /**
     * Builds a new BuzzAdPopOptInManager on each call over the same DataStore and uses the
     * constructor's context for the permission check.
     */
    override fun isEnabled(): Boolean {
        return BuzzAdPopOptInManager(dataStore).isPopEnabledAndHasPermission(context)
    }
}
