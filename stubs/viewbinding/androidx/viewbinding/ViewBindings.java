// Stand-in for androidx.databinding:viewbinding (not served by the registry): the lookup that the view bindings
// generated inside the served Balloon library call to find a child of an included layout.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Lookups of the generated bindings. */
public final class ViewBindings {

    private ViewBindings() {
    }

    /** The first view with [id] among the children of [rootView] and their descendants (not the root itself); null if none. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }
}
