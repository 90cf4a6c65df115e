// Stand-in for androidx.databinding (the data-binding runtime 3.x/4.x, not served by any registry).
// A stand-in written from the binding classes in this app (com/google/sgom2/*Binding.java), not the
// library's code.
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks an observable property of a binding or model. */
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Bindable {
    String[] value() default {};
}
