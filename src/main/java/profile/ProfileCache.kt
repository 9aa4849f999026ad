/*
 * Holds my profile in an AtomicReference seeded from the settings store and mirrors every save
 * into a BehaviorSubject. Getters read the latest value, and each subscriber first gets the latest
 * saved profile, then every later save. All getter aliases read the same reference, and all setter
 * aliases go through save, which writes memory, then settings, then emits.
 */
package profile

import android.os.Handler
import android.os.Looper
import com.selvevan.grizzly.entity.myprofile.MyProfile
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import location.AppContainer
import java.util.concurrent.atomic.AtomicReference

/**
 * My own profile, kept in memory, persisted in the session store and published on every save.
 * Starts from the stored copy; reads give null until a profile has been saved.
 */
object ProfileCache {
    /**
     * These let Java callers write ProfileCache.instance or ProfileCache.Companion; both point to
     * this same object.
     */
    @JvmField val instance = this
    @JvmField val Companion = this

    /**
     * Settings are read when the object is first touched, so AppContainer must be ready by then.
     */
    private val current = AtomicReference<MyProfile>(AppContainer.getInstance().settings.myProfile)
    /**
     * The subject is seeded only when a stored profile exists, so with none, subscribers receive
     * nothing until the first save.
     */
    private val updates = BehaviorSubject.create<MyProfile>().also { subject -> current.get()?.let(subject::onNext) }

    @JvmStatic fun getProfile() = current.get()
    @JvmStatic fun profile() = current.get()
    @JvmStatic fun get() = current.get()
    @JvmStatic fun getCache() = current.get()
    @JvmStatic fun getMyProfile() = current.get()
    @JvmStatic fun myProfile() = current.get()
    @JvmStatic fun currentProfile() = current.get()
    @JvmStatic fun currentUser() = current.get()
    val currentProfile get() = current.get()

    @JvmStatic fun save(profile: MyProfile) {
        // Memory is written first, so a reader on any thread sees the new profile before observers
        // are told.
        current.set(profile)
        AppContainer.getInstance().settings.setMyProfile(profile)
        // observers are screens: a profile saved off the main thread (the chat socket's) reaches them on it
        if (Looper.myLooper() == Looper.getMainLooper()) updates.onNext(profile)
        else Handler(Looper.getMainLooper()).post { updates.onNext(profile) }
    }
    @JvmStatic fun setProfile(profile: MyProfile) = save(profile)
    @JvmStatic fun set(profile: MyProfile) = save(profile)
    @JvmStatic fun update(profile: MyProfile) = save(profile)

    @JvmStatic fun observeProfile(): Observable<MyProfile> = updates
    @JvmStatic fun profileUpdates(): Observable<MyProfile> = updates
    @JvmStatic fun getProfileObservable(): Observable<MyProfile> = updates
    @JvmStatic fun getProfileUpdates(): Observable<MyProfile> = updates
    @JvmStatic fun observe(): Observable<MyProfile> = updates
    val observable: Observable<MyProfile> get() = updates

    /** Forgets the profile on logout; observers keep their last value. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun clear() = (current as AtomicReference<MyProfile?>).set(null)
}
