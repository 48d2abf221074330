/*
 * A Volley request that turns a response body into a T with one shared Gson. send builds it, tags
 * it and adds it to the application's shared queue. Volley then calls getParams for the form body,
 * parseNetworkResponse on a worker thread, and deliverResponse with the parsed value. Responses
 * are never cached, and each request is tried only once.
 */
package com.veldania.zmall.componet;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.veldania.zmall.application.AppControler;

import java.util.Map;

/**
 * The one request of the app: POST sends params as a form, GET sends none; the body is parsed with
 * Gson into clazz.
 */
public class GsonRequest<T> extends Request<T> {
    /**
     * One Gson serves all requests, since a Gson instance can be shared across threads.
     */
    private static final Gson GSON = new Gson();
    private final Class<T> clazz;
    private final Map<String, String> params;
    private final Response.Listener<T> listener;

    public GsonRequest(int method, String url, Class<T> clazz, Map<String, String> params,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.params = params;
        this.listener = listener;
        // Each request goes to the network; no cached answer is delivered.
        setShouldCache(false);
        // 10 s timeout, 0 retries, backoff multiplier 1: a slow or failed call reaches
        // errorListener after a single try.
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
    }

    /** Queues a request tagged with tag (the owner cancels its requests by that tag). */
    public static <T> void send(Object tag, int method, String url, Class<T> clazz, Map<String, String> params,
                                Response.Listener<T> listener, Response.ErrorListener errorListener) {
        GsonRequest<T> request = new GsonRequest<>(method, url, clazz, params, listener, errorListener);
        request.setTag(tag);
        // AppControler.getContext() is set only after the application's onCreate has run.
        AppControler.getContext().getRequestQueue().add(request);
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley reads this only for POST and PUT bodies; a null or empty map sends no body.
        return params;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decoded as UTF-8 whatever charset the response headers name.
            String json = new String(response.data, "UTF-8");
            // The cache entry is null, matching setShouldCache(false). A JSON mismatch throws
            // inside fromJson and becomes a ParseError for errorListener.
            return Response.success(GSON.fromJson(json, clazz), null);
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
