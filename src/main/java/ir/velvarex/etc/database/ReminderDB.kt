/*
 * Persists each reminder as one string, reminderJson, per ObjectBox row.
 */
package ir.velvarex.etc.database

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class ReminderDB(
    @Id var id: Long,
    var reminderJson: String
)
