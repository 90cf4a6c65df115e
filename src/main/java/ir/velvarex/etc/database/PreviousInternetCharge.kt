/*
 * Stores a past internet package purchase in ObjectBox, saving the operator, SIM type and duration
 * each as an id plus a name.
 */
package ir.velvarex.etc.database

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * Because this is a data class, equality and hashCode include id along with every other field.
 */
@Entity
data class PreviousInternetCharge(

        @Id
        var id : Long,

        var chargedPhoneNumber : String,
        var operatorId : Int,
        var operatorInternetPackName : String,
        var simType : Int,
        var simTypeInternetPackName : String,
        var durationType : Int,
        var durationInternetPackName : String,
        var productId : Int,
        var nameFa : String,
        var durationHour : Int,
        var amount : Int,
        var amountMinusTax : Int
)
