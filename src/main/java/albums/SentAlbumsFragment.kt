/*
 * Reuses the whole received-albums screen and reload cycle, swapping only the server call that
 * loadAlbums makes.
 */
package albums

import app.api.ApiClient

/** The users I let see my private photos. */
class SentAlbumsFragment : ReceivedAlbumsFragment() {
    override fun loadAlbums() = ApiClient.get().getSentAlbums()

    companion object {
        @JvmStatic
        fun newInstance() = SentAlbumsFragment()
    }
}
