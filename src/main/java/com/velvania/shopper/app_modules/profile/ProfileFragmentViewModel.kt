package com.velvania.shopper.app_modules.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velvania.shopper.model.ProfileItem
import com.velvania.shopper.model.data.CountryModel
import com.velvania.shopper.model.response.GetCountriesResponse
import com.velvania.shopper.network.ApiClient
import com.velvania.shopper.util.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the My Account menu rows (filled by ProfileFragment) and the delivery countries loaded
 * from the server.
 */
class ProfileFragmentViewModel : ViewModel() {

    private val tag = "ProfileFragmentViewModel"

    /**
     * The rows stay in this list across configuration changes; the fragment fills it.
     */
    val items: MutableList<ProfileItem> = mutableListOf()

    /**
     * Set once per init(); a failed or empty answer sets an empty list.
     */
    val countries = MutableLiveData<List<CountryModel?>>()

    fun init() {
        ApiClient.INSTANCE.service.getCountries().enqueue(object : Callback<GetCountriesResponse> {
            override fun onResponse(call: Call<GetCountriesResponse>, response: Response<GetCountriesResponse>) {
                val body = response.body()
                // An unsuccessful answer is only logged; any data its body carries is still
                // posted.
                if (body?.success != true) {
                    Logger.w(tag, "ülkeler çekilemedi: " + response.code())
                }
                // A null body or null data posts an empty list, so observers always get a value
                // for each init().
                countries.postValue(body?.data ?: emptyList())
            }

            override fun onFailure(call: Call<GetCountriesResponse>, t: Throwable) {
                Logger.w(tag, "ülkeler servis hatası: " + t.message)
                // A transport failure also posts an empty list rather than leaving countries
                // unset.
                countries.postValue(emptyList())
            }
        })
    }
}
