package com.veldania.zmall.manager;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.veldania.zmall.application.AppControler;

/** Volley ImageLoader on the app's queue over a small memory cache. */
public class ImageCacheManager {
    private static ImageCacheManager instance;
    private final RequestQueue queue;
    private final ImageLoader imageLoader;

    private ImageCacheManager(RequestQueue queue) {
        this.queue = queue;
        final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        imageLoader = new ImageLoader(queue, new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
        // delivered at once rather than batched for 100 ms (tests idle the main looper without time)
        imageLoader.setBatchedResponseDelay(0);
    }

    /** Made anew when the application (and so its queue) is a new one. */
    public static synchronized ImageCacheManager getInstance() {
        RequestQueue q = AppControler.getContext().getRequestQueue();
        if (instance == null || instance.queue != q) {
            instance = new ImageCacheManager(q);
        }
        return instance;
    }

    /** An empty url fails at once, so the listener shows its error image. */
    public void getImage(String url, ImageLoader.ImageListener listener) {
        if (TextUtils.isEmpty(url)) {
            listener.onErrorResponse(new VolleyError("no image url"));
        } else {
            imageLoader.get(url, listener);
        }
    }
}
