/*
 * Fetches a product's comments with an asynchronous Retrofit call and delivers the result by
 * setting a caller-supplied MutableLiveData. Each outcome is reported through one
 * CommentResponseItem whose state, message and data are filled from the response. That covers a
 * successful body, an unsuccessful one, a missing body and a transport failure.
 */
package com.velvania.shopper.app_modules.product_comment;

import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.ApiParams;
import com.velvania.shopper.model.ResponseStates;
import com.velvania.shopper.model.response.CommentResponseItem;
import com.velvania.shopper.network.ApiClient;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Logger;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProductCommentRepository {

    private final String className;

    public ProductCommentRepository() {
        className = ProductCommentRepository.this.getClass().getSimpleName();
    }

    /**
     * Yorum çekme servisi
     */
    public final void fetchComments(String productId, final MutableLiveData<CommentResponseItem> liveData) {
        final CommentResponseItem responseItem = new CommentResponseItem();

        HashMap<String, Object> params = ApiParams.RequestParams.getDefaultParams();
        // Filter string with the product id and a fixed status value, e.g. id "15" gives
        // "ProductId |15| equal,Status | 2 | equal".
        params.put("f", "ProductId |" + productId + "| equal,Status | 2 | equal");
        params.put("start", 0);
        // Requests from offset 0 with a limit of 2500, so one call asks for at most 2500 comments.
        params.put("limit", 2500);

        ApiClient.INSTANCE.getService()
                .getComments(params)
                .enqueue(new Callback<CommentResponseItem>() {
                    @Override
                    public void onResponse(Call<CommentResponseItem> call, Response<CommentResponseItem> response) {
                        CommentResponseItem data = response.body();
                        // A missing body, as on an error status, is replaced by an empty item so
                        // the message and data reads below don't dereference null.
                        if (data == null) data = new CommentResponseItem();
                        responseItem.setResponseMessage(ExtensionKt.getApiMessage(data.getMessage()));
                        // Success requires a body whose success flag is true; the missing-body
                        // case falls to failed.
                        responseItem.setResponseState(response.body() != null && response.body().getSuccess() ? ResponseStates.success : ResponseStates.failed);

                        responseItem.setData(data.getData());

                        // Uses setValue, which must run on the main thread; Retrofit delivers this
                        // callback on the main one.
                        liveData.setValue(responseItem);
                    }

                    @Override
                    public void onFailure(Call<CommentResponseItem> call, Throwable t) {
                        Logger.INSTANCE.w(className, "yorum çekme servisi failure : " + t.getMessage());
                        responseItem.setResponseState(ResponseStates.failed);
                        String message = t.getLocalizedMessage();
                        responseItem.setResponseMessage(message);
                        liveData.setValue(responseItem);
                    }
                });
    }
}
