package messagemapping

import chat.model.ChatItemApiModel
import chat.model.MessageChatItemApiModel
import chat.model.UserChatItemApiModel
import chat.model.UserPhotoChatItemApiModel
import chat.Post
import com.selvevan.grizzly.entity.messaging.message.MessageDataModel
import com.selvevan.grizzly.messages.chat.api.models.MessageApiDataModel

/**
 * Columns to model. The data model exists only if some data column is non-null, the photo only if
 * photoId is set. messageType must match a constant name, or valueOf throws. Online and favourite
 * flags are not stored, so they always read false.
 */
fun Post.toDomainMessage(): ChatItemApiModel =
    ChatItemApiModel(
        id               = this.id,
        createdAt        = this.createdAt,
        unreadCount      = this.unreadCount,
        totalUnreadCount = this.totalUnreadCount,
        deleted          = this.deleted,
        message          = MessageChatItemApiModel(
            id           = this.messageId,
            chatId       = this.id,
            status       = this.messageStatus,
            state        = this.messageState,
            senderUserId = this.senderUserId,
            type         = MessageDataModel.MessageType.valueOf(this.messageType),
            createdAt    = this.messageCreatedAt,
            text         = this.messageText,
            data         = if (this.messageDataId != null || this.messageValue != null || this.messageWidth != null
                                || this.messageHeight != null || this.messageExpiring != null) MessageApiDataModel(
                                    id        = this.messageDataId,
                                    value     = this.messageValue,
                                    width     = this.messageWidth,
                                    height    = this.messageHeight,
                                    expiring  = this.messageExpiring
                                ) else null
        ),
        user             = UserChatItemApiModel(
            id         = this.userId,
            name       = this.userName,
            product    = this.userProduct,
            isOnline   = false,
            isFavorite = false,
            photo      = if (this.userPhotoId != null)
                             UserPhotoChatItemApiModel(
                                 id         = this.userPhotoId,
                                 `private`  = this.isPrivatePhoto,
                                 accessible = this.isAccessiblePhoto,
                                 full       = this.userPhotoFull,
                                 square     = this.userPhotoSquare
                             ) else null
        )
    )

/**
 * Model to columns. This throws if message or the user id is null. A null name or product becomes
 * "", so mapping back gives "" rather than null. With no photo, both photo flags are stored as
 * false. The type is stored by name, which is what valueOf reads back.
 */
fun ChatItemApiModel.toApiMessage(): Post =
    Post(
        id                = this.id,
        createdAt         = this.createdAt,
        unreadCount       = this.unreadCount,
        totalUnreadCount  = this.totalUnreadCount,
        deleted           = this.deleted,
        senderUserId      = this.message!!.senderUserId,
        messageId         = this.message.id,
        messageStatus     = this.message.status,
        messageState      = this.message.state,
        messageType       = this.message.type.name,
        messageCreatedAt  = this.message.createdAt,
        messageText       = this.message.text,
        messageDataId     = this.message.data?.id,
        messageValue      = this.message.data?.value,
        messageWidth      = this.message.data?.width,
        messageHeight     = this.message.data?.height,
        messageExpiring   = this.message.data?.expiring,
        userId            = this.user.id!!,
        userName          = this.user.name ?: "",
        userProduct       = this.user.product ?: "",
        isPrivatePhoto    = this.user.photo?.`private` ?: false,
        isAccessiblePhoto = this.user.photo?.accessible ?: false,
        userPhotoId       = this.user.photo?.id,
        userPhotoFull     = this.user.photo?.full,
        userPhotoSquare   = this.user.photo?.square
    )
