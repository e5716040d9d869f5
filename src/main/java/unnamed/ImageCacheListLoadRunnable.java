/*
 * Wraps a synchronous bulk load so it can run on another thread: run passes the stored list of
 * strings to the loader's loadSync, blocking that thread while it works.
 */
package unnamed;

import com.zallabex.stock.utils.ImageCacheLoader;

import java.util.List;

public class ImageCacheListLoadRunnable implements Runnable
{
    final ImageCacheLoader loader;
    final List<String> list;
    public ImageCacheListLoadRunnable(ImageCacheLoader loader, List<String> user)
    {
        this.loader = loader;
        this.list = user;
    }

    @Override
    public void run()
    {
        loader.loadSync(list);
    }
}
