/*
 * Lists the three transport modes: DRT, HYBRID and RIDE_HAILING.
 */
package com.sysania.domain.entities

enum class TransportMode {
    DRT, HYBRID, RIDE_HAILING
}
