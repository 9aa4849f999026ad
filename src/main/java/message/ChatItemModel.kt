/*
 * Bindable holders for chat rows. Each ObservableField starts empty until it is set, and layouts
 * bound to it update when it changes.
 */
package message

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import com.selvevan.grizzly.entity.messaging.message.MessageDataModel
import java.util.Date

/** A chat row as the expiring-photo layouts bind it: its message, the selected message's key and the time shown. */
open class ChatItemModel(val data: MessageDataModel) : BaseObservable() {
    val selectedKey = ObservableField<String>()
    val time = ObservableField<Date>()
}

/** The other user's expiring photo row. */
class MessageItemModel(data: MessageDataModel) : ChatItemModel(data)

/** The other user's video row. */
class ImageViewModel2 : BaseObservable()
