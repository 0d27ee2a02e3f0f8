package com.google.firebase.o;

import android.content.Context;

import com.google.firebase.components.Dependency;

public class h_2 {
    /**
     * Registers an f_2 with a key and a fixed value.
     */
    public static com.google.firebase.components.Component<?> a(String key, String value) {
        return com.google.firebase.components.Component.intoSet(f_2.a(key, value), f_2.class);
    }

    /**
     * Registers an f_2 whose value is computed from the Context when the component is created.
     */
    public static com.google.firebase.components.Component<?> b(String key, a<Context> extractor) {
        com.google.firebase.components.Component.Builder builder = com.google.firebase.components.Component.intoSetBuilder(f_2.class);
        builder.add(Dependency.required(Context.class));
        builder.factory(g_2.b(key, extractor));
        return builder.build();
    }

    static f_2 access$800(String key, a<Context> extractor, com.google.firebase.components.ComponentContainer container) {
        return f_2.a(key, extractor.a(container.get(Context.class)));
    }

    public interface a<T> {
        String a(T input);
    }
}
