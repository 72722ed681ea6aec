package com.velvania.shopper.app_modules.product_comment;

import androidx.lifecycle.p;

import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.model.data.CommentModel;
import com.velvania.shopper.model.response.CommentResponseItem;
import com.velvania.shopper.base.BaseViewModel;

import java.util.List;

public final class ProductCommentViewModel extends BaseViewModel {

    private final p<List<CommentModel>> commentsData;
    private final p<CommentResponseItem> commentResponseData;

    private final p<ProductItem> productData;

    public ProductCommentViewModel() {
        commentsData = new p<>();
        commentResponseData = new p<>();
        productData = new p<>();
    }

    public final void loadComments(String productId) {
        // Loading is set here but this class never clears it; the comments result is delivered
        // through commentResponseData.
        getLoadingLiveData().l(true);

        // A new repository is created per load; it holds no state between calls.
        ProductCommentRepository repository = new ProductCommentRepository();
        repository.fetchComments(productId, commentResponseData);
    }

    public final p<List<CommentModel>> getComments() { return commentsData; }

    public final p<ProductItem> getProduct() { return productData; }

    public final p<CommentResponseItem> getCommentResponse() { return commentResponseData; }
}
