package ir.velvarex.etc.utlility

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText

// View and EditText helpers. Kotlin calls them as view.gone() or gone(view); Java as
// ExtensionsKt.gone(view). A null view is left alone.

fun View?.gone() {
    this?.visibility = View.GONE
}

fun View?.visible() {
    this?.visibility = View.VISIBLE
}

fun View?.invisible() {
    this?.visibility = View.INVISIBLE
}

@JvmName("goneView")
fun gone(view: View?) = view.gone()

@JvmName("visibleView")
fun visible(view: View?) = view.visible()

@JvmName("invisibleView")
fun invisible(view: View?) = view.invisible()

/**
 * Runs action when the keyboard's done key is pressed in this field.
 */
fun EditText.onDone(action: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            action()
            true
        } else {
            false
        }
    }
}
