/*
 * Pairs each screen name with the navigation destination id it opens, so code can pick a
 * destination from an enum constant.
 */
package com.weltalix.prinomex.framework.presentation.menuActivity

import com.weltalix.prinomex.R

enum class EnumStoryBoard(val value: String, val id: Int) {
    GRUPO("Grupo", R.id.catalogGroupListFragment),
    SUBGRUPO("Subgrupo", R.id.catalogSubGroupListFragment),
    PRODUTOS("Produtos", R.id.catalogProductListFragment),
    OFERTAS("Ofertas", R.id.redirectOfferFragment),
    CARRINHO("Carrinho", R.id.shoppingCartFragment),
    /**
     * PEDIDOS reuses the product list destination, so it and PRODUTOS open the same screen.
     */
    PEDIDOS("Pedidos", R.id.catalogProductListFragment),
    PRAVOCE("PraVoce", R.id.forYouFragment)

}
