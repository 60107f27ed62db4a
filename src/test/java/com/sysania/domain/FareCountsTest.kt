/*
 * These tests check how per-fare passenger counts are built, keyed by the fare names of the given
 * map. A new ride puts a single passenger on one fare. A repeated ride rebuilds the counts from a
 * previous ride's price breakdown, optionally folding pass holders into the regular fare.
 */
package com.sysania.domain

import com.sysania.domain.entities.BreakDown
import com.sysania.domain.entities.BreakDownItem
import com.sysania.domain.entities.PassengerFareType
import com.sysania.domain.entities.PassengerFareTypeCount
import com.sysania.domain.entities.passengerFareTypeMap
import com.sysania.domain.entities.toPassengerFareTypeCount
import org.junit.Assert.assertEquals
import org.junit.Test

class FareCountsTest {

    /**
     * A linkedMapOf keeps insertion order. The keys are fare names, which become the keys of every
     * result, and the values are the fare types.
     */
    private val fares = linkedMapOf(
        "child" to PassengerFareType.CHILD,
        "regular" to PassengerFareType.REGULAR,
        "pass" to PassengerFareType.SUSCRIPTION_PASS_HOLDER
    )

    @Test
    fun newRide_onePassengerAsRegularOrPassHolder() {
        // By default the one passenger goes to the REGULAR fare; passing true moves it to the
        // pass-holder fare. When the map has no regular fare, the single CHILD entry still gets
        // the passenger.
        assertEquals(mapOf("child" to 0, "regular" to 1, "pass" to 0), fares.toPassengerFareTypeCount())
        assertEquals(mapOf("child" to 0, "regular" to 0, "pass" to 1), fares.toPassengerFareTypeCount(true))
        assertEquals(mapOf("child" to 1), mapOf("child" to PassengerFareType.CHILD).toPassengerFareTypeCount())
    }

    @Test
    fun repeatedRide_countsFromBreakdown_passHoldersRegularWithoutCard() {
        // The "old-name" item carries type REGULAR, and the expected result counts it under
        // "regular". Items without a type, like "child" and "pass", are expected under their own
        // id.
        val breakDown = BreakDown(
            breakdownItems = listOf(
                BreakDownItem(PassengerFareTypeCount(id = "child", count = 2)),
                BreakDownItem(PassengerFareTypeCount(id = "old-name", type = PassengerFareType.REGULAR, count = 1)),
                BreakDownItem(PassengerFareTypeCount(id = "pass", count = 1))
            )
        )
        assertEquals(mapOf("child" to 2, "regular" to 1, "pass" to 1), passengerFareTypeMap(breakDown, fares, false))
        // With true, pass holders are added to regular: 1 regular + 1 pass = 2 regular, and pass
        // drops to 0.
        assertEquals(mapOf("child" to 2, "regular" to 2, "pass" to 0), passengerFareTypeMap(breakDown, fares, true))
        // A null breakdown gives the new-ride default with regular = 1, even though true is passed
        // here.
        assertEquals(fares.toPassengerFareTypeCount(), passengerFareTypeMap(null, fares, true))
    }
}
