/*
 * Terms body; building it without arguments sends accepted as true.
 */
package com.sysania.domain.api.shotl.bodies.SaveTerms

data class BodySaveTerms(
    val accepted: Boolean = true
)
