package ir.velvarex.etc.model

import com.google.sgom2.o71

/**
 * The list keeps item order and allows duplicate item strings as separate entries.
 */
data class ListBottomSheetFragmentMultiSelect(
    val items: List<o71<String, Boolean>> //item string , is selected
)
