package com.weltalix.prinomex.enums

/**
 * Tag´s to be used for SharedPreferences Managet
 * */
enum class TagSharedPreferences(val tag: String) {
    /**
     * Tags are keys in stored preferences; changing the text orphans earlier saved values.
     */
    USER_ID("userId"),
    GROUP_VIEW_MODE_TYPE("groupViewModeType"),
    PRODUCT_VIEW_MODE_TYPE("ProductViewModeType")
}
