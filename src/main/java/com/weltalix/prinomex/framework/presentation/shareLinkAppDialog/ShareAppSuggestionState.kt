/*
 * Holds the string resource and subsidiary name that the dialog formats into its title.
 */
package com.weltalix.prinomex.framework.presentation.shareLinkAppDialog

sealed class ShareAppSuggestionState {
    data class TitleState(
        val titleResString: Int,
        val subsidiaryName: String
    ) : ShareAppSuggestionState()
}
