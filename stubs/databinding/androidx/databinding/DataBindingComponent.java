/* Stand-in for the DataBindingComponent that the data-binding compiler generates; the project has no
   binding adapters of its own, so it declares nothing. */
package androidx.databinding;

public interface DataBindingComponent {
}
