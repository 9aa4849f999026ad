// Stand-in for Giphy's request options (com.giphy.sdk:core, not served): the media type searched; rating and
// language are left to the service.
package com.giphy.sdk.core.models.enums

enum class MediaType { gif }

enum class RatingType

enum class LangType
