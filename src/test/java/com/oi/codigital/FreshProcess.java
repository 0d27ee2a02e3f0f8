package com.oi.codigital;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Robolectric keeps one class loader across tests, so process-wide singletons outlive the test that
 * made them. Before each test's application starts, this clears the ones a new process would not
 * have: Picasso's singleton (AppApplication sets it once) and EventBus's default bus. The backend
 * stand-in goes back to its seed too, so each test starts from the same server state.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        clear("com.squareup.picasso.Picasso", "singleton");
        clear("org.greenrobot.eventbus.EventBus", "defaultInstance");
        Class<?> host = loaded("com.oi.codigital.AppHost");
        if (host != null) {
            try {
                Object backend = host.getField("BACKEND").get(null);
                backend.getClass().getMethod("reset").invoke(backend);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static Class<?> loaded(String className) {
        try {
            Method findLoaded = ClassLoader.class.getDeclaredMethod("findLoadedClass", String.class);
            findLoaded.setAccessible(true);
            return (Class<?>) findLoaded.invoke(Thread.currentThread().getContextClassLoader(), className);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clears the field if an earlier test loaded the class; a class not loaded yet has nothing to clear. */
    private static void clear(String className, String fieldName) {
        try {
            Class<?> type = loaded(className);
            if (type == null) {
                return;
            }
            Field field = type.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
