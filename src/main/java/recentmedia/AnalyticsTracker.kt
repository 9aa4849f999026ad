/*
 * A process-wide PublishSubject of upload statuses. post reaches current subscribers only, so a
 * screen that subscribes late misses earlier statuses.
 */
package recentmedia

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/** Progress of the photo upload started from the chat's recent-media picker. */
object AnalyticsTracker {
    enum class UploadStatus { LOAD, FAILED, SUCCESS }

    private val status = PublishSubject.create<UploadStatus>()

    val statusObservable: Observable<UploadStatus> get() = status

    fun post(value: UploadStatus) = status.onNext(value)
}
