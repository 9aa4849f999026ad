/*
 * Copies each outgoing request, sets the given token as the Authorization header and a fixed
 * product header, and then sends the copy down the chain.
 */
package app.api

import okhttp3.Interceptor
import okhttp3.Response

/**
 * AuthInterceptor
 * Adds both the Authorization header and the product header
 */
internal class AuthInterceptor(private val token: String) : Interceptor {
    
    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request().newBuilder()
            .apply {
                // header() replaces any value already set under this name instead of adding a
                // second one.
                header("Authorization", token)
                header("product", "EXAMPLEAPP")
            }
            .build()
        
        return chain.proceed(newRequest)
    }
}
