package ir.velvarex.etc.network.utility

/**
 * Call that returned no body (HTTP 204); NetworkBoundResource reports it through Resource.error.
 */
class ApiEmptyResponse<T> : GenericApiResponse<T>()
