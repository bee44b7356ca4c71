/*
 * Two statuses, each holding the Portuguese string in text.
 */
package com.weltalix.prinomex.utils.enums

enum class SpecialStatus(val text: String){
    RESTRICTED("RESTRITO"),
    OCULTO("OCULTO")
}
