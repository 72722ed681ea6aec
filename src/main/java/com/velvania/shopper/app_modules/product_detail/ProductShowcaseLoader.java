/*
 * Contract for filling and clearing a product-detail showcase. loadShowcase takes a product and an
 * amount and delivers the resulting list of showcase models through a callback, not a return
 * value.
 */
package com.velvania.shopper.app_modules.product_detail;

import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.model.data.ProductDetailShowcaseModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ProductShowcaseLoader {
    void clearShowcase();

    void loadShowcase(ProductItem productItem, double amount, Function1<? super ArrayList<ProductDetailShowcaseModel>, Unit> callback);
}
