/*
 * Requests an area's configuration by id, sending an empty id when it is null.
 */
package com.sysania.data.datamanager.api.shotl.v3

import com.sysania.domain.entities.Area

internal suspend fun getAreaConfigRequest(calls: ShotlCalls, area: Area) =
    calls.shotlService.getAreaConfig(area.id.orEmpty())
