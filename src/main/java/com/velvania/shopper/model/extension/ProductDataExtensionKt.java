/*
 * Converts between product shapes: ProductItem to and from the FavoriteModel database entity, an
 * IndexItem option to a ProductItem, and a cart response product to a full ProductItem. The cart
 * conversion replaces null or empty strings with "", and null numbers with 0 (or 1.0 for the stock
 * increment). It also sets several display flags to fixed values, so those fields of the result
 * carry no nulls. All methods are static and share no state.
 */
package com.velvania.shopper.model.extension;

import com.velvania.shopper.db.entity.FavoriteModel;
import com.velvania.shopper.model.IndexItem;
import com.velvania.shopper.model.ProductImageItem;
import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.model.response.GetCartResponseItem;
import com.velvania.shopper.util.TimestampConverter;

public final class ProductDataExtensionKt {
    /**
     * Copies only id, variant id and favorite time. The time is passed through
     * TimestampConverter.fromTimestamp, so its stored form follows that converter. A null product
     * throws NullPointerException at the first getter.
     */
    public static final FavoriteModel toFavoriteModel(ProductItem product) {
        FavoriteModel favorite = new FavoriteModel();
        favorite.setId(product.getId());
        favorite.setVariantId(product.getVariant_id());
        favorite.setFavoriteTime((new TimestampConverter()).fromTimestamp(product.getFavorite_time()));
        return favorite;
    }

    /**
     * Reverse of toFavoriteModel for id and variant id only. The favorite time and every other
     * field keep ProductItem's defaults.
     */
    public static final ProductItem toProductItem(FavoriteModel favorite) {
        ProductItem item = new ProductItem();
        item.setId(favorite.getId());
        item.setVariant_id(favorite.getVariantId());
        return item;
    }

    /**
     * Each field follows the same steps: read the cart value, fall back to a default when it is
     * absent, then set it on the new item. For example, title null, discount_percent 15,
     * price_sell 9.5 and stock_increment null give title "", discount 15, discount active "1",
     * price_sell 9.5 and stock increment 1.0.
     */
    public static final ProductItem toProductItemData(GetCartResponseItem.DataBean.ProductsBean cartProduct) {
        ProductItem item = new ProductItem();
        CharSequence text = cartProduct.getId();
        String value;
        String targetCurrency;
        // Null and empty both yield "", so callers never see a null id from this method.
        if (text == null || text.length() == 0) {
            value = "";
        } else {
            value = cartProduct.getId();
        }

        item.setId(value);
        text = cartProduct.getTitle();
        if (text == null || text.length() == 0) {
            value = "";
        } else {
            value = cartProduct.getTitle();
        }

        item.setTitle(value);
        // The target currency is read twice and fills both currency and target_currency with the
        // same value.
        text = cartProduct.getTarget_currency();
        if (text == null || text.length() == 0) {
            value = "";
        } else {
            value = cartProduct.getTarget_currency();
        }

        item.setCurrency(value);
        text = cartProduct.getTarget_currency();
        if (text == null || text.length() == 0) {
            targetCurrency = "";
        } else {
            targetCurrency = cartProduct.getTarget_currency();
        }

        item.setTarget_currency(targetCurrency);
        // The image object is created here and then read back. Only its small value is copied, and
        // it stays null when the cart product has no image.
        item.setImage(new ProductImageItem());
        ProductImageItem itemImage = item.getImage();
        if (itemImage != null) {
            GetCartResponseItem.DataBean.ProductsBean.ImageBean cartImage = cartProduct.getImage();
            String small;
            if (cartImage != null) {
                small = cartImage.getSmall();
            } else {
                small = null;
            }

            itemImage.setSmall(small);
        }

        Integer discountPercent = cartProduct.getDiscount_percent();
        int discount;
        if (discountPercent != null) {
            discount = discountPercent.intValue();
        } else {
            discount = 0;
        }

        item.setDiscount_percent(discount);
        // Any discount above 0 counts as active; a missing one (read as 0) gives "0".
        String discountActive;
        if (discount > 0) {
            discountActive = "1";
        } else {
            discountActive = "0";
        }

        item.set_discount_active(discountActive);
        item.set_display_discounted_active(cartProduct.is_display_discounted_active());
        // The price variable is reused for several Double fields. Each read resets it, so a null
        // in one field cannot leak into the next.
        Double price = cartProduct.getPrice_not_discounted();
        double amount;
        if (price != null) {
            amount = price.doubleValue();
        } else {
            amount = 0.0D;
        }

        item.setPrice_not_discounted(amount);
        price = cartProduct.getPrice_sell();
        if (price != null) {
            amount = price.doubleValue();
        } else {
            amount = 0.0D;
        }

        item.setPrice_sell(amount);
        item.setDisplay_vat(cartProduct.getDisplay_vat());
        item.setFavoriteExtraAreaShow(false);
        // price_buy is filled from the same price_sell value, so both prices come out equal.
        price = cartProduct.getPrice_sell();
        if (price != null) {
            amount = price.doubleValue();
        } else {
            amount = 0.0D;
        }

        item.setPrice_buy(amount);
        Integer vat = cartProduct.getVat();
        int vatValue;
        if (vat != null) {
            vatValue = vat.intValue();
        } else {
            vatValue = 0;
        }

        item.setVat(vatValue);
        // Stock, display, cart-in-list, favorite and variant flags are fixed constants here, not
        // read from the cart product.
        item.setIn_stock(true);
        item.set_display_product("0");
        item.setCan_add_cart_in_list(false);
        item.setVariant_id(String.valueOf(cartProduct.getVariant_id()));
        price = cartProduct.getMin_order_count();
        if (price != null) {
            amount = price.doubleValue();
        } else {
            amount = 0.0D;
        }

        item.setMin_order_count(amount);
        item.setCategory_name("");
        item.setBrand("");
        item.setFavoriteActive(true);
        item.setHas_variant("0");
        // A missing stock increment defaults to 1.0, not 0. The value waits in amount while stock
        // and stock unit are copied unchanged, nulls included.
        price = cartProduct.getStock_increment();
        if (price != null) {
            amount = price.doubleValue();
        } else {
            amount = 1.0D;
        }

        item.setStock(cartProduct.getStock());
        item.setStock_unit_id(cartProduct.getStock_unit_id());
        item.setStock_increment(amount);
        return item;
    }

    /**
     * Like toProductItem(FavoriteModel), this takes only id and variant id from the option and
     * leaves all else at defaults.
     */
    public static final ProductItem toProductItem(IndexItem.OptionsBean option) {
        ProductItem item = new ProductItem();
        item.setId(option.getId());
        item.setVariant_id(option.getVariant_id());
        return item;
    }
}
