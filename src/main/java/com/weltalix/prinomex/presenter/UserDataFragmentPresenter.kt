/*
 * Logs the user out through a UserRepository created anew on each call; the presenter itself holds
 * no state.
 */
package com.weltalix.prinomex.presenter

import com.weltalix.prinomex.model.repository.UserRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.UserDataFragmentPresenterInterface

class UserDataFragmentPresenter() : UserDataFragmentPresenterInterface {

    override suspend fun userLogout() {
        val repository = UserRepository()
        repository.userLogout()
    }
}
