/*
 * Success variant of GenericApiResponse, carrying the parsed response body.
 */
package ir.velvarex.etc.network.utility

data class ApiSuccessResponse<T> constructor(val body: T) : GenericApiResponse<T>()
