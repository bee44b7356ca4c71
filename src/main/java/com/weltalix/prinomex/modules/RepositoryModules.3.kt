package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.UserRepository
import org.koin.dsl.module

val userRepositoryModule = module {
    // A single DAO instance is shared by every consumer resolving this type, so the container
    // creates it once.
    single { provideUserDao() }
    single { UserRepository(get(), get(), get()) }
}
