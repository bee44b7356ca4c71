/*
 * Registers the product detail dialog presenter as a scoped Koin definition whose instance its
 * factory builds once per scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.productDetailDialog.ProductDetailDialogPresenter
import org.koin.dsl.ScopeDSL

internal object ProductDetailDialogPresenterDefinition : Function1<ScopeDSL, Unit> {
    override fun invoke(scopeDSL: ScopeDSL) {
        scopeDSL.apply {
            scoped<ProductDetailDialogPresenter>(definition = ProductDetailDialogPresenterFactory)
        }
    }
}
