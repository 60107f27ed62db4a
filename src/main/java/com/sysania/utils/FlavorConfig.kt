/*
 * Holds one flavor's settings: its app, API base URL and two switches.
 */
package com.sysania.utils

data class FlavorConfig(val app : Flavor  = Flavor.NONE, var apiUrlV2 : String  = Environments.APIV2.NONE.url, val environmentEnable : Boolean  = false, val versionControlEnable : Boolean = true)
