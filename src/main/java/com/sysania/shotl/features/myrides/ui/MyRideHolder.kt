/*
 * Fills one ride card in the my-rides list from a Ride and sends taps on it to whichever
 * current-rides or history-rides listener has been set. render does all the work in a fixed order:
 * it wires the click handlers and the data-binding variables, then sets the common fields, then
 * applies the tab, ride-type, ride-status and payment sections. A later section can hide a view
 * that an earlier one showed. An unknown tab, type or ride status hides the whole card through
 * holder. Tapping the price breakdown link opens a popup that reuses a dialog and a popup binding,
 * each created once per holder on first use.
 */
package com.sysania.shotl.features.myrides.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.sysania.domain.entities.PaymentsRideProperties
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.toView
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BaseHolder
import com.sysania.shotl.common.ui.BaseViewModel
import com.sysania.shotl.databinding.ItemMyRideBinding
import com.sysania.shotl.databinding.PopupBreakDownBinding
import com.sysania.utils.DateConverter
import com.sysania.utils.PriceFormatter
import com.sysania.utils.orZero
import com.sysania.utils.toSpanned
import java.util.Locale

class MyRideHolder(private val binding: ItemMyRideBinding, private val context: Context, private val baseViewModel: BaseViewModel) : BaseHolder(binding.root) {

  /**
   * Both listeners start as null and are set from outside. Every click lambda uses a safe call, so
   * a tap does nothing until the matching listener is set.
   */
  private var currentRidesViewListener: ICurrentRides.View? = null
  private var historyRidesViewListener: IHistoryRides.View? = null

  fun setViewCurrentRidesListener(currentRidesViewListener: ICurrentRides.View?) {
    this.currentRidesViewListener = currentRidesViewListener
  }

  fun setViewHistoryRidesListener(historyRidesViewListener: IHistoryRides.View?) {
    this.historyRidesViewListener = historyRidesViewListener
  }

  /**
   * Created on the first breakdown tap and then kept for the life of the holder, so later taps
   * show the same Dialog instance again.
   */
  private val dialog: Dialog by lazy {
    Dialog(context)
  }

  /**
   * Inflated once. showBreakDownDialog rebinds its views on every call, so stale values from an
   * earlier ride are overwritten before the dialog is shown.
   */
  private val dialogContentView: PopupBreakDownBinding by lazy {
    PopupBreakDownBinding.inflate(LayoutInflater.from(context))
  }


  /**
   * A holder is rebound with different rides, so every view that some branch hides or recolours
   * has to be set again here. That is why holder is shown first: an earlier ride with an unknown
   * tab, type or status may have hidden it.
   */
  fun render(ride: Ride) {
    binding.holder.show()

    // The handlers are set again on each render so that each lambda captures the ride now being
    // shown and not the ride from an earlier bind.
    binding.imgDelete.setOnClickListener { currentRidesViewListener?.openPopupDeleteCurrentRide(ride) }

    binding.txtChangePaymentMethod.setOnClickListener { currentRidesViewListener?.clickChangePaymentMethod(ride) }
    binding.txtRequireAuthentication.setOnClickListener { currentRidesViewListener?.clickRequireAuthentication(ride) }

    binding.btnGoToCurrentRide.setOnClickListener { currentRidesViewListener?.onGoToYourRideClicked(ride ) }

    binding.layoutRepeatRide.setOnClickListener { historyRidesViewListener?.repeatRide(ride )}

    // These feed the layout's data-binding expressions. The explicit view setup below runs after
    // them.
    binding.baseViewModel = baseViewModel

    binding.ride = ride


    //----------------------------------------------------------------------------------------------------
    // Common
    //----------------------------------------------------------------------------------------------------

    //DAY
    ride.expectedPickupTime?.let { time ->
      binding.txtDay.show()
      // The day is formatted in the ride area's timezone. With no area, a null timezone is passed
      // on to DateConverter.
      binding.txtDay.text = binding.txtDay.context.let { c -> DateConverter.getDateByTimestampAndDateFormatAndLocaleAndTimezone( c, time, 0, timezone= ride.area?.timezone).capFirstChar()
      }
    } ?: run {
      binding.txtDay.hide()
    }

    //CODE
    ride.code?.let { code ->
      binding.txtCode.show()
      // The text is the localized code label, a colon and a space, then the raw ride code.
      binding.txtCode.text = context.getString(R.string.code) + ": " + code
    } ?: run {
      binding.txtCode.hide()
    }

    //PASSENGERS
    binding.txtPassengers.show()
    // One passenger uses the singular string. For 3 passengers the text is "3" plus a space and
    // the plural string. Zero or a negative count hides the view that was just shown.
    if (ride.passengers == 1) {
      binding.txtPassengers.text = context.getString(R.string.one_passenger)
    } else if (ride.passengers > 1) {
      binding.txtPassengers.text = ride.passengers.toString() + " " + context.getString(R.string.passengers)
    } else {
      binding.txtPassengers.hide()
    }

    //WHEEL CHAIR
    if (ride.wheelchair) {
      binding.layoutWheelchair.show()
    } else {
      binding.layoutWheelchair.hide()
    }

    //TAB
    when (ride.tab) {
      // In the history tab the pickup-time row is hidden and the time, duration and repeat rows
      // are shown. The go-to-ride button is hidden.
      Ride.TAB.HISTORY -> {
        binding.imgPinDropoff.setImageAndColor(R.drawable.ic_dropoff_salmon, R.color.sh_blue_gray)

        binding.layoutExpectedPickupTime.hide()
        binding.layoutTimeDuration.show()
        binding.layoutRepeatRide.show()
        binding.imgRepeatRide.setImageAndColor(R.drawable.redo, R.color.colorPrimary)
        binding.btnGoToCurrentRide.hide()
      }
      Ride.TAB.CURRENT -> {
        binding.imgPinDropoff.setImageAndColor(R.drawable.ic_dropoff_salmon, R.color.colorPrimary)

        binding.layoutExpectedPickupTime.show()
        binding.layoutTimeDuration.hide()
        binding.layoutRepeatRide.hide()
        // In the current tab the go-to-ride button appears only for the ride flagged as current.
        if (ride.isCurrentRide) {
          binding.btnGoToCurrentRide.show()
        } else {
          binding.btnGoToCurrentRide.hide()
        }
      }
      else -> {
        // Hiding the card does not stop render. The type, status and payment sections still run on
        // the hidden views.
        binding.holder.hide()
      }
    }

    //TYPE
    when (ride.type) {
      Ride.TYPE.RIDE_NOW -> {
        binding.imgRideType.setImageAndColor(R.drawable.ic_now_salmon, R.color.colorPrimary)
      }
      Ride.TYPE.SCHEDULE_RIDE, Ride.TYPE.FORCED_RIDE, Ride.TYPE.REPETITIVE_RIDE-> {
        binding.imgRideType.setImageAndColor(R.drawable.ic_car_clock_gray, R.color.colorPrimary)
      }
      else -> {binding.holder.hide()}
    }

    //STATUS
    (binding.txtAreaName.layoutParams as RelativeLayout.LayoutParams).marginEnd = 0
    // The area name's end margin was reset to 0 just above, so a recycled card does not keep the
    // 75 dp margin. Only the cancelled branch sets that margin, and it is also the branch that
    // shows txtCancelled.
    when (ride.status) {
      Ride.STATUS.FINISHED -> {
        binding.txtAreaName.textColor(R.color.sh_navy)
        binding.txtCancelled.hide()
        binding.imgDelete.hide()

        // A finished ride shows its actual pickup time as HH:mm in the area's timezone with an
        // English locale. With no actual pickup time, the whole time and duration row is hidden.
        ride.effectivePickupTime?.let { time ->
          binding.txtTimeHour.text = DateConverter.getDateByTimestampAndFormatAndTimezone(time, "HH:mm", ride.area?.timezone, Locale.ENGLISH)
        } ?: run {
          binding.layoutTimeDuration.hide()
        }

        ride.duration?.let { duration ->
          binding.txtDuration.show()
          binding.txtDurationMin.show()
          // For example, a duration of 12 gives "12" plus a space and the localized minutes
          // string.
          binding.txtDurationMin.text = duration.toString() + " " + context.getString(R.string.min)
        } ?: run {
          binding.txtDuration.hide()
          binding.txtDurationMin.hide()

        }
      }

      // Cancelled rides grey out the area name and show the scheduled pickup time, not an actual
      // one. Duration is never shown for them.
      Ride.STATUS.CANCELLED_BY_PASSENGER, Ride.STATUS.CANCELLED_BY_INCIDENCE, Ride.STATUS.CANCELLED_BY_SYSTEM -> {

        binding.txtAreaName.textColor(R.color.sh_gray07)
        val layoutParams = binding.txtAreaName.layoutParams as RelativeLayout.LayoutParams
        layoutParams.marginEnd = 75.dpToPixels()

        binding.txtCancelled.show()
        binding.imgDelete.hide()

        ride.expectedPickupTime?.let { time ->
          binding.txtTimeHour.text = DateConverter.getDateByTimestampAndFormatAndTimezone(time, "HH:mm", ride.area?.timezone, Locale.ENGLISH)
        } ?: run {
          binding.layoutTimeDuration.hide()
        }

        binding.txtDuration.hide()
        binding.txtDurationMin.hide()
      }

      // These are the statuses that show the delete icon, and tapping it goes to
      // openPopupDeleteCurrentRide.
      Ride.STATUS.SCHEDULED, Ride.STATUS.WAITING_VEHICLE, Ride.STATUS.VEHICLE_LAUNCHED, Ride.STATUS.PASSENGER_LAUNCHED -> {
        binding.txtAreaName.textColor(R.color.sh_navy)
        binding.txtCancelled.hide()
        binding.imgDelete.show()

        ride.expectedPickupTime?.let { time ->
          binding.txtExpectedPickupTime.text = context.getString(R.string.pickup_time_x, DateConverter.getDateByTimestampAndFormatAndTimezone(time, "HH:mm", ride.area?.timezone, Locale.ENGLISH))
        } ?: run {
          binding.layoutExpectedPickupTime.hide()
        }
      }

      Ride.STATUS.ON_BOARD -> {
        binding.txtAreaName.textColor(R.color.sh_navy)
        // The pickup-time text is replaced by the localized on-board label in upper case and set
        // in bold.
        binding.txtExpectedPickupTime.text = context.getString(R.string.on_board).uppercase(Locale.ROOT)
        binding.txtExpectedPickupTime.textBold()
        binding.imgDelete.hide()
        binding.txtCancelled.hide()
      }
      else -> binding.holder.hide()
    }

    //PAYMENTS
    if (ride.paymentsRideProperties != null) {
      val paymentsRideProperties = ride.paymentsRideProperties!!
      with (paymentsRideProperties){
        // The price row and the breakdown link appear only when the amount and the currency are
        // both present and the amount is above zero. A ride priced at 0 hides both.
        if (totalPrice?.amount != null && totalPrice?.currency != null && totalPrice?.amount!! > 0) {
          binding.layoutPrice.show()

          binding.txtPriceAmountCurrency.text = PriceFormatter.getPriceByLocale(binding.root.context, orZero(totalPrice?.amount), paymentsRideProperties.totalPrice!!.currency, Locale.ENGLISH)

          binding.txtViewBreakDown.show()
          binding.txtViewBreakDown.paintFlags = Paint.UNDERLINE_TEXT_FLAG
          // Inside this with block, this is the PaymentsRideProperties, so the popup gets the same
          // price data that the card shows.
          binding.txtViewBreakDown.setOnClickListener(View.OnClickListener { showBreakDownDialog(this) })
        }
        else{
          binding.layoutPrice.hide()
          binding.txtViewBreakDown.hide()
        }

        // The status sets the card border, the card icon and the price colours. Only PAID shows
        // the paid layout. Any other status, or null, gets the neutral look with no error.
        binding.layoutPaidStatus.hide()
        when (paymentStatus) {
          // UNPAID and DELETED share the no-card-on-file error with the change-payment link.
          // REQUIRE_ACTION shows the authenticate link instead. Both give the card a red border
          // and a red price.
          PaymentsRideProperties.STATUS.UNPAID, PaymentsRideProperties.STATUS.DELETED -> {
            showPaymentErrorChangePaymentMethod()
            binding.txtPaymentError.text = context.getString(R.string.no_credit_card_on_file)
            binding.txtChangePaymentMethod.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            binding.holder.setBackgroundResource(R.drawable.background_white_5dp_border_red_1dp)
            binding.imgCreditCard.setImageAndColor(R.drawable.ic_creditcard_blue_gray, R.color.sh_red)
            binding.txtTotalPrice.textColor(R.color.sh_red)
            binding.txtPriceAmountCurrency.textColor(R.color.sh_red)
          }
          PaymentsRideProperties.STATUS.REQUIRE_ACTION -> {
            showPaymentErrorRequireAction()
            binding.txtPaymentError.text = context.getString(R.string.authentication_request)
            binding.txtRequireAuthentication.text = toSpanned(context.getString(R.string.authenticate_again))
            binding.holder.setBackgroundResource(R.drawable.background_white_5dp_border_red_1dp)
            binding.imgCreditCard.setImageAndColor(R.drawable.ic_creditcard_blue_gray, R.color.sh_red)
            binding.txtTotalPrice.textColor(R.color.sh_red)
            binding.txtPriceAmountCurrency.textColor(R.color.sh_red)
          }
          PaymentsRideProperties.STATUS.PAID -> {
            showPaidStatus()
            hidePaymentError()

            binding.imgCreditCard.setImageAndColor(R.drawable.ic_creditcard_blue_gray, R.color.sh_navy)
            binding.txtTotalPrice.textColor(R.color.sh_navy)
            binding.txtPriceAmountCurrency.textColor(R.color.sh_navy)
            binding.holder.setBackgroundResource(R.drawable.background_white_5dp)

          }
          else -> {
            hidePaymentError()

            binding.imgCreditCard.setImageAndColor(R.drawable.ic_creditcard_blue_gray, R.color.sh_navy)
            binding.txtTotalPrice.textColor(R.color.sh_navy)
            binding.txtPriceAmountCurrency.textColor(R.color.sh_navy)
            binding.holder.setBackgroundResource(R.drawable.background_white_5dp)
          }
        }
      }
    }else{
      // With no payment data, the price and the error views are hidden and the card gets the
      // neutral background.
      hidePayments()
      binding.holder.setBackgroundResource(R.drawable.background_white_5dp)
    }
  }


  //----------------------------------------------------------------------------------------------------
  // Pop Up Break Down
  //----------------------------------------------------------------------------------------------------

  private fun showBreakDownDialog(paymentProps: PaymentsRideProperties) {
    // The breakdown can be null. Then the zones row is hidden and the adapter gets null items.
    val breakDown = paymentProps.breakDown
    val breakDownItems = paymentProps.breakDown?.breakdownItems?.toView()
     val currency  = paymentProps.totalPrice?.currency
     val amount  =  paymentProps.totalPrice?.amount

    dialog.setContentView(dialogContentView.root)

    with(dialogContentView.txtZones) {
      if (breakDown?.originZone != null) {
        show()
        // The text joins the localized from label, the origin zone, the localized to label and the
        // destination zone, separated by spaces.
        text = context.getString(R.string.from) + " " + breakDown.originZone + " " + context.getString(R.string.to) + " " + breakDown.destinationZone
        paintFlags = Paint.UNDERLINE_TEXT_FLAG
      } else {
        hide()
      }
    }
    // This is the same total and formatter as on the card. A missing amount is formatted as zero.
    dialogContentView.txtPriceAmountCurrency.text = PriceFormatter.getPriceByLocale(binding.root.context, amount.orZero(), currency, Locale.ENGLISH)

    // A new adapter is created on each opening, so the list always matches the ride that was
    // tapped.
    dialogContentView.rvPassengerBreakdown.adapter = PassengerFareBreakdownAdapter(breakDownItems, currency)

    // Both buttons only dismiss the dialog. It stays in place to be shown again.
    dialogContentView.BtnOk.setOnClickListener { dialog.dismiss() }
    dialogContentView.closePopup.setOnClickListener { dialog.dismiss() }

    dialog.show()
  }

  //----------------------------------------------------------------------------------------------------
  // Manage Payments Layout
  //----------------------------------------------------------------------------------------------------

  private fun showPaidStatus() {
    // render hides this layout before the payment-status when, so in that path the PAID branch is
    // the one that leaves it visible.
    binding.layoutPaidStatus.show()
  }

  /**
   * The error row, with its separator, shows the change-payment link and hides the authenticate
   * link.
   */
  private fun showPaymentErrorChangePaymentMethod() {
    binding.layoutPaymentError.show()
    binding.txtChangePaymentMethod.show()
    binding.txtRequireAuthentication.hide()
    binding.separatorPaymentError.show()
  }

  /**
   * This is the reverse of the change-payment case: the authenticate link is shown and the
   * change-payment link is hidden.
   */
  private fun showPaymentErrorRequireAction() {
    binding.layoutPaymentError.show()
    binding.txtChangePaymentMethod.hide()
    binding.txtRequireAuthentication.show()
    binding.separatorPaymentError.show()
  }

  /**
   * Hides all four error views. It is called for PAID, for any other payment status and, through
   * hidePayments, when there is no payment data.
   */
  private fun hidePaymentError() {
    binding.layoutPaymentError.hide()
    binding.txtChangePaymentMethod.hide()
    binding.txtRequireAuthentication.hide()
    binding.separatorPaymentError.hide()
  }

  /**
   * Hides the price row and every error view. It is used when a ride has no payment properties at
   * all.
   */
  private fun hidePayments() {
    hidePaymentError()
    binding.layoutPrice.hide()

  }
}
