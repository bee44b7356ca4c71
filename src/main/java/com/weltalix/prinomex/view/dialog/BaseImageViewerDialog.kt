/*
 * Displays a dialog that pages through the images named in a comma-separated URL string, under a
 * description text. show() splits that string and hands the list to initImageViewDialog. That
 * method starts one image load per URL, wires the indicator, arrow and close buttons, and only
 * then calls super.show(). Each load callback bumps a counter shared by every callback. It then
 * posts work on the fragment's lifecycleScope with the main dispatcher, which adds drawables to
 * the pager adapter as loads finish and hides the progress bar.
 */
package com.weltalix.prinomex.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.button.MaterialButton
import com.weltalix.prinomex.R
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.DispatcherCompensation
import com.weltalix.prinomex.utils.ImageUtils
import com.weltalix.prinomex.utils.event.ObservableUtils
import com.weltalix.prinomex.view.adapter.ZoomagePagerAdapter
import com.weltalix.prinomex.view.fragment.BaseFragment
import com.ogaclejapan.smarttablayout.SmartTabLayout
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

open class BaseImageViewerDialog(
    private val baseFragment: BaseFragment,
    private val description: String,
    private val urlImage: String
) : AppCompatDialog(baseFragment.context) {


    /**
     * Inflated at construction, before onCreate, so initImageViewDialog can look up views before
     * the dialog is first shown.
     */
    protected val dialog: View = View.inflate(context, R.layout.dialog_image_products, null)
    private val imageUtils: ImageUtils by baseFragment.inject()

    /**
     * Runs during the first super.show() call, after the views and listeners are already set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ObservableUtils.notifyInitLoadMenuActivity()
        super.onCreate(savedInstanceState)
        setContentView(dialog)
        setCanceledOnTouchOutside(false)
        setTitle(null)
        val window = window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun show() {
        // All spaces are removed, then trailing empty entries are dropped, e.g. "a.jpg, b.jpg,"
        // becomes "a.jpg,b.jpg,", which splits to ["a.jpg","b.jpg",""] and ends as two URLs.
        val listUrls = urlImage.replace(" ", "").split(",".toRegex()).dropLastWhile { it.isEmpty() }
        // Only reached when nothing but commas remains, e.g. "" splits to [""] and the drop leaves
        // an empty list.
        if (listUrls.isEmpty()) {
            throw RuntimeException("Url image is empty!")
        }
        initImageViewDialog(listUrls)
    }


    protected fun initImageViewDialog(imageList: List<String>) {
        dialog.findViewById<AppCompatTextView>(R.id.image_view_description).text = description
        val adapter = ZoomagePagerAdapter(context)
        dialog.findViewById<ViewPager>(R.id.view_pager).adapter = adapter

        // Counts finished loads, successful or failed. The failure branch compares it with
        // imageList.size to know when every load has finished.
        var currentPositionImageList = 0

        imageList.forEach { entry ->

            val target: CustomTarget<Drawable> = object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {

                        currentPositionImageList++
                    baseFragment.lifecycleScope.launch(
                        DispatcherCompensation.mainDispatcher + CoroutineExceptionHandlers.exceptionHandler
                    ){
                        adapter.addItem(resource)
                        findViewById<ProgressBar>(R.id.dialog_detail_image_progressbar)?.visibility = View.GONE
                        // The indicator and arrows stay hidden while one page exists and appear
                        // when the second drawable is added.
                        if (adapter.count > 1) {
                            dialog.findViewById<SmartTabLayout>(R.id.indicator).visibility = View.VISIBLE
                            dialog.findViewById<AppCompatImageButton>(R.id.left_nav).visibility = View.VISIBLE
                            dialog.findViewById<AppCompatImageButton>(R.id.right_nav).visibility = View.VISIBLE
                        }
                    }
                }
                override fun onLoadCleared(placeholder: Drawable?) {}
                // With three URLs that all fail, only the third failure sees a counter of 3 with
                // an empty adapter, so one error drawable is shown. If any load succeeded,
                // failures add nothing.
                override fun onLoadFailed(errorDrawable: Drawable?) {

                        currentPositionImageList++
                    baseFragment.lifecycleScope.launch(
                        DispatcherCompensation.mainDispatcher + CoroutineExceptionHandlers.exceptionHandler
                    ){
                        // Only show the error image once every load has finished without any success
                        if (adapter.count == 0 && currentPositionImageList >= imageList.size) {
                            errorDrawable?.let { adapter.addItem(it) }
                            findViewById<ProgressBar>(R.id.dialog_detail_image_progressbar)?.visibility = View.GONE
                        }
                    }
                }
            }

            // Loads run asynchronously, so pages may be added after this method has already
            // returned and shown the dialog.
            imageUtils.loadImageAsDrawable(target, context, entry)
        }

        dialog.findViewById<SmartTabLayout>(R.id.indicator).setViewPager(dialog.findViewById(R.id.view_pager))

        dialog.findViewById<AppCompatImageButton>(R.id.left_nav).setOnClickListener {
            var prevPage =
                dialog.findViewById<ViewPager>(R.id.view_pager).currentItem
            // On the first page the click keeps the pager at page 0.
            if (prevPage > 0) {
                dialog.findViewById<ViewPager>(R.id.view_pager).setCurrentItem(
                    --prevPage
                )
            } else if (prevPage == 0) {
                dialog.findViewById<ViewPager>(R.id.view_pager).setCurrentItem(
                    prevPage
                )
            }
        }

        dialog.findViewById<AppCompatImageButton>(R.id.right_nav).setOnClickListener {
            // ViewPager clamps an index past the last page to the last page, so clicking on the
            // final page leaves it in place.
            val nextPage =
                dialog.findViewById<ViewPager>(R.id.view_pager).currentItem + 1
            dialog.findViewById<ViewPager>(R.id.view_pager).setCurrentItem(nextPage)
        }

        dialog.findViewById<MaterialButton>(R.id.close).setOnClickListener { dismiss() }
        // Shows the window, which triggers onCreate on first display. The finish notification is
        // sent only after that.
        super.show()
        ObservableUtils.notifyFinishLoadMenuActivity()
    }
}
