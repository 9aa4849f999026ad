package location

import android.app.Activity
import errors.ApiError
import callbacks.ApiCallback
import callbacks.ApiCallbackHost
import chat.model.MigrationStatus
import chat.model.MigrationStatusApiModel
import com.selvevan.grizzly.GrizzlyApplication
import com.selvevan.grizzly.activity.MainActivity
import app.api.ApiClient
import retrofit2.Call
import retrofit2.Response

object MigrationHelper {
  /**
   * Starts the main activity with the given migration status.
   */
  private fun startMainActivity(act: Activity, status: MigrationStatusApiModel) {
    act.startActivity(MainActivity.createIntent(act, status))
  }

  /**
   * Check account migration status and call action if a migration is required.
   */
  fun requestMigrationIfNeeded(
    activity: Activity?,
    callManager: ApiCallbackHost,
    onMigrationRequired: (Activity, MigrationStatusApiModel) -> Unit
  ) {
    // Each early return is silent, so the caller gets no sign that nothing was requested.
    if (activity == null) return
    // no internet -> no migration
    if (!NetworkUtils.isOnline(GrizzlyApplication.getInstance())) return
    // already requested a migration status
    if (callManager.isCallRunning("migrate_status")) return
    // The tag passed below must match the isCallRunning check above, or duplicate requests are no
    // longer skipped.
    val apiCall = ApiClient.getApi().getMigrationStatus()
    callManager.enqueue(
      apiCall,
      MigrationStatusCallback(callManager, activity, onMigrationRequired),
      "migrate_status"
    )
  }

  /**
   * Check account migration status and start main activity if a migration is required.
   */
  fun checkForMigration(activity: Activity?, callManager: ApiCallbackHost) {
    requestMigrationIfNeeded(activity, callManager, ::startMainActivity)
  }

  /**
   * Every failure path is silent. Only a successful body whose status is not COMPLETE triggers the
   * action.
   */
  private class MigrationStatusCallback(
    callManager: ApiCallbackHost,
    private val activity: Activity,
    private val onMigration: ((Activity, MigrationStatusApiModel) -> Unit)
  ) : ApiCallback<MigrationStatusApiModel>(callManager) {

    override fun onResponse(
      call: Call<MigrationStatusApiModel>,
      response: Response<MigrationStatusApiModel>
    ) {
      if (!response.isSuccessful) {
        // do nothing in case of unsuccessful response
        return
      }

      // A successful response with an empty body is ignored.
      response.body()?.let { migrationStatus ->
        if (migrationStatus.status != MigrationStatus.COMPLETE) {
          // Posting to the UI thread lets the action start activities whichever thread delivers
          // the response.
          activity.runOnUiThread {
            onMigration(activity, migrationStatus)
          }
        }
      }
    }

    override fun onNetworkFailure(
      call: Call<MigrationStatusApiModel>,
      throwable: Throwable
    ) {
      // do nothing in case of failure
    }

    override fun onApiError(call: Call<MigrationStatusApiModel>, exception: ApiError) {
      // do nothing in case of API error
    }
  }
}
