// Stand-in for androidx.databinding.DataBindingUtil (data binding runtime; no registry here serves
// it). Real data binding generates the layout-to-binding table (DataBinderMapperImpl) into the app;
// this stand-in loads the app's hand-written one, com.velvania.shopper.databinding.DataBinderMapperImpl,
// once by name. Layouts here are plain Android layouts (no "layout/..._0" root tag from the data
// binding compiler), so the layout id a view was inflated from is kept on its root under a private
// tag key when inflate inflates it; bind(View) reads it back from there.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
   private static final String MAPPER_CLASS = "com.velvania.shopper.databinding.DataBinderMapperImpl";

   /**
    * Tag key under which a root view keeps the id of the layout it was inflated from. The
    * BaseQuickAdapter stand-in stores its rows' layout ids under the same key (0x7e000001), so a
    * row holder's bind(itemView) finds its binding. No resource here is in package 0x7e.
    */
   static final int LAYOUT_ID_TAG_KEY = 0x7e000001;

   private static DataBinderMapper sMapper;

   private DataBindingUtil() {
   }

   public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
      // With attachToParent true, view is parent itself and this stub binds parent; the real
      // DataBindingUtil binds the newly added child views instead.
      View view = inflater.inflate(layoutId, parent, attachToParent);
      return bind(null, view, layoutId);
   }

   /**
    * Returns the binding already attached to root, or makes one for the layout root was inflated
    * from. Throws IllegalArgumentException when that layout is not known.
    */
   public static <T extends ViewDataBinding> T bind(View root) {
      T binding = getBinding(root);
      if (binding != null) {
         return binding;
      }
      int layoutId = layoutIdOf(root);
      if (layoutId == 0) {
         throw new IllegalArgumentException("View is not a binding layout (no layout id recorded for it). Tag: " + root.getTag());
      }
      return bind(null, root, layoutId);
   }

   /**
    * The binding whose root is view, or null.
    */
   @SuppressWarnings("unchecked")
   public static <T extends ViewDataBinding> T getBinding(View view) {
      return (T) ViewDataBinding.getBinding(view);
   }

   @SuppressWarnings("unchecked")
   static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
      root.setTag(LAYOUT_ID_TAG_KEY, layoutId);
      return (T) getMapper().getDataBinder(bindingComponent, root, layoutId);
   }

   /**
    * The layout id recorded on root by inflate or the BaseQuickAdapter stand-in,
    * else the one named by a data-binding root tag "layout/NAME_0", else 0.
    */
   private static int layoutIdOf(View root) {
      Object recorded = root.getTag(LAYOUT_ID_TAG_KEY);
      if (recorded instanceof Integer) {
         return (Integer) recorded;
      }
      Object tag = root.getTag();
      if (tag instanceof String) {
         String name = (String) tag;
         if (name.startsWith("layout/") && name.endsWith("_0") && name.length() > "layout/_0".length()) {
            name = name.substring("layout/".length(), name.length() - 2);
            return root.getResources().getIdentifier(name, "layout", root.getContext().getPackageName());
         }
      }
      return 0;
   }

   private static synchronized DataBinderMapper getMapper() {
      if (sMapper == null) {
         try {
            sMapper = Class.forName(MAPPER_CLASS).asSubclass(DataBinderMapper.class).getDeclaredConstructor().newInstance();
         } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("Cannot load the layout-to-binding table " + MAPPER_CLASS, e);
         }
      }
      return sMapper;
   }
}
