/*
 * Base for models: each one supplies a uid and its primary-key field names.
 */
package com.weltalix.prinomex.model

import com.weltalix.prinomex.view.utils.BaseParcel

abstract class BaseModel : BaseParcel() {
    abstract val uid: Any
    abstract fun getPrimaryKeys(): List<String>
    override fun describeContents(): Int {
        return 0
    }
}
