/*
 * The three kinds of item save: PLUS, MINUS and EDIT_CHANGE.
 */
package com.weltalix.prinomex.enums

enum class TypeSaveItem{
    PLUS,
    MINUS,
    EDIT_CHANGE
}
