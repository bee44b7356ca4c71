/*
 * A shared mutable flag for internet availability, true until some caller sets it.
 */
package com.weltalix.prinomex.utils

object ConnectionState {
    var internetIsAvailable = true
}
