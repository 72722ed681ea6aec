package com.velvania.shopper.app_modules.product_comment;

import androidx.lifecycle.p;

import com.velvania.shopper.RequestParams;
import com.velvania.shopper.model.ResponseStates;
import com.velvania.shopper.model.response.CommentResponseItem;
import com.velvania.shopper.network.ApiClient;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Logger;

import java.util.HashMap;

import n.r;

public final class ProductCommentRepository {

    private final String className;

    public ProductCommentRepository() {
        className = ProductCommentRepository.this.getClass().getSimpleName();
    }

    /**
     * Yorum çekme servisi
     */
    public final void fetchComments(String productId, final p<CommentResponseItem> liveData) {
        // The defaults used as the failure result are also reused below as the fallback when the
        // body is null.
        final CommentResponseItem responseItem = new CommentResponseItem(false, null, null, null, 15, null);

        HashMap<String, Object> f = RequestParams.Companion.getBaseParams();
        // The server filter keeps only this product's comments with Status 2.
        f.put("f", "ProductId |" + productId + "| equal,Status | 2 | equal");
        f.put("start", 0);
        // Fetches up to 2500 comments from offset 0 in one request, with no paging.
        f.put("limit", 2500);

        ApiClient.INSTANCE.getService()
                .getProductComments(f)
                .R0(new n.d_2<CommentResponseItem>() {
                    @Override
                    public void a(n.b_2<CommentResponseItem> call, r<CommentResponseItem> response) {
                        CommentResponseItem data = response.a();
                        // A missing body is replaced with defaults so the message and data lines
                        // below need no null checks.
                        if (data == null) data = new CommentResponseItem(false, null, null, null, 15, null);
                        responseItem.setResponseMessage(ExtensionKt.getApiMessage(data.getMessage()));
                        // Success requires a non-null body whose success flag is true.
                        responseItem.setResponseState(response.a() != null && response.a().getSuccess() ? ResponseStates.success : ResponseStates.failed);

                        responseItem.setData(data.getData());

                        // Uses j (set), which must run on the main thread; the callback thread is
                        // assumed to be the main one.
                        liveData.j(responseItem);
                    }

                    @Override
                    public void b(n.b_2<CommentResponseItem> call, Throwable t) {
                        Logger.INSTANCE.c(className, "yorum çekme servisi failure : " + t.getMessage());
                        responseItem.setResponseState(ResponseStates.failed);
                        String message = t.getLocalizedMessage();
                        // Unlike the order repository, a null message is stored as null here.
                        responseItem.setResponseMessage(message);
                        liveData.j(responseItem);
                    }
                });
    }
}
