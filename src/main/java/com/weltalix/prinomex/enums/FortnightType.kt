/*
 * Picks the current or the previous fortnight, or NONE for neither.
 */
package com.weltalix.prinomex.enums

enum class FortnightType{
    CURRENT_FORTNIGHT,
    PREVIOUS_FORTNIGHT,
    NONE
}
