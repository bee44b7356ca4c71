/*
 * Decides whether the store vision switch is offered for the current subsidiary and brings the
 * switch and its container in line with the fragment's state. The presenter query runs in the
 * caller's context, and its result is stored on the fragment before any view work. All view
 * changes then run on the main dispatcher, and the fragment must have a view by then because each
 * lookup uses view!!.
 */
package com.weltalix.prinomex.framework.presentation.catalogGroupFragment

import android.widget.FrameLayout

import com.google.android.material.switchmaterial.SwitchMaterial
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.extensions.showView
import com.weltalix.prinomex.utils.LoggerUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.setupStoreVisionSelector(fragment: CatalogGroupFragment) {

    val isShow =
        fragment.presenter.isShowSwitchVisionStoreComponent(fragment.globalValueUtils.safeSubsidiaryId)
    // Stored first, because the visibility call further down reads this field rather than the
    // local value.
    fragment.isShowStoreVisionSelectorComponent = isShow

    withContext(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
        // When the component is hidden, isStoreVision is forced to false, so a hidden switch never
        // leaves store vision on.
        if (isShow.not()) {
            LoggerUtil.printlnInDebug("obs -- isShow.not() = ${isShow.not()}")
            fragment.isStoreVision = false
            fragment.view!!
                .findViewById<SwitchMaterial>(R.id.switch_store_vision)?.isChecked = false
        } else {
            // When the component is shown, the switch simply mirrors the fragment's current
            // isStoreVision.
            fragment.view!!
                .findViewById<SwitchMaterial>(R.id.switch_store_vision)?.isChecked =
                fragment.isStoreVision
        }

        LoggerUtil.printlnInDebug(
            "obs -- mustShowStoreVisionSelectorComponent - ${fragment.isShowStoreVisionSelectorComponent} - subsidiaryId = ${fragment.globalValueUtils.safeSubsidiaryId}"
        )
        fragment.view!!
            .findViewById<FrameLayout>(R.id.switch_store_vision_container)?.apply {
                showView(fragment.isShowStoreVisionSelectorComponent)
            }

        // The listener is attached last, so the isChecked changes made above reach it only when an
        // earlier call has already attached it.
        fragment.view!!.findViewById<SwitchMaterial>(R.id.switch_store_vision)
            ?.setOnCheckedChangeListener(fragment)
    }
}
