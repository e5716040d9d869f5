/*
 * When run, hands the single URL to the cache loader's loadSync, on the thread that runs this
 * task.
 */
package unnamed;

import com.zallabex.stock.utils.ImageCacheLoader;

/**
 * A task for loading individual image.
 */
public class ImageLoadTask implements Runnable {

    public ImageLoadTask(ImageCacheLoader loader, String url) {
        this.loader = loader;
        this.url = url;
    }

    public void run() {
        loader.loadSync(url);
    }

    private final ImageCacheLoader loader;
    private final String url;
}
