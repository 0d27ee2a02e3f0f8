/*
 * Builds a user-agent string of "name/version" pairs. The LibraryVersion set from the component
 * container is joined once, when the object is built. Each getUserAgent call then adds the entries
 * the registrar reports at that moment, after one space. component() declares the set dependency
 * and registers a factory that supplies both inputs.
 */
package com.google.firebase.platforminfo;

import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

/**
 * Builds a single string from fixed LibraryVersion entries plus the entries
 * GlobalLibraryVersionRegistrar reports at call time.
 */
public class DefaultUserAgentPublisher implements UserAgentPublisher {
    private final String javaSDKVersionUserAgent;
    private final GlobalLibraryVersionRegistrar gamesSDKRegistrar;

    DefaultUserAgentPublisher(Set<LibraryVersion> set, GlobalLibraryVersionRegistrar source) {
        // Joined once here, so getUserAgent reuses this part instead of rebuilding it.
        javaSDKVersionUserAgent = toUserAgent(set);
        this.gamesSDKRegistrar = source;
    }

    public static com.google.firebase.components.Component<UserAgentPublisher> component() {
        com.google.firebase.components.Component.Builder builder = com.google.firebase.components.Component.builder(UserAgentPublisher.class);
        // Declaring the set dependency is what lets the factory ask the container for
        // setOf(LibraryVersion.class).
        builder.add(Dependency.setOf(LibraryVersion.class));
        builder.factory(DefaultUserAgentPublisher$$Lambda$1.lambdaFactory$());
        return builder.build();
    }

    static UserAgentPublisher lambda$component$0(com.google.firebase.components.ComponentContainer container) {
        return new DefaultUserAgentPublisher(container.setOf(LibraryVersion.class), GlobalLibraryVersionRegistrar.getInstance());
    }

    // Joins the entries as "first/second", separated by spaces.
    private static String toUserAgent(Set<LibraryVersion> set) {
        StringBuilder builder = new StringBuilder();
        Iterator<LibraryVersion> iterator = set.iterator();
        while (iterator.hasNext()) {
            LibraryVersion entry = iterator.next();
            builder.append(entry.getLibraryName());
            builder.append('/');
            builder.append(entry.getVersion());
            // Spaces go only between entries, so {a/1, b/2} gives "a/1 b/2"; an empty set gives
            // "".
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    @Override
    public String getUserAgent() {
        // With no registered entries the cached part is returned alone, so no space is added.
        if (gamesSDKRegistrar.getRegisteredVersions().isEmpty()) {
            return javaSDKVersionUserAgent;
        }
        // For example, cached "a/1" with registered {g/3} gives "a/1 g/3".
        return javaSDKVersionUserAgent + " " + toUserAgent(gamesSDKRegistrar.getRegisteredVersions());
    }
}
