package ir.velvarex.etc.model

// Registration models

data class RegistrationRequest(
    val mobile: String,
    val deviceId: String
)
