/*
 * Shows the offers passed in the navigation arguments as two paged views kept in step: one pager
 * of offer images and one of offer descriptions, with a row of page indicators. Opening the view
 * hides the action bar and filter bar and sets full screen, and destroying the view restores them.
 * The images are loaded at once from each offer's medium URL. The descriptions are built by the
 * presenter on the IO dispatcher, added to the details adapter, and then shown on the UI thread.
 * The floating button opens the offer on the description pager's current page, through the same
 * details adapter.
 */
package com.weltalix.prinomex.framework.presentation.redirectOfferFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import androidx.core.view.get
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.extensions.filterBar
import com.weltalix.prinomex.framework.presentation.adapter.OfferDetailsPagerAdapter
import com.weltalix.prinomex.framework.presentation.adapter.OfferImageListAdapter
import com.weltalix.prinomex.framework.presentation.breadCrumbs.Crumb
import com.weltalix.prinomex.framework.presentation.internalMenuFragment.InternalMenuFragment
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import com.weltalix.prinomex.sealedClasses.Companies
import com.weltalix.prinomex.sealedClasses.InclusionTypeCode
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.extensions.safeRun
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class RedirectOfferFragment : InternalMenuFragment() {

    /**
     * Injected by Koin.
     */
    internal val presenter: RedirectOfferPresenter by inject()
    /**
     * Copied once from the navigation arguments on first use. requireArguments() throws when the
     * fragment has no arguments, while the inclusion code below has a fallback for that case.
     */
    private val offerList: ArrayList<Offer>
            by lazy { ArrayList(RedirectOfferFragmentArgs.fromBundle(requireArguments()).offerList.toList()) }
    /**
     * Falls back to InclusionTypeCode.Default.code when the fragment was created without
     * arguments.
     */
    private val inclusionTypeCodeArgsFragment: Int
            by lazy {
                if (arguments != null)
                    RedirectOfferFragmentArgs.fromBundle(requireArguments()).inclusionTypeCode
                else
                    InclusionTypeCode.Default.code
            }

    /**
     * Replaced in onViewCreated, so a recreated view gets a fresh image adapter.
     */
    private var offerImageListAdapter = OfferImageListAdapter()

    /**
     * Returns no view when container is null. It inflates with attachToRoot false because the
     * fragment manager attaches the view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        hideBars()
        setSystemUiVisibility()
        return container?.let {
            LayoutInflater.from(it.context).inflate(R.layout.redirect_offer_fragment_layout, it, false)
        }
    }

    private fun hideBars() {
        (activity as? MenuActivity)?.run {
            supportActionBar?.hide()
            filterBar?.visibility = View.GONE
        }
    }

    /**
     * Every child of the indicators layout must be a PageIndicator; any other view type makes this
     * cast throw ClassCastException.
     */
    internal fun unselectAllIndicators() {
        requireView().findViewById<LinearLayout>(R.id.indicators).apply {
            forEach {
                (it as PageIndicator).mSelected = false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        offerImageListAdapter = OfferImageListAdapter()
        requireView().findViewById<ViewPager2>(R.id.offer_image_list)?.apply {
            adapter = offerImageListAdapter
        }

        // Started before the images are added, so building the descriptions runs at the same time
        // as the rest of the view setup.
        val offerListPresentationDeferred = lifecycleScope.async(
            Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler
        ) {
            presenter.loadOfferDescriptionPresentationList(offerList)
        }
        // Images go in straight away, so they can appear before their descriptions are ready.
        offerImageListAdapter.addAll(offerList.map { it.urlMedium })

        context?.apply {
            // The frame drawable depends on the subsidiary: the Dag company code gets its own
            // frame, and every other id gets the merchant frame.
            requireView().findViewById<FrameLayout>(R.id.offer_image_container)?.foreground =
                ContextCompat.getDrawable(
                    this,
                    if (globalValueUtils.safeSubsidiaryId == Companies.Dag.cod) {
                        R.drawable.offer_frame_dag
                    } else {
                        R.drawable.offer_frame_merchant
                    }
                )
        }

        // The click listener and the indicator builder also use this adapter, so all three read
        // the same offer list.
        val adapter = OfferDetailsPagerAdapter(globalValueUtils)
        requireView().findViewById<ViewPager2>(R.id.offer_list)?.apply {
            this.adapter = adapter
        }
        // The list is filled on an IO thread, and notifyDataSetChanged runs later on the UI
        // thread. invokeOnCompletion also fires when the job fails or is cancelled, so the refresh
        // and the indicators then run with whatever the list holds.
        lifecycleScope.launch(
            Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler
        ) {
            adapter.getOfferList().addAll(offerListPresentationDeferred.await())
        }.invokeOnCompletion {
            activity?.runOnUiThread {
                adapter.notifyDataSetChanged()
                // One page indicator per offer, the first one selected.
                AddIndicatorsCoroutine(this@RedirectOfferFragment, adapter).run()
            }
        }
        // Keeps the description pager and the image pager on the same page
        requireView().findViewById<ViewPager2>(R.id.offer_list)?.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The image pager's own callback then sets this pager to the same position, so
                    // the two stay on one page whichever one is swiped.
                    requireView().findViewById<ViewPager2>(R.id.offer_image_list)?.currentItem = position
                    // Only the description pager updates the indicators; swipes on the image pager
                    // reach this point through the sync above.
                    refreshIndicatorPosition(position)
                }
            }
        )
        requireView().findViewById<ViewPager2>(R.id.offer_image_list)?.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    requireView().findViewById<ViewPager2>(R.id.offer_list)?.currentItem = position
                }
            }
        )

        requireView().findViewById<FloatingActionButton>(R.id.go_to_offer_btn)?.setOnClickListener(RedirectOfferClickListener(this, adapter))

        presenter.changeButtonColorByOffer(requireView().findViewById<FloatingActionButton>(R.id.go_to_offer_btn))
    }

    /**
     * The indexed get throws when position is past the last indicator, for example before the
     * indicators have been added. That call runs inside safeRun.
     */
    internal fun refreshIndicatorPosition(position: Int) = safeRun {
        unselectAllIndicators()
        (requireView().findViewById<LinearLayout>(R.id.indicators)[position] as? PageIndicator)?.mSelected = true
    }

    internal fun goToOffer(adapter: OfferDetailsPagerAdapter) {
        val offerList = adapter.getOfferList()
        // The offer is picked by the description pager's current page; while the presentation list
        // is still empty nothing is opened.
        val offerDescriptionPresentation = offerList.getOrNull(requireView().findViewById<ViewPager2>(R.id.offer_list).currentItem) ?: return
        // The loader runs off the main thread, on the IO dispatcher.
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            GoToOfferLoader(this@RedirectOfferFragment, offerDescriptionPresentation).run()
        }
    }

    fun getInclusionCode(): Int {
       LoggerUtil.printlnInDebug("---obs Redirect - inclusionTypeCodeArgsFragment = ${this.inclusionTypeCodeArgsFragment}")
        return this.inclusionTypeCodeArgsFragment
    }

    /**
     * Popping with inclusive false keeps this fragment on the stack. The crumb is selected and the
     * filters are reset only when the pop actually happened.
     */
    override fun createCrumb(): Crumb {
        return Crumb(requireContext()).apply {
            label = context.getString(R.string.redirect_offer_crumb_label)
            setOnClickListener {
                lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    if(findNavController().popBackStack(R.id.redirectOfferFragment, false)){
                        pickCrumb()
                        resetFilters(false)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? MenuActivity)?.run {
            supportActionBar?.show()
            // safeRun keeps a failure in clearing the system UI from skipping the filter bar
            // restore below.
            safeRun(ClearSystemUiLambda(this@run))
            filterBar?.visibility = View.VISIBLE
        }
    }

    /**
     * Assigning the flag replaces every other system UI flag on the decor view rather than adding
     * to them.
     */
    private fun setSystemUiVisibility() {
        safeRun {
            activity?.window?.decorView?.apply {
                systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            }
        }
    }

}
