/*
 * Supplies a fixed list of spinner filter names to code that expects a no-argument function.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

internal class SpinnerFiltersProvider(
    private val filterInSpinner: List<String>
)  : () -> List<String> {
    /**
     * Returns the list captured at construction, not a fresh read.
     */
    override fun invoke(): List<String> {
        return filterInSpinner
    }
}
