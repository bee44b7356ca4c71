package com.weltalix.prinomex.exception

/**
 * Builds the message as the table name, then the key list, e.g. "orders : [a, b]".
 */
class SyncErrorException(tableName: String, primaryKeys: List<String>, errorCode: Int) :
    BaseCustomException(
        "$tableName : $primaryKeys",
        errorCode
    )
