/*
 * Same as the list version but for a single string: run calls the loader's loadSync with it,
 * blocking whichever thread runs it.
 */
package unnamed;

import com.zallabex.stock.utils.ImageCacheLoader;

public class ImageCacheLoadRunnable implements Runnable
{
    final ImageCacheLoader loader;
    final String text;
    public ImageCacheLoadRunnable(ImageCacheLoader loader, String user)
    {
        this.loader = loader;
        this.text = user;
    }

    @Override
    public void run()
    {
        loader.loadSync(text);
    }
}
