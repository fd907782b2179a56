/*
 * Lazily creates one shared RequestManager whose Volley queue is bound to the application context,
 * and adds requests to that queue.
 */
package app.download.tasks;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley request queue of the app, built on the application context at first use.
 */
public class RequestManager {

    private static RequestManager instance;
    private RequestQueue requestQueue;

    /**
     * Synchronized, so simultaneous first calls build only one queue. Later calls ignore the
     * context they are given.
     */
    public static synchronized RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager();
            instance.requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return instance;
    }

    public <T> void addToRequestQueue(Context context, Request<T> request) {
        // Uses getInstance instead of this object's own field, so an instance made with new still
        // posts to the shared queue.
        getInstance(context).requestQueue.add(request);
    }

    public <T> void addRequest(Context context, Request<T> request) {
        addToRequestQueue(context, request);
    }
}
