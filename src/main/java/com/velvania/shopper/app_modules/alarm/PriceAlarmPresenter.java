/*
 * Creates a price alarm for a product and reports the result to an AlarmView. addPriceAlarm shows
 * a progress indicator, sends the alarm settings merged into the default request parameters, and
 * enqueues the call. The callback then calls exactly one of showSuccess or showError and hides the
 * progress indicator in both onResponse and onFailure. The message shown is the server's text when
 * one is present, otherwise an empty string.
 */
package com.velvania.shopper.app_modules.alarm;

import com.velvania.shopper.ApiParams;
import com.velvania.shopper.model.response.ClassicResponseItem;
import com.velvania.shopper.network.ApiClient;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Logger;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PriceAlarmPresenter {

    private final AlarmView view;
    private final String tag;

    public PriceAlarmPresenter(AlarmView view) {
        this.view = view;
        tag = PriceAlarmPresenter.class.getSimpleName();
    }

    public final void addPriceAlarm(String ProductId, int AlarmDay, String VatIncluded, String Currency, double CurrentPrice, double AlarmPrice) {
        // Paired with hideProgress in both callbacks, so the indicator is cleared however the call
        // ends.
        view.showProgress();
        final HashMap<String, Object> map = ApiParams.RequestParams.getDefaultParams();
        map.put("AlarmType", "Price");
        map.put("ProductId", ProductId);
        map.put("AlarmDay", AlarmDay);
        map.put("VatIncluded", VatIncluded);
        map.put("Currency", Currency);
        map.put("CurrentPrice", CurrentPrice);
        map.put("AlarmPrice", AlarmPrice);

        Call<ClassicResponseItem> call = ApiClient.INSTANCE.getService().addAlarm(map);
        // Logs the full parameter map before the request is sent.
        Logger.INSTANCE.d(tag, "price alarm listesine ekleniyor. gönderilen değerler  : " + map);
        call.enqueue(new Callback<ClassicResponseItem>() {
            @Override
            public void onResponse(Call<ClassicResponseItem> call, Response<ClassicResponseItem> response) {
                String resultMessage = "";
                // A missing response, non-2xx status or empty body all end in showError with an
                // empty message.
                if(response == null || !response.isSuccessful() || response.body() == null) {
                    view.showError("");
                } else {
                    // The server message is used only when the first message entry exists and has
                    // non-empty text; otherwise resultMessage stays "".
                    if(response.body().getMessage() != null && !response.body().getMessage().isEmpty() && response.body().getMessage().get(0) != null && response.body().getMessage().get(0).getText() != null && !response.body().getMessage().get(0).getText().isEmpty()) {
                        String msg = ExtensionKt.getApiMessage(response.body().getMessage());
                        resultMessage = msg != null ? msg : "";
                    }

                    // The alarm counts as created only when success is exactly TRUE; null or false
                    // goes to showError, still with any server message.
                    if(Boolean.TRUE.equals(response.body().getSuccess())) {
                        view.showSuccess(resultMessage);
                    } else {
                        view.showError( resultMessage);
                    }
                }
                // Runs after either branch above, so progress is hidden on every response.
                view.hideProgress();
            }

            @Override
            public void onFailure(Call<ClassicResponseItem> call, Throwable t) {
                view.hideProgress();
                // t is checked for null, so the log shows "null" rather than throwing.
                Logger.INSTANCE.w(tag, "servis verileri çekilemedi failure:    " + (t != null ? t.getMessage() : null));
                view.showError("");
            }
        });
    }

    public final AlarmView getView() {
        return view;
    }

}
