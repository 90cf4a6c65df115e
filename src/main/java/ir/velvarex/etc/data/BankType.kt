/*
 * Holds one bank's id, names, bankBins strings, four drawable resource ids for its logo, icons and
 * card background, and a card text color resource id.
 */
package ir.velvarex.etc.data

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class BankType(
    var bankId: Int,
    var bankNameFa: String,
    var bankNameEn: String,
    var bankBins: List<String>,
    @DrawableRes var backLogo: Int,
    @DrawableRes var backIcon: Int,
    @DrawableRes var backIconWhite: Int,
    @DrawableRes var backCardBackground: Int,
    @ColorRes var backCardTextColor: Int
)
