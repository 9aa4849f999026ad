// Stand-in for Giphy's search answer (com.giphy.sdk:core, not served): the GIFs found.
package com.giphy.sdk.core.network.response

import com.giphy.sdk.core.models.Media

class ListMediaResponse(val data: List<Media>?)
