/*
 * Three-level quality scales for the network and the GPS signal.
 */
package com.sysania.domain.entities

class SignalType {
    enum class Connectivity { NO_SIGNAL, LOW, GOOD }
    enum class GPS { NO_SIGNAL, POOR, GOOD }
}
