/*
 * Client status codes: each object holds a one-letter status string.
 */
package com.weltalix.prinomex.sealedClasses

sealed class ClientSituation(val status: String) {

    object Active: ClientSituation("A")

    object Blocked: ClientSituation("B")

}
