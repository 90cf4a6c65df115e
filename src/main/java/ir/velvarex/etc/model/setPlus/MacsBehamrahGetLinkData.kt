package ir.velvarex.etc.model.setPlus

/**
 * Response data
 */
data class MacsBehamrahGetLinkData(
    val link: String,
)
