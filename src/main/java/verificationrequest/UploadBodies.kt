/*
 * Names the one shared request entity after each of its upload uses.
 */
package verificationrequest

import com.selvevan.grizzly.entity.request.ProfileVerificationSEntity

// An uploaded photo is submitted by its URL and id, the body the photo verification screens send.
typealias PhotoUploadBody = ProfileVerificationSEntity
/**
 * ID submissions send the same entity as photo submissions.
 */
typealias IdUploadBody = ProfileVerificationSEntity
