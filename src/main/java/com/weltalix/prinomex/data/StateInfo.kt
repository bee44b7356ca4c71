/*
 * Sealed outcome type: Success holds info plus a token, Error holds only info.
 */
package com.weltalix.prinomex.data

sealed class StateInfo {
    data class Success(val info: String, val token: String) : StateInfo()
    data class Error(val info: String) : StateInfo()
}
