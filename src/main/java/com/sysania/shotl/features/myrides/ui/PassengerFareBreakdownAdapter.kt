/*
 * Lists a ride's fare breakdown in a RecyclerView, one row per passenger fare type, showing its
 * price, fare name and passenger count. A null list becomes an empty list, giving zero rows. Each
 * holder keeps its own row binding and fills it in render, called from onBindViewHolder.
 */
package com.sysania.shotl.features.myrides.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sysania.domain.entities.BreakDownItem
import com.sysania.shotl.common.ui.BaseHolder
import com.sysania.shotl.databinding.ItemPassengerBreakdownBinding
import com.sysania.shotl.features.fares.domain.toFareName
import com.sysania.utils.PriceFormatter
import com.sysania.utils.orZero
import java.util.Locale

class PassengerFareBreakdownAdapter(breakDowns: List<BreakDownItem>?, private val currency: String?) : RecyclerView.Adapter<PassengerFareBreakdownAdapter.PassengerFareBreakDownHolder>() {

    private val TAG = "PassengerFareBreakdownAdapter"
    private var passengersBreakDowns: List<BreakDownItem> = breakDowns ?: listOf()
    /**
     * This field is overwritten on each onCreateViewHolder and only holds the most recently
     * inflated row; each holder uses the binding passed to its constructor.
     */
    private lateinit var binding: ItemPassengerBreakdownBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassengerFareBreakDownHolder {
        binding = ItemPassengerBreakdownBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PassengerFareBreakDownHolder(binding)
    }

    override fun onBindViewHolder(holder: PassengerFareBreakDownHolder, position: Int) {
        holder.render(passengersBreakDowns[position], currency)
    }

    override fun getItemCount(): Int = passengersBreakDowns.size

    class PassengerFareBreakDownHolder(private val binding: ItemPassengerBreakdownBinding) : BaseHolder(binding.root) {

        private val TAG = PassengerFareBreakDownHolder::class.java.simpleName

        /**
         * A missing priceAmount or count passes through orZero, and a missing type yields empty
         * text. The price always uses Locale.ENGLISH, whatever the device locale.
         */
        fun render(breakDownItem: BreakDownItem, currency: String?) {
            binding.txtPassengerAmount.text = PriceFormatter.getPriceByLocale(
                binding.root.context,
                breakDownItem.priceAmount.orZero(),
                currency,
                Locale.ENGLISH
            )

            // The same count is passed to toFareName and shown as the count text.
            val passengerCount = breakDownItem.passengerFareTypeCount?.count.orZero()

            val res = itemView.context.resources
            binding.txtPassengerType.text = breakDownItem.passengerFareTypeCount?.type?.toFareName(res, passengerCount).orEmpty()
            binding.txtCount.text = passengerCount.toString()
        }


    }

}
