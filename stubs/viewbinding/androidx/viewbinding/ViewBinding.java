// Stand-in for androidx.databinding:viewbinding (not served by the registry): the one interface that the
// view bindings generated inside the served Balloon library implement (com.skydoves.balloon.databinding).
package androidx.viewbinding;

import android.view.View;

/** A generated binding of a layout: its root view. */
public interface ViewBinding {
    View getRoot();
}
