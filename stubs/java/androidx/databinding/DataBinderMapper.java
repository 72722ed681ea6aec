// Stand-in for androidx.databinding.DataBinderMapper (data binding runtime; no registry here serves
// it). Real data binding generates the app's subclass (DataBinderMapperImpl) from the layouts; here
// the app's subclass com.velvania.shopper.databinding.DataBinderMapperImpl is written by hand and
// DataBindingUtil loads it by name.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
   /**
    * Returns the binding for the layout layoutId whose root is view, or null when the layout has
    * no binding class.
    */
   public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);
}
