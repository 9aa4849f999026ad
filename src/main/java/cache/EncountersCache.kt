/*
 * Singleton cache for the global grid, fetched 300 users at a time with the grid type "global".
 * loadIfNeeded and load are other names for update and reload.
 */
package cache

import app.api.ApiClient
import com.selvevan.grizzly.entity.encounter.EncounterListEntity
import retrofit2.Call

/**
 * The users of the one-page global grid, whose sections (new, featured, hot, global) share one list;
 * the sectioned grid (EncountersFragment) and the profile pager read it.
 */
class EncountersCache private constructor() : EncounterCache(300) {

    override fun createCall(offset: Int, limit: Int): Call<EncounterListEntity> =
        ApiClient.get().getGridEncounters("global", offset, limit)

    fun loadIfNeeded() = update()

    fun load() = reload()

    companion object {
        private var instance: EncountersCache? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): EncountersCache = instance ?: EncountersCache().also { instance = it }

        @JvmStatic
        @Synchronized
        fun releaseInstance() {
            // The old cache is disposed, so it leaves the registry and its calls stop; the next
            // getInstance starts a new, empty one.
            instance?.dispose()
            instance = null
        }
    }
}
