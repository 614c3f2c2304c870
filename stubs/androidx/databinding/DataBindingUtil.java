// Stand-in for the AndroidX data binding runtime (androidx.databinding.DataBindingUtil): the default component.
package androidx.databinding;

public final class DataBindingUtil {

    private static DataBindingComponent sDefaultComponent;

    private DataBindingUtil() {}

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static void setDefaultComponent(DataBindingComponent component) {
        sDefaultComponent = component;
    }
}
