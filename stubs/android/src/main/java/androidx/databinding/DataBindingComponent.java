// Stand-in for androidx.databinding:databinding-runtime (not served): the component handed to bindings; the app declares no instance adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
