/*
 * Binds one coupon row of item_coupon_list. The constructor maps eight views by index, and
 * setModel stores a CouponModel and asks for a rebind. executeBindings then writes the coupon code
 * into codeText. Flag bit 1 marks a new model and bit 2 a full invalidation; both are set and
 * cleared under the object's lock, and hasPendingBindings reports whether either remains.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.velvania.goldenrosestore.R;
import com.velvania.shopper.model.data.CouponModel;

/**
 * Binding for item_coupon_list. The model variable fills the coupon code; the adapter writes the
 * other texts itself.
 */
public class CouponListItemBinding extends ViewDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds;
   static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.discountText, 1);
      sViewsWithIds.put(R.id.usedText, 2);
      sViewsWithIds.put(R.id.codeText, 3);
      sViewsWithIds.put(R.id.minLimitText, 4);
      sViewsWithIds.put(R.id.startDateText, 5);
      sViewsWithIds.put(R.id.finishDateText, 6);
      sViewsWithIds.put(R.id.copyButton, 7);
   }
   private long mDirtyFlags;
   private final LinearLayout mboundView0;
   public final TextView discountText;
   public final TextView usedText;
   /**
    * Private because only executeBindings writes it; the other views are public so outside code
    * can fill them.
    */
   private final TextView codeText;
   public final TextView minLimitText;
   public final TextView startDateText;
   public final TextView finishDateText;
   public final MaterialButton copyButton;
   protected CouponModel mModel;

   public CouponListItemBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
   }

   private CouponListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0);
      // Every bit is set here until invalidateAll, at the end of the constructor, replaces them
      // with 2.
      this.mDirtyFlags = -1L;
      this.mboundView0 = (LinearLayout)bindings[0];
      this.mboundView0.setTag(null);
      this.discountText = (TextView)bindings[1];
      this.usedText = (TextView)bindings[2];
      this.codeText = (TextView)bindings[3];
      this.minLimitText = (TextView)bindings[4];
      this.startDateText = (TextView)bindings[5];
      this.finishDateText = (TextView)bindings[6];
      this.copyButton = (MaterialButton)bindings[7];
      this.setRootTag(root);
      this.invalidateAll();
   }

   public void setModel(CouponModel model) {
      this.mModel = model;
      synchronized (this) {
         this.mDirtyFlags |= 1L;
      }

      this.requestRebind();
   }

   public CouponModel getModel() {
      return this.mModel;
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         // The flags are copied and cleared in one locked step. A setModel that races with this
         // pass therefore sets bit 1 again and gets its own rebind.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      CouponModel model = this.mModel;
      // Mask 3 covers bit 1 (setModel) and bit 2 (invalidateAll). For example, right after
      // construction the flags are 2, so 2 & 3 = 2 and the code is written; with no model it is
      // null.
      if ((dirtyFlags & 3L) != 0L) {
         this.codeText.setText(model != null ? model.getCode() : null);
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
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are registered (the super constructor gets 0), so there is never a
      // field change to handle.
      return false;
   }
}
