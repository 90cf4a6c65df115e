package ir.velvarex.etc.model

import kotlin.Pair
/**
 * The list keeps item order and allows duplicate item strings as separate entries.
 */
data class ListBottomSheetFragmentMultiSelect(
    val items: List<Pair<String, Boolean>> //item string , is selected
)
