/*
 * Holds the views of fragment_profile and an AccountVariables value for ProfileFragment, exposing
 * twelve child views as public fields. setAccountVariables stores the value and asks for a rebind,
 * but executeBindings only clears the dirty flags, so a new value never changes a view. The flags
 * live under the object's lock. hasPendingBindings stays true from construction until the first
 * binding pass.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.velvania.goldenrosestore.R;
import com.velvania.shopper.app_modules.profile.ProfileFragment;

/**
 * Binding for fragment_profile. The accountVariables variable is only kept: the layout shows no
 * expression of it, the fragment fills the views itself.
 */
public class FragmentProfileBinding extends ViewDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds;
   static {
      // Each id's number is its index in the bindings array. Each cast in the constructor must
      // match the view type at that index, otherwise construction throws ClassCastException.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.toolbar, 1);
      sViewsWithIds.put(R.id.notificationsButton, 2);
      sViewsWithIds.put(R.id.welcomeContainer, 3);
      sViewsWithIds.put(R.id.accountContainer, 4);
      sViewsWithIds.put(R.id.userNameTextView, 5);
      sViewsWithIds.put(R.id.languageCurrencyContainer, 6);
      sViewsWithIds.put(R.id.languageAndCurrencyTitle, 7);
      sViewsWithIds.put(R.id.countryButton, 8);
      sViewsWithIds.put(R.id.languageButton, 9);
      sViewsWithIds.put(R.id.currencyButton, 10);
      sViewsWithIds.put(R.id.recyclerView, 11);
      sViewsWithIds.put(R.id.loginButton, 12);
   }
   private long mDirtyFlags;
   private final LinearLayout mboundView0;
   public final Toolbar toolbar;
   public final ImageView notificationsButton;
   public final LinearLayout welcomeContainer;
   public final LinearLayout accountContainer;
   public final TextView userNameTextView;
   public final LinearLayout languageCurrencyContainer;
   public final TextView languageAndCurrencyTitle;
   public final MaterialButton countryButton;
   public final MaterialButton languageButton;
   public final MaterialButton currencyButton;
   public final RecyclerView recyclerView;
   public final MaterialButton loginButton;
   protected ProfileFragment.AccountVariables mAccountVariables;

   public FragmentProfileBinding(DataBindingComponent bindingComponent, View root) {
      // 13 views are mapped: the root at index 0 and the twelve views with ids.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
   }

   private FragmentProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0);
      // Every bit is set here, then invalidateAll below narrows the flags to 2. Either way, the
      // binding reports pending work until executeBindings runs.
      this.mDirtyFlags = -1L;
      this.mboundView0 = (LinearLayout)bindings[0];
      this.mboundView0.setTag(null);
      this.toolbar = (Toolbar)bindings[1];
      this.notificationsButton = (ImageView)bindings[2];
      this.welcomeContainer = (LinearLayout)bindings[3];
      this.accountContainer = (LinearLayout)bindings[4];
      this.userNameTextView = (TextView)bindings[5];
      this.languageCurrencyContainer = (LinearLayout)bindings[6];
      this.languageAndCurrencyTitle = (TextView)bindings[7];
      this.countryButton = (MaterialButton)bindings[8];
      this.languageButton = (MaterialButton)bindings[9];
      this.currencyButton = (MaterialButton)bindings[10];
      this.recyclerView = (RecyclerView)bindings[11];
      this.loginButton = (MaterialButton)bindings[12];
      // Stores this binding on the root view, which is how DataBindingUtil.getBinding later finds
      // it.
      this.setRootTag(root);
      this.invalidateAll();
   }

   public void setAccountVariables(ProfileFragment.AccountVariables accountVariables) {
      this.mAccountVariables = accountVariables;
      synchronized (this) {
         // Bit 1 records a new variable. It is OR-ed in, so a pending invalidation (bit 2) is
         // kept.
         this.mDirtyFlags |= 1L;
      }

      this.requestRebind();
   }

   public ProfileFragment.AccountVariables getAccountVariables() {
      return this.mAccountVariables;
   }

   @Override
   protected void executeBindings() {
      // Nothing is bound from the variable, so a pass only resets the flags to 0, which makes
      // hasPendingBindings false.
      synchronized (this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Bit 2 means invalidate everything, and it replaces whatever flags were set rather than
         // adding to them.
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Always false, because the binding registers no observable fields.
      return false;
   }
}
