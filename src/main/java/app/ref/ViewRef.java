/*
 * Wraps a View in a weak reference that does not keep it alive.
 */
package app.ref;

import android.view.View;

import java.lang.ref.WeakReference;

public class ViewRef extends WeakReference {
    public ViewRef(View view) {
        super(view);
    }
}
