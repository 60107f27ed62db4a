/*
 * A subarea with its name and color, each optional.
 */
package com.sysania.domain.entities.subarea

data class SubareaItem(
    val id: String? = null,
    val name: String? = null,
    val color: String? = null
)
