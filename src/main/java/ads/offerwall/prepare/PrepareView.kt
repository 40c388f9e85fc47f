/*
 * Base of the loading cover; @JvmOverloads makes FrameLayout's one-, two- and three-argument
 * constructors available to subclasses.
 */
package ads.offerwall.prepare

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Covers the offer list while it first loads, telling what can be earned there. */
abstract class PrepareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Subclasses fill their labels from these values; the name and time may be null.
     */
    abstract fun setInfo(adName: String?, updateTime: String?, rewardPoint: Int)
}
