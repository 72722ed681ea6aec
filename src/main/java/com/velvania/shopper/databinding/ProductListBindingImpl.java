/*
 * Supplies ProductListBinding with the views of the product_list screen. The constructor collects
 * thirteen views through mapBindings and passes them, cast to their types, to the superclass
 * constructor. The binding holds no variables, so its only state is a dirty flag that
 * invalidateAll sets to 1 and executeBindings clears; hasPendingBindings reports that flag.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.velvania.goldenrosestore.R;
import com.velvania.shopper.custom_views.MySlowlyRecyclerview;

/**
 * Binding for product_list (root: coordinator): the views of ProductListBinding; no variables.
 */
public class ProductListBindingImpl extends ProductListBinding {
   private static final IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds;
   static {
      // Indexes 1 to 12 follow the ids in alphabetical order; index 0 is the coordinator root.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.backButton, 1);
      sViewsWithIds.put(R.id.favBtn, 2);
      sViewsWithIds.put(R.id.favIcon, 3);
      sViewsWithIds.put(R.id.itemsList, 4);
      sViewsWithIds.put(R.id.layout, 5);
      sViewsWithIds.put(R.id.line, 6);
      sViewsWithIds.put(R.id.listItem, 7);
      sViewsWithIds.put(R.id.noItem, 8);
      sViewsWithIds.put(R.id.shimmerLayout, 9);
      sViewsWithIds.put(R.id.swipeRefresh, 10);
      sViewsWithIds.put(R.id.toolbar, 11);
      sViewsWithIds.put(R.id.toolbarCart, 12);
   }
   private long mDirtyFlags;

   public ProductListBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
   }

   private ProductListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The arguments follow the superclass constructor's order, not the indexes, so the root
      // (index 0) comes second, after the back button. Each cast must match the inflated view (for
      // example, itemsList must be a MySlowlyRecyclerview), or ClassCastException is thrown.
      super(bindingComponent, root, 0, (ImageView)bindings[1], (CoordinatorLayout)bindings[0], (ImageView)bindings[2],
            (ImageView)bindings[3], (MySlowlyRecyclerview)bindings[4], (LinearLayout)bindings[5], (View)bindings[6],
            (FrameLayout)bindings[7], (ImageView)bindings[8], (ShimmerFrameLayout)bindings[9],
            (SwipeRefreshLayout)bindings[10], (RelativeLayout)bindings[11], (ImageView)bindings[12]);
      // Assigned after super returns. invalidateAll then sets it to 1, so a first pass is pending.
      this.mDirtyFlags = -1L;
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   protected void executeBindings() {
      synchronized (this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
