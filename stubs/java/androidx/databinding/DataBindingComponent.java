// Stand-in for androidx.databinding.DataBindingComponent (data binding runtime; no registry here
// serves it). Real data binding generates this interface into the app with getters for the
// binding-adapter classes; no binding adapter instances are needed here, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
