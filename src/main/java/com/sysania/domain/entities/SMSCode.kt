package com.sysania.domain.entities

/**
 * The four digits of a received SMS code, posted on the EventBus.
 */
data class SMSCode(val n1: String, val n2: String, val n3: String, val n4: String)
