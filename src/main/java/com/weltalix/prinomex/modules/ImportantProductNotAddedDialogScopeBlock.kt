/*
 * Adds the dialog presenter factory to its scope as one scoped, unqualified definition.
 */
package com.weltalix.prinomex.modules

import org.koin.dsl.ScopeDSL

val ImportantProductNotAddedDialogScopeBlock: Function1<ScopeDSL, Unit> = {
    scoped(null, false, ImportantProductNotAddedDialogPresenterFactory)
}
