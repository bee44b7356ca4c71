package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.ForYouProductListRepository
import com.weltalix.prinomex.model.repository.FortnightDaysRepository
import com.weltalix.prinomex.model.repository.GlobalValueRepository
import com.weltalix.prinomex.model.repository.GroupRepository
import com.weltalix.prinomex.utils.App
import org.koin.dsl.module

/**
 * Each repository and its DAO are singletons, so one DAO instance from App.db is shared by every
 * consumer that resolves it through Koin.
 */
val forYouProductListRepositoryModule = module {
    single { App.db.forYouProductListDao }
    single {
        // The two get() calls are resolved by type, so each needs one matching definition across
        // the loaded modules, or resolution fails when first requested.
        ForYouProductListRepository(
            get(),
            get()
        )
    }
}

// Fortnight days are read from the orders table, so this module exposes the OrderDao
val fortnightDaysRepositoryModule = module {
    single { App.db.orderDao }
    single {
        FortnightDaysRepository(
            get(),
            get()
        )
    }
}

val globalValueRepositoryModule = module {
    single { App.db.globalValueDao }
    single {
        GlobalValueRepository(
            get()
        )
    }
}

val groupRepositoryModule = module {
    single { App.db.groupDao }
    single {
        // The four get() calls need every constructor type registered in some loaded module, not
        // only the GroupDao defined here.
        GroupRepository(
            get(),
            get(),
            get(),
            get()
        )
    }
}
