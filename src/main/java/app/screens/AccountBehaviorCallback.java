/*
 * Retrofit callback that hands the account-behavior request's outcome to an RxJava SingleEmitter.
 * Any HTTP response, successful or not, becomes onSuccess, and a transport failure becomes
 * onError.
 */
package app.screens;

import io.reactivex.rxjava3.core.SingleEmitter;

import androidx.annotation.NonNull;

import com.selvevan.grizzly.entity.AccountBehaviorResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AccountBehaviorCallback implements Callback<AccountBehaviorResponse> {

    final EncounterProfileFragment2 fragment;
    final SingleEmitter<Response<AccountBehaviorResponse>> emitter;

    AccountBehaviorCallback(EncounterProfileFragment2 fragment, SingleEmitter<Response<AccountBehaviorResponse>> emitter) {
        this.fragment = fragment;
        this.emitter = emitter;
    }

    @Override
    public void onResponse(@NonNull Call<AccountBehaviorResponse> call, @NonNull Response<AccountBehaviorResponse> response) {
        // Skipping a disposed emitter means a result that arrives after the subscriber has gone,
        // for example after onDestroy, is not delivered.
        if (!emitter.isDisposed())
            emitter.onSuccess(response);
    }

    @Override
    public void onFailure(@NonNull Call<AccountBehaviorResponse> call, @NonNull Throwable t) {
        if (!emitter.isDisposed())
            emitter.onError(t);
    }
}
