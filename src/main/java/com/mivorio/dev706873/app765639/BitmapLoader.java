package com.mivorio.dev706873.app765639;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads asset bitmaps on one background worker into a soft-reference cache. Results are delivered
 * through a Handler made on the thread that built the loader, which must have a Looper.
 */
public class BitmapLoader
{
    protected static interface BitmapCache
    {
        public Bitmap get(String key);
        public void put(String key, Bitmap bitmap);
        public boolean contains(String key);
    }

    final class LoadRequest
    {
        final String path;
        final LoadCallback callback;

        public LoadRequest(String path, LoadCallback callback)
        {
            this.path = path;
            this.callback = callback;
        }
    }

    final class LoadWorker implements Runnable
    {
        private LoadWorker()
        {
        }

        @Override
        public final void run()
        {
            // Locks the single LoadWorker, so at most one thread drains the queue at a time,
            // including after a restart in loadBitmap.
            synchronized (this)
            {
                while (true)
                {
                    final LoadRequest request;
                    // Taken under the lock that loadBitmap queues under, so a request queued after
                    // the queue was found empty starts a new run.
                    synchronized (BitmapLoader.this)
                    {
                        request = pendingRequests.size() > 0 ? pendingRequests.remove(0) : null;
                        workerRunning = request != null;
                    }

                    // An empty queue or a null entry ends this run and leaves any later requests
                    // queued for a later run.
                    if (request == null)
                    {
                        break;
                    }

                    // contains alone is not enough, because the soft reference may already be
                    // cleared; in that case the asset is read again.
                    if (cache.contains(request.path) && cache.get(request.path) != null)
                    {
                        handler.post(new Runnable() {
                            @Override public void run() {
                                if (request.callback != null)
                                {
                                    // The bitmap is read again on the handler thread, and if it
                                    // was cleared in between, the callback is not invoked.
                                    Bitmap bitmap = cache.get(request.path);

                                    if (bitmap != null)
                                    {
                                        request.callback.onBitmapLoaded(new BitmapDrawable(bitmap));
                                    }
                                }
                            }
                        });
                    }
                    else
                    {

                        Context context = null;

                        if (contextRef != null)
                        {
                            context = contextRef.get();
                        }

                         // If the context has been collected, the request is dropped and its
                         // callback never runs.
                         if (context != null)
                         {
                             try
                             {
                                 AssetManager assetManager = context.getResources().getAssets();
                                 InputStream in = assetManager.open(request.path); try
                                 {
                                     final Bitmap bitmap = BitmapDecoder.decode(in);
                                     // A null decode result is neither cached nor reported.
                                     if (bitmap != null)
                                     {
                                         cache.put(request.path, bitmap);
                                         final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);

                                         handler.post(new Runnable()
                                         {
                                             @Override
                                             public void run() {
                                                 if (request.callback != null)
                                                 {
                                                     request.callback.onBitmapLoaded(drawable);
                                                 }
                                             }
                                         });
                                     }
                                 }
                                 finally
                                 {
                                     // Closes the stream even when decoding throws.
                                     in.close();
                                 }
                             }
                             catch (IOException e)
                             {
                                 // assets that can't be read are skipped
                             }
                         }
                    }
                }
            }
        }
    }

    /**
	 * Caches bitmaps in memory through soft references.
     */
    protected static final class MemoryBitmapCache implements BitmapCache
    {
        /**
         * Entries are never removed, and a key stays present after its bitmap is cleared, so get
         * may return null for a contained key.
         */
        private final Map<String, SoftReference<Bitmap>> bitmaps = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

        public MemoryBitmapCache()
        {
        }

        /**
         * Call only for a path that contains reports; an absent key throws NullPointerException.
         */
        @Override
        public final Bitmap get(String path)
        {
            return bitmaps.get(path).get();
        }

        @Override
        public final void put(String path, Bitmap bitmap)
        {
            bitmaps.put(path, new SoftReference<Bitmap>(bitmap));
        }

        @Override
        public final boolean contains(String path)
        {
            return bitmaps.containsKey(path);
        }

    }

    private static final String TAG = BitmapLoader.class.getName();

    final BitmapCache cache;
    private final Handler handler = new Handler();
    private final ArrayList<LoadRequest> pendingRequests;
    private final LoadWorker worker = new LoadWorker();
    private WeakReference<Context> contextRef = null;
    /**
     * Whether a worker run will still take the next queued request; guarded by this loader.
     */
    private boolean workerRunning = false;

    /**
     * A Thread can run only once, so loadBitmap replaces it once its run has ended.
     */
    private Thread workerThread = new Thread(worker);

    private BitmapLoader(BitmapCache cache, Context context)
	{
		this.cache = cache;
		pendingRequests = new ArrayList<LoadRequest>();
        contextRef = new WeakReference<Context>(context);

	}

    public static BitmapLoader create(Context context)
    {
        return new BitmapLoader(new MemoryBitmapCache(), context);
    }

	/**
	 * Returns the cached bitmap for the given asset path, or queues the asset to be loaded on a
	 * background thread and returns null. In that case the callback is invoked through the handler
	 * created with this loader once the bitmap is loaded.
     */
    public final synchronized BitmapDrawable loadBitmap(final String assetPath, final LoadCallback callback)
    {
        // A cache hit returns the drawable at once and never calls the callback.
        if (cache.contains(assetPath))
        {
            Bitmap cachedBitmap = cache.get(assetPath);

            if (cachedBitmap != null)
            {
                // return from cache immediately
                return new BitmapDrawable(cachedBitmap);
            }
        }

        // Duplicate paths are queued separately, and each request gets its own callback.
        pendingRequests.add(new LoadRequest(assetPath, callback));

        // Starts the worker thread to load assets in the background, might not be done yet
        if (workerThread.getState() == Thread.State.NEW)
        {
            workerThread.start();
        }
        else if (!workerRunning)
        {
            workerThread = new Thread(worker);
            workerThread.start();
        }
        workerRunning = true;

        // will not be done yet, you will be signaled when it is done loading
        return null;
    }

    public interface LoadCallback { void onBitmapLoaded(BitmapDrawable drawable); }
}
