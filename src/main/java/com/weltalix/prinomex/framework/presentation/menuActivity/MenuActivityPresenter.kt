/*
 * A thin layer between the menu activity and shared state. The subsidiary id and the current
 * fragment name are read from and written to globalValueUtils. Badge contents come from
 * OrderInProgress's selected order. Order-flag updates, clearing of order selection and data
 * checks are delegated to the order repository and to use cases, several of them as suspend calls.
 */
package com.weltalix.prinomex.framework.presentation.menuActivity

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.event.ObservableUtils
import com.weltalix.prinomex.domain.model.BadgeData
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.domain.usecase.CheckClientOrSubsidiaryIdIsEmptyInMemoryUseCase
import com.weltalix.prinomex.domain.usecase.InitImportantDataUseCase
import com.weltalix.prinomex.domain.usecase.order.ActionOnSelectOrder
import com.weltalix.prinomex.domain.usecase.resetData.ResetGlobalValueUtilDataUseCase
import com.weltalix.prinomex.sealedClasses.Companies
import com.weltalix.prinomex.sealedClasses.FragmentName
import org.koin.core.KoinComponent

class MenuActivityPresenter(
    private val globalValueUtils: GlobalValueUtils,
    private val initImportantDataUseCase: InitImportantDataUseCase,
    private val orderRepository: OrderRepository,
    private val checkClientOrSubsidiaryIdIsEmptyInMemoryUseCase: CheckClientOrSubsidiaryIdIsEmptyInMemoryUseCase,
    private val resetGlobalValueUtilDataUseCase: ResetGlobalValueUtilDataUseCase
): KoinComponent {

    suspend fun initImportantData(actionOnSelectOrder: ActionOnSelectOrder) {
        // Observers are notified that the menu is loading before the init use case runs.
        ObservableUtils.notifyInitLoadMenuActivity()
        initImportantDataUseCase.execute(actionOnSelectOrder)
    }

    fun getSubsidiary(): String =
        globalValueUtils.safeSubsidiaryId

    fun setSubsidiary(subsidiaryId: String) {
        globalValueUtils.subsidiaryId = subsidiaryId
    }

    fun getCurrentSubsidiaryName(): String {
        // When the subsidiary equals Companies.Dag.cod this returns Merchant's string, and for any
        // other id it returns Dag's.
        return if (getSubsidiary() == Companies.Dag.cod) Companies.Merchant.toString()
        else Companies.Dag.toString()
    }

    fun getBadgeData(): BadgeData {
        // The flag is true only for a selected order with at least one item, and the price falls
        // back to 0.0 when no order is selected. For example, itemsCount 0 with billingPrice 50.0
        // gives (false, 50.0).
        val selectedOrder = OrderInProgress.selectedOrder
        return BadgeData(
            (selectedOrder != null && selectedOrder.itemsCount > 0),
            selectedOrder?.billingPrice ?: 0.0
        )
    }

    suspend fun setCurrentOfferHasOfferToProcess(currentOfferHasOfferToProcess: Boolean) {
        orderRepository.updateHasOfferToProcessingAsync(currentOfferHasOfferToProcess)
        // This refresh runs only after the repository update has returned.
        OrderInProgress.updateInfo()
    }

    suspend fun checkHasImportantDataEmpty() {
        checkClientOrSubsidiaryIdIsEmptyInMemoryUseCase.execute()
    }

    fun currentFragmentNotIsShoppingCart() =
        globalValueUtils.currentFragmentJavaClassSimpleName != FragmentName.ShoppingCart.name

    fun resetGlobalValueUtilData() {
        resetGlobalValueUtilDataUseCase.execute()
    }

    fun resetStoreVision() {
        // This runs only the use case's store-vision reset, not its full execute.
        resetGlobalValueUtilDataUseCase.resetStoreVision()
    }

    suspend fun unselectedOpenOrder() {
        // Delegates to the repository. No OrderInProgress state is touched here.
        orderRepository.unSelectedAllAsync()
    }
}
