// Stand-in for androidx.databinding (the data-binding runtime 3.x/4.x, not served by any registry).
// A stand-in written from the binding classes in this app (com/google/sgom2/*Binding.java), not the
// library's code.
package androidx.databinding;

import android.view.View;

/** Knows which binding class binds which layout. */
public abstract class DataBinderMapper {
    /** The binding for a layout whose root is {@code view}, or null if the layout has none. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The binding for a layout whose top level is {@code views} (a merge layout), or null. */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return views.length == 1 ? getDataBinder(bindingComponent, views[0], layoutId) : null;
    }
}
