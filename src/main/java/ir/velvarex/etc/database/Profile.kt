/*
 * Stores a user profile in ObjectBox, with a Jalali date split into year, month and day fields.
 */
package ir.velvarex.etc.database

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * Of these fields, only email may be null.
 */
@Entity
data class Profile(

        @Id
        var id : Long,

        var firstName : String,
        var lastName : String,
        var nationalCode : String,

        var email : String?,
        var gender : Int,

        var jalaliYear : Int,
        var jalaliMonth : Int,
        var jalaliDay : Int,
)
