package com.selvevan.grizzly.database

import b4.y_2
import app.conversation.ConversationDao
import app.conversation.ConversationDaoImpl
import i4.n_2
import m4.b_2
import app.messaging.dao.MessageDao
import app.messaging.dao.MessageDaoImpl
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class AppDatabase_Impl : AppDatabase() {
  /**
   * Lazy so each DAO is built once, on first request, sharing this database.
   */
  private val _conversationDao: Lazy<ConversationDao> = lazy {
    ConversationDaoImpl(this)
  }


  private val _messageDao: Lazy<MessageDao> = lazy {
    MessageDaoImpl(this)
  }


  protected override fun m(): y_2 {
    // Creates, drops and validates the schema of the conversations and messages tables
    val _openCallback: y_2 = object : y_2(1,
        "479525e2e6944e04ed2f7b2d703f8882", "4bc217a52c803b1e6c578ea0277ebf05") {
      public override fun a(connection: b_2) {
        // Column order and nullability here must match the validation map in j; nullable columns
        // hold the optional message payload and photo fields.
        m4.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `conversations` (`id` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `unreadCount` INTEGER NOT NULL, `totalUnreadCount` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `senderUserId` INTEGER NOT NULL, `messageId` TEXT NOT NULL, `messageStatus` TEXT NOT NULL, `messageState` TEXT NOT NULL, `messageType` TEXT NOT NULL, `messageCreatedAt` TEXT NOT NULL, `messageText` TEXT, `messageDataId` TEXT, `messageValue` TEXT, `messageWidth` INTEGER, `messageHeight` INTEGER, `messageExpiring` INTEGER, `userId` INTEGER NOT NULL, `userName` TEXT NOT NULL, `userProduct` TEXT NOT NULL, `isPrivatePhoto` INTEGER NOT NULL, `isAccessiblePhoto` INTEGER NOT NULL, `userPhotoId` INTEGER, `userPhotoFull` TEXT, `userPhotoSquare` TEXT, PRIMARY KEY(`id`))")
        // Only type among the message descriptor columns is nullable, unlike messageType in
        // conversations, which is NOT NULL.
        m4.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `chat_id` TEXT NOT NULL, `status` TEXT NOT NULL, `state` TEXT NOT NULL, `is_last_read_message` INTEGER NOT NULL, `peer_id` INTEGER NOT NULL, `sender_user_id` INTEGER NOT NULL, `type` TEXT, `created_at` TEXT NOT NULL, `text` TEXT, `data_id` TEXT, `data_value` TEXT, `data_width` INTEGER, `data_height` INTEGER, `data_expiring` INTEGER, PRIMARY KEY(`id`))")
        m4.a_2.a(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The hash written here must equal the first hash passed to the callback; the fixed row id
        // 42 keeps a single row that is overwritten on each create.
        m4.a_2.a(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '479525e2e6944e04ed2f7b2d703f8882')")
      }

      public override fun b(connection: b_2) {
        // Drops only the two entity tables; room_master_table is left in place.
        m4.a_2.a(connection, "DROP TABLE IF EXISTS `conversations`")
        m4.a_2.a(connection, "DROP TABLE IF EXISTS `messages`")
      }

      public override fun f(connection: b_2) {
      }

      public override fun g(connection: b_2) {
        // Passes the opened connection to the database class before any DAO queries run.
        this@AppDatabase_Impl.J(connection)
      }

      public override fun h(connection: b_2) {
      }

      public override fun i(connection: b_2) {
        // Runs on this connection before validation, with the connection as its only input.
        i4.a_2.a(connection)
      }

      public override fun j(connection: b_2):
          y_2.a_2 {
        val _columnsConversations: MutableMap<String, n_2.a_2> =
            LinkedHashMap<String, n_2.a_2>()
        // Arguments run name, type, not-null, primary-key position, default, origin; only id has
        // position 1, matching PRIMARY KEY(`id`) in the CREATE statement.
        _columnsConversations.put("id", n_2.a_2("id", "TEXT", true, 1, null, 1))
        _columnsConversations.put("createdAt", n_2.a_2("createdAt", "TEXT", true, 0, null, 1))
        _columnsConversations.put("unreadCount", n_2.a_2("unreadCount", "INTEGER", true, 0, null, 1))
        _columnsConversations.put("totalUnreadCount", n_2.a_2("totalUnreadCount", "INTEGER", true,
            0, null, 1))
        _columnsConversations.put("deleted", n_2.a_2("deleted", "INTEGER", true, 0, null, 1))
        _columnsConversations.put("senderUserId", n_2.a_2("senderUserId", "INTEGER", true, 0, null,
            1))
        _columnsConversations.put("messageId", n_2.a_2("messageId", "TEXT", true, 0, null, 1))
        _columnsConversations.put("messageStatus", n_2.a_2("messageStatus", "TEXT", true, 0, null,
            1))
        _columnsConversations.put("messageState", n_2.a_2("messageState", "TEXT", true, 0, null, 1))
        _columnsConversations.put("messageType", n_2.a_2("messageType", "TEXT", true, 0, null, 1))
        _columnsConversations.put("messageCreatedAt", n_2.a_2("messageCreatedAt", "TEXT", true, 0,
            null, 1))
        _columnsConversations.put("messageText", n_2.a_2("messageText", "TEXT", false, 0, null, 1))
        _columnsConversations.put("messageDataId", n_2.a_2("messageDataId", "TEXT", false, 0, null,
            1))
        _columnsConversations.put("messageValue", n_2.a_2("messageValue", "TEXT", false, 0, null, 1))
        _columnsConversations.put("messageWidth", n_2.a_2("messageWidth", "INTEGER", false, 0, null,
            1))
        _columnsConversations.put("messageHeight", n_2.a_2("messageHeight", "INTEGER", false, 0,
            null, 1))
        _columnsConversations.put("messageExpiring", n_2.a_2("messageExpiring", "INTEGER", false, 0,
            null, 1))
        _columnsConversations.put("userId", n_2.a_2("userId", "INTEGER", true, 0, null, 1))
        _columnsConversations.put("userName", n_2.a_2("userName", "TEXT", true, 0, null, 1))
        _columnsConversations.put("userProduct", n_2.a_2("userProduct", "TEXT", true, 0, null, 1))
        _columnsConversations.put("isPrivatePhoto", n_2.a_2("isPrivatePhoto", "INTEGER", true, 0,
            null, 1))
        _columnsConversations.put("isAccessiblePhoto", n_2.a_2("isAccessiblePhoto", "INTEGER", true,
            0, null, 1))
        _columnsConversations.put("userPhotoId", n_2.a_2("userPhotoId", "INTEGER", false, 0, null,
            1))
        _columnsConversations.put("userPhotoFull", n_2.a_2("userPhotoFull", "TEXT", false, 0, null,
            1))
        _columnsConversations.put("userPhotoSquare", n_2.a_2("userPhotoSquare", "TEXT", false, 0,
            null, 1))
        // No foreign keys or indices are declared, so the existing table must have none either for
        // equality to hold.
        val _foreignKeysConversations: MutableSet<n_2.c_2> =
            LinkedHashSet<n_2.c_2>()
        val _indicesConversations: MutableSet<n_2.d_2> =
            LinkedHashSet<n_2.d_2>()
        val _infoConversations: n_2 = n_2("conversations", _columnsConversations,
            _foreignKeysConversations, _indicesConversations)
        val _existingConversations: n_2 = n_2.e.a(connection, "conversations")
        // Any difference in column names, types, nullability or primary key position makes
        // validation fail and reports both expected and found layouts.
        if (!_infoConversations.equals(_existingConversations)) {
          return y_2.a_2(false,
              "conversations(com.selvevan.grizzly.database.entities.conversations.ConversationEntity).\n"
                  + " Expected:\n" + _infoConversations + "\n" + " Found:\n" + _existingConversations)
        }
        // Messages are checked only after conversations pass; the first mismatch returns
        // immediately.
        val _columnsMessages: MutableMap<String, n_2.a_2> =
            LinkedHashMap<String, n_2.a_2>()
        _columnsMessages.put("id", n_2.a_2("id", "TEXT", true, 1, null, 1))
        _columnsMessages.put("chat_id", n_2.a_2("chat_id", "TEXT", true, 0, null, 1))
        _columnsMessages.put("status", n_2.a_2("status", "TEXT", true, 0, null, 1))
        _columnsMessages.put("state", n_2.a_2("state", "TEXT", true, 0, null, 1))
        _columnsMessages.put("is_last_read_message", n_2.a_2("is_last_read_message", "INTEGER", true,
            0, null, 1))
        _columnsMessages.put("peer_id", n_2.a_2("peer_id", "INTEGER", true, 0, null, 1))
        _columnsMessages.put("sender_user_id", n_2.a_2("sender_user_id", "INTEGER", true, 0, null, 1))
        _columnsMessages.put("type", n_2.a_2("type", "TEXT", false, 0, null, 1))
        _columnsMessages.put("created_at", n_2.a_2("created_at", "TEXT", true, 0, null, 1))
        _columnsMessages.put("text", n_2.a_2("text", "TEXT", false, 0, null, 1))
        _columnsMessages.put("data_id", n_2.a_2("data_id", "TEXT", false, 0, null, 1))
        _columnsMessages.put("data_value", n_2.a_2("data_value", "TEXT", false, 0, null, 1))
        _columnsMessages.put("data_width", n_2.a_2("data_width", "INTEGER", false, 0, null, 1))
        _columnsMessages.put("data_height", n_2.a_2("data_height", "INTEGER", false, 0, null, 1))
        _columnsMessages.put("data_expiring", n_2.a_2("data_expiring", "INTEGER", false, 0, null,
            1))
        val _foreignKeysMessages: MutableSet<n_2.c_2> = LinkedHashSet<n_2.c_2>()
        val _indicesMessages: MutableSet<n_2.d_2> = LinkedHashSet<n_2.d_2>()
        val _infoMessages: n_2 = n_2("messages", _columnsMessages, _foreignKeysMessages,
            _indicesMessages)
        val _existingMessages: n_2 = n_2.e.a(connection, "messages")
        if (!_infoMessages.equals(_existingMessages)) {
          return y_2.a_2(false,
              "messages(com.selvevan.grizzly.database.entities.messages.MessageEntity).\n"
                  + " Expected:\n" + _infoMessages + "\n" + " Found:\n" + _existingMessages)
        }
        // Reaching here means both tables matched exactly.
        return y_2.a_2(true, null)
      }
    }
    return _openCallback
  }

  protected override fun l(): androidx.room.c_2 {
    val _shadowTablesMap: MutableMap<String, String> = LinkedHashMap<String, String>()
    val _viewTables: MutableMap<String, Set<String>> = LinkedHashMap<String, Set<String>>()
    // No shadow tables or views; only the two entity tables are tracked for invalidation.
    return androidx.room.c_2(this, _shadowTablesMap, _viewTables, "conversations", "messages")
  }

  public override fun h() {
    // Clears both tables; false is passed as the first argument.
    super.O(false, "conversations", "messages")
  }

  /**
   * Returns an empty list, so no automatic migrations are registered and the specs map is ignored.
   */
  public override fun i(autoMigrationSpecs: Map<KClass<out Any>, Any>): List<e4.a_2> {
    val autoMigrations: MutableList<e4.a_2> = java.util.ArrayList<e4.a_2>()
    return autoMigrations
  }

  public override fun v(): Set<KClass<out Any?>> {
    val _types: MutableSet<KClass<out Any?>> = mutableSetOf<KClass<out Any?>>()
    return _types
  }

  /**
   * Each DAO reports the converter classes it needs; an empty list means none are required.
   */
  protected override fun x(): Map<KClass<out Any?>, List<KClass<out Any?>>> {
    val _typeConvertersMap: MutableMap<KClass<out Any?>, List<KClass<out Any?>>> =
        LinkedHashMap<KClass<out Any?>, List<KClass<out Any?>>>()
    _typeConvertersMap.put(ConversationDao::class, ConversationDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(MessageDao::class, MessageDaoImpl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun conversationDao(): ConversationDao = _conversationDao.value

  public override fun messageDao(): MessageDao = _messageDao.value
}
