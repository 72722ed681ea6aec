/*
 * Supplies the product-detail tabs to a ViewPager. The slides list fixes the number, order and
 * titles of the pages. Each slide's SlidableFeatureType chooses which fragment getItem creates for
 * that position. SlidableData bundles the shared inputs the fragments need (product id, two page
 * URLs, the product and its filter list) and is passed in once at construction. Its equals,
 * hashCode and toString compare and print all five fields.
 */
package com.velvania.shopper.app_modules.product_detail.slidable;

import android.graphics.Typeface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velvania.shopper.app_modules.product_comment.ProductCommentFragment;
import com.velvania.shopper.custom_views.TypeFace;
import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.model.data.ProductDetailFilterItem;
import com.velvania.shopper.model.data.SlidableFragmentDataModel;
import com.velvania.shopper.model.enum_.SlidableFeatureType;
import com.velvania.shopper.util.ExtensionKt;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class SlidablePagerAdapter extends FragmentPagerAdapter {
    /**
     * One SlidableData serves every page; each fragment type reads only the field it needs.
     */
    private final SlidableData data;
    private final List<SlidableFragmentDataModel> slides;

    /**
     * Immutable value holder whose constructor rejects null for all five fields. productId has no
     * getter, and getItem never reads it.
     */
    public static final class SlidableData {
        private final String detailUrl;
        private final String documentInfoUrl;
        private final List<ProductDetailFilterItem> filterList;
        private final ProductItem productItem;
        private final String productId;

        public SlidableData(String productId, String detailUrl, String documentInfoUrl, ProductItem productItem, List<ProductDetailFilterItem> filterList) {
            Intrinsics.checkParameterIsNotNull(productId, "productId");
            Intrinsics.checkParameterIsNotNull(detailUrl, "detailUrl");
            Intrinsics.checkParameterIsNotNull(documentInfoUrl, "documentInfoUrl");
            Intrinsics.checkParameterIsNotNull(productItem, "productItem");
            Intrinsics.checkParameterIsNotNull(filterList, "filterList");
            this.productId = productId;
            this.detailUrl = detailUrl;
            this.documentInfoUrl = documentInfoUrl;
            this.productItem = productItem;
            this.filterList = filterList;
        }

        public final String getDetailUrl() {
            return this.detailUrl;
        }

        public final String getDocumentInfoUrl() {
            return this.documentInfoUrl;
        }

        public final List<ProductDetailFilterItem> getFilterList() {
            return this.filterList;
        }

        public final ProductItem getProductItem() {
            return this.productItem;
        }

        /**
         * Returns true for the same instance. Otherwise it returns true only when the other object
         * is a SlidableData and all five fields match through null-safe areEqual.
         */
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof SlidableData) {
                    SlidableData slidableData = (SlidableData) obj;
                    if (Intrinsics.areEqual(this.productId, slidableData.productId) && Intrinsics.areEqual(this.detailUrl, slidableData.detailUrl) && Intrinsics.areEqual(this.documentInfoUrl, slidableData.documentInfoUrl) && Intrinsics.areEqual(this.productItem, slidableData.productItem) && Intrinsics.areEqual(this.filterList, slidableData.filterList)) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return true;
        }

        /**
         * Folds the fields in declaration order as ((((id·31 + detail)·31 + doc)·31 + item)·31 +
         * filters), with null counting as 0. For example, if productId hashes to 1 and every other
         * field hashes to 0, the result is 31^4 = 923521.
         */
        public int hashCode() {
            String id = this.productId;
            int lastHash = 0;
            int hash = (id != null ? id.hashCode() : 0) * 31;
            String detail = this.detailUrl;
            hash = (hash + (detail != null ? detail.hashCode() : 0)) * 31;
            String documentInfo = this.documentInfoUrl;
            hash = (hash + (documentInfo != null ? documentInfo.hashCode() : 0)) * 31;
            ProductItem item = this.productItem;
            hash = (hash + (item != null ? item.hashCode() : 0)) * 31;
            List<ProductDetailFilterItem> filters = this.filterList;
            if (filters != null) {
                lastHash = filters.hashCode();
            }
            return hash + lastHash;
        }

        public String toString() {
            return "Data(productId=" + this.productId + ", detailUrl=" + this.detailUrl + ", documentInfoUrl=" + this.documentInfoUrl + ", productItem=" + this.productItem + ", filterList=" + this.filterList + ")";
        }
    }

    public SlidablePagerAdapter(FragmentManager fragmentManager, List<SlidableFragmentDataModel> slides, SlidableData data) {
        super(fragmentManager);
        Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
        Intrinsics.checkParameterIsNotNull(slides, "list");
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.slides = slides;
        this.data = data;
    }

    @Override
    public int getCount() {
        return this.slides.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from the slide at the same position and are returned styled with the
        // semi-bold typeface, not as a plain String.
        String title = this.slides.get(position).getTitle();
        Typeface typeface = TypeFace.getSemiBold();
        Intrinsics.checkExpressionValueIsNotNull(typeface, "TypeFace.getSemiBold()");
        return ExtensionKt.withTypeFace(title, typeface);
    }

    @Override
    public Fragment getItem(int position) {
        // The type of the slide at this position decides the fragment, so reordering slides
        // reorders the tabs without any change here.
        SlidableFeatureType type = this.slides.get(position).getType();
        switch (type) {
            case allFeatures:
                return AllFeaturesFragment.Companion.newInstance(this.data.getFilterList());
            case commentList:
                return ProductCommentFragment.Companion.newInstance(this.data.getProductItem());
            case description:
                // Description and technical description both use WebContentFragment and differ
                // only in the URL and the boolean flag, true and false respectively.
                return WebContentFragment.Companion.newInstance(this.data.getDetailUrl(), true);
            case technicalDescription:
                return WebContentFragment.Companion.newInstance(this.data.getDocumentInfoUrl(), false);
            case installmentList:
                return InstallmentFragment.Companion.newInstance(this.data.getProductItem());
            default:
                // A type with no matching case ends in NoWhenBranchMatchedException, so a new
                // SlidableFeatureType value needs its own case here.
                throw new NoWhenBranchMatchedException();
        }
    }
}
