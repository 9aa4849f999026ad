/*
 * Carries an ErrorResponse along with the exception, with or without a detail message.
 */
package app.network

import com.giphy.sdk.core.network.response.ErrorResponse

class ApiException : Exception {
    val errorResponse: ErrorResponse

    /**
     * The exception message stays null with this constructor.
     */
    constructor(errorResponse: ErrorResponse) {
        this.errorResponse = errorResponse
    }

    constructor(detailMessage: String, errorResponse: ErrorResponse) : super(detailMessage) {
        this.errorResponse = errorResponse
    }
}
