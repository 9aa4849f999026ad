/*
 * An image request that also carries an optional header map, which HeadersNetworkFetcher turns
 * into HTTP headers; instances come only from create.
 */
package app.imagefetch

import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder

class ImageRequestWithHeaders private constructor(
    builder: ImageRequestBuilder,
    val headers: Map<String, String>?
) :
    ImageRequest(builder) {
    companion object {
        fun create(builder: ImageRequestBuilder, headers: Map<String, String>?): ImageRequestWithHeaders {
            return ImageRequestWithHeaders(builder, headers)
        }
    }
}
