// Stand-in for the Umeng social SDK's UMImage: a share image from a drawable or a URL. Nothing is
// ever shared through the stand-in, so the image is not loaded.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
