// Stand-in for androidx.databinding (the data-binding runtime 3.x/4.x, not served by any registry).
// A stand-in written from the binding classes in this app (com/google/sgom2/*Binding.java), not the
// library's code.
package androidx.databinding.library.baseAdapters;

/** Property ids of the data-binding library; _all means every property. */
public class BR {
    public static final int _all = 0;
}
