package com.weltalix.prinomex.domain.model

import android.os.Parcelable

/**
 * Models expose a uid and primary key names; describeContents always returns 1.
 */
abstract class BaseModel() : Parcelable {
    abstract fun getUid(): Any
    abstract fun getPrimaryKeys(): List<String>

    override fun describeContents(): Int {
        return 1
    }
}
