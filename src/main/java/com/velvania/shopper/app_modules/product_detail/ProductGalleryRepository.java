/*
 * Fetches a product's gallery data as an RxJava Single. It merges the default request parameters,
 * a no_filter flag and caller-supplied parameters into one query map. The static helper fills in
 * defaults for arguments whose mask bit is set and then delegates to fetchGalleries.
 */
package com.velvania.shopper.app_modules.product_detail;

import com.velvania.shopper.ApiParams;
import com.velvania.shopper.model.response.ProductGalleryResponseItem;
import com.velvania.shopper.network.ApiClient;

import io.reactivex.Single;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ProductGalleryRepository {
    // Mask bit 1 defaults productId to "", mask bit 4 defaults noFilter to true.
    public static Single fetchGalleriesWithDefaults(ProductGalleryRepository repository, String productId, HashMap params, boolean noFilter, int mask, Object unused) {
        if ((mask & 1) != 0) {
            productId = "";
        }
        if ((mask & 4) != 0) {
            noFilter = true;
        }
        // Mask bit 2 is never examined, so params is always used as passed, and a null map fails
        // the check in fetchGalleries.
        return repository.fetchGalleries(productId, params, noFilter);
    }

    public final Single<ProductGalleryResponseItem> fetchGalleries(String productId, HashMap<String, Object> params, boolean noFilter) {
        Intrinsics.checkParameterIsNotNull(productId, "productId");
        Intrinsics.checkParameterIsNotNull(params, "params");
        HashMap map = ApiParams.RequestParams.getDefaultParams();
        map.put("no_filter", Boolean.valueOf(noFilter));
        // putAll runs after no_filter is set, so caller entries override both the defaults and the
        // flag. For example, noFilter = true with params {no_filter: false} sends false.
        map.putAll(params);
        return ApiClient.INSTANCE.getRxService().getProductGalleries(productId, map);
    }
}
