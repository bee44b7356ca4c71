/*
 * Shows a dialog that pages through images given as one comma-separated URL string, with a
 * description, a page indicator and left and right buttons. show parses the string and passes the
 * list to initImageViewDialog, which binds an empty pager adapter, starts one Glide load per URL
 * through the injected ImageUtils, and adds each drawable to the adapter when it arrives. A shared
 * counter of finished loads, whether they succeeded or failed, decides when the error image may be
 * used. ObservableUtils is notified in onCreate, which runs inside super.show, and again right
 * after it.
 */
package com.weltalix.prinomex.framework.presentation.baseImageViewerDialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.button.MaterialButton
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.event.ObservableUtils
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers.dumpsterExceptionHandler
import com.weltalix.prinomex.framework.ImageUtils
import com.weltalix.prinomex.framework.presentation.adapter.ZoomagePagerAdapter
import com.ogaclejapan.smarttablayout.SmartTabLayout

import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch

import org.koin.core.KoinComponent
import org.koin.core.inject

open class BaseImageViewerDialog(
    context: Context,
    internal val lifecycleScope: LifecycleCoroutineScope,
    private val description: String,
    private val urlImage: String
) : AppCompatDialog(context), KoinComponent {

    /**
     * Inflated at construction so that initImageViewDialog and subclasses can find child views
     * before onCreate sets this view as the content.
     */
    protected val dialog = View.inflate(context, R.layout.dialog_image_products, null)

    private val imageUtils by inject<ImageUtils>()

    override fun onCreate(savedInstanceState: Bundle?) {
        ObservableUtils.notifyInitLoadMenuActivity()
        super.onCreate(savedInstanceState)
        setContentView(dialog)
        setCanceledOnTouchOutside(false)
        setTitle(null)
        // Color 0 is fully transparent, so only the layout's own background is visible.
        window?.setBackgroundDrawable(ColorDrawable(0))


    }

    override fun show() {
        // Spaces are removed before splitting, and a trailing empty piece is dropped. For example,
        // "a.jpg, b.jpg," becomes "a.jpg,b.jpg," and then two URLs, while "" leaves nothing and
        // fails the check below.
        val urlImageList = urlImage.replace(" ", "").split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // This throws before anything is bound or shown.
        if (urlImageList.isEmpty()) throw RuntimeException("Url image is empty!")
        val imageList = mutableListOf<String>()
        imageList.addAll(urlImageList)
        initImageViewDialog(imageList)
    }


    protected fun initImageViewDialog(imageList : List<String>){

        val imageViewDescriptionTextView=dialog.findViewById<AppCompatTextView>(R.id.image_view_description)
        imageViewDescriptionTextView.text = description
        val context = context
        val adapter= ZoomagePagerAdapter(context)
        dialog.findViewById<ViewPager>(R.id.view_pager).adapter=adapter
        // Each callback increments this counter once. Glide delivers the callbacks on the main
        // thread, so the updates do not race.
        var currentPositionImageList = 0
        for (i in 0 until imageList.size) {
            lifecycleScope.launch(Main + dumpsterExceptionHandler) {

                val customTarget = object : CustomTarget<Drawable>() {

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // The failure is counted before the check is posted. With three URLs that
                        // all fail, the third failure raises the count to 3 and the adapter is
                        // still empty, so the error drawable is added then. If any image loaded
                        // earlier, nothing is added.
                        currentPositionImageList++
                        lifecycleScope.launch(Main + dumpsterExceptionHandler) {
                            // Error image only once every load has finished and none succeeded
                            if (0 == adapter.count && currentPositionImageList >= imageList.size) {
                                if(errorDrawable != null)
                                     adapter.addItem(errorDrawable)
                                // The dialog's own findViewById returns null until the content
                                // view is set, hence the safe call.
                                findViewById<ProgressBar>(R.id.dialog_detail_image_progressbar)?.visibility = View.GONE
                            }
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}

                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        currentPositionImageList++
                         lifecycleScope.launch(Main + dumpsterExceptionHandler) {

                             // Pages appear in the order the loads finish, not in list order.
                             adapter.addItem(resource)
                             findViewById<ProgressBar>(R.id.dialog_detail_image_progressbar)?.visibility = View.GONE
                             // The navigation controls appear only once a second image exists.
                             // Nothing here hides them again.
                             if (adapter.count > 1) {
                                dialog.findViewById<SmartTabLayout>(R.id.indicator).visibility =
                                    View.VISIBLE
                                 dialog.findViewById<AppCompatImageButton>(R.id.left_nav).visibility =
                                     View.VISIBLE
                                 dialog.findViewById<AppCompatImageButton>(R.id.right_nav).visibility =
                                     View.VISIBLE
                            }
                         }
                    }
                }

                // Each load starts from its own coroutine on Main, so all loads run at once.
                imageUtils.loadImageAsDrawable(customTarget, context, imageList[i])
            }
        }

        // The indicator is bound while the adapter is still empty. Pages added later reach it
        // through the pager.
        dialog.findViewById<SmartTabLayout>(R.id.indicator)
            .setViewPager(dialog.findViewById(R.id.view_pager))

        dialog.findViewById<AppCompatImageButton>(R.id.left_nav).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                var tab = dialog.findViewById<ViewPager>(R.id.view_pager).currentItem
                // On the first page the index stays at 0.
                if (tab > 0) {
                    tab--
                    dialog.findViewById<ViewPager>(R.id.view_pager).currentItem = tab
                } else if (tab == 0) {
                    dialog.findViewById<ViewPager>(R.id.view_pager).currentItem = tab
                }

            }
        });
        dialog.findViewById<AppCompatImageButton>(R.id.right_nav).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                var tab = dialog.findViewById<ViewPager>(R.id.view_pager).currentItem
                // ViewPager limits the index to existing pages, so pressing this on the last page
                // leaves the pager where it is.
                tab++
                dialog.findViewById<ViewPager>(R.id.view_pager).currentItem = tab
            }
        });
        dialog.findViewById<MaterialButton>(R.id.close).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                this@BaseImageViewerDialog.dismiss()
            }
        })
        // On the first show, this call runs onCreate, so the init notification comes before the
        // finish notification below.
        super.show()
        ObservableUtils.notifyFinishLoadMenuActivity()
    }
}
