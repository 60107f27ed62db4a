package com.sysania.domain.api.shotl.responses.gethistoryrides

import com.sysania.domain.api.shotl.responses.GeneralResponsePassengers
import com.sysania.domain.api.shotl.responses.generallocation.GeneralResponseAddressLatitudeLongitude
import com.sysania.domain.api.shotl.responses.generalpayments.GeneralResponsePaymentsConfiguration
import com.sysania.domain.api.shotl.responses.generalpayments.GeneralResponsePrice

data class ResponseGetHistoryRides(
        val id: String? = null,
        val area_id: String? = null,
        val area_name: String? = null,
        val type: String? = null,
        val status: String? = null,
        val area_transport_mode: String? = null,
        val scheduled_pickup_place: GeneralResponseAddressLatitudeLongitude? = null,
        val scheduled_dropoff_place: GeneralResponseAddressLatitudeLongitude? = null,
        val expected_pickup: Long? = null,
        val effective_pickup: Long? = null,
        val effective_dropoff: Long? = null,
        val passengers: GeneralResponsePassengers? = null,
        val code: String? = null,
        val payment_status: String? = null,
        val area_payments_configuration: GeneralResponsePaymentsConfiguration? = null,
        val price: GeneralResponsePrice? = null,
        val timezone: String? = null
)
