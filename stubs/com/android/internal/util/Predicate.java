// Stand-in for the Android platform's internal Predicate interface, which Fresco 0.8.1 is built
// against (its memory caches take one) and which later Android releases no longer have.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
