/* Stand-in for androidx.databinding.DataBindingUtil of the data-binding runtime (not served here). */
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    private DataBindingUtil() {
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            // Only the last child is bound, while the real runtime binds every view the inflation
            // added, as a merge layout adds several.
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(null, view);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root) {
        ViewDataBinding binding = ViewDataBinding.getBinding(root);
        if (binding == null) {
            binding = DataBinderMapperImpl.getDataBinder(component, root);
        }
        return (T) binding;
    }

}
