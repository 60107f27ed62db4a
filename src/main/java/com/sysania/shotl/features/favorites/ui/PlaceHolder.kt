/*
 * Binds one Place into a list row and sends the row's taps back to the PlaceAdapter. The views are
 * looked up once in init and reused every time render is called. render sets the title from the
 * place name, with each digit passed through mapToJapaneseDigitAsciiCode for the current locale.
 * It also sets the body text and picks the management icon by adapter.tag. It then shows or hides
 * the separator line and picks the leading icon from place.type. A row tap calls goToPlace, while
 * a tap on the favourite-management area calls manageFavorite only in address-searcher lists.
 */
package com.sysania.shotl.features.favorites.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.sysania.domain.entities.Place
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BaseHolder
import com.sysania.shotl.features.addresssearcher.ui.AddressSearcherActivity
import com.sysania.shotl.features.places.ui.PlaceAdapter
import com.sysania.utils.DrawableManagement
import com.sysania.utils.Info
import com.sysania.utils.mapToJapaneseDigitAsciiCode

class PlaceHolder(itemView: View, private val adapter: PlaceAdapter) : BaseHolder(itemView), View.OnClickListener {
    private var title: TextView? = null
    private var body: TextView? = null
    private var icon: ImageView? = null
    private var line: View? = null
    private var layoutFavManagement: RelativeLayout? = null
    private var favManagementIcon: ImageView? = null

    init {
        // The casts are nullable, so a layout without one of these IDs leaves that field null, and
        // render checks for null before touching it.
        title = itemView.findViewById<View>(R.id.addressTitle) as TextView?
        body = itemView.findViewById<View>(R.id.addressBody) as TextView?
        icon = itemView.findViewById<View>(R.id.address_icon) as ImageView?
        line = itemView.findViewById<View>(R.id.line_start_search_response)
        layoutFavManagement = itemView.findViewById<View>(R.id.layout_fav_management) as RelativeLayout?
        favManagementIcon = itemView.findViewById<View>(R.id.fav_management) as ImageView?
        itemView.setOnClickListener(this)

        // The `!!` means the inflated layout must contain layout_fav_management, or construction
        // throws a NullPointerException.
        layoutFavManagement!!.setOnClickListener {
            // With any other tag, this listener still takes the tap but does nothing, so a tap on
            // this area never reaches the row's goToPlace.
            if (adapter.tag == AddressSearcherActivity.TAG) {
                adapter.manageFavorite(bindingAdapterPosition)
            }
        }
    }

    /**
     * printLine controls the separator, and place.type chooses the leading icon and whether the
     * management area is visible.
     */
    fun render(place: Place, printLine: Boolean) {

        if (title != null) {
            val context: Context = this.itemView.context
            title!!.text = setTextAsciiCodes(context, place)
        }

        if (body != null) {
            body!!.text = if (place.description != null) place.description else "Address not found"
        }

        // If the tag matches neither activity, favManagementIcon keeps whatever image it had from
        // an earlier bind.
        if (adapter.tag == MyFavoritesActivity.TAG) {
            if (favManagementIcon != null) {
                favManagementIcon!!.setImageResource(R.drawable.arrowright)
            }

        } else if (adapter.tag == AddressSearcherActivity.TAG) {
            if (favManagementIcon != null) {
                favManagementIcon!!.setImageResource(R.drawable.three_points)
            }

        }


        if (printLine) {
            if (line != null) {
                line!!.show()
            }
        } else {
            if (line != null) {
                line!!.hide()
            }
        }

        // Making the icon visible first is needed because the fallback at the end sets it to GONE,
        // and a reused row could otherwise stay hidden for a known type.
        icon?.visibility = View.VISIBLE
        if (place.type != null) {
            // Every recognised type returns early, so the fallback below runs only for a null type
            // or an unlisted string.
            when (place.type) {
                "SEARCHER" -> {
                    if (layoutFavManagement != null) {
                        layoutFavManagement!!.hide()
                    }
                    // Unlike the FAVORITE and STOP branches, this uses `icon!!`, so a layout
                    // without address_icon throws here.
                    DrawableManagement.setImageDrawable(itemView.context, icon!!, R.drawable.ic_room, R.color.colorPrimary)
                    return
                }
                "SEARCHER_FAVORITES" -> {
                    if (layoutFavManagement != null) {
                        layoutFavManagement!!.hide()
                    }
                    DrawableManagement.setImageDrawable(itemView.context, icon!!, R.drawable.ic_room, R.color.colorPrimary)
                    return
                }
                "FAVORITE" -> {
                    // FAVORITE is the only type that shows the management area, so only favourite
                    // rows can reach manageFavorite.
                    layoutFavManagement?.show()
                    icon?.setImageResource(R.drawable.ic_favorite)
                    return
                }
                "NOT_SAVED" -> {
                    layoutFavManagement?.hide()
                    icon?.setImageResource(R.drawable.ic_favorite)
                    return
                }
                "STOP" -> {
                    layoutFavManagement?.hide()
                    icon?.setImageResource(R.drawable.ic_stop)
                    return
                }
                "STOP_FAVORITES" -> {
                    layoutFavManagement?.hide()
                    icon?.setImageResource(R.drawable.ic_stop)
                    return
                }
            }
        }
        // A null or unknown type hides both the management area and the leading icon.
        layoutFavManagement?.hide()
        icon?.visibility = View.GONE
    }

    // Replaces the digits of the place name with their locale-specific form
    private fun setTextAsciiCodes(context: Context, place: Place): String {
        // A null name leaves this empty, so the title is set to an empty string.
        var textLocale = ""

        if (place.name != null) {
            val nameLen = place.name!!.length
            for (i in 0 until nameLen) {
                val c = place.name!![i]
                if (Character.isDigit(c)) {
                    // The locale is looked up again for each digit; for example, "A12" keeps "A"
                    // and appends two mapped characters.
                    textLocale += c.mapToJapaneseDigitAsciiCode(Info.Internationalization().locale(context))
                } else {
                    textLocale += c
                }
            }
        }

        return textLocale
    }

    override fun onClick(v: View) {
        // bindingAdapterPosition is read when the tap happens, so it reflects the row's current
        // binding.
        adapter.goToPlace(bindingAdapterPosition)
    }

    companion object {
        val layoutId: Int
            get() {
                return R.layout.item_address
            }
    }
}
