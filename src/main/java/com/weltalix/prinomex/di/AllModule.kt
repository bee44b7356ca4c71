/*
 * Gathers the app's Koin modules into one list so they can be loaded together.
 */
package com.weltalix.prinomex.di

fun getKoinModuleList() = listOf(
    roomDatabaseModule, daoModule, presenterModule, viewUtilsModule,
        vibrateModule, offerUtils, offerLimitViewUtilsModule, repositoryModule,
            useCaseModule, businessLogicModule,
                localDataSourceModule,uiModule, utilModule, communicationModule
    )
