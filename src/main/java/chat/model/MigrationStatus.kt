/*
 * Lists the migration states, with each constant bound by Gson to its lowercase JSON name.
 */
package chat.model

import com.google.gson.annotations.SerializedName

enum class MigrationStatus{
    @SerializedName("not_started") NOT_STARTED,
    @SerializedName("started") STARTED,
    @SerializedName("complete") COMPLETE,
    @SerializedName("pending") PENDING,
    @SerializedName("failed") FAILED
}
