/*
 * Three sealed singletons selecting a save-item kind; they carry no data.
 */
package com.weltalix.prinomex.sealedClasses

sealed class TypeSaveItem {
    object Plus : TypeSaveItem()
    object Minus : TypeSaveItem()
    object EditChange : TypeSaveItem()
}
