/*
 * Binds one stock alarm row of item_stock_alarm_list. The constructor maps the root and seven
 * child views, and setItem stores an AlarmItem and asks for a rebind. executeBindings then writes
 * the title of the item's product into titleText. Dirty flags under the object's lock record a new
 * item (bit 1) or a full invalidation (bit 2), and hasPendingBindings is true while either is set.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvania.goldenrosestore.R;
import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.model.data.AlarmItem;

/**
 * Binding for item_stock_alarm_list. The item variable fills the product title; the adapter writes
 * price, dates, image and variant itself.
 */
public class StockAlarmItemBinding extends ViewDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds;
   static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.productImage, 1);
      sViewsWithIds.put(R.id.titleText, 2);
      sViewsWithIds.put(R.id.variantNameText, 3);
      sViewsWithIds.put(R.id.priceText, 4);
      sViewsWithIds.put(R.id.dateText, 5);
      sViewsWithIds.put(R.id.remainingDayText, 6);
      sViewsWithIds.put(R.id.deleteImage, 7);
   }
   private long mDirtyFlags;
   private final LinearLayout mboundView0;
   public final ImageView productImage;
   /**
    * Private because executeBindings alone writes it; the other views are public for outside code.
    */
   private final TextView titleText;
   public final TextView variantNameText;
   public final TextView priceText;
   public final TextView dateText;
   public final TextView remainingDayText;
   public final ImageView deleteImage;
   protected AlarmItem mItem;

   public StockAlarmItemBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
   }

   private StockAlarmItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0);
      // Every bit is set here until invalidateAll below leaves only bit 2.
      this.mDirtyFlags = -1L;
      this.mboundView0 = (LinearLayout)bindings[0];
      this.mboundView0.setTag(null);
      this.productImage = (ImageView)bindings[1];
      this.titleText = (TextView)bindings[2];
      this.variantNameText = (TextView)bindings[3];
      this.priceText = (TextView)bindings[4];
      this.dateText = (TextView)bindings[5];
      this.remainingDayText = (TextView)bindings[6];
      this.deleteImage = (ImageView)bindings[7];
      this.setRootTag(root);
      this.invalidateAll();
   }

   public void setItem(AlarmItem item) {
      this.mItem = item;
      synchronized (this) {
         this.mDirtyFlags |= 1L;
      }

      this.requestRebind();
   }

   public AlarmItem getItem() {
      return this.mItem;
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         // The flags are taken and cleared together under the lock, so a setItem during the pass
         // marks bit 1 again for a later pass.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      AlarmItem item = this.mItem;
      // Mask 3 means bit 1 or bit 2. For example, after setItem on a fresh binding the flags are 2
      // | 1 = 3.
      if ((dirtyFlags & 3L) != 0L) {
         // A null item and an item with no product data both end in a null title, which empties
         // the text.
         ProductItem product = item != null ? item.getProductData() : null;
         this.titleText.setText(product != null ? product.getTitle() : null);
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
      // Nothing observable is registered, so no field change is ever reported.
      return false;
   }
}
