package com.zallabex.stock.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads small images by name from a folder under the app's files directory (rootPath, e.g.
 * "/faces") with a fixed suffix (e.g. ".png"), and keeps each decoded bitmap in memory. One loader
 * serves the whole process.
 */
public class ImageCacheLoader {
    private static ImageCacheLoader instance;

    private final Context context;
    private final Map<String, Bitmap> cache = new HashMap<String, Bitmap>();
    private String rootPath = "";
    private String suffix = "";

    private ImageCacheLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ImageCacheLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCacheLoader(context);
        }
        return instance;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    /**
     * The image of this name, loaded now if it is not in memory yet; null when there is no such
     * file.
     */
    public Drawable get(String name) {
        Bitmap bitmap = loadSync(name);
        if (bitmap == null) {
            return null;
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Decodes the named image on the calling thread unless it is already cached.
     */
    public synchronized Bitmap loadSync(String name) {
        Bitmap bitmap = cache.get(name);
        if (bitmap == null) {
            File file = new File(context.getFilesDir(), rootPath + File.separator + name + suffix);
            if (file.isFile()) {
                bitmap = BitmapFactory.decodeFile(file.getPath());
                if (bitmap != null) {
                    cache.put(name, bitmap);
                }
            }
        }
        return bitmap;
    }

    public void loadSync(List<String> names) {
        for (String name : names) {
            loadSync(name);
        }
    }
}
