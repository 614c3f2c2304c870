package com.kwai.network.core;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.kuaishou.commercial.utility.ioc.ServiceManager;

import org.junit.Test;

/** A service provider answers its factory's instance, else the registered one, else a new one. */
public class ServiceProviderTest {
    public static class Service {
    }

    @Test
    public void fallsBackFromFactoryToRegistryToConstructor() {
        Service made = new Service();
        assertSame(made, new Provider2<Service>(Service.class, () -> made, 0).get());

        Service registered = new Service();
        ServiceManager.register(Service.class, registered);
        Provider2<Service> provider = new Provider2<Service>(Service.class, () -> null, 0);
        assertSame(registered, provider.get());

        ServiceManager.register(Service.class, null);
        Service created = provider.get();
        assertNotNull(created);
        assertNotSame(registered, created);
    }
}
