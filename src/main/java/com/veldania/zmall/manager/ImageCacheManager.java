package com.veldania.zmall.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageRequest;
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
        }) {
            @Override
            protected Request<Bitmap> makeImageRequest(String url, int maxWidth, int maxHeight,
                                                       ImageView.ScaleType scaleType, final String cacheKey) {
                return new PlainImageRequest(url, new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {
                        onGetImageSuccess(cacheKey, response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onGetImageError(cacheKey, error);
                    }
                });
            }
        };
        // delivered at once rather than batched for 100 ms (tests idle the main looper without time)
        imageLoader.setBatchedResponseDelay(0);
    }

    /**
     * Decodes the image at full size without Volley's HttpHeaderParser, whose date parsing needs
     * Apache HttpClient, which Android no longer has.
     */
    private static class PlainImageRequest extends ImageRequest {
        PlainImageRequest(String url, Response.Listener<Bitmap> listener, Response.ErrorListener errorListener) {
            super(url, listener, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.RGB_565, errorListener);
        }

        @Override
        protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(response.data, 0, response.data.length);
            return bitmap == null ? Response.<Bitmap>error(new ParseError(response)) : Response.success(bitmap, null);
        }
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
