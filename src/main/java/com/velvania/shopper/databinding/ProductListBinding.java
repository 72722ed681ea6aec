/*
 * Holds the views of a product list screen: a toolbar with back, favourite and cart icons, a
 * swipe-refresh container around the item list, a shimmer layout and a no-item image. Each of the
 * thirteen views passed to the constructor is stored in a public final field of the same name.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.velvania.shopper.custom_views.MySlowlyRecyclerview;

public abstract class ProductListBinding extends ViewDataBinding {
   public final ImageView backButton;
   public final CoordinatorLayout coordinator;
   public final ImageView favBtn;
   public final ImageView favIcon;
   /**
    * Typed as the app's MySlowlyRecyclerview rather than a plain RecyclerView, so callers reach
    * that subclass's members without a cast.
    */
   public final MySlowlyRecyclerview itemsList;
   public final LinearLayout layout;
   /**
    * Declared as a plain View, so only View methods are available on it without a cast.
    */
   public final View line;
   public final FrameLayout listItem;
   public final ImageView noItem;
   /**
    * ShimmerFrameLayout comes from the Facebook shimmer library. It is a separate view from
    * itemsList, so the two can be shown or hidden independently.
    */
   public final ShimmerFrameLayout shimmerLayout;
   public final SwipeRefreshLayout swipeRefresh;
   public final RelativeLayout toolbar;
   public final ImageView toolbarCart;

   /**
    * Parameter order matches the field order, so each argument maps one-to-one onto the field of
    * the same name.
    */
   protected ProductListBinding(Object bindingComponent, View root, int localFieldCount, ImageView backButton, CoordinatorLayout coordinator, ImageView favBtn, ImageView favIcon, MySlowlyRecyclerview itemsList, LinearLayout layout, View line, FrameLayout listItem, ImageView noItem, ShimmerFrameLayout shimmerLayout, SwipeRefreshLayout swipeRefresh, RelativeLayout toolbar, ImageView toolbarCart) {
      super(bindingComponent, root, localFieldCount);
      this.backButton = backButton;
      this.coordinator = coordinator;
      this.favBtn = favBtn;
      this.favIcon = favIcon;
      this.itemsList = itemsList;
      this.layout = layout;
      this.line = line;
      this.listItem = listItem;
      this.noItem = noItem;
      this.shimmerLayout = shimmerLayout;
      this.swipeRefresh = swipeRefresh;
      this.toolbar = toolbar;
      this.toolbarCart = toolbarCart;
   }
}
