/*
 * Maps a layout resource id to a new binding for the given view by checking the ids one after
 * another. The first match builds the binding, and an unknown id yields null.
 */
package com.velvania.shopper.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvania.goldenrosestore.R;

/**
 * Layout-to-binding table that DataBindingUtil consults, written by hand in place of the one the
 * data-binding compiler would generate. Layouts not listed here have no binding (null).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // Each branch hands the already inflated view to the binding's constructor, which finds the
      // child views through mapBindings.
      if (layoutId == R.layout.fragment_profile) {
         return new FragmentProfileBinding(component, view);
      } else if (layoutId == R.layout.product_list) {
         return new ProductListBindingImpl(component, view);
      } else if (layoutId == R.layout.fragment_webview) {
         return new FragmentWebviewBinding(component, view);
      } else if (layoutId == R.layout.about_app) {
         // about_app and product_list get the Impl subclasses of AboutAppBinding and
         // ProductListBinding; the other layouts get the binding classes directly.
         return new AboutAppBindingImpl(component, view);
      } else if (layoutId == R.layout.item_coupon_list) {
         return new CouponListItemBinding(component, view);
      } else if (layoutId == R.layout.item_address_list) {
         return new ItemAddressListBinding(component, view);
      } else if (layoutId == R.layout.item_stock_alarm_list) {
         return new StockAlarmItemBinding(component, view);
      }
      return null;
   }
}
