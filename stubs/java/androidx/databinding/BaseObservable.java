// Stand-in for androidx.databinding.BaseObservable (data binding runtime; no registry here serves
// it). Keeps its callbacks in a transient list, so Serializable subclasses serialize as before.
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

public class BaseObservable implements Observable {
   private transient List<OnPropertyChangedCallback> mCallbacks;

   public BaseObservable() {
   }

   @Override
   public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
      synchronized (this) {
         if (mCallbacks == null) {
            mCallbacks = new ArrayList<>();
         }
         if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
         }
      }
   }

   @Override
   public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
      synchronized (this) {
         if (mCallbacks != null) {
            mCallbacks.remove(callback);
         }
      }
   }

   /**
    * Tells the callbacks that every property may have changed (property id 0, BR._all).
    */
   public void notifyChange() {
      notifyPropertyChanged(0);
   }

   public void notifyPropertyChanged(int fieldId) {
      List<OnPropertyChangedCallback> callbacks;
      synchronized (this) {
         if (mCallbacks == null || mCallbacks.isEmpty()) {
            return;
         }
         // A copy, so a callback may remove itself while being notified.
         callbacks = new ArrayList<>(mCallbacks);
      }
      for (OnPropertyChangedCallback callback : callbacks) {
         callback.onPropertyChanged(this, fieldId);
      }
   }
}
