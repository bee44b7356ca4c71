/*
 * Handles the keyboard's Done action on the offer screen's amount field. It first passes the
 * entered amount to the fragment's order. Then, in a main-thread coroutine on the fragment's
 * lifecycle scope, it moves the cursor to the end of the header amount field and hides the
 * keyboard through the hosting BaseActivity. Every other action id returns false.
 */
package com.weltalix.prinomex.framework.presentation.offerAutomaticFragment

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo.IME_ACTION_DONE
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.presentation.baseActivity.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnChangeAmountEditorActionListener(private val fragment: OfferAutomaticFragment) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        return when (actionId) {
            IME_ACTION_DONE -> {
                fragment.changeAmountInOrder(fragment.getAmountInEditText())
                // Set from inside the coroutine once the keyboard has been hidden
                var isFinish = false
                fragment.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    // If the header field is null or not an EditText, the selection step is
                    // skipped. Null text puts the cursor at position 0.
                    fragment.headerViewAmountEditText?.let { editText ->
                        (editText as? EditText)?.setSelection(editText.text?.length ?: 0)
                    }
                    isFinish = (fragment.activity as? BaseActivity)?.hideKeyboard(textView) ?: false
                }
                isFinish
            }
            else -> false
        }
    }
}
