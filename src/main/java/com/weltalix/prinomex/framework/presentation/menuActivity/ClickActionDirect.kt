/*
 * Lists click actions, each pairing a constant with a lowercase string; OFERTAS carries "oferta",
 * singular.
 */
package com.weltalix.prinomex.framework.presentation.menuActivity

enum class ClickActionDirect(val value: String) {
    GRUPO("grupo"),
    SUBGRUPO("subgrupo"),
    PRODUTOS("produtos"),
    OFERTAS("oferta"),
    CARRINHO("carrinho"),
    LISTA("lista"),
    CATALOGO("catalogo"),
    DEFAULT("default")
}
