package com.weltalix.prinomex.framework

import com.weltalix.prinomex.R
import com.weltalix.prinomex.sealedClasses.Companies

object ColorUtils {

    /**
     * Read on each access, so a change of subsidiary id is picked up without restarting.
     */
    val resColorAccentCompatMode: Int
        get() =
            if(globalValueUtils.safeSubsidiaryId == Companies.Dag.cod)
                R.color.dagColorAccent
            else
                R.color.merchantColorAccent
}
