/*
 * Gives the product-detail screen a product's comments and a loading flag as LiveData, and reads
 * and writes product ids through a local DAO. loadComments sets the loading flag to true and
 * subscribes to the repository's Single on the io scheduler. On success or failure it clears the
 * flag and posts one comment item, so observers get a value either way. The subscription is handed
 * to the base class through addDisposable. saveProductId and getCachedComments call the DAO
 * directly on the caller's thread.
 */
package com.velvania.shopper.app_modules.product_detail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.VelvaniaApplication;
import com.velvania.shopper.base.BaseViewModel;
import com.velvania.shopper.db.AppDataBase;
import com.velvania.shopper.db.entity.FavoriteModel;
import com.velvania.shopper.db.local.ProductCommentDao;
import com.velvania.shopper.model.response.CommentResponseItem;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class ProductCommentViewModel extends BaseViewModel {
    private final CommentRepository repository = new CommentRepository();
    private final MutableLiveData<CommentResponseItem> mutableCommentData = new MutableLiveData<>();
    /**
     * Observers get this read-only view of mutableCommentData, so only this class can post comment
     * results.
     */
    private final LiveData<CommentResponseItem> commentData = this.mutableCommentData;
    /**
     * The DAO comes from the database singleton once, when the view model is constructed.
     */
    private final ProductCommentDao commentDao = AppDataBase.Companion.getInstance(VelvaniaApplication.getAppContext()).productCommentDao();

    public final void saveProductId(String productId) {
        Intrinsics.checkParameterIsNotNull(productId, "productId");
        this.commentDao.insertProductId(productId);
    }

    public final void loadComments(String productId) {
        Intrinsics.checkParameterIsNotNull(productId, "productId");
        getLoadingLiveData().postValue(Boolean.TRUE);
        // Both subscribe and observe are on the same background scheduler, which is why the
        // results are published with postValue rather than a main-thread setValue.
        Disposable disposable = this.repository.fetchComments(productId).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<CommentResponseItem>() {
            @Override
            public final void accept(CommentResponseItem item) {
                ProductCommentViewModel.this.getLoadingLiveData().postValue(Boolean.FALSE);
                ProductCommentViewModel.this.mutableCommentData.postValue(item);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable e) {
                ProductCommentViewModel.this.getLoadingLiveData().postValue(Boolean.FALSE);
                // Publish an unsuccessful placeholder so observers still receive a result.
                ProductCommentViewModel.this.mutableCommentData.postValue(new CommentResponseItem(false, null, null, null));
            }
        });
        // Asserts that subscribe returned a non-null Disposable before it is registered.
        Intrinsics.checkExpressionValueIsNotNull(disposable, "repository.getComments(p\u2026fakeModel)\n            })");
        // Hands the subscription to BaseViewModel's addDisposable so it is tracked with the view
        // model's other subscriptions.
        addDisposable(disposable);
    }

    public final LiveData<CommentResponseItem> getCommentData() {
        return this.commentData;
    }

    /**
     * Returns the DAO's LiveData for this id as is; the value type is FavoriteModel, not a comment
     * type.
     */
    public final LiveData<FavoriteModel> getCachedComments(String productId) {
        Intrinsics.checkParameterIsNotNull(productId, "productId");
        return this.commentDao.getByProductId(productId);
    }
}
