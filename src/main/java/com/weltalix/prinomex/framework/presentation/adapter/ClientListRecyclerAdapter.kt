/*
 * Lists ClientPresentation rows from the new client layout and tracks the chosen client through a
 * selected flag on each Client model. Row ids come from the client id's hash, and position lookups
 * catch exceptions, log them to crash reporting and return a fallback instead of throwing. addAll
 * replaces the whole list and redraws; selectClient and unselectAllClient only change flags, so
 * the caller decides when rows are redrawn.
 */
package com.weltalix.prinomex.framework.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.framework.presentation.clientSelectionFragment.NewClientListViewHolder
import com.weltalix.prinomex.framework.presentation.clientSelectionFragment.OnItemClick
import com.weltalix.prinomex.framework.presentation.clientView.ClientPresentation
import com.weltalix.prinomex.utils.extensions.safeRun

import kotlin.math.absoluteValue
import kotlin.random.Random

class ClientListRecyclerAdapter(
    private val onItemClick: OnItemClick
) : RecyclerView.Adapter<NewClientListViewHolder>() {

    private val clientPresentationList = ArrayList<ClientPresentation>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewClientListViewHolder {
        return NewClientListViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.new_client_viewholder_layout, parent, false),
            onItemClick
        )
    }

    /**
     * Used by RecyclerView when stable ids are on: the clientId hash widened to Long, so the same
     * client id yields the same row id across reloads; any exception falls back to a random id
     * after logging.
     */
    override fun getItemId(position: Int): Long {
        return try {

            clientPresentationList[position].clientData.client.clientId.hashCode().toLong()
        } catch (e: Exception) {
            e.printStackTrace()
            SafeCrashlytics.logException(e)
            Random.nextLong().absoluteValue
        }

    }

    override fun getItemCount() = clientPresentationList.size

    override fun onBindViewHolder(holder: NewClientListViewHolder, position: Int) {
        safeRun {
            holder.setItem(clientPresentationList[position])
        }

    }

    /**
     * Returns null instead of throwing when position is outside the list, after printing and
     * logging the exception.
     */
    fun itemAtPosition(position: Int): Client? {
        return try {
            clientPresentationList[position].clientData.client
        } catch (e: Exception) {
            e.printStackTrace()
            SafeCrashlytics.logException(e)
            return null
        }
    }

    /**
     * Marks each client selected only when it equals the given one and clears the rest; with
     * clients A, B, C, selectClient(B) leaves only B selected. No notify is sent.
     */
    fun selectClient(client: Client) {

        clientPresentationList.forEach {
            it.clientData.client.selected = it.clientData.client == client
        }
    }

    fun unselectAllClient() {
        clientPresentationList.forEach {
            it.clientData.client.selected = false
        }
    }

    /**
     * Clears first, so this replaces the current content instead of appending to it.
     */
    fun addAll(clientPresentationListArgs: List<ClientPresentation>) {
        clear()
        clientPresentationList.addAll(clientPresentationListArgs)
        notifyDataSetChanged()
    }

    fun clear() {
        clientPresentationList.clear()
    }
}
