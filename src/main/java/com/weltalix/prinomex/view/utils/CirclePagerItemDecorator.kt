package com.weltalix.prinomex.view.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R

/**
 * Draws one dot per adapter item below the list and highlights the page being viewed, following
 * the swipe.
 */
class CirclePagerItemDecorator(context: Context) : RecyclerView.ItemDecoration() {

    private val colorActive = TypedValue().also { context.theme.resolveAttribute(R.attr.colorAccent, it, true) }.data
    private val colorUnactive = ContextCompat.getColor(context, android.R.color.darker_gray)

    /**
     * In case of no host activity, display resources could be accessed from the system Resources.
     */
    private val dp = Resources.getSystem().displayMetrics.density
    private val indicatorHeight = (dp * 16).toInt()
    private val itemWidth = (dp * 16).toInt()
    private val itemPadding = (dp * 4)
    private val interpolator: AccelerateDecelerateInterpolator = AccelerateDecelerateInterpolator()
    private val paint: Paint = Paint()

    init {
        paint.apply {
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val itemCount: Int = parent.adapter?.itemCount ?: 0
        // center horizontally, calculate width and subtract half from center
        val totalLength: Float = (itemWidth).toFloat() * itemCount
        // Gaps sit only between dots: 3 items give 3 * 16dp + 2 * 4dp = 56dp, and 0 items give no
        // negative gap.
        val paddingBetweenItems: Float = Math.max(0, itemCount - 1).toFloat() * itemPadding
        val indicatorTotalWidth: Float = totalLength + paddingBetweenItems
        val indicatorStartX = (parent.width - indicatorTotalWidth) / 2f

        // center vertically in the allotted space
        val indicatorPosY = (parent.height - indicatorHeight / 2f)
        drawInactiveIndicators(c, indicatorStartX, indicatorPosY, itemCount)

        // find active page (which should be highlighted)
        val layoutManager = parent.layoutManager as LinearLayoutManager
        val activePosition = layoutManager.findFirstVisibleItemPosition()
        if (activePosition == RecyclerView.NO_POSITION) {
            return
        }

        // find offset of active page (if the user is scrolling)
        val activeChild = layoutManager.findViewByPosition(activePosition)
        val left = activeChild?.left ?: 0
        val width = activeChild?.width ?: 0
        // The first visible child's share of its width scrolled off the left edge, eased; with
        // left -50 and width 200 the input is 0.25. A missing child gives 0 / 0.
        val progress = interpolator.getInterpolation((left * -1).toFloat() / width.toFloat())
        drawHighlights(c, indicatorStartX, indicatorPosY, activePosition, progress, itemCount)
    }

    private fun drawInactiveIndicators(c: Canvas, indicatorStartX: Float, indicatorPosY: Float, itemCount: Int) {
        paint.color = colorUnactive

        // width of item indicator including padding
        val itemWidthAndItemPadding: Float = (itemWidth + itemPadding).toFloat()
        var start = indicatorStartX
        for (i in 0 until itemCount) {
            // draw the indicator for every item
            val rect = RectF()
            // Each oval is itemPadding tall, centered on indicatorPosY.
            rect.set(start, indicatorPosY - itemPadding / 2f, start + itemWidthAndItemPadding, indicatorPosY + itemPadding / 2f)
            c.drawOval(rect, paint)
            start += itemWidthAndItemPadding
        }
    }

    private fun drawHighlights(
        c: Canvas,
        indicatorStartX: Float,
        indicatorPosY: Float,
        highlightPosition: Int,
        progress: Float,
        itemCount: Int
    ) {
        paint.color = colorActive
        val itemWidthAndPadding = (itemWidth + itemPadding).toFloat()

        // draw the first line static if the user is not currently scrolling
        val rect = RectF()
        // At rest the bar covers only the active dot.
        if (progress == 0f) {
            val highlightStart: Float = indicatorStartX + itemWidthAndPadding * highlightPosition
            rect.set(
                highlightStart,
                indicatorPosY - itemPadding / 2f,
                highlightStart + itemWidth,
                indicatorPosY + itemPadding / 2f
            )
            c.drawOval(rect, paint)
        } else {
            // draw BOTH the line the user is swiping to and the line the user is swiping away
            // from
            val highlightStart: Float = indicatorStartX + itemWidthAndPadding * highlightPosition
            // While swiping the active bar shrinks from its left by the progress share and the
            // next dot grows by the same length.
            val partialLength: Float = itemWidth * progress
            rect.set(
                highlightStart + partialLength,
                indicatorPosY - itemPadding / 2f,
                highlightStart + itemWidth,
                indicatorPosY + itemPadding / 2f
            )
            c.drawOval(rect, paint)
            // The last page has no next dot to grow into.
            if (highlightPosition < itemCount - 1) {
                // this is not the last dot
                val nextHighlightStart: Float = highlightStart + itemWidthAndPadding
                rect.set(
                    nextHighlightStart,
                    indicatorPosY - itemPadding / 2f,
                    nextHighlightStart + partialLength,
                    indicatorPosY + itemPadding / 2f
                )
                c.drawOval(rect, paint)
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Reserves indicatorHeight below every item so the dots don't cover content.
        outRect.bottom = indicatorHeight
    }
}
