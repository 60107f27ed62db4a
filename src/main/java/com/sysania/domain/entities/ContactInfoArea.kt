/*
 * Mutable holder of an area's contact details; every field stays null until set.
 */
package com.sysania.domain.entities

class ContactInfoArea {
    var areaName: String? = null
    var phone: String? = null
    var email: String? = null
    var contactTimes: String? = null
    var externalInfoUrl: String? = null
}
