/*
 * Turns API contact-area responses into domain ContactInfoArea entities by copying each field
 * across, and drops any area whose name is null or empty.
 */
package com.sysania.domain.mappers

import com.sysania.domain.api.shotl.responses.contact.ResponseContactInfoArea
import com.sysania.domain.entities.ContactInfoArea

class ContactInfoMapper {
    companion object {
        fun transform(responseContactInfoAreas: List<ResponseContactInfoArea>): List<ContactInfoArea> {
            val contactInfoAreas = mutableListOf<ContactInfoArea>()

            // Input order is kept. For example, responses named "A", null and "" give a
            // one-element list holding only "A".
            responseContactInfoAreas.forEach{ areaInfo ->
                areaInfo.area_name?.let { name ->
                    if( name.isNotEmpty() ) {
                        contactInfoAreas.add(ContactInfoArea().also { contactInfoArea ->
                            contactInfoArea.areaName = areaInfo.area_name
                            contactInfoArea.phone = areaInfo.phone
                            contactInfoArea.email = areaInfo.email
                            contactInfoArea.contactTimes = areaInfo.contact_times
                            contactInfoArea.externalInfoUrl = areaInfo.external_info_url
                        })
                    }
                }
            }

            // Returns a read-only copy of the builder list, so an empty or all-unnamed input gives
            // an empty list.
            return contactInfoAreas.toList()
        }
    }
}
