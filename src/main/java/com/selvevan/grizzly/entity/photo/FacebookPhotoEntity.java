/*
 * The image URL is read once at construction; optString gives an empty string when "source" is
 * missing.
 */
package com.selvevan.grizzly.entity.photo;

import org.json.JSONObject;

/** A photo of a Facebook album as the Graph API lists it; "source" is the image's URL. */
public class FacebookPhotoEntity {
    private final String imageUrl;

    public FacebookPhotoEntity(JSONObject json) {
        imageUrl = json.optString("source");
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
