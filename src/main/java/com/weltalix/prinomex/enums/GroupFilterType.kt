/*
 * Group sort orders; Recent carries the label All, and the others carry A-Z and Z-A.
 */
package com.weltalix.prinomex.enums

enum class GroupFilterType(val type: String){
    Recent("All"),
    Asc("A-Z"),
    Desc("Z-A")
}
