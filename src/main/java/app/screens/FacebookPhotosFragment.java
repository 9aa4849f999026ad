/*
 * Lets the user pick one photo from a Facebook album and hands its URL back to the host activity.
 * Each start runs loadPhotosIfNeeded: until a page has loaded it logs out and starts a fresh
 * Facebook login, whose result reaches the callback from registerFacebookCallback only if the host
 * forwards activity results to handleActivityResult. A login that grants user_photos sends the
 * token through connectFacebook, and only when that backend call succeeds does fetchFirstPage
 * request the album's photos from the Graph API. graphCallback fills photos and photosAdapter and
 * keeps the paging cursor. Scrolling near the end then calls fetchNextPage, which appends further
 * pages through the same callback, while stateLiveData drives which StatefulLayout state is shown.
 */
package app.screens;

import app.model.LoadingItem;

import app.binding.FacebookPhotosFragmentBinding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import errors.ApiError;
import errors.ErrorHandler;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.selvevan.grizzly.entity.myprofile.FacebookConnectEntity;
import com.selvevan.grizzly.entity.photo.FacebookPhotoEntity;
import com.selvevan.grizzly.entity.request.FacebookConnectSEntity;
import com.selvevan.grizzly.view.StatefulLayout;

import callbacks.ApiCallback;
import callbacks.ApiCallbackHost;

import app.api.ApiClient;

import photoitems.FacebookPhotoItem;
import app.model.GridItem;

import itembinding.BaseItemBinder;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

import androidx.databinding.ObservableArrayList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import location.ItemList;
import location.Logger;
import location.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class FacebookPhotosFragment extends BaseFragment<FacebookPhotosFragmentBinding> implements FacebookPhotoItem.FacebookPhotoListener {

    /**
     * Starts as CONTENT. Each network step sets PROGRESS first and then CONTENT, ERROR or OFFLINE;
     * fetchNextPage is the exception and uses the loading row instead.
     */
    public final ObservableField<StatefulLayout.State> stateLiveData = new ObservableField<>(StatefulLayout.State.CONTENT);
    /**
     * The list the grid shows: photo items, plus the single loadingItem at the end while a next
     * page is being fetched.
     */
    public final ObservableArrayList<GridItem> photosAdapter = new ObservableArrayList<>();

    /**
     * Null until registerFacebookCallback runs from onCreated, which is why
     * onFacebookActivityResult checks it before forwarding.
     */
    private CallbackManager facebookCallbackManager;
    /**
     * Only set when the arguments hold "album_id"; it fills the "/{albumId}/photos" Graph path in
     * both fetch methods.
     */
    private String albumId;
    /**
     * The "after" cursor from the last successful response. It stays null until the first page
     * parses, and fetchNextPage returns at once while it is null.
     */
    private String afterCursor;



    /**
     * Photo items get one binding setup and every other item, in practice the loading row, gets
     * the other one.
     */
    public final OnItemBind<GridItem> itemBinder = new BaseItemBinder<GridItem>() {
        @Override
        public void onItemBind(ItemBinding bindings, int position, GridItem item) {
            if (item instanceof FacebookPhotoItem) {
                bindings.set(14, 2131624240);
            } else {
                bindings.set(14, 2131624385);
            }
        }
    };
    /**
     * One shared instance, so setLoading can look it up with contains and remove it, and it never
     * appears twice.
     */
    private final LoadingItem loadingItem = new LoadingItem();
    /**
     * Kept apart from photosAdapter so loaded photos survive: onCreated copies them back into the
     * adapter, and loadPhotosIfNeeded checks this list to decide whether a refetch is needed.
     */
    private ItemList<FacebookPhotoItem> photos = new ItemList<>();
    /**
     * True only between setLoading(true) and setLoading(false). It blocks extra scroll-triggered
     * requests, makes graphCallback append instead of replace, and turns a failed request into
     * just removing the spinner.
     */
    private boolean loadingMore = false;
    /**
     * Size of the last parsed page, or 0 after a parse failure. The scroll listener only pages on
     * while it is at least 21, the requested limit: a 21-photo page may have more behind it, while
     * a 15-photo page stops paging.
     */
    private int photoCount;
    /**
     * This becomes true once a page of photos has loaded. While it is false, every onStarted goes
     * through a new Facebook login.
     */
    private boolean initialized = false;



    /**
     * Three columns. The span lookup gives the loading row all 3 spans so it fills its own
     * full-width row, while each photo takes 1. Orientation 1 is RecyclerView's vertical constant.
     */
    public RecyclerView.LayoutManager createLayoutManager() {
        GridLayoutManager result = new GridLayoutManager(getHostActivity(), 3);
        result.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (photosAdapter.get(position) instanceof LoadingItem) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        result.setOrientation(1);
        return result;
    }


    /**
     * The host must call this from its activity result handling, or Facebook login results never
     * reach facebookCallbackManager.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        runOnView(() -> onFacebookActivityResult(requestCode, resultCode, data));
    }

    /**
     * Three cases: never loaded starts a login; loaded but holding no photos refetches the first
     * page without logging in again; otherwise the existing photos are simply shown.
     */
    public void loadPhotosIfNeeded() {
        if (!initialized) {
            loginWithFacebook();
        } else {
            if (photos == null || photos.isEmpty()) {
                fetchFirstPage();
            } else {
                stateLiveData.set(StatefulLayout.State.CONTENT);
            }
        }
    }

    @Override
    public void onPhotoSelected(FacebookPhotoEntity entity) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("photo_url", entity.getImageUrl());
        getHostActivity().setResult(Activity.RESULT_OK, resultIntent);
        getHostActivity().finish();
    }

    /**
     * Logging out first makes Facebook ask for permissions again instead of reusing an old
     * session, and a logout failure is only logged so the login still starts. The outcome arrives
     * in the callback registered in registerFacebookCallback.
     */
    private void loginWithFacebook() {
        stateLiveData.set(StatefulLayout.State.PROGRESS);
        try {
            LoginManager.getInstance().logOut();
        } catch (Exception ex) {
            Logger.logWarning("facebook logout" + ex.toString());
        }
        LoginManager.getInstance().logInWithReadPermissions(getHostActivity(), Arrays.asList("email", "user_birthday", "user_photos"));
    }

    private void readArguments(Bundle arguments) {
        if (arguments.containsKey("album_id")) {
            albumId = (String) arguments.get("album_id");
        }
    }

    /**
     * Creates a fresh CallbackManager and ties the login outcome to it. Cancel and error both end
     * in the ERROR state, and every outcome is handled through runOnView.
     */
    private void registerFacebookCallback() {
        facebookCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(
                facebookCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        runOnView(() -> handleSuccess(loginResult));

                    }

                    @Override
                    public void onCancel() {
                        runOnView(() -> handleCancel());

                    }

                    @Override
                    public void onError(FacebookException exception) {
                        runOnView(() -> handleError(exception));
                    }

                    private void handleCancel() {
                        Logger.logDebug("facebook cancel");
                        stateLiveData.set(StatefulLayout.State.ERROR);
                    }

                    private void handleError(FacebookException exception) {
                        Logger.logDebug("facebook error: " + exception.toString());
                        stateLiveData.set(StatefulLayout.State.ERROR);
                    }

                    private void handleSuccess(LoginResult loginResult) {
                        Logger.logDebug("facebook success");
                        // Only a declined user_photos matters, compared case-insensitively.
                        // Declined email or birthday still lets the flow go on to connectFacebook.
                        Set<String> deniedPermissions = loginResult.getAccessToken().getDeclinedPermissions();
                        boolean photosAccessGranted = true;
                        ArrayList<String> permissionsNeeded = new ArrayList<>();
                        if (deniedPermissions != null) {
                            for (String str : deniedPermissions) {
                                if (str.equalsIgnoreCase("user_photos")) {
                                    permissionsNeeded.add("user_photos");
                                    photosAccessGranted = false;
                                }
                            }
                        }
                        if (photosAccessGranted) {
                            // The photos are not fetched here: connectFacebook must succeed first,
                            // and its callback then calls fetchFirstPage.
                            connectFacebook(loginResult.getAccessToken().getToken());
                        } else {
                            // Ask again only for the declined photo permission
                            try {
                                LoginManager.getInstance().logOut();
                            } catch (Exception ex) {
                                Logger.logWarning("facebook logout" + ex.toString());
                            }
                            // The new login asks only for user_photos, and its result comes back
                            // into this same callback, so a user who declines again is asked
                            // again.
                            LoginManager.getInstance().logInWithReadPermissions(getHostActivity(), permissionsNeeded);
                        }
                    }
                });
    }

    private void onFacebookActivityResult(int requestCode, int resultCode, Intent data) {
        if (facebookCallbackManager != null) {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Unlike fetchFirstPage, being offline does nothing here: no state change and no spinner.
     */
    private void fetchNextPage() {
        if (afterCursor == null) {
            return;
        }
        boolean isOnline = NetworkUtils.isOnline(getHostActivity());
        if (isOnline) {
            // The loading row goes in before the request, so the scroll listener sees loadingMore
            // set and does not start a second fetch.
            setLoading(true);
            Bundle parameters = new Bundle();
            parameters.putString("limit", Integer.toString(21));
            parameters.putString("fields", "source");
            parameters.putString("after", afterCursor);
            GraphRequest request = new GraphRequest(
                    AccessToken.getCurrentAccessToken(),
                    String.format("/%1$s/photos", albumId),
                    parameters,
                    HttpMethod.GET,
                    graphCallback
            );
            request.executeAsync();
        }
    }

    /**
     * Shared by fetchFirstPage and fetchNextPage. It tells the two apart only through loadingMore,
     * so the flag must be set before a next-page request starts.
     */
    private GraphRequest.Callback graphCallback = new GraphRequest.Callback() {
        @Override
        public void onCompleted(GraphResponse response) {
            runOnView(() -> handleResponse(response));

        }

        private void handleResponse(GraphResponse response) {
            // A failed next page only removes the spinner and keeps the photos on screen, while a
            // failed first page switches to ERROR.
            if (response.getError() != null) {
                Logger.logVerbose(response.getError().getErrorMessage());
                if (loadingMore) {
                    setLoading(false);
                } else {
                    stateLiveData.set(StatefulLayout.State.ERROR);
                }
            } else {
                List<FacebookPhotoItem> items = new ArrayList<>();
                JSONObject jsonObj = null;
                // If parsing stops part way, the items built so far are still shown, afterCursor
                // keeps its old value, and photoCount of 0 stops further paging.
                try {
                    jsonObj = response.getJSONObject();
                    JSONArray photosData = jsonObj.getJSONArray("data");
                    JSONObject photosPaging = jsonObj.getJSONObject("paging");
                    photoCount = photosData.length();
                    for (int i = 0; i < photosData.length(); i++) {
                        items.add(new FacebookPhotoItem(new FacebookPhotoEntity(photosData.getJSONObject(i)), FacebookPhotosFragment.this));
                    }
                    // Read after all items are built, so a response without "paging" or "cursors"
                    // still shows its photos but leaves the old cursor in place.
                    afterCursor = photosPaging.getJSONObject("cursors").getString("after");
                } catch (JSONException e) {
                    photoCount = 0;
                    e.printStackTrace();
                }

                // Appends only for a next page while content is showing. Any other response
                // replaces both photos and photosAdapter, which also drops a stale loading row.
                if (loadingMore && stateLiveData.get() == StatefulLayout.State.CONTENT) {
                    photos.addAll(items);
                    photosAdapter.addAll(items);
                } else {
                    photos.clear();
                    photos.setAll(items);
                    photosAdapter.clear();
                    photosAdapter.addAll(items);
                }
                // Setting initialized last means later starts of the fragment skip the Facebook
                // login.
                setLoading(false);
                stateLiveData.set(StatefulLayout.State.CONTENT);
                initialized = true;
            }
        }
    };

    /**
     * Requests 21 photos with only the "source" field and no cursor. The response goes to
     * graphCallback, which replaces the list because loadingMore is false.
     */
    private void fetchFirstPage() {
        boolean isOnline = NetworkUtils.isOnline(getHostActivity());
        if (isOnline) {
            stateLiveData.set(StatefulLayout.State.PROGRESS);
            Bundle parameters = new Bundle();
            parameters.putString("limit", Integer.toString(21));
            parameters.putString("fields", "source");
            GraphRequest request = new GraphRequest(
                    AccessToken.getCurrentAccessToken(),
                    String.format("/%1$s/photos", albumId),
                    parameters,
                    HttpMethod.GET,
                    graphCallback
            );
            request.executeAsync();

        } else {
            stateLiveData.set(StatefulLayout.State.OFFLINE);
        }
    }

    /**
     * Skips the request while a "facebook_connect" call is still running, so a repeated login
     * success cannot queue a second one. The call is tagged on the call manager, and onDestroyed
     * cancels it.
     */
    private void connectFacebook(String facebookToken) {
        boolean isOnline = NetworkUtils.isOnline(getHostActivity());
        if (isOnline) {
            if (!getCallManager().isRunning("facebook_connect")) {
                stateLiveData.set(StatefulLayout.State.PROGRESS);
                FacebookConnectSEntity entity = new FacebookConnectSEntity(facebookToken);
                Call<FacebookConnectEntity> call = ApiClient.getService().connectFacebook(entity);
                FacebookConnectCallback FacebookConnectCallback = new FacebookConnectCallback(getCallManager());
                getCallManager().enqueue(call, FacebookConnectCallback, "facebook_connect");
            }
        } else {
            stateLiveData.set(StatefulLayout.State.OFFLINE);
        }
    }


    /**
     * Toggles loadingMore and adds or removes the single loadingItem at the end of the adapter.
     * The contains checks make repeated calls harmless.
     */
    private void setLoading(boolean loading) {
        if (loading) {
            loadingMore = true;
            if (!photosAdapter.contains(loadingItem)) {
                photosAdapter.add(loadingItem);
            }
        } else {

            if (photosAdapter.contains(loadingItem)) {
                photosAdapter.remove(loadingItem);
            }
            loadingMore = false;
        }
    }

    /**
     * Handles the backend connect call: success goes on to fetchFirstPage, an API error is shown
     * through ErrorHandler and sets ERROR, and a network failure only sets ERROR.
     */
    private class FacebookConnectCallback extends ApiCallback<FacebookConnectEntity> {

        public FacebookConnectCallback(ApiCallbackHost callbackHost) {
            super(callbackHost);
        }

        @Override
        public void onApiError(Call<FacebookConnectEntity> call, ApiError apiError) {
            runOnView(() -> handleConnectError(apiError));
        }

        @Override
        public void onApiSuccess(Call<FacebookConnectEntity> call, Response<FacebookConnectEntity> response) {
            runOnView(() -> fetchFirstPage());
        }

        @Override
        public void onNetworkFailure(Call<FacebookConnectEntity> call, Throwable t) {
            runOnView(() -> handleConnectFailure());
        }

        private void handleConnectError(ApiError apiError) {
            ErrorHandler.showError(getHostActivity(), apiError);
            stateLiveData.set(StatefulLayout.State.ERROR);
        }

        private void handleConnectFailure() {
            stateLiveData.set(StatefulLayout.State.ERROR);
        }
    }

    @Override
    public void onStarted(boolean visible) {
        super.onStarted(visible);
        // Runs on every start, so returning from the Facebook login screen or reopening the
        // fragment goes through the same decision.
        loadPhotosIfNeeded();
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Puts back photos loaded earlier in this instance, so the grid is not empty before any
        // new fetch.
        photosAdapter.addAll(photos);
        ((FacebookPhotosFragmentBinding) getBinding()).recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast works for a GridLayoutManager as well, because it extends
                // LinearLayoutManager.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int visibleItemCount = linearLayoutManager.getChildCount();
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

                int totalItemCount = linearLayoutManager.getItemCount();

                // Load the next page near the end, only after a full page and while not already loading
                if (!((totalItemCount - (visibleItemCount
                        + firstVisibleItem)) > 2) && photoCount >= 21 && !loadingMore) {
                    // Example with 21 items: 12 visible from position 9 gives 21 - 21 = 0, which
                    // is at most 2, so the next page loads; 12 visible from position 3 gives 6, so
                    // it waits.
                    fetchNextPage();
                }

            }
        });

        // The SDK is initialized and the album id read before the login callback is registered, so
        // a later login can deliver its result.
        FacebookSdk.sdkInitialize(getHostActivity().getApplicationContext());
        if (getHostFragment().getArguments() != null) {
            readArguments(getHostFragment().getArguments());
        }
        registerFacebookCallback();
    }

    @Override
    public void onDestroyed() {
        // Cancels queued calls such as "facebook_connect" before the base teardown, so their
        // callbacks do not run on a destroyed fragment.
        getCallManager().cancelAll();
        super.onDestroyed();
    }
}
