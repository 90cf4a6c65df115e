/*
 * Error variant of GenericApiResponse, carrying only a message string.
 */
package ir.velvarex.etc.network.utility

data class ApiErrorResponse<T> constructor(val errorMessage: String) : GenericApiResponse<T>()
