/*
 * Display layouts to choose between: grid, list or full.
 */
package com.weltalix.prinomex.enums

enum class ViewModeType{

    GRID,
    LIST,
    FULL

}
