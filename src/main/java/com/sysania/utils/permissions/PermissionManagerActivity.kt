/*
 * Wraps an AppCompatActivity's multiple-permission request. Calls to request queue groups, and
 * checkDetailedPermission turns that queue into one system request, routing the answer to the
 * stored callback. The state is the pending list and that callback, and every check resets both.
 */
package com.sysania.utils.permissions

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

/**
 * Asks an activity's runtime permissions: request(...) names the groups, checkDetailedPermission
 * asks for those not yet granted and reports every permission with whether it is granted.
 * It registers for the result when created, so it must be created before the activity is started.
 */
class PermissionManagerActivity(private val activity: AppCompatActivity) {

    /**
     * Holds the groups gathered by request() since the last check; a check empties it, so each
     * check asks only for what was queued before it.
     */
    private val requiredPermissions = mutableListOf<Permission>()
    /**
     * This is replaced on every check, so a result still pending from an earlier launch is
     * delivered to the newest callback.
     */
    private var detailedCallback: (Map<String, Boolean>) -> Unit = {}

    private val permissionCheck =
        activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grantResults ->
            detailedCallback(grantResults)
        }

    fun request(vararg permission: Permission): PermissionManagerActivity {
        requiredPermissions.addAll(permission)
        return this
    }

    fun checkDetailedPermission(callback: (Map<String, Boolean>) -> Unit) {
        detailedCallback = callback
        // Groups may share permission names, and distinct keeps each name once; e.g. two groups
        // that both hold the same permission yield one entry.
        val permissions = requiredPermissions.flatMap { it.permissions.asList() }.distinct()
        requiredPermissions.clear()
        // With nothing queued, all() on the empty list is true, so the callback gets an empty map
        // and no dialog opens.
        if (permissions.all { isGranted(it) }) {
            callback(permissions.associateWith { true })
        } else {
            permissionCheck.launch(permissions.toTypedArray())
        }
    }

    private fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
}
