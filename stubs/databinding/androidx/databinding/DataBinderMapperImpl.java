/*
 * The mapper from a layout to its binding class that the data-binding compiler would generate. A bound
 * layout's root carries the tag "layout/<name>_0"; its binding is <Name>BindingImpl in the project's
 * databinding package. A layout without that tag has no binding.
 */
package androidx.databinding;

import android.view.View;

class DataBinderMapperImpl {

    private static final String BINDING_PACKAGE = "com.cyrira.androidplayer.databinding.";

    static ViewDataBinding getDataBinder(DataBindingComponent component, View view) {
        Object tag = view.getTag();
        if (!(tag instanceof String) || !((String) tag).startsWith("layout/")) {
            return null;
        }
        String name = ((String) tag).substring("layout/".length(), ((String) tag).lastIndexOf('_'));
        StringBuilder className = new StringBuilder(BINDING_PACKAGE);
        for (String part : name.split("_")) {
            className.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        className.append("BindingImpl");
        try {
            return (ViewDataBinding) Class.forName(className.toString())
                    .getConstructor(DataBindingComponent.class, View.class)
                    .newInstance(component, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No binding for " + tag, e);
        }
    }
}
