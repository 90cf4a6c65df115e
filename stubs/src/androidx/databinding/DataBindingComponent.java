// Stand-in for androidx.databinding (the data-binding runtime 3.x/4.x, not served by any registry).
// A stand-in written from the binding classes in this app (com/google/sgom2/*Binding.java), not the
// library's code.
package androidx.databinding;

/**
 * The component handed to bindings for instance binding adapters. This app declares none, so it
 * has no members (the data-binding compiler would generate them).
 */
public interface DataBindingComponent {
}
