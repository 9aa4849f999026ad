/*
 * Looks up one user from a search query and shows the result. searchFromQuery takes the query from
 * the host fragment, which must implement UserSearchListener, and passes it to searchUser.
 * searchUser checks connectivity, shows progress, derives a search type from the query and
 * enqueues the lookup under the "search_profile" tag. Success stores the user in userLiveData and
 * shows content, any failure shows the error state, and openUserProfile then opens either the
 * user's own profile or the found user's profile.
 */
package app.screens;

import listeners.UserSearchListener;

import app.binding.UserSearchFragmentBinding;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import errors.ApiError;

import com.selvevan.grizzly.activity.UserProfileActivity;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.enums.UserProfileSearchType;
import com.selvevan.grizzly.view.StatefulLayout;

import callbacks.ApiCallback;

import app.api.UserService;

import location.AppContainer;
import location.Logger;
import location.NetworkUtils;

import retrofit2.Call;
import retrofit2.Response;

public class UserSearchFragment extends BaseFragment<UserSearchFragmentBinding> {

    /**
     * Read only from the "search_string" argument and exposed through getSearchString; searchUser
     * takes its query as a parameter instead.
     */
    private String searchString;

    /**
     * Starts as EMPTY, so nothing shows until the first search, and each search then moves it to
     * OFFLINE, PROGRESS, CONTENT or ERROR.
     */
    private final ObservableField<StatefulLayout.State> stateLiveData = new ObservableField<>(StatefulLayout.State.EMPTY);
    /**
     * Null until a search succeeds. openUserProfile reads it without a check, so it is only meant
     * to run once a result is shown.
     */
    private final ObservableField<EncounterUserEntity> userLiveData = new ObservableField<>();

    /**
     * A host fragment that does not implement UserSearchListener raises a ClassCastException
     * naming the required interface.
     */
    private UserSearchListener getSearchListener() {
        try {
            return (UserSearchListener) getHostFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException(getHostFragment().getClass().toString() + " must implement " + UserSearchListener.class.toString());
        }
    }

    public String getSearchString() {
        return searchString;
    }

    public ObservableField<StatefulLayout.State> getStateLiveData() {
        return stateLiveData;
    }

    public ObservableField<EncounterUserEntity> getUserLiveData() {
        return userLiveData;
    }

    private void readArguments(Bundle arguments) {
        if (arguments.containsKey("search_string")) {
            searchString = arguments.getString("search_string");
        }
    }

    private void showContent() {
        stateLiveData.set(StatefulLayout.State.CONTENT);
    }

    private void showError() {
        stateLiveData.set(StatefulLayout.State.ERROR);
    }

    private void showOffline() {
        stateLiveData.set(StatefulLayout.State.OFFLINE);
    }

    private void showProgress() {
        stateLiveData.set(StatefulLayout.State.PROGRESS);
    }

    public void openUserProfile() {
        // Matching the signed-in user's id opens the user's own profile screen; any other id opens
        // that user's public profile.
        if (userLiveData.get().getId() == AppContainer.getInstance().getSessionStore().getUserId()) {
            getHostActivity().startActivity(UserProfileActivity.newMyProfileIntent(getViewContext()));
        } else {
            getHostActivity().startActivity(UserProfileActivity.newUserProfileIntent(getViewContext(), userLiveData.get().getId()));
        }
    }

    public void searchFromQuery() {
        searchUser(getSearchListener().getSearchQuery());
    }

    public void searchUser(@NonNull String query) {
        boolean isOnline = NetworkUtils.isOnline(getViewContext());
        // Offline returns before any request, so the previous result stays in userLiveData while
        // the OFFLINE state shows.
        if (!isOnline) {
            showOffline();
            return;
        }

        showProgress();
        // The search type comes from the query text itself, and its value is sent with the query
        // so the server knows how to match it.
        UserProfileSearchType searchType = UserProfileSearchType.getSearchTypeByQuery(query);
        Call<EncounterUserEntity> call = UserService.getService().searchUser(query, UserProfileSearchType.getValueForType(searchType));
        // Outcomes are handled through runOnView. Both API errors and network failures show ERROR
        // and leave userLiveData unchanged.
        getCallManager().enqueue(call, new ApiCallback<EncounterUserEntity>(getCallManager()) {
            @Override
            public void onApiError(@NonNull Call<EncounterUserEntity> call, @NonNull ApiError error) {
                runOnView(() -> handleApiError());
            }

            private void handleApiError() {
                showError();
            }

            @Override
            public void onNetworkFailure(@NonNull Call<EncounterUserEntity> call, @NonNull Throwable throwable) {
                runOnView(() -> handleFailure());
            }

            private void handleFailure() {
                showError();
            }

            @Override
            public void onApiSuccess(@NonNull Call<EncounterUserEntity> call, @NonNull Response<EncounterUserEntity> response) {
                runOnView(() -> handleSuccess(response));
            }

            private void handleSuccess(Response response) {
                Logger.logInfo("User search successful");
                // The body is stored before the state changes, so the content view binds to the
                // new user.
                userLiveData.set((EncounterUserEntity) response.body());
                showContent();
            }
        }, "search_profile");
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Arguments are optional, and without them searchString stays null.
        if (getHostFragment().getArguments() != null) {
            readArguments(getHostFragment().getArguments());
        }
    }
}
