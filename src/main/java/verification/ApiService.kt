/*
 * Retrofit endpoints for age and photo verification. They read status, post ID and photo upload
 * details, and PUT raw image bytes to a URL the caller supplies. The suspend calls return a
 * Response, and the others return a Call for callback use.
 */
package verification

import com.selvevan.grizzly.entity.myprofile.ProfileVerificationEntity
import com.selvevan.grizzly.entity.request.ProfileVerificationSEntity
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url
import verificationrequest.IdUploadBody
import verificationrequest.PhotoUploadBody
import verificationresponse.AgeVerificationStatus
import verificationresponse.PhotoVerificationStatus

interface ApiService {

    /**
     * Paths that start with "/" resolve from the host root, while "profile_verification/photo"
     * resolves against the base URL path.
     */
    @GET("/account/age-verification")
    suspend fun getAgeVerification(): Response<AgeVerificationStatus>

    @POST("/account/age-verification/id-upload")
    suspend fun uploadIdDocument(
        @Body body: IdUploadBody
    ): Response<Unit>

    /**
     * Callers who omit contentType send image/jpeg.
     */
    @GET("profile_verification/photo")
    suspend fun generateSasVerificationUrl(
        @Query("contentType") contentType: String = "image/jpeg"
    ): Response<PhotoVerificationStatus>

    @POST("profile_verification/photo")
    suspend fun submitPhotoVerification(
        @Body body: PhotoUploadBody
    ): Response<Unit>

    @Headers(
        "Accept: application/json",
        "Accept-Charset: utf-8",
        "Content-Type: image/jpeg"
    )
    @PUT
    suspend fun uploadPhoto(
        @Url url: String,
        @Body body: RequestBody
    ): Response<Unit>

    // The same operations under the names the screens call, as callback calls.
    @GET("profile_verification/photo")
    fun getVerification(@Query("contentType") contentType: String): Call<ProfileVerificationEntity>

    @GET("profile_verification/photo")
    fun fetchProfileVerification(@Query("contentType") contentType: String): Call<ProfileVerificationEntity>

    /**
     * Call<Void> drops the response body, so only the status is available.
     */
    @POST("profile_verification/photo")
    fun processVerification(@Body body: ProfileVerificationSEntity): Call<Void>

    @POST("profile_verification/photo")
    fun verifyProfile(@Body body: ProfileVerificationSEntity): Call<Void>

    @Headers("Accept: application/json", "Accept-Charset: utf-8", "Content-Type: image/jpeg")
    @PUT
    fun uploadImage(@Url url: String?, @Body body: RequestBody): Call<Void>
}
