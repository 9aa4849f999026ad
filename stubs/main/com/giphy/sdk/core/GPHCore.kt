// Stand-in for Giphy's core entry (com.giphy.sdk:core, not served): it holds the API client Giphy.configure sets up.
package com.giphy.sdk.core

import com.giphy.sdk.core.network.api.GPHApiClient

object GPHCore {
    lateinit var apiClient: GPHApiClient
}
