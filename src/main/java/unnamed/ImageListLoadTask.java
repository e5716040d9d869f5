/*
 * When run, hands the whole URL list to the cache loader's loadSync, on the thread that runs this
 * task.
 */
package unnamed;

import com.zallabex.stock.utils.ImageCacheLoader;

import java.util.List;

/**
 * A task for loading multiple images.
 */
public class ImageListLoadTask implements Runnable {

    public ImageListLoadTask(ImageCacheLoader loader, List urls) {
        this.loader = loader;
        this.urls = urls;
    }

    public void run() {
        loader.loadSync(urls);
    }

    private final ImageCacheLoader loader;
    private final List urls;
}
