package com.zallabex.stock.utils;

/**
 * Holds one lazily created instance: the first get() calls create(), later calls return the same
 * object.
 */
public abstract class Singleton<T> {
    private T instance;

    protected abstract T create();

    public final synchronized T get() {
        if (instance == null) {
            instance = create();
        }
        return instance;
    }
}
