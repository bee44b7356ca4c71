/*
 * Hands Koin the subgroup DAO by fetching it from the database in App.db.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.dao.SubGroupDao
import com.weltalix.prinomex.utils.App
import org.koin.core.definition.Definition

val SubGroupDaoDefinition: Definition<SubGroupDao> = {
    App.db.getSubGroupDao()
}
