// Stand-in for the AndroidX data binding runtime (androidx.databinding.DataBindingComponent): the binding
// adapters' component (this app has none).
package androidx.databinding;

public interface DataBindingComponent {
}
