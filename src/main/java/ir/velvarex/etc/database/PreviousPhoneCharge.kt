/*
 * Stores a past phone top-up in ObjectBox, keeping operator and product type each as an id plus a
 * name.
 */
package ir.velvarex.etc.database

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * ObjectBox assigns a new id on put when id is 0.
 */
@Entity
data class PreviousPhoneCharge(
        @Id
        var id : Long,
        var chargedPhoneNumber : String,
        var operatorPhoneChargeId : Int,
        var operatorPhoneChargeName : String,
        var productTypePhoneChargeId : Int,
        var productTypePhoneChargeName : String,
        var productId : Int,
        var productCode : Int,
        var amount : Int,
        var amountMinusTax : Int
)
