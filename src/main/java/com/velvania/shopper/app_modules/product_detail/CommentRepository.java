/*
 * Builds the query for one product's comments on top of the shared default request parameters and
 * returns the service call as an RxJava Single, so no request is made until a caller subscribes.
 */
package com.velvania.shopper.app_modules.product_detail;

import com.velvania.shopper.ApiParams;
import com.velvania.shopper.model.response.CommentResponseItem;
import com.velvania.shopper.network.ApiClient;

import io.reactivex.Single;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class CommentRepository {
    public final Single<CommentResponseItem> fetchComments(String productId) {
        Intrinsics.checkParameterIsNotNull(productId, "productId");
        HashMap params = ApiParams.RequestParams.getDefaultParams();
        // Start 0 with limit 3 asks for only the first page of three comments.
        params.put("start", 0);
        params.put("limit", 3);
        // Only comments of this product with status 2, highest rated first.
        params.put("f", "ProductId |" + productId + "| equal,Status | 2 | equal");
        params.put("orderby", "Rate DESC");
        return ApiClient.INSTANCE.getRxService().getComments(params);
    }
}
