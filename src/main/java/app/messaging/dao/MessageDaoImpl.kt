package app.messaging.dao

import app.chat.message.MessageEntity
import b4.C_2
import b4.g_2
import b4.s_2
import com.selvevan.grizzly.entity.messaging.message.MessageDataModel
import i4.i_2
import i4.j_2
import kotlin.reflect.KClass
import m4.d_2
import U3.O

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class MessageDaoImpl(
  __db: s_2,
) : MessageDao {
  /**
   * Every query and write below goes through this database handle. Reads open read-only
   * connections and writes open writable ones inside a transaction.
   */
  private val __db: s_2

  /**
   * Binds every MessageEntity column by position, in the order listed in the INSERT statement. If
   * a column is added, moved or renamed, the SQL text and the indices in the bind method must
   * change together.
   */
  private val __insertAdapterOfMessageEntity: g_2<MessageEntity>

  private val __converters: app.messaging.converters.MessageTypeConverters =
      app.messaging.converters.MessageTypeConverters()

  init {
    this.__db = __db
    this.__insertAdapterOfMessageEntity = object : g_2<MessageEntity>() {
      // OR REPLACE means inserting a message whose id already exists overwrites the whole stored
      // row, including is_last_read_message and state. A refresh from a source that leaves these
      // unset can therefore reset local read flags.
      protected override fun b(): String =
          "INSERT OR REPLACE INTO `messages` (`id`,`chat_id`,`status`,`state`,`is_last_read_message`,`peer_id`,`sender_user_id`,`type`,`created_at`,`text`,`data_id`,`data_value`,`data_width`,`data_height`,`data_expiring`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholders are 1-based, so index 1 is `id` and index 15 is `data_expiring`. Each
      // nullable field is bound as SQL NULL when absent, so a null never becomes an empty string
      // or zero.
      protected override fun a(statement: d_2, entity: MessageEntity) {
        statement.H(1, entity.messageId)
        statement.H(2, entity.chatId)
        statement.H(3, entity.status)
        statement.H(4, entity.state)
        // Booleans are stored as the integers 0 and 1, and the read queries below filter on
        // `is_last_read_message = 1`. Any other encoding here would stop those rows from matching.
        val _tmp: Int = if (entity.lastRead) 1 else 0
        statement.l(5, _tmp.toLong())
        statement.l(6, entity.peerId)
        statement.l(7, entity.senderUserId)
        // The converter decides how the type is stored. deleteTypingMessages compares the stored
        // text with the literal 'TYPING', so the converter must produce exactly that string for
        // the typing type, or those rows will never be deleted.
        val _tmp_1: String? = __converters.typeToString(entity.type)
        if (_tmp_1 == null) {
          statement.o(8)
        } else {
          statement.H(8, _tmp_1)
        }
        statement.H(9, entity.createdAt)
        val _tmpText: String? = entity.text
        if (_tmpText == null) {
          statement.o(10)
        } else {
          statement.H(10, _tmpText)
        }
        val _tmpDataId: String? = entity.dataId
        if (_tmpDataId == null) {
          statement.o(11)
        } else {
          statement.H(11, _tmpDataId)
        }
        val _tmpDataValue: String? = entity.dataValue
        if (_tmpDataValue == null) {
          statement.o(12)
        } else {
          statement.H(12, _tmpDataValue)
        }
        val _tmpDataWidth: Long? = entity.dataWidth
        if (_tmpDataWidth == null) {
          statement.o(13)
        } else {
          statement.l(13, _tmpDataWidth)
        }
        val _tmpDataHeight: Long? = entity.dataHeight
        if (_tmpDataHeight == null) {
          statement.o(14)
        } else {
          statement.l(14, _tmpDataHeight)
        }
        // The three-state flag is kept apart: null stays NULL, true becomes 1 and false becomes 0.
        // The read side turns NULL back into null and not false.
        val _tmp_2: Int? = entity.dataExpiring?.let { if (it) 1 else 0 }
        if (_tmp_2 == null) {
          statement.o(15)
        } else {
          statement.l(15, _tmp_2.toLong())
        }
      }
    }
  }

  /**
   * Runs the batch insert on a writable connection inside a transaction, so a failing row rolls
   * back the whole list. An empty list writes nothing.
   */
  public override suspend fun insertAll(entities: List<MessageEntity>): Unit = i4.a_2.d(__db, false, true) { _connection ->
    __insertAdapterOfMessageEntity.c(_connection, entities)
  }

  /**
   * Rows are matched on the literal text 'read' in `state`. Any other spelling or case in stored
   * data is never returned. Ties on created_at pick any one of the tied rows.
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
    return i4.a_2.d(__db, true, false) { _connection ->
      val _stmt: d_2 = _connection.m1(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.l(_argIndex, peerId)
        _argIndex = 2
        _stmt.l(_argIndex, senderUserId)
        // Column positions are looked up by name once per query, not per row, so `SELECT *` keeps
        // working if the table's column order changes.
        val _columnIndexOfId: Int = j_2.c(_stmt, "id")
        val _columnIndexOfChatId: Int = j_2.c(_stmt, "chat_id")
        val _columnIndexOfStatus: Int = j_2.c(_stmt, "status")
        val _columnIndexOfState: Int = j_2.c(_stmt, "state")
        val _columnIndexOfLastRead: Int = j_2.c(_stmt, "is_last_read_message")
        val _columnIndexOfPeerId: Int = j_2.c(_stmt, "peer_id")
        val _columnIndexOfSenderUserId: Int = j_2.c(_stmt, "sender_user_id")
        val _columnIndexOfType: Int = j_2.c(_stmt, "type")
        // created_at is sorted as text, so chronological order holds only if every stored value
        // uses the same fixed-width, sortable format.
        val _columnIndexOfCreatedAt: Int = j_2.c(_stmt, "created_at")
        val _columnIndexOfText: Int = j_2.c(_stmt, "text")
        val _columnIndexOfDataId: Int = j_2.c(_stmt, "data_id")
        val _columnIndexOfDataValue: Int = j_2.c(_stmt, "data_value")
        val _columnIndexOfDataWidth: Int = j_2.c(_stmt, "data_width")
        val _columnIndexOfDataHeight: Int = j_2.c(_stmt, "data_height")
        val _columnIndexOfDataExpiring: Int = j_2.c(_stmt, "data_expiring")
        val _result: MessageEntity?
        if (_stmt.h1()) {
          val _tmpMessageId: String
          _tmpMessageId = _stmt.X0(_columnIndexOfId)
          val _tmpChatId: String
          _tmpChatId = _stmt.X0(_columnIndexOfChatId)
          val _tmpStatus: String
          _tmpStatus = _stmt.X0(_columnIndexOfStatus)
          val _tmpState: String
          _tmpState = _stmt.X0(_columnIndexOfState)
          val _tmpLastRead: Boolean
          val _tmp: Int
          // Non-nullable columns are read with no null check, so a NULL stored in them would
          // surface as a failure or a default value here rather than as null.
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
            _tmp_1 = _stmt.X0(_columnIndexOfType)
          }
          // The converter gets null when the column is NULL and must still return a non-null
          // MessageType.
          _tmpType = __converters.stringToType(_tmp_1)
          val _tmpCreatedAt: String
          _tmpCreatedAt = _stmt.X0(_columnIndexOfCreatedAt)
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.X0(_columnIndexOfText)
          }
          val _tmpDataId: String?
          if (_stmt.isNull(_columnIndexOfDataId)) {
            _tmpDataId = null
          } else {
            _tmpDataId = _stmt.X0(_columnIndexOfDataId)
          }
          val _tmpDataValue: String?
          if (_stmt.isNull(_columnIndexOfDataValue)) {
            _tmpDataValue = null
          } else {
            _tmpDataValue = _stmt.X0(_columnIndexOfDataValue)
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
   * COUNT(*) always returns exactly one row, so the zero branch only guards against an empty
   * result. The 64-bit count is narrowed to Int.
   */
  public override suspend fun countByPeer(peerId: Long): Int {
    val _sql: String = "SELECT COUNT(*) FROM messages WHERE peer_id = ?"
    return i4.a_2.d(__db, true, false) { _connection ->
      val _stmt: d_2 = _connection.m1(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.l(_argIndex, peerId)
        val _result: Int
        if (_stmt.h1()) {
          val _tmp: Int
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
   * More than one row can carry the flag, because markAsRead sets it without clearing others. The
   * list comes back in no particular order and is empty when nothing matches.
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
    return i4.a_2.d(__db, true, false) { _connection ->
      val _stmt: d_2 = _connection.m1(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.l(_argIndex, peerId)
        _argIndex = 2
        _stmt.l(_argIndex, senderUserId)
        val _columnIndexOfId: Int = j_2.c(_stmt, "id")
        val _columnIndexOfChatId: Int = j_2.c(_stmt, "chat_id")
        val _columnIndexOfStatus: Int = j_2.c(_stmt, "status")
        val _columnIndexOfState: Int = j_2.c(_stmt, "state")
        val _columnIndexOfLastRead: Int = j_2.c(_stmt, "is_last_read_message")
        val _columnIndexOfPeerId: Int = j_2.c(_stmt, "peer_id")
        val _columnIndexOfSenderUserId: Int = j_2.c(_stmt, "sender_user_id")
        val _columnIndexOfType: Int = j_2.c(_stmt, "type")
        val _columnIndexOfCreatedAt: Int = j_2.c(_stmt, "created_at")
        val _columnIndexOfText: Int = j_2.c(_stmt, "text")
        val _columnIndexOfDataId: Int = j_2.c(_stmt, "data_id")
        val _columnIndexOfDataValue: Int = j_2.c(_stmt, "data_value")
        val _columnIndexOfDataWidth: Int = j_2.c(_stmt, "data_width")
        val _columnIndexOfDataHeight: Int = j_2.c(_stmt, "data_height")
        val _columnIndexOfDataExpiring: Int = j_2.c(_stmt, "data_expiring")
        val _result: MutableList<MessageEntity> = mutableListOf()
        while (_stmt.h1()) {
          val _item: MessageEntity
          val _tmpMessageId: String
          _tmpMessageId = _stmt.X0(_columnIndexOfId)
          val _tmpChatId: String
          _tmpChatId = _stmt.X0(_columnIndexOfChatId)
          val _tmpStatus: String
          _tmpStatus = _stmt.X0(_columnIndexOfStatus)
          val _tmpState: String
          _tmpState = _stmt.X0(_columnIndexOfState)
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
            _tmp_1 = _stmt.X0(_columnIndexOfType)
          }
          _tmpType = __converters.stringToType(_tmp_1)
          val _tmpCreatedAt: String
          _tmpCreatedAt = _stmt.X0(_columnIndexOfCreatedAt)
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.X0(_columnIndexOfText)
          }
          val _tmpDataId: String?
          if (_stmt.isNull(_columnIndexOfDataId)) {
            _tmpDataId = null
          } else {
            _tmpDataId = _stmt.X0(_columnIndexOfDataId)
          }
          val _tmpDataValue: String?
          if (_stmt.isNull(_columnIndexOfDataValue)) {
            _tmpDataValue = null
          } else {
            _tmpDataValue = _stmt.X0(_columnIndexOfDataValue)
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
    return i4.a_2.d(__db, true, false) { _connection ->
      val _stmt: d_2 = _connection.m1(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.l(_argIndex, peerId)
        _argIndex = 2
        _stmt.l(_argIndex, senderUserId)
        val _columnIndexOfId: Int = j_2.c(_stmt, "id")
        val _columnIndexOfChatId: Int = j_2.c(_stmt, "chat_id")
        val _columnIndexOfStatus: Int = j_2.c(_stmt, "status")
        val _columnIndexOfState: Int = j_2.c(_stmt, "state")
        val _columnIndexOfLastRead: Int = j_2.c(_stmt, "is_last_read_message")
        val _columnIndexOfPeerId: Int = j_2.c(_stmt, "peer_id")
        val _columnIndexOfSenderUserId: Int = j_2.c(_stmt, "sender_user_id")
        val _columnIndexOfType: Int = j_2.c(_stmt, "type")
        val _columnIndexOfCreatedAt: Int = j_2.c(_stmt, "created_at")
        val _columnIndexOfText: Int = j_2.c(_stmt, "text")
        val _columnIndexOfDataId: Int = j_2.c(_stmt, "data_id")
        val _columnIndexOfDataValue: Int = j_2.c(_stmt, "data_value")
        val _columnIndexOfDataWidth: Int = j_2.c(_stmt, "data_width")
        val _columnIndexOfDataHeight: Int = j_2.c(_stmt, "data_height")
        val _columnIndexOfDataExpiring: Int = j_2.c(_stmt, "data_expiring")
        val _result: MessageEntity?
        if (_stmt.h1()) {
          val _tmpMessageId: String
          _tmpMessageId = _stmt.X0(_columnIndexOfId)
          val _tmpChatId: String
          _tmpChatId = _stmt.X0(_columnIndexOfChatId)
          val _tmpStatus: String
          _tmpStatus = _stmt.X0(_columnIndexOfStatus)
          val _tmpState: String
          _tmpState = _stmt.X0(_columnIndexOfState)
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
            _tmp_1 = _stmt.X0(_columnIndexOfType)
          }
          _tmpType = __converters.stringToType(_tmp_1)
          val _tmpCreatedAt: String
          _tmpCreatedAt = _stmt.X0(_columnIndexOfCreatedAt)
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.X0(_columnIndexOfText)
          }
          val _tmpDataId: String?
          if (_stmt.isNull(_columnIndexOfDataId)) {
            _tmpDataId = null
          } else {
            _tmpDataId = _stmt.X0(_columnIndexOfDataId)
          }
          val _tmpDataValue: String?
          if (_stmt.isNull(_columnIndexOfDataValue)) {
            _tmpDataValue = null
          } else {
            _tmpDataValue = _stmt.X0(_columnIndexOfDataValue)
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
      Unit = i4.a_2.c(__db) {
    super@MessageDaoImpl.markConversationRead(peerId, senderUserId)
  }

  /**
   * Clears the flag on every message in the conversation between this peer and sender. It is meant
   * to run before markAsRead, so that only one row stays flagged.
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
    return i4.a_2.d(__db, false, true) { _connection ->
      val _stmt: d_2 = _connection.m1(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.l(_argIndex, peerId)
        _argIndex = 2
        _stmt.l(_argIndex, senderUserId)
        _stmt.h1()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes typing rows for every peer, not only one conversation.
   */
  public override suspend fun deleteTypingMessages() {
    val _sql: String = "DELETE FROM messages WHERE type = 'TYPING'"
    return i4.a_2.d(__db, false, true) { _connection ->
      val _stmt: d_2 = _connection.m1(_sql)
      try {
        _stmt.h1()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteOldMessages(
    peerId: Long,
    keepCount: Int,
    limit: Int,
  ): Int {
    // Keeps the newest keepCount rows for the peer and deletes at most limit of the older ones.
    // For example, with 120 rows, keepCount = 100 and limit = 50, the inner select skips the 100
    // newest and picks rows 101 to 120, so 20 rows are deleted. A negative LIMIT in SQLite means
    // no upper bound.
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
    return i4.a_2.d(__db, false, true) { _connection ->
      val _stmt: d_2 = _connection.m1(_sql)
      try {
        // The same peerId is bound twice, once for the outer WHERE and once for the inner select.
        // The OFFSET receives keepCount and the LIMIT receives limit, so the order of the last two
        // binds must not be swapped.
        var _argIndex: Int = 1
        _stmt.l(_argIndex, peerId)
        _argIndex = 2
        _stmt.l(_argIndex, peerId)
        _argIndex = 3
        _stmt.l(_argIndex, limit.toLong())
        _argIndex = 4
        _stmt.l(_argIndex, keepCount.toLong())
        // The count is read on the same connection right after the statement runs, so it reflects
        // this delete and not a later write.
        _stmt.h1()
        // number of rows removed by the delete
        i_2.a(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same filter and order as getLatestReadMessage, but reads only the id column at
   * position 0. It returns null both when no row matches and when the id is NULL.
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
    return i4.a_2.d(__db, true, false) { _connection ->
      val _stmt: d_2 = _connection.m1(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.l(_argIndex, peerId)
        _argIndex = 2
        _stmt.l(_argIndex, senderUserId)
        val _result: String?
        if (_stmt.h1()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.X0(0)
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
   * Backs a paging source that watches the `messages` table, so any write to the table invalidates
   * it. Pages are ordered newest first.
   */
  public override fun pagingMessagesByPeer(peerId: Long): O<Int, MessageEntity> {
    val _sql: String = """
        |
        |    SELECT * FROM messages 
        |    WHERE peer_id = ?
        |    ORDER BY created_at DESC
        |    
        """.trimMargin()
    val _rawQuery: C_2 = C_2(_sql) { _stmt ->
      var _argIndex: Int = 1
      _stmt.l(_argIndex, peerId)
    }
    return object : f4.d_2<MessageEntity>(_rawQuery, __db, "messages") {
      protected override suspend fun j(
        query: C_2,
        n: Int,
      ): List<MessageEntity> = i4.a_2.d(__db, true, false) { _connection ->
        val _statement: d_2 = _connection.m1(query.f())
        // The stored bind step is replayed on each new statement, so every page load uses the same
        // peerId.
        query.e().invoke(_statement)
        try {
          val _cursorIndexOfId: Int = j_2.c(_statement, "id")
          val _cursorIndexOfChatId: Int = j_2.c(_statement, "chat_id")
          val _cursorIndexOfStatus: Int = j_2.c(_statement, "status")
          val _cursorIndexOfState: Int = j_2.c(_statement, "state")
          val _cursorIndexOfLastRead: Int = j_2.c(_statement, "is_last_read_message")
          val _cursorIndexOfPeerId: Int = j_2.c(_statement, "peer_id")
          val _cursorIndexOfSenderUserId: Int = j_2.c(_statement, "sender_user_id")
          val _cursorIndexOfType: Int = j_2.c(_statement, "type")
          val _cursorIndexOfCreatedAt: Int = j_2.c(_statement, "created_at")
          val _cursorIndexOfText: Int = j_2.c(_statement, "text")
          val _cursorIndexOfDataId: Int = j_2.c(_statement, "data_id")
          val _cursorIndexOfDataValue: Int = j_2.c(_statement, "data_value")
          val _cursorIndexOfDataWidth: Int = j_2.c(_statement, "data_width")
          val _cursorIndexOfDataHeight: Int = j_2.c(_statement, "data_height")
          val _cursorIndexOfDataExpiring: Int = j_2.c(_statement, "data_expiring")
          val _result: MutableList<MessageEntity> = mutableListOf()
          while (_statement.h1()) {
            val _item: MessageEntity
            val _tmpMessageId: String
            _tmpMessageId = _statement.X0(_cursorIndexOfId)
            val _tmpChatId: String
            _tmpChatId = _statement.X0(_cursorIndexOfChatId)
            val _tmpStatus: String
            _tmpStatus = _statement.X0(_cursorIndexOfStatus)
            val _tmpState: String
            _tmpState = _statement.X0(_cursorIndexOfState)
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
              _tmp_1 = _statement.X0(_cursorIndexOfType)
            }
            _tmpType = __converters.stringToType(_tmp_1)
            val _tmpCreatedAt: String
            _tmpCreatedAt = _statement.X0(_cursorIndexOfCreatedAt)
            val _tmpText: String?
            if (_statement.isNull(_cursorIndexOfText)) {
              _tmpText = null
            } else {
              _tmpText = _statement.X0(_cursorIndexOfText)
            }
            val _tmpDataId: String?
            if (_statement.isNull(_cursorIndexOfDataId)) {
              _tmpDataId = null
            } else {
              _tmpDataId = _statement.X0(_cursorIndexOfDataId)
            }
            val _tmpDataValue: String?
            if (_statement.isNull(_cursorIndexOfDataValue)) {
              _tmpDataValue = null
            } else {
              _tmpDataValue = _statement.X0(_cursorIndexOfDataValue)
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
   * Sets only this row's flag and does not clear the others. Call clearLastReadFlag first when
   * there should be a single flagged row. An unknown id changes nothing.
   */
  public override suspend fun markAsRead(messageId: String) {
    val _sql: String = "UPDATE messages SET is_last_read_message = 1 WHERE id = ?"
    return i4.a_2.d(__db, false, true) { _connection ->
      val _stmt: d_2 = _connection.m1(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.H(_argIndex, messageId)
        _stmt.h1()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one chat_id seen for the peer. If a peer's rows hold several chat ids, which one is
   * returned is not defined.
   */
  public override suspend fun getChatId(peerId: Long): String? {
    val _sql: String = """
        |
        |    SELECT DISTINCT chat_id FROM messages 
        |    WHERE peer_id = ? 
        |    LIMIT 1
        |
        """.trimMargin()
    return i4.a_2.d(__db, true, false) { _connection ->
      val _stmt: d_2 = _connection.m1(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.l(_argIndex, peerId)
        val _result: String?
        if (_stmt.h1()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.X0(0)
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
   * EXISTS yields 0 or 1 in one row and stops at the first match, which is cheaper than counting.
   */
  public override suspend fun hasMessages(peerId: Long): Boolean {
    val _sql: String = "SELECT EXISTS(SELECT 1 FROM messages WHERE peer_id = ?)"
    return i4.a_2.d(__db, true, false) { _connection ->
      val _stmt: d_2 = _connection.m1(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.l(_argIndex, peerId)
        val _result: Boolean
        if (_stmt.h1()) {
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
   * This is the oldest message by the text order of created_at. It is null when the pair has no
   * messages.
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
    return i4.a_2.d(__db, true, false) { _connection ->
      val _stmt: d_2 = _connection.m1(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.l(_argIndex, peerId)
        _argIndex = 2
        _stmt.l(_argIndex, senderUserId)
        val _columnIndexOfId: Int = j_2.c(_stmt, "id")
        val _columnIndexOfChatId: Int = j_2.c(_stmt, "chat_id")
        val _columnIndexOfStatus: Int = j_2.c(_stmt, "status")
        val _columnIndexOfState: Int = j_2.c(_stmt, "state")
        val _columnIndexOfLastRead: Int = j_2.c(_stmt, "is_last_read_message")
        val _columnIndexOfPeerId: Int = j_2.c(_stmt, "peer_id")
        val _columnIndexOfSenderUserId: Int = j_2.c(_stmt, "sender_user_id")
        val _columnIndexOfType: Int = j_2.c(_stmt, "type")
        val _columnIndexOfCreatedAt: Int = j_2.c(_stmt, "created_at")
        val _columnIndexOfText: Int = j_2.c(_stmt, "text")
        val _columnIndexOfDataId: Int = j_2.c(_stmt, "data_id")
        val _columnIndexOfDataValue: Int = j_2.c(_stmt, "data_value")
        val _columnIndexOfDataWidth: Int = j_2.c(_stmt, "data_width")
        val _columnIndexOfDataHeight: Int = j_2.c(_stmt, "data_height")
        val _columnIndexOfDataExpiring: Int = j_2.c(_stmt, "data_expiring")
        val _result: MessageEntity?
        if (_stmt.h1()) {
          val _tmpMessageId: String
          _tmpMessageId = _stmt.X0(_columnIndexOfId)
          val _tmpChatId: String
          _tmpChatId = _stmt.X0(_columnIndexOfChatId)
          val _tmpStatus: String
          _tmpStatus = _stmt.X0(_columnIndexOfStatus)
          val _tmpState: String
          _tmpState = _stmt.X0(_columnIndexOfState)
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
            _tmp_1 = _stmt.X0(_columnIndexOfType)
          }
          _tmpType = __converters.stringToType(_tmp_1)
          val _tmpCreatedAt: String
          _tmpCreatedAt = _stmt.X0(_columnIndexOfCreatedAt)
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.X0(_columnIndexOfText)
          }
          val _tmpDataId: String?
          if (_stmt.isNull(_columnIndexOfDataId)) {
            _tmpDataId = null
          } else {
            _tmpDataId = _stmt.X0(_columnIndexOfDataId)
          }
          val _tmpDataValue: String?
          if (_stmt.isNull(_columnIndexOfDataValue)) {
            _tmpDataValue = null
          } else {
            _tmpDataValue = _stmt.X0(_columnIndexOfDataValue)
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
   * LIMIT is bound once in the raw query, so the source never yields more than `limit` newest rows
   * whatever page size is requested.
   */
  public override fun pagingRecentMessages(peerId: Long, limit: Int): O<Int, MessageEntity> {
    val _sql: String = """
        |
        |    SELECT * FROM messages 
        |    WHERE peer_id = ?
        |    ORDER BY created_at DESC
        |    LIMIT ?
        |    
        """.trimMargin()
    val _rawQuery: C_2 = C_2(_sql) { _stmt ->
      var _argIndex: Int = 1
      _stmt.l(_argIndex, peerId)
      _argIndex = 2
      _stmt.l(_argIndex, limit.toLong())
    }
    return object : f4.d_2<MessageEntity>(_rawQuery, __db, "messages") {
      protected override suspend fun j(
        query: C_2,
        n: Int,
      ): List<MessageEntity> = i4.a_2.d(__db, true, false) { _connection ->
        val _statement: d_2 = _connection.m1(query.f())
        query.e().invoke(_statement)
        try {
          val _cursorIndexOfId: Int = j_2.c(_statement, "id")
          val _cursorIndexOfChatId: Int = j_2.c(_statement, "chat_id")
          val _cursorIndexOfStatus: Int = j_2.c(_statement, "status")
          val _cursorIndexOfState: Int = j_2.c(_statement, "state")
          val _cursorIndexOfLastRead: Int = j_2.c(_statement, "is_last_read_message")
          val _cursorIndexOfPeerId: Int = j_2.c(_statement, "peer_id")
          val _cursorIndexOfSenderUserId: Int = j_2.c(_statement, "sender_user_id")
          val _cursorIndexOfType: Int = j_2.c(_statement, "type")
          val _cursorIndexOfCreatedAt: Int = j_2.c(_statement, "created_at")
          val _cursorIndexOfText: Int = j_2.c(_statement, "text")
          val _cursorIndexOfDataId: Int = j_2.c(_statement, "data_id")
          val _cursorIndexOfDataValue: Int = j_2.c(_statement, "data_value")
          val _cursorIndexOfDataWidth: Int = j_2.c(_statement, "data_width")
          val _cursorIndexOfDataHeight: Int = j_2.c(_statement, "data_height")
          val _cursorIndexOfDataExpiring: Int = j_2.c(_statement, "data_expiring")
          val _result: MutableList<MessageEntity> = mutableListOf()
          while (_statement.h1()) {
            val _item: MessageEntity
            val _tmpMessageId: String
            _tmpMessageId = _statement.X0(_cursorIndexOfId)
            val _tmpChatId: String
            _tmpChatId = _statement.X0(_cursorIndexOfChatId)
            val _tmpStatus: String
            _tmpStatus = _statement.X0(_cursorIndexOfStatus)
            val _tmpState: String
            _tmpState = _statement.X0(_cursorIndexOfState)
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
              _tmp_1 = _statement.X0(_cursorIndexOfType)
            }
            _tmpType = __converters.stringToType(_tmp_1)
            val _tmpCreatedAt: String
            _tmpCreatedAt = _statement.X0(_cursorIndexOfCreatedAt)
            val _tmpText: String?
            if (_statement.isNull(_cursorIndexOfText)) {
              _tmpText = null
            } else {
              _tmpText = _statement.X0(_cursorIndexOfText)
            }
            val _tmpDataId: String?
            if (_statement.isNull(_cursorIndexOfDataId)) {
              _tmpDataId = null
            } else {
              _tmpDataId = _statement.X0(_cursorIndexOfDataId)
            }
            val _tmpDataValue: String?
            if (_statement.isNull(_cursorIndexOfDataValue)) {
              _tmpDataValue = null
            } else {
              _tmpDataValue = _statement.X0(_cursorIndexOfDataValue)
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
   * A single-row insert that uses the same adapter as insertAll, so a row whose id already exists
   * is replaced in full, not merged.
   */
  public override suspend fun insert(message: MessageEntity): Unit = i4.a_2.d(__db, false, true) { _connection ->
    __insertAdapterOfMessageEntity.d(_connection, message)
  }

  public companion object {
    /**
     * No converters are supplied from outside. MessageTypeConverters is built directly in this
     * class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
