/*
 * Stores and reads chat messages in the SQLite `messages` table through Room, implementing
 * MessageDao. Every write goes through one INSERT OR REPLACE adapter whose bind step maps a
 * MessageEntity's fifteen fields to statement placeholders. Booleans are stored as 1 or 0, and the
 * message type becomes text through the shared MessageTypeConverters instance. Every read maps
 * rows back with the same converter, so the two conversions must stay inverse for a message to
 * round-trip. Each method gets a connection from performSuspending (read-only for queries, inside
 * a transaction for writes), prepares one statement and closes it in a finally block, and the
 * paging methods hand out LimitOffsetPagingSource objects that reread pages on demand.
 */
package app.messaging.dao

import app.chat.message.MessageEntity
import androidx.room.RoomRawQuery
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.selvevan.grizzly.entity.messaging.message.MessageDataModel
import androidx.room.util.getTotalChangedRows
import androidx.room.util.getColumnIndexOrThrow
import kotlin.reflect.KClass
import androidx.sqlite.SQLiteStatement
import androidx.paging.PagingSource
import androidx.room.util.performSuspending
import androidx.room.util.performInTransactionSuspending
import androidx.room.paging.LimitOffsetPagingSource

/**
 * Implements MessageDao on the RoomDatabase passed to the constructor. It keeps only three fields,
 * the database handle, the insert adapter and the converter instance, and opens no statement until
 * a method is called.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class MessageDaoImpl(
  __db: RoomDatabase,
) : MessageDao {
  /**
   * Database every method runs against; each call borrows a connection from it through
   * performSuspending or performInTransactionSuspending instead of holding one.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and shared by insert and insertAll, so both use the same SQL text and the
   * same field-to-placeholder mapping.
   */
  private val __insertAdapterOfMessageEntity: EntityInsertAdapter<MessageEntity>

  /**
   * Single converter instance used both when binding the type on insert and when turning the
   * stored text back into a MessageDataModel.MessageType on every read path, paging included.
   */
  private val __converters: app.messaging.converters.MessageTypeConverters =
      app.messaging.converters.MessageTypeConverters()

  init {
    this.__db = __db
    this.__insertAdapterOfMessageEntity = object : EntityInsertAdapter<MessageEntity>() {
      // With OR REPLACE, a row that clashes with an existing one on a primary or unique key
      // deletes that row and writes the new one, so inserting the same message twice overwrites
      // instead of failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `messages` (`id`,`chat_id`,`status`,`state`,`is_last_read_message`,`peer_id`,`sender_user_id`,`type`,`created_at`,`text`,`data_id`,`data_value`,`data_width`,`data_height`,`data_expiring`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholders are 1-based and follow the column list in createQuery exactly. Adding or
      // reordering a column means changing both the SQL text and every index here, or values land
      // in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: MessageEntity) {
        statement.bindText(1, entity.messageId)
        statement.bindText(2, entity.chatId)
        statement.bindText(3, entity.status)
        statement.bindText(4, entity.state)
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers turn any
        // nonzero value back into true.
        val _tmp: Int = if (entity.lastRead) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        statement.bindLong(6, entity.peerId)
        statement.bindLong(7, entity.senderUserId)
        // The type is stored as whatever text typeToString returns. A null result writes SQL NULL,
        // and on the way back a NULL is handed to stringToType, so the converter decides both
        // directions.
        val _tmp_1: String? = __converters.typeToString(entity.type)
        if (_tmp_1 == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmp_1)
        }
        statement.bindText(9, entity.createdAt)
        val _tmpText: String? = entity.text
        if (_tmpText == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpText)
        }
        val _tmpDataId: String? = entity.dataId
        if (_tmpDataId == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpDataId)
        }
        val _tmpDataValue: String? = entity.dataValue
        if (_tmpDataValue == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpDataValue)
        }
        val _tmpDataWidth: Long? = entity.dataWidth
        if (_tmpDataWidth == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpDataWidth)
        }
        val _tmpDataHeight: Long? = entity.dataHeight
        if (_tmpDataHeight == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpDataHeight)
        }
        // dataExpiring keeps three states: null stays NULL, true becomes 1 and false becomes 0.
        // The readers keep NULL distinct from 0 through the isNull check.
        val _tmp_2: Int? = entity.dataExpiring?.let { if (it) 1 else 0 }
        if (_tmp_2 == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmp_2.toLong())
        }
      }
    }
  }

  /**
   * Writes the whole list on one writable connection inside a transaction, so an exception on any
   * row rolls back the rows already written in the call. An empty list writes nothing.
   */
  public override suspend fun insertAll(entities: List<MessageEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMessageEntity.insert(_connection, entities)
  }

  /**
   * Returns the newest message for this peer and sender whose state text is exactly 'read', or
   * null when none matches.
   */
  public override suspend fun getLatestReadMessage(peerId: Long, senderUserId: Long): MessageEntity? {
    val _sql: String = """
        |
        |    SELECT * FROM messages 
        |    WHERE peer_id = ? 
        |    AND sender_user_id = ?
        |    AND state = 'read' 
        |    ORDER BY created_at DESC 
        |    LIMIT 1
        |
        """.trimMargin()
    // The first flag asks for a read-only connection and the second for no transaction; a single
    // SELECT needs neither write access nor atomicity.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, peerId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, senderUserId)
        // Columns are looked up by name, so the result does not depend on the column order that
        // SELECT * produces. A missing column throws at this point, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chat_id")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfLastRead: Int = getColumnIndexOrThrow(_stmt, "is_last_read_message")
        val _columnIndexOfPeerId: Int = getColumnIndexOrThrow(_stmt, "peer_id")
        val _columnIndexOfSenderUserId: Int = getColumnIndexOrThrow(_stmt, "sender_user_id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfDataId: Int = getColumnIndexOrThrow(_stmt, "data_id")
        val _columnIndexOfDataValue: Int = getColumnIndexOrThrow(_stmt, "data_value")
        val _columnIndexOfDataWidth: Int = getColumnIndexOrThrow(_stmt, "data_width")
        val _columnIndexOfDataHeight: Int = getColumnIndexOrThrow(_stmt, "data_height")
        val _columnIndexOfDataExpiring: Int = getColumnIndexOrThrow(_stmt, "data_expiring")
        val _result: MessageEntity?
        if (_stmt.step()) {
          val _tmpMessageId: String
          _tmpMessageId = _stmt.getText(_columnIndexOfId)
          val _tmpChatId: String
          _tmpChatId = _stmt.getText(_columnIndexOfChatId)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpState: String
          _tmpState = _stmt.getText(_columnIndexOfState)
          val _tmpLastRead: Boolean
          val _tmp: Int
          // A stored 2 or -1 would also read as true here, because only 0 maps to false.
          _tmp = _stmt.getLong(_columnIndexOfLastRead).toInt()
          _tmpLastRead = _tmp != 0
          val _tmpPeerId: Long
          _tmpPeerId = _stmt.getLong(_columnIndexOfPeerId)
          val _tmpSenderUserId: Long
          _tmpSenderUserId = _stmt.getLong(_columnIndexOfSenderUserId)
          val _tmpType: MessageDataModel.MessageType
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfType)
          }
          _tmpType = __converters.stringToType(_tmp_1)
          val _tmpCreatedAt: String
          _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText)
          }
          val _tmpDataId: String?
          if (_stmt.isNull(_columnIndexOfDataId)) {
            _tmpDataId = null
          } else {
            _tmpDataId = _stmt.getText(_columnIndexOfDataId)
          }
          val _tmpDataValue: String?
          if (_stmt.isNull(_columnIndexOfDataValue)) {
            _tmpDataValue = null
          } else {
            _tmpDataValue = _stmt.getText(_columnIndexOfDataValue)
          }
          val _tmpDataWidth: Long?
          if (_stmt.isNull(_columnIndexOfDataWidth)) {
            _tmpDataWidth = null
          } else {
            _tmpDataWidth = _stmt.getLong(_columnIndexOfDataWidth)
          }
          val _tmpDataHeight: Long?
          if (_stmt.isNull(_columnIndexOfDataHeight)) {
            _tmpDataHeight = null
          } else {
            _tmpDataHeight = _stmt.getLong(_columnIndexOfDataHeight)
          }
          val _tmpDataExpiring: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfDataExpiring)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfDataExpiring).toInt()
          }
          // NULL stays null, 0 becomes false and any other number becomes true, which mirrors how
          // bind writes the field.
          _tmpDataExpiring = _tmp_2?.let { it != 0 }
          _result = MessageEntity(_tmpMessageId,_tmpChatId,_tmpStatus,_tmpState,_tmpLastRead,_tmpPeerId,_tmpSenderUserId,_tmpType,_tmpCreatedAt,_tmpText,_tmpDataId,_tmpDataValue,_tmpDataWidth,_tmpDataHeight,_tmpDataExpiring)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or a
        // conversion throws partway through the mapping.
        _stmt.close()
      }
    }
  }

  /**
   * Counts all messages stored for the peer, whatever their sender, type or state.
   */
  public override suspend fun countByPeer(peerId: Long): Int {
    val _sql: String = "SELECT COUNT(*) FROM messages WHERE peer_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, peerId)
        val _result: Int
        // COUNT(*) always yields exactly one row, so a peer with no messages reads as 0 from the
        // count itself.
        if (_stmt.step()) {
          val _tmp: Int
          // The count comes back as a Long and is narrowed with toInt, so a count above
          // Int.MAX_VALUE would wrap around.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every message for the peer and sender that has is_last_read_message set to 1, in no
   * defined order because the query has no ORDER BY. It returns an empty list, not null, when
   * nothing is flagged.
   */
  public override suspend fun getLastReadMessages(peerId: Long, senderUserId: Long): List<MessageEntity> {
    val _sql: String = """
        |
        |    SELECT * FROM messages 
        |    WHERE peer_id = ? 
        |    AND sender_user_id = ?
        |    AND is_last_read_message = 1
        |
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, peerId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, senderUserId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chat_id")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfLastRead: Int = getColumnIndexOrThrow(_stmt, "is_last_read_message")
        val _columnIndexOfPeerId: Int = getColumnIndexOrThrow(_stmt, "peer_id")
        val _columnIndexOfSenderUserId: Int = getColumnIndexOrThrow(_stmt, "sender_user_id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfDataId: Int = getColumnIndexOrThrow(_stmt, "data_id")
        val _columnIndexOfDataValue: Int = getColumnIndexOrThrow(_stmt, "data_value")
        val _columnIndexOfDataWidth: Int = getColumnIndexOrThrow(_stmt, "data_width")
        val _columnIndexOfDataHeight: Int = getColumnIndexOrThrow(_stmt, "data_height")
        val _columnIndexOfDataExpiring: Int = getColumnIndexOrThrow(_stmt, "data_expiring")
        val _result: MutableList<MessageEntity> = mutableListOf()
        // Steps until the cursor is exhausted and builds one MessageEntity per row with the same
        // column mapping as the single-row readers.
        while (_stmt.step()) {
          val _item: MessageEntity
          val _tmpMessageId: String
          _tmpMessageId = _stmt.getText(_columnIndexOfId)
          val _tmpChatId: String
          _tmpChatId = _stmt.getText(_columnIndexOfChatId)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpState: String
          _tmpState = _stmt.getText(_columnIndexOfState)
          val _tmpLastRead: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfLastRead).toInt()
          _tmpLastRead = _tmp != 0
          val _tmpPeerId: Long
          _tmpPeerId = _stmt.getLong(_columnIndexOfPeerId)
          val _tmpSenderUserId: Long
          _tmpSenderUserId = _stmt.getLong(_columnIndexOfSenderUserId)
          val _tmpType: MessageDataModel.MessageType
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfType)
          }
          _tmpType = __converters.stringToType(_tmp_1)
          val _tmpCreatedAt: String
          _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText)
          }
          val _tmpDataId: String?
          if (_stmt.isNull(_columnIndexOfDataId)) {
            _tmpDataId = null
          } else {
            _tmpDataId = _stmt.getText(_columnIndexOfDataId)
          }
          val _tmpDataValue: String?
          if (_stmt.isNull(_columnIndexOfDataValue)) {
            _tmpDataValue = null
          } else {
            _tmpDataValue = _stmt.getText(_columnIndexOfDataValue)
          }
          val _tmpDataWidth: Long?
          if (_stmt.isNull(_columnIndexOfDataWidth)) {
            _tmpDataWidth = null
          } else {
            _tmpDataWidth = _stmt.getLong(_columnIndexOfDataWidth)
          }
          val _tmpDataHeight: Long?
          if (_stmt.isNull(_columnIndexOfDataHeight)) {
            _tmpDataHeight = null
          } else {
            _tmpDataHeight = _stmt.getLong(_columnIndexOfDataHeight)
          }
          val _tmpDataExpiring: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfDataExpiring)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfDataExpiring).toInt()
          }
          _tmpDataExpiring = _tmp_2?.let { it != 0 }
          _item = MessageEntity(_tmpMessageId,_tmpChatId,_tmpStatus,_tmpState,_tmpLastRead,_tmpPeerId,_tmpSenderUserId,_tmpType,_tmpCreatedAt,_tmpText,_tmpDataId,_tmpDataValue,_tmpDataWidth,_tmpDataHeight,_tmpDataExpiring)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same lookup and mapping as getLatestReadMessage, without the state filter: it returns the
   * newest message by created_at text order for this peer and sender, whatever its state.
   */
  public override suspend fun getLatestMessage(peerId: Long, senderUserId: Long): MessageEntity? {
    val _sql: String = """
        |
        |    SELECT * FROM messages 
        |    WHERE peer_id = ? 
        |    AND sender_user_id = ?
        |    ORDER BY created_at DESC 
        |    LIMIT 1
        |
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, peerId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, senderUserId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chat_id")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfLastRead: Int = getColumnIndexOrThrow(_stmt, "is_last_read_message")
        val _columnIndexOfPeerId: Int = getColumnIndexOrThrow(_stmt, "peer_id")
        val _columnIndexOfSenderUserId: Int = getColumnIndexOrThrow(_stmt, "sender_user_id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfDataId: Int = getColumnIndexOrThrow(_stmt, "data_id")
        val _columnIndexOfDataValue: Int = getColumnIndexOrThrow(_stmt, "data_value")
        val _columnIndexOfDataWidth: Int = getColumnIndexOrThrow(_stmt, "data_width")
        val _columnIndexOfDataHeight: Int = getColumnIndexOrThrow(_stmt, "data_height")
        val _columnIndexOfDataExpiring: Int = getColumnIndexOrThrow(_stmt, "data_expiring")
        val _result: MessageEntity?
        if (_stmt.step()) {
          val _tmpMessageId: String
          _tmpMessageId = _stmt.getText(_columnIndexOfId)
          val _tmpChatId: String
          _tmpChatId = _stmt.getText(_columnIndexOfChatId)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpState: String
          _tmpState = _stmt.getText(_columnIndexOfState)
          val _tmpLastRead: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfLastRead).toInt()
          _tmpLastRead = _tmp != 0
          val _tmpPeerId: Long
          _tmpPeerId = _stmt.getLong(_columnIndexOfPeerId)
          val _tmpSenderUserId: Long
          _tmpSenderUserId = _stmt.getLong(_columnIndexOfSenderUserId)
          val _tmpType: MessageDataModel.MessageType
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfType)
          }
          _tmpType = __converters.stringToType(_tmp_1)
          val _tmpCreatedAt: String
          _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText)
          }
          val _tmpDataId: String?
          if (_stmt.isNull(_columnIndexOfDataId)) {
            _tmpDataId = null
          } else {
            _tmpDataId = _stmt.getText(_columnIndexOfDataId)
          }
          val _tmpDataValue: String?
          if (_stmt.isNull(_columnIndexOfDataValue)) {
            _tmpDataValue = null
          } else {
            _tmpDataValue = _stmt.getText(_columnIndexOfDataValue)
          }
          val _tmpDataWidth: Long?
          if (_stmt.isNull(_columnIndexOfDataWidth)) {
            _tmpDataWidth = null
          } else {
            _tmpDataWidth = _stmt.getLong(_columnIndexOfDataWidth)
          }
          val _tmpDataHeight: Long?
          if (_stmt.isNull(_columnIndexOfDataHeight)) {
            _tmpDataHeight = null
          } else {
            _tmpDataHeight = _stmt.getLong(_columnIndexOfDataHeight)
          }
          val _tmpDataExpiring: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfDataExpiring)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfDataExpiring).toInt()
          }
          _tmpDataExpiring = _tmp_2?.let { it != 0 }
          _result = MessageEntity(_tmpMessageId,_tmpChatId,_tmpStatus,_tmpState,_tmpLastRead,_tmpPeerId,_tmpSenderUserId,_tmpType,_tmpCreatedAt,_tmpText,_tmpDataId,_tmpDataValue,_tmpDataWidth,_tmpDataHeight,_tmpDataExpiring)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  // Runs the interface's default implementation inside one transaction.
  public override suspend fun markConversationRead(peerId: Long, senderUserId: Long):
      Unit = performInTransactionSuspending(__db) {
    // Because this call runs inside performInTransactionSuspending, any DAO calls the default body
    // makes on this database share one transaction. If the body throws, the transaction is rolled
    // back and earlier writes in it are undone together.
    super@MessageDaoImpl.markConversationRead(peerId, senderUserId)
  }

  /**
   * Resets is_last_read_message to 0 on every message of this peer and sender, whether or not it
   * was set.
   */
  public override suspend fun clearLastReadFlag(
    peerId: Long,
    senderUserId: Long,
  ) {
    val _sql: String = """
        |
        |    UPDATE messages 
        |    SET is_last_read_message = 0 
        |    WHERE peer_id = ? 
        |    AND sender_user_id = ?
        |
        """.trimMargin()
    // A writable connection inside a transaction, as every write method here uses. The statement
    // returns no rows, so the block yields Unit.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, peerId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, senderUserId)
        // A single step runs the UPDATE. Matching no rows is not an error, and the count of
        // changed rows is not read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes typing-indicator rows for every peer at once. It matches only rows whose stored type
   * text equals 'TYPING' under SQLite's default case-sensitive comparison, so it relies on
   * typeToString writing exactly that text.
   */
  public override suspend fun deleteTypingMessages() {
    val _sql: String = "DELETE FROM messages WHERE type = 'TYPING'"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Keeps the keepCount newest messages of a peer and deletes up to limit older ones after them.
   * For example, with 180 rows, keepCount = 100 and limit = 50, the newest 100 are skipped, rows
   * 101 through 150 in descending created_at order are deleted and 50 is returned. With 120 rows
   * only 20 are deleted. In SQLite a negative limit means no cap, so every row past the kept ones
   * goes.
   */
  public override suspend fun deleteOldMessages(
    peerId: Long,
    keepCount: Int,
    limit: Int,
  ): Int {
    // The subquery chooses ids by page position among this peer's rows. The outer peer_id filter
    // restricts the delete to that peer as well, so rows of other peers are never removed even if
    // they share an id.
    val _sql: String = """
        |
        |    DELETE FROM messages 
        |    WHERE peer_id = ? 
        |    AND id IN (
        |        SELECT id FROM messages 
        |        WHERE peer_id = ? 
        |        ORDER BY created_at DESC 
        |        LIMIT ? OFFSET ?
        |    )
        |
        """.trimMargin()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, peerId)
        _argIndex = 2
        // The same peerId is bound twice because both the outer DELETE and the subquery have their
        // own peer_id placeholder.
        _stmt.bindLong(_argIndex, peerId)
        _argIndex = 3
        // Placeholder 3 is the LIMIT and 4 is the OFFSET, matching their order in the SQL.
        // Swapping these two bindings would swap the meanings of limit and keepCount.
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 4
        _stmt.bindLong(_argIndex, keepCount.toLong())
        // The DELETE runs in this single step, and getTotalChangedRows must be read afterwards on
        // the same connection so it reports this statement's changes.
        _stmt.step()
        // number of rows removed by the delete
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same filter and ordering as getLatestReadMessage, but it selects only the id column, so no
   * entity is built or converted.
   */
  public override suspend fun getLatestReadMessageId(peerId: Long, senderUserId: Long): String? {
    val _sql: String = """
        |
        |    SELECT id FROM messages 
        |    WHERE peer_id = ? 
        |    AND sender_user_id = ?
        |    AND state = 'read' 
        |    ORDER BY created_at DESC 
        |    LIMIT 1
        |
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, peerId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, senderUserId)
        val _result: String?
        if (_stmt.step()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Gives a paging source over all of a peer's messages, newest first by created_at text order.
   * Each page is loaded by a separate query when the pager asks for it.
   */
  public override fun pagingMessagesByPeer(peerId: Long): PagingSource<Int, MessageEntity> {
    val _sql: String = """
        |
        |    SELECT * FROM messages 
        |    WHERE peer_id = ?
        |    ORDER BY created_at DESC
        |    
        """.trimMargin()
    // The binding is kept as a lambda rather than applied once, so the paging source can rebind
    // peerId on a fresh statement for every page it loads.
    val _rawQuery: RoomRawQuery = RoomRawQuery(_sql) { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, peerId)
    }
    // Passing the "messages" table name lets the paging source be invalidated when that table
    // changes, so the pager reloads instead of serving stale pages.
    return object : LimitOffsetPagingSource<MessageEntity>(_rawQuery, __db, "messages") {
      /**
       * The query received here is the one the paging source built for a single page, with its own
       * limit and offset, so its SQL and bindings are used as given instead of _sql.
       */
      protected override suspend fun convertRows(
        query: RoomRawQuery,
        n: Int,
      ): List<MessageEntity> = performSuspending(__db, true, false) { _connection ->
        val _statement: SQLiteStatement = _connection.prepare(query.sql)
        // The binding function runs before the try, so the placeholders are filled before the
        // first step reads any row.
        query.getBindingFunction().invoke(_statement)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_statement, "id")
          val _cursorIndexOfChatId: Int = getColumnIndexOrThrow(_statement, "chat_id")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_statement, "status")
          val _cursorIndexOfState: Int = getColumnIndexOrThrow(_statement, "state")
          val _cursorIndexOfLastRead: Int = getColumnIndexOrThrow(_statement, "is_last_read_message")
          val _cursorIndexOfPeerId: Int = getColumnIndexOrThrow(_statement, "peer_id")
          val _cursorIndexOfSenderUserId: Int = getColumnIndexOrThrow(_statement, "sender_user_id")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_statement, "type")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_statement, "created_at")
          val _cursorIndexOfText: Int = getColumnIndexOrThrow(_statement, "text")
          val _cursorIndexOfDataId: Int = getColumnIndexOrThrow(_statement, "data_id")
          val _cursorIndexOfDataValue: Int = getColumnIndexOrThrow(_statement, "data_value")
          val _cursorIndexOfDataWidth: Int = getColumnIndexOrThrow(_statement, "data_width")
          val _cursorIndexOfDataHeight: Int = getColumnIndexOrThrow(_statement, "data_height")
          val _cursorIndexOfDataExpiring: Int = getColumnIndexOrThrow(_statement, "data_expiring")
          val _result: MutableList<MessageEntity> = mutableListOf()
          while (_statement.step()) {
            val _item: MessageEntity
            val _tmpMessageId: String
            _tmpMessageId = _statement.getText(_cursorIndexOfId)
            val _tmpChatId: String
            _tmpChatId = _statement.getText(_cursorIndexOfChatId)
            val _tmpStatus: String
            _tmpStatus = _statement.getText(_cursorIndexOfStatus)
            val _tmpState: String
            _tmpState = _statement.getText(_cursorIndexOfState)
            val _tmpLastRead: Boolean
            val _tmp: Int
            _tmp = _statement.getLong(_cursorIndexOfLastRead).toInt()
            _tmpLastRead = _tmp != 0
            val _tmpPeerId: Long
            _tmpPeerId = _statement.getLong(_cursorIndexOfPeerId)
            val _tmpSenderUserId: Long
            _tmpSenderUserId = _statement.getLong(_cursorIndexOfSenderUserId)
            val _tmpType: MessageDataModel.MessageType
            val _tmp_1: String?
            if (_statement.isNull(_cursorIndexOfType)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _statement.getText(_cursorIndexOfType)
            }
            _tmpType = __converters.stringToType(_tmp_1)
            val _tmpCreatedAt: String
            _tmpCreatedAt = _statement.getText(_cursorIndexOfCreatedAt)
            val _tmpText: String?
            if (_statement.isNull(_cursorIndexOfText)) {
              _tmpText = null
            } else {
              _tmpText = _statement.getText(_cursorIndexOfText)
            }
            val _tmpDataId: String?
            if (_statement.isNull(_cursorIndexOfDataId)) {
              _tmpDataId = null
            } else {
              _tmpDataId = _statement.getText(_cursorIndexOfDataId)
            }
            val _tmpDataValue: String?
            if (_statement.isNull(_cursorIndexOfDataValue)) {
              _tmpDataValue = null
            } else {
              _tmpDataValue = _statement.getText(_cursorIndexOfDataValue)
            }
            val _tmpDataWidth: Long?
            if (_statement.isNull(_cursorIndexOfDataWidth)) {
              _tmpDataWidth = null
            } else {
              _tmpDataWidth = _statement.getLong(_cursorIndexOfDataWidth)
            }
            val _tmpDataHeight: Long?
            if (_statement.isNull(_cursorIndexOfDataHeight)) {
              _tmpDataHeight = null
            } else {
              _tmpDataHeight = _statement.getLong(_cursorIndexOfDataHeight)
            }
            val _tmpDataExpiring: Boolean?
            val _tmp_2: Int?
            if (_statement.isNull(_cursorIndexOfDataExpiring)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _statement.getLong(_cursorIndexOfDataExpiring).toInt()
            }
            _tmpDataExpiring = _tmp_2?.let { it != 0 }
            _item = MessageEntity(_tmpMessageId,_tmpChatId,_tmpStatus,_tmpState,_tmpLastRead,_tmpPeerId,_tmpSenderUserId,_tmpType,_tmpCreatedAt,_tmpText,_tmpDataId,_tmpDataValue,_tmpDataWidth,_tmpDataHeight,_tmpDataExpiring)
            _result.add(_item)
          }
          _result
        } finally {
          _statement.close()
        }
      }
    }
  }

  /**
   * Sets is_last_read_message to 1 on the message with this id only; other rows keep their flag.
   * getLastReadMessages returns every flagged row, so it can return several unless
   * clearLastReadFlag runs first.
   */
  public override suspend fun markAsRead(messageId: String) {
    val _sql: String = "UPDATE messages SET is_last_read_message = 1 WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, messageId)
        // Executes the UPDATE; an unknown id changes no row and raises nothing.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one chat_id found among the peer's messages, or null if the peer has none. With no
   * ORDER BY, which chat_id comes back is unspecified when the peer's rows hold more than one.
   */
  public override suspend fun getChatId(peerId: Long): String? {
    val _sql: String = """
        |
        |    SELECT DISTINCT chat_id FROM messages 
        |    WHERE peer_id = ? 
        |    LIMIT 1
        |
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, peerId)
        val _result: String?
        if (_stmt.step()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * EXISTS yields a single 0 or 1 and stops at the first matching row, so this is cheaper than
   * countByPeer when only presence matters.
   */
  public override suspend fun hasMessages(peerId: Long): Boolean {
    val _sql: String = "SELECT EXISTS(SELECT 1 FROM messages WHERE peer_id = ?)"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, peerId)
        val _result: Boolean
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Mirror of getLatestMessage with ascending order: it returns the message with the smallest
   * created_at text for this peer and sender, or null.
   */
  public override suspend fun getFirstMessage(peerId: Long, senderUserId: Long): MessageEntity? {
    val _sql: String = """
        |
        |    SELECT * FROM messages 
        |    WHERE peer_id = ? 
        |    AND sender_user_id = ?
        |    ORDER BY created_at ASC 
        |    LIMIT 1
        |
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, peerId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, senderUserId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chat_id")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfLastRead: Int = getColumnIndexOrThrow(_stmt, "is_last_read_message")
        val _columnIndexOfPeerId: Int = getColumnIndexOrThrow(_stmt, "peer_id")
        val _columnIndexOfSenderUserId: Int = getColumnIndexOrThrow(_stmt, "sender_user_id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfDataId: Int = getColumnIndexOrThrow(_stmt, "data_id")
        val _columnIndexOfDataValue: Int = getColumnIndexOrThrow(_stmt, "data_value")
        val _columnIndexOfDataWidth: Int = getColumnIndexOrThrow(_stmt, "data_width")
        val _columnIndexOfDataHeight: Int = getColumnIndexOrThrow(_stmt, "data_height")
        val _columnIndexOfDataExpiring: Int = getColumnIndexOrThrow(_stmt, "data_expiring")
        val _result: MessageEntity?
        if (_stmt.step()) {
          val _tmpMessageId: String
          _tmpMessageId = _stmt.getText(_columnIndexOfId)
          val _tmpChatId: String
          _tmpChatId = _stmt.getText(_columnIndexOfChatId)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpState: String
          _tmpState = _stmt.getText(_columnIndexOfState)
          val _tmpLastRead: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfLastRead).toInt()
          _tmpLastRead = _tmp != 0
          val _tmpPeerId: Long
          _tmpPeerId = _stmt.getLong(_columnIndexOfPeerId)
          val _tmpSenderUserId: Long
          _tmpSenderUserId = _stmt.getLong(_columnIndexOfSenderUserId)
          val _tmpType: MessageDataModel.MessageType
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfType)
          }
          _tmpType = __converters.stringToType(_tmp_1)
          val _tmpCreatedAt: String
          _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText)
          }
          val _tmpDataId: String?
          if (_stmt.isNull(_columnIndexOfDataId)) {
            _tmpDataId = null
          } else {
            _tmpDataId = _stmt.getText(_columnIndexOfDataId)
          }
          val _tmpDataValue: String?
          if (_stmt.isNull(_columnIndexOfDataValue)) {
            _tmpDataValue = null
          } else {
            _tmpDataValue = _stmt.getText(_columnIndexOfDataValue)
          }
          val _tmpDataWidth: Long?
          if (_stmt.isNull(_columnIndexOfDataWidth)) {
            _tmpDataWidth = null
          } else {
            _tmpDataWidth = _stmt.getLong(_columnIndexOfDataWidth)
          }
          val _tmpDataHeight: Long?
          if (_stmt.isNull(_columnIndexOfDataHeight)) {
            _tmpDataHeight = null
          } else {
            _tmpDataHeight = _stmt.getLong(_columnIndexOfDataHeight)
          }
          val _tmpDataExpiring: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfDataExpiring)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfDataExpiring).toInt()
          }
          _tmpDataExpiring = _tmp_2?.let { it != 0 }
          _result = MessageEntity(_tmpMessageId,_tmpChatId,_tmpStatus,_tmpState,_tmpLastRead,_tmpPeerId,_tmpSenderUserId,_tmpType,_tmpCreatedAt,_tmpText,_tmpDataId,_tmpDataValue,_tmpDataWidth,_tmpDataHeight,_tmpDataExpiring)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Like pagingMessagesByPeer, but the inner LIMIT caps the whole result. The paging source then
   * takes its pages from at most limit newest rows, so pages beyond that point come back empty.
   */
  public override fun pagingRecentMessages(peerId: Long, limit: Int): PagingSource<Int, MessageEntity> {
    val _sql: String = """
        |
        |    SELECT * FROM messages 
        |    WHERE peer_id = ?
        |    ORDER BY created_at DESC
        |    LIMIT ?
        |    
        """.trimMargin()
    val _rawQuery: RoomRawQuery = RoomRawQuery(_sql) { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, peerId)
      _argIndex = 2
      // limit is widened to Long for binding. A negative value would remove the cap in SQLite, as
      // with the limit in deleteOldMessages.
      _stmt.bindLong(_argIndex, limit.toLong())
    }
    return object : LimitOffsetPagingSource<MessageEntity>(_rawQuery, __db, "messages") {
      /**
       * Same row mapping as in pagingMessagesByPeer; only the query carried in differs.
       */
      protected override suspend fun convertRows(
        query: RoomRawQuery,
        n: Int,
      ): List<MessageEntity> = performSuspending(__db, true, false) { _connection ->
        val _statement: SQLiteStatement = _connection.prepare(query.sql)
        query.getBindingFunction().invoke(_statement)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_statement, "id")
          val _cursorIndexOfChatId: Int = getColumnIndexOrThrow(_statement, "chat_id")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_statement, "status")
          val _cursorIndexOfState: Int = getColumnIndexOrThrow(_statement, "state")
          val _cursorIndexOfLastRead: Int = getColumnIndexOrThrow(_statement, "is_last_read_message")
          val _cursorIndexOfPeerId: Int = getColumnIndexOrThrow(_statement, "peer_id")
          val _cursorIndexOfSenderUserId: Int = getColumnIndexOrThrow(_statement, "sender_user_id")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_statement, "type")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_statement, "created_at")
          val _cursorIndexOfText: Int = getColumnIndexOrThrow(_statement, "text")
          val _cursorIndexOfDataId: Int = getColumnIndexOrThrow(_statement, "data_id")
          val _cursorIndexOfDataValue: Int = getColumnIndexOrThrow(_statement, "data_value")
          val _cursorIndexOfDataWidth: Int = getColumnIndexOrThrow(_statement, "data_width")
          val _cursorIndexOfDataHeight: Int = getColumnIndexOrThrow(_statement, "data_height")
          val _cursorIndexOfDataExpiring: Int = getColumnIndexOrThrow(_statement, "data_expiring")
          val _result: MutableList<MessageEntity> = mutableListOf()
          while (_statement.step()) {
            val _item: MessageEntity
            val _tmpMessageId: String
            _tmpMessageId = _statement.getText(_cursorIndexOfId)
            val _tmpChatId: String
            _tmpChatId = _statement.getText(_cursorIndexOfChatId)
            val _tmpStatus: String
            _tmpStatus = _statement.getText(_cursorIndexOfStatus)
            val _tmpState: String
            _tmpState = _statement.getText(_cursorIndexOfState)
            val _tmpLastRead: Boolean
            val _tmp: Int
            _tmp = _statement.getLong(_cursorIndexOfLastRead).toInt()
            _tmpLastRead = _tmp != 0
            val _tmpPeerId: Long
            _tmpPeerId = _statement.getLong(_cursorIndexOfPeerId)
            val _tmpSenderUserId: Long
            _tmpSenderUserId = _statement.getLong(_cursorIndexOfSenderUserId)
            val _tmpType: MessageDataModel.MessageType
            val _tmp_1: String?
            if (_statement.isNull(_cursorIndexOfType)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _statement.getText(_cursorIndexOfType)
            }
            _tmpType = __converters.stringToType(_tmp_1)
            val _tmpCreatedAt: String
            _tmpCreatedAt = _statement.getText(_cursorIndexOfCreatedAt)
            val _tmpText: String?
            if (_statement.isNull(_cursorIndexOfText)) {
              _tmpText = null
            } else {
              _tmpText = _statement.getText(_cursorIndexOfText)
            }
            val _tmpDataId: String?
            if (_statement.isNull(_cursorIndexOfDataId)) {
              _tmpDataId = null
            } else {
              _tmpDataId = _statement.getText(_cursorIndexOfDataId)
            }
            val _tmpDataValue: String?
            if (_statement.isNull(_cursorIndexOfDataValue)) {
              _tmpDataValue = null
            } else {
              _tmpDataValue = _statement.getText(_cursorIndexOfDataValue)
            }
            val _tmpDataWidth: Long?
            if (_statement.isNull(_cursorIndexOfDataWidth)) {
              _tmpDataWidth = null
            } else {
              _tmpDataWidth = _statement.getLong(_cursorIndexOfDataWidth)
            }
            val _tmpDataHeight: Long?
            if (_statement.isNull(_cursorIndexOfDataHeight)) {
              _tmpDataHeight = null
            } else {
              _tmpDataHeight = _statement.getLong(_cursorIndexOfDataHeight)
            }
            val _tmpDataExpiring: Boolean?
            val _tmp_2: Int?
            if (_statement.isNull(_cursorIndexOfDataExpiring)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _statement.getLong(_cursorIndexOfDataExpiring).toInt()
            }
            _tmpDataExpiring = _tmp_2?.let { it != 0 }
            _item = MessageEntity(_tmpMessageId,_tmpChatId,_tmpStatus,_tmpState,_tmpLastRead,_tmpPeerId,_tmpSenderUserId,_tmpType,_tmpCreatedAt,_tmpText,_tmpDataId,_tmpDataValue,_tmpDataWidth,_tmpDataHeight,_tmpDataExpiring)
            _result.add(_item)
          }
          _result
        } finally {
          _statement.close()
        }
      }
    }
  }

  /**
   * Single-row form of insertAll: it uses the same adapter and the same replace-on-conflict rule
   * inside a transaction.
   */
  public override suspend fun insert(message: MessageEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMessageEntity.insert(_connection, message)
  }

  public companion object {
    /**
     * Returns no classes because the type converter is not supplied from outside; this class
     * creates its own instance in __converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
