/*
 * Binds one address row of item_address_list. The constructor maps the root and the two text
 * views, and setModel stores an AddressModel and asks for a rebind. executeBindings then writes
 * the full name into secondaryText. A long of dirty flags, read and reset under the object's lock,
 * decides whether that write happens.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvania.goldenrosestore.R;
import com.velvania.shopper.model.data.AddressModel;

/**
 * Binding for item_address_list. The model variable fills the secondary line with the full name,
 * which the adapter shows under a titled address and hides when the name is the primary text.
 */
public class ItemAddressListBinding extends ViewDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds;
   static {
      sViewsWithIds = new SparseIntArray();
      // primaryText is index 1 and secondaryText index 2. The root is 0, giving 3 slots.
      sViewsWithIds.put(R.id.primaryText, 1);
      sViewsWithIds.put(R.id.secondaryText, 2);
   }
   private long mDirtyFlags;
   private final LinearLayout mboundView0;
   public final TextView primaryText;
   public final TextView secondaryText;
   protected AddressModel mModel;

   public ItemAddressListBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
   }

   private ItemAddressListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0);
      this.mDirtyFlags = -1L;
      this.mboundView0 = (LinearLayout)bindings[0];
      this.mboundView0.setTag(null);
      // Public, because the binding itself writes only secondaryText; primaryText has no
      // expression here.
      this.primaryText = (TextView)bindings[1];
      this.secondaryText = (TextView)bindings[2];
      this.setRootTag(root);
      this.invalidateAll();
   }

   public void setModel(AddressModel model) {
      this.mModel = model;
      synchronized (this) {
         // OR-ing in bit 1 keeps an earlier invalidation bit 2, so one pass serves both.
         this.mDirtyFlags |= 1L;
      }

      this.requestRebind();
   }

   public AddressModel getModel() {
      return this.mModel;
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      AddressModel model = this.mModel;
      // Runs when bit 1 (new model) or bit 2 (invalidateAll) is set; for example, flags of 1 give
      // 1 & 3 = 1. A null model writes null, which empties the text.
      if ((dirtyFlags & 3L) != 0L) {
         this.secondaryText.setText(model != null ? model.getFullName() : null);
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
      return false;
   }
}
