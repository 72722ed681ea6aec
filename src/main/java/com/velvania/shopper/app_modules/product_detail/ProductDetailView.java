package com.velvania.shopper.app_modules.product_detail;

import com.velvania.shopper.cart.addcart.AddCartView;
import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.model.data.ProductDetailFilterItem;

import java.util.List;

/**
 * What the product detail screen shows for ProductDetailPresenter; it is also the add-to-cart and
 * favorite presenters' view.
 */
public interface ProductDetailView extends AddCartView {
    void showLoading();

    void hideLoading();

    /**
     * The filter list may be null when the response carries no detail filters.
     */
    void showProduct(ProductItem product, List<ProductDetailFilterItem> filterList);

    /**
     * Shown in place of the product.
     */
    void showProductNotFound();

    void showMessage(String message);

    /**
     * Before a product has loaded this is shown on the screen; after that it appears as a toast.
     */
    void showError(String message);
}
