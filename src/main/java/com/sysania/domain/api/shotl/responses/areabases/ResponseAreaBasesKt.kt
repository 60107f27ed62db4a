package com.sysania.domain.api.shotl.responses.areabases

import com.sysania.domain.entities.Place
import com.sysania.domain.entities.ShotlLocation
import com.sysania.utils.orZero

/**
 * Every base becomes a MARKER Place, enabled unless the server marks it inactive; a missing loc
 * or coordinate hands null to orZero.
 */
fun ResponseAreaBases.toDomain(): Place {
    return Place(
        id = this.id,
        type = "MARKER",
        description = address,
        location = ShotlLocation(loc?.latitude.orZero(), loc?.longitude.orZero()),
        enabled = active ?: true,
        subAreaId = subarea
    )
}
