/*
 * Draws a row of round page indicators along the bottom of a RecyclerView laid out by a
 * LinearLayoutManager, and reserves room below each item for them. onDrawOver centres the row and
 * paints every dot gray through drawInactiveIndicators. It then reads how far the first visible
 * item has scrolled off to the left and turns that into an eased progress value. drawHighlights
 * paints the accent dot, splitting it between the current and the next dot while a swipe is under
 * way. A single Paint is shared by both passes, and each pass sets its colour before drawing.
 */
package com.weltalix.prinomex.framework.presentation.commons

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

class CirclePagerItemDecorator(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Converts dp to pixels with the system display density rather than the given context's. At
     * density 2.0, indicatorHeight and indicatorItemLength are 32 px.
     */
    private val dp = Resources.getSystem().displayMetrics.density
    private val indicatorHeight = (16 * dp).toInt()

    private val indicatorItemLength = (16 * dp).toInt()

    /**
     * This value is a Float while the length is an Int, so every itemWidth built from the two is a
     * Float.
     */
    private val indicatorItemPadding = 4 * dp
    private val interpolator = AccelerateDecelerateInterpolator()
    /**
     * Accent color resolved from the context theme.
     */
    private val colorActive = TypedValue().also {
        // The colour is read from TypedValue.data, which matches the attribute when it resolves to
        // a plain colour value.
        context.theme.resolveAttribute(R.attr.colorAccent, it, true)
    }.data
    private val colorUnactive = ContextCompat.getColor(context, android.R.color.darker_gray)
    private val paint = Paint().apply {
        strokeCap = Paint.Cap.ROUND
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        // With no adapter the count is 0, so no gray dots are drawn, but the active-position
        // lookup below still runs.
        val itemCount = parent.adapter?.itemCount ?: 0

        // Center the indicators horizontally
        val totalLength = indicatorItemLength * itemCount
        // Example at density 2 with 3 items: 96 px of dots plus 2 × 8 px of gaps gives 112 px, so
        // the row starts at (width − 112) / 2.
        val paddingBetweenItems = Math.max(0, itemCount - 1) * indicatorItemPadding
        val indicatorTotalWidth = totalLength + paddingBetweenItems
        val indicatorStartX = (parent.width - indicatorTotalWidth) / 2f

        // Centres the dots vertically inside the bottom indicatorHeight pixels of the
        // RecyclerView.
        val indicatorPosY = parent.height - indicatorHeight / 2f

        drawInactiveIndicators(c, indicatorStartX, indicatorPosY, itemCount)

        // Requires a LinearLayoutManager; any other layout manager, or none, makes this cast
        // throw.
        val layoutManager = parent.layoutManager as LinearLayoutManager
        val activePosition = layoutManager.findFirstVisibleItemPosition()

        // When no item is visible, only the gray dots stay drawn.
        if (activePosition == RecyclerView.NO_POSITION) {
            return
        }

        val activeChild = layoutManager.findViewByPosition(activePosition)
        val left = activeChild?.left ?: 0
        val width = activeChild?.width ?: 0

        // The raw value is the fraction of the first visible child that has scrolled off to the
        // left. For example, left = −270 with width 1080 gives 0.25, which the
        // AccelerateDecelerateInterpolator then eases.
        val progress = interpolator.getInterpolation(left * -1 / width.toFloat())

        drawHighlights(c, indicatorStartX, indicatorPosY, activePosition, progress, itemCount)
    }

    private fun drawInactiveIndicators(
        c: Canvas,
        indicatorStartX: Float,
        indicatorPosY: Float,
        itemCount: Int
    ) {
        // Sets the shared paint to gray before the inactive pass.
        paint.color = colorUnactive

        // Width of item indicator including padding.
        val itemWidth = indicatorItemLength + indicatorItemPadding

        var start = indicatorStartX
        // Each oval is itemWidth wide but only indicatorItemLength tall. Each next one starts
        // where the previous box ends, so the gray dots sit side by side.
        for (i in 0 until itemCount) {
            // The oval spans the item length vertically, centred on indicatorPosY.
            c.drawOval(
                RectF(
                    start,
                    indicatorPosY - indicatorItemLength / 2f,
                    start + itemWidth,
                    indicatorPosY + indicatorItemLength / 2f
                ),
                paint
            )
            start += itemWidth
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
        // Sets the shared paint to the accent colour for the highlight pass.
        paint.color = colorActive

        // Width of item indicator including padding.
        val itemWidth = indicatorItemLength + indicatorItemPadding

        // A progress of exactly zero means the first visible page is fully settled.
        if (progress == 0f) {
            // No swipe, draw a normal indicator.
            val highlightStart = indicatorStartX + itemWidth * highlightPosition
            c.drawOval(
                RectF(
                    highlightStart,
                    indicatorPosY - indicatorItemLength / 2f,
                    highlightStart + indicatorItemLength,
                    indicatorPosY + indicatorItemLength / 2f
                ),
                paint
            )
        } else {
            var highlightStart = indicatorStartX + itemWidth * highlightPosition
            // Calculate partial highlight
            val partialLength = indicatorItemLength * progress

            // Draw the cut off highlight
            c.drawOval(
                RectF(
                    highlightStart + partialLength,
                    indicatorPosY - indicatorItemLength / 2f,
                    highlightStart + indicatorItemLength,
                    indicatorPosY + indicatorItemLength / 2f
                ),
                paint
            )

            // Draw the next highlight unless we are on the last item
            if (highlightPosition < itemCount - 1) {
                // Moves one itemWidth to the right so the growing part of the highlight lands on
                // the next dot.
                highlightStart += itemWidth
                c.drawOval(
                    RectF(
                        highlightStart,
                        indicatorPosY - indicatorItemLength / 2f,
                        highlightStart + partialLength,
                        indicatorPosY + indicatorItemLength / 2f
                    ),
                    paint
                )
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

        // Every item gets a bottom offset of indicatorHeight, which keeps item content clear of
        // the indicator strip.
        outRect.bottom = indicatorHeight
    }

}
