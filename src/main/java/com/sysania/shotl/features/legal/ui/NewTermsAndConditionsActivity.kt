/*
 * Prompts the user to review the terms and conditions, offering to do it now or, when permitted,
 * later. At creation the view model decides whether the later button appears; if it does not, that
 * button is hidden and the review button's bottom margin is reset. Review opens the acceptance
 * flow and closes this screen, while later has the view model record the day and closes it. Back
 * presses are ignored, so a button press is the only way out.
 */
package com.sysania.shotl.features.legal.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivityNewTermsAndConditionsBinding
import com.sysania.utils.hide
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewTermsAndConditionsActivity : BaseActivityV2() {

    private val TAG = "NewTermsAndConditionsActivity"

    private val viewModel: TermsAndConditionsViewModel by viewModel()
    private lateinit var binding: ActivityNewTermsAndConditionsBinding

    companion object {
        /**
         * Builds a plain explicit intent with no extras for starting this screen.
         */
        fun getCallingIntent(context: Context): Intent = Intent(context, NewTermsAndConditionsActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewTermsAndConditionsBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        checkLaterButtonVisibility()
        setListeners()
    }

    private fun setListeners() {
        // finish runs right after the navigation call, so this prompt is not left on the back
        // stack behind the acceptance screen.
        binding.btnReviewTerms.setOnClickListener { goToAcceptTermsAndConditions(); finish() }
        binding.btnNotNow.setOnClickListener {
            viewModel.updateDayClickedinLaterButton()
            finish()
        }
    }

    /**
     * Left empty so the system back action neither closes nor navigates away; the user has to
     * press one of the buttons.
     */
    override fun onBackPressed() {
        //do nothing
    }

    private fun hideLaterButton(){
        // The cast expects the button's parent to be a RelativeLayout and throws
        // ClassCastException otherwise; getDimension returns pixels as a float that toInt
        // truncates.
        val params = binding.btnReviewTerms.layoutParams as RelativeLayout.LayoutParams
        params.bottomMargin = resources.getDimension(R.dimen.shotl_button_margin_bottom).toInt()
        binding.btnReviewTerms.layoutParams = params
        binding.btnNotNow.hide()
    }

    private fun checkLaterButtonVisibility(){
        if (!viewModel.haveToShowLaterButtonInNewTermsScreen()) {
            hideLaterButton()
        }
    }
}
