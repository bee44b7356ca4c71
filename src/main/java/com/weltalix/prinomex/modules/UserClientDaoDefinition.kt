/*
 * Supplies Koin with the user-client DAO retrieved from the database in App.db.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.dao.UserClientDao
import com.weltalix.prinomex.utils.App
import org.koin.core.definition.Definition

val UserClientDaoDefinition: Definition<UserClientDao> = {
    App.db.getUserClientDao()
}
