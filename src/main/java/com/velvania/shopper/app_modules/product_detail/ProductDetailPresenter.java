package com.velvania.shopper.app_modules.product_detail;

import com.velvania.shopper.ApiParams;
import com.velvania.shopper.app_modules.favorite.AddFavoritePresenter;
import com.velvania.shopper.cart.addcart.AddCartPresenter;
import com.velvania.shopper.model.MessageItem;
import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.model.data.AddCartData;
import com.velvania.shopper.model.data.FavoriteData;
import com.velvania.shopper.model.data.ProductDetailFilterItem;
import com.velvania.shopper.model.response.ProductDetailResponseItem;
import com.velvania.shopper.network.ApiClient;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Logger;

import java.util.HashMap;
import java.util.List;

/**
 * Presenter for the product detail screen; every network outcome ends with exactly one result
 * callback on the view followed by hideLoading.
 */
public final class ProductDetailPresenter {
    private final ProductDetailView view;
    private final String className;

    public ProductDetailPresenter(ProductDetailView view) {
        i.z.d.j_2.d(view, "view");
        this.view = view;
        String simpleName = ProductDetailPresenter.class.getSimpleName();
        i.z.d.j_2.c(simpleName, "this.javaClass.simpleName");
        this.className = simpleName;
    }

    public final void addFavorite(FavoriteData data) {
        i.z.d.j_2.d(data, "data");
        new AddFavoritePresenter(this.view).addFavorite(data);
    }

    public final void addToCart(AddCartData data) {
        i.z.d.j_2.d(data, "data");
        AddCartPresenter addCartPresenter = new AddCartPresenter(this.view);
        // The mask value 2 makes the defaults helper supply its default for the second optional
        // argument, so the false given here is not used.
        AddCartPresenter.addToCartWithDefaults(addCartPresenter, data, false, 2, (Object) null);
    }

    public final String getClassName() {
        return className;
    }

    public final ProductDetailView getView() {
        return view;
    }

    /**
     * Shows loading before the request starts; both the response and failure callbacks call
     * hideLoading, so the spinner is always cleared once a callback runs.
     */
    public final void fetchProduct(String productId) {
        i.z.d.j_2.d(productId, "productId");
        this.view.showLoading();
        HashMap map = ApiParams.RequestParams.getDefaultParams();
        // These three flags ask the detail endpoint to include the product, its installment list
        // and the detail filters in the same response.
        map.put("fetch_product_detail", true);
        map.put("fetch_installment_list", true);
        map.put("fetch_filters_for_detail", true);
        ApiClient.Companion.getService().getProductDetail(productId, map).R0(new n.d_2<ProductDetailResponseItem>() {
            @Override
            public void a(n.b_2<ProductDetailResponseItem> call, n.r<ProductDetailResponseItem> response) {
                i.z.d.j_2.d(call, "call");
                i.z.d.j_2.d(response, "response");
                Logger.INSTANCE.d(ProductDetailPresenter.this.getClassName(), "\u00dcr\u00fcn y\u00fckleme onResponse metoduna d\u00fc\u015ft\u00fc.");
                // A non-2xx HTTP status goes to the outer else and shows the transport message; a
                // 2xx with success false is handled separately as an API-level failure.
                if (response.d()) {
                    ProductDetailResponseItem body = response.a();
                    List<ProductDetailFilterItem> filterList = null;
                    if (body != null && body.getSuccess()) {
                        Logger.INSTANCE.d(ProductDetailPresenter.this.getClassName(),
                                "\u00dcr\u00fcn ba\u015far\u0131l\u0131 bir \u015fekilde \u00e7ekildi");
                        ProductDetailResponseItem dataBody = response.a();
                        List<ProductItem> data;
                        ProductItem product;
                        // Only the first product of the data list is shown; an empty or null list
                        // leaves product null and leads to showProductNotFound.
                        if (dataBody != null && (data = dataBody.getData()) != null) {
                            product = i.u.h_2.r(data, 0);
                        } else {
                            product = null;
                        }
                        ProductDetailResponseItem extraBody = response.a();
                        if (extraBody != null) {
                            List<List<ProductDetailFilterItem>> extra = extraBody.getExtra();
                            if (extra != null) {
                                // Only the first filter group of extra is passed on; filterList
                                // may be null and showProduct receives it as is.
                                filterList = i.u.h_2.r(extra, 0);
                            }
                        }
                        if (product != null) {
                            ProductDetailPresenter.this.getView().showProduct(product, filterList);
                        } else {
                            ProductDetailPresenter.this.getView().showProductNotFound();
                        }
                    } else {
                        Logger logger = Logger.INSTANCE;
                        String tag = ProductDetailPresenter.this.getClassName();
                        StringBuilder builder = new StringBuilder().append("\u00dcr\u00fcn \u00e7ekilemedi : ");
                        ProductDetailResponseItem errorBody = response.a();
                        logger.error(tag, builder.append(errorBody != null ? errorBody.getMessage() : null).toString());
                        ProductDetailView detailView = ProductDetailPresenter.this.getView();
                        ProductDetailResponseItem messageBody = response.a();
                        List<MessageItem> message;
                        String apiMessage;
                        // Falls back to the fixed text when the body, its message list or the
                        // derived API message is null.
                        if (messageBody == null || (message = messageBody.getMessage()) == null
                                || (apiMessage = ExtensionKt.getApiMessage(message)) == null) {
                            apiMessage = "\u00dcr\u00fcn \u00e7ekilemedi";
                        }
                        detailView.showMessage(apiMessage);
                    }
                } else {
                    Logger.INSTANCE.error(ProductDetailPresenter.this.getClassName(), "\u00dcr\u00fcn \u00e7ekme servisi hatal\u0131 : " + response.e());
                    ProductDetailView detailView = ProductDetailPresenter.this.getView();
                    String errorMessage = response.e();
                    i.z.d.j_2.c(errorMessage, "response.message()");
                    detailView.showError(errorMessage);
                }
                // Runs after every branch of the response handler, including not-found and error
                // paths.
                ProductDetailPresenter.this.getView().hideLoading();
            }

            @Override
            public void b(n.b_2<ProductDetailResponseItem> call, Throwable t) {
                i.z.d.j_2.d(call, "call");
                i.z.d.j_2.d(t, "t");
                Logger logger = Logger.INSTANCE;
                String tag = ProductDetailPresenter.this.getClassName();
                String message = t.getMessage();
                // The log and the user-facing error use different fallback texts when the
                // throwable has no message.
                logger.error(tag, message == null ? "product couldnt fetch" : message);
                ProductDetailView detailView = ProductDetailPresenter.this.getView();
                String errorMessage = t.getMessage();
                detailView.showError(errorMessage == null ? "\u00dcr\u00fcn \u00e7ekilirken servis hata ile kar\u015f\u0131la\u015ft\u0131."
                        : errorMessage);
                ProductDetailPresenter.this.getView().hideLoading();
            }
        });
    }

    public final void updateFavorite(FavoriteData data) {
        i.z.d.j_2.d(data, "data");
        new com.velvania.shopper.app_modules.favorite.UpdateFavoritePresenter(this.view).updateFavorite(data);
    }
}
