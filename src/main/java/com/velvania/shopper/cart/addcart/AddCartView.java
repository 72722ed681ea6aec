/*
 * View contract for add-to-cart results, adding success and failure callbacks to the progress and
 * error hooks it inherits.
 */
package com.velvania.shopper.cart.addcart;

import com.velvania.shopper.model.data.AddCartData;
import com.velvania.shopper.network.callback.ErrorView;
import com.velvania.shopper.base.BaseView;

public interface AddCartView extends BaseView, ErrorView {
    void onAddCartSuccess(AddCartData data, double cartTotalCount, String message, boolean alert);
    void onAddCartFailure(AddCartData data, String message);
}
