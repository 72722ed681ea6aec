package com.velvania.shopper.app_modules.product_detail;

import androidx.lifecycle.LiveData;

import com.velvania.shopper.VelvaniaApplication;
import com.velvania.shopper.base.BaseViewModel;
import com.velvania.shopper.db.AppDataBase;
import com.velvania.shopper.db.local.FavoriteModel;
import com.velvania.shopper.db.local.ProductCommentDao;
import com.velvania.shopper.model.response.CommentResponseItem;

import g.d.b0.d_2;
import g.d.y.c_2;

/**
 * Holds the comment preview for one product and a local record of product ids; loading state goes
 * through the base class loading LiveData.
 */
public final class ProductCommentViewModel extends BaseViewModel {
    private final CommentRepository repository = new CommentRepository();
    private final androidx.lifecycle.p<CommentResponseItem> mutableCommentData = new androidx.lifecycle.p<>();
    private final LiveData<CommentResponseItem> commentData = this.mutableCommentData;
    private final ProductCommentDao commentDao = AppDataBase.Companion.getInstance(VelvaniaApplication.getContext()).productCommentDao();

    /**
     * Writes through the DAO on the calling thread, so the caller decides which thread this runs
     * on.
     */
    public final void saveProductId(String productId) {
        i.z.d.j_2.d(productId, "productId");
        this.commentDao.insertProductId(productId);
    }

    public final void loadComments(String productId) {
        i.z.d.j_2.d(productId, "productId");
        getLoadingLiveData().j(Boolean.TRUE);
        // Both subscribe and observe are on the same background scheduler, which is why the
        // results are published with j (post) rather than a main-thread set.
        c_2 disposable = this.repository.fetchComments(productId).m(g.d.f0.a.b()).h(g.d.f0.a.b()).k(new d_2<CommentResponseItem>() {
            @Override
            public final void a(CommentResponseItem item) {
                // Loading is cleared in both the success and error handlers before the result is
                // published.
                ProductCommentViewModel.this.getLoadingLiveData().j(Boolean.FALSE);
                ProductCommentViewModel.this.mutableCommentData.j(item);
            }
        }, new d_2<Throwable>() {
            @Override
            public final void a(Throwable e) {
                ProductCommentViewModel.this.getLoadingLiveData().j(Boolean.FALSE);
                // Publish an unsuccessful placeholder so observers still receive a result.
                CommentResponseItem fakeModel = new CommentResponseItem(false, null, null, null, 8, null);
                ProductCommentViewModel.this.mutableCommentData.j(fakeModel);
            }
        });
        i.z.d.j_2.c(disposable, "repository.getComments(p\u2026fakeModel)\n            })");
        // Registered with the base class so the subscription is disposed together with the view
        // model.
        addDisposable(disposable);
    }

    public final LiveData<CommentResponseItem> getCommentData() {
        return this.commentData;
    }

    public final LiveData<FavoriteModel> getCachedComments(String productId) {
        i.z.d.j_2.d(productId, "productId");
        return this.commentDao.getByProductId(productId);
    }
}
