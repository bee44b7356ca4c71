/*
 * Result of an operation: an Error or a Success, each with a message; Success may also carry a
 * token.
 */
package com.weltalix.prinomex.sealedClasses

sealed class StateInfo(){
    data class Error(val info: String, val code: Int? = null): StateInfo()
    data class Success(val info: String, val token: String = ""): StateInfo()
}
