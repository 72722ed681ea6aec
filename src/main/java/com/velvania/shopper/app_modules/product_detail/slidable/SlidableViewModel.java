package com.velvania.shopper.app_modules.product_detail.slidable;

import androidx.lifecycle.p;
import androidx.lifecycle.v;

import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.model.data.ProductDetailFilterItem;
import com.velvania.shopper.model.data.SlidableFragmentDataModel;

import java.util.List;

/**
 * Shared state for the slidable detail pages; the string fields start as empty strings, while
 * filterList and productItem start null and may be set to null.
 */
public final class SlidableViewModel extends v {
    private String detailUrl = "";
    private String documentInfoUrl = "";
    private List<ProductDetailFilterItem> filterList;
    private String productId = "";
    private ProductItem productItem;
    /**
     * Observers of this LiveData receive the page list used to build the pager.
     */
    private p<List<SlidableFragmentDataModel>> slidables = new p<>();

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

    public final p<List<SlidableFragmentDataModel>> getSlidables() {
        return this.slidables;
    }

    public final void setDetailUrl(String detailUrl) {
        // The string setters reject null, so the getters never return null for these fields.
        i.z.d.j_2.d(detailUrl, "<set-?>");
        this.detailUrl = detailUrl;
    }

    public final void setDocumentInfoUrl(String documentInfoUrl) {
        i.z.d.j_2.d(documentInfoUrl, "<set-?>");
        this.documentInfoUrl = documentInfoUrl;
    }

    public final void setFilterList(List<ProductDetailFilterItem> filterList) {
        this.filterList = filterList;
    }

    public final void setProductId(String productId) {
        i.z.d.j_2.d(productId, "<set-?>");
        this.productId = productId;
    }

    public final void setProductItem(ProductItem productItem) {
        this.productItem = productItem;
    }
}
