/*
 * The SQL that the DAOs bind through named parameters such as :subsidiaryId, :orderId and
 * :currentDate. Almost every query is scoped to one subsidiary. The offer queries share three
 * patterns: a validity window, startDate <= :currentDate <= finalDate; a CustomerOffer check that
 * accepts the client's own id or '*'; and an almost-there ratio of the progress made over the
 * activation target.
 */
package com.weltalix.prinomex.data.local.dao

/**
 * The SQL of the QUERY_* constants that OfferCategoryDao, OfferDao and OfferInOrderDao name in their
 * @Query annotations.
 */

// OfferCategoryDao (SQL as in OfferCategoryDao_Impl)
const val QUERY_OFFER_CATEGORY_GET_ALL_DELETE_ALL = "DELETE FROM OfferCategory"
/**
 * Returns one row per category name, group and subsidiary. MIN picks the lowest offerId and the
 * lowest url in each group, so offers 10 and 7 under one category give offerId 7, and the url can
 * come from a different row than that id.
 */
const val QUERY_OFFER_CATEGORY_GET_ALL_BY_SUBSIDIARY = "SELECT categoryName, groupId, MIN(offerId) offerId, subsidiaryId, MIN(OfferCategory.url) url FROM OfferCategory WHERE subsidiaryId = :subsidiaryId GROUP BY categoryName, groupId, subsidiaryId"
/**
 * Returns categories with at least one offer that is in the given order, valid on :currentDate,
 * and assigned to :clientId or to every client through a '*' CustomerOffer row. Grouping collapses
 * several such offers into one row per category.
 */
const val QUERY_OFFER_CATEGORY_THAT_HAS_ACTIVATED_OFFERS = "SELECT OfferCategory.offerId, OfferCategory.subsidiaryId, OfferCategory.categoryName, OfferCategory.groupId, OfferCategory.url FROM OfferCategory INNER JOIN Offer ON Offer.offerId = OfferCategory.offerId AND Offer.subsidiaryId = OfferCategory.subsidiaryId INNER JOIN OfferInOrder ON OfferInOrder.offerId = Offer.offerId AND OfferInOrder.orderId = :orderId WHERE OfferCategory.subsidiaryId = :subsidiaryId AND Offer.startDate<= :currentDate AND Offer.finalDate >= :currentDate AND EXISTS( SELECT 1 FROM CustomerOffer WHERE CustomerOffer.offerId = OfferCategory.offerId AND CustomerOffer.subsidiaryId = OfferCategory.subsidiaryId AND (CustomerOffer.clientId = :clientId OR CustomerOffer.clientId = '*')) GROUP BY OfferCategory.categoryName, OfferCategory.groupId, OfferCategory.subsidiaryId"
/**
 * Adds the almost-there test. With amountToActivate 10 and 3 remaining, the ratio is 0.7, which
 * passes an AppParams value of 60, read as 0.6. A zero amountToActivate makes the division NULL in
 * SQLite and COALESCE turns it into 0. A missing AppParams row makes the comparison NULL, which
 * drops the row.
 */
const val QUERY_OFFER_CATEGORY_THAT_HAS_ALMOST_THERE_OFFERS = "SELECT OfferCategory.offerId, OfferCategory.subsidiaryId, OfferCategory.categoryName, OfferCategory.groupId, OfferCategory.url FROM OfferCategory INNER JOIN Offer ON Offer.offerId = OfferCategory.offerId AND Offer.subsidiaryId = OfferCategory.subsidiaryId INNER JOIN OfferInOrder ON OfferInOrder.offerId = Offer.offerId AND OfferInOrder.orderId = :orderId WHERE OfferCategory.subsidiaryId = :subsidiaryId AND Offer.startDate<= :currentDate AND Offer.finalDate >= :currentDate AND EXISTS( SELECT 1 FROM CustomerOffer WHERE CustomerOffer.offerId = OfferCategory.offerId AND CustomerOffer.subsidiaryId = OfferCategory.subsidiaryId AND (CustomerOffer.clientId = :clientId OR CustomerOffer.clientId = '*')) AND COALESCE(CAST(amountToActivate-OfferInOrder.remainingAmountToActivate AS REAL)/CAST(amountToActivate AS REAL), 0) > CAST((SELECT value FROM AppParams WHERE keyId = :keyId LIMIT 1) AS REAL) / 100 GROUP BY OfferCategory.categoryName, OfferCategory.groupId, OfferCategory.subsidiaryId"
/**
 * There is no order join here: a category qualifies through any current, client-assigned offer
 * whose typeOffer is 'B' or 'Q'.
 */
const val QUERY_OFFER_CATEGORY_THAT_HAS_OFFERS_BY_BONUS_TYPE = "SELECT OfferCategory.offerId, OfferCategory.subsidiaryId, OfferCategory.categoryName, OfferCategory.groupId, OfferCategory.url FROM OfferCategory INNER JOIN Offer on Offer.offerId = OfferCategory.offerId AND Offer.subsidiaryId = OfferCategory.subsidiaryId AND (Offer.typeOffer = 'B' OR Offer.typeOffer = 'Q') WHERE OfferCategory.subsidiaryId = :subsidiaryId AND Offer.startDate<= :currentDate AND Offer.finalDate >= :currentDate AND EXISTS( SELECT 1 FROM CustomerOffer WHERE CustomerOffer.offerId = OfferCategory.offerId AND CustomerOffer.subsidiaryId = OfferCategory.subsidiaryId AND (CustomerOffer.clientId = :clientId OR CustomerOffer.clientId = '*')) GROUP BY OfferCategory.categoryName, OfferCategory.groupId, OfferCategory.subsidiaryId"

// OfferDao (SQL as in OfferDao_Impl)
const val QUERY_OFFER_DELETE_ALL = "DELETE FROM `offer`"
/**
 * Matches on id and subsidiary only, with no date window and no client check.
 */
const val QUERY_GET_OFFER_WITH_MINIMAL_VALIDATE = """SELECT Offer.* FROM Offer
        WHERE Offer.OfferId = :offerId AND Offer.subsidiaryId = :subsidiaryId
    """
const val QUERY_GET_OFFER_LIST_WITH_MINIMAL_VALIDATE = """SELECT Offer.* FROM Offer
        WHERE Offer.OfferId in (:offerIdList) AND Offer.subsidiaryId = :subsidiaryId"""
/**
 * The same lookup over a list of ids, leaving out typeOffer 'X' and 'Y'.
 */
const val QUERY_GET_OFFER_LIST_NOT_X_AND_Y = """SELECT Offer.* FROM Offer WHERE Offer.OfferId
        in (:offerIdList) AND Offer.subsidiaryId = :subsidiaryId
        AND Offer.typeOffer not in ('X', 'Y')"""
/**
 * An offer joined to several category rows of the same group would repeat, so DISTINCT keeps one
 * copy. Results come back in offerId order.
 */
const val QUERY_GET_OFFERS_FROM_CATEGORY = """SELECT DISTINCT Offer.* FROM Offer
        INNER JOIN OfferCategory ON OfferCategory.offerId = Offer.offerId
        AND OfferCategory.subsidiaryId = :subsidiaryId
        WHERE OfferCategory.groupId = :groupId
        AND Offer.subsidiaryId = :subsidiaryId
        ORDER BY Offer.offerId"""
/**
 * Each of the three deletes is scoped to one subsidiary, so rows with the same offer id under
 * another subsidiary remain.
 */
const val QUERY_DELETE_OFFER_ACTIVATORS_PRODUCTS_BY_OFFER_IDS_LIST = "DELETE FROM offerActivatorProduct WHERE offerId in (:offerIdsList) AND subsidiaryId = :subsidiaryId"
const val QUERY_DELETE_BONUS_OFFER_PRODUCTS_BY_OFFER_IDS_LIST = "DELETE FROM OfferBonusProduct WHERE offerId in (:offerIdsList) AND subsidiaryId = :subsidiaryId"
const val QUERY_DELETE_OFFER_BY_ID_LIST = "DELETE FROM Offer WHERE offerId in (:offerIdsList) AND subsidiaryId = :subsidiaryId"
/**
 * Returns a count, so any value above zero means the offer is in the order, valid today and past
 * the AppParams threshold by amount.
 */
const val QUERY_IS_OFFER_ALMOST_THERE = """
        SELECT COUNT(Offer.offerId) FROM Offer
            INNER JOIN OfferInOrder ON Offer.offerId = OfferInOrder.offerId
                AND OfferInOrder.orderId = :orderId
            WHERE Offer.OfferId = :offerId
                AND Offer.subsidiaryId = :subsidiaryId
                AND Offer.startDate <= :currentDate
                AND Offer.finalDate >= :currentDate
            AND COALESCE(CAST(amountToActivate-OfferInOrder.remainingAmountToActivate AS REAL)/CAST(amountToActivate AS REAL), 0) > CAST((SELECT value FROM AppParams WHERE keyId = :keyId LIMIT 1) AS REAL) / 100
    """
/**
 * Takes the threshold from :percentToAlmostThere instead of reading AppParams, and accepts
 * progress by amount or by value. For example, valueToActivate 200 with 50 remaining gives a value
 * ratio of 0.75, which qualifies on its own whenever it exceeds the threshold fraction.
 */
const val QUERY_OFFER_ALMOST_THERE = """
        SELECT Offer.* FROM Offer
            INNER JOIN OfferInOrder ON Offer.offerId = OfferInOrder.offerId
                AND OfferInOrder.orderId = :orderId
            WHERE Offer.subsidiaryId = :subsidiaryId
                AND Offer.startDate <= :currentDate
                AND Offer.finalDate >= :currentDate
                AND (
                    COALESCE(
                        CAST(Offer.amountToActivate - OfferInOrder.remainingAmountToActivate AS REAL) / CAST(Offer.amountToActivate AS REAL)
                    , 0) > :percentToAlmostThere / 100
                    OR COALESCE(
                        CAST(Offer.valueToActivate - OfferInOrder.remainingValueToActivate AS REAL) / CAST(Offer.valueToActivate AS REAL)
                    , 0) > :percentToAlmostThere / 100
                )
    """
/**
 * Limits almost-there offers to one category group and requires the OfferInOrder row to share the
 * subsidiary. Progress is judged by amount only.
 */
const val QUERY_OFFER_ALMOST_THERE_BY_CATEGORY_ID = """
            SELECT Offer.* FROM Offer
                INNER JOIN OfferCategory
                    ON Offer.offerId == OfferCategory.offerId
                    AND OfferCategory.subsidiaryId = :subsidiaryId
                    AND OfferCategory.groupId = :groupId
                INNER JOIN OfferInOrder ON Offer.offerId = OfferInOrder.offerId
                    AND OfferInOrder.orderId = :orderId
                    AND OfferInOrder.subsidiaryId = :subsidiaryId
                WHERE Offer.subsidiaryId = :subsidiaryId AND OfferCategory.groupId = :groupId
                    AND COALESCE(CAST(amountToActivate-OfferInOrder.remainingAmountToActivate AS REAL)/CAST(amountToActivate AS REAL), 0) > CAST((SELECT value FROM AppParams WHERE keyId = :keyId LIMIT 1) AS REAL) / 100
        """
/**
 * From the given id list, keeps only offers that are current, not of type 'X' or 'Y', and assigned
 * to the client or to '*'.
 */
const val QUERY_GET_OFFERS_WITH_ACTIVATORS_IN_ORDER_LIST = """
        SELECT OFF.* FROM offer OFF
            WHERE OFF.offerId IN (:offerIdWithActivatorsInOrderList)
                AND OFF.subsidiaryId = :subsidiaryId
                AND OFF.startDate <= :currentDate
                AND OFF.finalDate >= :currentDate
                AND OFF.typeOffer not in ('X', 'Y')
                AND EXISTS(
                    SELECT 1 FROM CustomerOffer
                        WHERE OFF.offerId = CustomerOffer.offerId
                            AND OFF.subsidiaryId = CustomerOffer.subsidiaryId
                            AND (CustomerOffer.clientId = :clientId OR CustomerOffer.clientId = '*')
                )
    """

// OfferInOrderDao (SQL as in the older generation's OfferInOrderDao_Impl, the same methods over the same OfferInOrder columns)
const val QUERY_OFFER_IN_ORDER_GET_ALL_DELETE_ALL = "DELETE FROM OfferInOrder"
/**
 * Returns all of the order's offer rows for the client and subsidiary, whatever their dates. The
 * next query adds the date window.
 */
const val QUERY_OFFER_IN_ORDER_GET_ALL_LIST_IN_CURRENT_ORDER_NO_DATE = "SELECT * FROM OfferInOrder WHERE orderId = :orderId  AND clientId = :clientId AND subsidiaryId = :subsidiaryId"
const val QUERY_OFFER_IN_ORDER_GET_LIST = "SELECT * FROM OfferInOrder WHERE orderId = :orderId  AND clientId = :clientId AND subsidiaryId = :subsidiaryId  AND startDate <= :currentDate AND finalDate >= :currentDate"
const val QUERY_OFFER_IN_ORDER_GET_BY_ID = "SELECT * FROM OfferInOrder WHERE orderId = :orderId AND offerId = :offerId AND clientId = :clientId AND subsidiaryId = :subsidiaryId  AND startDate <= :currentDate AND finalDate >= :currentDate"
/**
 * Deletes every offer row of the order for the client and subsidiary, with no date filter.
 */
const val QUERY_OFFER_IN_ORDER_GET_BY_ORDER_ID = "DELETE FROM OfferInOrder WHERE orderId = :orderId AND clientId = :clientId AND subsidiaryId = :subsidiaryId"
/**
 * These single-column reads share the key and the window of the by-id query, so an offer outside
 * its dates returns no row.
 */
const val QUERY_OFFER_IN_ORDER_GET_AMOUNT_ACTIVATED = "SELECT amountActivated FROM OfferInOrder WHERE orderId = :orderId AND offerId = :offerId AND clientId = :clientId AND subsidiaryId = :subsidiaryId  AND startDate <= :currentDate AND finalDate >= :currentDate"
const val QUERY_OFFER_IN_ORDER_GET_VALID_VALUE_IN_CART = "SELECT validValueInCart FROM OfferInOrder WHERE orderId = :orderId AND offerId = :offerId AND clientId = :clientId AND subsidiaryId = :subsidiaryId  AND startDate <= :currentDate AND finalDate >= :currentDate"
const val QUERY_OFFER_IN_ORDER_GET_VALID_AMOUNT_IN_CART = "SELECT validAmountInCart FROM OfferInOrder WHERE orderId = :orderId AND offerId = :offerId AND clientId = :clientId AND subsidiaryId = :subsidiaryId  AND startDate <= :currentDate AND finalDate >= :currentDate"
