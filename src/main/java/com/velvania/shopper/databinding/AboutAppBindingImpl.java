/*
 * Connects the about_app layout to an AboutAppItem. The constructor maps the inflated views by
 * index. setAboutApp stores the item, marks the binding dirty and asks for a rebind, and
 * executeBindings then writes the item into the two text views. A dirty-flag word, guarded by the
 * object's lock, records whether a rebind is pending.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.velvania.goldenrosestore.R;
import com.velvania.shopper.model.AboutAppItem;

/**
 * Binding for about_app: the item's version text and description; the cards, search, ok and the
 * other texts are not in the layout.
 */
public class AboutAppBindingImpl extends AboutAppBinding {
   /**
    * Gives each id's index in the array that mapBindings fills. Index 0 is the root, so the array
    * has 4 slots.
    */
   private static final SparseIntArray sViewsWithIds;
   static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.version, 1);
      sViewsWithIds.put(R.id.infoText, 2);
      sViewsWithIds.put(R.id.shopperLogo, 3);
   }
   private long mDirtyFlags = -1L;

   public AboutAppBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
   }

   private AboutAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The superclass takes the views in its own order. Only version (1), infoText (2) and the
      // logo (3) exist here, so every other slot gets null.
      super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], null, null, null, null, null, null, null, null, (ImageView) bindings[3]);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public void setAboutApp(AboutAppItem aboutApp) {
      this.mAboutApp = aboutApp;
      synchronized (this) {
         this.mDirtyFlags |= 1L;
      }
      this.requestRebind();
   }

   @Override
   protected void executeBindings() {
      synchronized (this) {
         this.mDirtyFlags = 0L;
      }
      AboutAppItem aboutApp = this.mAboutApp;
      // The flags are not read here: both texts are rewritten on every pass, and a null item
      // empties them.
      this.version.setText(aboutApp != null ? aboutApp.getApp_version() : null);
      this.infoText.setText(aboutApp != null ? aboutApp.getApp_desc() : null);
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
