/*
 * Concrete binding for a layout with a ConstraintLayout root and one TextView, which it styles
 * with a semi-bold typeface via DataBindingAdatpers.setTypeFace. The public constructor maps the
 * root's views into an array, and the private one takes them out by index. invalidateAll marks the
 * binding dirty, so the next executeBindings applies the typeface. A single long, mDirtyFlags,
 * guarded by synchronized(this), carries that state between the calls.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.util.DataBindingAdatpers;

public class SemiBoldTextBinding extends BaseDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = null;
   /**
    * Bit 1 means the typeface must be applied. The starting value -1 marks every bit dirty until
    * the first executeBindings clears it.
    */
   private long mDirtyFlags;
   private final ConstraintLayout mboundView0;
   private final TextView title;

   public SemiBoldTextBinding(DataBindingComponent bindingComponent, View root) {
      // mapBindings fills an array of two views: index 0 is the root and index 1 is the title. The
      // two null arguments mean there are no included layouts and no extra id table.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
   }

   private SemiBoldTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0);
      this.mDirtyFlags = -1L;
      this.mboundView0 = (ConstraintLayout)bindings[0];
      this.mboundView0.setTag(null);
      this.title = (TextView)bindings[1];
      this.title.setTag(null);
      // setRootTag records this binding on the root view. invalidateAll then schedules the first
      // pass that sets the typeface.
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      // The flags are read and zeroed under the lock. A concurrent invalidateAll therefore either
      // lands before the read or leaves a fresh flag for the next pass.
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      // the typeface is applied only on the first binding pass
      if ((dirtyFlags & 1L) != 0L) {
         DataBindingAdatpers.setTypeFace(this.title, "semi_bold");
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Assigning 1 instead of OR-ing is enough because bit 1 is the only flag. requestRebind
         // then schedules executeBindings.
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are bound (localFieldCount is 0), so a field change never asks for a
      // rebind.
      return false;
   }
}
