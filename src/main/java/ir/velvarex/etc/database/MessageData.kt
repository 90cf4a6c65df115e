/*
 * Declares an ObjectBox entity that stores a message's title, body and link, with its date and
 * time kept as separate strings.
 */
package ir.velvarex.etc.database

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class MessageData(
    @Id
    var id: Long,
    var title: String,
    var message: String,
    var date: String,
    var time: String,
    var link:String
)
