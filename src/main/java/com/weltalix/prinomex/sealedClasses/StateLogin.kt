/*
 * Result of a login: Success holds the signed-in User, and Error holds a message with an optional
 * code and exception.
 */
package com.weltalix.prinomex.sealedClasses

import com.weltalix.prinomex.domain.model.User

sealed class StateLogin() {
    data class Error(val info: String, val code: Int? = null, val exception: Exception? = null): StateLogin()
    data class Success(val user: User): StateLogin()
}
