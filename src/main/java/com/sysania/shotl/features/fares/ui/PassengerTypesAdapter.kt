/*
 * Shows one row per passenger fare type, and each row is either a counter with plus and minus
 * buttons or a prompt to link a subscription pass card. getItemViewType picks the row kind from
 * the entry's type and from whether the stored subscription pass code is null or empty.
 * onCreateViewHolder builds the matching holder, and onBindViewHolder connects its clicks to the
 * listener. Callers change the list or the code only through the two update methods, and each one
 * redraws every row.
 */
package com.sysania.shotl.features.fares.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sysania.domain.entities.PassengerFareType
import com.sysania.domain.entities.PassengerFareTypeCount
import com.sysania.shotl.common.ui.BaseHolder
import com.sysania.shotl.databinding.ItemPassengerTypeBinding
import com.sysania.shotl.databinding.ItemSubscriptionHolderPassengerTypeBinding

class PassengerTypesAdapter(passengers: List<PassengerFareTypeCount>, private val listener: IPassengerFareType, subscriptionPassCode: String?) : RecyclerView.Adapter<BaseHolder>() {

    /**
     * Positions from the RecyclerView index straight into this list, which updatePassengersCount
     * replaces as a whole.
     */
    private var passengers: List<PassengerFareTypeCount> = passengers

    /**
     * A null or empty value makes pass-holder rows show the card-link prompt instead of a counter.
     */
    private var subscriptionPassCode = subscriptionPassCode

    private lateinit var passengerTypeBinding: ItemPassengerTypeBinding
    private lateinit var subscriptionTypeBinding: ItemSubscriptionHolderPassengerTypeBinding


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        passengerTypeBinding = ItemPassengerTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        subscriptionTypeBinding = ItemSubscriptionHolderPassengerTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // getItemViewType only ever returns the two constants, so the else branch throws only for
        // a view type from somewhere else.
        return when (viewType) {
            PASSENGER_TYPE -> PassengerTypeHolder(passengerTypeBinding)

            SUBSCRIPTION_TYPE -> SubscriptionPassengerTypeHolder(subscriptionTypeBinding)

            else -> throw IllegalArgumentException("Error: Invalid Holder Type")
        }
    }

    /**
     * For example, a SUSCRIPTION_PASS_HOLDER entry with a code of null or "" gets
     * SUBSCRIPTION_TYPE. The same entry with a code set gets PASSENGER_TYPE, so it becomes an
     * ordinary counter, and every other fare type is always PASSENGER_TYPE.
     */
    override fun getItemViewType(position: Int) =
        if (passengers[position].type == PassengerFareType.SUSCRIPTION_PASS_HOLDER) {
            if (subscriptionPassCode.isNullOrEmpty())
            //No Tiene tarjeta de Movilidad vinculada
                SUBSCRIPTION_TYPE
            else
            // Ya tiene la tarjeta vinculada
                PASSENGER_TYPE
        } else {
            PASSENGER_TYPE
        }

    /**
     * Holders are recycled, so each bind sets new click listeners that capture the passenger at
     * this position and replace those left from an earlier position.
     */
    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        val passenger = passengers[position]
        when (holder) {
            is PassengerTypeHolder -> {
                holder.render(passenger)

                holder.binding.imgPlusPassengers.setOnClickListener {
                    listener.addPassenger(
                        passenger
                    )
                }
                holder.binding.imgMinusPassengers.setOnClickListener {
                    listener.subtractPassenger(
                        passenger
                    )
                }
            }
            is SubscriptionPassengerTypeHolder -> {
                holder.render(passenger)
                holder.binding.imgArrowRight.setOnClickListener {
                    listener.goToTransportCardNumberScreen()
                }
            }
        }


    }

    override fun getItemCount(): Int {
        return passengers.size;
    }

    fun updatePassengersCount(passengerList: List<PassengerFareTypeCount>) {
        passengers = passengerList
        // A full refresh rebinds every row, so the click lambdas pick up the new entries rather
        // than the old ones.
        notifyDataSetChanged()
    }

    fun updateSubscriptionPassCode(subscriptionPassCode: String?) {
        this.subscriptionPassCode = subscriptionPassCode
        // A new code can switch the pass-holder row between the two view types, so every row is
        // rebound and gets its type again.
        this.notifyDataSetChanged()
    }

    companion object {
        private const val PASSENGER_TYPE = 0
        private const val SUBSCRIPTION_TYPE = 1
    }

}
