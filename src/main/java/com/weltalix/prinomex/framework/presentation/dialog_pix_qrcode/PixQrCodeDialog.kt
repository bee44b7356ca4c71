/*
 * Shows a Pix payment as a QR code plus a copy-and-paste code, copies that code to the clipboard,
 * and counts down to the payment's expiration. A CountDownTimer updates the remaining time every
 * second and periodically asks the host, through checkStatusPix, for a fresh status. Each result
 * comes back through a callback that repaints the status and then either finishes the order or,
 * when expired, stops the timer and dismisses the dialog. The progress spinner's visibility
 * doubles as the marker that a status check is already pending.
 */
package com.weltalix.prinomex.framework.presentation.dialog_pix_qrcode

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.data.extensions.isCompleted
import com.weltalix.prinomex.data.extensions.isExpired
import com.weltalix.prinomex.data.extensions.isExpiredMilli
import com.weltalix.prinomex.data.extensions.milliseconds
import com.weltalix.prinomex.data.extensions.statusOrExpired
import com.weltalix.prinomex.databinding.DialogPixQrcodeBinding
import com.weltalix.prinomex.domain.model.PixData
import com.weltalix.prinomex.framework.extensions.isNotVisible
import com.weltalix.prinomex.framework.extensions.setTextColorCompatStatus
import com.weltalix.prinomex.framework.extensions.showView

/**
 * checkStatusPix gets the current data, this dialog and a callback that takes the refreshed
 * PixData or null; finishOrder gets this dialog once a refreshed status reports completion.
 */
class PixQrCodeDialog(
    private val pixData: PixData,
    private val checkStatusPix: (PixData, DialogFragment, (PixData?) -> Unit) -> Unit,
    private val finishOrder: (DialogFragment) -> Unit,
) : DialogFragment() {

    private val binding: DialogPixQrcodeBinding by lazy { DialogPixQrcodeBinding.inflate(layoutInflater) }
    private var countDownTimer: CountDownTimer? = null
    private var timerRunning: Boolean = false
    /**
     * Seeded from the payment's remaining milliseconds, then overwritten on every tick and
     * whenever the timer is restarted.
     */
    private var timeLeftInMillis: Long = pixData.milliseconds()
    /**
     * Tick counter that spaces out status checks; reset to 0 each time it reaches 5.
     */
    private var countService = 0

    override fun getTheme() = R.style.RoundedCornersDialog
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches cannot close the dialog, so it closes only through the
        // close button or the status flow.
        isCancelable = false
        // The code is copied as soon as the dialog opens, with a toast, not only when the copy
        // button is pressed.
        copyQrCode(pixData.copyAndPaste)
        val logo = generateQrCode(pixData.copyAndPaste)
        binding.qrCodeImage.setImageBitmap(logo)
        val rotateAnim = binding.progressPix
        // Starting hidden lets the first periodic check pass the isNotVisible guard in onTick.
        rotateAnim.showView(false)
        pixStatusTextColor(pixData)
        binding.valorPix.text =
            getString(R.string.qr_code_pix_valor, pixData.amountCharged)

        binding.copiaEColaBtn.setOnClickListener {
            copyQrCode(pixData.copyAndPaste)
        }

        binding.closeBtn.setOnClickListener {
            dismiss()
        }
        startTimer()
    }

    /**
     * Takes PixData as an argument rather than reading the field, so a status result from
     * checkStatusPix can be shown; when expired, the timer icon and remaining time are hidden.
     */
    fun pixStatusTextColor(pixData: PixData) {
        binding.statusPix.apply {
            text =
                getString(R.string.qr_code_pix_status, pixData.statusOrExpired())
            setTextColorCompatStatus(pixData.statusOrExpired())
        }
        binding.imgTimer.showView(!pixData.isExpired())
        binding.timePix.apply {
            showView(!pixData.isExpired())
            text = dateTimeInTimestamp(pixData.milliseconds())
        }
    }

    private fun startTimer() {
        // Counts down from timeLeftInMillis in 1000 ms steps.
        countDownTimer = object : CountDownTimer(timeLeftInMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                timeLeftInMillis = millisUntilFinished
                binding.timePix.text = dateTimeInTimestamp(timeLeftInMillis)
                //Verifica status de 5 em 5 segundos
                if (countService == 5) {
                    // Trace: the counter goes from 0 to 5 over ticks 1–5, so the first check runs
                    // on tick 6, resets to 0 and is incremented to 1, and later checks follow
                    // every 5 ticks.
                    countService = 0
                    // A visible spinner means a request is still pending, so no second request is
                    // sent until its callback hides the spinner again.
                    if (binding.progressPix.isNotVisible()) {
                        binding.progressPix.showView(true)
                        checkStatusPixMethod()
                    }
                }
                countService += 1
            }

            override fun onFinish() {
                timerRunning = false
                // When the timer ends, an expired payment gets one last status request; otherwise
                // the remaining time is recomputed from the expiration time and the countdown
                // restarts.
                if (pixData.isExpiredMilli()) {
                    pixStatusTextColor(pixData)
                    checkStatusPixMethod()
                } else {
                    timeLeftInMillis = DateUtils.dateTimeInSubtract(pixData.dateExpirationTime)
                    startTimer()
                }
            }
        }.start()
        timerRunning = true
    }


    private fun checkStatusPixMethod() {
        // The spinner is hidden for every result; a null result changes nothing else on screen.
        checkStatusPix(pixData, this) { pixDataResult ->
            binding.progressPix.showView(false)
            pixDataResult?.let {
                pixStatusTextColor(it)
                if (it.isCompleted()) {
                    finishOrder(this)
                }

                // On expiry the timer is cancelled, the clipboard content is replaced with a fixed
                // text, and the dialog is dismissed.
                if (it.isExpired()) {
                    countDownTimer?.cancel()
                    copyQrCode("Pix Expirado")
                    dismiss()
                }
            }
        }
    }

    private fun stopTimer() {
        countDownTimer?.cancel()
        timerRunning = false
    }

    override fun onDestroy() {
        // Calls the host once more with a no-op callback, so whatever it returns is ignored; the
        // timer is then cancelled so no later tick or finish runs.
        checkStatusPix(pixData, this) { _ -> }
        stopTimer()
        super.onDestroy()
    }

    private fun copyQrCode(data: String) {
        // requireContext throws if the fragment is no longer attached to a context.
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("pix", data)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(requireContext(), "QrCode Copiado", Toast.LENGTH_SHORT).show()
    }

    private fun generateQrCode(data: String): Bitmap {
        val hints = HashMap<EncodeHintType, Any?>()
        hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
        // Level H is the highest QR error-correction level and lets the code stay readable with
        // roughly 30% of it damaged.
        hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
        val qrCodeWriter = QRCodeWriter()
        val bitMatrix = qrCodeWriter.encode(data, BarcodeFormat.QR_CODE, 512, 512, hints)
        val width = bitMatrix.width
        val height = bitMatrix.height
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            // Pixels are stored row by row, for example (x=3, y=2) in a 512-wide matrix lands at
            // index 2*512+3 = 1027.
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    /**
     * Exactly 3,600,000 ms is not greater than the threshold, so it takes the unprefixed branch.
     */
    private fun dateTimeInTimestamp(timeLeftInMillis: Long): String {
        // Over one hour: prefix the hour, since the formatted time only shows minutes and seconds
        return if (timeLeftInMillis > 3_600_000L) {
            "1:${DateUtils.dateTimeInTimestamp(timeLeftInMillis)}"
        } else {
            DateUtils.dateTimeInTimestamp(timeLeftInMillis)
        }
    }
}
