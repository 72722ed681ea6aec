/*
 * Handles taps on a coupon's copy button. It copies the coupon code to the clipboard, then shows a
 * green, 8sp copied state on the button and posts a 1500 ms delayed task that restores the main
 * color, the 12sp size and the copy label. Its context comes from the owning adapter through
 * CouponListAdapter.contextOf.
 */
package com.velvania.shopper.app_modules.coupon;

import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.velvania.goldenrosestore.R;
import com.velvania.shopper.model.data.CouponModel;
import com.velvania.shopper.util.ExtensionKt;

final class CopyCodeListener implements View.OnClickListener {
   final MaterialButton button;
   final CouponModel model;
   final CouponListAdapter adapter;

   @Override
   public final void onClick(View view) {
      Context context = CouponListAdapter.contextOf(this.adapter);
      String code = this.model.getCode();
      String text = "";
      // A null code copies an empty string instead.
      if (code != null) {
         text = code;
      }

      ExtensionKt.copyToClipboard(context, text);
      // The background is set on the clicked view, which is the copy button the adapter attaches
      // this listener to.
      view.setBackgroundColor(ContextCompat.getColor(CouponListAdapter.contextOf(this.adapter), R.color.md_green_600));
      this.button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8.0F);
      this.button.setText(CouponListAdapter.contextOf(this.adapter).getString(R.string.copied));
      // restore the button's original look after a short delay
      (new Handler()).postDelayed(new Runnable() {
         @Override
         public final void run() {
            // A Handler built with no arguments uses the looper of the thread that ran onClick, so
            // this restore runs on that same thread. Each tap posts its own restore, so quick
            // repeated taps restore more than once.
            view.setBackgroundColor(ContextCompat.getColor(CouponListAdapter.contextOf(adapter), R.color.app_main_color));
            CopyCodeListener.this.button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
            CopyCodeListener.this.button.setText(CouponListAdapter.contextOf(CopyCodeListener.this.adapter).getString(R.string.copy_item));
         }
      }, 1500L);
   }

   CopyCodeListener(MaterialButton button, CouponModel model, CouponListAdapter adapter, CouponListAdapter.CustomViewHolder holder) {
      this.button = button;
      this.model = model;
      this.adapter = adapter;
   }
}
