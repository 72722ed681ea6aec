package com.velvania.shopper.app_modules.favorite;

import com.velvania.shopper.app_modules.product_detail.ProductDetailView;
import com.velvania.shopper.model.data.FavoriteData;
import com.velvania.shopper.network.ApiClient;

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
        // Same parameters and reporting as adding. With favorite false, the product's mark is
        // cleared and the "removed" message is used.
        ApiClient.INSTANCE.getService().deleteFromFavoriteList(AddFavoritePresenter.favoriteParams(data))
                .enqueue(AddFavoritePresenter.answerTo(view, data, false, tag));
    }
}
