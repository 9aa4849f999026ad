/*
 * Turns JSON strings from messaging into entity objects: chat messages of many kinds, unseen-item
 * summaries and encounter users. Each static parser reads only keys that are present and not JSON
 * null, and otherwise keeps a fallback value. Any exception is caught, logged as a warning and
 * turned into a null return, so callers must handle null for malformed input. parseMessage first
 * reads the fields every message shares, then switches on the type to read the extra fields that
 * kind needs.
 */
package messaging;

import com.selvevan.grizzly.entity.UnseenEntity;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.entity.messaging.message.EmoticonMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.ExpiringPhotoEntity;
import com.selvevan.grizzly.entity.messaging.message.GiphyMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.GrrrrMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.LocationMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.MessageDataModel;
import com.selvevan.grizzly.entity.messaging.message.RatingMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.RequestInfoMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.SnapMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.StickerMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.SystemMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.TextMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.VideoMessageEntity;
import com.selvevan.grizzly.entity.photo.PhotoEntity;

import java.util.ArrayList;
import java.util.Date;

import location.Logger;

import org.json.JSONObject;

public class EntityJsonParser {


    /**
     *
     * @param json to be parsed at messages into {@link MessageDataModel} entities
     * @return {@link MessageDataModel}
     */
    public static MessageDataModel parseMessage(String json) {
        try {

            JSONObject obj = new JSONObject(json);
            // Long.MAX_VALUE stands for a missing sender id, while key and sent date stay null
            // when absent.
            long sender_id = Long.MAX_VALUE;
            String key = null;
            Date sent_date = null;
            MessageDataModel.MessageType type = MessageDataModel.MessageType.NONE;
            MessageDataModel message = null;


            // Every field is guarded by has and isNull, so an explicit JSON null is handled like a
            // missing key instead of going through the opt getters.
            if (obj.has("sender_id") && !obj.isNull("sender_id")) {
                sender_id = obj.optLong("sender_id");
            }
            if (obj.has("key") && !obj.isNull("key")) {
                key = obj.optString("key");
            }
            if (obj.has("sent_date") && !obj.isNull("sent_date")) {
                // sent_date is read as epoch milliseconds, the unit the Date constructor takes.
                sent_date  = new Date(obj.optLong("sent_date"));
            }
            if (obj.has("type") && !obj.isNull("type")) {
                // An absent type keeps NONE; NONE and any other type without a case below leave
                // message null, and that null is returned without a warning.
                type = MessageDataModel.MessageType.get(obj.optString("type"));
            }
            switch (type) {
                case TEXT:
                    String text = null;
                    if (obj.has("text") && !obj.isNull("text")) {
                        text =  obj.optString("text");
                    }
                    message =  new TextMessageEntity(key,sent_date,sender_id,text,false);
                    break;
                case SYSTEM:
                    String system_message_type = null;
                    if (obj.has("system_message_type") && !obj.isNull("system_message_type")) {
                        system_message_type =  obj.optString("system_message_type");
                    }
                    message =  new SystemMessageEntity(key,sent_date,sender_id,system_message_type);
                    break;
                case LOCATION:
                    double latitude = Double.MIN_VALUE;
                    double longitude = Double.MIN_VALUE;
                    // Latitude and longitude are read independently, so one can be set while the
                    // other keeps Double.MIN_VALUE.
                    if (obj.has("latitude") && !obj.isNull("latitude")) {
                        latitude =  obj.optDouble("latitude");
                    }
                    if (obj.has("longitude") && !obj.isNull("longitude")) {
                        longitude =  obj.optDouble("longitude");
                    }
                    message =  new LocationMessageEntity(key,sent_date,sender_id,latitude, longitude);
                    break;
                case VIDEO:
                    String video_url = "";
                    // video_id is a boxed Long, so a missing id reaches the entity as null, while
                    // a missing URL becomes an empty string.
                    Long video_id = null;
                    if (obj.has("video_url") && !obj.isNull("video_url")) {
                        video_url = obj.optString("video_url");
                    }
                    if (obj.has("video_id") && !obj.isNull("video_id")) {
                        video_id = obj.optLong("video_id");
                    }
                    message = new VideoMessageEntity(key, sent_date, sender_id, video_id, video_url);
                    break;
                case SNAP:
                    // A missing snap id is passed on as Long.MAX_VALUE and a missing URL as an
                    // empty string.
                    long snap_id = Long.MAX_VALUE;
                    String snap_url = "";
                    if (obj.has("snap_id") && !obj.isNull("snap_id")) {
                        snap_id = obj.optLong("snap_id");
                    }
                    if (obj.has("snap_url") && !obj.isNull("snap_url")) {
                        snap_url = obj.optString("snap_url");
                    }
                    message = new SnapMessageEntity(key, sent_date, sender_id, snap_id, snap_url);
                    break;

                case RATING:
                    // These kinds carry nothing beyond the shared key, date and sender.
                    message = new RatingMessageEntity(key,sent_date,sender_id);
                    break;
                case GRRRR:
                    message = new GrrrrMessageEntity(key, sent_date, sender_id);
                    break;
                case REQUEST_INFO:
                    message = new RequestInfoMessageEntity(key,sent_date,sender_id);
                    break;
                case STICKER:
                    String stickerId = null;
                    if (obj.has("sticker_id") && !obj.isNull("sticker_id")) {
                        stickerId = obj.optString("sticker_id");
                    }
                    message = new StickerMessageEntity(key,sent_date,sender_id, stickerId);
                    break;
                case EMOJI:
                    String emoticonId = null;
                    String emoticonText = null;
                    // Emoji messages read their id from the same sticker_id key that sticker
                    // messages use.
                    if (obj.has("sticker_id") && !obj.isNull("sticker_id")) {
                        emoticonId = obj.optString("sticker_id");
                    }
                    if (obj.has("textMessage") && !obj.isNull("textMessage")) {
                        emoticonText = obj.optString("textMessage");
                    }
                    message = new EmoticonMessageEntity(key,sent_date,sender_id, emoticonId);
                    break;
                case GIPHY:
                    String giphyId = "";
                    String giphyUrl = "";
                    // Missing dimensions are passed on as Long.MAX_VALUE, and a missing id or URL
                    // as an empty string.
                    long giphyWidth = Long.MAX_VALUE;
                    long giphyHeight = Long.MAX_VALUE;
                    if (obj.has("giphy_id") && !obj.isNull("giphy_id")) {
                        giphyId = obj.optString("giphy_id");
                    }
                    if (obj.has("giphy_url") && !obj.isNull("giphy_url")) {
                        giphyUrl = obj.optString("giphy_url");
                    }
                    if (obj.has("giphy_width") && !obj.isNull("giphy_width")) {
                        giphyWidth = obj.optLong("giphy_width");
                    }
                    if (obj.has("giphy_height") && !obj.isNull("giphy_height")) {
                        giphyHeight = obj.optLong("giphy_height");
                    }
                    message =  new GiphyMessageEntity(key,sent_date,sender_id,giphyId, giphyUrl, giphyWidth,giphyHeight);
                    break;
                case EXPIRING:
                    // Same fallbacks as snaps: Long.MAX_VALUE for a missing id and an empty string
                    // for a missing URL.
                    long expiring_id = Long.MAX_VALUE;
                    String expiring_url = "";
                    if (obj.has("expiring_id") && !obj.isNull("expiring_id")) {
                        expiring_id = obj.optLong("expiring_id");
                    }
                    if (obj.has("expiring_url") && !obj.isNull("expiring_url")) {
                        expiring_url = obj.optString("expiring_url");
                    }
                    message = new ExpiringPhotoEntity(key, sent_date, sender_id, expiring_id, expiring_url);
                    break;


            }


            return message;

        } catch (Exception ex) {
            // Reached for any parse or constructor failure, such as text that is not a JSON
            // object; the warning is logged and the method falls through to return null.
            Logger.logWarning("parseUser: " + ex.toString());
        }
        return null;
    }

    /**
     *
     * @param json that represents a group of fields that will be parsed into an {@link UnseenEntity}
     * @return {@link UnseenEntity}
     */
    public static UnseenEntity parseUnseenEntity(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            // Fields absent or null in the JSON keep the entity's own defaults; sent_date is
            // handed over as a raw long.
            UnseenEntity unseenEntity = new UnseenEntity();

            if (obj.has("text") && !obj.isNull("text")) {
                unseenEntity.setmText(obj.optString("text"));
            }
            if (obj.has("type") && !obj.isNull("type")) {
                unseenEntity.setmType(obj.optString("type"));
            }
            if (obj.has("sent_date") && !obj.isNull("sent_date")) {
                unseenEntity.setSentDate(obj.optLong("sent_date"));
            }
            if (obj.has("title") && !obj.isNull("title")) {
                unseenEntity.setmTitle(obj.optString("title"));
            }

            // An object with none of the four keys still gives a non-null entity holding only
            // defaults.
            return unseenEntity;
        } catch (Exception ex) {
            Logger.logWarning("parseUnseen: " + ex.toString());
        }
        return null;
    }


    /**
     *
     * @param json to be parsed into an {@link EncounterUserEntity}
     * @return {@link EncounterUserEntity}
     */
    public static EncounterUserEntity parseEncounterUser(String json) {
        try {

            JSONObject obj = new JSONObject(json);
            EncounterUserEntity encounterUserEntity = new EncounterUserEntity();

            // A thumbnails value becomes one PhotoEntity holding its full and square URLs, and it
            // replaces whatever photo list the entity had; without thumbnails the photo list is
            // left as constructed.
            if (obj.has("thumbnails") && !obj.isNull("thumbnails")) {

                // optJSONObject returns null when thumbnails is not an object, and the has call
                // below then throws, sending control to the catch and giving a null result.
                JSONObject jsonObject = obj.optJSONObject("thumbnails");

                PhotoEntity photoEntity = new PhotoEntity(0L, false, true, null,null);

                if (jsonObject.has("full") && !jsonObject.isNull("full")) {
                    photoEntity.setFull(jsonObject.optString("full"));
                }

                if (jsonObject.has("square") && !jsonObject.isNull("square")) {
                    photoEntity.setSquare(jsonObject.optString("square"));
                }

                // The list is set before adding so the add goes into a known, mutable list rather
                // than whatever the entity held.
                encounterUserEntity.setPhotos(new ArrayList<>());
                encounterUserEntity.getPhotos().add(photoEntity);

            }

            // A missing id or display name leaves the entity's own value in place.
            if (obj.has("id") && !obj.isNull("id")) {
                encounterUserEntity.setId(obj.optLong("id"));
            }

            if (obj.has("display_name") && !obj.isNull("display_name")) {
                encounterUserEntity.setDisplayName(obj.optString("display_name"));
            }

            return encounterUserEntity;

        } catch (Exception ex) {
            // Any failure, including one in the thumbnails block, discards the partly filled
            // entity and returns null after the warning.
            Logger.logWarning("parseUser: " + ex.toString());
        }
        return null;
    }
}
