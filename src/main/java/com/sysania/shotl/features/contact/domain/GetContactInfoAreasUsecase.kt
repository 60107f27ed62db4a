/*
 * Fetches the contact details of nearby areas. It hands the optional location straight to the
 * areas data source and returns its result unchanged, including API errors and the no-internet
 * case.
 */
package com.sysania.shotl.features.contact.domain

import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.ContactInfoArea
import com.sysania.domain.entities.ShotlLocation
import com.sysania.shotl.features.areas.data.AreasDataSource
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend

class GetContactInfoAreasUsecase(
    private val areasDataSource: AreasDataSource
) : UseCaseSuspend<ShotlLocation?, MyResultV2<List<ContactInfoArea>, ApiError>> {
    override suspend fun invoke(params: ShotlLocation?): MyResultV2<List<ContactInfoArea>, ApiError> =
        areasDataSource.getContactInfoAreas(params)
}
