/*
 * Abstract binding for an order detail screen. It exposes the agreement checkbox, note field,
 * payment and shipping spinners, order texts and a product container as public final fields. It
 * declares setOrderDetail so a subclass can bind an OrderDetailItem.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.model.OrderDetailItem;

public abstract class OrderDetailBinding extends ViewDataBinding {
   public final CheckBox aggreement;
   public final TextView billingAddress;
   public final ImageView imgOrderProcess;
   /**
    * llProducts is a LinearLayout rather than a list view, so product rows are views added to it
    * one by one.
    */
   public final LinearLayout llProducts;
   public final EditText note;
   /**
    * Protected holder for the bound OrderDetailItem, for the subclass's setOrderDetail to fill.
    */
   protected OrderDetailItem mOrderDetailItem;
   public final TextView orderDate;
   public final TextView orderNum;
   public final Spinner paymentType;
   public final TextView phone;
   public final Spinner shipping;
   public final TextView totalPrice;

   /**
    * The parameters follow a different order than the fields: imgOrderProcess comes before note,
    * billingAddress is fourth and shipping is last. Arguments must therefore be passed by position
    * exactly as declared here. Two Spinners and several TextViews share types, so a swap would
    * compile.
    */
   protected OrderDetailBinding(Object bindingComponent, View root, int localFieldCount, CheckBox aggreement, ImageView imgOrderProcess, EditText note, TextView billingAddress, TextView orderDate, LinearLayout llProducts, TextView orderNum, Spinner paymentType, TextView phone, TextView totalPrice, Spinner shipping) {
      super(bindingComponent, root, localFieldCount);
      this.aggreement = aggreement;
      this.billingAddress = billingAddress;
      this.imgOrderProcess = imgOrderProcess;
      this.llProducts = llProducts;
      this.note = note;
      this.orderDate = orderDate;
      this.orderNum = orderNum;
      this.paymentType = paymentType;
      this.phone = phone;
      this.shipping = shipping;
      this.totalPrice = totalPrice;
   }

   /**
    * A subclass implements this to store the item in mOrderDetailItem and push its values into the
    * views.
    */
   public abstract void setOrderDetail(OrderDetailItem orderDetailItem);
}
