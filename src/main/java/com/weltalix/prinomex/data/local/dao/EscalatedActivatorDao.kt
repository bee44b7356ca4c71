package com.weltalix.prinomex.data.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.weltalix.prinomex.domain.model.EscalatedActivator
import com.weltalix.prinomex.domain.model.EscalatedProduct
import com.weltalix.prinomex.domain.model.Product

@Dao
interface EscalatedActivatorDao {

    /**
     * REPLACE overwrites a row that has the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg escalatedActivator: EscalatedActivator)

    @Query("DELETE FROM escalated_activator")
    fun deleteAll()

    /**
     * Lookup is scoped by subsidiary, so the same activator product in another subsidiary is not
     * matched.
     */
    @Query("SELECT * FROM escalated_activator WHERE product_id_activator = :productId AND subsidiary_id = :subsidiaryId")
    fun findById(productId: String, subsidiaryId: String): EscalatedActivator?

    @Query("SELECT * FROM escalated_activator JOIN product ON escalated_activator.product_id_activator =  product.id_product JOIN client_order_item ON product.id_product = client_order_item.product_id WHERE client_order_item.client_id =:clientId AND client_order_item.subsidiary_id = :subsidiaryId AND client_order_item.client_order_item_status_id != 3 AND escalated_activator.escalated_id = :escalatedId AND escalated_activator.subsidiary_id =:subsidiaryId")
    fun liveAllEscalatedActivatorProductsInOrder(
        escalatedId: String,
        subsidiaryId: String,
        clientId: String
    ): LiveData<List<EscalatedActivator>>

    /**
     * Same join as the LiveData query but runs once; order items with status 3 are excluded, and a
     * product with several matching order items yields repeated rows.
     */
    @Query("SELECT * FROM escalated_activator JOIN product ON escalated_activator.product_id_activator =  product.id_product JOIN client_order_item ON product.id_product = client_order_item.product_id WHERE client_order_item.client_id =:clientId AND client_order_item.subsidiary_id = :subsidiaryId AND client_order_item.client_order_item_status_id != 3 AND escalated_activator.escalated_id = :escalatedId AND escalated_activator.subsidiary_id =:subsidiaryId")
    fun getAllEscalatedActivatorProductsInOrder(
        escalatedId: String,
        subsidiaryId: String,
        clientId: String
    ): List<EscalatedActivator?>

    /**
     * Selects only the activator columns, and also requires an escalated_product row whose article
     * matches the activator product's originId within the same escalated id and subsidiary. The
     * clientId column is referenced in the SQL but is not a method parameter.
     */
    @Query("SELECT escalated_activator.escalated_id, escalated_activator.offer_id, escalated_activator.product_id_activator, escalated_activator.article_id, escalated_activator.subsidiary_id, escalated_activator.quantity_activator FROM escalated_activator JOIN product AS product_activator ON escalated_activator.product_id_activator =  product_activator.id_product JOIN client_order_item ON product_activator.id_product = client_order_item.product_id JOIN escalated_product ON product_activator.id_product = escalated_product.product_id WHERE client_order_item.client_id = :clientId AND client_order_item.subsidiary_id = :subsidiaryId AND client_order_item.client_order_item_status_id != 3 AND escalated_activator.escalated_id = :escalatedId AND escalated_activator.subsidiary_id =:subsidiaryId AND escalated_product.article_id = product_activator.originId AND escalated_product.escalated_id = escalated_activator.escalated_id AND escalated_product.subsidiary_id = escalated_activator.subsidiary_id")
    fun getAllEscalatedActivatorInId(
        escalatedId: String,
        subsidiaryId: String
    ): List<EscalatedActivator?>

    /**
     * Activators whose product appears in escalated_product with a matching originId article; it
     * ignores order items and does not filter escalated_product by escalated id or subsidiary.
     */
    @Query("SELECT escalated_activator.escalated_id, escalated_activator.offer_id, escalated_activator.product_id_activator, escalated_activator.article_id, escalated_activator.subsidiary_id, escalated_activator.quantity_activator FROM escalated_activator JOIN product AS product_activator ON escalated_activator.product_id_activator =  product_activator.id_product JOIN escalated_product ON product_activator.id_product = escalated_product.product_id WHERE escalated_activator.escalated_id = :escalatedId AND escalated_activator.subsidiary_id =:subsidiaryId AND escalated_product.article_id = product_activator.originId")
    fun getAllEscalatedProductInId(
        escalatedId: String,
        subsidiaryId: String
    ): List<EscalatedProduct?>


    /**
     * Selects activator columns for a product within one subsidiary; the row is mapped into a
     * Product.
     */
    @Query("SELECT escalated_activator.escalated_id, escalated_activator.offer_id, escalated_activator.product_id_activator, escalated_activator.article_id, escalated_activator.subsidiary_id, escalated_activator.quantity_activator FROM escalated_activator JOIN product ON escalated_activator.product_id_activator =  product.id_product WHERE escalated_activator.subsidiary_id = :subsidiaryId AND product.id_product = :productId")
    fun getProductOfEscalated(
        productId: String,
        subsidiaryId: String
    ): Product?

    @Query("SELECT * FROM escalated_activator WHERE product_id_activator IN (:productIds) AND subsidiary_id = :subsidiaryId")
    fun getAllEscalatedActivator(
        productIds: List<String>,
        subsidiaryId: String
    ): List<EscalatedActivator?>
}
