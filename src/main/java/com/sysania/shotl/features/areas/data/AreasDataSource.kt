/*
 * Defines the suspend calls for area data: the areas around a location, the bases of an area, an
 * area's configuration, and contact details of areas. Each call returns a MyResultV2 that holds
 * either the value or an ApiError. The location-based calls accept a null location.
 */
package com.sysania.shotl.features.areas.data

import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.Area
import com.sysania.domain.entities.ContactInfoArea
import com.sysania.domain.entities.Place
import com.sysania.domain.entities.ShotlLocation
import com.sysania.utils.common.MyResultV2

interface AreasDataSource {
    suspend fun getGeoAreas(location: ShotlLocation?): MyResultV2<List<Area>, ApiError>
    suspend fun getBasesByArea(area: Area): MyResultV2<List<Place>, ApiError>
    suspend fun getAreaConfig(area: Area): MyResultV2<Area, ApiError>
    suspend fun getContactInfoAreas(location: ShotlLocation?): MyResultV2<List<ContactInfoArea>, ApiError>
}
