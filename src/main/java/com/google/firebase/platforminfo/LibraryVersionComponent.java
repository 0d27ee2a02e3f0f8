/*
 * Builds components that add a LibraryVersion to the container's set of that type. create adds a
 * fixed key and value. fromContext defers the value: the container runs the lambda factory, which
 * passes the Context it resolved to the caller's extractor.
 */
package com.google.firebase.platforminfo;

import android.content.Context;

import com.google.firebase.components.Dependency;

public class LibraryVersionComponent {
    /**
     * Registers a LibraryVersion with a key and a fixed value.
     */
    public static com.google.firebase.components.Component<?> create(String key, String value) {
        return com.google.firebase.components.Component.intoSet(LibraryVersion.create(key, value), LibraryVersion.class);
    }

    /**
     * Registers a LibraryVersion whose value is computed from the Context when the component is created.
     */
    public static com.google.firebase.components.Component<?> fromContext(String key, VersionExtractor<Context> extractor) {
        com.google.firebase.components.Component.Builder builder = com.google.firebase.components.Component.intoSetBuilder(LibraryVersion.class);
        // The Context dependency is declared so that the container can supply Context.class when
        // the factory body calls container.get.
        builder.add(Dependency.required(Context.class));
        builder.factory(LibraryVersionComponent$$Lambda$1.lambdaFactory$(key, extractor));
        return builder.build();
    }

    static LibraryVersion lambda$fromContext$0(String key, VersionExtractor<Context> extractor, com.google.firebase.components.ComponentContainer container) {
        // The extractor runs only when the container creates this component, not when fromContext
        // is called.
        return LibraryVersion.create(key, extractor.extract(container.get(Context.class)));
    }

    public interface VersionExtractor<T> {
        String extract(T input);
    }
}
