/*
 * Abstract binding for a large screen layout. It covers a home header with customer name and type,
 * search, cart and menu controls, an item detail page with title, price and description, three
 * RecyclerViews, a footer with checkout, a toolbar and a WebView. The constructor takes a long
 * positional list of views and assigns the ones kept as public final fields, so callers reach each
 * view without a lookup. The class has no bound variables or setters; all interaction goes through
 * these view fields.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class WebPageBinding extends ViewDataBinding {
   /**
    * The many RelativeLayout and LinearLayout fields are containers; showing or hiding one of them
    * affects every view inside it.
    */
   public final RelativeLayout contentGroup;
   public final LinearLayout bottomNavGroup;
   public final RelativeLayout blogLayout;
   public final TextView messageText;
   public final RelativeLayout homeHeaderMain;
   public final RelativeLayout startPage;
   public final TextView customerType;
   public final TextView customerName;
   public final RelativeLayout rootMain;
   public final TextView itemTitle;
   /**
    * Three Buttons (cart page, search and checkout) are exposed for click handling. ivMenu is an
    * ImageView, and the profile and order entries are LinearLayouts, so those take clicks on the
    * whole row.
    */
   public final Button btnCartPage;
   public final Button searchButton;
   public final TextView itemPrice;
   public final ImageView ivMenu;
   public final LinearLayout myProfileButton;
   public final TextView headerTitle;
   public final TextView sectionTwoTitle;
   /**
    * myProgressbar is a FrameLayout container, whereas progressBar further down is an actual
    * ProgressBar. They are two different views to toggle.
    */
   public final FrameLayout myProgressbar;
   public final RelativeLayout myContainer;
   /**
    * tvCartCount is a TextView, so a count must be turned into text before it is set, or it is
    * read as a resource id.
    */
   public final TextView tvCartCount;
   public final TextView priceLabel;
   public final ConstraintLayout detailPage;
   public final TextView tvScreenTitle;
   public final RelativeLayout topContainer;
   public final TextView tvSubtitle;
   public final RelativeLayout headerLayout;
   public final LinearLayout myOrderButton;
   public final RelativeLayout searchLayout;
   public final Button checkoutBtn;
   public final RelativeLayout footerLayout;
   /**
    * The item detail content scrolls inside this NestedScrollView. The nested scrolling support
    * helps when the page contains mightLikeList.
    */
   public final NestedScrollView nsItemDetailPage;
   public final TextView tvDescription;
   public final RelativeLayout bottomLayout;
   public final TextView tvInfo;
   public final TextView tvStatus;
   public final TextView tvTotal;
   public final TextView tvNote;
   public final ProgressBar progressBar;
   /**
    * Three separate RecyclerViews (suggestions, products and categories) each need their own
    * adapter and layout manager.
    */
   public final RecyclerView mightLikeList;
   public final RecyclerView productList;
   public final RecyclerView categoryList;
   public final TextView tvEmpty;
   public final TextView tvTitle;
   /**
    * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, so it must be used with
    * the appcompat action bar APIs.
    */
   public final Toolbar toolbar;
   public final TextView tvToolbarTitle;
   /**
    * The WebView is held directly, so any page loading and settings are applied by callers through
    * this field.
    */
   public final WebView webView;
   public final LinearLayout welcomeRow;

   /**
    * Arguments are matched by position only. Many neighbours share a type, such as customerType
    * and customerName or tvStatus, tvTotal and tvNote, so a swapped order still compiles but binds
    * the wrong views.
    */
   protected WebPageBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, RelativeLayout contentGroup, LinearLayout bottomNavGroup, RelativeLayout blogLayout, TextView messageText, RelativeLayout homeHeaderMain, RelativeLayout startPage, TextView customerType, TextView customerName, RelativeLayout rootMain, TextView itemTitle, Button btnCartPage, Button searchButton, TextView itemPrice, ImageView ivMenu, LinearLayout myProfileButton, TextView headerTitle, TextView sectionTwoTitle, FrameLayout myProgressbar, RelativeLayout myContainer, ImageView ivBarcodeSearch, TextView tvCartCount, TextView priceLabel, ConstraintLayout detailPage, TextView tvScreenTitle, RelativeLayout topContainer, TextView tvSubtitle, RelativeLayout headerLayout, ImageView ivMyCart, LinearLayout myOrderButton, RelativeLayout searchLayout, ImageView ivAddToCart, Button checkoutBtn, ImageView ivLeftBackButton, RelativeLayout footerLayout, NestedScrollView nsItemDetailPage, TextView tvDescription, RelativeLayout bottomLayout, TextView tvInfo, TextView tvStatus, TextView tvTotal, TextView tvNote, LinearLayout priceRow, ProgressBar progressBar, RecyclerView mightLikeList, RecyclerView productList, RecyclerView categoryList, TextView tvEmpty, TextView tvTitle, Toolbar toolbar, TextView tvToolbarTitle, RelativeLayout bottomContainer, WebView webView, LinearLayout welcomeRow) {
      super(bindingComponent, root, localFieldCount);
      this.contentGroup = contentGroup;
      this.bottomNavGroup = bottomNavGroup;
      this.blogLayout = blogLayout;
      this.messageText = messageText;
      this.homeHeaderMain = homeHeaderMain;
      this.startPage = startPage;
      this.customerType = customerType;
      this.customerName = customerName;
      this.rootMain = rootMain;
      this.itemTitle = itemTitle;
      this.btnCartPage = btnCartPage;
      this.searchButton = searchButton;
      this.itemPrice = itemPrice;
      this.ivMenu = ivMenu;
      this.myProfileButton = myProfileButton;
      this.headerTitle = headerTitle;
      this.sectionTwoTitle = sectionTwoTitle;
      this.myProgressbar = myProgressbar;
      this.myContainer = myContainer;
      this.tvCartCount = tvCartCount;
      this.priceLabel = priceLabel;
      this.detailPage = detailPage;
      this.tvScreenTitle = tvScreenTitle;
      this.topContainer = topContainer;
      this.tvSubtitle = tvSubtitle;
      this.headerLayout = headerLayout;
      this.myOrderButton = myOrderButton;
      this.searchLayout = searchLayout;
      this.checkoutBtn = checkoutBtn;
      this.footerLayout = footerLayout;
      this.nsItemDetailPage = nsItemDetailPage;
      this.tvDescription = tvDescription;
      this.bottomLayout = bottomLayout;
      this.tvInfo = tvInfo;
      this.tvStatus = tvStatus;
      this.tvTotal = tvTotal;
      this.tvNote = tvNote;
      this.progressBar = progressBar;
      this.mightLikeList = mightLikeList;
      this.productList = productList;
      this.categoryList = categoryList;
      this.tvEmpty = tvEmpty;
      this.tvTitle = tvTitle;
      this.toolbar = toolbar;
      this.tvToolbarTitle = tvToolbarTitle;
      this.webView = webView;
      this.welcomeRow = welcomeRow;
   }
}
