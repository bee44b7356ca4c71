/*
 * Supplies Koin with the user DAO taken from the database in App.db.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.dao.UserDao
import com.weltalix.prinomex.utils.App
import org.koin.core.definition.Definition

val UserDaoDefinition: Definition<UserDao> = {
    App.db.getUserDao()
}
