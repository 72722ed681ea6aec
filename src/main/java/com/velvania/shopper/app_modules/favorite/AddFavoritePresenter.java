/*
 * Sends an add-to-favorites request built by favoriteParams, and the answerTo callback reports the
 * result. Both static helpers are package-visible and shared with UpdateFavoritePresenter, which
 * passes favorite as false to the delete request. A successful body updates the product's favorite
 * flag and calls showMessage. An unsuccessful or missing body is logged and reported through
 * showError. A network failure logs the error and shows the generic failure string.
 */
package com.velvania.shopper.app_modules.favorite;

import com.velvania.goldenrosestore.R;
import com.velvania.shopper.ApiParams;
import com.velvania.shopper.VelvaniaApplication;
import com.velvania.shopper.app_modules.product_detail.ProductDetailView;
import com.velvania.shopper.model.data.FavoriteData;
import com.velvania.shopper.model.response.FavoriteAddOrDeleteResponseItem;
import com.velvania.shopper.network.ApiClient;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Logger;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds one product (and variant) to the customer's favorites and reports the outcome to the view:
 * showMessage on success, showError otherwise.
 */
public final class AddFavoritePresenter {
    /**
     * Passed to answerTo so the log lines name the presenter that sent the request.
     */
    private final String tag = AddFavoritePresenter.class.getSimpleName();
    private final ProductDetailView view;

    public AddFavoritePresenter(ProductDetailView view) {
        this.view = view;
    }

    public final void addFavorite(final FavoriteData data) {
        // enqueue returns at once; the view hears the outcome only through the callback.
        ApiClient.INSTANCE.getService().addToFavoriteList(favoriteParams(data)).enqueue(answerTo(view, data, true, tag));
    }

    /**
     * Reports an add (favorite true) or a removal to the view: showMessage on success, showError
     * otherwise; on success the product on screen follows the server, so its favorite mark shows at once.
     */
    static Callback<FavoriteAddOrDeleteResponseItem> answerTo(final ProductDetailView view, final FavoriteData data,
                                                              final boolean favorite, final String tag) {
        // For example, favorite false picks screen_favorite_removed for the success text.
        final int done = favorite ? R.string.screen_favorite_added : R.string.screen_favorite_removed;
        return new Callback<FavoriteAddOrDeleteResponseItem>() {
            @Override
            public void onResponse(Call<FavoriteAddOrDeleteResponseItem> call, Response<FavoriteAddOrDeleteResponseItem> response) {
                FavoriteAddOrDeleteResponseItem body = response.body();
                // Retrofit gives a null body for a non-2xx status, so apiMessage is null then and
                // the fallback strings are used.
                String apiMessage = body != null ? ExtensionKt.getApiMessage(body.getMessage()) : null;
                if (body != null && body.getSuccess()) {
                    // Without a product object only the message is shown.
                    if (data.getProduct() != null) {
                        data.getProduct().setFavoriteActive(favorite);
                    }
                    view.showMessage(apiMessage != null ? apiMessage : VelvaniaApplication.getAppContext().getString(done));
                } else {
                    // Logs the API message when there is one, otherwise the HTTP status, for
                    // example 500.
                    Logger.INSTANCE.w(tag, "Favori güncellenemedi: " + (apiMessage != null ? apiMessage : response.code()));
                    view.showError(apiMessage != null ? apiMessage
                            : VelvaniaApplication.getAppContext().getString(R.string.screen_favorite_failed));
                }
            }

            @Override
            public void onFailure(Call<FavoriteAddOrDeleteResponseItem> call, Throwable t) {
                Logger.INSTANCE.w(tag, "Favori servis hatası: " + t.getMessage());
                view.showError(VelvaniaApplication.getAppContext().getString(R.string.screen_favorite_failed));
            }
        };
    }

    /**
     * Default parameters plus product_id and, when one is chosen, variant_id.
     */
    static HashMap<String, Object> favoriteParams(FavoriteData data) {
        HashMap<String, Object> params = ApiParams.RequestParams.getDefaultParams();
        params.put("product_id", data.getProductId());
        // A null variant leaves the variant_id key out of the request.
        if (data.getVariantId() != null) {
            params.put("variant_id", data.getVariantId());
        }
        return params;
    }
}
