/*
 * Splits retrofit answers into three chains of overridable methods, one each for success, HTTP
 * error and network failure. Each default calls the next name and the last one logs, so an answer
 * nobody handles is logged and dropped. ApiCallbackHost calls deliver, which keeps cancelled calls
 * out; retrofit calls onResponse and onFailure directly when the callback is enqueued without the
 * host.
 */
package callbacks;

import android.util.Log;

import errors.ApiError;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A retrofit callback that splits answers into success, HTTP error (with the parsed error body)
 * and network failure. The screens override these under several names; each name's default
 * passes on to the next one, so whichever name a subclass overrides is reached:
 * success: onResponse, onSuccess, onApiSuccess;
 * HTTP error: onApiError, onError, onHttpError, onFailure(call, ApiError), onResponse(call, ApiError);
 * network failure: onFailure, onNetworkFailure, onNetworkError, onError(call, Throwable).
 * Through {@link ApiCallbackHost} onResponse only receives successful answers.
 */
public abstract class ApiCallback<T> implements Callback<T> {
    private static final String TAG = "ApiCallback";
    /**
     * Stored for subclasses; nothing in this class reads it.
     */
    protected final ApiCallbackHost host;

    public ApiCallback(ApiCallbackHost host) {
        this.host = host;
    }

    /** The dispatch: called by the host with every answer. */
    void deliver(Call<T> call, Response<T> response) {
        // A successful answer passes through onResponse, which checks isSuccessful again before
        // reaching onSuccess.
        if (response.isSuccessful()) {
            onResponse(call, response);
        } else {
            // ApiError.from builds the error from the failed response.
            onApiError(call, ApiError.from(response));
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(call, response);
        } else {
            onApiError(call, ApiError.from(response));
        }
    }

    public void onSuccess(Call<T> call, Response<T> response) {
        onApiSuccess(call, response);
    }

    public void onApiSuccess(Call<T> call, Response<T> response) {
        // Reached only when no name in the success chain is overridden.
        Log.d(TAG, "unhandled success of " + call.request().url());
    }

    public void onApiError(Call<T> call, ApiError error) {
        onError(call, error);
    }

    public void onError(Call<T> call, ApiError error) {
        onHttpError(call, error);
    }

    public void onHttpError(Call<T> call, ApiError error) {
        // For example, overriding onHttpError catches every HTTP error, as long as onApiError and
        // onError still have their defaults.
        onFailure(call, error);
    }

    public void onFailure(Call<T> call, ApiError error) {
        // This onResponse overload takes an ApiError, so it is not retrofit's onResponse and never
        // loops back into onSuccess.
        onResponse(call, error);
    }

    public void onResponse(Call<T> call, ApiError error) {
        Log.w(TAG, "unhandled " + error + " from " + call.request().url());
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        // Retrofit calls this for network failures and for cancelled calls; through the host,
        // cancelled calls never get here.
        onNetworkFailure(call, throwable);
    }

    public void onNetworkFailure(Call<T> call, Throwable throwable) {
        onNetworkError(call, throwable);
    }

    public void onNetworkError(Call<T> call, Throwable throwable) {
        onError(call, throwable);
    }

    public void onError(Call<T> call, Throwable throwable) {
        Log.w(TAG, "unhandled failure of " + call.request().url(), throwable);
    }
}
