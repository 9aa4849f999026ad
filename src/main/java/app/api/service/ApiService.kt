/*
 * Declares the calls the shared Retrofit client turns into requests. Each method's annotations fix
 * the verb and path: @Path fills the braces, @Query appends parameters, and @Body goes to the
 * converter. Paths have no leading slash, so they resolve under the base URL's path rather than
 * its host root. With a Call<Void> or Call<Unit> result the answer body is never read, and the
 * caller learns the outcome from the status alone. Each invocation builds a new Call, and a Call
 * runs only once.
 */
package app.api.service

import chat.model.ChatItemApiModel
import chat.model.MigrationStatusApiModel
import com.selvevan.grizzly.entity.AccountBehaviorResponse
import com.selvevan.grizzly.entity.AppSettingsResponse
import com.selvevan.grizzly.entity.FilterSettingsEntity
import com.selvevan.grizzly.entity.GuestActivityRequest
import com.selvevan.grizzly.entity.NamedFilterEntity
import com.selvevan.grizzly.entity.UserActivityRequest
import com.selvevan.grizzly.entity.auth.ExistingEmailEntity
import com.selvevan.grizzly.entity.encounter.EncounterListEntity
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity
import com.selvevan.grizzly.entity.messaging.models.EmotionsMessageApiModel
import com.selvevan.grizzly.entity.messaging.models.MediaMessageApiModel
import com.selvevan.grizzly.entity.messaging.models.SystemMessageApiModel
import com.selvevan.grizzly.entity.messaging.models.TextMessageApiModel
import com.selvevan.grizzly.entity.myprofile.FacebookConnectEntity
import com.selvevan.grizzly.entity.myprofile.MembershipEntity
import com.selvevan.grizzly.entity.myprofile.MyProfile
import com.selvevan.grizzly.entity.myprofile.RecentMediaEntity
import com.selvevan.grizzly.entity.photo.DeletePrivatePhotosEntity
import com.selvevan.grizzly.entity.photo.PhotoUploadEntity
import com.selvevan.grizzly.entity.premium.PremiumInfoEntity
import com.selvevan.grizzly.entity.premium.PremiumResultEntity
import com.selvevan.grizzly.entity.request.*
import com.selvevan.grizzly.messages.chat.api.models.MessageApiModel
import com.selvevan.grizzly.messages.chat.api.models.PhrasesApiModel
import com.selvevan.grizzly.entity.request.SavedPhrasesSEntity
import com.selvevan.grizzly.messages.chat.api.models.UserVisitorsApiModel
import registration.PushRegistrationSEntity
import registration.Registration
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

// Paths that more than one caller name reaches (the same operation under another name).
private const val ME = "profile/me"
private const val HIDE_AGE = "profile/me/hide-age"
private const val HIDE_DISTANCE = "profile/me/hide-distance"
private const val STIGMA_FREE = "profile/me/stigma-free"
private const val TESTING_REMINDER = "profile/me/testing-reminder"
/**
 * Five send methods post to this path and differ only in their declared body type. sendMessage
 * takes Any, so the converter receives whatever object the caller passes.
 */
private const val MESSAGES = "chat/messages"
/**
 * Two GETs read this path under different names, and startMigrate POSTs a body to it.
 */
private const val MIGRATION = "chat/migration"

/**
 * The server's REST operations, one declaration per caller name; aliases share their path above.
 * Sign-in calls carry the device's OS version, maker and model as headers.
 * Photo verification lives in verification.ApiService.
 */
interface ApiService {

    // auth
    @POST("auth/sign-in")
    fun signIn(@Header("os-version") osVersion: String?, @Header("manufacturer") manufacturer: String?, @Header("model") model: String?, @Body body: SignInSEntity): Call<MembershipEntity>

    /**
     * As with signIn, Retrofit leaves out any header whose value is null instead of sending it
     * empty.
     */
    @POST("auth/sign-up")
    fun signUp(@Header("os-version") osVersion: String?, @Header("manufacturer") manufacturer: String?, @Header("model") model: String?, @Body body: SignUpSEntity): Call<MembershipEntity>

    @POST("auth/google")
    fun googleAuth(@Header("os-version") osVersion: String?, @Header("manufacturer") manufacturer: String?, @Header("model") model: String?, @Body body: GoogleAuthRequest): Call<MembershipEntity>

    /**
     * Only the status carries the result, since a Void body is not read; a null userdata drops the
     * query parameter.
     */
    @GET("auth/account")
    fun checkAccount(@Query("userdata") userdata: String?): Call<Void>

    @GET("auth/email")
    fun checkEmail(@Query("email") email: String?): Call<ExistingEmailEntity>

    @POST("auth/guest-activity")
    fun logGuestActivity(@Body body: GuestActivityRequest): Call<Void>

    @POST("auth/password-reset")
    fun resetPassword(@Body body: PasswordResetSEntity): Call<Void>

    // account
    @PUT("account/password")
    fun updatePassword(@Body body: PasswordSEntity): Call<Void>

    @PUT("account/email")
    fun updateEmail(@Body body: ChangeEmailSEntity): Call<Void>

    @HTTP(method = "DELETE", path = "account", hasBody = true)
    fun deleteAccount(@Body body: DeleteAccountSEntity): Call<Void>

    @POST("account/activity")
    fun sendUserActivity(@Body body: UserActivityRequest): Call<Void>

    @PUT("account/metric-units")
    fun updateMetricPreference(@Body body: BooleanValueSEntity): Call<Void>

    @PUT("account/notification-settings")
    fun updateNotificationSettings(@Body body: NotificationSettingsSEntity): Call<Void>

    @GET("account/behavior")
    fun getAccountBehavior(): Call<AccountBehaviorResponse>

    /**
     * Uses POST, not GET, so the app's settings travel as the body and an AppSettingsResponse
     * comes back.
     */
    @POST("app/settings")
    fun applicationSettings(@Body body: AppSettingsEntity): Call<AppSettingsResponse>

    @POST("app/review")
    fun sendReview(@Body body: ReviewBody): Call<Void>

    // my profile
    @get:GET(ME)
    val myProfile: Call<MyProfile>

    /**
     * Sends no body at all; the POST itself is the whole request.
     */
    @POST("profile/me/featuring")
    fun requestFeaturing(): Call<Void>

    @PUT("profile/me/invisible-mode")
    fun setInvisibleMode(@Body body: EnabledSEntity): Call<Void>

    @PUT(HIDE_AGE)
    fun setHideAge(@Body body: EnabledSEntity): Call<Void>

    @PUT(HIDE_AGE)
    fun updateHideAge(@Body body: EnabledSEntity): Call<Void>

    @PUT(HIDE_DISTANCE)
    fun setHideDistance(@Body body: EnabledSEntity): Call<Void>

    @PUT(HIDE_DISTANCE)
    fun updateHideDistance(@Body body: EnabledSEntity): Call<Void>

    @PUT("profile/me/global-grid")
    fun updateGlobalGrid(@Body body: GlobalGridEntity): Call<Void>

    /**
     * Unlike the other profile writes, this one reads a result entity from the answer.
     */
    @POST("profile/me/facebook")
    fun connectFacebook(@Body body: FacebookConnectSEntity): Call<FacebookConnectEntity>

    @PUT(STIGMA_FREE)
    fun setStigmaFree(@Body body: StigmaFreeSEntity): Call<Void>

    @PUT(STIGMA_FREE)
    fun updateStigmaFree(@Body body: StigmaFreeSEntity): Call<Void>

    @PUT(TESTING_REMINDER)
    fun setTestingRemind(@Body body: TestingRemindSEntity): Call<Void>

    @PUT(TESTING_REMINDER)
    fun updateTestingRemind(@Body body: TestingRemindSEntity): Call<Void>

    @PUT("profile/me/dh-code")
    fun setDaddyhuntCode(@Body body: DaddyhuntCodeSEntity): Call<Void>

    @PUT("profile/me/about")
    fun updateAbout(@Body body: AboutSEntity): Call<Void>

    @PUT("profile/me/birthday")
    fun updateBirthday(@Body body: BirthdaySEntity): Call<Void>

    @PUT("profile/me/body-hair")
    fun updateBodyHair(@Body body: BodyHairSEntity): Call<Void>

    @PUT("profile/me/build")
    fun updateBuild(@Body body: BuildSEntity): Call<Void>

    @PUT("profile/me/ethnicity")
    fun updateEthnicity(@Body body: EthnicitySEntity): Call<Void>

    @PUT("profile/me/facebook-username")
    fun updateFacebookUsername(@Body body: FacebookUsernameEntity): Call<Void>

    @PUT("profile/me/height")
    fun updateHeight(@Body body: HeightSEntity): Call<Void>

    @PUT("profile/me/hiv-status")
    fun updateHivStatus(@Body body: HIVStatusSEntity): Call<Void>

    @PUT("profile/me/instagram-username")
    fun updateInstagramUsername(@Body body: InstagramUsernameEntity): Call<Void>

    @PUT("profile/me/last-tested")
    fun updateLastTested(@Body body: LastTestedSEntity): Call<Void>

    /**
     * A DELETE with a body, on the same path that updateLastTested PUTs to.
     */
    @HTTP(method = "DELETE", path = "profile/me/last-tested", hasBody = true)
    fun clearLastTested(@Body body: BaseInfoEntity): Call<Void>

    @PUT("profile/me/looking-for")
    fun updateLookingFor(@Body body: LookingForSEntity): Call<Void>

    @PUT("profile/me/name")
    fun updateName(@Body body: NameSEntity): Call<Void>

    @PUT("profile/me/preferred-age-range")
    fun updatePreferredAgeRange(@Body body: PreferredAgeRangeSEntity): Call<Void>

    @PUT("profile/me/relationship-status")
    fun updateRelationshipStatus(@Body body: RelationshipStatusSEntity): Call<Void>

    @PUT("profile/me/residence")
    fun updateResidence(@Body body: ResidenceSEntity): Call<Void>

    /**
     * Same body type as updateResidence, but its own path.
     */
    @PUT("profile/me/location")
    fun updateLocation(@Body body: ResidenceSEntity): Call<Void>

    /**
     * Sits among the profile calls but posts to the top-level support path.
     */
    @POST("support")
    fun contactSupport(@Body body: ContactSupportSEntity): Call<Void>

    @PUT("profile/me/safer-sex-practices")
    fun updateSaferSexPractices(@Body body: SaferSexPracticesSEntity): Call<Void>

    @PUT("profile/me/sexual-health-strategy")
    fun updateSexualHealthStrategy(@Body body: SexualHealthStrategySEntity): Call<Void>

    @PUT("profile/me/sexual-positions")
    fun updateSexualPositions(@Body body: SexualPositionsSEntity): Call<Void>

    @PUT("profile/me/smart-photos")
    fun updateSmartPhotos(@Body body: SmartPhotosEntity): Call<Void>

    @PUT("profile/me/testing-practices")
    fun updateTestingPractices(@Body body: TestingPracticesSEntity): Call<Void>

    @PUT("profile/me/type")
    fun updateType(@Body body: TypeSEntity): Call<Void>

    @PUT("profile/me/username")
    fun updateUsername(@Body body: UsernameSEntity): Call<Void>

    @PUT("profile/me/weight")
    fun updateWeight(@Body body: WeightSEntity): Call<Void>

    @POST("profile/me/filters")
    fun saveFilter(@Body body: NamedFilterEntity): Call<Void>

    /**
     * Saving posts to the collection. Deleting names the preset by a text id, which Retrofit
     * URL-encodes into the path.
     */
    @DELETE("profile/me/filters/{id}")
    fun deleteFilterPreset(@Path("id") id: String): Call<Void>

    // photos
    @DELETE("photos/{id}")
    fun deletePhoto(@Path("id") photoId: Long): Call<Void>

    @PUT("photos/{id}/private")
    fun makePhotoPrivate(@Path("id") photoId: Long): Call<Void>

    /**
     * The two visibility calls differ only in the last path segment, and neither sends a body.
     */
    @PUT("photos/{id}/public")
    fun makePhotoPublic(@Path("id") photoId: Long): Call<Void>

    @PUT("photos/order")
    fun reorderPhotos(@Body body: PhotoOrderSEntity): Call<Void>

    @GET("photos/upload-url")
    fun getPhotoUploadUrl(@Query("contentType") contentType: String): Call<PhotoUploadEntity>

    @POST("photos")
    fun processPhoto(@Body body: ProcessPhotoSEntity): Call<Void>

    /**
     * Answers with the same entity type it sends.
     */
    @HTTP(method = "DELETE", path = "photos/private", hasBody = true)
    fun deletePrivatePhotos(@Body body: DeletePrivatePhotosEntity): Call<DeletePrivatePhotosEntity>

    // users
    @GET("users/{id}")
    fun getProfile(@Path("id") userId: Long): Call<EncounterUserEntity>

    // a view of the user's profile: the server lists the viewer among that user's visitors
    @POST("users/{id}/visit")
    fun trackProfileView(@Path("id") userId: Long): Call<Void>

    /**
     * Either query may be null; Retrofit then omits that parameter.
     */
    @GET("users/search")
    fun searchUser(@Query("query") query: String?, @Query("type") type: String?): Call<EncounterUserEntity>

    @POST("users/{id}/block")
    fun blockUser(@Path("id") userId: Long): Call<Void>

    /**
     * A DELETE on blockUser's path undoes one block; unblockAllUsers below uses the plural
     * collection path.
     */
    @DELETE("users/{id}/block")
    fun unblockUser(@Path("id") userId: Long): Call<Void>

    @DELETE("users/blocked")
    fun unblockAllUsers(): Call<Void>

    /**
     * Limit comes before offset here, the reverse of the list calls below, so positional callers
     * must follow this order.
     */
    @GET("users/blocked")
    fun getBlockedUsers(@Query("limit") limit: Int, @Query("offset") offset: Int): Call<EncounterListEntity>

    /**
     * The id goes in the path, while FavoriteSEntity is the body.
     */
    @PUT("users/{id}/favorite")
    fun setFavorite(@Path("id") userId: Long, @Body body: FavoriteSEntity): Call<Void>

    /**
     * The note calls take the id as a String, which Retrofit URL-encodes into the path.
     */
    @PUT("users/{id}/note")
    fun saveNote(@Path("id") userId: String, @Body body: StringValueSEntity): Call<Void>

    @DELETE("users/{id}/note")
    fun deleteNote(@Path("id") userId: String): Call<Void>

    @PUT("users/{id}/private-photo-access")
    fun setAccess(@Path("id") userId: Long, @Body body: AccessSEntity): Call<Void>

    /**
     * Uses POST so the status request can carry a PrivatePhotoAccessEntity body.
     */
    @POST("users/{id}/private-photo-access/status")
    fun getPrivatePhotoAccess(@Path("id") myUserId: Long, @Body body: PrivatePhotoAccessEntity): Call<PrivatePhotoAccessEntityResponse>

    /**
     * Takes no id: a single DELETE on the collection path.
     */
    @DELETE("users/private-photo-access")
    fun revokeAccess(): Call<Void>

    @GET("users/private-photo-access/received")
    fun getReceivedAlbums(): Call<EncounterListEntity>

    /**
     * The received and sent lists use sibling paths. SentAlbumsFragment swaps the one call for the
     * other.
     */
    @GET("users/private-photo-access/sent")
    fun getSentAlbums(): Call<EncounterListEntity>

    @POST("reports")
    fun report(@Body body: ReportSEntity): Call<Void>

    // user grids: a page of the users that match the filter around the user, of one grid, of the
    // favorites or of the visitors
    @POST("encounters/nearby")
    fun getNearbyEncounters(@Body filter: FilterSettingsEntity, @Query("offset") offset: Int, @Query("limit") limit: Int): Call<EncounterListEntity>

    /**
     * The filter travels as the body, while offset and limit only shape the query string, e.g.
     * offset=40&limit=20.
     */
    @POST("encounters/discover")
    fun getDiscoverEncounters(@Body filter: FilterSettingsEntity, @Query("offset") offset: Int, @Query("limit") limit: Int): Call<EncounterListEntity>

    /**
     * The grid name is URL-encoded into a single path segment.
     */
    @GET("encounters/grid/{type}")
    fun getGridEncounters(@Path("type") type: String, @Query("offset") offset: Int, @Query("limit") limit: Int): Call<EncounterListEntity>

    @GET("users/favorites")
    fun getFavorites(@Query("offset") offset: Int, @Query("limit") limit: Int): Call<EncounterListEntity>

    /**
     * Takes the same offset-then-limit query as the grid calls, with no filter body.
     */
    @GET("visitors")
    fun getVisitors(@Query("offset") offset: Int, @Query("limit") limit: Int): Call<EncounterListEntity>

    /**
     * A PATCH on the visitors path; the Unit result means the answer body is not read.
     */
    @PATCH("visitors")
    fun getUserVisitors(@Body body: UserVisitorsApiModel): Call<Unit>

    // chat
    @GET("chat/phrases")
    fun getPhrases(): Call<PhrasesApiModel>

    @PUT("chat/phrases")
    fun savePhrases(@Body body: SavedPhrasesSEntity): Call<Unit>

    /**
     * Chats come back as a bare list rather than wrapped in an entity as the user lists are.
     */
    @GET("chats")
    fun getChatItems(@Query("offset") offset: Int, @Query("limit") limit: Int): Call<List<ChatItemApiModel>>

    /**
     * The chat id picks the conversation; offset and limit go in the query string as in the grid
     * calls.
     */
    @GET("chats/{id}/messages")
    fun getMessages(@Path("id") chatId: Long, @Query("offset") offset: Int, @Query("limit") limit: Int): Call<List<MessageApiModel>>

    @POST(MESSAGES)
    fun sendMessage(@Body message: Any): Call<Unit>

    @POST(MESSAGES)
    fun sendTextMessage(@Body message: TextMessageApiModel): Call<Unit>

    @POST(MESSAGES)
    fun sendMediaMessage(@Body message: MediaMessageApiModel): Call<Unit>

    @POST(MESSAGES)
    fun sendEmoticonMessage(@Body message: EmotionsMessageApiModel): Call<Unit>

    @POST(MESSAGES)
    fun sendSystemMessage(@Body message: SystemMessageApiModel): Call<Unit>

    /**
     * Has no id or body: a single PUT covers every message.
     */
    @PUT("chat/messages/read")
    fun readAllMessages(): Call<Unit>

    /**
     * The message id travels in the query string, not the path.
     */
    @PUT("chat/messages/viewed")
    fun viewExpiringPhoto(@Query("id") messageId: String): Call<Unit>

    @GET("chat/media")
    fun getRecentMedia(): Call<List<RecentMediaEntity>>

    @HTTP(method = "DELETE", path = "chat/media", hasBody = true)
    fun deleteMedia(@Body ids: List<Long>): Call<Unit>

    @GET(MIGRATION)
    fun getMigrationStatus(): Call<MigrationStatusApiModel>

    @GET(MIGRATION)
    fun migrationStatus(): Call<MigrationStatusApiModel>

    @POST(MIGRATION)
    fun startMigrate(@Body body: StartMigrateRequestBody): Call<Unit>

    // premium
    @GET("premium")
    fun get(): Call<PremiumInfoEntity>

    /**
     * Same path as get(), but a POST with a body that reads a result entity.
     */
    @POST("premium")
    fun sendPremium(@Body body: PremiumSEntity): Call<PremiumResultEntity>

    // push: the device's token with the server's notification hub
    @POST("push/registrations")
    fun registerPush(@Body body: PushRegistrationSEntity): Call<Registration>
}
