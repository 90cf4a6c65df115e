/*
 * Wraps the list of customer toll records inside a summary.
 */
package ir.velvarex.etc.model.setPlus

data class MyTehranTollsSummaryCustomerData(
    val data: List<MyTehranTollsSummaryCustomer>
)
