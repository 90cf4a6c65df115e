package ir.velvarex.etc.network.utility

/**
 * What a LiveData call hands NetworkBoundResource: ApiSuccessResponse, ApiErrorResponse or
 * ApiEmptyResponse.
 */
sealed class GenericApiResponse<T>
