/*
 * Shows catalog groups in a recycler view and drives it from a filter bar that has a sort spinner,
 * a search view, a hasLucky toggle, a barcode button and a view-mode button. Groups are fetched on
 * an IO coroutine through the presenter. addInRecyclerView then stores them in
 * unfilteredGroupList, sorts them, applies the hasLucky rule and fills the adapter on the UI
 * thread. Search text and view-mode changes rebuild the list from unfilteredGroupList without
 * fetching again. Scroll state, the sort choice, the search text and hasLucky are saved through
 * InstanceStatePersister and read back by getState. Fetches start only from a spinner selection,
 * the hasLucky button or a swipe refresh.
 */
package com.weltalix.prinomex.view.fragment.catalog

import android.Manifest
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.GroupFilterType
import com.weltalix.prinomex.enums.RequestCodes
import com.weltalix.prinomex.enums.TagSharedPreferences
import com.weltalix.prinomex.enums.ViewModeType
import com.weltalix.prinomex.extensions.*
import com.weltalix.prinomex.model.Group
import com.weltalix.prinomex.presenter.CatalogGroupListFragmentPresenter
import com.weltalix.prinomex.utils.InstanceStatePersister
import com.weltalix.prinomex.utils.OnDismissListener
import com.weltalix.prinomex.utils.ViewModeTypeUtils
import com.weltalix.prinomex.utils.event.ObservableUtils
import com.weltalix.prinomex.utils.fragmentStates.CatalogProductGroupFragmentState
import com.weltalix.prinomex.view.adapter.CatalogGroupListRecyclerAdapter
import com.weltalix.prinomex.view.dialog.ProductStandaloneDialog
import com.weltalix.prinomex.view.fragment.menu.ExternalMenuFragment
import com.weltalix.prinomex.view.fragment.offer.OfferListFragment
import com.weltalix.prinomex.view.utils.Crumb
import jsl.barcodlib.BarcodeReadDialog
import java.lang.ref.WeakReference
import kotlinx.android.synthetic.main.catalog_group_list_layout.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Receives the spinner selection and the search text directly, because the fragment registers
 * itself as both listeners on the filter bar.
 */
class CatalogGroupFragment : ExternalMenuFragment(), AdapterView.OnItemSelectedListener,
        androidx.appcompat.widget.SearchView.OnQueryTextListener {

    /**
     * Assigned in openBarcodeDialog. It is read back inside the dialog's own result callback to
     * get the scanned code.
     */
    private lateinit var barcodeReadDialog: BarcodeReadDialog
    private var currentItemPosition: Int? = null
    /**
     * addInRecyclerView collapses the app bar only when this is above 1. resetListPosition sets it
     * back to 0.
     */
    private var listPos: Int = 0
    private var searchView: SearchView? = null //INSTÂNCIA DO SEARCHVIEW
    /**
     * The Koin scope id and qualifier are both "CatalogGroupFragment", so getOrCreateScope returns
     * the open scope if one exists. It is closed in the destroy callback, so the next instance
     * resolves a new presenter.
     */
    private val scopeForCatalogGroupFragment = getKoin().getOrCreateScope("CatalogGroupFragment", named("CatalogGroupFragment"))
    /**
     * Holds the text of the selected spinner entry and is compared with the Asc and Desc filter
     * types. Any other value, including the initial empty string, keeps the order the presenter
     * returned.
     */
    private var itemFilterSelected = ""
    /**
     * Holds the last non-empty load result. A load that returns an empty or null list leaves it
     * unchanged.
     */
    private val unfilteredGroupList = ArrayList<Group>()
    /**
     * The adapter's cart callback and chainSubGroupFragment use this reference. If it has been
     * cleared, the cart check falls back to a Deferred of false and navigation is skipped.
     */
    private val scopeReference: WeakReference<LifecycleCoroutineScope> by lazy {
        WeakReference(this.lifecycleScope)
    }
    /**
     * Stays true until the first onItemSelected and is set back to true on every pause. As a
     * result, the spinner callback that follows a start or resume does not reset the list
     * position.
     */
    private var isStart = true
    private val viewModeTypeUtils by lazy { ViewModeTypeUtils() }

    /**
     * Copies the groupIdList navigation argument. It is empty when there are no arguments or the
     * argument is null, and only a non-empty list makes getGroupList use the id-list query.
     */
    private val externalGroupIdList: ArrayList<String> by lazy {
        val groupIdListAux = arrayListOf<String>()

        if (arguments != null) {
            CatalogGroupFragmentArgs.fromBundle(requireArguments()).groupIdList?.let {
                for (groupId in it) {
                    groupIdListAux.add(groupId)
                }
            }
        }
        groupIdListAux

    }

    /**
     * Is not read here except to pass it unchanged to the subgroup navigation. It is an empty
     * string when the fragment has no arguments.
     */
    private val externalOfferId: String by lazy {
        if (arguments != null) {
            CatalogGroupFragmentArgs.fromBundle(requireArguments()).externalOfferId.nonNullable()
        } else {
            ""
        }
    }

    /**
     * Reads the bundle that saveInstanceState stores under the state class's simple name. It
     * returns null when the "fragmentState" entry is missing or has a different type.
     */
    private fun getState(): CatalogProductGroupFragmentState? {
        return InstanceStatePersister.restoreInstanceState("${CatalogProductGroupFragmentState::class.java.simpleName}", false)
                .getSerializable("fragmentState") as? CatalogProductGroupFragmentState
    }

    /**
     * Asks for confirmation on back. The positive button finishes the whole activity and the
     * negative button does nothing.
     */
    final override fun getBackPressedCallback(): OnBackPressedCallback {
        return object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@CatalogGroupFragment.viewUtils.confirmDialog(
                        R.string.generic_information_title,
                        R.string.back_dialog_msg,
                        DialogInterface.OnClickListener { _: DialogInterface, _: Int ->
                            activity?.finish()
                        },
                        DialogInterface.OnClickListener { _: DialogInterface, _: Int -> })
            }
        }
    }

    /**
     * When true, only groups whose lucky flag is true are shown. The clover button toggles it,
     * saved state restores it and it is passed on to the subgroup screen.
     */
    private var hasLucky = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        activity?.getFilterBar()?.apply {
            visibility = View.VISIBLE
            showFilterBarContainer()
        }
        // Inflates through the container, so a null container yields a null view.
        return container?.inflate(R.layout.catalog_group_list_layout)
    }

    private lateinit var adapter: CatalogGroupListRecyclerAdapter
    val presenter: CatalogGroupListFragmentPresenter = scopeForCatalogGroupFragment.get()
    /**
     * Defaults to GRID and is overwritten from shared preferences in onViewCreated, before the
     * layout manager and adapter are built.
     */
    private var currentTypeListShow: ViewModeType = ViewModeType.GRID

    /**
     * Calling runOnUiThread from the main thread runs the block immediately, so adapter is set
     * before setRecyclerViewArgs reads it. This needs an attached activity, otherwise the lateinit
     * adapter is never assigned.
     */
    private fun setAdapterArgs() {
        activity?.runOnUiThread {
            adapter = CatalogGroupListRecyclerAdapter(
                    currentTypeListShow,
                    { group ->
                        chainSubGroupFragment(group.groupId)
                    },
                    { groupId ->
                        scopeReference.get()?.async(Dispatchers.IO) {
                            presenter.isGroupInCart(groupId)
                        } ?: lifecycleScope.async { false }
                    }
            ).apply {
                // Stable ids are enabled once per new adapter; each view-mode change builds a new
                // adapter.
                if (!this.hasStableIds()) {
                    this.setHasStableIds(true)
                }
            }
        }
    }

    private fun setRecyclerViewArgs(layoutManager: GridLayoutManager) {
        requireView().recycler_view_catalog_list_group?.apply {
            this.layoutManager = layoutManager
            adapter = this@CatalogGroupFragment.adapter
            setCacheItemViewDefault()
            setDividerItemDecoration(currentTypeListShow)
        }
    }

    /**
     * The view mode is read first because both the span count and the adapter's mode depend on
     * currentTypeListShow.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setViewModeTypeGetSharedPreferences()

        fragmentLifecycleObserver.addOnPauseCallback {
            isStart = true
            currentItemPosition = null
        }

        // Besides closing the Koin scope, this stores mustRedirectToOffer as false under
        // OfferListFragment's state key.
        fragmentLifecycleObserver.addOnDestroyCallback {
            scopeForCatalogGroupFragment.close()

            InstanceStatePersister.saveInstanceState(OfferListFragment::class.java.simpleName, Bundle().apply {
                putBoolean("mustRedirectToOffer", false)
            })
        }

        val layoutManager = GridLayoutManager(
                this.context,
                viewModeTypeUtils.getNumberOfColumn(currentTypeListShow)
        )


        setAdapterArgs()
        setRecyclerViewArgs(layoutManager)

        addFilterBarComponents(layoutManager)

        // Clears the search text without submitting it, then refetches. Until addInRecyclerView
        // runs, the list is empty, because the empty query rebuilds from an old
        // unfilteredGroupList.
        requireView().swipeRefreshLayout.apply {
            setOnRefreshListener {
                searchView?.setQuery("", false)
                resetListPosition() //RESETA A LISTA PARA O SPINNER
                loadGroupAsync()
            }
        }
    }

    /**
     * Captures the layout manager's scroll state, the sort choice, the current query and hasLucky.
     * It calls requireView, so it must run while the view exists.
     */
    override fun saveInstanceState() {
        InstanceStatePersister.saveInstanceState("${CatalogProductGroupFragmentState::class.java.simpleName}", Bundle().apply {
            this.putSerializable("fragmentState", CatalogProductGroupFragmentState(
                    requireView().recycler_view_catalog_list_group?.layoutManager?.onSaveInstanceState(),
                    itemFilterSelected,
                    searchView?.query?.toString() ?: "",
                    hasLucky
            ))
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches the adapter so that the recycler view stops holding it when the view is torn
        // down.
        requireView().recycler_view_catalog_list_group?.let {
            it.adapter = null
        }
    }

    /**
     * Clicking the crumb pops back to catalogGroupListFragment and keeps that destination.
     * resetFilters runs only when a pop actually happened. An IllegalStateException from
     * findNavController is printed and otherwise ignored.
     */
    override fun getCrumb(): Crumb {
        return Crumb(this.context!!).also {
            it.label = it.context.getString(R.string.catalog_group_fragment_crumb_label)
            it.setOnClickListener {
                try {
                    val findController = this.findNavController()
                    val pop = findController.popBackStack(R.id.catalogGroupListFragment, false)
                    if (pop) {
                        resetFilters(false)
                    }
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun setViewModeTypeGetSharedPreferences() {
        currentTypeListShow = activity?.getInSharedPreferencesVisualizationMode(
                TagSharedPreferences.GROUP_VIEW_MODE_TYPE,
                ViewModeType.GRID
        ) ?: ViewModeType.GRID
    }

    /**
     * Items are added to the filter bar in this order: spinner, search view, hasLucky button,
     * barcode button, view-mode button. The spinner's selection is restored from the saved filter
     * text.
     */
    private fun addFilterBarComponents(layoutManager: GridLayoutManager) {
        val filterBar = activity?.getFilterBar()
        val filters = resources.getStringArray(R.array.filters).toList()

        /*
        * CONFIGURANDO O SPINNER DO FILTRO
        * */
        filterBar?.addSpinnerFilter(filters, this)?.apply {
            this.setMarginTop(activity, 5)
            setSelection(filters.indexOf(getState()?.itemFilterSelected))
        }

        /*
        * CONFIGURANDO O SEARCHVIEW DO FILTRO
        * */
        searchView = filterBar?.addSearchView(this)

        val buttonHasLucky = filterBar?.addImageButton(R.drawable.ic_clover_24dp)
        buttonHasLucky?.apply {
            // Toggling hasLucky refetches from the presenter rather than refiltering
            // unfilteredGroupList, then recolours the button.
            this.setButtonClickListener {
                resetListPosition()
                hasLucky = !this@CatalogGroupFragment.hasLucky
                loadGroupAsync()
                this.imageButton.setColorWhenHasLucky(this@CatalogGroupFragment.hasLucky)
            }
        }

        // Saved state wins over the current value. Without saved state, hasLucky keeps its field
        // value.
        hasLucky = getState()?.luckBtnState ?: hasLucky
        buttonHasLucky?.imageButton?.setColorWhenHasLucky(hasLucky)

        filterBar?.addImageButton(R.drawable.ic_bar_code_24dp)?.apply {
            this.setButtonClickListener {
                this@CatalogGroupFragment.context?.let {
                    // When the camera permission is missing, this requests it.
                    // onRequestPermissionsResult then opens the dialog if the permission is
                    // granted.
                    if (ContextCompat.checkSelfPermission(it, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        openBarcodeDialog()
                    } else {
                        requestPermissions(arrayOf(Manifest.permission.CAMERA), RequestCodes.REQUEST_CAMERA.code)
                    }
                }
            }
        }

        /*
        * CONFIGURANDO O BOTÃO DO FILTRO
        * */
        filterBar?.addImageButton(viewModeTypeUtils.getResImage(currentTypeListShow))?.apply {
            this.setButtonClickListener {
                // selectViewModeType supplies the next mode together with its span count and icon.
                // The mode is persisted, and the recycler view is rebuilt because the adapter
                // takes the mode in its constructor.
                viewModeTypeUtils.selectViewModeType(currentTypeListShow) { viewModeTypeResults: ViewModeType, spanCount: Int, drawableRes: Int ->
                    resetListPosition() //RESETA A LISTA PARA O SPINNER
                    this@CatalogGroupFragment.currentTypeListShow = viewModeTypeResults
                    activity?.setInSharedPreferencesVisualizationMode(TagSharedPreferences.GROUP_VIEW_MODE_TYPE, this@CatalogGroupFragment.currentTypeListShow)
                    layoutManager.spanCount = spanCount
                    this.imageButton.setDrawableWithContextCompact(drawableRes)
                    refreshRecyclerView(layoutManager)
                    ObservableUtils.notifyFinishLoadMenuActivity()
                }
            }
        }
    }

    /**
     * Rebuilds the adapter with a copy of unfilteredGroupList. The copy matters because
     * addInRecyclerView clears unfilteredGroupList before addAll of its argument, and passing that
     * same list would empty it.
     */
    private fun refreshRecyclerView(layoutManager: GridLayoutManager) {
        requireView().recycler_view_catalog_list_group?.let {
            currentItemPosition = it.getFirstCompletelyVisibleItemPosition()
            val groupList = mutableListOf<Group>()
            groupList.addAll(unfilteredGroupList)
            setAdapterArgs()
            setRecyclerViewArgs(layoutManager)
            addInRecyclerView(groupList)
        }
    }

    /**
     * Cancels earlier pooled jobs first, so only the latest fetch fills the list. The refresh
     * spinner is stopped by addInRecyclerView on success, or by the completion handler when the
     * job fails or is cancelled.
     */
    private fun loadGroupAsync() {

        cancelPoolJobList()

        refreshLayout(true)
        val groupListJob = lifecycleScope.launch(Dispatchers.IO) {
            val groupList = getGroupList()

            activity?.runOnUiThread {
                addInRecyclerView(groupList)
                restoreStateList()
            }
        }
        addToPoolJobList(groupListJob)
        // A cancelled job also reaches this handler with a non-null CancellationException as the
        // cause.
        groupListJob.invokeOnCompletion { cause ->
            if (cause != null) {
                cause.printStackTrace()
                refreshLayout(false)
            }
        }
    }

    private suspend fun getGroupList(): List<Group> {
        return if (externalGroupIdList.size != 0) {
            presenter.loadGroupFromIdListAsync(externalGroupIdList)
        } else {
            presenter.loadGroupAsync()
        }
    }

    /**
     * Posts to the UI thread because the completion handler above may run on an IO thread.
     */
    private fun refreshLayout(isRefresh: Boolean) {
        activity?.runOnUiThread {
            requireView().swipeRefreshLayout?.isRefreshing = isRefresh
        }
    }

    /**
     * With no saved search text, only the scroll state is restored. Otherwise the query is set
     * with submit true, and SearchView's text-change callback then refilters through
     * onQueryTextChange.
     */
    private fun restoreStateList() {
        if (getState()?.searchValue.isNullOrEmpty()) {
            getState()?.listState?.let {
                requireView().recycler_view_catalog_list_group?.layoutManager?.onRestoreInstanceState(it)
            }
        } else {
            activity?.setVisibilitySearchViewContainer(View.VISIBLE)
            //RESTAURA O TEXTO DIGITADO NO SEARCHVIEW
            searchView?.setQuery(getState()?.searchValue ?: "",
                    true)
        }
    }

    /**
     * Shows the empty message exactly when the adapter holds no items.
     */
    private fun emptyList() {
        requireView().findViewById<AppCompatTextView>(R.id.msg_empty_list)
                ?.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    /**
     * The subgroup id list comes from externalGroupIdList, not from the tapped groupId, and
     * becomes null when empty. The navigate call is wrapped because it can throw when the current
     * destination has already changed.
     */
    private fun chainSubGroupFragment(groupId: String) {

        scopeReference.get()?.launch(Dispatchers.IO) {
            val subgroupIdList = presenter.loadSubgroupIdListFromGroupIdListAsync(externalGroupIdList)

            activity?.runOnUiThread {
                try {
                    findNavController().navigate(
                            CatalogGroupFragmentDirections.actionCatalogGroupListFragmentToCatalogSubGroupListFragment(
                                    groupId,
                                    hasLucky,
                                    if (subgroupIdList.isNotEmpty()) {
                                        subgroupIdList.toTypedArray()
                                    } else {
                                        null
                                    },
                                    externalOfferId
                            )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * For example, with Desc selected, descriptions B, A, C, lucky set only on A and C, and
     * hasLucky true, the list sorts to A, B, C, reverses to C, B, A and filters to C, A. A null or
     * empty input only clears the adapter and stops the spinner.
     */
    private fun addInRecyclerView(groupList: List<Group>?) {
        activity?.runOnUiThread {
            adapter.clear()
            if (!groupList.isNullOrEmpty()) {

                this@CatalogGroupFragment.unfilteredGroupList.apply {
                    clear()
                    addAll(groupList)
                }

                var groupListFiltered: List<Group> = unfilteredGroupList

                when (itemFilterSelected) {
                    GroupFilterType.Asc.type -> {
                        groupListFiltered = groupListFiltered.sortedBy { it.description }
                    }
                    GroupFilterType.Desc.type -> {
                        groupListFiltered = groupListFiltered.sortedBy { it.description }.asReversed()
                    }
                }

                // When no sort applies, this copy means the list passed on is not
                // unfilteredGroupList itself.
                groupListFiltered = groupListFiltered.toMutableList()

                groupListFiltered = if (hasLucky) {
                    // Because hasLucky is true on this branch, only groups with lucky true pass.
                    groupListFiltered.filter { it.lucky == hasLucky }
                } else {
                    groupListFiltered
                }

                if (groupListFiltered.isNotEmpty()) {
                    requireView().findViewById<AppCompatTextView>(R.id.msg_empty_list)?.apply {
                        visibility = View.GONE
                    }


                    adapter.addAll(groupListFiltered, getMaxHeightItemView())

                    /*
                    *  VERIFICA SE A LISTA POSSUI POSIÇÃO E SE
                    *  ESSA POSIÇÃO É MAIOR QUE 1 PARA QUE ESCONDA A
                    *  TOOLBAR/CRUMB E FILTROS QUANDO SE ROLA A LISTAS
                    * */
                    if (listPos > 1) {
                        menuActivity?.appBar?.setExpanded(false)
                    }

                } else {
                    requireView().findViewById<AppCompatTextView>(R.id.msg_empty_list)
                            ?.apply {
                                visibility = View.VISIBLE
                            }
                    // Even an empty result goes through addAll, so the adapter always receives the
                    // current filtered list.
                    adapter.addAll(groupListFiltered, getMaxHeightItemView())
                }
            }

            // Stops the swipe spinner after every load, including one that returns an empty list.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.apply {
                isRefreshing = false
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * Grid mode uses the utility's maximum item height. Every other mode uses the available screen
     * height.
     */
    private fun getMaxHeightItemView(): Int {
        return if (currentTypeListShow == ViewModeType.GRID) {
            viewModeTypeUtils.getMaxGridItemViewHeight(activity)
        } else {
            this.getAvailableHeightScreen()
        }
    }

    /*
    *
    * QUANDO O USUÁRIO CLIQUE UMA OPÇÃO NO COMBOBOX RESETA A POSIÇÃO
    * FAZ A RECERCA FILTRANDO COM A OPÇÃO SELECIONADA
    *
    * HABILITA O REFRESH LAYOUT
    *
    * */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        // Every selection, including the first one, refetches groups. Only selections made after
        // the first one reset the list position.
        if (!isStart) {
            this@CatalogGroupFragment.resetListPosition()
        }

        itemFilterSelected = parent?.selectedItem.toString()
        loadGroupAsync()
        isStart = false
    }

    /**
     * Checks the camera permission again through PackageManager before building the dialog. The
     * scan callback locks the screen to portrait. Only a non-empty code opens
     * ProductStandaloneDialog, whose dismissal restores sensor orientation, so after an empty scan
     * the orientation stays portrait.
     */
    private fun openBarcodeDialog() {
        val packageManager: PackageManager? = context?.packageManager
        val packageName: String = context?.packageName ?: ""
        if (packageManager?.checkPermission(Manifest.permission.CAMERA, packageName) == PackageManager.PERMISSION_GRANTED) {
            try {
                this@CatalogGroupFragment.barcodeReadDialog = BarcodeReadDialog {
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                    val code = barcodeReadDialog.lastReadBarcode

                    if (code.isNotEmpty()) {
                        val productStandalone = ProductStandaloneDialog(
                                code,
                                object : OnDismissListener() {
                                    override fun dismissed(vararg args: Any?) {
                                        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                                    }
                                }
                        )
                        activity?.supportFragmentManager?.apply {
                            productStandalone.show(
                                    this.beginTransaction(),
                                    ProductStandaloneDialog::class.java.simpleName
                            )
                        }
                    }
                }
                activity?.supportFragmentManager?.beginTransaction()?.let {
                    this.barcodeReadDialog.show(it, BarcodeReadDialog::class.java.simpleName)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                this.viewUtils.showMessage(R.string.generic_error_msg, R.string.generic_error_title)
            }
        } else {
            viewUtils.showMessage(R.string.camera_permission_request_access_denied, R.string.generic_error_title)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only the camera permission is requested, so only the first result is checked. A denial
        // does nothing here.
        if (requestCode == RequestCodes.REQUEST_CAMERA.code && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openBarcodeDialog()
        }
    }

    /**
     * Sets the list position to 0 and clears listState on the object getState returns.
     */
    private fun resetListPosition() {
        listPos = 0
        getState()?.listState = null
    }

    /**
     * Submitting a query is consumed without extra work, because filtering already happens on
     * every text change.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return true
    }

    //FILTRA A LISTA DE ACORDO COM O TEXTO DIGITADO PELO TÉCNICO
    override fun onQueryTextChange(newText: String?): Boolean {
        // Refilters the in-memory unfilteredGroupList without fetching, using the same sort and
        // hasLucky rules as addInRecyclerView.
        getState()?.searchValue = newText
        adapter.clear()
        val baseList = when (itemFilterSelected) {
            GroupFilterType.Asc.type -> unfilteredGroupList.sortedBy { it.description }
            GroupFilterType.Desc.type -> unfilteredGroupList.sortedBy { it.description }.asReversed()
            else -> unfilteredGroupList
        }.filter { !hasLucky || it.lucky == hasLucky }
        // An empty or blank query shows the full sorted and lucky-filtered list. Otherwise the
        // match is a case-insensitive substring of the description.
        if (newText.isNotNullOrNotEmptyOrNotBlank()) {
            val newList = baseList.filter {
                it.description.contains(newText ?: "", true)
            }
            adapter.addAll(newList, getMaxHeightItemView())
        } else {
            adapter.addAll(baseList, getMaxHeightItemView()) //SE NAO EXISTIR O TEXTO DIGITADO, RETORNA A LISTA COMPLETA
        }

        //VERIFICA SE A LISTA ESTÁ VAZIA PARA MOSTRAR O AVISO
        Handler().postDelayed({
            // Runs 150 ms later on the main looper. The view check skips the update if the
            // fragment's view is gone by then.
            if (view != null) emptyList()
        }, 150)

        return true
    }

    /**
     * Hides the activity's search view whenever the fragment pauses.
     */
    override fun onPause() {
        super.onPause()
        activity?.hideSearchView()
    }

}
