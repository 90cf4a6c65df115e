/*
 * Wraps one network request as observable LiveData state. Construction sets the result to loading
 * and starts the request at once; on the main thread the subclass's createCall supplies a LiveData
 * of responses. The first response emitted is turned into a success or error Resource, and that
 * source is then detached. Callers observe the outcome through asLiveData.
 */
package ir.velvarex.etc.network.utility

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.google.sgom2.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The network based resource provides a clean way to get information from network.
 *
 * @param ResponseObject type of the success response should be sent.
 */
abstract class NetworkBoundResource<ResponseObject> {

    val result = MediatorLiveData<Resource<ResponseObject>>()

    init {
        result.value = Resource.loading()
        @Suppress("LeakingThis")
        fetchFromNetwork()
    }

    private fun fetchFromNetwork() {

        GlobalScope.launch(Dispatchers.IO) {
            // Switches to the main thread because addSource and assigning value on LiveData must
            // run there.
            withContext(Dispatchers.Main) {

                val apiResponse = createCall()

                result.addSource(apiResponse) { response ->
                    result.removeSource(apiResponse)

                    when (response) {

                        is ApiSuccessResponse -> {
                            AppLogger.debug("ApiSuccessResponse")
                            result.value = (Resource.success(response.body))
                        }

                        is ApiErrorResponse -> {
                            AppLogger.warn("NetworkBoundResource ApiErrorResponse: \n ${response.errorMessage}", null)
                            result.value = (Resource.error(response.errorMessage))
                        }

                        is ApiEmptyResponse -> {
                            AppLogger.warn("NetworkBoundResource ApiEmptyResponse: Request returned NOTHING (HTTP 204)", null)
                            // An empty response reaches observers as an error with this fixed
                            // message, not as a success.
                            result.value = (Resource.error("HTTP 204. Returned NOTHING."))
                        }
                    }
                }

            }
        }

    }

    fun asLiveData(): LiveData<Resource<ResponseObject>> {
        return result
    }

    abstract fun createCall(): LiveData<GenericApiResponse<ResponseObject>>

}
