package com.weltalix.prinomex.framework.presentation.notificationsFragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.Spinner
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltalix.prinomex.R
import com.weltalix.prinomex.databinding.ItemGroupClientNotificationViewholderBinding
import com.weltalix.prinomex.databinding.NotificationsFragmentLayoutBinding
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.NotificationPresentation
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.extensions.filterBar
import com.weltalix.prinomex.framework.extensions.setCacheItemViewDefault
import com.weltalix.prinomex.framework.extensions.setMarginTop
import com.weltalix.prinomex.framework.presentation.breadCrumbs.Crumb
import com.weltalix.prinomex.framework.presentation.filterBar.FilterBar
import com.weltalix.prinomex.framework.presentation.internalMenuFragment.InternalMenuFragment
import com.weltalix.prinomex.framework.presentation.listHeader.NotificationListHeader
import com.weltalix.prinomex.framework.presentation.mainActivity.MainActivity
import com.weltalix.prinomex.framework.presentation.menuActivity.ClickActionDirect
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import com.weltalix.prinomex.framework.presentation.notificationInformationDialog.NotificationInformationDialog
import com.weltalix.prinomex.framework.presentation.notificationsFragment.adapter.GroupClientNotificationAdapter
import com.weltalix.prinomex.framework.presentation.notificationsFragment.adapter.NotificationAdapter
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.extensions.isNotNullOrNotEmptyOrNotBlank
import com.weltalix.prinomex.utils.extensions.safeRun
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

class NotificationsFragment : InternalMenuFragment(),
    AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener,
    NotificationClickHandler {

    /**
     * The scope is created when the fragment is constructed and closed in onDestroy, so the
     * presenter resolved from it lives exactly as long as this fragment instance.
     */
    private val scopeForNotificationsFragment =
        getKoin().getOrCreateScope("NotificationsFragment", named("NotificationsFragment"))
    private val presenter = scopeForNotificationsFragment.get<NotificationsFragmentPresenter>()
    private val notificationListAdapter: NotificationAdapter by lazy { NotificationAdapter(this) }
    val groupClientNotificationAdapter: GroupClientNotificationAdapter by lazy {
        GroupClientNotificationAdapter(
            this
        )
    }
    private var filterBar: FilterBar? = null

    private val listHeader: NotificationListHeader by lazy {
        NotificationListHeader(requireContext()).also {
            (activity as? MenuActivity)?.upperMockView?.addView(it)
        }
    }

    private val informationButton by lazy {
        activity?.filterBar?.addImageButton(R.drawable.ic_help_outline_black_24dp)
    }
    private var currentFilterSpinner = ""


    /**
     * This is null when the arguments are absent or cannot be parsed. A null or blank value means
     * all clients are shown and a confirmed notification goes through the presenter's client
     * loading instead of the direct route.
     */
    val clientIdNotification: String? by lazy {
        try {
            NotificationsFragmentArgs.fromBundle(requireArguments()).clientIdNotification
        } catch (exception: Exception) {
            null
        }
    }

    val binding: NotificationsFragmentLayoutBinding by lazy {
        NotificationsFragmentLayoutBinding.inflate(layoutInflater)
    }

    private var bindingViewHolder: ItemGroupClientNotificationViewholderBinding? = null
    private var positionViewHolder: Int? = null

    /**
     * The toolbar is adjusted for this screen: the client switch icon is hidden, the quality
     * indicator is made invisible so it keeps its space, and the title is changed. onPause
     * reverses each of these changes, so they are made again on every resume.
     */
    override fun onResume() {
        super.onResume()
        val toolbar = activity?.findViewById<Toolbar>(R.id.toolbar)
        toolbar?.let { tb ->
            tb.findViewById<View>(R.id.change_client_icon)?.apply {
                visibility = View.GONE
            }
            tb.findViewById<View>(R.id.orderQualityIndicatorView)?.apply {
                visibility = View.INVISIBLE
            }
            tb.findViewById<AppCompatTextView>(R.id.title)?.apply {
                text = tb.context.getString(R.string.notifications_menu_title)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Filters are reset without reloading on every view creation, so a recreated view starts
        // from the default filter state.
        resetFilters(false)
        return binding.root
    }

    override fun createCrumb() = Crumb(requireContext()).apply {
        label = context.getString(R.string.notifications_fragment_crumb_label)
        setOnClickListener {
            try {
                // Filters are reset only when the pop actually found this destination on the back
                // stack.
                if (findNavController().popBackStack(R.id.notificationsFragment, false)) {
                    resetFilters(false)
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Spinner labels are matched case-insensitively and mapped to the read-state codes the
     * presenter expects: "Lidas" gives "S", "Não lidas" gives "N", and any other label gives ""
     * for no filter.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val itemFilterValue = parent?.getItemAtPosition(position).toString()
        var filter = when {
            itemFilterValue.equals("Lidas", ignoreCase = true) -> "S"
            itemFilterValue.equals("Não lidas", ignoreCase = true) -> "N"
            else -> ""
        }
        // The chosen code is kept so that a swipe refresh or re-initialisation reloads the list
        // with the same read-state filter.
        currentFilterSpinner = filter
        filterNotificationList(filter)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        filterNotificationList()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    private var spinner: Spinner? = null

    private fun filterNotificationList(filter: String = "") {
        val loadJob =
            lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                withContext(Dispatchers.Main) {
                    isRefreshing()
                }
                val notifications = presenter.getNotificationPresentationWithFilter(filter)

                // Each distinct client becomes one group row. Notifications are then handed to the
                // group adapter, which places them under their client.
                val clientsWithoutDuplicate = notifications
                    .map {
                        it.notificationData.client
                    }
                    .distinct()
                withContext(Dispatchers.Main) {
                    if (notifications.isNotEmpty()) {
                        // When the fragment was opened for a specific client, only that client's
                        // group is shown, even though notifications for every client are still
                        // passed to the adapter.
                        val filteredClientsWithoutDuplicate =
                            if (clientIdNotification.isNullOrBlank())
                                clientsWithoutDuplicate
                            else
                                clientsWithoutDuplicate.filter { it.clientId == clientIdNotification }
                        binding.notificationsLblEmptyList.visibility = View.GONE
                        addInClientWithNotificationRecyclerView(filteredClientsWithoutDuplicate)
                        groupClientNotificationAdapter.addAllNotifications(notifications)
                    } else {
                        this@NotificationsFragment.isRefreshing(false)
                        binding.clientNotificationsList.adapter = notificationListAdapter
                        binding.notificationsLblEmptyList.visibility = View.VISIBLE
                    }
                }
            }

        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            this@NotificationsFragment.isRefreshing(false)
        }

        addToPoolJobList(loadJob)
    }

    fun addInClientWithNotificationRecyclerView(
        filteredClientsWithoutDuplicate: List<Client>
    ) {
        // The list starts with notificationListAdapter in onViewCreated and is switched to the
        // grouped adapter only once data arrives.
        binding.clientNotificationsList.adapter = groupClientNotificationAdapter
        binding.clientNotificationsList.setCacheItemViewDefault()
        groupClientNotificationAdapter.addAll(filteredClientsWithoutDuplicate)
        this.isRefreshing(false)
    }

    private fun toggleNotification(notificationPresentation: NotificationPresentation) {
        LoggerUtil.printlnInDebug(
            "toggleNotification - ${notificationPresentation.notificationData}"
        )
        // A non-blank clickAction is turned into a destination phrase for the confirmation
        // message. An unknown value falls back to the cart wording, and a blank one gets an error
        // text that also names the cart.
        val whereToGoMessage =
            if (notificationPresentation.notificationData.notification.clickAction.isNotNullOrNotEmptyOrNotBlank()) {

                val direct =
                    when (notificationPresentation.notificationData.notification.clickAction) {
                        ClickActionDirect.GRUPO.value -> "para o Grupo informado"
                        ClickActionDirect.CARRINHO.value -> "para o Carrinho"
                        ClickActionDirect.CATALOGO.value -> "para o Catalogo informado"
                        ClickActionDirect.LISTA.value -> "para o Lista informada"
                        ClickActionDirect.OFERTAS.value -> "para a Oferta informada"
                        ClickActionDirect.PRODUTOS.value -> "para os Produtos solicitados"
                        else -> "para o Carrinho!!!"
                    }

                getString(R.string.notification_direct, direct)
            } else {
                "Erro, notificação sem direcionamento, você irá para o Carrinho"
            }
        viewUtils.showConfirmation(
            whereToGoMessage,
            R.string.generic_alert_title,
            { _, _ ->
                lifecycleScope.launch(
                    Dispatchers.Main + CoroutineExceptionHandler { _, _ -> }
                ) {
                    val notification = notificationPresentation.notificationData.notification
                    // Without a target client, the presenter loads the notification's client and
                    // the fragment then navigates up. With a target client, the presenter handles
                    // the direction straight from the activity.
                    if (clientIdNotification.isNullOrBlank()) {
                        this@NotificationsFragment.presenter.loadClientAndNotification(
                            notification.clientId,
                            notification
                        )
                        this@NotificationsFragment.findNavController().navigateUp()
                    } else {
                        this@NotificationsFragment.presenter.notificationDirectViewHolder(
                            this@NotificationsFragment.requireActivity(), notification
                        )
                    }
                }
            },
            { _, _ -> },
            isCancelable = true
        )
    }

    private fun onInformationClicked() {
        informationButton?.setButtonClickListener {
            context?.let {
                NotificationInformationDialog(it).show()
            }
        }
    }


    /**
     * The default value of true starts the swipe indicator, so a bare call shows loading and false
     * must be passed to stop it.
     */
    fun isRefreshing(isRefreshing: Boolean = true) {
        binding.swipeRefreshLayout.isRefreshing = isRefreshing
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInformationClicked()
        binding.clientNotificationsList.adapter = notificationListAdapter
        binding.clientNotificationsList.layoutManager = LinearLayoutManager(context)
        binding.clientNotificationsList.setCacheItemViewDefault()
        isRefreshing()

        binding.swipeRefreshLayout.setOnRefreshListener {
            initUnfilteredList()
        }
        initComponent()
        initUnfilteredList()
    }

    private fun initComponent() {
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            // The activity's filter bar is used when it has one. Otherwise the fragment falls back
            // to its own filter bar and shows its own toolbar, which becomes the support action
            // bar under MainActivity.
            filterBar = activity?.filterBar
                ?: binding.notificationsFragmentFilterBar.also {
                    if (activity is MainActivity) {
                        (activity as MainActivity).setSupportActionBar(binding.toolbar)
                    }
                    binding.toolbar.visibility = View.VISIBLE
                }

            filterBar?.visibility = View.VISIBLE

            // The spinner is created with the options from R.array.notification_filters. Its
            // labels must match the strings tested in onItemSelected, or every selection acts as
            // no filter.
            spinner = filterBar?.addSpinnerFilter(resources.getStringArray(R.array.notification_filters).toList(), null)
            spinner?.setMarginTop(activity, 5)
        }
    }

    /**
     * The spinner listener is attached on the main thread after initComponent has created the
     * spinner. The list is then reloaded with the last stored filter rather than being reset.
     */
    private fun initUnfilteredList() =
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                spinner?.onItemSelectedListener = this@NotificationsFragment
            }
        }.also(::addToPoolJobList).also {
            filterNotificationList(currentFilterSpinner)
        }

    override fun getBackPressedCallback(): OnBackPressedCallback = object :
        OnBackPressedCallback(true) {

        // A weak reference is used so the callback does not keep the fragment alive. Navigation
        // still runs even if the fragment has already been collected.
        val weakReferenceOfThis = WeakReference(this@NotificationsFragment)
        override fun handleOnBackPressed() {
            // safeRun wraps navigateUp, which can throw when the fragment is no longer attached to
            // a NavController.
            safeRun {
                weakReferenceOfThis.get()?.resetFilters(false)
                findNavController().navigateUp()
            }
        }
    }

    /**
     * This restores the shared activity toolbar and breadcrumbs that onCreate changed, so the next
     * screen sees the default state.
     */
    override fun onPause() {
        super.onPause()

        activity?.findViewById<Toolbar>(R.id.toolbar)?.let { tb ->
            tb.findViewById<View>(R.id.change_client_icon)?.apply {
                visibility = View.VISIBLE
            }
            tb.findViewById<View>(R.id.orderQualityIndicatorView)?.apply {
                visibility = View.VISIBLE
            }
            tb.findViewById<AppCompatTextView>(R.id.title)?.apply {
                text = tb.context.getString(R.string.bottom_navigation_menu_main_menu)
            }
        }

        menuActivity?.breadCrumbsView?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        scopeForNotificationsFragment.close()
        menuActivity?.upperMockView?.removeView(listHeader)
    }

    override fun clickItemGroupNotification(
        binding: ItemGroupClientNotificationViewholderBinding,
        position: Int
    ) {
        Log.e(
            "clickItemGroup",
            "${binding.descriptionClient.text}, bindingViewHolder ${this.bindingViewHolder?.descriptionClient?.text}"
        )
        Log.e(
            "clickItemGroup",
            "position ${position}, positionViewHolder $positionViewHolder"
        )

        // recolhe o grupo expandido anteriormente ao clicar em outro
        if (this.bindingViewHolder != null && positionViewHolder != null && positionViewHolder != position) {
            binding.let {
                this.bindingViewHolder!!.notificationsList.visibility = View.GONE
                this.bindingViewHolder!!.imageGroup.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down)
                this.bindingViewHolder!!.descriptionClient.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
            }
        }

        // Clicking the same position again keeps the stored binding. Clicking a different one
        // makes the new row the tracked expanded group, after the previous row was collapsed
        // above.
        this.bindingViewHolder =
            if (positionViewHolder != null && positionViewHolder!! == position)
                this.bindingViewHolder
            else
                binding

        // The position follows the same rule as the binding, so both always refer to the same row.
        this.positionViewHolder =
            if (positionViewHolder == null || positionViewHolder!! != position)
                position
            else
                this.positionViewHolder

    }

    override fun clickItemSubGroupNotification(notificationsPresentation: NotificationPresentation) {
        toggleNotification(notificationsPresentation)
    }

}
