/*
 * Lets a visual-media picker launcher be started with only a media type, which is wrapped in a
 * PickVisualMediaRequest.
 */
package location

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

fun ActivityResultLauncher<PickVisualMediaRequest>.applyMediaType(mediaType: ActivityResultContracts.PickVisualMedia.VisualMediaType) =
  launch(PickVisualMediaRequest(mediaType))
