// Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime, not on Maven Central):
// the per-app component the data-binding compiler generates; this app declares no binding adapters of its own.
package androidx.databinding;

public interface DataBindingComponent {
}
