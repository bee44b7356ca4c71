package com.weltalix.prinomex.domain.model

import android.os.Parcelable

/**
 * Models expose a uid and primary key names; describeContents always returns 0.
 */
abstract class BaseModel() : Parcelable {
    abstract val uid: Any
    abstract val primaryKeys: List<String>

    override fun describeContents(): Int {
        return 0
    }
}
