/*
 * Registers a Koin scope named BottomViewMoreInformation whose one scoped definition builds its
 * presenter, resolving the sales customer repository from the container.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.presenter.BottomViewMoreInformationPresenter
import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal object BottomViewMoreInformationModule : Function1<Module, Unit> {
  override fun invoke(module: Module): Unit = module.run {
    scope(named("BottomViewMoreInformation")) {
      scoped {
        BottomViewMoreInformationPresenter(salesCustomerRepository = get())
      }
    }
  }
}
