package com.google.sgom2

import android.app.Activity
import ir.velvarex.etc.model.ChargeAmountPhoneCharge

/** The charge amounts of one operator's product; a tap picks it (product id, event type, amount). */
class PhoneChargeAdapter(activity: Activity, vm: PhoneChargeViewModel, operatorId: Int, eventType: Long, productId: Int,
                         charges: List<ChargeAmountPhoneCharge>) :
    OldRowsAdapter<ChargeAmountPhoneCharge>(activity, charges, { toman(it.amount) },
        { vm.selectedIds.value = listOf(productId.toLong(), eventType, it.amount) })
