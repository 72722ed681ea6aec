/*
 * Fills each coupon row of a BaseQuickAdapter list from a CouponModel. It sets the data-binding
 * model, a discount in currency or percent form, a colored used or not-used label, a minimum
 * limit, start and finish dates with their last colon-separated part removed, and a copy button
 * listener. Each view write is guarded by null checks on the holder, its binding and the view
 * itself, so a row missing a view skips that write. The currency given at construction is shared
 * by the discount and limit texts.
 */
package com.velvania.shopper.app_modules.coupon;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.button.MaterialButton;
import com.velvania.goldenrosestore.R;
import com.velvania.shopper.databinding.CouponListItemBinding;
import com.velvania.shopper.model.data.CouponModel;
import com.velvania.shopper.util.ExtensionKt;

import kotlin.text.StringsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CouponListAdapter extends BaseQuickAdapter<CouponModel, CouponListAdapter.CustomViewHolder> {
   /**
    * Appended after a space to currency amounts, for example the formatted form of 25.0, then a
    * space, then this string.
    */
   private final String currency;

   @Override
   protected void convert(CouponListAdapter.CustomViewHolder holder, CouponModel model) {
      if (model != null) {
         CouponListItemBinding binding;
         if (holder != null) {
            binding = holder.getBinding();
            if (binding != null) {
               binding.setModel(model);
            }
         }

         if (holder != null) {
            binding = holder.getBinding();
            if (binding != null) {
               TextView discountView = binding.discountText;
               if (discountView != null) {
                  // percent type "1" shows the value with the currency, otherwise as a percentage
                  String discount;
                  // Intrinsics.areEqual is a null-safe equals, so a null percent type takes the
                  // percentage branch.
                  if (Intrinsics.areEqual(model.getPercentType(), "1")) {
                     StringBuilder builder = new StringBuilder();
                     Double percentValue = model.getPercentValue();
                     String formatted;
                     if (percentValue != null) {
                        formatted = ExtensionKt.productDecimalFormat(percentValue.doubleValue());
                     } else {
                        formatted = null;
                     }

                     discount = builder.append(formatted).append(' ').append(this.currency).toString();
                  } else {
                     // Here the percent sign comes first with a trailing space, giving "% "
                     // followed by the formatted value.
                     StringBuilder builder = (new StringBuilder()).append("% ");
                     String formatted = null;
                     Double percentValue = model.getPercentValue();
                     if (percentValue != null) {
                        formatted = ExtensionKt.productDecimalFormat(percentValue.doubleValue());
                     }

                     discount = builder.append(formatted).toString();
                  }

                  discountView.setText(discount);
               }
            }
         }

         // isUsed is an Integer, and only the value 1 counts as used. Null, 0 or any other number
         // shows the red not-used label.
         Integer used = model.isUsed();
         if (used != null && used == 1) {
            if (holder != null) {
               binding = holder.getBinding();
               if (binding != null) {
                  TextView usedView = binding.usedText;
                  if (usedView != null) {
                     usedView.setTextColor(ContextCompat.getColor(this.mContext, R.color.md_green_600));
                     usedView.setText(this.mContext.getString(R.string.used));
                  }
               }
            }
         } else if (holder != null) {
            binding = holder.getBinding();
            if (binding != null) {
               TextView usedView = binding.usedText;
               if (usedView != null) {
                  usedView.setTextColor(ContextCompat.getColor(this.mContext, R.color.md_red_600));
                  usedView.setText(this.mContext.getString(R.string.not_used));
               }
            }
         }

         // The builder is only used when a limit exists; the text is then the formatted limit, a
         // space and the currency.
         StringBuilder limitBuilder = new StringBuilder();
         Double priceMinLimit = model.getPriceMinLimit();
         String formattedLimit = null;
         if (priceMinLimit != null) {
            formattedLimit = ExtensionKt.productDecimalFormat(priceMinLimit.doubleValue());
         }

         // A coupon without a minimum limit shows an empty limit.
         String minLimit = formattedLimit == null ? "" : limitBuilder.append(formattedLimit).append(' ').append(this.currency).toString();
         if (holder != null) {
            binding = holder.getBinding();
            if (binding != null) {
               TextView minLimitView = binding.minLimitText;
               if (minLimitView != null) {
                  minLimitView.setText(minLimit);
               }
            }
         }

         String date = model.getStartDate();
         String startDate;
         // substringBeforeLast keeps everything before the last ':' and returns the whole string
         // when there is none, so "a:b:c" becomes "a:b" and "abc" stays "abc". A null date sets
         // null text.
         if (date != null) {
            // Both dates go through the same substringBeforeLast call with ":" as delimiter, so start
            // and finish are always cut the same way.
            startDate = StringsKt.substringBeforeLast(date, ":", date);
         } else {
            startDate = null;
         }

         if (holder != null) {
            binding = holder.getBinding();
            if (binding != null) {
               TextView startDateView = binding.startDateText;
               if (startDateView != null) {
                  startDateView.setText(startDate);
               }
            }
         }

         date = model.getFinishDate();
         String finishDate;
         if (date != null) {
            finishDate = StringsKt.substringBeforeLast(date, ":", date);
         } else {
            finishDate = null;
         }

         if (holder != null) {
            binding = holder.getBinding();
            if (binding != null) {
               TextView finishDateView = binding.finishDateText;
               if (finishDateView != null) {
                  finishDateView.setText(finishDate);
               }
            }
         }

         if (holder != null) {
            binding = holder.getBinding();
            if (binding != null) {
               MaterialButton copyButton = binding.copyButton;
               if (copyButton != null) {
                  // A new listener is attached on each bind, replacing the previous one, so a
                  // recycled row copies the code of the coupon it now shows.
                  copyButton.setOnClickListener(new CopyCodeListener(copyButton, model, this, holder));
               }
            }
         }
      }

   }

   /**
    * Gives CopyCodeListener the adapter's mContext, a protected field inherited from
    * BaseQuickAdapter that the listener cannot read directly.
    */
   public static final Context contextOf(CouponListAdapter adapter) {
      return adapter.mContext;
   }

   /**
    * Rows are inflated from item_coupon_list, and the list is handed to BaseQuickAdapter as the
    * initial data.
    */
   public CouponListAdapter(List<CouponModel> list, String currency) {
      super(R.layout.item_coupon_list, list);
      this.currency = currency;
      CouponListAdapter.class.getSimpleName();
   }

   public final class CustomViewHolder extends BaseViewHolder {
      private final CouponListItemBinding binding;

      public final CouponListItemBinding getBinding() {
         return this.binding;
      }

      public CustomViewHolder(View view) {
         super(view);
         // The binding is created once per holder from the inflated row and reused by every later
         // convert call on it.
         this.binding = DataBindingUtil.bind(view);
      }
   }
}
