/*
 * Loads one product's detail for the product-detail screen and turns each outcome of the request
 * into exactly one call on ProductDetailView. fetchProduct shows loading and enqueues an
 * asynchronous request. The callback then chooses among showProduct, showProductNotFound,
 * showMessage and showError, and ends every path with hideLoading. An HTTP error becomes showError
 * with the status message. A 2xx body that reports failure becomes showMessage with the API's
 * text. A success with no first product becomes showProductNotFound. Favorite and cart actions are
 * forwarded to a new single-purpose presenter bound to the same view on each call.
 */
package com.velvania.shopper.app_modules.product_detail;

import com.velvania.shopper.ApiParams;
import com.velvania.shopper.app_modules.favorite.AddFavoritePresenter;
import com.velvania.shopper.cart.addcart.AddCartPresenter;
import com.velvania.shopper.model.MessageItem;
import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.model.data.AddCartData;
import com.velvania.shopper.model.data.FavoriteData;
import com.velvania.shopper.model.data.ProductDetailFilterItem;
import com.velvania.shopper.model.response.ProductDetailResponseItem;
import com.velvania.shopper.network.ApiClient;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Logger;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProductDetailPresenter {
    private final ProductDetailView view;
    private final String className;

    public ProductDetailPresenter(ProductDetailView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
        String simpleName = ProductDetailPresenter.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "this.javaClass.simpleName");
        // className is the log tag for every Logger call in the callbacks.
        this.className = simpleName;
    }

    public final void addFavorite(FavoriteData data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // A fresh AddFavoritePresenter is created per call and reports its result to this
        // presenter's view.
        new AddFavoritePresenter(this.view).addFavorite(data);
    }

    public final void addToCart(AddCartData data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // Mask 2 selects AddCartPresenter's own default for the parameter after data, so the false
        // passed here is not used.
        AddCartPresenter.addToCart$default(new AddCartPresenter(this.view), data, false, 2, null);
    }

    public final String getClassName() {
        return className;
    }

    public final ProductDetailView getView() {
        return view;
    }

    public final void fetchProduct(String productId) {
        Intrinsics.checkParameterIsNotNull(productId, "productId");
        this.view.showLoading();
        HashMap params = ApiParams.RequestParams.getDefaultParams();
        // The three flags are added to a new default map built for this call only, so they do not
        // leak into other requests.
        params.put("fetch_product_detail", true);
        params.put("fetch_installment_list", true);
        params.put("fetch_filters_for_detail", true);
        ApiClient.INSTANCE.getService().findProductDetail(productId, params).enqueue(new Callback<ProductDetailResponseItem>() {
            @Override
            public void onResponse(Call<ProductDetailResponseItem> call, Response<ProductDetailResponseItem> response) {
                Intrinsics.checkParameterIsNotNull(call, "call");
                Intrinsics.checkParameterIsNotNull(response, "response");
                Logger.INSTANCE.d(ProductDetailPresenter.this.getClassName(), "\u00dcr\u00fcn y\u00fckleme onResponse metoduna d\u00fc\u015ft\u00fc.");
                // isSuccessful covers only HTTP 2xx; a 2xx body can still report failure through
                // its success flag, which the next check handles.
                if (response.isSuccessful()) {
                    ProductDetailResponseItem body = response.body();
                    List<ProductDetailFilterItem> filterList = null;
                    if (body != null && body.getSuccess()) {
                        Logger.INSTANCE.d(ProductDetailPresenter.this.getClassName(),
                                "\u00dcr\u00fcn ba\u015far\u0131l\u0131 bir \u015fekilde \u00e7ekildi");
                        ProductDetailResponseItem dataBody = response.body();
                        List<ProductItem> data;
                        ProductItem product;
                        if (dataBody != null && (data = dataBody.getData()) != null) {
                            // getOrNull(data, 0) yields null for a null or empty list. For
                            // example, data = [] leads to showProductNotFound instead of an index
                            // error.
                            product = CollectionsKt.getOrNull(data, 0);
                        } else {
                            product = null;
                        }
                        ProductDetailResponseItem extraBody = response.body();
                        if (extraBody != null) {
                            List<List<ProductDetailFilterItem>> extra = extraBody.getExtra();
                            if (extra != null) {
                                // When extra is null or empty, filterList stays null, and
                                // showProduct is called with a null filter list.
                                filterList = CollectionsKt.getOrNull(extra, 0);
                            }
                        }
                        if (product != null) {
                            ProductDetailPresenter.this.getView().showProduct(product, filterList);
                        } else {
                            ProductDetailPresenter.this.getView().showProductNotFound();
                        }
                    } else {
                        ProductDetailResponseItem errorBody = response.body();
                        Logger.INSTANCE.error(ProductDetailPresenter.this.getClassName(), "\u00dcr\u00fcn \u00e7ekilemedi : " + (errorBody != null ? errorBody.getMessage() : null));
                        ProductDetailView detailView = ProductDetailPresenter.this.getView();
                        ProductDetailResponseItem messageBody = response.body();
                        List<MessageItem> message;
                        String apiMessage;
                        // Any of three gaps falls back to the fixed message: a null body, a null
                        // message list, or getApiMessage returning null.
                        if (messageBody == null || (message = messageBody.getMessage()) == null
                                || (apiMessage = ExtensionKt.getApiMessage(message)) == null) {
                            apiMessage = "\u00dcr\u00fcn \u00e7ekilemedi";
                        }
                        detailView.showMessage(apiMessage);
                    }
                } else {
                    // This branch handles non-2xx responses and reports the HTTP status message,
                    // not anything from the body.
                    Logger.INSTANCE.error(ProductDetailPresenter.this.getClassName(), "\u00dcr\u00fcn \u00e7ekme servisi hatal\u0131 : " + response.message());
                    ProductDetailView detailView = ProductDetailPresenter.this.getView();
                    String errorMessage = response.message();
                    Intrinsics.checkExpressionValueIsNotNull(errorMessage, "response.message()");
                    detailView.showError(errorMessage);
                }
                // Runs after each of the three onResponse branches, so the loading shown at the
                // start of fetchProduct is always hidden.
                ProductDetailPresenter.this.getView().hideLoading();
            }

            @Override
            public void onFailure(Call<ProductDetailResponseItem> call, Throwable t) {
                Intrinsics.checkParameterIsNotNull(call, "call");
                Intrinsics.checkParameterIsNotNull(t, "t");
                String message = t.getMessage();
                // A throwable without a message is logged with an English fallback, while the view
                // gets a different fixed text.
                Logger.INSTANCE.error(ProductDetailPresenter.this.getClassName(), message == null ? "product couldnt fetch" : message);
                ProductDetailPresenter.this.getView().showError(message == null ? "\u00dcr\u00fcn \u00e7ekilirken servis hata ile kar\u015f\u0131la\u015ft\u0131."
                        : message);
                ProductDetailPresenter.this.getView().hideLoading();
            }
        });
    }

    public final void updateFavorite(FavoriteData data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        new com.velvania.shopper.app_modules.favorite.UpdateFavoritePresenter(this.view).updateFavorite(data);
    }
}
