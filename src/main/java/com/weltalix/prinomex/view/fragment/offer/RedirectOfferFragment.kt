/*
 * Shows a full-screen pager of the offers passed in the navigation arguments, with one indicator
 * dot per offer and a large image of the offer now on screen, and sends the user to a screen
 * matched to the chosen offer. onCreateView hides the action bar and filter bar and goes full
 * screen, and onDestroyView undoes all three, so the two must stay paired. onViewCreated fills the
 * adapter from offerList, builds the indicator row and wires page callbacks that reload the image
 * and move the selected dot. The go-to-offer button loads the offer's products on the IO
 * dispatcher, then picks a destination on the main dispatcher.
 */
package com.weltalix.prinomex.view.fragment.offer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import androidx.core.view.get
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.Companies
import com.weltalix.prinomex.enums.OfferType
import com.weltalix.prinomex.extensions.getFilterBar
import com.weltalix.prinomex.extensions.setImageDrawableWithContextCompact
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.presenter.RedirectOfferFragmentPresenter
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.DispatcherCompensation
import com.weltalix.prinomex.view.activity.MenuActivity
import com.weltalix.prinomex.view.adapter.OfferDetailsPagerAdapter
import com.weltalix.prinomex.view.fragment.menu.InternalMenuFragment
import com.weltalix.prinomex.view.utils.Crumb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

class RedirectOfferFragment : InternalMenuFragment() {
    /**
     * The class simple name is both the scope id and its qualifier, so getOrCreateScope hands a
     * second live instance the same scope rather than a new one.
     */
    private val scopeForRedirectOfferFragment = getKoin().getOrCreateScope(
        RedirectOfferFragment::class.java.simpleName,
        named(RedirectOfferFragment::class.java.simpleName)
    )
    /**
     * Resolved eagerly while the fragment is constructed, so the named scope must define a
     * RedirectOfferFragmentPresenter or construction fails.
     */
    private val presenter : RedirectOfferFragmentPresenter = scopeForRedirectOfferFragment.get()

    /**
     * Built on first access, after the arguments are set; arguments!! throws if the fragment was
     * created without them. The offers are copied into a new ArrayList before being handed to the
     * adapter.
     */
    private val offerList : ArrayList<Offer> by lazy {
        arrayListOf<Offer>().apply {
            addAll(RedirectOfferFragmentArgs.fromBundle(arguments!!).offerList.asIterable())
        }
    }

    /**
     * After close the presenter must not be used; lifecycleScope coroutines are cancelled at
     * destroy too.
     */
    override fun onDestroy() {
        scopeForRedirectOfferFragment.close()
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity as? MenuActivity)?.supportActionBar?.hide()
        (activity as? MenuActivity)?.getFilterBar()?.visibility = View.GONE
        // Assigns the whole flag set rather than adding to it; onDestroyView later resets it to
        // SYSTEM_UI_FLAG_VISIBLE.
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        // With a null container this returns null, so the fragment has no view and onViewCreated
        // is not called. attachToRoot is false because the fragment manager attaches the returned
        // view itself.
        return container?.let { view ->
            LayoutInflater.from(view.context)
                .inflate(R.layout.redirect_offer_fragment_layout, view, false) as? View
        }
    }

    /**
     * Reads the pager's current page and loads that offer's medium image; the emptiness check
     * keeps getItemAt off an empty adapter.
     */
    private fun loadCurrentOfferImage(){
        if(offerList.isNotEmpty()){
            val adapter = requireView().findViewById<ViewPager>(R.id.offer_list).adapter as OfferDetailsPagerAdapter
            val currentOffer = adapter.getItemAt(
                if (requireView().findViewById<ViewPager>(R.id.offer_list).currentItem == -1) {
                    0
                } else
                    requireView().findViewById<ViewPager>(R.id.offer_list).currentItem
            )
            imageUtils.loadImage(
                (requireView().findViewById<AppCompatImageView>(R.id.offer_image)),
                currentOffer.urlMedium
            )
        }
    }

    /**
     * Every child of the indicator row is cast to AppCompatImageView, which holds while the row
     * only gets page_indicator_layout children. context!! throws if the fragment is detached.
     */
    private fun unselectAllIndicators(){
        requireView().findViewById<LinearLayout>(R.id.indicators).forEach {
            (it as AppCompatImageView).setImageDrawable(
                ContextCompat.getDrawable(context!!,
                    R.drawable.indicator_unselected
                ))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Subsidiary DAG gets the DAG frame drawable; every other subsidiary id gets the merchant
        // frame.
        if (globalValueUtils.safeSubsidiaryId == Companies.DAG.cod)
            requireView().findViewById<FrameLayout>(R.id.offer_image_container).foreground =
                ContextCompat.getDrawable(context!!, R.drawable.offer_frame_dag)
        else
            requireView().findViewById<FrameLayout>(R.id.offer_image_container).foreground =
                ContextCompat.getDrawable(context!!, R.drawable.offer_frame_merchant)

        // childFragmentManager ties the pager's page fragments to this fragment's lifecycle.
        val adapter = OfferDetailsPagerAdapter(childFragmentManager)
        requireView().findViewById<ViewPager>(R.id.offer_list).adapter = adapter
        adapter.addAll(offerList)
        // No page callback fires for the starting page, so its image is loaded here by hand.
        loadCurrentOfferImage()
        requireView().findViewById<ViewPager>(R.id.offer_list).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
                // The image reloads only when scrolling settles, so a fling across several pages
                // loads one image, not one per page passed.
                if (p0 == ViewPager.SCROLL_STATE_IDLE)
                    loadCurrentOfferImage()
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            // Indicator p0 is indexed by page number, which relies on the row holding one child
            // per adapter page.
            override fun onPageSelected(p0: Int) {
                unselectAllIndicators()
                (requireView().findViewById<LinearLayout>(R.id.indicators)[p0] as? AppCompatImageView)?.setImageDrawableWithContextCompact(R.drawable.indicator_selected)
            }
        })

        // One page indicator per offer
        for (i in 1..adapter.count) {
            // attachToRoot true appends each dot to the row; with 3 offers the loop runs 3 times
            // and the row gets children 0 to 2.
            if(context != null)
                (LayoutInflater.from(requireView().findViewById<LinearLayout>(R.id.indicators).context)
                  .inflate(R.layout.page_indicator_layout,requireView().findViewById<LinearLayout>(R.id.indicators),true)
                        as? AppCompatImageView)
        }
        // Indicator 0 is marked selected to match the pager's starting page. With no offers
        // there is no child 0, and nothing is selected.
        unselectAllIndicators()
        (requireView().findViewById<LinearLayout>(R.id.indicators).getChildAt(0) as? AppCompatImageView)?.setImageDrawableWithContextCompact(R.drawable.indicator_selected)


        requireView().findViewById<FloatingActionButton>(R.id.go_to_offer_btn).setOnClickListener{
            try {
                // Indexing happens before the coroutine starts, so an out-of-range page is caught
                // by the catch below; failures inside the coroutine go to the exception handler
                // instead.
                val offer = adapter.offerList[requireView().findViewById<ViewPager>(R.id.offer_list).currentItem]

                lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler){
                    // The product query runs off the main thread; navigation below must return to
                    // the main dispatcher.
                    val productList = presenter.loadOfferProducts(offer.offerId)
                    withContext(DispatcherCompensation.mainDispatcher + CoroutineExceptionHandlers.exceptionHandler) {
                        when (offer.typeOffer) {

                            // Both bonus type codes share one branch, chosen by comparing
                            // typeOffer to each code.
                            OfferType.BONUS_B.type, OfferType.BONUS_Q.type -> {
                                // Automatic bonus offers skip the product checks and always open
                                // the automatic offer screen.
                                if (offer.isAutomatic) {
                                    findNavController().navigate(
                                        RedirectOfferFragmentDirections.actionRedirectOfferFragmentToAutomaticOfferFragment(
                                            offer,
                                            true
                                        )
                                    )
                                }
                                else {
                                    // More than one subsidized product opens the multiple-bonus
                                    // screen; with 2 subsidized products it goes there, with 0 or
                                    // 1 to the single manual screen.
                                    if (productList.filter { product -> product.subsidized }.count() > 1) {
                                        findNavController().navigate(
                                            RedirectOfferFragmentDirections.actionRedirectOfferFragmentToOfferManualMultipleBonusFragment(
                                                offer,
                                                true
                                            )
                                        )
                                    } else {
                                        findNavController().navigate(
                                            RedirectOfferFragmentDirections.actionRedirectOfferFragmentToOfferManualFragment(
                                                offer,
                                                true
                                            )
                                        )
                                    }
                                }
                            }
                            else -> {
                                // Products spread over several groups send every product's group
                                // id, duplicates kept, to the group list; groups 4, 4, 7 become
                                // the array [4, 4, 7].
                                if (productList.distinctBy { product -> product.groupId }.count() > 1) {
                                    findNavController().navigate(
                                        RedirectOfferFragmentDirections.actionRedirectOfferFragmentToCatalogGroupListFragment(
                                            productList.map { product -> product.groupId }.toTypedArray(), offer.offerId
                                        )
                                    )
                                } else {
                                    // A single group with several subgroups reuses the group list
                                    // destination, passed subgroup ids instead.
                                    if (productList.distinctBy { product -> product.subgroupId }.count() > 1) {
                                        findNavController().navigate(
                                            RedirectOfferFragmentDirections.actionRedirectOfferFragmentToCatalogGroupListFragment(
                                                productList.map { product -> product.subgroupId }.toTypedArray(), offer.offerId
                                            )
                                        )
                                    } else {
                                        // One group and one subgroup, or no products at all, open
                                        // the product list directly with the loaded products.
                                        findNavController().navigate(
                                            RedirectOfferFragmentDirections.actionRedirectOfferFragmentToCatalogProductListFragment(
                                                productList.toTypedArray(),
                                                null,
                                                false,
                                                null,
                                                null,
                                                true
                                            )
                                        )
                                    }
                                }                            }
                        }
                    }
                }
            }
            catch (e: Exception) {
                // Only errors raised before the coroutine launches reach here; they are printed
                // and the click does nothing.
                e.printStackTrace()
            }
        }
    }


    /**
     * context!! is evaluated when getCrumb is called, so this throws if the fragment is not
     * attached then.
     */
    override fun getCrumb() = Crumb(context!!).apply {
        label = context.getString(R.string.redirect_offer_crumb_label)
        setOnClickListener {
            try {
                // popBackStack with inclusive false returns to this screen and keeps it on top; if
                // it is not on the back stack the call returns false and nothing else runs.
                if (findNavController().popBackStack(R.id.redirectOfferFragment, false)) {
                    pickCrumb()
                    resetFilters(false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reverses what onCreateView hid: action bar, full-screen flag and filter bar.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? MenuActivity)?.supportActionBar?.show()
        // Overwrites every system UI flag, not only the full-screen one.
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        (activity as? MenuActivity)?.getFilterBar()?.visibility = View.VISIBLE

    }
}
