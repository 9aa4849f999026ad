/*
 * Turns a Retrofit error response into a code and a parsed body: from does the parsing with Gson,
 * and getError reaches into that body for the detail.
 */
package errors;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selvevan.grizzly.entity.ErrorDetailEntity;
import com.selvevan.grizzly.entity.ErrorEntity;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * An HTTP error answer: its status code and the parsed {"error": {...}} body, null when the body
 * is missing or not in that shape.
 */
public class ApiError {
    private final int code;
    private final ErrorEntity body;

    public ApiError(int code, ErrorEntity body) {
        this.code = code;
        this.body = body;
    }

    /**
     * On a successful response errorBody is null, so only the status code is kept and the body
     * stays null.
     */
    public static ApiError from(Response<?> response) {
        ErrorEntity body = null;
        ResponseBody errorBody = response.errorBody();
        if (errorBody != null) {
            try {
                // Malformed JSON, or a failed read, raises a JsonParseException subtype; the catch
                // leaves the body null instead of failing the error path.
                body = new Gson().fromJson(errorBody.charStream(), ErrorEntity.class);
            } catch (JsonParseException e) {
                body = null;
            }
        }
        return new ApiError(response.code(), body);
    }

    public int getCode() {
        return code;
    }

    public ErrorEntity getBody() {
        return body;
    }

    /**
     * Returns the same object as getBody under another name.
     */
    public ErrorEntity getResponse() {
        return body;
    }

    /** The error detail, or null when the body carried none. */
    public ErrorDetailEntity getError() {
        return body != null ? body.getError() : null;
    }

    @Override
    public String toString() {
        return "ApiError{code=" + code + ", error=" + getError() + '}';
    }
}
