/*
 * Declares an ObjectBox entity for a message whose title, body, date, time and isFirst flag must
 * be set, while its type, image URL, internal and external links, goTo, audiencesKey and raw JSON
 * may be null.
 */
package ir.velvarex.etc.database

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class MessageData2(
    @Id
    var id: Long,
    var title: String,
    var message: String,
    var date: String,
    var time: String,
    var type:Int?,
    var imageUrl:String?,
    var internalLink:String?,
    var externalLink:String?,
    var goTo:String?,
    var audiencesKey:String?,
    var json:String?,
    var isFirst:Boolean
)
