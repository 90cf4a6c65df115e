// Stand-in for androidx.databinding.DataBinderMapperImpl, the class the data-binding compiler
// generates for an app (no compiler runs in this build). A stand-in written from this app's binding
// classes: it names which binding class binds which layout of this app.
package androidx.databinding;

import android.content.res.Resources;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Maps the app's binding layouts to their binding classes. A layout is known by its name (from its
 * resource id, or from its root tag "layout/NAME_0") or, for the choose-vehicle sheet, by the
 * layout id its caller hard-codes. Binding classes are created reflectively through their
 * (DataBindingComponent, View) constructor.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /** The choose-vehicle sheet's layout id, as ChooseVehicleBottomSheet inflates it. */
    private static final int CHOOSE_VEHICLE_LAYOUT_ID = 2131558635;

    /** {layout name, binding class}. */
    private static final String[][] LAYOUTS = {
            {"choose_vehicle", "com.google.sgom2.VehicleOperationsBinding"},
            {"vehicle_operations_row", "com.google.sgom2.VehicleOperationCardBinding"},
    };

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        String className = null;
        if (layoutId == CHOOSE_VEHICLE_LAYOUT_ID) className = LAYOUTS[0][1];
        if (className == null) className = classFor(layoutName(view, layoutId));
        if (className == null) return null;
        try {
            Constructor<?> constructor = Class.forName(className).getConstructor(DataBindingComponent.class, View.class);
            return (ViewDataBinding) constructor.newInstance(bindingComponent, view);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can't create " + className, e);
        }
    }

    private static String classFor(String layoutName) {
        if (layoutName == null) return null;
        for (String[] entry : LAYOUTS) {
            if (entry[0].equals(layoutName)) return entry[1];
        }
        return null;
    }

    /** The layout's name: from its resource id, else from the root tag "layout/NAME_0". */
    private static String layoutName(View view, int layoutId) {
        if (layoutId != 0) {
            try {
                return view.getResources().getResourceEntryName(layoutId);
            } catch (Resources.NotFoundException ignored) {
                // fall back to the tag
            }
        }
        Object tag = view.getTag();
        if (tag instanceof String) {
            String text = (String) tag;
            int slash = text.indexOf('/');
            int end = text.lastIndexOf('_');
            if (text.startsWith("layout") && slash > 0 && end > slash) return text.substring(slash + 1, end);
        }
        return null;
    }
}
