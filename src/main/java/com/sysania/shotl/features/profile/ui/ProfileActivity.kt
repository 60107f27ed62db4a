/*
 * Shows and edits the signed-in user's profile: full name, email, an optional transport card code
 * and a wheelchair flag. It also opens the legal screens, change password, logout and account
 * deletion. Edits go to ProfileViewModel, and the activity reacts to its flows for loading,
 * errors, edit mode, wheelchair state, popups and navigation. A single shared Dialog shows every
 * popup, and the popup bindings are reused, so each popup sets its own button listeners again. A
 * password returned from ChangePasswordActivity is held here and sent after any profile update.
 */
package com.sysania.shotl.features.profile.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.sysania.domain.entities.Profile
import com.sysania.shotl.R
import com.sysania.shotl.common.navigation.Direction
import com.sysania.shotl.common.navigation.DirectionsActivity
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.databinding.ActivityProfileBinding
import com.sysania.shotl.databinding.PopupCloseSessionBinding
import com.sysania.shotl.databinding.PopupQuestionBinding
import com.sysania.shotl.databinding.PopupShowMessageBinding
import com.sysania.shotl.databinding.PopupSubscriptionPassHolderHintBinding
import com.sysania.shotl.features.changepassword.ui.ChangePasswordActivity
import com.sysania.shotl.features.launch.ui.LaunchActivity
import com.sysania.shotl.features.legal.ui.AcknowledgmentsActivity
import com.sysania.shotl.features.legal.ui.ImprintActivity
import com.sysania.shotl.features.legal.ui.PrivacyPolicyActivity
import com.sysania.shotl.features.legal.ui.TermsAndConditionsActivity
import com.sysania.shotl.features.temporalvehicle.ui.TemporalVehicleActivity
import com.sysania.utils.DrawableManagement
import com.sysania.utils.Flavor
import com.sysania.utils.FlavorManagement
import com.sysania.utils.hide
import com.sysania.utils.show
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ProfileActivity : BaseActivityV2(), DirectionsActivity {

    lateinit var binding: ActivityProfileBinding
    private lateinit var bindingPopupQuestion: PopupQuestionBinding
    private lateinit var bindingPopupMessage: PopupShowMessageBinding
    private lateinit var bindingPopupLogout: PopupCloseSessionBinding
    private lateinit var popupSubscriptionPassHolderHintBinding: PopupSubscriptionPassHolderHintBinding
    private var menu: Menu? = null
    var menuItem: MenuItem? = null
    /**
     * Both passwords stay null until ChangePasswordActivity returns RESULT_OK. They are cleared
     * again by changePassword and exit.
     */
    private var oldPassword: String? = null
    private var newPassword: String? = null

    /**
     * Koin builds the view model with these two arguments, in this order, through parametersOf.
     */
    private val viewModel: ProfileViewModel by viewModel {
        parametersOf(Direction(LaunchActivity()), Intent(this, TemporalVehicleActivity::class.java))
    }

    /**
     * Lazy, so it is created only when the first popup opens; every popup replaces this dialog's
     * content view.
     */
    private val dialog: Dialog by lazy {
        Dialog(this)
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity reaches
     * STARTED, as the result API requires.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val oldPassword = result.data?.getStringExtra("oldPassword")
                val newPassword = result.data?.getStringExtra("newPassword")

                this.oldPassword = oldPassword
                this.newPassword = newPassword
                // Shows the confirm icon so the pending password change can be submitted from the
                // edit item.
                handleCheckItemMenu()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All popup layouts are inflated once here and reused, so their views keep the listeners
        // and texts left by the previous popup until they are set again.
        binding = ActivityProfileBinding.inflate(layoutInflater)
        bindingPopupQuestion = PopupQuestionBinding.inflate(layoutInflater)
        bindingPopupLogout = PopupCloseSessionBinding.inflate(layoutInflater)
        bindingPopupMessage = PopupShowMessageBinding.inflate(layoutInflater)
        popupSubscriptionPassHolderHintBinding =
            PopupSubscriptionPassHolderHintBinding.inflate(layoutInflater)

        view = binding.root
        setContentView(view)
        // Needed so the layout's bound expressions on viewModel follow this activity's lifecycle.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        if (FlavorManagement.instance.isFlavor(Flavor.MYBUXI)) {
            deactivateWheelchair()
            hideWheelchair()
        }

        // Together with the next check, the transport card section ends up visible only for
        // MYSTART and TUOBUS; the TUOBUS show must run after this hide.
        if (!FlavorManagement.instance.isFlavor(Flavor.MYSTART)) {
            hideTransportCardCode()
        }

        if (FlavorManagement.instance.isFlavor(Flavor.TUOBUS)) {
            showTransportCardCode()
        }

        setToolbar()
        setListeners()
        observeData()
    }

    override fun observeNavigation() {
        lifecycleScope.launchWhenStarted {
            viewModel.navigate.collect { processNavigation(it) }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs again each time the screen returns to the foreground, so a password still pending
        // keeps the confirm icon visible.
        handleCheckItemMenu()
    }

    private fun handleCheckItemMenu() {
        if (needToChangePassword())
            showCheckItemMenu()
    }

    /**
     * Both values must be non-null and non-empty; a result with an empty extra counts as no
     * change.
     */
    private fun needToChangePassword(): Boolean {
        return oldPassword != null && newPassword != null
                && oldPassword!!.isNotEmpty() && newPassword!!.isNotEmpty()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_edit, menu)
        if (FlavorManagement.instance
                .isFlavor(Flavor.ITOCHU)
        ) {
            val item = menu.findItem(R.id.action_imprint)
            item?.isVisible = false
        }
        // Kept so initMenuItem can find the edit item later; until the menu exists, menu-item
        // updates do nothing.
        this.menu = menu
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when(item.itemId) {
            R.id.action_imprint -> {
                viewModel.intentTo(Intent(this, ImprintActivity::class.java))
            }
            R.id.action_policy -> {
                viewModel.intentTo(Intent(this, PrivacyPolicyActivity::class.java))
            }
            R.id.action_acknoledgments -> {
                viewModel.intentTo(Intent(this, AcknowledgmentsActivity::class.java))
            }
            R.id.action_terms -> {
                viewModel.intentTo(Intent(this, TermsAndConditionsActivity::class.java))
            }
            // When a profile field changed as well, only the profile update is sent here. The
            // pending password change is sent later, from the accept button of the profile-updated
            // popup. When validation fails, edit mode stays on and nothing is sent.
            R.id.action_edit -> {
                // Trace: in edit mode with only the email changed, validation passes and canUpdate
                // is true, so update() runs, then changeEditableMode toggles out of edit mode.
                // Outside edit mode the item only toggles the mode.
                if (viewModel.editable.value) {
                    if (!validateForm()) return true
                    if (canUpdate()) {
                        update()
                    } else if (needToChangePassword()) {
                        changePassword()
                    }
                }
                viewModel.changeEditableMode()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun changePassword() {
        // The fields are cleared right after sending, so a later accept press or menu tap cannot
        // send the same change twice.
        viewModel.changePassword(oldPassword, newPassword)
        oldPassword = null
        newPassword = null
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
        setTitle(R.string.my_profile)
        binding.toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.toolbar_text_color))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun observeData() {
        // Each collector runs only while the activity is started and pauses when it stops.
        lifecycleScope.launchWhenStarted {
            viewModel.showLoading.collect { showLoading ->
                if (showLoading) showProgressBar() else hideProgressBar()
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.showSystemError.collect { message ->
                showSystemError(message)
            }
        }
        lifecycleScope.launchWhenStarted {
            // The wheelchair views and viewModel.wheelchairActivated follow the value this flow
            // emits.
            viewModel.initWheelchair.collect { activated ->
                if (activated) activateWheelchair() else deactivateWheelchair()
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.editable.collect { editable ->
                // The confirm item only appears once something has been changed
                initMenuItem()
                // When not editing, the item is shown with the edit icon; entering edit mode hides
                // it until showCheckItemMenu reveals it again.
                menuItem?.isVisible = !editable
                if (!editable) menuItem?.setIcon(R.drawable.ic_edit_navy)
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.showPopup.collect { popup ->
                when (popup) {
                    ProfileViewModel.UIPopups.ShowPopupProfileUpdatedSuccessfully -> showPopupProfileUpdatedSuccessfully()
                    ProfileViewModel.UIPopups.ShowPopupPasswordUpdatedSuccessfully -> showPopupPasswordUpdatedSuccessfully()
                    is ProfileViewModel.UIPopups.ShowPopupError -> showPopupError(popup.msg)
                    // The popup flow can hold null, which means no popup to show.
                    null -> {}
                }
            }
        }
    }

    private fun setListeners() {
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        binding.btnLogout.setOnClickListener {
            showPopupLogout()
        }

        binding.txtChangePassword.setOnClickListener {
            goToChangePassword()
        }

        // A TextWatcher also fires on programmatic setText, not only on typing.
        binding.etFullname.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                showCheckItemMenu()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        })

        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                showCheckItemMenu()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        })

        binding.etTransportCard.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                showCheckItemMenu()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        })

        // Marks the form as changed before flipping the flag. The activate and deactivate helpers
        // then set the flag again to the same value and redraw both images.
        binding.btnWheelchair.setOnClickListener {
            showCheckItemMenu()
            viewModel.wheelchairActivated = !viewModel.wheelchairActivated
            if (viewModel.wheelchairActivated)
                activateWheelchair()
            else
                deactivateWheelchair()
        }

        binding.txtDeleteAccount.setOnClickListener {
            showPopupDeleteAccount()
        }

        binding.ivSubscriptionPassHint.setOnClickListener { openSubscriptionPassHintDialog() }
    }

    private fun showPopupLogout() {
        // Setting the content view on the shared dialog swaps out whatever popup it showed before.
        dialog.setContentView(bindingPopupLogout.root)
        val profile: Profile? = viewModel.profileData.value
        val data = profile?.fullname
        // When the profile has not loaded or has no name, the name line is hidden instead of shown
        // empty.
        if (data != null) {
            bindingPopupLogout.nameUser.text = data
            bindingPopupLogout.nameUser.show()
        } else
            bindingPopupLogout.nameUser.hide()

        // Listeners are set on every call because the logout binding keeps its views between
        // openings.
        bindingPopupLogout.btnYes.setOnClickListener {
            viewModel.closeSession()
            dialog.dismiss()
        }

        bindingPopupLogout.btnNo.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun openSubscriptionPassHintDialog() {
        dialog.setContentView(popupSubscriptionPassHolderHintBinding.root)

        popupSubscriptionPassHolderHintBinding.btnAccept.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    private fun showPopupDeleteAccount() {
        // The question binding is shared with the discard-changes popup, so the texts and both
        // listeners must be set here each time; otherwise Yes would keep the discard action.
        dialog.setContentView(bindingPopupQuestion.root)

        bindingPopupQuestion.txtTitle.text = getString(R.string.delete_your_account_title)
        bindingPopupQuestion.txtSubtitle.text = getString(R.string.delete_your_account_subtitle)
        bindingPopupQuestion.txtSubtitle2.text = getString(R.string.delete_your_account_subtitle2)

        bindingPopupQuestion.btnYes.setOnClickListener {
            viewModel.deleteAccount()

            dialog.dismiss()
        }

        bindingPopupQuestion.btnNo.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Only full name and email are checked, and only for emptiness; the transport card may be
     * empty. The snackbar names the first empty field.
     */
    private fun validateForm(): Boolean {
        if (binding.etFullname.text.isEmpty()) {
            showSnackbar(
                getString(
                    R.string.invalid_input,
                    getString(R.string.full_name)
                )
            )
            return false
        }

        if (binding.etEmail.text.isEmpty()) {
            showSnackbar(getString(R.string.invalid_input, getString(R.string.email)))
            return false
        }

        return true
    }

    /**
     * Returns false only when all four values equal the saved baselines. For example, same name,
     * email and card but the wheelchair toggled gives true.
     */
    private fun canUpdate(): Boolean {
        if (binding.etFullname.text.toString() == viewModel.oldName
            && binding.etEmail.text.toString() == viewModel.oldEmail
            && viewModel.wheelchairActivated == viewModel.initWheelchair.value
            && binding.etTransportCard.text.toString() == viewModel.oldTransportCode
        )
            return false

        return true
    }

    private fun update() {
        // The wheelchair value is not passed here; it lives in viewModel.wheelchairActivated.
        viewModel.update(
            binding.etFullname.text.toString(),
            binding.etEmail.text.toString(),
            binding.etTransportCard.text.toString()
        )
    }

    private fun hideWheelchair() {
        binding.relativeWheelchair.hide()
    }

    private fun hideTransportCardCode() {
        binding.llSubscriptionPass.hide()
    }

    private fun showTransportCardCode() {
        binding.llSubscriptionPass.show()
    }

    fun activateWheelchair() {
        // Also called from the toggle and the initWheelchair collector, so the view-model flag and
        // both images always change together.
        viewModel.wheelchairActivated = true
        binding.btnWheelchair.setImageResource(R.drawable.round_checkbox_on)
        // Only the "on" image is tinted with colorPrimary; the "off" image is set untinted.
        DrawableManagement.setImageDrawable(
            this,
            binding.imgWheelchair,
            R.drawable.mini_wheelchair_on,
            R.color.colorPrimary
        )
    }

    fun deactivateWheelchair() {
        viewModel.wheelchairActivated = false
        binding.btnWheelchair.setImageResource(R.drawable.round_checkbox_off)
        binding.imgWheelchair.setImageResource(R.drawable.mini_wheelchair_off)
    }

    /**
     * Caches the edit item only once it is found. If the menu is not inflated yet, the lookup
     * yields null and the next call tries again.
     */
    fun initMenuItem() {
        if (menuItem == null)
            menuItem = menu?.findItem(R.id.action_edit)
    }

    /**
     * Switches the edit item to the check icon, which marks that there is something to save.
     */
    private fun showCheckItemMenu() {
        initMenuItem()
        menuItem?.isVisible = true
        menuItem?.setIcon(R.drawable.ic_check_navy)
    }

    fun showProgressBar() {
        binding.includedProgressBar.progressBar.show()
    }

    fun hideProgressBar() {
        binding.includedProgressBar.progressBar.hide()
    }

    private fun showPopupDiscardChanges() {
        dialog.setContentView(bindingPopupQuestion.root)

        bindingPopupQuestion.txtTitle.text = getString(R.string.discard_changes)
        bindingPopupQuestion.txtSubtitle.text = getString(R.string.changes_will_be_lost)
        bindingPopupQuestion.txtSubtitle2.text = getString(R.string.want_to_discard)

        bindingPopupQuestion.btnYes.setOnClickListener {
            exit()
            dialog.dismiss()
        }

        bindingPopupQuestion.btnNo.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    fun showPopupProfileUpdatedSuccessfully() {
        // The message binding is shared by all three message popups, so the text and the Accept
        // listener are set again on every call.
        dialog.setContentView(bindingPopupMessage.root)

        bindingPopupMessage.txtMessage.text = getString(R.string.profile_updated_successfully)

        // Sends a pending password change only after this popup is accepted, so the password call
        // follows the finished profile update.
        bindingPopupMessage.btnAccept.setOnClickListener {
            dialog.dismiss()

            if (needToChangePassword())
                changePassword()
        }

        dialog.show()

        // The current form values become the new baselines, so canUpdate reports no changes until
        // the user edits again.
        viewModel.oldName = binding.etFullname.text.toString()
        viewModel.oldEmail = binding.etEmail.text.toString()
        viewModel.oldTransportCode = binding.etTransportCard.text.toString()
        viewModel.changeWheelchairActivatedToInit()
    }

    fun showPopupPasswordUpdatedSuccessfully() {
        dialog.setContentView(bindingPopupMessage.root)

        bindingPopupMessage.txtMessage.text = getString(R.string.password_updated_successfully)

        bindingPopupMessage.btnAccept.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()

        // Resets the same baselines as after a profile update, so leaving afterwards asks no
        // discard question.
        viewModel.oldName = binding.etFullname.text.toString()
        viewModel.oldEmail = binding.etEmail.text.toString()
        viewModel.oldTransportCode = binding.etTransportCard.text.toString()
        viewModel.changeWheelchairActivatedToInit()
    }

    fun showPopupError(message: String?) {
        dialog.setContentView(bindingPopupMessage.root)

        // A null message falls back to the generic error text.
        if (message != null)
            bindingPopupMessage.txtMessage.text = message
        else
            bindingPopupMessage.txtMessage.text = getString(R.string.something_went_wrong)

        bindingPopupMessage.btnAccept.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    override fun onBackPressed() {
        // Back works in three cases. In edit mode with changes or a pending password, it asks
        // before discarding. In edit mode with no changes, it only leaves edit mode. Outside edit
        // mode, it closes the screen.
        if (viewModel.editable.value) {
            if (canUpdate() || needToChangePassword()) {
                showPopupDiscardChanges()
            } else {
                viewModel.noEditable()
            }
        } else {
            exit()
        }
    }

    private fun exit() {
        // Drops the pending password so it is never sent after the user has chosen to leave.
        newPassword = null
        oldPassword = null
        finish()
    }

    override fun goToChangePassword() {
        // The result comes back through resultLauncher, which stores both passwords for the next
        // save.
        resultLauncher.launch(ChangePasswordActivity.getCallingIntent(this))
    }
}
