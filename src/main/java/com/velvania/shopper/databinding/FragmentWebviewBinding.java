/*
 * Gives typed access to fragment_webview's WebView, overlay frame and progress bar. The
 * constructor finds them through mapBindings by the indexes listed below, casts each and exposes
 * them as public fields. With no variables, the binding's only state is one dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvania.goldenrosestore.R;

/**
 * Binding for fragment_webview: the WebView and the progress overlay above it; no variables.
 */
public class FragmentWebviewBinding extends ViewDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds;
   static {
      // Index 0 is the FrameLayout root, so the array from mapBindings has 4 slots.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.webView, 1);
      sViewsWithIds.put(R.id.frameLayout, 2);
      sViewsWithIds.put(R.id.progressBar, 3);
   }
   private long mDirtyFlags;
   private final FrameLayout mboundView0;
   public final WebView webView;
   public final FrameLayout frameLayout;
   public final ProgressBar progressBar;

   public FragmentWebviewBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
   }

   private FragmentWebviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0);
      // A value of -1 sets every bit; invalidateAll then leaves just bit 1.
      this.mDirtyFlags = -1L;
      this.mboundView0 = (FrameLayout)bindings[0];
      this.mboundView0.setTag(null);
      this.webView = (WebView)bindings[1];
      this.frameLayout = (FrameLayout)bindings[2];
      this.progressBar = (ProgressBar)bindings[3];
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   protected void executeBindings() {
      synchronized (this) {
         // There are no expressions to evaluate, so clearing the flag is all a pass does.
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
         // Only one flag bit is used, because nothing but invalidation can dirty this binding.
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
