/*
 * Cancellation reasons. The string sent is value, not the enum name, so constants can be renamed
 * without changing it.
 */
package com.sysania.domain.entities

/**
 * Why a passenger cancelled a ride; value is what the server receives.
 */
class Reason {
    enum class TYPE(val value: String) {
        OTHER_REASON("other_reason"),
        REASON_WAITING_TIME_DELAY("waiting_time_delay"),
        REASON_OTHER_ALTERNATIVE("other_alternative"),
        REASON_DONT_NEED_TO_TRAVEL("dont_need_to_travel"),
        NOT_NOW("not_now")
    }
}
