package com.oi.codigital;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Robolectric keeps one class loader across tests, so process-wide state outlives the test that
 * made it. Before each test's application starts, this gives the test what a new process on a phone
 * has: Picasso's singleton and EventBus's default bus cleared, clicks accepted (ButterKnife's debounce),
 * FileProvider's roots (they name the previous test's data folder), the app's static state holders back
 * to their initial values, Retrofit on the device's platform (replies delivered on the main thread,
 * as on Dalvik), and the backend stand-in back to its seed.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {

    /** The app's classes that keep state in static fields. */
    private static final String[] STATE = {
            "com.lordatra.smi.network.PrefsProvider",
            "com.oi.codigital.config.AppApplication",
            "com.oi.codigital.database.BlobStore",
            "com.oi.codigital.database.NotificationDatabase",
            "com.oi.codigital.database.NotificationDatabase2",
            "com.oi.codigital.database.NotificationStore",
            "com.oi.codigital.database.OrderRecordDatabase",
            "com.oi.codigital.database.ParametrizedInfoDatabase",
            "com.oi.codigital.network.RetrofitFactory",
            "com.oi.codigital.util.AppState",
            "com.oi.codigital.util.FacilityUpdateState",
            "com.oi.codigital.util.GoogleMapsAPIHelper",
            "com.oi.codigital.util.LocationHelper",
            "com.oi.codigital.util.MenuHelper",
            "com.oi.codigital.util.PaRequestHolder",
            "com.oi.codigital.util.PairState",
            "com.oi.codigital.util.PendencyHelper",
            "com.oi.codigital.util.PhoneCache",
            "com.oi.codigital.util.RaHelper",
            "com.oi.codigital.util2.CryptoUtils",
            "com.oi.codigital.util2.TimeHolder",
    };

    private final List<Object[]> initial = new ArrayList<>();

    @Override
    public void onSetupApplicationState() {
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            if (initial.isEmpty()) {
                deviceRetrofit(loader);
                for (String name : STATE) {
                    for (Field field : Class.forName(name, true, loader).getDeclaredFields()) {
                        if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                            field.setAccessible(true);
                            initial.add(new Object[] {field, field.get(null)});
                        }
                    }
                }
            }
            for (Object[] entry : initial) {
                Object value = entry[1];
                if (value instanceof Map || value instanceof Collection) {
                    value = value.getClass().getConstructor().newInstance();
                }
                ((Field) entry[0]).set(null, value);
            }
            set(loader, "com.squareup.picasso.Picasso", "singleton", null);
            set(loader, "org.greenrobot.eventbus.EventBus", "defaultInstance", null);
            set(loader, "butterknife.internal.DebouncingOnClickListener", "enabled", true);
            set(loader, "androidx.core.content.FileProvider", "sCache", new HashMap<>());
            Class<?> host = loaded(loader, "com.oi.codigital.AppHost");
            if (host != null) {
                Object backend = host.getField("BACKEND").get(null);
                backend.getClass().getMethod("reset").invoke(backend);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Retrofit picks its platform once, by the VM's name: on a phone it is Dalvik. */
    private static void deviceRetrofit(ClassLoader loader) throws ReflectiveOperationException {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, loader);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    private static Class<?> loaded(ClassLoader loader, String className) throws ReflectiveOperationException {
        Method findLoaded = ClassLoader.class.getDeclaredMethod("findLoadedClass", String.class);
        findLoaded.setAccessible(true);
        return (Class<?>) findLoaded.invoke(loader, className);
    }

    /** Sets the field if an earlier test loaded the class; a class not loaded yet is as new. */
    private static void set(ClassLoader loader, String className, String fieldName, Object value) throws ReflectiveOperationException {
        Class<?> type = loaded(loader, className);
        if (type != null) {
            Field field = type.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, value);
        }
    }
}
