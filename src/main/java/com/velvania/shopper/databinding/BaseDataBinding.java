/*
 * Shared abstract parent that only forwards its three constructor arguments to ViewDataBinding;
 * SemiBoldTextBinding extends it.
 */
package com.velvania.shopper.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseDataBinding extends ViewDataBinding {
   protected BaseDataBinding(Object bindingComponent, View root, int localFieldCount) {
      super(bindingComponent, root, localFieldCount);
   }
}
