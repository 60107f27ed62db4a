/*
 * Shows contact details for one area of the user's location. It reads an optional location from
 * the launching intent and asks the view model for that location's areas. It then renders what the
 * view model's flows emit: a spinner when there are several areas, and the details of the chosen
 * area. The chosen area's phone and URL are cached in fields that the click listeners read to open
 * the dialer, an email send intent or the external info page.
 */
package com.sysania.shotl.features.contact.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.sysania.domain.entities.ContactInfoArea
import com.sysania.domain.entities.ShotlLocation
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivityContactUsBinding
import com.sysania.utils.Log
import com.sysania.utils.hide
import com.sysania.utils.show
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContactUsActivity : BaseActivityV2() {

    private lateinit var binding: ActivityContactUsBinding

    private var currentLocation: ShotlLocation? = null
    /**
     * Cached from the shown or selected area; while null, the matching click listener does
     * nothing.
     */
    private var phoneArea: String? = null
    private var urlArea: String? = null
    private val TAG = "ContactUsActivity"
    private val viewModel : ContactInfoViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactUsBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // Must run before the contact info request below, which passes the location read here.
        getInfoIntent()
        setToolbar()
        getContactInfoSortedByArea()
        setVersionName()
        setListeners()
        observeData()
    }


    private fun observeData() {
        // Each view model flow is collected while the activity is at least started
        lifecycleScope.launchWhenStarted {
            // Null or empty hides both panels; more than one area shows a spinner of names (a null
            // name becomes an empty string) plus the first area; exactly one area hides the
            // spinner. For example, three areas give three spinner entries with area 0 shown.
            viewModel.contactInfo.collect { contactInfoAreas ->
                when {
                    contactInfoAreas.isNullOrEmpty() -> {
                        hideSpinnerAreas()
                        hideInfoArea()
                    }
                    contactInfoAreas.size > 1 -> {
                        showSpinnerAreas(contactInfoAreas.map { it.areaName ?: "" })
                        showInfoArea(contactInfoAreas.first())
                    }
                    else -> {
                        hideSpinnerAreas()
                        showInfoArea(contactInfoAreas.first())
                    }
                }
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.showLoading.collect { loading ->
                if (loading) showProgressBar() else hideProgressBar()
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.showSystemError.collect { error ->
                showSystemError(error)
            }
        }
    }

    private fun getInfoIntent() {
        // A missing extra yields null, which is passed on unchanged to the view model request.
        currentLocation = intent.getSerializableExtra("currentLocation") as ShotlLocation?
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
        setTitle(R.string.help_contact)
        binding.toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.toolbar_text_color))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun getContactInfoSortedByArea() {
        viewModel.getContactInfoAreas(currentLocation)
    }

    internal fun showProgressBar() {
        binding.includedProgressBar.progressBar.show()
    }

    internal fun hideProgressBar() {
        binding.includedProgressBar.progressBar.hide()
    }

    internal fun showSpinnerAreas(areaNames: List<String>) {
        binding.relativeSelectArea.show()
        // Each emission builds a new adapter and replaces the listener below, so selections always
        // index the latest list.
        val spinnerAdapter = ArrayAdapter(this, com.hbb20.R.layout.support_simple_spinner_dropdown_item, areaNames)
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line)
        binding.spAreas.adapter = spinnerAdapter
        binding.spAreas.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // selectArea must run first, because the phone and URL are then read back from view
            // model state that it updates for the chosen position.
            override fun onItemSelected(parentView: AdapterView<*>, selectedItemView: View?, position: Int, id: Long) {
                Log.d(TAG, "SELECTED1: " + parentView.selectedItem)
                Log.d(TAG, "SELECTED2: $position")
                viewModel.selectArea(position)
                phoneArea = viewModel.phoneSelectedArea
                urlArea = viewModel.contactInfoData.value?.externalInfoUrl
                Log.d(TAG, "phone area selected: $phoneArea")
            }

            override fun onNothingSelected(parentView: AdapterView<*>) {
                Log.d(TAG, "NOTHING SELECTED: " + parentView.selectedItem)
            }
        }
    }

    internal fun hideSpinnerAreas() {
        binding.relativeSelectArea.hide()
    }

    internal fun showInfoArea(contactInfoSelectedArea: ContactInfoArea?) {
        binding.linearContactInfo.show()
        // Stores the shown area in the view model so later reads of its value, such as the URL
        // lookup in the spinner listener, see this area.
        viewModel.contactInfoData.value = contactInfoSelectedArea
        urlArea = contactInfoSelectedArea?.externalInfoUrl
        phoneArea = contactInfoSelectedArea?.phone
    }

    internal fun hideInfoArea() {
        binding.linearContactInfo.hide()
    }

    private fun setVersionName() {
        // The version name from the view model is formatted into the version string resource.
        binding.versionName.text = getString(R.string.version, viewModel.getVersionName())
    }

    private fun setListeners() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.relativeCallUs.setOnClickListener {
            val phone = phoneArea
            // Dials only a non-empty phone that also passes the view model's number check;
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            if (phone != null && phone.isNotEmpty() && viewModel.checkHasNumbers(phone)) {
                val phoneUri = "tel:$phone"
                val dialIntent = Intent(Intent.ACTION_DIAL)
                dialIntent.data = Uri.parse(phoneUri)
                startActivity(dialIntent)
            }
        }

        binding.layoutContactEmail.setOnClickListener {
            val emailIntent = Intent(Intent.ACTION_SEND)
            // The recipient is whatever email text is currently displayed in the layout.
            val recipients = arrayOf(binding.email.text.toString())
            emailIntent.data = Uri.parse("mailto:")
            emailIntent.type = "text/plain"
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients)
            // startActivity throws when no app handles the intent; that case shows a toast instead
            // of crashing.
            try {
                startActivity(emailIntent)
            } catch (e: Exception) {
                showToast(null)
            }
        }

        binding.txtExternalInfoUrl.setOnClickListener {
            val url = urlArea
            // With no URL cached for the area, the tap is ignored.
            if (url != null)
                goToContactInfoUrl(url)
        }
    }
}
