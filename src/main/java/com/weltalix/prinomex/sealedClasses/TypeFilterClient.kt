/*
 * Four client filter choices as sealed singletons, so a when over them can be exhaustive.
 */
package com.weltalix.prinomex.sealedClasses

sealed class TypeFilterClient {
    object All : TypeFilterClient()
    object Enable : TypeFilterClient()
    object Disable : TypeFilterClient()
    object Already : TypeFilterClient()
}
