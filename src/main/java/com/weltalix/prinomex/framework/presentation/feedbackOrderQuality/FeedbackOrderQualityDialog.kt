/*
 * Shows a dialog that reports an order-quality score, passed in through the constructor, as a
 * current level, a next level and a point total, and tells the user what is still needed to reach
 * the next level. onCreateView inflates the binding, and onViewCreated drives everything else. It
 * fills both quality indicators. Then, if the score is above 80, it switches to the top-level
 * message. Otherwise it starts five background lookups on the injected presenter, and each result
 * is formatted and written back to its text view on the main thread. The point total is set in
 * both cases. All view access goes through binding, which is valid only between onCreateView and
 * onDestroyView.
 */
package com.weltalix.prinomex.framework.presentation.feedbackOrderQuality

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.weltalix.prinomex.R
import com.weltalix.prinomex.databinding.FeedbackOrderQualityLayoutBinding
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.LoggerUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

/**
 * valueOrderQuality is the score every branch below is chosen on; all thresholds compare it
 * strictly, so a score of exactly 80 counts as the lower band.
 */
class FeedbackOrderQualityDialog constructor(
    private val valueOrderQuality : Double): DialogFragment(){


    /**
     * Holds the inflated views from onCreateView until onDestroyView sets it back to null; binding
     * unwraps it with !!, so any read outside that window throws a NullPointerException.
     */
    private var _binding: FeedbackOrderQualityLayoutBinding? = null
    private val binding get() = _binding!!

    /**
     * inject() resolves the presenter lazily from the global Koin container, so the lookup happens
     * the first time one of the calculateNext calls reads it.
     */
    private val feedbackOrderQualityDialogPresenter : FeedbackOrderQualityDialogPresenter
        by KoinJavaComponent.getKoin().inject()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //Hide the title bar
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // attachToRoot is false because the fragment adds the returned root to the dialog itself.
        _binding = FeedbackOrderQualityLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title is cleared once the dialog exists, on top of the no-title window feature
        // requested in onCreateView.
        dialog?.apply {
            //Set title to null
            setTitle(null)
        }

        // The indicators and their labels are filled before the branch below, so they show for
        // every score.
        setOrderQuality(valueOrderQuality)
        LoggerUtil.printlnInDebug("---feedback dialog valueOrderQuality =$valueOrderQuality")

        // Above 80 there is no higher level to aim for, so the target lines are hidden and the
        // top-level message is shown. Otherwise each of the five target lines is filled by its own
        // background call. Example: 85.0 takes the first branch and 80.0 the second.
        if(valueOrderQuality > 80){
            hideTextWhenIsGreatLevel()
            textWhenIsGreatLevel()
        }
        else{
            getTextNextExclusiveLevel(valueOrderQuality)
            getTextCalculateNextGroupLevel(valueOrderQuality)
            getTextCalculateNextSegmentLevel(valueOrderQuality)
            getTextCalculateNextInnovationLevel(valueOrderQuality)
            getTextCalculateNextTotalAmountValueLevel(valueOrderQuality)
        }

        // Runs after both branches, so the point total is always written.
        getTextCalculateTotalValueLevel(valueOrderQuality)

        binding.okBtn.setOnClickListener {
            dismiss()
        }
    }

    private fun setOrderQuality(valueOrderQuality: Double) {

        binding.orderQualityIndicatorViewFeedback.setOrderQualityBigger(valueOrderQuality)
        binding.textQualityOrder.text = getTextOrderQuality(valueOrderQuality)

        binding.orderQualityIndicatorNextViewFeedback.setOrderNextQualityBigger(valueOrderQuality)
        binding.textQualityOrderNext.text = getTextOrderNextQuality(valueOrderQuality)

    }

    /**
     * Maps the score to its current band by testing thresholds from the top down, and the first
     * match wins. Bounds are exclusive: 60.0 gets the normal text and 60.1 the good text. Any
     * score not above 20 lands in else.
     */
    private fun getTextOrderQuality(valueOrderQuality: Double): String{
        var textLevel = ""

        when{

            valueOrderQuality > 80 ->{                                                     ///  > 80 é excelente

                LoggerUtil.printlnInDebug("--getTextOrderQuality is -> Excelente = $valueOrderQuality ")
                textLevel = context?.getText(R.string.order_quality_text_great) as String
            }

            valueOrderQuality > 60 ->{                                                     ///  > 60 é otimo

                LoggerUtil.printlnInDebug("Order quality is -> otimo = $valueOrderQuality ")
                textLevel = context?.getText(R.string.order_quality_text_good) as String
            }

            valueOrderQuality > 40 ->{                                                     ///  > 40 é bom

                LoggerUtil.printlnInDebug("Order quality is -> bom =  $valueOrderQuality ")
                textLevel = context?.getText(R.string.order_quality_text_normal) as String
            }

            valueOrderQuality > 20 ->{                                                     ///  > 20 é regular

                LoggerUtil.printlnInDebug("Order quality is -> regular =  $valueOrderQuality")
                textLevel = context?.getText(R.string.order_quality_text_bad) as String

            }
            else ->{                                                                        ///  <= 20 é ruim
                LoggerUtil.printlnInDebug("Order quality is -> ruim = $valueOrderQuality")
                textLevel = context?.getText(R.string.order_quality_text_worse) as String

            }
        }

        return textLevel
    }

    /**
     * Returns the label one band above the current one, capped at the top band, so scores above 60
     * and above 80 both give the great text. Example: 45.0 is normal in getTextOrderQuality and
     * gets good here; 10.0 gets bad.
     */
    private fun getTextOrderNextQuality(valueOrderQuality: Double): String{
        var textLevel = ""

        when{

            valueOrderQuality > 80 ->{                                                     ///  > 80: próximo é excelente

                LoggerUtil.printlnInDebug("--getTextOrderQuality is -> Next Excelente = $valueOrderQuality ")
                textLevel = context?.getText(R.string.order_quality_text_great) as String
            }

            valueOrderQuality > 60 ->{                                                     ///  > 60: próximo é excelente

                LoggerUtil.printlnInDebug("Order quality is -> Next Excelente = $valueOrderQuality ")
                textLevel = context?.getText(R.string.order_quality_text_great) as String
            }

            valueOrderQuality > 40 ->{                                                     ///  > 40: próximo é otimo

                LoggerUtil.printlnInDebug("Order quality is -> Next otimo =  $valueOrderQuality ")
                textLevel = context?.getText(R.string.order_quality_text_good) as String
            }

            valueOrderQuality > 20 ->{                                                     ///  > 20: próximo é bom

                LoggerUtil.printlnInDebug("Order quality is -> Next bom =  $valueOrderQuality")
                textLevel = context?.getText(R.string.order_quality_text_normal) as String

            }
            else ->{                                                                        ///  <= 20: próximo é regular
                LoggerUtil.printlnInDebug("Order quality is -> Next regular = $valueOrderQuality")
                textLevel = context?.getText(R.string.order_quality_text_bad) as String

            }
        }

        return textLevel
    }

    /**
     * The hiding runs as a coroutine on the main dispatcher, so the views change after
     * onViewCreated returns rather than inline. Uncaught exceptions go to
     * CoroutineExceptionHandlers.dumpsterExceptionHandler.
     */
    private fun hideTextWhenIsGreatLevel(){
        CoroutineScope(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler).launch {
            binding.titleOrderQualityTarget.visibility = View.GONE
            binding.textExclusiveOrderQuality.visibility = View.GONE
            binding.textGroupOrderQuality.visibility = View.GONE
            binding.textSegmentsOrderQuality.visibility = View.GONE
            binding.textInnovationOrderQuality.visibility = View.GONE
            binding.textTotalAmountOrderQuality.visibility = View.GONE
            // The next-level indicator is hidden as well, since above 80 its label would match the
            // current one.
            binding.orderQualityIndicatorContainerNext.visibility = View.GONE
        }

    }

    /**
     * Called only from the above-80 branch. It makes the great-level title visible and fills it
     * from a string resource.
     */
    private fun textWhenIsGreatLevel(){

        binding.titleOrderQualityGreat.visibility = View.VISIBLE
        binding.titleOrderQualityGreat.text = context?.getText(R.string.feedback_order_quality_text_great)
    }


    /**
     * Fetches the exclusive target on an IO thread, truncates it with toInt and formats it there,
     * then switches to Main before touching the view. Truncation affects the check below: a result
     * of 0.7 becomes 0, so the line is hidden instead of showing a value.
     */
    private fun getTextNextExclusiveLevel(valueOrderQuality : Double){

            CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler).launch {
                val getExclusive = feedbackOrderQualityDialogPresenter
                    .calculateNextExclusiveLevel(valueOrderQuality).toInt()
                val textExclusive = setTextExclusive(getExclusive)

                withContext(Dispatchers.Main){
                    LoggerUtil.printlnInDebug("---feedback dialog getTextExclussive value=$getExclusive")

                        if(getExclusive <= 0){
                            binding.textExclusiveOrderQuality.visibility = View.GONE
                        }
                        else{
                            binding.textExclusiveOrderQuality.text = textExclusive
                        }
                }

            }


    }

    /**
     * Follows the same IO-then-Main flow as the exclusive lookup, but the presenter result is
     * passed to setTextGroup as an Int without conversion.
     */
    private fun getTextCalculateNextGroupLevel(valueOrderQuality : Double){
            CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler).launch {
                val getGroup = feedbackOrderQualityDialogPresenter
                    .calculateNextGroupLevel(valueOrderQuality)
                val textGroup = setTextGroup(getGroup)


                withContext(Dispatchers.Main){
                    LoggerUtil.printlnInDebug("---feedback dialog getGroup value=$getGroup")
                    if(getGroup <= 0){
                        binding.textGroupOrderQuality.visibility = View.GONE
                    }
                    binding.textGroupOrderQuality.text = textGroup

                }

            }

    }

    /**
     * Segment target in the same IO-then-Main flow: zero or less hides the line, and any positive
     * value is formatted into it.
     */
    private fun getTextCalculateNextSegmentLevel(valueOrderQuality : Double){
        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler).launch {
            val getSegment = feedbackOrderQualityDialogPresenter
                .calculateNextSegmentLevel(valueOrderQuality)
            val textSegment = setTextSegment(getSegment)


            withContext(Dispatchers.Main){
                LoggerUtil.printlnInDebug("---feedback dialog getSegment value=$getSegment")
                if(getSegment <= 0){
                    binding.textSegmentsOrderQuality.visibility = View.GONE
                }
               else{
                    binding.textSegmentsOrderQuality.text = textSegment
                }
            }

        }
    }

    /**
     * Converted with toInt like the exclusive target, so any result between 0 and 1 truncates to 0
     * and hides the line.
     */
    private fun getTextCalculateNextInnovationLevel(valueOrderQuality : Double){

        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler).launch {
            val getInnovation = feedbackOrderQualityDialogPresenter
                .calculateNextInnovationLevel(valueOrderQuality).toInt()
            val textInnovation = setTextInnovation(getInnovation)


            withContext(Dispatchers.Main){
                LoggerUtil.printlnInDebug("---feedback dialog getInnovation value=$getInnovation")
                if(getInnovation <= 0){
                    binding.textInnovationOrderQuality.visibility = View.GONE
                }
                else{
                    binding.textInnovationOrderQuality.text = textInnovation
                }

            }

        }

    }

    /**
     * The amount stays a Double all the way to the format call, so the hide check tests the raw
     * value: 0.5 is shown, while 0.0 or a negative amount hides the line. The log line here runs
     * on the IO thread, before the switch to Main.
     */
    private fun getTextCalculateNextTotalAmountValueLevel(valueOrderQuality : Double){

        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler).launch {
            val getTotalAmount = feedbackOrderQualityDialogPresenter
                .calculateNextTotalAmountValueLevel(valueOrderQuality)
            val textTotalAmount = setTextTotalAmountValue(getTotalAmount)

            LoggerUtil.printlnInDebug("---feedback dialog getTotalAmount value=$getTotalAmount")
            withContext(Dispatchers.Main){
                if(getTotalAmount <= 0){
                    binding.textTotalAmountOrderQuality.visibility = View.GONE
                }
                else{
                    binding.textTotalAmountOrderQuality.text = textTotalAmount
                }

            }

        }

    }

    /**
     * Runs on the main thread without a coroutine. Scores above 10 are truncated to their integer
     * part, and 10 or less shows 0. Example: 55.9 gives 55, 10.5 gives 10 and 10.0 gives 0.
     */
    private fun getTextCalculateTotalValueLevel(valueOrderQuality : Double){

        val getTotalValueLevel = if(valueOrderQuality > 10){
            valueOrderQuality.toInt()
        }
        else{
            0
        }

        val textTotal = setTextTotalValueLevel(getTotalValueLevel)

        LoggerUtil.printlnInDebug("---feedback dialog getTotalValueLevel value=$textTotal")
        binding.titleTotalPointsOrderQuality.text = textTotal
    }

    /**
     * Each setText helper formats one resource string with its value as the argument and returns
     * null when the fragment has no context. Int values are passed in as strings built by
     * interpolation.
     */
    private fun setTextExclusive(exclusive : Int): String?{
        return context?.getString(R.string.feedback_order_quality_text_exclusive, "$exclusive")
    }

    private fun setTextGroup(group : Int): String?{
        return context?.getString(R.string.feedback_order_quality_text_group, "$group")

    }

    private fun setTextSegment(segment : Int): String?{
        return context?.getString(R.string.feedback_order_quality_text_segment, "$segment")

    }

    private fun setTextInnovation(innovation : Int): String?{
        return context?.getString(R.string.feedback_order_quality_text_innovation, "$innovation")

    }

    /**
     * Unlike the other helpers, the amount is passed as a Double, so the resource's placeholder
     * receives a floating-point argument.
     */
    private fun setTextTotalAmountValue(totalAmount : Double): String?{
        return context?.getString(R.string.feedback_order_quality_text_amount, totalAmount)

    }

    private fun setTextTotalValueLevel(totalValueLevel : Int): String?{
        return context?.getString(R.string.feedback_total_points_quality_text, "$totalValueLevel")

    }

    /**
     * Clearing the binding lets the view hierarchy be released while the fragment instance lives
     * on; after this point, any read of binding throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
