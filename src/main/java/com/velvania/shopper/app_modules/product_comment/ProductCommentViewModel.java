/*
 * Holds comment-screen state in LiveData. loadComments raises the loading flag and has a new
 * ProductCommentRepository fill commentResponseData, which the UI observes through
 * getCommentResponse.
 */
package com.velvania.shopper.app_modules.product_comment;

import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.model.data.CommentModel;
import com.velvania.shopper.model.response.CommentResponseItem;
import com.velvania.shopper.base.BaseViewModel;

import java.util.List;

public final class ProductCommentViewModel extends BaseViewModel {

    private final MutableLiveData<List<CommentModel>> commentsData;
    private final MutableLiveData<CommentResponseItem> commentResponseData;

    private final MutableLiveData<ProductItem> productData;

    public ProductCommentViewModel() {
        commentsData = new MutableLiveData<>();
        commentResponseData = new MutableLiveData<>();
        productData = new MutableLiveData<>();
    }

    public final void loadComments(String productId) {
        // Uses setValue, so loadComments has to be called on the main thread.
        getLoadingLiveData().setValue(true);

        // A new repository is created for each load; the result arrives later through the
        // repository's callback, not as a return value.
        new ProductCommentRepository().fetchComments(productId, commentResponseData);
    }

    public final MutableLiveData<List<CommentModel>> getComments() { return commentsData; }

    public final MutableLiveData<ProductItem> getProduct() { return productData; }

    public final MutableLiveData<CommentResponseItem> getCommentResponse() { return commentResponseData; }
}
