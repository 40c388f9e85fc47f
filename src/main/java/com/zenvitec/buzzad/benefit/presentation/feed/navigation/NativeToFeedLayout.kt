/*
 * Turns whatever is put inside it into a link to the feed. The frame is clickable, and a tap logs
 * a click event and opens the feed with the stored native unit as the entry point.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.navigation

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zenvitec.buzzad.benefit.BenefitBI
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeed
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint

/**
 * A layout the app puts below its native ads: a tap on it opens the feed, and the feed learns it
 * came from the native unit set here.
 */
class NativeToFeedLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    var nativeUnitId: String? = null
        private set

    init {
        isClickable = true
        setOnClickListener { openFeed() }
    }

    /**
     * This explicit setter is the only way to set the id from outside, because the property's own
     * setter is private. Call it before the first tap so the entry point names the unit.
     */
    fun setNativeUnitId(nativeUnitId: String) {
        this.nativeUnitId = nativeUnitId
    }

    private fun openFeed() {
        // Until setNativeUnitId is called, the id is empty, and both the tracking event and the
        // entry point get an empty unit id.
        val unitId = nativeUnitId.orEmpty()
        BenefitBI.trackEvent(unitId, "click", "native_to_feed", null)
        BuzzAdFeed.Builder().build().show(context, EntryPoint(EntryPoint.Type.NATIVE_TO_FEED, unitId), null)
    }
}
