package ir.velvarex.etc.utlility

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText

// View and EditText helpers; Java calls them as ExtensionsKt.gone(view).

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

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
