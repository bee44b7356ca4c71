/*
 * Shows a dialog that cannot be cancelled and suggests the other subsidiary, with yes and no
 * buttons that run the caller's callbacks and then dismiss it. The caller passes the current
 * subsidiary id to show. show first displays the dialog, which runs onCreate and inflates the
 * binding, then wires the buttons and fills in the background, title and image. Each displayed
 * value comes from the injected ShareAppSuggestionPresenter, keyed by that same id.
 */
package com.weltalix.prinomex.framework.presentation.shareLinkAppDialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import com.weltalix.prinomex.databinding.DialogShareAppSuggestionBinding
import com.weltalix.prinomex.framework.extensions.safeRequestFeature
import com.weltalix.prinomex.utils.LoggerUtil
import org.koin.java.KoinJavaComponent

class ShareAppSuggestionDialog(context: Context) : AppCompatDialog(context) {

    /**
     * Resolved lazily from the global Koin container on first use, so a missing definition fails
     * only when setData first runs.
     */
    private val presenter: ShareAppSuggestionPresenter by KoinJavaComponent.getKoin().inject()

    /**
     * Assigned only in onCreate; reading it earlier throws, which is why show calls show() before
     * touching the buttons.
     */
    private lateinit var binding : DialogShareAppSuggestionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Requested before super.onCreate and setContentView, since window features cannot be
        // requested once content has been added.
        safeRequestFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        binding = DialogShareAppSuggestionBinding.inflate(layoutInflater)
        val dialogSuggestionView = binding.root

        // With both flags off, back presses and outside taps do nothing, so the dialog closes only
        // through the two buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Null resolves to the inherited CharSequence overload, not to the private String setTitle
        // below.
        setTitle(null)
        // Clears the default window background so only the inflated layout is drawn.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(dialogSuggestionView)
    }

    fun show(currentSubsidiaryId: String, yesClick: () -> Unit, noClick: () -> Unit) {
        // Must run first: it triggers onCreate, which creates binding.
        show()
        binding.btDialogYes.setOnClickListener {
            LoggerUtil.printlnInDebug("ShareApp -- yess")
            yesClick.invoke()
            dismiss()
        }

        binding.btDialogNot.setOnClickListener {
            LoggerUtil.printlnInDebug("ShareApp -- noo")
            noClick.invoke()
            dismiss()
        }

        setData(currentSubsidiaryId)
    }

    /**
     * Public, but only valid after the dialog has been created; the three setters are independent,
     * so their order does not matter.
     */
    fun setData(currentSubsidiaryId: String) {
        setBackground(currentSubsidiaryId)
        setTitle(currentSubsidiaryId)
        setImage(currentSubsidiaryId)
    }

    private fun setTitle(currentSubsidiaryId: String) {
        val titleState = presenter.getTitleTextState(currentSubsidiaryId)
        binding.textDialogSuggestion.text = context.getString(titleState.titleResString, titleState.subsidiaryName)
    }

    private fun setImage(currentSubsidiaryId: String) {
        val drawableSubsidiaryImage = presenter.getDrawableSubsidiaryImage(currentSubsidiaryId)

        binding.companyImageDialogSuggestion.setImageDrawable(ContextCompat.getDrawable(context, drawableSubsidiaryImage));
    }

    private fun setBackground(currentSubsidiaryId: String) {
        val background = presenter.getBackground(currentSubsidiaryId)
        binding.dialogShareContainer.setBackgroundColor(ContextCompat.getColor(context, background))
    }
}
