/*
 * Creates a stock alarm for a product or sub-product and reports the result to a StockAlarmView.
 * addStockAlarm merges fixed stock-alarm settings into the default request parameters and enqueues
 * the call, so it returns before any result arrives. The callback calls exactly one of showSuccess
 * or showError. It uses the server's message text when present, otherwise "". No progress
 * indicator is driven here.
 */
package com.velvania.shopper.app_modules.alarm;

import com.velvania.shopper.ApiParams;
import com.velvania.shopper.model.data.AddAlarmData;
import com.velvania.shopper.model.response.ClassicResponseItem;
import com.velvania.shopper.network.ApiClient;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Logger;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StockAlarmPresenter {


    private final StockAlarmView view;
    private final String tag;

    public StockAlarmPresenter (StockAlarmView view){
        this.view = view;
        tag = StockAlarmPresenter.class.getSimpleName();
    }

    /**
     * item must be non-null, because its product id is read without a check.
     */
    public final void addStockAlarm (AddAlarmData item) {


        final HashMap<String, Object> map = ApiParams.RequestParams.getDefaultParams();
        map.put("ProductId", item.getProductId());
        String subProductId = item.getSubProductId();
        // A null sub-product id is sent as "".
        map.put("SubProductId", subProductId != null ? subProductId : "");
        map.put("AlarmType", "Stock");
        // Every stock alarm is sent with a fixed 180-day lifetime and a stock limit of 1.
        map.put("AlarmDay", 180);
        map.put("StockLimit",1);


        ApiClient.INSTANCE.getService().addAlarm(map)
            .enqueue(new Callback<ClassicResponseItem>() {
            @Override
            public void onResponse(Call<ClassicResponseItem> call, Response<ClassicResponseItem> response) {

                String resultMessage = "";
                // A null response, non-2xx status or null body ends in showError with an empty
                // message.
                if(response == null || !response.isSuccessful() || response.body() == null) {
                    view.showError("");
                } else {
                    // The server message is read only when the first entry exists and has
                    // non-empty text; otherwise the empty default is shown.
                    if(response.body().getMessage() != null && !response.body().getMessage().isEmpty() && response.body().getMessage().get(0) != null && response.body().getMessage().get(0).getText() != null && !response.body().getMessage().get(0).getText().isEmpty()) {
                        String msg = ExtensionKt.getApiMessage(response.body().getMessage());
                        resultMessage = msg != null ? msg : "";
                    }

                    // Success requires the flag to be exactly TRUE; false or null shows the error
                    // with any server message.
                    if(Boolean.TRUE.equals(response.body().getSuccess())) {
                        view.showSuccess(resultMessage);
                    } else {
                        view.showError( resultMessage);
                    }
                }

            }

            @Override
            public void onFailure(Call<ClassicResponseItem> call, Throwable t) {
                // Logs the failure, printing "null" when t or its message is absent, then reports
                // an empty error.
                Logger.INSTANCE.w(tag, "stock alarm failure:    " + (t != null ? t.getMessage() : null));
                view.showError("");
            }
        });


    }

    public final StockAlarmView getView() {
        return view;
    }

}
