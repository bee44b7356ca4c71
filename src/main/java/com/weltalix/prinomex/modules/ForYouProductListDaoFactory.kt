/*
 * Supplies ForYouProductListDao to Koin by calling App.db.getForYouProductListDao(). When it is
 * registered as a single, that call happens once per scope.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.dao.ForYouProductListDao
import com.weltalix.prinomex.utils.App
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ForYouProductListDaoFactory : Function2<Scope, DefinitionParameters,
    ForYouProductListDao> {
  override fun invoke(p1: Scope, p2: DefinitionParameters): ForYouProductListDao =
      App.db.getForYouProductListDao()
}
