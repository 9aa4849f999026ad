/*
 * Implements ConversationDao over a RoomDatabase by running SQL directly through SQLiteStatement.
 * Every method runs its work inside performSuspending: reads use a read-only connection, and
 * writes run on a writable connection inside a transaction. Whole Post rows are written through an
 * insert adapter that binds 25 columns in a fixed order. Paging reads map each result row back
 * into a Post, finding each column's index by name. Paging, trimming and the DAO's declared query
 * all order rows by messageCreatedAt and then id, both descending, so the offsets used for paging
 * and for trimming count rows in the same order.
 */
package app.conversation

import androidx.paging.PagingSource
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import chat.Post
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "ArrayInDataClass", "ACTUAL_WITHOUT_EXPECT", "RemoveRedundantQualifierName")
class ConversationDaoImpl(
  private val __db: RoomDatabase,
) : ConversationDao {
  /**
   * Shared by insertAll and update. Its SQL uses INSERT OR REPLACE, so a Post that clashes with a
   * stored row on a key replaces that row instead of failing the write.
   */
  private val __insertAdapterOfPost: EntityInsertAdapter<Post> = object :
      EntityInsertAdapter<Post>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `conversations` (`id`,`createdAt`,`unreadCount`,`totalUnreadCount`,`deleted`,`senderUserId`,`messageId`,`messageStatus`,`messageState`,`messageType`,`messageCreatedAt`,`messageText`,`messageDataId`,`messageValue`,`messageWidth`,`messageHeight`,`messageExpiring`,`userId`,`userName`,`userProduct`,`isPrivatePhoto`,`isAccessiblePhoto`,`userPhotoId`,`userPhotoFull`,`userPhotoSquare`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Placeholders are 1-based and must follow the column list in createQuery exactly; adding or
    // reordering a column means changing both, or values land in the wrong columns. Non-null
    // fields are bound directly, and nullable ones bind NULL when absent.
    protected override fun bind(statement: SQLiteStatement, entity: Post) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.createdAt)
      statement.bindLong(3, entity.unreadCount.toLong())
      statement.bindLong(4, entity.totalUnreadCount.toLong())
      // Booleans are stored as the integers 1 or 0, and the paging reader turns any nonzero value
      // back into true.
      val _tmp: Int = if (entity.deleted) 1 else 0
      statement.bindLong(5, _tmp.toLong())
      statement.bindLong(6, entity.senderUserId)
      statement.bindText(7, entity.messageId)
      statement.bindText(8, entity.messageStatus)
      statement.bindText(9, entity.messageState)
      statement.bindText(10, entity.messageType)
      statement.bindText(11, entity.messageCreatedAt)
      val _tmpMessageText: String? = entity.messageText
      if (_tmpMessageText == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmpMessageText)
      }
      val _tmpMessageDataId: String? = entity.messageDataId
      if (_tmpMessageDataId == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmpMessageDataId)
      }
      val _tmpMessageValue: String? = entity.messageValue
      if (_tmpMessageValue == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, _tmpMessageValue)
      }
      val _tmpMessageWidth: Long? = entity.messageWidth
      if (_tmpMessageWidth == null) {
        statement.bindNull(15)
      } else {
        statement.bindLong(15, _tmpMessageWidth)
      }
      val _tmpMessageHeight: Long? = entity.messageHeight
      if (_tmpMessageHeight == null) {
        statement.bindNull(16)
      } else {
        statement.bindLong(16, _tmpMessageHeight)
      }
      val _tmpMessageExpiring: Boolean? = entity.messageExpiring
      // The nullable Boolean keeps three states in its column: null is stored as NULL, true as 1
      // and false as 0, so an unknown expiry stays distinct from false.
      val _tmp_1: Int? = if (_tmpMessageExpiring == null) null else if (_tmpMessageExpiring) 1
          else 0
      if (_tmp_1 == null) {
        statement.bindNull(17)
      } else {
        statement.bindLong(17, _tmp_1.toLong())
      }
      statement.bindLong(18, entity.userId)
      statement.bindText(19, entity.userName)
      statement.bindText(20, entity.userProduct)
      val _tmp_2: Int = if (entity.isPrivatePhoto) 1 else 0
      statement.bindLong(21, _tmp_2.toLong())
      val _tmp_3: Int = if (entity.isAccessiblePhoto) 1 else 0
      statement.bindLong(22, _tmp_3.toLong())
      // userPhotoId is an Int widened to Long for binding, and the reader narrows it back with
      // toInt.
      val _tmpUserPhotoId: Int? = entity.userPhotoId
      if (_tmpUserPhotoId == null) {
        statement.bindNull(23)
      } else {
        statement.bindLong(23, _tmpUserPhotoId.toLong())
      }
      val _tmpUserPhotoFull: String? = entity.userPhotoFull
      if (_tmpUserPhotoFull == null) {
        statement.bindNull(24)
      } else {
        statement.bindText(24, _tmpUserPhotoFull)
      }
      val _tmpUserPhotoSquare: String? = entity.userPhotoSquare
      if (_tmpUserPhotoSquare == null) {
        statement.bindNull(25)
      } else {
        statement.bindText(25, _tmpUserPhotoSquare)
      }
    }
  }

  /**
   * Matches rows by id alone, so the other fields of the Post passed to delete play no part, and a
   * Post whose id is not stored deletes nothing.
   */
  private val __deleteAdapterOfPost: EntityDeleteOrUpdateAdapter<Post> = object :
      EntityDeleteOrUpdateAdapter<Post>() {
    protected override fun createQuery(): String = "DELETE FROM `conversations` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Post) {
      statement.bindText(1, entity.id)
    }
  }

  private val __updateAdapterOfPost: EntityDeleteOrUpdateAdapter<Post> = object :
      EntityDeleteOrUpdateAdapter<Post>() {
    protected override fun createQuery(): String = "UPDATE OR ABORT `conversations` SET `id` = ?,`createdAt` = ?,`unreadCount` = ?,`totalUnreadCount` = ?,`deleted` = ?,`senderUserId` = ?,`messageId` = ?,`messageStatus` = ?,`messageState` = ?,`messageType` = ?,`messageCreatedAt` = ?,`messageText` = ?,`messageDataId` = ?,`messageValue` = ?,`messageWidth` = ?,`messageHeight` = ?,`messageExpiring` = ?,`userId` = ?,`userName` = ?,`userProduct` = ?,`isPrivatePhoto` = ?,`isAccessiblePhoto` = ?,`userPhotoId` = ?,`userPhotoFull` = ?,`userPhotoSquare` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Post) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.createdAt)
      statement.bindLong(3, entity.unreadCount.toLong())
      statement.bindLong(4, entity.totalUnreadCount.toLong())
      val _tmp: Int = if (entity.deleted) 1 else 0
      statement.bindLong(5, _tmp.toLong())
      statement.bindLong(6, entity.senderUserId)
      statement.bindText(7, entity.messageId)
      statement.bindText(8, entity.messageStatus)
      statement.bindText(9, entity.messageState)
      statement.bindText(10, entity.messageType)
      statement.bindText(11, entity.messageCreatedAt)
      val _tmpMessageText: String? = entity.messageText
      if (_tmpMessageText == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmpMessageText)
      }
      val _tmpMessageDataId: String? = entity.messageDataId
      if (_tmpMessageDataId == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmpMessageDataId)
      }
      val _tmpMessageValue: String? = entity.messageValue
      if (_tmpMessageValue == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, _tmpMessageValue)
      }
      val _tmpMessageWidth: Long? = entity.messageWidth
      if (_tmpMessageWidth == null) {
        statement.bindNull(15)
      } else {
        statement.bindLong(15, _tmpMessageWidth)
      }
      val _tmpMessageHeight: Long? = entity.messageHeight
      if (_tmpMessageHeight == null) {
        statement.bindNull(16)
      } else {
        statement.bindLong(16, _tmpMessageHeight)
      }
      val _tmpMessageExpiring: Boolean? = entity.messageExpiring
      val _tmp_1: Int? = if (_tmpMessageExpiring == null) null else if (_tmpMessageExpiring) 1
          else 0
      if (_tmp_1 == null) {
        statement.bindNull(17)
      } else {
        statement.bindLong(17, _tmp_1.toLong())
      }
      statement.bindLong(18, entity.userId)
      statement.bindText(19, entity.userName)
      statement.bindText(20, entity.userProduct)
      val _tmp_2: Int = if (entity.isPrivatePhoto) 1 else 0
      statement.bindLong(21, _tmp_2.toLong())
      val _tmp_3: Int = if (entity.isAccessiblePhoto) 1 else 0
      statement.bindLong(22, _tmp_3.toLong())
      val _tmpUserPhotoId: Int? = entity.userPhotoId
      if (_tmpUserPhotoId == null) {
        statement.bindNull(23)
      } else {
        statement.bindLong(23, _tmpUserPhotoId.toLong())
      }
      val _tmpUserPhotoFull: String? = entity.userPhotoFull
      if (_tmpUserPhotoFull == null) {
        statement.bindNull(24)
      } else {
        statement.bindText(24, _tmpUserPhotoFull)
      }
      val _tmpUserPhotoSquare: String? = entity.userPhotoSquare
      if (_tmpUserPhotoSquare == null) {
        statement.bindNull(25)
      } else {
        statement.bindText(25, _tmpUserPhotoSquare)
      }
      statement.bindText(26, entity.id)
    }
  }

  /**
   * The arguments false and true ask for a writable connection inside a transaction, so the whole
   * list is stored together, or, if a bind or insert throws, none of it is. An empty list runs no
   * insert.
   */
  public override suspend fun insertAll(conversations: List<Post>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfPost.insert(_connection, conversations)
  }

  public override fun getPagingSource(): PagingSource<Int, Post> {
    val _sql: String = "\n    SELECT * FROM conversations \n    ORDER BY messageCreatedAt DESC, id DESC\n"
    val _rawQuery: RoomRawQuery = RoomRawQuery(_sql)
    // LimitOffsetPagingSource wraps the query with LIMIT and OFFSET for each page. It is given the
    // conversations table so that writes to that table invalidate the source and the pager
    // reloads. The id DESC tiebreak keeps rows with equal messageCreatedAt in a fixed order, so a
    // row is neither repeated nor skipped between pages.
    return object : LimitOffsetPagingSource<Post>(_rawQuery, __db, "conversations") {
      // Runs on a read-only connection without a transaction, once for each page the pager loads.
      protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
          List<Post> = performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
        // Binds the page's limit and offset values held by limitOffsetQuery before the statement
        // is stepped.
        limitOffsetQuery.getBindingFunction().invoke(_stmt)
        try {
          // Column indices are resolved by name once per page rather than by position, so SELECT *
          // still maps correctly whatever the table's column order. A missing column throws before
          // any row is read.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
          val _columnIndexOfUnreadCount: Int = getColumnIndexOrThrow(_stmt, "unreadCount")
          val _columnIndexOfTotalUnreadCount: Int = getColumnIndexOrThrow(_stmt,
              "totalUnreadCount")
          val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
          val _columnIndexOfSenderUserId: Int = getColumnIndexOrThrow(_stmt, "senderUserId")
          val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "messageId")
          val _columnIndexOfMessageStatus: Int = getColumnIndexOrThrow(_stmt, "messageStatus")
          val _columnIndexOfMessageState: Int = getColumnIndexOrThrow(_stmt, "messageState")
          val _columnIndexOfMessageType: Int = getColumnIndexOrThrow(_stmt, "messageType")
          val _columnIndexOfMessageCreatedAt: Int = getColumnIndexOrThrow(_stmt,
              "messageCreatedAt")
          val _columnIndexOfMessageText: Int = getColumnIndexOrThrow(_stmt, "messageText")
          val _columnIndexOfMessageDataId: Int = getColumnIndexOrThrow(_stmt, "messageDataId")
          val _columnIndexOfMessageValue: Int = getColumnIndexOrThrow(_stmt, "messageValue")
          val _columnIndexOfMessageWidth: Int = getColumnIndexOrThrow(_stmt, "messageWidth")
          val _columnIndexOfMessageHeight: Int = getColumnIndexOrThrow(_stmt, "messageHeight")
          val _columnIndexOfMessageExpiring: Int = getColumnIndexOrThrow(_stmt,
              "messageExpiring")
          val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
          val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
          val _columnIndexOfUserProduct: Int = getColumnIndexOrThrow(_stmt, "userProduct")
          val _columnIndexOfIsPrivatePhoto: Int = getColumnIndexOrThrow(_stmt, "isPrivatePhoto")
          val _columnIndexOfIsAccessiblePhoto: Int = getColumnIndexOrThrow(_stmt,
              "isAccessiblePhoto")
          val _columnIndexOfUserPhotoId: Int = getColumnIndexOrThrow(_stmt, "userPhotoId")
          val _columnIndexOfUserPhotoFull: Int = getColumnIndexOrThrow(_stmt, "userPhotoFull")
          val _columnIndexOfUserPhotoSquare: Int = getColumnIndexOrThrow(_stmt,
              "userPhotoSquare")
          val _result: MutableList<Post> = mutableListOf()
          // Each step advances one row, and the loop ends when step returns false, so an empty
          // page yields an empty list.
          while (_stmt.step()) {
            val _item: Post
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpCreatedAt: String
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
            val _tmpUnreadCount: Int
            // Counts are read as 64-bit integers and narrowed with toInt, which keeps only the low
            // 32 bits of any larger value.
            _tmpUnreadCount = _stmt.getLong(_columnIndexOfUnreadCount).toInt()
            val _tmpTotalUnreadCount: Int
            _tmpTotalUnreadCount = _stmt.getLong(_columnIndexOfTotalUnreadCount).toInt()
            val _tmpDeleted: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfDeleted).toInt()
            _tmpDeleted = _tmp != 0
            val _tmpSenderUserId: Long
            _tmpSenderUserId = _stmt.getLong(_columnIndexOfSenderUserId)
            val _tmpMessageId: String
            _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
            val _tmpMessageStatus: String
            _tmpMessageStatus = _stmt.getText(_columnIndexOfMessageStatus)
            val _tmpMessageState: String
            _tmpMessageState = _stmt.getText(_columnIndexOfMessageState)
            val _tmpMessageType: String
            _tmpMessageType = _stmt.getText(_columnIndexOfMessageType)
            val _tmpMessageCreatedAt: String
            _tmpMessageCreatedAt = _stmt.getText(_columnIndexOfMessageCreatedAt)
            // Each nullable column is checked with isNull before it is read, so that a NULL
            // becomes a Kotlin null.
            val _tmpMessageText: String?
            if (_stmt.isNull(_columnIndexOfMessageText)) {
              _tmpMessageText = null
            } else {
              _tmpMessageText = _stmt.getText(_columnIndexOfMessageText)
            }
            val _tmpMessageDataId: String?
            if (_stmt.isNull(_columnIndexOfMessageDataId)) {
              _tmpMessageDataId = null
            } else {
              _tmpMessageDataId = _stmt.getText(_columnIndexOfMessageDataId)
            }
            val _tmpMessageValue: String?
            if (_stmt.isNull(_columnIndexOfMessageValue)) {
              _tmpMessageValue = null
            } else {
              _tmpMessageValue = _stmt.getText(_columnIndexOfMessageValue)
            }
            val _tmpMessageWidth: Long?
            if (_stmt.isNull(_columnIndexOfMessageWidth)) {
              _tmpMessageWidth = null
            } else {
              _tmpMessageWidth = _stmt.getLong(_columnIndexOfMessageWidth)
            }
            val _tmpMessageHeight: Long?
            if (_stmt.isNull(_columnIndexOfMessageHeight)) {
              _tmpMessageHeight = null
            } else {
              _tmpMessageHeight = _stmt.getLong(_columnIndexOfMessageHeight)
            }
            val _tmpMessageExpiring: Boolean?
            val _tmp_1: Int?
            if (_stmt.isNull(_columnIndexOfMessageExpiring)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getLong(_columnIndexOfMessageExpiring).toInt()
            }
            // Reverses the three-state encoding: NULL stays null, 0 becomes false and any other
            // value becomes true.
            _tmpMessageExpiring = _tmp_1?.let { it != 0 }
            val _tmpUserId: Long
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
            val _tmpUserName: String
            _tmpUserName = _stmt.getText(_columnIndexOfUserName)
            val _tmpUserProduct: String
            _tmpUserProduct = _stmt.getText(_columnIndexOfUserProduct)
            val _tmpIsPrivatePhoto: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfIsPrivatePhoto).toInt()
            _tmpIsPrivatePhoto = _tmp_2 != 0
            val _tmpIsAccessiblePhoto: Boolean
            val _tmp_3: Int
            _tmp_3 = _stmt.getLong(_columnIndexOfIsAccessiblePhoto).toInt()
            _tmpIsAccessiblePhoto = _tmp_3 != 0
            val _tmpUserPhotoId: Int?
            if (_stmt.isNull(_columnIndexOfUserPhotoId)) {
              _tmpUserPhotoId = null
            } else {
              _tmpUserPhotoId = _stmt.getLong(_columnIndexOfUserPhotoId).toInt()
            }
            val _tmpUserPhotoFull: String?
            if (_stmt.isNull(_columnIndexOfUserPhotoFull)) {
              _tmpUserPhotoFull = null
            } else {
              _tmpUserPhotoFull = _stmt.getText(_columnIndexOfUserPhotoFull)
            }
            val _tmpUserPhotoSquare: String?
            if (_stmt.isNull(_columnIndexOfUserPhotoSquare)) {
              _tmpUserPhotoSquare = null
            } else {
              _tmpUserPhotoSquare = _stmt.getText(_columnIndexOfUserPhotoSquare)
            }
            // The arguments are positional and must follow the order of the Post constructor's
            // parameters.
            _item =
                Post(_tmpId,_tmpCreatedAt,_tmpUnreadCount,_tmpTotalUnreadCount,_tmpDeleted,_tmpSenderUserId,_tmpMessageId,_tmpMessageStatus,_tmpMessageState,_tmpMessageType,_tmpMessageCreatedAt,_tmpMessageText,_tmpMessageDataId,_tmpMessageValue,_tmpMessageWidth,_tmpMessageHeight,_tmpMessageExpiring,_tmpUserId,_tmpUserName,_tmpUserProduct,_tmpIsPrivatePhoto,_tmpIsAccessiblePhoto,_tmpUserPhotoId,_tmpUserPhotoFull,_tmpUserPhotoSquare)
            _result.add(_item)
          }
          _result
        } finally {
          // Closed in finally so that the statement is released even when a column lookup or the
          // mapping of a row throws.
          _stmt.close()
        }
      }
    }
  }

  /**
   * EXISTS yields a single row holding 1 when the table has at least one row and 0 when it is
   * empty, so the check stops at the first row instead of counting them all. The else branch
   * returns false if no row comes back.
   */
  public override suspend fun hasConversations(): Boolean {
    val _sql: String = "SELECT EXISTS(SELECT 1 FROM conversations)"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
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
   * The id is bound as a parameter rather than spliced into the SQL. An id with no matching row
   * deletes nothing and raises no error, and the number of deleted rows is not returned.
   */
  public override suspend fun deleteById(id: String): Unit {
    val _sql: String = "DELETE FROM conversations WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * handle runs the id-only DELETE from __deleteAdapterOfPost, and its affected-row count is
   * dropped, so the method returns Unit.
   */
  public override suspend fun delete(conversation: Post): Unit = performSuspending(__db, false,
      true) { _connection ->
    __deleteAdapterOfPost.handle(_connection, conversation)
  }

  /**
   * Removes every row whose userId matches, which may be several rows or none.
   */
  public override suspend fun deleteByUserId(userId: Long): Unit {
    val _sql: String = "DELETE FROM conversations WHERE userId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The SQL's placeholders come as LIMIT then OFFSET, so page is bound first and keepCount second,
   * the reverse of the parameter order. The inner query ranks rows in paging order, skips the
   * newest keepCount and takes the next page ids, which the outer DELETE removes. With 120 rows,
   * keepCount 50 and page 30, ranks 51 to 80 are deleted and 30 is returned; with 60 rows the same
   * call deletes ranks 51 to 60 and returns 10.
   */
  public override suspend fun trimConversations(keepCount: Int, page: Int): Int {
    val _sql: String = "\n        DELETE FROM conversations \n        WHERE id IN (\n            SELECT id FROM (\n                SELECT id FROM conversations \n                ORDER BY messageCreatedAt DESC, id DESC\n                LIMIT ? OFFSET ?\n            )\n        )\n    "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, page.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, keepCount.toLong())
        _stmt.step()
        // Reads how many rows the DELETE just changed on this same connection. It has to run after
        // step and before any other write on that connection, or it reports the other write
        // instead.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Goes through the same INSERT OR REPLACE adapter as insertAll, so a Post not yet stored is
   * added, and one that clashes on a key replaces the stored row as a whole.
   */
  public override suspend fun update(conversation: Post): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfPost.insert(_connection, conversation)
  }

  public companion object {
    /**
     * Empty because every Post field maps directly to a text or integer column, with Booleans
     * converted inline to 0 and 1.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
