/*
 * Declares an ObjectBox entity that persists a single Long amount under its own id.
 */
package ir.velvarex.etc.database

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class DesiredAmount(
    @Id
    var id: Long,
    var amount: Long
)
