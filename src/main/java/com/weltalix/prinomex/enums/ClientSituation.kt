/*
 * One-letter client status codes, A for active and B for blocked.
 */
package com.weltalix.prinomex.enums

enum class ClientSituation(val status: String){
    ACTIVE("A"),
    BLOCKED("B")
}
