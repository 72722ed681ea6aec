/*
 * Presenter that sends one add-to-cart request and reports the outcome to an AddCartView.
 * addToCart shows progress, builds the default API parameters plus a one-element JSON array that
 * describes the item, and enqueues the call through Retrofit. The callback hides progress. On a
 * successful body it tracks an analytics event and passes the cart count and server message to
 * onAddCartSuccess; otherwise it reports a failure message and maps the server error code to an
 * ErrorCode for showError. Transport failures only log the error and call onAddCartFailure.
 */
package com.velvania.shopper.cart.addcart;

import com.velvania.shopper.ApiParams;
import com.velvania.shopper.AppPreferences;
import com.velvania.shopper.analytics.AnalyticsTracker;
import com.velvania.shopper.model.MessageItem;
import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.model.data.AddCartData;
import com.velvania.shopper.model.response.AddToCardResponseItem;
import com.velvania.shopper.network.ApiClient;
import com.velvania.shopper.network.callback.ErrorView;
import com.velvania.shopper.network.error.ErrorCode;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Logger;
import com.velvania.shopper.util.Tool;

import kotlin.text.StringsKt;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AddCartPresenter {
    private final String tag;
    private final AddCartView view;
    public final AddCartView getView() {
      return this.view;
   }

    public AddCartPresenter(AddCartView view) {
        this.tag = AddCartPresenter.class.getSimpleName();
        this.view = view;
    }

    /**
     * Static accessor that lets the anonymous callback read the private tag for logging.
     */
    public static final String tagOf(AddCartPresenter presenter) {
        return presenter.tag;
    }

    // Bit 2 of mask set means alert falls back to its default, true.
    public static void addToCart$default(AddCartPresenter presenter, AddCartData data, boolean alert, int mask, Object handler) {
        // Only bit 2 is tested, so a mask of 2 or 3 forces alert to true, while a mask of 0 or 1
        // keeps the caller's value.
        if ((mask & 2) != 0) {
            alert = true;
        }

        presenter.addToCart(data, alert);
    }

    /**
     * Returns immediately; the result reaches the view later through the callback, which captures
     * data and alert.
     */
    public final void addToCart(AddCartData data, boolean alert) {
        // Progress is shown before the request and hidden in both onResponse and onFailure.
        this.view.showProgress();
        HashMap param;
        param = ApiParams.Companion.getDefaultParams();

        JSONObject jsonObject = new JSONObject();
        // A JSONException from these puts is only printed, so the request is still sent with
        // whatever fields were added before it.
        try {
            jsonObject.put("customer_id", AppPreferences.INSTANCE.getCustomerId());
            jsonObject.put("product_id", data.getProductId());
            jsonObject.put("variant_id", data.getVariantId());
            jsonObject.put("count", data.getCount());
            jsonObject.put("cart_index", data.getCartIndex());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The extra entry is added only when its name is not blank; a JSONException here is
        // rethrown unchecked, leaving addToCart before any request is sent.
        if (!StringsKt.isBlank(data.getExtraJsonName())) {
            try {
                jsonObject.put(data.getExtraJsonName(), data.getExtraJsonObject());
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
        }

        // The single item object is wrapped in an array under the "data" key.
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(jsonObject);

        param.put("data", jsonArray);
        param.put("new", true);
        param.put("FetchLocation", true);

        Logger.INSTANCE.d(tag, "AddtoCartService post data : " + param.toString());

        ApiClient.INSTANCE.getService().addToCart(param).enqueue(new Callback<AddToCardResponseItem>() {
            @Override
            public void onResponse(Call<AddToCardResponseItem> call, Response<AddToCardResponseItem> response) {
                AddCartPresenter.this.getView().hideProgress();
                AddToCardResponseItem responseBody = response.body();
                // Success needs both a non-null body and a true success flag; a null body, which
                // Retrofit returns for non-2xx responses, goes to the failure branch.
                if (responseBody != null && responseBody.getSuccess()) {
                    ProductItem product = data.getProduct();
                    String text;

                    // Each text field becomes an empty string when the product or that field is
                    // null, and the price falls back to Tool.addVat of 0.0 and 0.
                    AnalyticsTracker.Companion.track(
                            new AnalyticsTracker.AddToCartEvent(
                                    (product != null && (text = product.getId()) != null) ? text : "",
                                    (product != null && (text = product.getTitle()) != null) ? text : "",
                                    Tool.addVat(
                                        data.getProduct() != null ? data.getProduct().getPrice_sell() : 0.0d,
                                        data.getProduct() != null ? data.getProduct().getVat() : 0
                                    ),
                                    (product != null && (text = product.getTarget_currency()) != null) ? text : "",
                                    (product != null && (text = product.getCategory_name()) != null) ? text : "",
                                    (product != null && (text = product.getBrand()) != null) ? text : "",
                                    data.getAddedPlaceForAnalytic(),
                                    data.getCount()
                            )
                    );

                    AddCartView addCartView = AddCartPresenter.this.getView();
                    // When the response has no data block, the cart count reported to the view
                    // defaults to 1.0.
                    double cartTotalCount = responseBody.getData() != null ? responseBody.getData().getCart_total_count() : (double)1.0F;
                    List<MessageItem> messages = responseBody.getMessage();
                    // The API message is used when present; otherwise a fixed fallback text is
                    // shown.
                    String message = messages != null ? ExtensionKt.getApiMessage(messages) : null;
                    if (message == null) {
                        message = "Ba\u015far\u0131l\u0131";
                    }

                    addCartView.onAddCartSuccess(data, cartTotalCount, message, alert);
                } else {
                    String message;
                    List<MessageItem> messages = responseBody != null ? responseBody.getMessage() : null;
                    // Both a missing message list and a list with no usable message lead to the
                    // fixed failure text.
                    if (messages == null || (message = ExtensionKt.getApiMessage(messages)) == null) {
                        message = "Ba\u015far\u0131s\u0131z";
                    }

                    // The failure callback runs before showError, so the view gets the message
                    // first and then the error code.
                    AddCartPresenter.this.getView().onAddCartFailure(data, message);
                    ErrorView errorView = AddCartPresenter.this.getView();
                    List<MessageItem> errorMessages = responseBody != null ? responseBody.getMessage() : null;
                    String errorCodeName;
                    // With no error code in the messages, the name defaults to "UnknownError".
                    if (errorMessages == null || (errorCodeName = ExtensionKt.getApiErrorCode(errorMessages)) == null) {
                        errorCodeName = "UnknownError";
                    }

                    Enum errorEnum;
                    try {
                        // valueOf throws for a name with no matching constant, so any such name
                        // resolves to UnknownError; "CRE007", for example, gives ErrorCode.CRE007.
                        errorEnum = Enum.valueOf(ErrorCode.class, errorCodeName);
                    } catch (Exception e) {
                        errorEnum = Enum.valueOf(ErrorCode.class, "UnknownError");
                    }

                    ErrorCode errorCode;
                    // valueOf never returns null, so this block always yields the cast value and
                    // the null fallback below does not change it.
                    resolve: {
                        if (errorEnum != null) {
                            errorCode = (ErrorCode)errorEnum;
                            break resolve;
                        }

                        errorCode = null;
                    }

                    if (errorCode == null) {
                        errorCode = ErrorCode.UnknownError;
                    }

                    errorView.showError(errorCode);
                    Logger.INSTANCE.w(AddCartPresenter.tagOf(AddCartPresenter.this), message);
                }

            }

            @Override
            public void onFailure(Call<AddToCardResponseItem> call, Throwable t) {
                String text;
                AddCartPresenter.this.getView().hideProgress();
                // The log uses the throwable's message or an English fallback, while the view gets
                // the same message or a separate fixed fallback.
                if (t == null || (text = t.getMessage()) == null) {
                    text = "Add Cart Interactor failed.";
                }

                Logger.INSTANCE.w(AddCartPresenter.tagOf(AddCartPresenter.this), text);
                if (t == null || (text = t.getMessage()) == null) {
                    text = "Ekleme i\u015flemi ba\u015far\u0131s\u0131z";
                }

                AddCartPresenter.this.getView().onAddCartFailure(data, text);
            }
        });
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
