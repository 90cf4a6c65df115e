/*
 * Declares an ObjectBox entity that stores a bill's type id, title and content.
 */
package ir.velvarex.etc.database

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class BillData (
    @Id
    var id: Long,
    var billTypeId: Int,
    var billTitle: String,
    var billContent: String
)
