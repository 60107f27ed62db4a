/*
 * Callbacks a fare-type row calls on its screen to change a count or to open the transport card
 * screen.
 */
package com.sysania.shotl.features.fares.ui

import com.sysania.domain.entities.PassengerFareTypeCount

/**
 * What a row of the fare-type list asks of its screen.
 */
interface IPassengerFareType {
    fun addPassenger(passenger: PassengerFareTypeCount)
    fun subtractPassenger(passenger: PassengerFareTypeCount)
    fun goToTransportCardNumberScreen()
}
