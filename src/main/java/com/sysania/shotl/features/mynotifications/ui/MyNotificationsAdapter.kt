/*
 * Feeds a RecyclerView with notification rows and routes taps to the IMyNotifications listener.
 * setMyNotifications and updateMyNotifications both replace the whole list and force a full
 * redraw, while removeTagNewById flips matching rows to read and redraws only those positions.
 */
package com.sysania.shotl.features.mynotifications.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sysania.domain.entities.MyNotification
import com.sysania.shotl.databinding.ItemMyNotificationBinding

class MyNotificationsAdapter(private val myNotificationsListener: IMyNotifications) : RecyclerView.Adapter<MyNotificationHolder>() {
    private val TAG = "MyNotificationsAdapter"
    private lateinit var binding: ItemMyNotificationBinding
    private var myNotifications: List<MyNotification> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyNotificationHolder {
        binding = ItemMyNotificationBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
        return MyNotificationHolder(binding)
    }

    override fun getItemCount(): Int {
        return myNotifications.size
    }

    override fun onBindViewHolder(holder: MyNotificationHolder, position: Int) {
        myNotifications[position].apply {
            holder.render(this)

            holder.binding.holder.setOnClickListener {
                // A mark request goes out only for a notification that has an id and is unread;
                // tapping a row that is already read, or one whose read flag is null, does
                // nothing.
                if (this.id != null && this.read == false) {
                    myNotificationsListener.markNotification(this.id ?: "")
                }
            }

            holder.binding.holderTxtLink.setOnClickListener {
                // Passes the link text currently shown in the row rather than a field of the
                // model.
                myNotificationsListener.goToLink(holder.binding.holderTxtLink.text.toString())
            }
            holder.binding.btnGoToMyRides.setOnClickListener {
                myNotificationsListener.goToMyRides()
            }
        }
    }

    fun setMyNotifications(myNotificationList: List<MyNotification>) {
        myNotifications = myNotificationList
        notifyDataSetChanged()
    }

    fun updateMyNotifications(myNotificationList: List<MyNotification>) {
        myNotifications = myNotificationList
        notifyDataSetChanged()
    }

    fun removeTagNewById(notificationIdMarked: String) {
        myNotifications.mapIndexed { index, myNotification ->
            if (myNotification.id == notificationIdMarked) {
                // Changes the shared model in place, so a later rebind also shows it as read;
                // every entry with a matching id is updated.
                myNotification.read = true
                notifyItemChanged(index)
            }
        }
    }
}
