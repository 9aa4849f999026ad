// Stand-in for Giphy's media models (com.giphy.sdk:core, not served): a GIF's id and its original rendition.
package com.giphy.sdk.core.models

class Media(val id: String, val images: Images)

class Images(val original: Image?)

class Image(val gifUrl: String?, val width: Int, val height: Int)
