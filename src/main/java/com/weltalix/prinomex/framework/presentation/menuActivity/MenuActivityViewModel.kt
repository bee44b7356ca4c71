/*
 * Backs the menu screen: a single LiveData state tells the activity which dialog, message or badge
 * update to handle next. initImportantData runs the loading use case on an IO coroutine, bracketed
 * by start and finish loading notifications, and the use case reports back through a callback
 * object whose methods each set a state on the main thread. After handling a state the screen is
 * expected to call resetState. Subsidiary, subsidiary list and current fragment are read from and
 * written to the shared GlobalValueUtils, and the badge reads the OrderInProgress selected order.
 */
package com.weltalix.prinomex.framework.presentation.menuActivity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.event.ObservableUtils
import com.weltalix.prinomex.domain.model.BadgeData
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.domain.repository.SubsidiaryRepository
import com.weltalix.prinomex.domain.usecase.CheckClientOrSubsidiaryIdIsEmptyInMemoryUseCase
import com.weltalix.prinomex.domain.usecase.InitImportantDataUseCase
import com.weltalix.prinomex.domain.usecase.order.ActionOnSelectOrder
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.presentation.commons.BaseViewModel
import com.weltalix.prinomex.sealedClasses.Companies
import com.weltalix.prinomex.sealedClasses.FragmentName

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.KoinComponent

class MenuActivityViewModel(
    private val globalValueUtils: GlobalValueUtils,
    private val subsidiaryRepository: SubsidiaryRepository,
    private val initImportantDataUseCase: InitImportantDataUseCase,
    private val orderRepository: OrderRepository,
    private val checkClientOrSubsidiaryIdIsEmptyInMemoryUseCase: CheckClientOrSubsidiaryIdIsEmptyInMemoryUseCase
) : BaseViewModel(), KoinComponent {

    /**
     * Written only through value inside Main-dispatched coroutines, since LiveData.setValue must
     * run on the main thread.
     */
    private val _menuActivityState: MutableLiveData<MenuActivityState> = MutableLiveData()
    val menuActivityState: LiveData<MenuActivityState> get() = _menuActivityState

    fun initImportantData() {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            ObservableUtils.notifyInitLoadMenuActivity()
            initImportantDataUseCase.execute(onActionOnSelectOrder())
        }.invokeOnCompletion {
            ObservableUtils.notifyFinishLoadMenuActivity()
        }
    }

    /**
     * A fresh callback per call; the use case may call it from the IO coroutine, so each method
     * relaunches on Main before setting the state.
     */
    private fun onActionOnSelectOrder(): ActionOnSelectOrder = object : ActionOnSelectOrder {
        override fun onShowAlertSelectedPaymentConditionWhenNoHasOrderOrItemsInOrderIsEmpty() {
            viewModelScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                _menuActivityState.value =
                    MenuActivityState.CheckCanShowDialogSelectPaymentCondition
            }
        }

        override fun onCheckCanUpdateBadgeOrderTotalValue() {
            viewModelScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                _menuActivityState.value = MenuActivityState.CheckCanUpdateBadgeOrderTotalValue
            }
        }

        override fun onShowMessageCannotSellToCurrentClientInCurrentSubsidiary() {
            viewModelScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                _menuActivityState.value =
                    MenuActivityState.ShowMessageCannotSellToCurrentClientInCurrentSubsidiary
            }
        }
    }

    fun refreshSubsidiaryInGlobalValueUtils() {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            setAllSubsidiaryInMemory()
        }
    }

    /**
     * Replaces the contents of the shared list in place instead of assigning a new list.
     */
    private suspend fun setAllSubsidiaryInMemory() {
        val subsidiaryList = subsidiaryRepository.getAllAsync()
        globalValueUtils.subsidiaryList.clear()
        globalValueUtils.subsidiaryList.addAll(subsidiaryList)
    }

    /**
     * Setting None means a re-attached observer receives None instead of replaying the last action
     * state.
     */
    fun resetState() {
        viewModelScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            _menuActivityState.value = MenuActivityState.None
        }
    }


    /**
     * The getter goes through getSafeSubsidiaryId, while the setter stores the given id unchanged.
     */
    var subsidiary: String
        get() {
            return globalValueUtils.getSafeSubsidiaryId()
        }
        set(subsidiaryId) {
            globalValueUtils.subsidiaryId = subsidiaryId
        }

    /**
     * Compares the current subsidiary id with Dag's code: an equal id yields Merchant's name, any
     * other id, including an unknown one, yields Dag's name.
     */
    fun getCurrentSubsidiaryName(): String {
        return if (subsidiary == Companies.Dag.cod) {
            Companies.Merchant.toString()
        } else {
            Companies.Dag.toString()
        }
    }

    /**
     * No selected order gives hidden and 0.0; an order with 3 items and billingPrice 12.5 gives
     * visible and 12.5; an order with 0 items is hidden but still carries its billingPrice.
     */
    fun getBadgeData(): BadgeData {
        val order = OrderInProgress.selectedOrder
        return BadgeData(
            isVisible = order != null && order.itemsCount > 0,
            value = order?.billingPrice ?: 0.0
        )
    }

    /**
     * The stored flag is updated first so that OrderInProgress.updateInfo afterwards picks up the
     * new value.
     */
    fun setCurrentOfferHasOfferToProcess(isProcessing: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            orderRepository.updateHasOfferToProcessingAsync(isProcessing)
            OrderInProgress.updateInfo()
        }
    }

    /**
     * Fire and forget: nothing is returned here, so any outcome of the check must surface
     * elsewhere.
     */
    fun checkHasImportantDataEmpty() {
        viewModelScope.launch(Dispatchers.IO) {
            checkClientOrSubsidiaryIdIsEmptyInMemoryUseCase.execute()
        }
    }


    /**
     * True for any stored name other than ShoppingCart's, including when no name has been stored.
     */
    fun currentFragmentNotIsShoppingCart(): Boolean {
        return !(globalValueUtils.currentFragmentJavaClassSimpleName == FragmentName.ShoppingCart.name)
    }

}
