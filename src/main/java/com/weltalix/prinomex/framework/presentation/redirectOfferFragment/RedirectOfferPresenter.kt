/*
 * Presenter for the redirect offer screen. Two suspend methods pass calls on to the product
 * repository and to the offer description use case. Two UI helpers decide what to do based on one
 * check: whether the currently selected order has an offer to process.
 */
package com.weltalix.prinomex.framework.presentation.redirectOfferFragment

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.corebusiness.offer.LoadOfferDescriptionPresentationUseCase
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.OfferDescriptionPresentation
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.framework.extensions.setBackgroundColorWithAttr
import com.weltalix.prinomex.framework.extensions.setTintColorCustomFloatingButton

class RedirectOfferPresenter(
    private val productRepository: ProductRepository,
    private val loadOfferDescriptionPresentationUseCase: LoadOfferDescriptionPresentationUseCase
) {

    suspend fun loadOfferProducts(offerId:String): List<Product>{
        return productRepository.getOfferProductListAsync(offerId)
    }

    suspend fun loadOfferDescriptionPresentationList(offerList:List<Offer>): List<OfferDescriptionPresentation>{
        return loadOfferDescriptionPresentationUseCase.execute(offerList)
    }

    private fun checkHasOfferToProcessing():Boolean{
        // If no order is selected, the check returns true. In that case navigation goes ahead and
        // the button gets the accent color.
        return OrderInProgress.selectedOrder?.hasOfferToProcessing ?:true
    }

    /**
     * Exactly one of the two callbacks runs on each call, and it runs on the calling thread.
     */
    fun goToOffer(onGoToOffer: () -> Unit, onError: () -> Unit){
        if(checkHasOfferToProcessing()){
            onGoToOffer()
        }else{
            onError()
        }
    }

    /**
     * The two branches use different helpers. A true check sets the background from the theme's
     * colorAccent attribute, and a false check applies a gray tint.
     */
    fun changeButtonColorByOffer(floatButtom: FloatingActionButton){
       if (checkHasOfferToProcessing()){
           floatButtom.setBackgroundColorWithAttr(R.attr.colorAccent)
       } else{
            floatButtom.setTintColorCustomFloatingButton(android.R.color.darker_gray)
        }
    }

}
