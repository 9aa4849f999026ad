/*
 * Declares requests built from a base Uri, an optional path, a request method, headers and params,
 * each returning a RequestCall typed by classOfT. It also gives access to an Executor and an
 * ExecutorService.
 */
package app.network

import android.net.Uri
import app.network.call.RequestCall
import app.network.config.RequestConfig
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

interface RequestDispatcher {
    fun <T> request(
        uri: Uri,
        path: String?,
        requestMethod: RequestConfig.RequestMethod,
        classOfT: Class<T>,
        headers: Map<String, String>?,
        params: Map<String, String>?
    ): RequestCall<T>

    /**
     * Takes the same arguments as request, plus an optional tag attached to the call.
     */
    fun <T> requestWithTag(
        uri: Uri,
        path: String?,
        requestMethod: RequestConfig.RequestMethod,
        classOfT: Class<T>,
        headers: Map<String, String>?,
        params: Map<String, String>?,
        tag: Any?
    ): RequestCall<T>

    fun getExecutor(): Executor

    fun getExecutorService(): ExecutorService
}
