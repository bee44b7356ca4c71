/*
 * What a sync covers: nothing, orders with items, or app data.
 */
package com.weltalix.prinomex.framework.presentation.syncIndicatorView

enum class SyncType {
    NONE,
    ORDER_AND_ITEMS,
    APP_DATA_PARTIAL_SYNC,
    APP_DATA_FULL_SYNC
}
