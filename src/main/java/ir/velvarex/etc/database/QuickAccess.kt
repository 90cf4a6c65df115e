/*
 * Stores one classId per ObjectBox row, keyed by a Long id.
 */
package ir.velvarex.etc.database

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class QuickAccess(
    @Id var id: Long,
    var classId: Int
)
