/*
 * A one-argument callback that ignores its Throwable and sends the finish-load event for the main
 * and menu activities.
 */
package com.weltalix.prinomex.framework.presentation.configurationsFragment

import com.weltalix.prinomex.domain.event.ObservableUtils
import kotlin.jvm.internal.Lambda

internal object ConfigurationsFragmentFinishLoadNotifier : Lambda<Unit>(1), Function1<Throwable?, Unit> {
    override operator fun invoke(it: Throwable?) {
        ObservableUtils.notifyFinishLoadMainAndMenuActivityEvent()
    }
}
