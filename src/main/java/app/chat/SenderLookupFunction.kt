/*
 * Serves as a Function1 that, selected by kind, either loads one sender row by id from a SQLite
 * connection or forwards a string to a profile handler. For kind 0 the payload is the id and the
 * parameter is the connection. The query is prepared and the id bound. Column positions are then
 * resolved by name, at most one row is stepped and copied into a new Sender, and the statement is
 * closed in a finally block. The result is that Sender, or null when no row matches.
 */
package app.chat

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.adminchat.ProfileOpenHandler
import com.bs.doostino.app.model.ChatHistory.Sender

/**
 * payload holds the sender id for kind 0 and the ProfileOpenHandler for every other kind.
 */
class SenderLookupFunction(
    val payload: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Kind 0 runs the lookup; every other kind casts the parameter to String, hands it to the
     * handler and returns Unit, so a non-String parameter throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                // A null payload is accepted here; a payload that is not a String throws
                // ClassCastException.
                val _senderId: String? = payload as String?
                val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare(
                        "SELECT * FROM senders WHERE senderId = ? ")
                try {
                    // A null id is bound as SQL NULL, and since senderId = NULL is never true in
                    // SQL, that lookup always yields null.
                    if (_senderId == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, _senderId)
                    }
                    // Column positions are found by name rather than assumed, so a reordered table
                    // still maps correctly; a missing column throws before any row is read.
                    val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "senderId")
                    val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfPicture: Int = getColumnIndexOrThrow(_stmt, "picture")
                    val _columnIndexOfPicture64: Int = getColumnIndexOrThrow(_stmt, "picture64")
                    val _columnIndexOfPicture256: Int = getColumnIndexOrThrow(_stmt, "picture256")
                    val _columnIndexOfEffect: Int = getColumnIndexOrThrow(_stmt, "effect")
                    val _columnIndexOfVip: Int = getColumnIndexOrThrow(_stmt, "vip")
                    val _columnIndexOfGolden: Int = getColumnIndexOrThrow(_stmt, "golden")
                    val _columnIndexOfAdmin: Int = getColumnIndexOrThrow(_stmt, "admin")
                    val _columnIndexOfIsRestrict: Int = getColumnIndexOrThrow(_stmt, "isRestrict")
                    val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
                    val _columnIndexOfIsVerify: Int = getColumnIndexOrThrow(_stmt, "isVerify")
                    val _columnIndexOfAddedDate: Int = getColumnIndexOrThrow(_stmt, "addedDate")
                    val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
                    val _result: Sender?
                    if (_stmt.step()) {
                        val _tmpSenderId: String?
                        if (_stmt.isNull(_columnIndexOfSenderId)) {
                            _tmpSenderId = null
                        } else {
                            _tmpSenderId = _stmt.getText(_columnIndexOfSenderId)
                        }
                        val _tmpGender: String?
                        if (_stmt.isNull(_columnIndexOfGender)) {
                            _tmpGender = null
                        } else {
                            _tmpGender = _stmt.getText(_columnIndexOfGender)
                        }
                        val _tmpName: String?
                        if (_stmt.isNull(_columnIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _stmt.getText(_columnIndexOfName)
                        }
                        val _tmpPicture: String?
                        if (_stmt.isNull(_columnIndexOfPicture)) {
                            _tmpPicture = null
                        } else {
                            _tmpPicture = _stmt.getText(_columnIndexOfPicture)
                        }
                        val _tmpPicture64: String?
                        if (_stmt.isNull(_columnIndexOfPicture64)) {
                            _tmpPicture64 = null
                        } else {
                            _tmpPicture64 = _stmt.getText(_columnIndexOfPicture64)
                        }
                        val _tmpPicture256: String?
                        if (_stmt.isNull(_columnIndexOfPicture256)) {
                            _tmpPicture256 = null
                        } else {
                            _tmpPicture256 = _stmt.getText(_columnIndexOfPicture256)
                        }
                        val _tmpEffect: String?
                        if (_stmt.isNull(_columnIndexOfEffect)) {
                            _tmpEffect = null
                        } else {
                            _tmpEffect = _stmt.getText(_columnIndexOfEffect)
                        }
                        val _tmpVip: Boolean
                        // Flag columns are read without a null check and stored as integers; any
                        // nonzero value becomes true, e.g. 1 or 2 gives true and 0 gives false.
                        val _tmp: Int = _stmt.getLong(_columnIndexOfVip).toInt()
                        _tmpVip = _tmp != 0
                        val _tmpGolden: Int
                        // golden stays an integer rather than a flag and is passed through
                        // setGolden.
                        _tmpGolden = _stmt.getLong(_columnIndexOfGolden).toInt()
                        val _tmpAdmin: Boolean
                        val _tmp_1: Int = _stmt.getLong(_columnIndexOfAdmin).toInt()
                        _tmpAdmin = _tmp_1 != 0
                        val _tmpIsRestrict: Boolean
                        val _tmp_2: Int = _stmt.getLong(_columnIndexOfIsRestrict).toInt()
                        _tmpIsRestrict = _tmp_2 != 0
                        val _tmpIsActive: Boolean
                        val _tmp_3: Int = _stmt.getLong(_columnIndexOfIsActive).toInt()
                        _tmpIsActive = _tmp_3 != 0
                        val _tmpIsVerify: Boolean
                        val _tmp_4: Int = _stmt.getLong(_columnIndexOfIsVerify).toInt()
                        _tmpIsVerify = _tmp_4 != 0
                        // addedDate and version, unlike the flags, keep NULL as null instead of
                        // reading a number.
                        val _tmpAddedDate: Long?
                        if (_stmt.isNull(_columnIndexOfAddedDate)) {
                            _tmpAddedDate = null
                        } else {
                            _tmpAddedDate = _stmt.getLong(_columnIndexOfAddedDate)
                        }
                        val _tmpVersion: Int?
                        if (_stmt.isNull(_columnIndexOfVersion)) {
                            _tmpVersion = null
                        } else {
                            _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
                        }
                        // The Sender is built empty and filled field by field, so every column,
                        // including null ones, is written to it.
                        val _result_1: Sender = Sender()
                        _result_1.senderId = _tmpSenderId
                        _result_1.gender = _tmpGender
                        _result_1.name = _tmpName
                        _result_1.picture = _tmpPicture
                        _result_1.picture64 = _tmpPicture64
                        _result_1.picture256 = _tmpPicture256
                        _result_1.effect = _tmpEffect
                        _result_1.isVip = _tmpVip
                        _result_1.setGolden(_tmpGolden)
                        _result_1.isAdmin = _tmpAdmin
                        _result_1.isRestrict = _tmpIsRestrict
                        _result_1.setActive(_tmpIsActive)
                        _result_1.setVerify(_tmpIsVerify)
                        _result_1.addedDate = _tmpAddedDate
                        _result_1.version = _tmpVersion
                        _result = _result_1
                    } else {
                        _result = null
                    }
                    _result
                } finally {
                    // Runs on both the found and not-found paths and also when a column lookup
                    // throws, so the prepared statement is closed in each case.
                    _stmt.close()
                }
            }
            else -> { 
                (payload as ProfileOpenHandler).invoke(p1 as String)
                Unit
            }
        }
}
