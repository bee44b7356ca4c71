/*
 * Koin scope definition that creates one SuggestedProductDialogPresenter per scope instance.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.suggestedProductDialog.SuggestedProductDialogPresenter
import org.koin.dsl.ScopeDSL

/**
 * Meant to be applied as a receiver lambda inside a Koin scope declaration.
 */
private val suggestedProductDialogScopeProvider: ScopeDSL.() -> Unit
    get() = {
        scoped { SuggestedProductDialogPresenter() }
    }
