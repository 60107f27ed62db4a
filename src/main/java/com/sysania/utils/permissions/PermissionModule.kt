/*
 * A Koin factory makes a fresh PermissionManagerActivity on every lookup, taking the activity from
 * the parameters passed with parametersOf.
 */
package com.sysania.utils.permissions

import androidx.appcompat.app.AppCompatActivity
import org.koin.dsl.module

/**
 * A new PermissionManagerActivity for the activity passed as parameter.
 */
val permissionModule = module {
    factory { (activity: AppCompatActivity) -> PermissionManagerActivity(activity) }
}
