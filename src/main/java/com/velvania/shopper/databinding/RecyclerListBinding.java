/*
 * Minimal binding holding one RecyclerView, itemsList, from the constructor. The other three
 * arguments go straight to ViewDataBinding.
 */
package com.velvania.shopper.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {
   public final RecyclerView itemsList;

   protected RecyclerListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView itemsList) {
      super(bindingComponent, root, localFieldCount);
      this.itemsList = itemsList;
   }
}
