/*
 * Supplies the object kept by the Singleton base: create() delegates to createManager(), which
 * builds an HttpManager with null as its argument.
 */
package unnamed;

import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.Singleton;

/**
 * Returns a {@link HttpManager} instance.
 */
public final class HttpManagerSingleton extends Singleton {

    @Override
    protected Object create() {
        return createManager();
    }

    protected HttpManager createManager() {
        return new HttpManager(null);
    }
}
