/*
 * Wraps the registration request in a NetworkBoundResource, so callers observe a LiveData of
 * Resource states instead of the raw API response. login builds the request body from the mobile
 * number and the device's Android id, and hands the call to RegisterApi.
 */
package ir.velvarex.etc.network.repository

import androidx.lifecycle.LiveData
import com.google.sgom2.AppUtils
import ir.velvarex.etc.G
import ir.velvarex.etc.model.RegistrationRequest
import ir.velvarex.etc.model.RegistrationResponse
import ir.velvarex.etc.nativeData.DataLib
import ir.velvarex.etc.network.api.RegisterApi
import ir.velvarex.etc.network.utility.GenericApiResponse
import ir.velvarex.etc.network.utility.NetworkBoundResource
import ir.velvarex.etc.network.utility.Resource

class RegisterRepository constructor(
    @JvmField val registerApi: RegisterApi
) {


    fun login(mobileNumberL: String): LiveData<Resource<RegistrationResponse>> {
        return object : NetworkBoundResource<RegistrationResponse>() {
            override fun createCall(): LiveData<GenericApiResponse<RegistrationResponse>> {
                val bodyValues = RegistrationRequest(
                    mobile = mobileNumberL,
                    deviceId = AppUtils.getAndroidId(G.appContext)
                )
                // The address is the second entry returned by fetchServiceIps("registration"), so
                // that list must hold at least two items. The mobile number is sent twice: in the
                // body and in the Mobile-Key header.
                return registerApi.getResponse(
                    url = DataLib.helper.fetchServiceIps("registration")[1],
                    headerValueUserAgent = AppUtils.getUserAgent(),
                    headerValueMobileKey = mobileNumberL,
                    headerValueAppName = "ETC",
                    bodyValuesRegistrationRequest = bodyValues
                )

            }
        }.asLiveData()
    }
}
