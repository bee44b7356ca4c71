/*
 * Builds NotificationAndDeepLinkRepositoryImpl on top of three other repositories rather than a
 * DAO, so those repository definitions must be resolvable from the same Koin scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.repository.NotificationAndDeepLinkRepositoryImpl
import com.weltalix.prinomex.domain.repository.NotificationRepository
import com.weltalix.prinomex.domain.repository.OfferRepository
import com.weltalix.prinomex.domain.repository.ProductRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The three repositories are passed by position, so their order here must follow the constructor's
 * parameter order: product, then offer, then notification.
 */
val provideNotificationAndDeepLinkRepository = { scope: Scope, _: DefinitionParameters ->
    val productRepository: ProductRepository = scope.get()
    val offerRepository: OfferRepository = scope.get()
    val notificationRepository: NotificationRepository = scope.get()
    NotificationAndDeepLinkRepositoryImpl(
        productRepository,
        offerRepository,
        notificationRepository
    )
}
