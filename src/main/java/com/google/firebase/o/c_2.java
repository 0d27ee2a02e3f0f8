package com.google.firebase.o;

import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

/**
 * Builds a single string from fixed f_2 entries plus the entries d_2 reports at call time.
 */
public class c_2 implements i_2 {
    private final String a;
    private final d_2 b;

    c_2(Set<f_2> set, d_2 source) {
        // The injected set is joined once at construction; later changes to the set are not seen.
        a = d(set);
        this.b = source;
    }

    public static com.google.firebase.components.Component<i_2> b() {
        com.google.firebase.components.Component.Builder builder = com.google.firebase.components.Component.builder(i_2.class);
        builder.add(Dependency.setOf(f_2.class));
        builder.factory(b_2.b());
        return builder.build();
    }

    static i_2 access$800(com.google.firebase.components.ComponentContainer container) {
        return new c_2(container.setOf(f_2.class), d_2.a());
    }

    // Joins the entries as "first/second", separated by spaces.
    private static String d(Set<f_2> set) {
        // Example: entries ("a","1") and ("b","2") give "a/1 b/2"; an empty set gives "".
        StringBuilder builder = new StringBuilder();
        Iterator<f_2> iterator = set.iterator();
        while (iterator.hasNext()) {
            f_2 entry = iterator.next();
            builder.append(entry.b());
            builder.append('/');
            builder.append(entry.c());
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    @Override
    public String a() {
        // Entries from the source are re-read on each call, and the space is added only when there
        // are some.
        if (b.b().isEmpty()) {
            return a;
        }
        return a + " " + d(b.b());
    }
}
