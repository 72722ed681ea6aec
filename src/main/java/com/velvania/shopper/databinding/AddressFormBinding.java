/*
 * Holds typed references to the views of an address entry form. The constructor receives the views
 * and keeps them in public final fields, so callers reach them without any id lookup.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class AddressFormBinding extends ViewDataBinding {
   public final MaterialButton closeIcon;
   public final EditText etRecipientAddress;
   public final TextView header;
   public final TextView labelTitle;
   public final MaterialButton nextStep;
   public final TextView orderTotal;
   /**
    * The error and hint texts sit next to the address field, so code that validates the field can
    * show or change them directly.
    */
   public final TextView recipientAddressError;
   public final TextView recipientAddressHint;
   public final TextView recipientAddressTitle;
   public final TextView recipientName;

   /**
    * The parameter order differs from the field order: recipientName comes first, and the two
    * MaterialButtons come second and last. Because most neighbours are TextViews, passing them in
    * the wrong order still compiles but binds the wrong view.
    */
   protected AddressFormBinding(Object bindingComponent, View root, int localFieldCount, TextView recipientName, MaterialButton closeIcon, LinearLayout formContainer, EditText etRecipientAddress, TextView recipientAddressTitle, TextView header, TextView labelTitle, TextView orderTotal, TextView recipientAddressHint, TextView recipientAddressError, MaterialButton nextStep) {
      super(bindingComponent, root, localFieldCount);
      this.closeIcon = closeIcon;
      this.etRecipientAddress = etRecipientAddress;
      this.header = header;
      this.labelTitle = labelTitle;
      this.nextStep = nextStep;
      this.orderTotal = orderTotal;
      this.recipientAddressError = recipientAddressError;
      this.recipientAddressHint = recipientAddressHint;
      this.recipientAddressTitle = recipientAddressTitle;
      this.recipientName = recipientName;
   }
}
