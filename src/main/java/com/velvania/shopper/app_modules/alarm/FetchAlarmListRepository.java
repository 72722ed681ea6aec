/*
 * Requests the user's alarm list of one type from the API and posts the result into the caller's
 * LiveData as a FetchAlarmListResponseItem. fetchAlarmList builds the request map from the default
 * parameters plus fixed filters and enqueues the call, so it returns at once. The Retrofit
 * callback later posts exactly one value for each outcome: success with the server's data, server
 * refusal, HTTP error status, or transport failure. Only the success value carries list data; the
 * others carry just a failed state and a message.
 */
package com.velvania.shopper.app_modules.alarm;

import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.ApiParams;
import com.velvania.shopper.model.ResponseStates;
import com.velvania.shopper.model.response.FetchAlarmListResponseItem;
import com.velvania.shopper.network.ApiClient;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Logger;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FetchAlarmListRepository {

    private final String tag;

    public FetchAlarmListRepository() {
        tag = FetchAlarmListRepository.class.getSimpleName();
    }

    public final void fetchAlarmList(final MutableLiveData<FetchAlarmListResponseItem> responseData, String alarmType) {

        final HashMap<String, Object> map = ApiParams.RequestParams.getDefaultParams();
        // The caller's alarm type, for example "Price" from AlarmViewModel, selects which alarms
        // the server returns.
        map.put("AlarmType", alarmType);
        // These fixed filters ask for product details, current alarms only, and newest records
        // first by RecordTime.
        map.put("FetchProductData", true);
        map.put("OnlyCurrentTime", true);
        map.put("orderby", "RecordTime DESC");

        ApiClient.INSTANCE.getService().getAlarmList(map)
                .enqueue(new Callback<FetchAlarmListResponseItem>() {
                    @Override
                    public void onResponse(Call<FetchAlarmListResponseItem> call, Response<FetchAlarmListResponseItem> response) {

                        FetchAlarmListResponseItem states = new FetchAlarmListResponseItem();
                        if(response.isSuccessful()) {
                            // A null body or a success flag that is not exactly TRUE falls to the
                            // failure branch.
                            if(response.body() != null && Boolean.TRUE.equals(response.body().getSuccess())) {
                                states.setResponseState(ResponseStates.success);
                                states.setResponseMessage(ExtensionKt.getApiMessage(response.body().getMessage()));
                                // Data is copied only here, so failure values leave data unset.
                                states.setData(response.body().getData());
                                responseData.postValue(states);
                            } else {
                                states.setResponseState(ResponseStates.failed);
                                // The body may be null on this branch, so the message source is
                                // guarded.
                                states.setResponseMessage(ExtensionKt.getApiMessage(response.body() != null ? response.body().getMessage() : null));
                                Logger.INSTANCE.w(tag, states.getResponseMessage());
                                responseData.postValue(states);
                            }
                        } else {
                            states.setResponseState(ResponseStates.failed);
                            // Non-2xx HTTP status: the body is not inspected, and a fixed message
                            // is reported.
                            states.setResponseMessage("Response false");
                            Logger.INSTANCE.w(tag, states.getResponseMessage());
                            responseData.postValue(states);
                        }

                    }

                    @Override
                    public void onFailure(Call<FetchAlarmListResponseItem> call, Throwable t) {

                        FetchAlarmListResponseItem states = new FetchAlarmListResponseItem();
                        // Substitutes "" for a null exception message before logging and posting.
                        states.setResponseMessage(t.getMessage() != null ? t.getMessage() : "");
                        states.setResponseState(ResponseStates.failed);
                        Logger.INSTANCE.w(tag, states.getResponseMessage());
                        responseData.postValue(states);
                    }
                });
    }
}
