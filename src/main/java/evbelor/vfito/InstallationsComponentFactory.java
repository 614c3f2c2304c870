/*
 * Firebase ComponentFactory that builds its component by passing the container to
 * FirebaseInstallationsRegistrar.createInstallations and returning that object.
 */
package evbelor.vfito;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

public final class InstallationsComponentFactory implements ComponentFactory {
    public InstallationsComponentFactory() {}

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return FirebaseInstallationsRegistrar.createInstallations(componentContainer);
    }

    /**
     * The int argument is ignored; the factory keeps no state, so every instance behaves the same.
     */
    public InstallationsComponentFactory(int i) {}
}
