/*
 * Pairs each Pix status constant with a Portuguese text value.
 */
package com.weltalix.prinomex.utils.enums

enum class PixStatus(val text: String){
    ACTIVE("ATIVA"),
    COMPLETED("CONCLUIDA"),
    EXPIRED("EXPIRADO"),
    CANCELED("CANCELADA"),
    NOT_EXISTS("Não Gerado")
    ;
}
