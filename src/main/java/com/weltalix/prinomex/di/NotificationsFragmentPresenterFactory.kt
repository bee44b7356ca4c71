/*
 * Builds a NotificationsFragmentPresenter for Koin from five values looked up in the scope it is
 * resolved in: two repository implementations, the notification and deep-link repository, and two
 * notification use cases. NotificationsFragmentScopeProvider passes this object to scoped, so Koin
 * calls it at most once per scope instance.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.notification.LoadNotificationDataUseCase
import com.weltalix.prinomex.business.corebusiness.notification.LoadNotificationPresentationUseCase
import com.weltalix.prinomex.data.repository.ClientRepositoryImpl
import com.weltalix.prinomex.data.repository.NotificationRepositoryImpl
import com.weltalix.prinomex.domain.repository.NotificationAndDeepLinkRepository
import com.weltalix.prinomex.framework.presentation.notificationsFragment.NotificationsFragmentPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NotificationsFragmentPresenterFactory :
	Function2<Scope, DefinitionParameters, NotificationsFragmentPresenter> {
	/**
	 * The arguments are positional, so the get calls must follow the presenter's constructor
	 * order, and each get throws if neither the scope nor its linked scopes defines that type.
	 */
	override fun invoke(
		fragScope: Scope,
		param: DefinitionParameters,
	) = NotificationsFragmentPresenter(
		fragScope.get<NotificationRepositoryImpl>(),
		fragScope.get<NotificationAndDeepLinkRepository>(),
		fragScope.get<ClientRepositoryImpl>(),
		fragScope.get<LoadNotificationPresentationUseCase>(),
		fragScope.get<LoadNotificationDataUseCase>()
	)
}
