/*
 * Builds and sends the order API requests, each starting from ApiParams' default params map with
 * its own entries added. Cargo info goes through a callback-based Retrofit call whose outcome is
 * posted into a caller-supplied MutableLiveData. Order-return fetch and submit instead return
 * RxJava Singles from the Rx service for the caller to subscribe to. Submitted records go under
 * "data", wrapped in a one-element array.
 */
package com.velvania.shopper.app_modules.order;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velvania.shopper.ApiParams;
import com.velvania.shopper.model.ResponseStates;
import com.velvania.shopper.model.data.OrderReturnModel;
import com.velvania.shopper.model.response.ClassicResponseItem;
import com.velvania.shopper.model.response.GetOrderReturnResponse;
import com.velvania.shopper.network.ApiClient;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Logger;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OrderRepository {

    /**
     * Simple class name, used as the log tag in the cargo callbacks.
     */
    private final String className;

    public OrderRepository() {
        className = OrderRepository.this.getClass().getSimpleName();
    }

    /**
     * Wraps the three codes in one JSON object inside a single-element array, e.g. ("A1", "X",
     * "T9") gives [{"OrderCode":"A1","CargoCode":"X","CargoTrackingCode":"T9"}].
     */
    private JsonArray buildRequestBody(String orderCode, String cargoCode, String cargoTrackingCode) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("OrderCode", orderCode);
        jsonObject.addProperty("CargoCode", cargoCode);
        jsonObject.addProperty("CargoTrackingCode", cargoTrackingCode);
        JsonArray data = new JsonArray();
        data.add(jsonObject);
        return data;
    }

    public final void submitCargoInfo(
            final String orderCode,
            final String cargoCode,
            final String cargoTrackingCode,
            final MutableLiveData<ClassicResponseItem> liveData) {

        JsonArray data = buildRequestBody(orderCode, cargoCode, cargoTrackingCode);

        HashMap<String, Object> params = ApiParams.RequestParams.getDefaultParams();
        // The JsonArray object itself is put in the map, whereas setOrderReturn stores a
        // Gson-produced string under the same key.
        params.put("data", data);

        Logger.INSTANCE.d(
                className,
                "reguest data : " + data);

        ApiClient.INSTANCE.getService()
                .updateOrderCargo(params)
                .enqueue(new Callback<ClassicResponseItem>() {

                    // One result item per request, filled by whichever callback runs and then
                    // posted.
                    private final ClassicResponseItem responseItem = new ClassicResponseItem();

                    @Override
                    public void onResponse(Call<ClassicResponseItem> call, Response<ClassicResponseItem> response) {
                        // Success only when a body exists and its success flag equals true; a
                        // missing body or a null or false flag gives failed.
                        responseItem.setResponseState(Intrinsics.areEqual(response.body() != null ? response.body().getSuccess() : null, true) ?
                                ResponseStates.success
                                : ResponseStates.failed);
                        responseItem.setResponseMessage(ExtensionKt.getApiMessage(response.body() != null ?
                                response.body().getMessage() : null));
                        // Uses postValue rather than setValue, so this may be called off the main
                        // thread.
                        liveData.postValue(responseItem);
                    }

                    @Override
                    public void onFailure(Call<ClassicResponseItem> call, Throwable t) {
                        Logger.INSTANCE.w(className, "response onFailure -> " + t.getLocalizedMessage());
                        responseItem.setResponseState(ResponseStates.failed);
                        // A throwable without a localized message yields an empty response
                        // message.
                        String message = t.getLocalizedMessage();
                        if (message == null) message = "";
                        responseItem.setResponseMessage(message);
                        liveData.postValue(responseItem);
                    }
                });
    }

    public final Single<GetOrderReturnResponse> getOrderReturn(String orderId) {
        HashMap<String, Object> params = ApiParams.RequestParams.getDefaultParams();
        // The order id is passed to the service as its own argument beside the default params; no
        // request is made until the returned Single is subscribed.
        return ApiClient.INSTANCE.getRxService().getOrderReturn(orderId, params);
    }

    public final Single<ClassicResponseItem> setOrderReturn(OrderReturnModel data) {
        HashMap<String, Object> params = ApiParams.RequestParams.getDefaultParams();

        ArrayList<OrderReturnModel> orderReturns = new ArrayList<>();
        orderReturns.add(data);

        // Gson turns the one-element list into a JSON array string, e.g. "[{...}]", which is
        // stored under "data".
        String jsonArray = new Gson().toJson(orderReturns);
        params.put("data", jsonArray);

        return ApiClient.INSTANCE.getRxService().setOrderReturn(params);
    }
}
