/*
 * Runs API calls under string tags, with at most one running call per tag. A call enqueued while
 * its tag is busy waits in a per-tag queue, and finish starts it once the running call has
 * answered. Every answer passes through finish, which frees the tag and reports whether the call
 * was cancelled. cancelAll cancels every running call and drops every waiting one, so no callback
 * runs after it.
 */
package callbacks;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs a screen's API calls under tags: a call whose tag is still running waits for it and then
 * runs, in the order made, and cancelAll stops every running and waiting call so that no callback
 * reaches a screen that is gone. An
 * ApiCallback gets its answers split into success and error; a plain Callback gets them as they come.
 */
public class ApiCallbackHost {
    /**
     * The running call for each tag.
     */
    private final Map<String, Call<?>> running = new HashMap<>();
    /**
     * The deferred enqueues of each tag, in the order they were made.
     */
    private final Map<String, Queue<Runnable>> waiting = new HashMap<>();

    public synchronized <T> void enqueue(Call<T> call, final Callback<T> callback, final String tag) {
        if (isRunning(tag)) {
            // The queued runnable calls enqueue again. finish runs it after removing the tag, so
            // it then starts; the lock is reentrant, so this works inside finish.
            waiting.computeIfAbsent(tag, t -> new ArrayDeque<>()).add(() -> enqueue(call, callback, tag));
            return;
        }
        // The tag is registered before the call starts, so even a very fast answer finds it.
        running.put(tag, call);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> done, Response<T> response) {
                // After cancelAll, a late answer comes from a cancelled call, so finish returns
                // false and the callback is skipped.
                if (!finish(tag, done)) {
                    return;
                }
                // An ApiCallback gets deliver, so its answer is split into success and error; any
                // other Callback gets the raw response.
                if (callback instanceof ApiCallback) {
                    ((ApiCallback<T>) callback).deliver(done, response);
                } else {
                    callback.onResponse(done, response);
                }
            }

            @Override
            public void onFailure(Call<T> done, Throwable throwable) {
                if (finish(tag, done)) {
                    callback.onFailure(done, throwable);
                }
            }
        });
    }

    public <T> void execute(Call<T> call, Callback<T> callback, String tag) {
        // The same as enqueue, so it is asynchronous despite its name.
        enqueue(call, callback, tag);
    }

    /** Forgets the finished call and starts the next one of its tag; false when it was cancelled, so its callback is skipped. */
    private synchronized boolean finish(String tag, Call<?> call) {
        // Comparing identity keeps a late answer from a cancelled call from removing a newer call
        // under the same tag.
        if (running.get(tag) == call) {
            running.remove(tag);
            Queue<Runnable> next = waiting.get(tag);
            // The next waiting call starts inside this lock, before the finished call's own
            // callback runs.
            if (next != null && !next.isEmpty()) next.remove().run();
        }
        return !call.isCanceled();
    }

    public synchronized boolean isRunning(String tag) {
        return running.containsKey(tag);
    }

    public boolean isPending(String tag) {
        return isRunning(tag);
    }

    public boolean isCallRunning(String tag) {
        return isRunning(tag);
    }

    public boolean isRequestRunning(String tag) {
        return isRunning(tag);
    }

    public synchronized void cancelAll() {
        // Cancelled calls still report through onFailure. finish then finds no entry to remove,
        // sees them cancelled and skips their callbacks.
        for (Call<?> call : new ArrayList<>(running.values())) {
            call.cancel();
        }
        running.clear();
        // Clearing the queues means waiting calls never start.
        waiting.clear();
    }
}
