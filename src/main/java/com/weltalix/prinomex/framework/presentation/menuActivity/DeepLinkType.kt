/*
 * Deep link parameter keys; each constant carries the exact key string, including the camel-case
 * "clienteId".
 */
package com.weltalix.prinomex.framework.presentation.menuActivity

enum class DeepLinkType(val key: String) {
    VIEW("view"),
    CLIENT_ID("clienteId"),
    FILIAL("filial"),
    OFERTA("oferta"),
    GRUPO("grupo"),
    PRODUTOS("produtos"),
    SUBGRUPO("subgrupo")
}
