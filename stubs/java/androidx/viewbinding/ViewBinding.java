/*
 * Stand-in for androidx.viewbinding (the view-binding runtime, which no registry here serves): the interface every
 * generated binding class implements.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
