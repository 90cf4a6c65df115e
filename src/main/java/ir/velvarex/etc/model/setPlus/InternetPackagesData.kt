/*
 * Wraps the non-null list of OperatorInternetPacks that InternetPackagesResponse carries as its
 * data.
 */
package ir.velvarex.etc.model.setPlus

data class InternetPackagesData (
    val operatorInternetPacks : List<OperatorInternetPacks>
)
