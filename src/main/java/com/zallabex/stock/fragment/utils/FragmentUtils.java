package com.zallabex.stock.fragment.utils;

import com.zallabex.stock.fragment.BaseFragment;

/**
 * Builds the fragments that HomeActivity's tabs and BuyActivity's pages show, each through its
 * public no-argument constructor.
 */
public class FragmentUtils {

    private FragmentUtils() {
    }

    /**
     * Returns a new instance of cls. A class without a public no-argument constructor fails here,
     * as Android's own fragment restore would.
     */
    public static <T extends BaseFragment> T createFragmentByCls(Class<T> cls) {
        try {
            return cls.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("Unable to instantiate fragment " + cls.getName(), e);
        }
    }

    /**
     * Called when the home screen goes away. Each call above returns a fresh fragment and nothing
     * is kept here, so there is nothing to release.
     */
    public static void destroy() {
    }
}
