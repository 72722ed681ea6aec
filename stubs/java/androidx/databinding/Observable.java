// Stand-in for androidx.databinding.Observable (data binding runtime; no registry here serves it).
package androidx.databinding;

public interface Observable {
   void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

   void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback);

   abstract class OnPropertyChangedCallback {
      /**
       * propertyId is the changed property's id, or 0 when every property may have changed.
       */
      public abstract void onPropertyChanged(Observable sender, int propertyId);
   }
}
