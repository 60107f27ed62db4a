/*
 * Holds shared mutable selection and location state in one lazily created instance, so every
 * caller reads and writes the same object.
 */
package com.sysania.domain.entities

class Singleton private constructor() {
    var placeSelected: Place = Place()
    var currentLocation: ShotlLocation? = null
    var pinLocation: ShotlLocation? = null
    var backBtnChooseRideActivityIsClicked: Boolean = false

    companion object {
        val instance: Singleton by kotlin.lazy {
            Singleton()
        }
    }
}
