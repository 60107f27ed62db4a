/*
 * Groups manifest permission strings into named sets, and each object carries the array to request
 * together. from maps a single string back to its group: fine and coarse give Location, and read
 * and write storage give Storage. from never returns MandatoryForFeatureOne, and any unlisted
 * string throws IllegalArgumentException.
 */
package com.sysania.utils.permissions

import android.Manifest

sealed class Permission(val permissions: Array<String>) {

    object Location : Permission(
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        ),
    )

    object Storage : Permission(
        arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
        ),
    )

    object Camera : Permission(arrayOf(Manifest.permission.CAMERA))

    object Phone : Permission(arrayOf(Manifest.permission.READ_PHONE_STATE))

    object Notifications : Permission(arrayOf(Manifest.permission.POST_NOTIFICATIONS))

    /**
     * This set mixes storage and fine location, and from maps each of those strings to Storage or
     * Location instead of to this object.
     */
    object MandatoryForFeatureOne : Permission(
        arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
        ),
    )

    companion object {
        /**
         * For example, from(CAMERA) returns Camera, while RECORD_AUDIO falls to the else branch
         * and throws.
         */
        fun from(permission: String): Permission {
            return when (permission) {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                -> Location

                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                -> Storage

                Manifest.permission.CAMERA -> Camera
                Manifest.permission.READ_PHONE_STATE -> Phone
                Manifest.permission.POST_NOTIFICATIONS -> Notifications

                else -> throw IllegalArgumentException("Unknown permission: $permission")
            }
        }
    }
}
