/*
 * Result carrying PixData: Success and Error both hold a message and a nullable PixData, and Error
 * may also hold a code.
 */
package com.weltalix.prinomex.sealedClasses

import com.weltalix.prinomex.domain.model.PixData

sealed class StatePix() {
    data class Error(val info: String, val pixData: PixData? = null, val code: Int? = null): StatePix()
    data class Success(val info: String, val pixData: PixData?): StatePix()
}
