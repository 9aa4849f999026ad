/*
 * Provides the concrete Room database behind AppDatabase. It builds the two DAO implementations on
 * demand and gives Room an open delegate that creates, drops and checks the conversations and
 * messages tables. When Room opens the file it calls that delegate: createAllTables on a fresh
 * database, onValidateSchema to compare the live tables with the expected shape, and onOpen to
 * start change tracking. The invalidation tracker, clearAllTables and the create and validate code
 * each name the same two tables, so a table added to the schema must be listed in all of them.
 */
package com.selvevan.grizzly.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import app.conversation.ConversationDao
import app.conversation.ConversationDaoImpl
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.messaging.dao.MessageDao
import app.messaging.dao.MessageDaoImpl
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class AppDatabase_Impl : AppDatabase() {
  /**
   * Built on the first call to conversationDao() and reused afterwards. Kotlin's lazy is
   * synchronized by default, so concurrent first callers still share one instance.
   */
  private val _conversationDao: Lazy<ConversationDao> = lazy {
    ConversationDaoImpl(this)
  }


  /**
   * Same lazy, single-instance rule as _conversationDao, applied to the messages DAO.
   */
  private val _messageDao: Lazy<MessageDao> = lazy {
    MessageDaoImpl(this)
  }


  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Creates, drops and validates the schema of the conversations and messages tables
    val _openCallback: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "479525e2e6944e04ed2f7b2d703f8882", "4b5773b7bc8ee8067a19b305988326fe") {
      // Runs only when Room finds no existing database. IF NOT EXISTS makes each statement a no-op
      // for a table already present. The last two statements store the identity hash that was
      // passed to the delegate, which Room compares on later opens to detect a changed schema.
      public override fun createAllTables(connection: SQLiteConnection) {
        // These columns must match the expected map in onValidateSchema. Changing one without the
        // other makes validation fail on the next open.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `conversations` (`id` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `unreadCount` INTEGER NOT NULL, `totalUnreadCount` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `senderUserId` INTEGER NOT NULL, `messageId` TEXT NOT NULL, `messageStatus` TEXT NOT NULL, `messageState` TEXT NOT NULL, `messageType` TEXT NOT NULL, `messageCreatedAt` TEXT NOT NULL, `messageText` TEXT, `messageDataId` TEXT, `messageValue` TEXT, `messageWidth` INTEGER, `messageHeight` INTEGER, `messageExpiring` INTEGER, `userId` INTEGER NOT NULL, `userName` TEXT NOT NULL, `userProduct` TEXT NOT NULL, `isPrivatePhoto` INTEGER NOT NULL, `isAccessiblePhoto` INTEGER NOT NULL, `userPhotoId` INTEGER, `userPhotoFull` TEXT, `userPhotoSquare` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `chat_id` TEXT NOT NULL, `status` TEXT NOT NULL, `state` TEXT NOT NULL, `is_last_read_message` INTEGER NOT NULL, `peer_id` INTEGER NOT NULL, `sender_user_id` INTEGER NOT NULL, `type` TEXT, `created_at` TEXT NOT NULL, `text` TEXT, `data_id` TEXT, `data_value` TEXT, `data_width` INTEGER, `data_height` INTEGER, `data_expiring` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '479525e2e6944e04ed2f7b2d703f8882')")
      }

      // Used when Room rebuilds the schema destructively. Because getDatabase enables
      // fallbackToDestructiveMigration, a version change with no matching migration drops both
      // tables and every row in them.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `conversations`")
        connection.execSQL("DROP TABLE IF EXISTS `messages`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Starts table-change tracking on this connection, so observers of conversations and
      // messages are notified after writes.
      public override fun onOpen(connection: SQLiteConnection) {
        this@AppDatabase_Impl.internalInitInvalidationTracker(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Removes any full-text-search sync triggers before a migration runs.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Builds the expected TableInfo for each table and compares it with what TableInfo.read
      // finds in the file. The first mismatch returns a failed result carrying both descriptions,
      // so the messages table is checked only after conversations has passed.
      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        val _columnsConversations: MutableMap<String, TableInfo.Column> =
            LinkedHashMap<String, TableInfo.Column>()
        // Column arguments are, in order: name, declared type, not-null flag, position in the
        // primary key, default value and origin marker. The key position is 1 only for id and 0
        // for every other column. Nullable columns such as messageText carry false as their
        // not-null flag.
        _columnsConversations.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsConversations.put("createdAt", TableInfo.Column("createdAt", "TEXT", true, 0, null, 1))
        _columnsConversations.put("unreadCount", TableInfo.Column("unreadCount", "INTEGER", true, 0, null, 1))
        _columnsConversations.put("totalUnreadCount", TableInfo.Column("totalUnreadCount", "INTEGER", true,
            0, null, 1))
        _columnsConversations.put("deleted", TableInfo.Column("deleted", "INTEGER", true, 0, null, 1))
        _columnsConversations.put("senderUserId", TableInfo.Column("senderUserId", "INTEGER", true, 0, null,
            1))
        _columnsConversations.put("messageId", TableInfo.Column("messageId", "TEXT", true, 0, null, 1))
        _columnsConversations.put("messageStatus", TableInfo.Column("messageStatus", "TEXT", true, 0, null,
            1))
        _columnsConversations.put("messageState", TableInfo.Column("messageState", "TEXT", true, 0, null, 1))
        _columnsConversations.put("messageType", TableInfo.Column("messageType", "TEXT", true, 0, null, 1))
        _columnsConversations.put("messageCreatedAt", TableInfo.Column("messageCreatedAt", "TEXT", true, 0,
            null, 1))
        _columnsConversations.put("messageText", TableInfo.Column("messageText", "TEXT", false, 0, null, 1))
        _columnsConversations.put("messageDataId", TableInfo.Column("messageDataId", "TEXT", false, 0, null,
            1))
        _columnsConversations.put("messageValue", TableInfo.Column("messageValue", "TEXT", false, 0, null, 1))
        _columnsConversations.put("messageWidth", TableInfo.Column("messageWidth", "INTEGER", false, 0, null,
            1))
        _columnsConversations.put("messageHeight", TableInfo.Column("messageHeight", "INTEGER", false, 0,
            null, 1))
        _columnsConversations.put("messageExpiring", TableInfo.Column("messageExpiring", "INTEGER", false, 0,
            null, 1))
        _columnsConversations.put("userId", TableInfo.Column("userId", "INTEGER", true, 0, null, 1))
        _columnsConversations.put("userName", TableInfo.Column("userName", "TEXT", true, 0, null, 1))
        _columnsConversations.put("userProduct", TableInfo.Column("userProduct", "TEXT", true, 0, null, 1))
        _columnsConversations.put("isPrivatePhoto", TableInfo.Column("isPrivatePhoto", "INTEGER", true, 0,
            null, 1))
        _columnsConversations.put("isAccessiblePhoto", TableInfo.Column("isAccessiblePhoto", "INTEGER", true,
            0, null, 1))
        _columnsConversations.put("userPhotoId", TableInfo.Column("userPhotoId", "INTEGER", false, 0, null,
            1))
        _columnsConversations.put("userPhotoFull", TableInfo.Column("userPhotoFull", "TEXT", false, 0, null,
            1))
        _columnsConversations.put("userPhotoSquare", TableInfo.Column("userPhotoSquare", "TEXT", false, 0,
            null, 1))
        // Both sets are empty, so the expected table declares no foreign keys and no indices.
        val _foreignKeysConversations: MutableSet<TableInfo.ForeignKey> =
            LinkedHashSet<TableInfo.ForeignKey>()
        val _indicesConversations: MutableSet<TableInfo.Index> =
            LinkedHashSet<TableInfo.Index>()
        val _infoConversations: TableInfo = TableInfo("conversations", _columnsConversations,
            _foreignKeysConversations, _indicesConversations)
        // Reads the column, key and index layout the table actually has in the open file.
        val _existingConversations: TableInfo = TableInfo.read(connection, "conversations")
        if (!_infoConversations.equals(_existingConversations)) {
          return RoomOpenDelegate.ValidationResult(false,
              "conversations(com.selvevan.grizzly.database.entities.conversations.ConversationEntity).\n"
                  + " Expected:\n" + _infoConversations + "\n" + " Found:\n" + _existingConversations)
        }
        val _columnsMessages: MutableMap<String, TableInfo.Column> =
            LinkedHashMap<String, TableInfo.Column>()
        // This table uses snake_case column names, unlike the camelCase conversations table, and
        // queries against it must use these exact names.
        _columnsMessages.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsMessages.put("chat_id", TableInfo.Column("chat_id", "TEXT", true, 0, null, 1))
        _columnsMessages.put("status", TableInfo.Column("status", "TEXT", true, 0, null, 1))
        _columnsMessages.put("state", TableInfo.Column("state", "TEXT", true, 0, null, 1))
        _columnsMessages.put("is_last_read_message", TableInfo.Column("is_last_read_message", "INTEGER", true,
            0, null, 1))
        _columnsMessages.put("peer_id", TableInfo.Column("peer_id", "INTEGER", true, 0, null, 1))
        _columnsMessages.put("sender_user_id", TableInfo.Column("sender_user_id", "INTEGER", true, 0, null, 1))
        // type is nullable here, while messageType in conversations is NOT NULL, so the same kind
        // of value has different rules in the two tables.
        _columnsMessages.put("type", TableInfo.Column("type", "TEXT", false, 0, null, 1))
        _columnsMessages.put("created_at", TableInfo.Column("created_at", "TEXT", true, 0, null, 1))
        _columnsMessages.put("text", TableInfo.Column("text", "TEXT", false, 0, null, 1))
        _columnsMessages.put("data_id", TableInfo.Column("data_id", "TEXT", false, 0, null, 1))
        _columnsMessages.put("data_value", TableInfo.Column("data_value", "TEXT", false, 0, null, 1))
        _columnsMessages.put("data_width", TableInfo.Column("data_width", "INTEGER", false, 0, null, 1))
        _columnsMessages.put("data_height", TableInfo.Column("data_height", "INTEGER", false, 0, null, 1))
        _columnsMessages.put("data_expiring", TableInfo.Column("data_expiring", "INTEGER", false, 0, null,
            1))
        val _foreignKeysMessages: MutableSet<TableInfo.ForeignKey> = LinkedHashSet<TableInfo.ForeignKey>()
        val _indicesMessages: MutableSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
        val _infoMessages: TableInfo = TableInfo("messages", _columnsMessages, _foreignKeysMessages,
            _indicesMessages)
        val _existingMessages: TableInfo = TableInfo.read(connection, "messages")
        if (!_infoMessages.equals(_existingMessages)) {
          return RoomOpenDelegate.ValidationResult(false,
              "messages(com.selvevan.grizzly.database.entities.messages.MessageEntity).\n"
                  + " Expected:\n" + _infoMessages + "\n" + " Found:\n" + _existingMessages)
        }
        // Reached only when both tables match; the null means there is no error text.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openCallback
  }

  /**
   * Both maps are empty, meaning there are no FTS shadow tables and no views. As a result, only
   * the two named tables are observed.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = LinkedHashMap<String, String>()
    val _viewTables: MutableMap<String, Set<String>> = LinkedHashMap<String, Set<String>>()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "conversations", "messages")
  }

  /**
   * Deletes all rows from both tables through Room's clear routine. The false argument says the
   * schema has no foreign keys, so Room need not defer foreign key checks during the delete.
   */
  public override fun clearAllTables() {
    super.performClear(false, "conversations", "messages")
  }

  /**
   * Returns an empty list because no auto-migrations are declared. A version bump therefore relies
   * on the destructive fallback set in getDatabase.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val autoMigrations: MutableList<Migration> = java.util.ArrayList<Migration>()
    return autoMigrations
  }

  /**
   * Empty, because no auto-migration needs a spec class.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _types: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf<KClass<out AutoMigrationSpec>>()
    return _types
  }

  /**
   * Maps each DAO interface to the type converter classes its implementation reports needing. Room
   * uses this map to match converters supplied to the builder with the DAOs that require them.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> =
        LinkedHashMap<KClass<*>, List<KClass<*>>>()
    _typeConvertersMap.put(ConversationDao::class, ConversationDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(MessageDao::class, MessageDaoImpl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Each accessor returns the same cached DAO on every call after the first.
   */
  public override fun conversationDao(): ConversationDao = _conversationDao.value

  public override fun messageDao(): MessageDao = _messageDao.value
}
