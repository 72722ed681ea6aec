package com.velvania.shopper.app_modules.order;

import androidx.lifecycle.p;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velvania.shopper.RequestParams;
import com.velvania.shopper.model.ResponseStates;
import com.velvania.shopper.model.data.OrderReturnModel;
import com.velvania.shopper.model.response.ClassicResponseItem;
import com.velvania.shopper.model.response.GetOrderReturnResponse;
import com.velvania.shopper.network.ApiClient;
import com.velvania.shopper.network.rx.ApiService;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Logger;

import g.d.u;

import i.z.d.j_2;

import java.util.ArrayList;
import java.util.HashMap;

import n.r;

public final class OrderRepository {

    private final String className;

    public OrderRepository() {
        className = OrderRepository.this.getClass().getSimpleName();
    }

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
            final p<ClassicResponseItem> liveData) {

        JsonArray data = buildRequestBody(orderCode, cargoCode, cargoTrackingCode);

        // Base params are fetched fresh per call, so adding "data" here does not leak into other
        // requests.
        HashMap<String, Object> f = RequestParams.Companion.getBaseParams();
        f.put("data", data);

        Logger.INSTANCE.d(
                className,
                "reguest data : " + data);

        ApiClient.INSTANCE.getService()
                .updateOrderCargo(f)
                .R0(new n.d_2<ClassicResponseItem>() {

                    // One response object per call; both callbacks fill the same instance before
                    // posting it.
                    private final ClassicResponseItem responseItem = new ClassicResponseItem();

                    @Override
                    public void a(n.b_2<ClassicResponseItem> call, r<ClassicResponseItem> response) {
                        // Success only when the body exists and its success flag equals true; a
                        // missing body or a null flag counts as failed.
                        responseItem.setResponseState(j_2.b(response.a() != null ? response.a().getSuccess() : null, true) ?
                                ResponseStates.success
                                : ResponseStates.failed);
                        responseItem.setResponseMessage(ExtensionKt.getApiMessage(response.a() != null ?
                                response.a().getMessage() : null));
                        // Uses l (post) rather than j, so this may be called off the main thread.
                        liveData.l(responseItem);
                    }

                    @Override
                    public void b(n.b_2<ClassicResponseItem> call, Throwable t) {
                        Logger.INSTANCE.c(className, "response onFailure -> " + t.getLocalizedMessage());
                        responseItem.setResponseState(ResponseStates.failed);
                        String message = t.getLocalizedMessage();
                        // A throwable without a message yields an empty message rather than null.
                        if (message == null) message = "";
                        responseItem.setResponseMessage(message);
                        liveData.l(responseItem);
                    }
                });
    }

    public final u<GetOrderReturnResponse> getOrderReturn(String orderId) {
        HashMap<String, Object> f = RequestParams.Companion.getBaseParams();
        return ApiService.getApi().getOrderReturn(orderId, f);
    }

    public final u<ClassicResponseItem> setOrderReturn(OrderReturnModel data) {
        HashMap<String, Object> f = RequestParams.Companion.getBaseParams();

        // The server takes a list, so the single return model is wrapped in a one-element array
        // before serialization.
        ArrayList<OrderReturnModel> orderReturns = new ArrayList<>();
        orderReturns.add(data);

        // Unlike submitCargoInfo, "data" is sent as a JSON string produced by Gson, not as a
        // JsonArray object.
        String jsonArray = new Gson().toJson(orderReturns);
        f.put("data", jsonArray);

        return ApiService.getApi().setOrderReturn(f);
    }
}
