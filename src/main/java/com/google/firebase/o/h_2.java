package com.google.firebase.o;

import android.content.Context;

import com.google.firebase.components.n;

public class h_2 {
    /**
     * Registers an f_2 with a key and a fixed value.
     */
    public static com.google.firebase.components.d_2<?> a(String key, String value) {
        return com.google.firebase.components.d_2.g(f_2.a(key, value), f_2.class);
    }

    /**
     * Registers an f_2 whose value is computed from the Context when the component is created.
     */
    public static com.google.firebase.components.d_2<?> b(String key, a<Context> extractor) {
        com.google.firebase.components.d_2.b_2 builder = com.google.firebase.components.d_2.h(f_2.class);
        builder.b(n.g(Context.class));
        builder.e(g_2.b(key, extractor));
        return builder.c();
    }

    static f_2 access$800(String key, a<Context> extractor, com.google.firebase.components.e_2 container) {
        return f_2.a(key, extractor.a(container.a(Context.class)));
    }

    public interface a<T> {
        String a(T input);
    }
}
