/*
 * A plain Exception subtype carrying only a message.
 */
package com.sysania.domain.exceptions

class DeviceIdException(message: String) : Exception(message)
