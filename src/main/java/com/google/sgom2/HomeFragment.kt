package com.google.sgom2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import ir.velvarex.etc.R
import ir.velvarex.etc.data.DataKt
import ir.velvarex.etc.data.DynamicMenu
import ir.velvarex.etc.data.DynamicMenuKt

/**
 * The home tab: the quick-access services (rcvQuickAccess; its title asks for the service filter
 * to choose them) and the services (rcvHomeServices): the home services, the fixed new services
 * and the server's dynamic menu, refreshed whenever the menu is loaded again. Every choice goes to
 * the home screen through [HomeListener].
 */
class HomeFragment : Fragment() {

    interface HomeListener {
        fun onQuickAccessSortClicked()
        fun onQuickAccessItemClicked(quickAccessItem: String)
        fun onHomeServiceClicked(homeServiceItemClicked: String)
        fun onHomeServiceClicked2(homeServiceItemClicked2: String)
        fun onNewServiceClicked(newServiceItem: DynamicMenu)
    }

    private val homeServices = intArrayOf(
        R.string.label_home_service_traffic, R.string.label_payment_of_bill,
        R.string.label_home_service_wallet, R.string.label_insurances, R.string.label_other_services
    )
    private val homeServices2 = intArrayOf(R.string.label_more_services, R.string.label_entertainment_system)

    private var quickAccess: List<SelectableServiceItem> = DataKt.getInitialQuickAccessDataSet().map { it.setServiceModel }

    private val listener: HomeListener? get() = activity as? HomeListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tvRecentTransaction).setOnClickListener {
            listener?.onQuickAccessSortClicked()
            openFilterSheet()
        }
        view.findViewById<RecyclerView>(R.id.rcvQuickAccess).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        view.findViewById<RecyclerView>(R.id.rcvHomeServices).layoutManager = LinearLayoutManager(context)
        showQuickAccess()
        showServices()
        DynamicMenuKt.getAllDynamicMenuObserver().observe(viewLifecycleOwner, Observer { showServices() })
    }

    /** The service filter offers DataKt's quick-access services; the home screen hands back the chosen ones. */
    private fun openFilterSheet() {
        val dataSet = Gson().toJson(DataKt.getQuick_Access_DataSet().map { it.setServiceModel })
        ServiceFilterFragment.newInstance("HomeFragment", dataSet).show(childFragmentManager, "SetServiceFilterBottomSheet")
    }

    /** The services the filter chose replace the quick-access row. */
    fun updateQuickAccessAdapter(items: List<SelectableServiceItem>) {
        quickAccess = items
        showQuickAccess()
    }

    private fun showQuickAccess() {
        val rows = quickAccess.map { getString(it.titleRes) }
        view?.findViewById<RecyclerView>(R.id.rcvQuickAccess)?.adapter =
            RowAdapter(rows) { listener?.onQuickAccessItemClicked(rows[it]) }
    }

    private fun showServices() {
        val newServices = DynamicMenuKt.getFixed_New_Services_DataSet() + DynamicMenuKt.getAllDynamicMenu()
        val rows = homeServices.map { getString(it) } + homeServices2.map { getString(it) } +
            newServices.map { item -> item.titleRes?.let { getString(it) } ?: item.dynamicMenuData?.title ?: "" }
        view?.findViewById<RecyclerView>(R.id.rcvHomeServices)?.adapter = RowAdapter(rows) {
            when {
                it < homeServices.size -> listener?.onHomeServiceClicked(rows[it])
                it < homeServices.size + homeServices2.size -> listener?.onHomeServiceClicked2(rows[it])
                else -> listener?.onNewServiceClicked(newServices[it - homeServices.size - homeServices2.size])
            }
        }
    }

    /** One text row per entry; a click gives the row's position. */
    private class RowAdapter(val rows: List<String>, val onClick: (Int) -> kotlin.Unit) : RecyclerView.Adapter<RowAdapter.Holder>() {
        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val text = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
            // in a horizontal list (quick access) each item is as wide as its title, not the whole screen
            if ((parent as RecyclerView).layoutManager?.canScrollHorizontally() == true) text.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            return Holder(text)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.text.text = rows[position]
            holder.text.setOnClickListener { onClick(holder.adapterPosition) }
        }

        override fun getItemCount(): Int = rows.size
    }

    companion object {
        @JvmStatic
        fun newInstance(): HomeFragment = HomeFragment()
    }
}
