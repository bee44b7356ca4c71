/*
 * Builds a CheckBusinessRulesBusiness for the Koin container by pulling its five collaborators
 * from the scope passed to invoke and handing them to its constructor in parameter order.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.CheckBusinessRulesBusiness
import com.weltalix.prinomex.data.local.database.AppDatabase
import com.weltalix.prinomex.framework.presentation.clientView.CreditLimitUtils
import org.greenrobot.eventbus.EventBus
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckBusinessRulesBusinessDefinition :

    Function2<Scope, DefinitionParameters, CheckBusinessRulesBusiness> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckBusinessRulesBusiness {

        // Each scope.get call resolves by type when invoke runs, so a missing definition for any
        // one of these five types makes this construction fail.
        return CheckBusinessRulesBusiness(

            scope.get<FinancierUtils>(),

            scope.get<GlobalValueUtils>(),

            scope.get<EventBus>(),

            scope.get<AppDatabase>(),

            scope.get<CreditLimitUtils>(),

        )

    }

}
