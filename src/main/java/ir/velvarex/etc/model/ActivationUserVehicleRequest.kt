/*
 * Names a user vehicle by id and pelakNo, with an integer status to set.
 */
package ir.velvarex.etc.model

data class ActivationUserVehicleRequest(
    val userVehicleId: String,
    val pelakNo:String,
    val status:Int
)
