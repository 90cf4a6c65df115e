/*
 * Defines a fixed catalogue of nine favorite entries, each linking a drawable and a Persian label
 * to an activity class. It also declares a second, initially empty top-level list for favorites
 * held as selected. Both lists live at package level, so any code in the process shares and can
 * change them.
 */
package ir.velvarex.etc.data

import ir.velvarex.etc.R
import ir.velvarex.etc.ui.cardCharge.CardChargeActivity
import ir.velvarex.etc.ui.charge.ChargeActivity
import ir.velvarex.etc.ui.etc.EtcActivity
import ir.velvarex.etc.ui.internet.InternetChargeActivity
import ir.velvarex.etc.ui.payment.PaymentActivity
import ir.velvarex.etc.ui.phone.PhoneChargeActivity
import ir.velvarex.etc.ui.receive.ReceiveActivity
import ir.velvarex.etc.ui.traffic.TrafficActivity
import ir.velvarex.etc.ui.transfer.TransferActivity

/**
 * Ids run from 1 to 9 in list order, so index equals favoriteId minus 1, but only while the
 * mutable list stays unreordered and unchanged.
 */
val FAVORITE_CLASSES = mutableListOf(
    FavoriteClass(1, R.drawable.ic_favorite_transfer, TransferActivity::class.java, "انتقال"),
    FavoriteClass(2, R.drawable.ic_favorite_payment, PaymentActivity::class.java, "پرداخت"),
    FavoriteClass(3, R.drawable.ic_favorite_add, ChargeActivity::class.java, "افزایش اعتبار"),
    FavoriteClass(4, R.drawable.ic_favorite_traffic, TrafficActivity::class.java, "طرح ترافیک تهران"),
    FavoriteClass(5, R.drawable.ic_favorite_etc, EtcActivity::class.java, "عوارض آزادراه"),
    FavoriteClass(6, R.drawable.ic_favorite_receive, ReceiveActivity::class.java, "دریافت"),
    FavoriteClass(7, R.drawable.ic_favorite_simorq_card, CardChargeActivity::class.java, "کارت کیف پول"),
    FavoriteClass(8, R.drawable.ic_favorite_mobile, PhoneChargeActivity::class.java, "شارژ سیم کارت"),
    FavoriteClass(9, R.drawable.ic_favorite_internet, InternetChargeActivity::class.java, "شارژ اینترنت"),
)

/**
 * As a top-level var, both the list reference and its contents can be replaced or changed from
 * anywhere.
 */
var selectedFavoriteClasses = mutableListOf<FavoriteClass>()
