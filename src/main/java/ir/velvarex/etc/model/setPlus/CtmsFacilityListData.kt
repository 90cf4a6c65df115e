/*
 * Payload of the facility-list reply, holding the FacilityExpose entries.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsFacilityListData(
    val facilityExposes: List<FacilityExpose>
)
