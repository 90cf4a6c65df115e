/*
 * Mutable record of a person image with its serial code, amount and pass flag. Every string field
 * is nullable.
 */
package ir.velvarex.etc.model.setPlus

data class PersonImageData(
    var image: String?,
    var serialCode: String?,
    var description : String?,
    var amount : Long,
    var isPass : Boolean,
    var createDate : String?
)
