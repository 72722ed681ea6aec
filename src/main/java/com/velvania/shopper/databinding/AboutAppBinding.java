/*
 * Base for binding the about-app screen. It keeps the version and info texts, the search field,
 * the OK button and the logo as public final fields. It also declares setAboutApp, which a
 * concrete subclass implements to bind an AboutAppItem.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.model.AboutAppItem;

public abstract class AboutAppBinding extends ViewDataBinding {
   /**
    * Protected so that a subclass's setAboutApp can store the item here and read it back.
    */
   protected AboutAppItem mAboutApp;
   public final TextView version;
   public final TextView infoText;
   public final EditText search;
   public final Button ok;
   public final ImageView shopperLogo;

   /**
    * The three ViewDataBinding arguments are passed up unchanged. Callers must pass the views in
    * exactly this positional order.
    */
   protected AboutAppBinding(Object bindingComponent, View root, int localFieldCount, TextView version, TextView infoText, CardView firstCard, CardView secondCard, CardView thirdCard, EditText search, TextView thirdText, ImageView iconImage, TextView fourthText, Button ok, ImageView shopperLogo) {
      super(bindingComponent, root, localFieldCount);
      this.version = version;
      this.infoText = infoText;
      this.search = search;
      this.ok = ok;
      this.shopperLogo = shopperLogo;
   }

   public abstract void setAboutApp(AboutAppItem aboutApp);
}
