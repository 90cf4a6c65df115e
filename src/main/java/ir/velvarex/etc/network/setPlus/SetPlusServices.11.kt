package ir.velvarex.etc.network.setPlus

import android.content.Context
import com.google.sgom2.AppLogger
import com.google.sgom2.AppUtils
import ir.velvarex.etc.R
import ir.velvarex.etc.model.setPlus.BctsCardDestinationCreateRequest
import ir.velvarex.etc.model.setPlus.BctsCardDestinationCreateResponse
import ir.velvarex.etc.model.setPlus.BctsCardDestinationDeleteResponse
import ir.velvarex.etc.model.setPlus.BctsCardDestinationUpdateRequest
import ir.velvarex.etc.model.setPlus.BctsCardDestinationUpdateResponse
import ir.velvarex.etc.model.setPlus.BctsCardOriginCreateRequest
import ir.velvarex.etc.model.setPlus.BctsCardOriginCreateResponse
import ir.velvarex.etc.model.setPlus.BctsCardOriginDeleteResponse
import ir.velvarex.etc.model.setPlus.BctsCardOriginGetListResponse
import ir.velvarex.etc.model.setPlus.BctsCardOriginUpdateRequest
import ir.velvarex.etc.model.setPlus.BctsCardOriginUpdateResponse
import ir.velvarex.etc.model.setPlus.MacsDynamicMenuGetAllResponse
import ir.velvarex.etc.model.setPlus.UidsSignatureContractResponse
import ir.velvarex.etc.model.setPlus.UidsSignatureContractSignRequest
import ir.velvarex.etc.model.setPlus.UidsSignatureContractSignResponse
import ir.velvarex.etc.nativeData.NewDataLib
import retrofit2.Response

/**
 * execute() below blocks the calling thread until the server answers or the call fails, so this
 * and every function in this file must be called off the Android main thread.
 */
fun callUidsSignatureContract(
    context: Context,
    nationalCode: String
): Response<UidsSignatureContractResponse> {
    // The string resource passed to callApi is specific to this endpoint, so adding an endpoint
    // means adding its own resource entry, or the code will not compile.
    return callApi<UidsSignatureContractResponse>(R.string.invalidServerResponseForUidsSignatureContract) {
        // create retrofit instance and api interface
        val url = NewDataLib.get("setPlusUrl")
        val hostName = NewDataLib.get("setPlusHostName")
        // The base address and host name are read from NewDataLib on every call, and a new
        // Retrofit instance and API proxy are built each time, so nothing is reused between calls.
        val retrofit = RetrofitUtil.create2(context, url, hostName)
        val api = retrofit.create(UidsSignatureContractApi::class.java)
        // log
        val key = "uidsSignatureContract"
        // The key string is the only link between this function and its path, so changing it
        // changes which path is requested.
        val methodPath = NewDataLib.getServicePath(key)
        // The address and request are logged before execute(), so they still appear in the log
        // when the call throws.
        AppLogger.debug(AppUtils.getString(R.string.serverAddress) + url + methodPath)
        AppLogger.debug(AppUtils.getString(R.string.request) + "$nationalCode")
        // call api
        val response = api.getResponse(methodPath, nationalCode = nationalCode).execute()
        // log response
        AppLogger.debug(AppUtils.getString(R.string.response) + "$response")
        // body() is null for a non-2xx response, so this line then logs "null". Retrofit has
        // already converted the body during execute(), so reading it here leaves it available to
        // the caller.
        AppLogger.debug(AppUtils.getString(R.string.responseBody) + "${response.body()}")
        // return@callApi returns from the lambda, not from callUidsSignatureContract; the caller
        // receives whatever callApi returns.
        return@callApi response
    }
}

/**
 * Follows the same steps as callUidsSignatureContract. The request object is passed to getResponse
 * unchanged.
 */
fun callUidsSignatureContractSign(
    context: Context,
    request: UidsSignatureContractSignRequest
): Response<UidsSignatureContractSignResponse> {
    return callApi<UidsSignatureContractSignResponse>(R.string.invalidServerResponseForUidsSignatureContractSign) {
        // create retrofit instance and api interface
        val url = NewDataLib.get("setPlusUrl")
        val hostName = NewDataLib.get("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostName)
        val api = retrofit.create(UidsSignatureContractSignApi::class.java)
        // log
        val key = "uidsSignatureContractSign"
        val methodPath = NewDataLib.getServicePath(key)
        AppLogger.debug(AppUtils.getString(R.string.serverAddress) + url + methodPath)
        // The request is logged through its toString(), so what appears depends on the model
        // class.
        AppLogger.debug(AppUtils.getString(R.string.request) + "$request")
        // call api
        val response = api.getResponse(methodPath, request = request).execute()
        // log response
        AppLogger.debug(AppUtils.getString(R.string.response) + "$response")
        AppLogger.debug(AppUtils.getString(R.string.responseBody) + "${response.body()}")
        return@callApi response
    }
}

/**
 * This endpoint takes no arguments besides the context, so only the address is logged before the
 * call.
 */
fun callMacsDynamicMenuGetAll(context: Context): Response<MacsDynamicMenuGetAllResponse> {
    return callApi<MacsDynamicMenuGetAllResponse>(R.string.invalidServerResponseForMacsDynamicMenuGetAll) {
        // create retrofit instance and api interface
        val url = NewDataLib.get("setPlusUrl")
        val hostName = NewDataLib.get("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostName)
        val api = retrofit.create(MacsDynamicMenuGetAllApi::class.java)
        // log
        val key = "macsDynamicMenuGetAll"
        val methodPath = NewDataLib.getServicePath(key)
        AppLogger.debug(AppUtils.getString(R.string.serverAddress) + url + methodPath)
        // call api
        val response = api.getResponse(methodPath).execute()
        // log response
        AppLogger.debug(AppUtils.getString(R.string.response) + "$response")
        AppLogger.debug(AppUtils.getString(R.string.responseBody) + "${response.body()}")
        return@callApi response
    }
}

fun callBctsCardOriginCreate(
    context: Context,
    request: BctsCardOriginCreateRequest
): Response<BctsCardOriginCreateResponse> {
    // Same steps as the functions above; only the API interface, key and resource differ.
    return callApi<BctsCardOriginCreateResponse>(R.string.invalidServerResponseForBctsCardOriginCreate) {
        // create retrofit instance and api interface
        val url = NewDataLib.get("setPlusUrl")
        val hostName = NewDataLib.get("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostName)
        val api = retrofit.create(BctsCardOriginCreateApi::class.java)
        // log
        val key = "bctsCardOriginCreate"
        val methodPath = NewDataLib.getServicePath(key)
        AppLogger.debug(AppUtils.getString(R.string.serverAddress) + url + methodPath)
        AppLogger.debug(AppUtils.getString(R.string.request) + "$request")
        // call api
        val response = api.getResponse(methodPath, request = request).execute()
        // log response
        AppLogger.debug(AppUtils.getString(R.string.response) + "$response")
        AppLogger.debug(AppUtils.getString(R.string.responseBody) + "${response.body()}")
        return@callApi response
    }
}

fun callBctsCardOriginUpdate(
    context: Context,
    request: BctsCardOriginUpdateRequest
): Response<BctsCardOriginUpdateResponse> {
    return callApi<BctsCardOriginUpdateResponse>(R.string.invalidServerResponseForBctsCardOriginUpdate) {
        // create retrofit instance and api interface
        val url = NewDataLib.get("setPlusUrl")
        val hostName = NewDataLib.get("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostName)
        val api = retrofit.create(BctsCardOriginUpdateApi::class.java)
        // log
        val key = "bctsCardOriginUpdate"
        val methodPath = NewDataLib.getServicePath(key)
        AppLogger.debug(AppUtils.getString(R.string.serverAddress) + url + methodPath)
        AppLogger.debug(AppUtils.getString(R.string.request) + "$request")
        // call api
        val response = api.getResponse(methodPath, request = request).execute()
        // log response
        AppLogger.debug(AppUtils.getString(R.string.response) + "$response")
        AppLogger.debug(AppUtils.getString(R.string.responseBody) + "${response.body()}")
        return@callApi response
    }
}

/**
 * The id is forwarded as given; nothing here checks its range, so zero or negative ids reach the
 * server unchanged.
 */
fun callBctsCardOriginDelete(context: Context, id: Int): Response<BctsCardOriginDeleteResponse> {
    return callApi<BctsCardOriginDeleteResponse>(R.string.invalidServerResponseForBctsCardOriginDelete) {
        // create retrofit instance and api interface
        val url = NewDataLib.get("setPlusUrl")
        val hostName = NewDataLib.get("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostName)
        val api = retrofit.create(BctsCardOriginDeleteApi::class.java)
        // log
        val key = "bctsCardOriginDelete"
        val methodPath = NewDataLib.getServicePath(key)
        AppLogger.debug(AppUtils.getString(R.string.serverAddress) + url + methodPath)
        AppLogger.debug(AppUtils.getString(R.string.request) + "$id")
        // call api
        val response = api.getResponse(methodPath, id = id).execute()
        // log response
        AppLogger.debug(AppUtils.getString(R.string.response) + "$response")
        AppLogger.debug(AppUtils.getString(R.string.responseBody) + "${response.body()}")
        return@callApi response
    }
}

/**
 * The page and count values are forwarded without checks. The log shows them as "page, count", for
 * example "2, 20".
 */
fun callBctsCardOriginGetList(
    context: Context,
    page: Int,
    count: Int
): Response<BctsCardOriginGetListResponse> {
    return callApi<BctsCardOriginGetListResponse>(R.string.invalidServerResponseForBctsCardOriginGetList) {
        // create retrofit instance and api interface
        val url = NewDataLib.get("setPlusUrl")
        val hostName = NewDataLib.get("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostName)
        val api = retrofit.create(BctsCardOriginGetListApi::class.java)
        // log
        val key = "bctsCardOriginGetList"
        val methodPath = NewDataLib.getServicePath(key)
        AppLogger.debug(AppUtils.getString(R.string.serverAddress) + url + methodPath)
        // Both values go into one log line separated by a comma, so each value is only told apart
        // by its position.
        AppLogger.debug(AppUtils.getString(R.string.request) + "$page, $count")
        // call api
        val response = api.getResponse(methodPath, page = page, count = count).execute()
        // log response
        AppLogger.debug(AppUtils.getString(R.string.response) + "$response")
        AppLogger.debug(AppUtils.getString(R.string.responseBody) + "${response.body()}")
        return@callApi response
    }
}

fun callBctsCardDestinationCreate(
    context: Context,
    request: BctsCardDestinationCreateRequest
): Response<BctsCardDestinationCreateResponse> {
    // Same steps as callBctsCardOriginCreate, with the destination interface, key and resource.
    return callApi<BctsCardDestinationCreateResponse>(R.string.invalidServerResponseForBctsCardDestinationCreate) {
        // create retrofit instance and api interface
        val url = NewDataLib.get("setPlusUrl")
        val hostName = NewDataLib.get("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostName)
        val api = retrofit.create(BctsCardDestinationCreateApi::class.java)
        // log
        val key = "bctsCardDestinationCreate"
        val methodPath = NewDataLib.getServicePath(key)
        AppLogger.debug(AppUtils.getString(R.string.serverAddress) + url + methodPath)
        AppLogger.debug(AppUtils.getString(R.string.request) + "$request")
        // call api
        val response = api.getResponse(methodPath, request = request).execute()
        // log response
        AppLogger.debug(AppUtils.getString(R.string.response) + "$response")
        AppLogger.debug(AppUtils.getString(R.string.responseBody) + "${response.body()}")
        return@callApi response
    }
}

fun callBctsCardDestinationUpdate(
    context: Context,
    request: BctsCardDestinationUpdateRequest
): Response<BctsCardDestinationUpdateResponse> {
    return callApi<BctsCardDestinationUpdateResponse>(R.string.invalidServerResponseForBctsCardDestinationUpdate) {
        // create retrofit instance and api interface
        val url = NewDataLib.get("setPlusUrl")
        val hostName = NewDataLib.get("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostName)
        val api = retrofit.create(BctsCardDestinationUpdateApi::class.java)
        // log
        val key = "bctsCardDestinationUpdate"
        val methodPath = NewDataLib.getServicePath(key)
        AppLogger.debug(AppUtils.getString(R.string.serverAddress) + url + methodPath)
        AppLogger.debug(AppUtils.getString(R.string.request) + "$request")
        // call api
        val response = api.getResponse(methodPath, request = request).execute()
        // log response
        AppLogger.debug(AppUtils.getString(R.string.response) + "$response")
        AppLogger.debug(AppUtils.getString(R.string.responseBody) + "${response.body()}")
        return@callApi response
    }
}

/**
 * As in callBctsCardOriginDelete, the id is neither checked nor changed before it is sent.
 */
fun callBctsCardDestinationDelete(
    context: Context,
    id: Int
): Response<BctsCardDestinationDeleteResponse> {
    return callApi<BctsCardDestinationDeleteResponse>(R.string.invalidServerResponseForBctsCardDestinationDelete) {
        // create retrofit instance and api interface
        val url = NewDataLib.get("setPlusUrl")
        val hostName = NewDataLib.get("setPlusHostName")
        val retrofit = RetrofitUtil.create2(context, url, hostName)
        val api = retrofit.create(BctsCardDestinationDeleteApi::class.java)
        // log
        val key = "bctsCardDestinationDelete"
        val methodPath = NewDataLib.getServicePath(key)
        AppLogger.debug(AppUtils.getString(R.string.serverAddress) + url + methodPath)
        AppLogger.debug(AppUtils.getString(R.string.request) + "$id")
        // call api
        val response = api.getResponse(methodPath, id = id).execute()
        // log response
        AppLogger.debug(AppUtils.getString(R.string.response) + "$response")
        // A null body here means a non-2xx response or an empty converted body. The status is in
        // the response line logged just above.
        AppLogger.debug(AppUtils.getString(R.string.responseBody) + "${response.body()}")
        return@callApi response
    }
}
