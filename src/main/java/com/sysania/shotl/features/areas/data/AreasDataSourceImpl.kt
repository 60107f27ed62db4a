/*
 * Fulfils AreasDataSource by forwarding each call unchanged to ShotlCalls and returning its
 * MyResultV2 as is. It keeps no state and adds no caching, retrying or mapping, so every error
 * reaches the caller exactly as ShotlCalls reports it.
 */
package com.sysania.shotl.features.areas.data

import com.sysania.data.datamanager.api.shotl.v3.ShotlCalls
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.Area
import com.sysania.domain.entities.ContactInfoArea
import com.sysania.domain.entities.Place
import com.sysania.domain.entities.ShotlLocation
import com.sysania.utils.common.MyResultV2

class AreasDataSourceImpl(private val shotlCalls: ShotlCalls) : AreasDataSource {

    /**
     * A null location is handed on untouched; how it is treated is decided by ShotlCalls.
     */
    override suspend fun getGeoAreas(location: ShotlLocation?): MyResultV2<List<Area>, ApiError> =
        shotlCalls.getGeoAreas(location)

    override suspend fun getBasesByArea(area: Area): MyResultV2<List<Place>, ApiError> =
        shotlCalls.getBasesByArea(area)

    override suspend fun getAreaConfig(area: Area): MyResultV2<Area, ApiError> =
        shotlCalls.getAreaConfig(area)

    override suspend fun getContactInfoAreas(location: ShotlLocation?): MyResultV2<List<ContactInfoArea>, ApiError> =
        shotlCalls.getContactInfoAreas(location)
}
