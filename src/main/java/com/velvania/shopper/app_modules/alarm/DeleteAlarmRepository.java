/*
 * Sends a delete request for one alarm through the shared API service and turns the outcome into a
 * ClassicResponseItem posted to the caller's LiveData. The call is enqueued, so deleteAlarm
 * returns at once and the result arrives later in a Retrofit callback. postValue is used, so
 * posting does not depend on which thread runs the callback. Each path (server success, server
 * refusal, HTTP error status, transport failure) posts exactly one value, always with a response
 * state and a message.
 */
package com.velvania.shopper.app_modules.alarm;

import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.ApiParams;
import com.velvania.shopper.model.ResponseStates;
import com.velvania.shopper.model.response.ClassicResponseItem;
import com.velvania.shopper.network.ApiClient;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Logger;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DeleteAlarmRepository {

    private final String tag;

    public DeleteAlarmRepository() {
        tag = DeleteAlarmRepository.class.getSimpleName();
    }

    /**
     * The alarm id is passed as its own argument, and the request map carries only the default
     * parameters.
     */
    public final void deleteAlarm(String alarmId, final MutableLiveData<ClassicResponseItem> responseData) {
        final HashMap<String, Object> map = ApiParams.RequestParams.getDefaultParams();
        ApiClient.INSTANCE.getService().deleteAlarm(alarmId, map).enqueue(new Callback<ClassicResponseItem>() {
            @Override
            public void onResponse(Call<ClassicResponseItem> call, Response<ClassicResponseItem> response) {

                ClassicResponseItem states = new ClassicResponseItem();
                if(response.isSuccessful()) {
                    // A 2xx status is not enough: the body must exist and its success flag must be
                    // exactly TRUE, so a null flag counts as failure.
                    if(response.body() != null && Boolean.TRUE.equals(response.body().getSuccess())) {
                        states.setResponseState(ResponseStates.success);
                        states.setResponseMessage(ExtensionKt.getApiMessage(response.body().getMessage()));
                        responseData.postValue(states);
                    } else {
                        states.setResponseState(ResponseStates.failed);
                        // The body may be null on this branch, so null is handed to getApiMessage
                        // instead of dereferencing the body.
                        states.setResponseMessage(ExtensionKt.getApiMessage(response.body() != null ? response.body().getMessage() : null));
                        Logger.INSTANCE.w(tag, states.getResponseMessage());
                        responseData.postValue(states);
                    }
                } else {
                    // Non-2xx status: the body is not read, and a fixed message is posted instead.
                    states.setResponseState(ResponseStates.failed);
                    states.setResponseMessage("Response false");
                    Logger.INSTANCE.w(tag, states.getResponseMessage());
                    responseData.postValue(states);
                }
            }

            @Override
            public void onFailure(Call<ClassicResponseItem> call, Throwable t) {

                ClassicResponseItem states = new ClassicResponseItem();
                // A null exception message becomes "", so observers get a non-null message on this
                // path.
                states.setResponseMessage(t.getMessage() != null ? t.getMessage() : "");
                states.setResponseState(ResponseStates.failed);
                Logger.INSTANCE.w(tag, states.getResponseMessage());
                responseData.postValue(states);
            }
        });
    }
}
