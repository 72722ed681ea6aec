/*
 * Holds the product-detail data shared by the slidable tabs across configuration changes, plus a
 * LiveData list of slides that observers can also write. The three strings start as "" and their
 * setters reject null. filterList and productItem start as null and their setters accept null. The
 * SlidableData constructor rejects null for these two, so they must be set before the stored
 * values can be used to build one.
 */
package com.velvania.shopper.app_modules.product_detail.slidable;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.model.data.ProductDetailFilterItem;
import com.velvania.shopper.model.data.SlidableFragmentDataModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SlidableViewModel extends ViewModel {
    private String detailUrl = "";
    private String documentInfoUrl = "";
    /**
     * Stays null until setFilterList is called, unlike the string fields, which start empty.
     */
    private List<ProductDetailFilterItem> filterList;
    private String productId = "";
    private ProductItem productItem;
    /**
     * Exposed as MutableLiveData through getSlidables, so any holder of the view model can post a
     * new slide list.
     */
    private MutableLiveData<List<SlidableFragmentDataModel>> slidables = new MutableLiveData<>();

    public final String getDetailUrl() {
        return this.detailUrl;
    }

    public final String getDocumentInfoUrl() {
        return this.documentInfoUrl;
    }

    public final List<ProductDetailFilterItem> getFilterList() {
        return this.filterList;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final ProductItem getProductItem() {
        return this.productItem;
    }

    public final MutableLiveData<List<SlidableFragmentDataModel>> getSlidables() {
        return this.slidables;
    }

    public final void setDetailUrl(String detailUrl) {
        Intrinsics.checkParameterIsNotNull(detailUrl, "<set-?>");
        this.detailUrl = detailUrl;
    }

    public final void setDocumentInfoUrl(String documentInfoUrl) {
        Intrinsics.checkParameterIsNotNull(documentInfoUrl, "<set-?>");
        this.documentInfoUrl = documentInfoUrl;
    }

    /**
     * No null check here, unlike the string setters, so clearing the list to null is allowed.
     */
    public final void setFilterList(List<ProductDetailFilterItem> filterList) {
        this.filterList = filterList;
    }

    public final void setProductId(String productId) {
        Intrinsics.checkParameterIsNotNull(productId, "<set-?>");
        this.productId = productId;
    }

    /**
     * Accepts null, which leaves the view model without a product again.
     */
    public final void setProductItem(ProductItem productItem) {
        this.productItem = productItem;
    }
}
