/*
 * Keeps one list of users fetched from the server in pages and shares it with the screens that
 * register as listeners. A subclass supplies the server call through createCall. reload, update
 * and loadMore all go through load, which runs that call on this cache's ApiCallbackHost under the
 * tag "first" for offset zero and "page" otherwise. onPage then merges the answer into users on
 * the main thread and tells the listeners. The static CACHES registry is filled by the constructor
 * and emptied by dispose, so the static methods can change users in every live cache at once.
 */
package cache;

import android.os.Handler;
import android.os.Looper;
import callbacks.ApiCallback;
import callbacks.ApiCallbackHost;
import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.entity.encounter.EncounterListEntity;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.entity.photo.PhotoEntity;
import errors.ApiError;
import java.util.ArrayList;
import java.util.List;
import location.NetworkUtils;
import retrofit2.Call;
import retrofit2.Response;

/**
 * One list of users loaded from the server a page at a time and kept while the app runs, so that a
 * grid and the profile pager opened from it show the same users. Listeners hear of each page, of a
 * fresh first page and of errors, on the main thread, since they change the lists the screens show.
 * Every cache made is remembered for the calls that touch them all.
 */
public abstract class EncounterCache {

    public enum ErrorType { API, GEOLOCATION }

    public interface LocationErrorListener {
        /** The users of a next page, or the whole list where a cache loads it at once. */
        void onEncountersLoaded(List<EncounterUserEntity> encounters, int totalCount);

        /** The whole list, loaded again from its first page. */
        default void onEncountersRefreshed(List<EncounterUserEntity> encounters, int totalCount) {
            // A listener that overrides only onEncountersLoaded gets the whole refreshed list
            // through the same method it uses for a next page.
            onEncountersLoaded(encounters, totalCount);
        }

        /**
         * notifyError calls this for every failed load, always with ErrorType.API; nothing in this
         * class passes GEOLOCATION.
         */
        void onLocationError(ErrorType error);

        /**
         * Called instead of any load while the device is offline; the default does nothing.
         */
        default void onOfflineStateEnabled() {
        }
    }

    /**
     * Every cache not yet disposed, guarded by its own monitor; the static methods read it only
     * through the copy that all() returns.
     */
    private static final List<EncounterCache> CACHES = new ArrayList<>();

    /**
     * The users loaded so far, in the order the server sent them; protected so that a subclass
     * such as the favorites cache can insert and remove users directly.
     */
    protected final List<EncounterUserEntity> users = new ArrayList<>();
    private final List<LocationErrorListener> listeners = new ArrayList<>();
    /**
     * Runs this cache's page calls; cancelAll on it makes an answer still on its way skip its
     * callback.
     */
    private final ApiCallbackHost calls = new ApiCallbackHost();
    private final int pageSize;
    /**
     * The server's total when the server sends one above zero, otherwise the number of users kept.
     */
    private int totalCount;
    /**
     * Set by onPage when a page is shorter than pageSize; it stops loadMore until a reload or
     * clear.
     */
    private boolean complete;

    protected EncounterCache(int pageSize) {
        this.pageSize = pageSize;
        // Registration happens here, so a cache that is never disposed stays reachable from CACHES
        // for the whole life of the process.
        synchronized (CACHES) {
            CACHES.add(this);
        }
    }

    /** The server call for the users from offset on. */
    protected abstract Call<EncounterListEntity> createCall(int offset, int limit);

    /** Reads what else a first page tells (counts shown beside the grid). */
    protected void onFirstPage(EncounterListEntity page) {
    }

    public void addListener(LocationErrorListener listener) {
        // Duplicates are ignored, so one removeListener always detaches a listener, however often
        // it was added.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(LocationErrorListener listener) {
        listeners.remove(listener);
    }

    public List<EncounterUserEntity> getEncounters() {
        // A copy, so a caller that keeps or changes it neither sees later loads nor changes users.
        return new ArrayList<>(users);
    }

    /**
     * Both getCount and getLoadedCount count only the users kept, unlike the server total from
     * getTotalCount.
     */
    public int getCount() {
        return users.size();
    }

    public int getLoadedCount() {
        return users.size();
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isEmpty() {
        return users.isEmpty();
    }

    public int indexOf(EncounterUserEntity encounter) {
        for (int i = 0; i < users.size(); i++) {
            // Users are matched by id, so another object for the same user, for example one from a
            // profile screen, is found.
            if (users.get(i).getId() == encounter.getId()) return i;
        }
        return -1;
    }

    /** Loads the list again from its first page. */
    public void reload() {
        // Offset zero cancels every running call, and a successful answer replaces the whole list.
        load(0);
    }

    /** Loads the first page only while nothing is kept. */
    public void update() {
        // A kept list is never fetched again here, however old; invalidate empties it so that the
        // next update loads.
        if (users.isEmpty()) reload();
    }

    /** Loads the page after the users kept; nothing once the server has given them all. */
    public void loadMore() {
        // For example, with pageSize 60, 60 users kept and the list not complete, this loads from
        // offset 60. Checking both tags avoids asking for the same page twice and appending to a
        // list that a first page is about to replace.
        if (!complete && !calls.isRunning("page") && !calls.isRunning("first")) load(users.size());
    }

    public void loadNextPage() {
        loadMore();
    }

    /** Stops the cache for good: its calls end and the calls on every cache no longer reach it. */
    void dispose() {
        // Cancelling first means no late answer fills the cache after it has left the registry.
        calls.cancelAll();
        synchronized (CACHES) {
            CACHES.remove(this);
        }
    }

    public void clear() {
        // Cancelling first keeps a late page from filling the list that was just emptied;
        // listeners are not told of the clear.
        calls.cancelAll();
        users.clear();
        totalCount = 0;
        complete = false;
    }

    /** Puts the given state of a user (after a change on the profile) in place of the kept one. */
    public void updateEncounter(EncounterUserEntity encounter) {
        int index = indexOf(encounter);
        // A user who is not kept is ignored, and listeners are not told in either case.
        if (index >= 0) users.set(index, encounter);
    }

    private void load(final int offset) {
        // The offline check comes before any cancel, so an offline reload keeps both the old list
        // and the calls still running.
        if (!NetworkUtils.isOnline(GrizzlyApplication.getContext())) {
            for (LocationErrorListener l : new ArrayList<>(listeners)) l.onOfflineStateEnabled();
            return;
        }
        // A first page cancels any page still running, so an older answer cannot be appended to
        // the new list.
        if (offset == 0) calls.cancelAll();
        calls.enqueue(createCall(offset, pageSize), new ApiCallback<EncounterListEntity>(calls) {
            @Override
            public void onSuccess(Call<EncounterListEntity> call, Response<EncounterListEntity> response) {
                // Each result is posted to the main thread before it touches users or the
                // listeners.
                onMain(() -> onPage(offset, response.body()));
            }

            @Override
            public void onApiError(Call<EncounterListEntity> call, ApiError error) {
                // HTTP errors and network failures both reach listeners as ErrorType.API; the
                // error itself is not kept, and the list stays as it was.
                onMain(EncounterCache.this::notifyError);
            }

            @Override
            public void onFailure(Call<EncounterListEntity> call, Throwable throwable) {
                onMain(EncounterCache.this::notifyError);
            }
        }, offset == 0 ? "first" : "page");
    }

    private static void onMain(Runnable action) {
        // Posting queues the action even when already on the main thread, so it runs after the
        // current work there.
        new Handler(Looper.getMainLooper()).post(action);
    }

    private void onPage(int offset, EncounterListEntity page) {
        // A missing body counts as an empty page. On offset zero it empties the list, and since it
        // is shorter than pageSize it also marks the cache complete.
        List<EncounterUserEntity> loaded = page == null ? new ArrayList<>() : page.getEncounterList();
        if (offset == 0) {
            users.clear();
            // onFirstPage is only called when there is a body.
            if (page != null) onFirstPage(page);
        }
        users.addAll(loaded);
        // For example, with 60 users kept, a server total of 250 gives 250, and a total of 0 gives
        // 60.
        totalCount = page != null && page.getTotalCount() > 0 ? page.getTotalCount() : users.size();
        // With pageSize 60, a page of 60 users leaves more to load and a page of 42 ends loading.
        // A total that is an exact multiple of 60 costs one more call that returns an empty page.
        complete = loaded.size() < pageSize;
        // Iterating a copy lets a listener remove itself from inside its callback.
        for (LocationErrorListener l : new ArrayList<>(listeners)) {
            // A refresh hands each listener a copy of the whole list; a next page hands them only
            // the new users, for them to append.
            if (offset == 0) l.onEncountersRefreshed(getEncounters(), totalCount);
            else l.onEncountersLoaded(loaded, totalCount);
        }
    }

    private void notifyError() {
        for (LocationErrorListener l : new ArrayList<>(listeners)) l.onLocationError(ErrorType.API);
    }

    private static List<EncounterCache> all() {
        synchronized (CACHES) {
            return new ArrayList<>(CACHES);
        }
    }

    /** Forgets every kept list (after an unblock), so each grid loads anew when next shown. */
    public static void invalidate() {
        // clear tells no listener, so a grid on screen keeps its items until it calls update or
        // reload.
        for (EncounterCache cache : all()) cache.clear();
    }

    /** Takes a user out of every list (blocked or removed) and shows the lists without him. */
    public static void removeEncounter(EncounterUserEntity encounter) {
        if (encounter == null) return;
        for (EncounterCache cache : all()) {
            int index = cache.indexOf(encounter);
            if (index < 0) continue;
            cache.users.remove(index);
            // The total is clamped, so it never goes below zero.
            cache.totalCount = Math.max(0, cache.totalCount - 1);
            cache.notifyRefreshed();
        }
    }

    /** Shows the listeners the list as it is now, after a change made here. */
    protected void notifyRefreshed() {
        // Each listener gets its own copy of the list.
        for (LocationErrorListener l : new ArrayList<>(listeners)) l.onEncountersRefreshed(getEncounters(), totalCount);
    }

    /** Marks a user's private photos open or closed to the signed-in user in every list. */
    public static void setPrivatePhotosAccess(long userId, boolean accessible) {
        for (EncounterCache cache : all()) {
            for (EncounterUserEntity user : cache.users) {
                // Photos are changed in place on the kept objects and no listener is told, so a
                // grid on screen shows the change only when it binds the cell again.
                if (user.getId() != userId || user.getPhotos() == null) continue;
                for (PhotoEntity photo : user.getPhotos()) {
                    if (photo.isPrivate()) photo.setAccessible(accessible);
                }
            }
        }
    }

    /** Keeps a user's note, saved or deleted on his profile, in every list. */
    public static void setNote(long userId, String note) {
        for (EncounterCache cache : all()) {
            for (EncounterUserEntity user : cache.users) {
                // Every kept entry with that id is changed in place, without notifying listeners;
                // a null note is stored as given.
                if (user.getId() == userId) user.setNote(note);
            }
        }
    }
}
