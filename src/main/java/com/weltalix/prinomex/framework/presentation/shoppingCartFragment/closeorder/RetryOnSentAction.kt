/*
 * Runs the send-button block again in the fragment's lifecycle scope. Nothing is launched once the
 * fragment is gone.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import kotlinx.coroutines.launch

class RetryOnSentAction(private val block: OnSentButtonClickAsyncBlock) : () -> Unit {
    override fun invoke() {
        val scope = block.view.weakFragment.get()?.lifecycleScope
        scope?.launch(CoroutineExceptionHandlers.exceptionHandler, block = { block() })?.invokeOnCompletion {
            // The cause is non-null when the job failed or was cancelled; a normal finish leaves
            // the fields to the block.
            if (it != null) {
                // ocorreu algum erro
                // habilitar os input de novo
                block.view.enableFields()
            }
        }
    }
}
