/*
 * Gives Koin the subsidiary DAO, fetched from the database object behind App.db.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.dao.SubsidiaryDao
import com.weltalix.prinomex.utils.App
import org.koin.core.definition.Definition

val SubsidiaryDaoDefinition: Definition<SubsidiaryDao> = {
    App.db.getSubsidiaryDao()
}
