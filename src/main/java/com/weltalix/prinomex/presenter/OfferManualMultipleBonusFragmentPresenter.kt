/*
 * Defines the presenter for the manual offer screen with several bonuses. It adds no members and
 * inherits every query from OfferManualFragmentPresenter, so any change there changes this screen
 * too.
 */
package com.weltalix.prinomex.presenter

import com.weltalix.prinomex.model.repository.BonusProductRepository
import com.weltalix.prinomex.model.repository.OfferActivatorProductRepository
import com.weltalix.prinomex.model.repository.OfferInOrderRepository
import com.weltalix.prinomex.model.repository.OfferRepository
import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.model.repository.PriceTableProductRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.model.repository.SubGroupRepository

/**
 * Each of the eight repositories is passed to the parent constructor in the same order. The
 * parameters are not properties here, so this class cannot reach them and relies on the parent's
 * private fields.
 */
class OfferManualMultipleBonusFragmentPresenter(
    bonusProductRepository: BonusProductRepository,
    activatorProductRepository: OfferActivatorProductRepository,
    productRepository: ProductRepository,
    offerRepository: OfferRepository,
    orderItemRepository: OrderItemRepository,
    subGroupRepository: SubGroupRepository,
    offerInOrderRepository: OfferInOrderRepository,
    priceTableProductRepository: PriceTableProductRepository
) : OfferManualFragmentPresenter(
    bonusProductRepository,
    activatorProductRepository,
    productRepository,
    offerRepository,
    orderItemRepository,
    subGroupRepository,
    offerInOrderRepository,
    priceTableProductRepository
)
