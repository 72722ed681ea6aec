// Stand-in for androidx.databinding.BaseObservable (data binding runtime; no registry here serves
// it). The hand-written bindings register no property callbacks, so notifyPropertyChanged has no
// one to tell.
package androidx.databinding;

public class BaseObservable {
   public void notifyPropertyChanged(int fieldId) {
   }
}
