/*
 * Dismissal callback base extending BaseParcel, taking any number of nullable arguments.
 */
package jsl.barcodlib.utils

abstract class OnDismissListener : BaseParcel() {
    abstract fun dismissed(vararg args: Any?)
}
