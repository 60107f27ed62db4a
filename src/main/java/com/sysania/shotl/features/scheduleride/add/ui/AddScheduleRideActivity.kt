/*
 * Screen for picking a day and an hour for a scheduled ride, either as one booking in a cart or as
 * the outbound and return legs of a round trip. onCreate inflates the layout and sets labels from
 * the cart state. It then fills a horizontal list with days from now up to the area's advance
 * limit and starts collecting the view model's flows. Choosing a day asks the view model for that
 * day's time ranges, and the hours come back through markedPrebookingDay into a number picker. The
 * add button hands the picker index to the view model, which either routes to the request screen
 * or, after a round trip's outbound leg, switches this same screen into return mode.
 */
package com.sysania.shotl.features.scheduleride.add.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.NumberPicker
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sysania.domain.entities.PrebookingDay
import com.sysania.domain.entities.Ride
import com.sysania.shotl.R
import com.sysania.shotl.common.navigation.Direction
import com.sysania.shotl.common.navigation.DirectionsActivity
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivityAddPrebookingBinding
import com.sysania.shotl.databinding.PopupShowMessageBinding
import com.sysania.shotl.features.scheduleride.request.ui.RequestScheduleRideActivity
import com.sysania.usecases.injection.DependencyProviderUseCases
import com.sysania.utils.Constants
import com.sysania.utils.DateConverter
import com.sysania.utils.DateManagement
import com.sysania.utils.Info
import com.sysania.utils.Log
import com.sysania.utils.hide
import com.sysania.utils.orZero
import com.sysania.utils.show
import kotlinx.coroutines.flow.filterNotNull
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Locale

class AddScheduleRideActivity : BaseActivityV2(), IAddPrebooking.View, DirectionsActivity {

    /**
     * Both bindings are assigned at the start of onCreate, before any other setup step reads them.
     */
    private lateinit var binding: ActivityAddPrebookingBinding
    private lateinit var bindingPopupMessage: PopupShowMessageBinding
    /**
     * The adapter is built at field initialisation and is given this activity as its
     * IAddPrebooking.View.
     */
    private val adapter = DaysPrebookingAdapter(this)
    /**
     * Koin passes a Direction wrapping RequestScheduleRideActivity and the schedule-rides use case
     * into the view model's constructor.
     */
    private val viewModel by viewModel<AddScheduleRideViewModel>(
        parameters = {
            parametersOf(
                Direction(RequestScheduleRideActivity()),
                DependencyProviderUseCases.provideUCScheduleRides()
            )
        }
    )


    /**
     * Order matters: checkRoundTrip and setAdapter read the view model and binding first,
     * hideAllDayLayoutsAndShowMsg leaves the add button disabled until hours arrive, and
     * observeData runs last so emissions land on views that are already set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddPrebookingBinding.inflate(layoutInflater)
        bindingPopupMessage = PopupShowMessageBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        checkRoundTrip()
        setToolbar()
        setCurrentMonthAndYear()
        setAdapter()
        hideAllDayLayoutsAndShowMsg()
        setListeners()
        observeData()
    }


    override fun observeNavigation() {
        // launchWhenStarted suspends collection while the activity is below STARTED, so navigation
        // is processed only while the screen is visible.
        lifecycleScope.launchWhenStarted {
            viewModel.navigate.collect { direction ->
                processNavigation(direction)
            }
        }
    }

    private fun observeData() {
        lifecycleScope.launchWhenStarted {
            viewModel.showLoading.collect { loading ->
                if (loading) showProgressBar() else hideProgressBar()
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.showError.collect {
                // A null error does nothing, ShowBookingNotAvailable shows the no-spots panel, and
                // any other error shows the generic message and re-enables the add button.
                when (it) {
                    null -> {}
                    AddScheduleRideViewModel.UIError.ShowBookingNotAvailable -> showBookingNotAvailable()
                    else -> showErrorMsg()
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            // filterNotNull skips the empty initial state, and a marked day whose hours list is
            // empty is treated the same as no availability.
            viewModel.markedPrebookingDay.filterNotNull().collect { prebookingDay ->
                if (prebookingDay.hours.isNotEmpty()) {
                    setHours(prebookingDay)
                    showHours()
                } else {
                    showBookingNotAvailable()
                }
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.activateButtonAdd.collect {
                // Only true changes the button here; a false value does not disable it, because
                // disabling happens in hideAllDayLayoutsAndShowMsg and the click handler.
                if (it) activateButtonAdd()
            }
        }
    }


    /**
     * Example: for a one-way booking with 2 rides already in the cart, the header is booking_x
     * formatted with "3".
     */
    private fun checkRoundTrip() {
        val roundTrip = viewModel.isRoundTrip()
        if (roundTrip) {
            binding.txtPrebookingN.text = getString(R.string.outbound)
            binding.btnAddPrebooking.text = getString(R.string.select_outbound)

        } else {
            val cartSize = viewModel.getScheduleRidesCartCount()
            binding.txtPrebookingN.text = getString(R.string.booking_x, (cartSize + 1).toString())
        }

    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
        title = getString(R.string.schedule_ride)
        binding.toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.toolbar_text_color))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun setAdapter() {
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvDaysPrebooking.layoutManager = layoutManager
        binding.rvDaysPrebooking.adapter = adapter
        setDays()
    }

    /**
     * Each day is formatted in the area's timezone, and a null area passes a null timezone.
     * dayOfWeek uses the app's locale, while the other fields use English so that longDay
     * ("yyyyMMdd") stays comparable. With maxAdvanceDays of 15, the loop runs i = 1..14, giving 15
     * days in total including today.
     */
    private fun setDays() {
        // Add the first day
        val days = mutableListOf<PrebookingDay>()
        val date = DateManagement.nowInTimestamp
        val area = viewModel.getArea()
        days.add(
            PrebookingDay(
                dayOfMonth = DateConverter.getDateByTimestampAndFormatAndTimezone(date, "dd", area?.timezone, Locale.ENGLISH),
                longDay = DateConverter.getDateByTimestampAndFormatAndTimezone(date, "yyyyMMdd", area?.timezone, Locale.ENGLISH),
                dayOfWeek = DateConverter.getDateByTimestampAndFormatAndTimezone(
                    date,
                    "EE",
                    area?.timezone,
                    Info.Internationalization().locale(this@AddScheduleRideActivity)
                ),
                monthAndYear = DateConverter.getDateByTimestampAndFormatAndTimezone(
                    date,
                    "MMMM yyyy",
                    area?.timezone,
                    Locale.ENGLISH
                ),
                hours = ArrayList(),
                tripSchedules = listOf(),
                isMarked = false,
                isPrebooked = false,
                isAllowed = true
            )
        )

        // Add the following days up to the area's max advance days (15 by default)
        for (i in 1 until (area?.config?.maxAdvanceDays ?: Constants.MAX_ADVANCE_DAYS_SR_PREDETERMINATE)) {
            // Example: i = 2 gives the timestamp exactly two ONE_DAY steps after now; it is then
            // formatted in the area timezone like the first day.
            val nextDay = date + (Constants.ONE_DAY * i)
            days.add(
                PrebookingDay(
                    dayOfMonth = DateConverter.getDateByTimestampAndFormatAndTimezone(
                        nextDay,
                        "dd",
                        area?.timezone,
                        Locale.ENGLISH
                    ),
                    longDay = DateConverter.getDateByTimestampAndFormatAndTimezone(nextDay, "yyyyMMdd", area?.timezone, Locale.ENGLISH),
                    dayOfWeek = DateConverter.getDateByTimestampAndFormatAndTimezone(
                        nextDay,
                        "EE",
                        area?.timezone,
                        Info.Internationalization().locale(this@AddScheduleRideActivity)
                    ),
                    monthAndYear = DateConverter.getDateByTimestampAndFormatAndTimezone(
                        nextDay,
                        "MMMM yyyy",
                        area?.timezone,
                        Locale.ENGLISH
                    ),
                    hours = ArrayList(),
                    tripSchedules = listOf(),
                    isMarked = false,
                    isPrebooked = false,
                    isAllowed = true
                )
            )
        }
        // The adapter receives the list returned by the view model, not the raw days built above,
        // so days already scheduled are reflected in what is shown.
        val listDays = viewModel.checkAndUpdateRidesAlreadyScheduled(days)
        adapter.setDays(listDays.toMutableList())
    }


    override fun findHoursByDay(prebookingDay: PrebookingDay) {
        // The layout is reset and the add button disabled before the request, so hours from the
        // previously chosen day are not left on screen; the result arrives through
        // markedPrebookingDay or showError.
        hideAllDayLayoutsAndShowMsg()
        val area = viewModel.getArea()
        val desiredPickupLocation = viewModel.getDesiredPickupLocation()
        viewModel.getTimeRangesByDay(
            prebookingDay, area, viewModel.getDesiredDropoffLocation(),
            desiredPickupLocation
        )
    }

    override fun setCurrentMonthAndYear() {
        // Unlike each day's monthAndYear field, which is English, this header uses the app's
        // locale and is capitalised with capFirstChar.
        binding.txtMonthAndYear.text =
            DateConverter.getDateByTimestampAndFormatAndTimezone(
                DateManagement.nowInTimestamp,
                "MMMM yyyy",
                viewModel.getArea()?.timezone,
                Info.Internationalization().locale(this@AddScheduleRideActivity)
            ).capFirstChar()
    }


    override fun changeTextMonthAndYear(text: String) {
        binding.txtMonthAndYear.text = text
    }


    /**
     * NumberPicker rejects displayedValues shorter than maxValue - minValue + 1, so the range is
     * collapsed to 0..0 before the new array is assigned. Only then is maxValue widened to the
     * array size. Example: 4 hours gives a range of 0..3, where picker value 2 shows hours[2]. An
     * empty list leaves the picker untouched.
     */
    fun setHours(prebookingDay: PrebookingDay) {
        try {
            val hours = prebookingDay.hours

            val array = hours.toTypedArray()
            var size = if (hours.isNotEmpty()) hours.size else 0

            if (size > 0) {
                binding.includedPrebookingHours.numberPicker.minValue = 0
                binding.includedPrebookingHours.numberPicker.maxValue = 0
                binding.includedPrebookingHours.numberPicker.wrapSelectorWheel = false
                binding.includedPrebookingHours.numberPicker.displayedValues = array
                binding.includedPrebookingHours.numberPicker.maxValue = size - 1
                setDividerColor(binding.includedPrebookingHours.numberPicker)
            }

        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }

    }

    // For picker
    private fun setDividerColor(picker: NumberPicker, color: Int = Color.LTGRAY) {
        // Reflection looks up NumberPicker's private mSelectionDivider field and replaces its
        // drawable with a solid colour. The loop stops at the first match, and if no field has
        // that name the picker is left as it is.
        val pickerFields = NumberPicker::class.java.declaredFields
        for (pf in pickerFields) {
            if (pf.name == "mSelectionDivider") {
                pf.isAccessible = true
                try {
                    val colorDrawable: ColorDrawable = ColorDrawable(color)
                    pf[picker] = colorDrawable
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                break
            }
        }
    }

    private fun setListeners() {
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        binding.btnAddPrebooking.setOnClickListener {

            // The button stays disabled while the add is processed, so repeated taps cannot add
            // the same selection twice.
            deactivateButtonAdd()
            // The picker value is an index into the marked day's hours, and the view model
            // resolves it to a time range.
            val index = binding.includedPrebookingHours.numberPicker.value

            if (viewModel.addScheduleRide(index)) {
                // A cart count of 1 in a round trip means only the outbound leg was just added, so
                // the screen switches to return mode. Once the return is added the count is 2, and
                // the flow goes to the request screen.
                if (viewModel.isRoundTrip() && viewModel.getScheduleRidesCartCount() == 1) {
                    val ride = viewModel.getScheduleRidesFromCart()[0]
                    startReturnFlowDependsOnOutbound(ride)
                } else {
                    activateButtonAdd()
                    viewModel.goToRequestScheduleRides()
                }

            } else {
                activateButtonAdd()
                // A failed add re-enables the button and shows the snackbar with a null argument.
                showSnackbar(null)
            }

        }


    }

    private fun startReturnFlowDependsOnOutbound(outbound: Ride) {
        // The adapter's current days are rewritten by the view model for the return leg, and the
        // adapter is updated in place rather than recreated.
        val daysCustomed = viewModel.updateAllowedDaysForReturnTrip(adapter.getDays())
        adapter.updateDays(daysCustomed)
        // In the return flow, an hour on the outbound's day at or before the outbound's hour index
        // disables the add button. A null outbound index counts as 0. The day now chosen is read
        // each time, and the check runs only when the picker value changes.
        binding.includedPrebookingHours.numberPicker.setOnValueChangedListener { _, _, new ->
            val day = viewModel.getDayMarked()
            // Example: with the outbound at hour index 3 on the same longDay, new value 2 or 3
            // disables the button and 4 enables it; on any other day it is always enabled.
            if (day == outbound.scheduleRideProperties.longDay && new <= outbound.scheduleRideProperties.positionListHourTimeRange.orZero()) {
                deactivateButtonAdd()
            } else {
                activateButtonAdd()
            }
        }
        // Once the labels switch to return-trip text, the same add button now adds the return leg.
        binding.txtPrebookingN.text = getString(R.string.return_trip)
        binding.btnAddPrebooking.text = getString(R.string.select_return)

    }


    fun showHours() {
        binding.txtSelectDay.hide()
        binding.includedPrebookingHours.layoutPrebookingHours.show()
        binding.includedPrebookingHours.linearNumberPicker.show()
        binding.includedPrebookingNotAvailable.layoutPrebookingNotAvailable.hide()
    }

    fun showBookingNotAvailable() {
        // The picker is reset to index 0 so that a later add does not reuse an index from a
        // previous day's longer list.
        binding.includedPrebookingHours.numberPicker.value = 0
        binding.txtSelectDay.hide()
        binding.includedPrebookingHours.layoutPrebookingHours.hide()
        binding.includedPrebookingNotAvailable.layoutPrebookingNotAvailable.show()
        binding.includedPrebookingNotAvailable.txtPrebookingNotAvailable.text =
            getString(R.string.we_not_have_spots_for_selected_day)
    }

    fun showErrorMsg() {
        binding.includedPrebookingHours.numberPicker.value = 0
        binding.txtSelectDay.hide()
        // Unlike the not-available state, a generic error re-enables the add button.
        activateButtonAdd()
        binding.includedPrebookingHours.layoutPrebookingHours.hide()
        binding.includedPrebookingNotAvailable.layoutPrebookingNotAvailable.show()
        binding.includedPrebookingNotAvailable.txtPrebookingNotAvailable.text =
            getString(R.string.something_went_wrong)
    }

    /**
     * This is the neutral state shown at start and before each day lookup: the select-day prompt
     * is visible, both panels are hidden and the add button is disabled.
     */
    private fun hideAllDayLayoutsAndShowMsg() {
        binding.txtSelectDay.show()
        deactivateButtonAdd()
        binding.includedPrebookingHours.layoutPrebookingHours.hide()
        binding.includedPrebookingNotAvailable.layoutPrebookingNotAvailable.hide()
    }

    fun activateButtonAdd() {
        binding.btnAddPrebooking.isEnabled = true
        binding.btnAddPrebooking.alpha = 1f
    }

    private fun deactivateButtonAdd() {
        binding.btnAddPrebooking.isEnabled = false
        binding.btnAddPrebooking.alpha = 0.5f
    }


    fun showProgressBar() {
        binding.includedProgressBar.progressBar.show()
    }

    fun hideProgressBar() {
        binding.includedProgressBar.progressBar.hide()
    }


    /**
     * The cart is emptied only for round trips, after super.onBackPressed; one-way bookings stay
     * in the cart.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (viewModel.isRoundTrip()) {
            viewModel.emptyCart()
        }
    }
}
