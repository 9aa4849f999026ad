package messagemapping

import chat.model.ChatItemApiModel
import chat.model.MessageChatItemApiModel
import chat.model.UserChatItemApiModel
import chat.model.UserPhotoChatItemApiModel
import chatdb.Post
import com.selvevan.grizzly.entity.messaging.message.MessageDataModel
import com.selvevan.grizzly.messages.chat.api.models.MessageApiDataModel

/**
 * Columns to model. The data model exists only if some data column is non-null. A photo exists if
 * photoId or photoDeleted is set, and then photoVersion must be non-null or this throws.
 * messageType must match a constant name, or valueOf throws. Archived and muted flags are not
 * stored, so they always read false.
 */
fun Post.toDomainMessage(): ChatItemApiModel =
    ChatItemApiModel(
        userId        = this.userId,
        timestamp     = this.timestamp,
        word          = this.word,
        location      = this.location,
        undeliverable = this.undeliverable,
        message       = MessageChatItemApiModel(
            id          = this.messageId,
            peerId      = this.userId,
            version     = this.messageVersion,
            clientId    = this.clientId,
            serverId    = this.serverId,
            messageType = MessageDataModel.MessageType.valueOf(this.messageType),
            content     = this.content,
            timestamp   = this.messageTimestamp,
            data        = if (this.dataId != null || this.dataValue != null || this.dataWidth != null
                                || this.dataHeight != null || this.dataExpiring != null) MessageApiDataModel(
                                    id        = this.dataId,
                                    value     = this.dataValue,
                                    width     = this.dataWidth,
                                    height    = this.dataHeight,
                                    expiring  = this.dataExpiring
                                ) else null
        ),
        userData     = UserChatItemApiModel(
            totalUnreadCount = this.totalUnreadCount,
            lastMessage      = this.lastMessage,
            lastActive       = this.lastActive,
            isArchived       = false,
            isMuted          = false,
            postPhoto        = if (this.photoId != null || this.photoDeleted != null)
                                    UserPhotoChatItemApiModel(
                                        version  = this.photoVersion!!,
                                        visible  = this.photoVisible,
                                        active   = this.photoActive,
                                        id       = this.photoId,
                                        deleted  = this.photoDeleted
                                    ) else null
        )
    )

/**
 * Model to columns. This throws if message or totalUnreadCount is null. Null lastMessage and
 * lastActive become "", so mapping back gives "" rather than null. With no photo, visible is
 * stored as false and active as true. The type is stored by name, which is what valueOf reads
 * back.
 */
fun ChatItemApiModel.toApiMessage(): Post =
    Post(
        userId           = this.userId,
        timestamp        = this.timestamp,
        word             = this.word,
        location         = this.location,
        undeliverable    = this.undeliverable,
        messageVersion   = this.message!!.version,
        messageId        = this.message.id,
        clientId         = this.message.clientId,
        serverId         = this.message.serverId,
        messageType      = this.message.messageType.name,
        content          = this.message.content,
        messageTimestamp = this.message.timestamp,
        dataId           = this.message.data?.id,
        dataValue        = this.message.data?.value,
        dataWidth        = this.message.data?.width,
        dataHeight       = this.message.data?.height,
        dataExpiring     = this.message.data?.expiring,
        totalUnreadCount = this.userData.totalUnreadCount!!,
        lastMessage      = this.userData.lastMessage ?: "",
        lastActive       = this.userData.lastActive ?: "",
        photoVisible     = this.userData.postPhoto?.visible ?: false,
        photoActive      = this.userData.postPhoto?.active ?: true,
        photoVersion     = this.userData.postPhoto?.version,
        photoId          = this.userData.postPhoto?.id,
        photoDeleted     = this.userData.postPhoto?.deleted
    )
