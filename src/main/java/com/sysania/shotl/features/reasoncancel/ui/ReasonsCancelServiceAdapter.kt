/*
 * Lists cancellation reason strings in a RecyclerView and forwards a chosen reason type to the
 * hosting screen. Each ReasonHolder is given this adapter. The four reason methods cast the view
 * to ReasonCancelActivity and call buildReasonFromAdapter with a Reason.TYPE value, so the view
 * passed in must be that activity or a ClassCastException is thrown.
 */
package com.sysania.shotl.features.reasoncancel.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sysania.domain.entities.Reason

class ReasonsCancelServiceAdapter(val view: IReasonCancel.View) :
    RecyclerView.Adapter<ReasonHolder>() {
    private val TAG = ReasonsCancelServiceAdapter::class.java.simpleName
    private var reasons: List<String> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            ReasonHolder.layoutId,
            parent, false,
        )
        return ReasonHolder(view, this)
    }

    override fun onBindViewHolder(holder: ReasonHolder, position: Int) {
        // RecyclerView only asks for positions below getItemCount, so the index stays inside the
        // current list.
        holder.render(reasons[position])
    }

    override fun getItemCount(): Int = reasons.size

    fun setReasons(reasons: List<String>) {
        this.reasons = reasons
        // The list is replaced outright, so every row is rebound.
        notifyDataSetChanged()
    }

    fun reasonWaitingTimeDelay() {
        (view as ReasonCancelActivity).buildReasonFromAdapter(Reason.TYPE.REASON_WAITING_TIME_DELAY.value)
    }

    fun reasonOtherAlternative() {
        (view as ReasonCancelActivity).buildReasonFromAdapter(Reason.TYPE.REASON_OTHER_ALTERNATIVE.value)
    }

    fun reasonDontNeedToTravel() {
        (view as ReasonCancelActivity).buildReasonFromAdapter(Reason.TYPE.REASON_DONT_NEED_TO_TRAVEL.value)
    }

    fun openOtherReason() {
        (view as ReasonCancelActivity).buildReasonFromAdapter(Reason.TYPE.OTHER_REASON.value)
    }
}
