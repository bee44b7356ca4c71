package com.weltalix.prinomex.view.fragment.offer

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.weltalix.prinomex.view.activity.BaseActivity

/**
 * Reacts only to the Done key on the amount field. It pushes the typed amount into the order,
 * moves the cursor to the end of the header amount text, and then hides the keyboard. Any other
 * IME action returns false, so it is not consumed.
 */
internal class AmountEditorActionListener(private val fragment: OfferAutomaticFragment): TextView.OnEditorActionListener {
        override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            return when(actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    val inEditText = fragment.amountInEditText
                    fragment.changeAmountInOrder(inEditText)
                    // The cursor is placed after changeAmountInOrder, so it lands at the end of
                    // the text present at that point; a missing view or text gives position 0.
                    fragment.activity?.runOnUiThread {
                        (fragment.offerHeaderView?.amountEditText as? EditText)?.setSelection(
                            fragment.offerHeaderView?.amountEditText?.text?.length ?: 0
                        )
                    }
                    var result = false
                    // runOnUiThread runs this block at once only when already on the UI thread; if
                    // the block is posted instead, result is still false when returned. A null
                    // textView throws here.
                    fragment.activity?.runOnUiThread {
                        result = (fragment.activity as? BaseActivity)?.hideKeyboard(textView!!) ?: false
                    }
                    result
                }
                else -> false
            }
        }
    }
