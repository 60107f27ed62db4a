/*
 * Binds one MyNotification to a list row. Both payment problem types get a localized replacement
 * title shown in red, every other type hides the title view, and the notification is then handed
 * to the data-binding layout.
 */
package com.sysania.shotl.features.mynotifications.ui

import com.sysania.domain.entities.MyNotification
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BaseHolder
import com.sysania.shotl.databinding.ItemMyNotificationBinding

class MyNotificationHolder(
        val binding: ItemMyNotificationBinding
) : BaseHolder(binding.root) {
    private val TAG = "MyNotificationHolder"

    fun render(myNotification: MyNotification) {
        // Payment problems get a red error title; other notifications hide the title
        when (myNotification.type) {
            MyNotification.TYPE.PAYMENT_FAILED -> {
                // Overwrites the title on the model object itself, so the change stays in the
                // adapter's list; it has to happen before the binding variable is set at the end,
                // so the layout reads the replaced title.
                myNotification.title = itemView.context.getString(R.string.payment_error)
                binding.holderTxtTitle.textColor(R.color.sh_red)
                binding.holderTxtTitle.show()
            }
            MyNotification.TYPE.PAYMENT_REQUIRE_ACTION -> {
                myNotification.title = itemView.context.getString(R.string.payment_authentication_error)
                binding.holderTxtTitle.textColor(R.color.sh_red)
                binding.holderTxtTitle.show()
            }
            else -> {
                binding.holderTxtTitle.hide()
            }
        }

        binding.myNotification = myNotification
    }
}
