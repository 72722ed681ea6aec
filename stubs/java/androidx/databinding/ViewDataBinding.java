// Stand-in for androidx.databinding.ViewDataBinding (data binding runtime; no registry here serves
// it). The project's binding classes (com.velvania.shopper.databinding.*) extend it; this keeps the
// real runtime's contract for them: mapBindings finds the views, setRootTag attaches the binding to
// its root, and requestRebind runs executeBindings (at once on the main thread, otherwise posted to
// the main looper).
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
   /**
    * Tag key under which a root view keeps its binding. Real data binding uses R.id.dataBinding;
    * this stand-in has no resources, so it uses a key in package 0x7e, which no resource here has
    * (View.setTag(int, Object) only needs the top byte to be 2 or more).
    */
   static final int BINDING_TAG_KEY = 0x7e000002;
   private static final String BINDING_TAG_PREFIX = "binding_";

   protected final DataBindingComponent mBindingComponent;
   private final View mRoot;
   private boolean mIsExecutingPendingBindings;
   private boolean mRebindPosted;
   private final Runnable mRebindRunnable = new Runnable() {
      @Override
      public void run() {
         synchronized (ViewDataBinding.this) {
            mRebindPosted = false;
         }
         executePendingBindings();
      }
   };

   protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
      this((Object) bindingComponent, root, localFieldCount);
   }

   /**
    * localFieldCount is ignored: this stub keeps no field observers, so nothing here calls
    * onFieldChange, unlike the real runtime.
    */
   protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
      if (bindingComponent != null && !(bindingComponent instanceof DataBindingComponent)) {
         throw new IllegalArgumentException("The provided bindingComponent parameter must be an instance of DataBindingComponent.");
      }
      this.mBindingComponent = (DataBindingComponent) bindingComponent;
      this.mRoot = root;
   }

   public View getRoot() {
      return mRoot;
   }

   public abstract void invalidateAll();

   public abstract boolean hasPendingBindings();

   protected abstract void executeBindings();

   protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

   /**
    * Runs executeBindings now if any binding is dirty. Called again from inside executeBindings,
    * the rebind is posted instead.
    */
   public void executePendingBindings() {
      if (mIsExecutingPendingBindings) {
         postRebind();
         return;
      }
      if (!hasPendingBindings()) {
         return;
      }
      mIsExecutingPendingBindings = true;
      try {
         executeBindings();
      } finally {
         mIsExecutingPendingBindings = false;
      }
   }

   /**
    * On the main thread the bindings run at once; from another thread (or from inside
    * executeBindings) they are posted to the main looper.
    */
   protected void requestRebind() {
      // On the main thread this stub runs the bindings at once; the real runtime always defers
      // them to the next frame or a posted message.
      if (Looper.myLooper() == Looper.getMainLooper() && !mIsExecutingPendingBindings) {
         executePendingBindings();
      } else {
         postRebind();
      }
   }

   private void postRebind() {
      synchronized (this) {
         if (mRebindPosted) {
            return;
         }
         mRebindPosted = true;
      }
      new Handler(Looper.getMainLooper()).post(mRebindRunnable);
   }

   protected void setRootTag(View view) {
      view.setTag(BINDING_TAG_KEY, this);
   }

   static ViewDataBinding getBinding(View view) {
      if (view == null) {
         return null;
      }
      Object binding = view.getTag(BINDING_TAG_KEY);
      return binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
   }

   /**
    * Finds the views of a binding. Index 0 is root. Below it, a view whose tag is "binding_N" goes
    * to index N, and a view whose id is a key of viewsWithIds goes to that key's index. Every
    * binding here passes includes as null: no layout includes another binding's layout.
    */
   protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
      Object[] bindings = new Object[numBindings];
      mapBindings(root, bindings, viewsWithIds, true);
      return bindings;
   }

   private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
      // a view that already carries its own binding is not walked
      if (!isRoot && getBinding(view) != null) {
         return;
      }
      int index = -1;
      if (isRoot) {
         if (bindings.length > 0) {
            bindings[0] = view;
         }
         index = 0;
      } else {
         Object tag = view.getTag();
         if (tag instanceof String && ((String) tag).startsWith(BINDING_TAG_PREFIX)) {
            int tagIndex = parseTagInt((String) tag, BINDING_TAG_PREFIX.length());
            if (tagIndex >= 0 && tagIndex < bindings.length) {
               if (bindings[tagIndex] == null) {
                  bindings[tagIndex] = view;
               }
               index = tagIndex;
            }
         }
         if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            int idIndex = viewsWithIds.get(view.getId(), -1);
            if (idIndex >= 0 && idIndex < bindings.length) {
               if (bindings[idIndex] == null) {
                  bindings[idIndex] = view;
               }
               index = idIndex;
            }
         }
      }

      if (view instanceof ViewGroup) {
         ViewGroup group = (ViewGroup) view;
         for (int i = 0; i < group.getChildCount(); i++) {
            mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
         }
      }
   }

   private static int parseTagInt(String tag, int start) {
      int value = 0;
      if (start >= tag.length()) {
         return -1;
      }
      for (int i = start; i < tag.length(); i++) {
         char c = tag.charAt(i);
         if (c < '0' || c > '9') {
            return -1;
         }
         value = value * 10 + (c - '0');
      }
      return value;
   }

   /**
    * The type of the bindings' sIncludes; each of them is null here.
    */
   protected static class IncludedLayouts {
   }
}
