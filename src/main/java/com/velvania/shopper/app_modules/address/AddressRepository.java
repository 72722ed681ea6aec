/*
 * Requests take their common fields from ApiParams' default params, which are built anew on each
 * call. Address book calls go through the Rx service and are subscribed to by the caller. The
 * region lookups go through the callback service and publish through LiveDataCallback, which logs
 * failures under the operation name and the class tag. The lookups send only the parent code,
 * without the default params.
 */
package com.velvania.shopper.app_modules.address;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.velvania.shopper.ApiParams;
import com.velvania.shopper.model.data.AddressModel;
import com.velvania.shopper.model.response.ClassicResponseItem;
import com.velvania.shopper.model.response.GetAddressFieldsResponse;
import com.velvania.shopper.model.response.GetAddressesResponse;
import com.velvania.shopper.model.response.GetCitiesResponse;
import com.velvania.shopper.model.response.GetCountriesResponse;
import com.velvania.shopper.model.response.GetDistrictsResponse;
import com.velvania.shopper.model.response.GetTownsResponse;
import com.velvania.shopper.network.ApiClient;
import com.velvania.shopper.util.Logger;

import io.reactivex.Single;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Address requests. The address book calls return Singles and leave scheduling to the caller; the
 * region lookups fill the given LiveData themselves, with the response body (null when the body is
 * missing or the request failed, so observers always get an answer).
 */
public final class AddressRepository {
    private final String tag = AddressRepository.class.getSimpleName();

    public final Single<GetAddressesResponse> getAddresses() {
        return ApiClient.INSTANCE.getRxService().getAddresses(ApiParams.RequestParams.getDefaultParams());
    }

    public final Single<GetAddressFieldsResponse> getAddressFields() {
        return ApiClient.INSTANCE.getRxService().getAddressFields(ApiParams.RequestParams.getDefaultParams());
    }

    /**
     * The whole address goes as one JSON text in "data".
     */
    public final Single<ClassicResponseItem> setAddress(AddressModel address) {
        HashMap<String, Object> params = ApiParams.RequestParams.getDefaultParams();
        // By default Gson leaves null properties out of this text, so unset address fields are not
        // sent.
        params.put("data", new Gson().toJson(address));
        return ApiClient.INSTANCE.getRxService().setAddress(params);
    }

    public final Single<ClassicResponseItem> deleteAddress(String addressId) {
        // The address id goes as its own argument, beside the default params.
        return ApiClient.INSTANCE.getRxService().deleteAddress(addressId, ApiParams.RequestParams.getDefaultParams());
    }

    public final void getCountries(MutableLiveData<GetCountriesResponse> liveData) {
        // Countries need no parent code; each lower level is requested with the code picked one
        // level above.
        ApiClient.INSTANCE.getService().getCountries().enqueue(new LiveDataCallback<GetCountriesResponse>(liveData, "getCountries"));
    }

    public final void getCities(String countryCode, MutableLiveData<GetCitiesResponse> liveData) {
        ApiClient.INSTANCE.getService().getCities(countryCode).enqueue(new LiveDataCallback<GetCitiesResponse>(liveData, "getCities"));
    }

    public final void getTowns(String cityCode, MutableLiveData<GetTownsResponse> liveData) {
        ApiClient.INSTANCE.getService().getTowns(cityCode).enqueue(new LiveDataCallback<GetTownsResponse>(liveData, "getTowns"));
    }

    public final void getDistricts(String townCode, MutableLiveData<GetDistrictsResponse> liveData) {
        ApiClient.INSTANCE.getService().getDistricts(townCode).enqueue(new LiveDataCallback<GetDistrictsResponse>(liveData, "getDistricts"));
    }

    /**
     * Publishes the body of a region lookup; a failure publishes null.
     */
    private final class LiveDataCallback<T> implements Callback<T> {
        /**
         * The class is an inner class, not a static one, so it can log under the repository's tag.
         */
        private final MutableLiveData<T> liveData;
        private final String operation;

        LiveDataCallback(MutableLiveData<T> liveData, String operation) {
            this.liveData = liveData;
            this.operation = operation;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // Retrofit gives a null body for a non-2xx answer, so the status code is logged and
            // observers then receive null.
            if (!response.isSuccessful()) {
                Logger.INSTANCE.w(tag, operation + " hatalı yanıt: " + response.code());
            }
            // postValue works from any thread; if two answers are posted before the main thread
            // runs, observers see only the later one.
            liveData.postValue(response.body());
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            Logger.INSTANCE.w(tag, operation + " servis hatası: " + t.getMessage());
            // A network or parsing failure also publishes null, so a waiting screen always hears
            // back.
            liveData.postValue(null);
        }
    }
}
