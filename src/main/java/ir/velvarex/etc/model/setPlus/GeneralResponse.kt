/*
 * Generic wrapper pairing a code and message with a typed result.
 */
package ir.velvarex.etc.model.setPlus

data class GeneralResponse<T>(
        val code: String,
        val message: String,
        val result: T
)
