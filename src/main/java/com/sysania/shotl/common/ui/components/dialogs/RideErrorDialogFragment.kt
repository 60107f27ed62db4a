/*
 * Shows a ride error dialog built from a ShotlNewAPIError. newInstance flattens the error's
 * message, route name, departure stop and two colours into the fragment's arguments, and initUI
 * reads them back once the view exists. The description joins the message with the stop name in
 * bold, and the route name text and a colour view take the supplied colours. Because the content
 * travels in the arguments Bundle, the framework can recreate the dialog with the same content.
 * The single button only dismisses it.
 */
package com.sysania.shotl.common.ui.components.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.bold
import androidx.fragment.app.DialogFragment
import com.sysania.domain.api.shotl.responses.ShotlNewAPIError
import com.sysania.shotl.databinding.RideErrorDialogFragmentBinding
import com.sysania.utils.setWidthPercent

class RideErrorDialogFragment : DialogFragment() {
    /**
     * This is assigned in onCreateView, and reading it before then throws.
     */
    lateinit var binding: RideErrorDialogFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // It inflates with the fragment's own layoutInflater rather than the one passed in, and
        // doesn't attach to the container.
        binding = RideErrorDialogFragmentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window exists only once the dialog is shown, so sizing happens here; the transparent
        // background lets the layout's own background shape show through.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setWidthPercent(80)
        initUI()
        // Accept only closes the dialog and sends no result back.
        binding.btnAccept.setOnClickListener {
            dismiss()
        }
    }

    private fun initUI() {
        // Bundle.getString returns the given "" both for a missing key and for a key stored with
        // null, so only an absent arguments Bundle yields null here.
        val routeName = arguments?.getString(ROUTE_NAME_KEY, "")
        val departureStopName = arguments?.getString(DEPARTURE_STOP_NAME_KEY, "")
        val errorMessage = arguments?.getString(ERROR_MESSAGE_KEY, "")
        val routeColor = arguments?.getString(ROUTE_COLOR, "")
        val textColor = arguments?.getString(TEXT_COLOR, "")
        // The stop name is appended after a space and in bold: message "Ride cancelled at" and
        // stop "Main St" read "Ride cancelled at Main St" with "Main St" bold; a missing stop
        // leaves only a bold space.
        val spannable = SpannableStringBuilder(errorMessage)
            .bold {
                append(" $departureStopName")
            }
        // Color.parseColor needs a '#'-prefixed hex string, which newInstance prepares; a missing
        // colour keeps the layout's own.
        if (!textColor.isNullOrEmpty()) binding.tvRouteName.setTextColor(Color.parseColor(textColor))
        binding.tvRouteName.text = routeName
        binding.tvDescription.text = spannable
        if (!routeColor.isNullOrEmpty()) binding.ivRideColor.setBackgroundColor(Color.parseColor(routeColor))
    }

    companion object {
        /**
         * These keys are the only link between newInstance and initUI, so both sides must use the
         * same names.
         */
        const val ROUTE_NAME_KEY = "ROUTE_NAME_KEY"
        const val DEPARTURE_STOP_NAME_KEY = "DEPARTURE_STOP_NAME_KEY"
        const val ERROR_MESSAGE_KEY = "ERROR_MESSAGE_KEY"
        const val ROUTE_COLOR = "ROUTE_COLOR"
        const val TEXT_COLOR = "TEXT_COLOR"
        fun newInstance(error: ShotlNewAPIError): RideErrorDialogFragment {
            val fragment = RideErrorDialogFragment()
            val args = Bundle()
            // Missing params or a missing colour give "", which initUI treats as keeping the
            // layout's colour.
            val color = error.params?.color ?: ""
            val textColor = error.params?.textColor ?: ""
            // A '#' is added only if none appears anywhere in the value: "FF0000" becomes
            // "#FF0000", "#FF0000" is kept as is, and a missing colour stays "".
            val formatPrimaryColor = if (color.isNotEmpty() && !color.contains('#')) "#$color" else color
            val formatTextColor = if (textColor.isNotEmpty() && !textColor.contains('#')) "#$textColor" else textColor
            // The message, route name and stop name may be stored as null; initUI's reads turn
            // those into "".
            args.apply {
                putString(
                    RideErrorDialogFragment.ERROR_MESSAGE_KEY,
                    error.message
                )
                putString(
                    RideErrorDialogFragment.ROUTE_NAME_KEY,
                    error.params?.routeShortName
                )
                putString(
                    RideErrorDialogFragment.DEPARTURE_STOP_NAME_KEY,
                    error.params?.departureStopName
                )
                putString(
                    ROUTE_COLOR,
                    formatPrimaryColor
                )
                putString(
                    TEXT_COLOR,
                    formatTextColor
                )
            }
            fragment.arguments = args
            return fragment
        }
    }
}
