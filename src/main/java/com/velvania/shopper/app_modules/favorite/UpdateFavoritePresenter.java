package com.velvania.shopper.app_modules.favorite;

import com.velvania.goldenrosestore.R;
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
 * Takes a product (and variant) out of the customer's favorites and reports the outcome to the
 * view: showMessage on success, showError otherwise.
 */
public final class UpdateFavoritePresenter {
    private final String tag = UpdateFavoritePresenter.class.getSimpleName();
    private final ProductDetailView view;

    public UpdateFavoritePresenter(ProductDetailView view) {
        this.view = view;
    }

    public final void updateFavorite(final FavoriteData data) {
        HashMap<String, Object> params = AddFavoritePresenter.favoriteParams(data);
        ApiClient.INSTANCE.getService().deleteFromFavoriteList(params).enqueue(new Callback<FavoriteAddOrDeleteResponseItem>() {
            @Override
            public void onResponse(Call<FavoriteAddOrDeleteResponseItem> call, Response<FavoriteAddOrDeleteResponseItem> response) {
                FavoriteAddOrDeleteResponseItem body = response.body();
                String apiMessage = body != null ? ExtensionKt.getApiMessage(body.getMessage()) : null;
                if (body != null && body.getSuccess()) {
                    if (data.getProduct() != null) {
                        data.getProduct().setFavoriteActive(false);
                    }
                    view.showMessage(apiMessage != null ? apiMessage
                            : VelvaniaApplication.getAppContext().getString(R.string.screen_favorite_removed));
                } else {
                    Logger.INSTANCE.c(tag, "Favoriden çıkarılamadı: " + (apiMessage != null ? apiMessage : response.code()));
                    view.showError(apiMessage != null ? apiMessage
                            : VelvaniaApplication.getAppContext().getString(R.string.screen_favorite_failed));
                }
            }

            @Override
            public void onFailure(Call<FavoriteAddOrDeleteResponseItem> call, Throwable t) {
                Logger.INSTANCE.c(tag, "Favori silme servis hatası: " + t.getMessage());
                view.showError(VelvaniaApplication.getAppContext().getString(R.string.screen_favorite_failed));
            }
        });
    }
}
