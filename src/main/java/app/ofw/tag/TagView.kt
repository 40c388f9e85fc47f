/*
 * Holds a tag's name and slug plus an optional bound view. select and deselect set the flag and,
 * when the view has a name TextView, mark it selected and bold, or unselected and normal. With no
 * view, only the flag changes.
 */
package app.ofw.tag

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import ads.offerwall.ResourceIds

class TagView(val name: String, val slug: String) {
    var view: View? = null
    private var selected = false

    fun select() {
        selected = true
        if (view != null) {
            val nameView = view!!.findViewById<TextView>(ResourceIds.name)
            // 지금은 text style 로만 선택 되고 있다
            if (nameView != null) {
                nameView.setSelected(true)
                nameView.setTypeface(null, Typeface.BOLD)
            }
        }
    }

    fun deselect() {
        selected = false
        if (view != null) {
            val nameView = view!!.findViewById<View>(ResourceIds.name) as TextView?
            if (nameView != null) {
                nameView.setSelected(false)
                nameView.setTypeface(null, Typeface.NORMAL)
            }
        }
    }
}
