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

    @Query("DELETE FROM EscalatedActivator")
    fun deleteAll()

    /**
     * Lookup is scoped by subsidiary, so the same activator product in another subsidiary is not
     * matched.
     */
    @Query("SELECT * FROM EscalatedActivator WHERE product_id_activator = :productId AND subsidiary_id = :subsidiaryId")
    fun findById(productId: String, subsidiaryId: String): EscalatedActivator?

    @Query("SELECT * FROM EscalatedActivator JOIN product ON EscalatedActivator.product_id_activator =  product.id_product JOIN client_order_item ON product.id_product = client_order_item.product_id WHERE client_order_item.client_id =:clientId AND client_order_item.subsidiary_id = :subsidiaryId AND client_order_item.client_order_item_status_id != 3 AND EscalatedActivator.escalated_id = :escalatedId AND EscalatedActivator.subsidiary_id =:subsidiaryId")
    fun liveAllEscalatedActivatorProductsInOrder(
        escalatedId: String,
        subsidiaryId: String,
        clientId: String
    ): LiveData<List<EscalatedActivator>>

    /**
     * Same join as the LiveData query but runs once; order items with status 3 are excluded, and a
     * product with several matching order items yields repeated rows.
     */
    @Query("SELECT * FROM EscalatedActivator JOIN product ON EscalatedActivator.product_id_activator =  product.id_product JOIN client_order_item ON product.id_product = client_order_item.product_id WHERE client_order_item.client_id =:clientId AND client_order_item.subsidiary_id = :subsidiaryId AND client_order_item.client_order_item_status_id != 3 AND EscalatedActivator.escalated_id = :escalatedId AND EscalatedActivator.subsidiary_id =:subsidiaryId")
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
    @Query("SELECT EscalatedActivator.escalated_id, EscalatedActivator.offer_id, EscalatedActivator.product_id_activator, EscalatedActivator.article_id, EscalatedActivator.subsidiary_id, EscalatedActivator.quantity_activator FROM EscalatedActivator JOIN product AS product_activator ON EscalatedActivator.product_id_activator =  product_activator.id_product JOIN client_order_item ON product_activator.id_product = client_order_item.product_id JOIN escalated_product ON product_activator.id_product = escalated_product.product_id WHERE client_order_item.client_id = :clientId AND client_order_item.subsidiary_id = :subsidiaryId AND client_order_item.client_order_item_status_id != 3 AND EscalatedActivator.escalated_id = :escalatedId AND EscalatedActivator.subsidiary_id =:subsidiaryId AND escalated_product.article_id = product_activator.originId AND escalated_product.escalated_id = EscalatedActivator.escalated_id AND escalated_product.subsidiary_id = EscalatedActivator.subsidiary_id")
    fun getAllEscalatedActivatorInId(
        escalatedId: String,
        subsidiaryId: String
    ): List<EscalatedActivator?>

    /**
     * Activators whose product appears in escalated_product with a matching originId article; it
     * ignores order items and does not filter escalated_product by escalated id or subsidiary.
     */
    @Query("SELECT EscalatedActivator.escalated_id, EscalatedActivator.offer_id, EscalatedActivator.product_id_activator, EscalatedActivator.article_id, EscalatedActivator.subsidiary_id, EscalatedActivator.quantity_activator FROM EscalatedActivator JOIN product AS product_activator ON EscalatedActivator.product_id_activator =  product_activator.id_product JOIN escalated_product ON product_activator.id_product = escalated_product.product_id WHERE EscalatedActivator.escalated_id = :escalatedId AND EscalatedActivator.subsidiary_id =:subsidiaryId AND escalated_product.article_id = product_activator.originId")
    fun getAllEscalatedProductInId(
        escalatedId: String,
        subsidiaryId: String
    ): List<EscalatedProduct?>


    /**
     * Selects activator columns for a product within one subsidiary; the row is mapped into a
     * Product.
     */
    @Query("SELECT EscalatedActivator.escalated_id, EscalatedActivator.offer_id, EscalatedActivator.product_id_activator, EscalatedActivator.article_id, EscalatedActivator.subsidiary_id, EscalatedActivator.quantity_activator FROM EscalatedActivator JOIN product ON EscalatedActivator.product_id_activator =  product.id_product WHERE EscalatedActivator.subsidiary_id = :subsidiaryId AND product.id_product = :productId")
    fun getProductOfEscalated(
        productId: String,
        subsidiaryId: String
    ): Product?

    @Query("SELECT * FROM EscalatedActivator WHERE subsidiaryId = :subsidiaryId AND productId IN (:productIds)")
    fun getAllEscalatedActivator(
        productIds: List<String>,
        subsidiaryId: String
    ): List<EscalatedActivator?>
}
