/*
 * One step of a multi-step signup form: it asks for an ID number, a wheelchair flag and a
 * birthdate, and the activity's SignupViewModel decides which of these are visible. The fragment
 * reuses that view model through a cast to SignupActivity and binds it into the layout. On the
 * send click it builds a SignupStepParams from the visible inputs and hands it to validate. While
 * the view is started it shows the view model's system errors and loading state. The binding
 * exists only from onCreateView to onDestroyView.
 */
package com.sysania.shotl.features.signup.ui

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.sysania.domain.entities.signup.SignupStepParams
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BaseFragment
import com.sysania.shotl.databinding.FragmentMultiSignupBinding
import com.sysania.utils.DateConverter
import com.sysania.utils.Info
import com.sysania.utils.hide
import com.sysania.utils.show
import java.util.Calendar

class MultiSignupFragment : BaseFragment() {

    /**
     * Null outside the view lifecycle, so reading binding after onDestroyView throws. It is
     * internal so the error collector can reach binding.root.
     */
    private var _binding: FragmentMultiSignupBinding? = null
    internal val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentMultiSignupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the layout's binding expressions follow the bound view model for as long as the
        // view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        (requireActivity() as? SignupActivity)?.let { binding.viewModel = it.viewModel }
        setListeners()
        observeData()
    }

    /*
     *  Collects the system error and loading flows of the activity's view model while the view
     *  is started: system errors are shown as toast or snackbar, loading toggles the progress bar.
     * */
    private fun observeData() {
        (requireActivity() as? SignupActivity)?.viewModel?.apply {
            // Tied to the view's lifecycle, so collection pauses while the view is stopped and is
            // cancelled when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                showSystemError.collect(MultiSignupSystemErrorsCollector(this@MultiSignupFragment))
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                showLoading.collect { loading ->
                    if (loading) this@MultiSignupFragment.showProgressBar()
                    else this@MultiSignupFragment.hideProgressBar()
                }
            }
        }
    }

    /**
     * Internal so code outside the fragment can toggle the bar as well as the loading observer.
     */
    internal fun showProgressBar(){
        binding.includedProgressBar.progressBar.show()
    }

    internal fun hideProgressBar(){
        binding.includedProgressBar.progressBar.hide()
    }

    private fun setListeners() {
        (requireActivity() as? SignupActivity)?.apply {
            // Set only when the host is a SignupActivity; inside apply, viewModel is the
            // activity's view model.
            binding.btnSendDetail.setOnClickListener {

                val idNumber = binding.etIdNumber.text.toString()

                // Goes on when the ID field is hidden (visibility false or null) or has non-blank
                // text. For example, a visible field holding only spaces makes the click do
                // nothing.
                if (viewModel.visibilityIdNumber.value != true || idNumber.isNotBlank()) {
                    val birthdate = if (viewModel.visibilityDateBirth.value == true) {
                        val myCountry = Info.Internationalization().country(requireContext())
                        val textDate = binding.txtDateBirth.text.toString()
                        // Parses the text with the same country format that dateListener used to
                        // write it, so the two must stay in step.
                        val timeStamp = DateConverter.getTimestampByDateAndCountry(
                            textDate,
                            myCountry
                        )

                        // verify if the date is valid
                        if (!viewModel.ageIsValid(timeStamp))
                            // Leaves the click handler without sending anything when the age is
                            // rejected.
                            return@setOnClickListener

                        // The hidden-field default 0L is never sent, because params replaces it
                        // with null.
                        timeStamp
                    } else
                        0L

                    // if the visibility is on true, it means the input has value true
                    val params = SignupStepParams(
                        idNumber = if (viewModel.visibilityIdNumber.value == true) idNumber else null,
                        wheelchair = if (viewModel.visibilityWheelchair.value == true) binding.chWheelchair.isChecked else null,
                        birthdate = if (viewModel.visibilityDateBirth.value == true) birthdate else null
                    )

                    // Each hidden input goes in as null. The block given to validate stores the
                    // params in the signup use case before moving to the next screen.
                    viewModel.validate(params = params) {
                        viewModel.addParamToSignupUseCase(params)
                        viewModel.nextScreen()
                    }
                }
            }
        }

        // Calendar listener
        val dateListener = DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->

            val dateTextView = binding.txtDateBirth

            val myCountry = Info.Internationalization().country(requireContext())

            // DatePickerDialog gives a zero-based month, and it is passed on unchanged.
            dateTextView.text = DateConverter.getDateByCountryFromDayMonthYear(
                dayOfMonth = dayOfMonth,
                month = month,
                year = year,
                myCountry = myCountry
            )
        }

        // Each open starts at today's date, not at a date picked earlier.
        binding.txtDateBirth.setOnClickListener {

            val cal = Calendar.getInstance()
            val year = cal.get(Calendar.YEAR)

            val month = cal.get(Calendar.MONTH)

            val day = cal.get(Calendar.DAY_OF_MONTH)

            val dateDialog =
                DatePickerDialog(requireContext(), R.style.MyDatePickerDialogTheme, dateListener, year, month, day)
            // The dialog is shown first because getButton returns the buttons only once the dialog
            // has been created.
            dateDialog.show()

            val colorPrimary = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
            val colorCancel = ContextCompat.getColor(requireContext(), R.color.sh_black_transparency_40)
            dateDialog.apply {
                this.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(colorPrimary)
                this.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(colorCancel)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment holds none after its view is gone.
        _binding = null
    }
}
