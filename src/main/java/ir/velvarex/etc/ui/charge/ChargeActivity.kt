/*
 * Runs a wallet top-up screen where the user types an amount, picks a payment gateway tab and
 * submits the request through ChargeController. customizeOnCreate wires everything in a fixed
 * order: layout, controller and default tab, listeners, saved-amount chips, then an amount
 * prefilled from the launching intent. The edit text shows the amount divided by 10, and
 * submitCharge multiplies it back by 10 before charging. Saved amounts are kept in ObjectBox and
 * shown as chips that fill the field when tapped and delete themselves when their close icon is
 * tapped.
 */
package ir.velvarex.etc.ui.charge

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.google.android.material.chip.Chip
import com.google.sgom2.AppResources
import com.google.sgom2.AppUtils
import com.google.sgom2.ChargeController
import com.google.sgom2.ErrorReporter
import com.google.sgom2.AppLogger
import com.google.sgom2.HelpCommands
import com.google.sgom2.ConnectivityHelper
import ir.velvarex.etc.G
import ir.velvarex.etc.R
import ir.velvarex.etc.base.BaseActivity
import ir.velvarex.etc.database.ObjectBox
import kotlinx.android.synthetic.main.charge_page.*

class ChargeActivity : BaseActivity() {
    // Assigned in initController, so it must run before any listener or onActivityResult can reach
    // it.
    private lateinit var chargeController: ChargeController

    override fun customizeOnCreate() {
        setContentView(R.layout.charge_page)
        initController()
        setupListeners()
        initChips()
        prefillAmount()
    }

    // Only forwards when data is non-null, and ignores requestCode, so every result with data goes
    // to the controller.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        data?.let { chargeController.handleResult(resultCode, it) }
    }

    private fun prefillAmount() {
        try {
            val bundle = intent.extras
            if (bundle != null && bundle.containsKey("AMOUNT")) {
                // The extra is a string in the charged unit, and dividing by 10 gives the field's
                // unit, so "50000" is shown as 5000. A missing or non-numeric value throws and
                // ends up in the catch below.
                val amount = bundle.getString("AMOUNT")!!.toLong()
                val finalAmount = AppResources.formatNumber(amount / 10)
                etCharge.setText(finalAmount)
            }
        } catch (ex: Exception) {
            ErrorReporter.report(
                "",
                AppUtils.getString(R.string.ChargeActivity_checkIsExistAmount_Exception),
                ex
            )
        }
    }

    // Builds one chip per saved amount and appends it to chipGroup after any existing chips.
    @SuppressLint("SetTextI18n")
    private fun addChip(amount: Long) {
        try {
            val chip = Chip(this)
            chip.text = AppResources.formatNumber(amount) + " \u062a\u0648\u0645\u0627\u0646"
            // The hint carries the raw amount as a plain number string, so both click handlers can
            // parse it back without undoing the display formatting.
            chip.hint = amount.toString()
            chip.isCloseIconEnabled = true
            chip.setTextAppearanceResource(R.style.ChipStyle)
            chip.isClickable = true
            chip.isCheckable = false
            chipGroup.addView(chip)

            // Deletes the amount from storage before removing the view, so a failed delete leaves
            // the chip on screen.
            chip.setOnCloseIconClickListener {
                try {
                    val am = chip.hint.toString().toLong()
                    ObjectBox.removeDesiredAmount(am)
                    chipGroup.removeView(chip)
                } catch (ex: Exception) {
                    AppLogger.logError("",AppUtils.getString(R.string.ChargeActivity_chip_setOnCloseIconClickListener_Exception),ex)
                }
            }

            chip.setOnClickListener {
                try {
                    val am = chip.hint.toString().toLong()
                    val finalAmount = AppResources.formatNumber(am)
                    etCharge.setText(finalAmount)
                } catch (ex: Exception) {
                    AppLogger.logError("",AppUtils.getString(R.string.ChargeActivity_chip_setOnClickListener_Exception),ex)
                }
            }
        } catch (ex: Exception) {
            ErrorReporter.report(
                "",
                AppUtils.getString(R.string.ChargeActivity_addChipToGroup_Exception),
                ex
            )
        }
    }

    private fun initController() {
        chargeController = ChargeController(this)
        // Preselects tab 1, which submitCharge maps to gateway code 1.
        tlPaymentGateway.getTabAt(1)?.select()
        HelpCommands.reset()
    }

    private fun setupListeners() {
        // Hides the keyboard before going back; any exception from either step is ignored.
        fabBack.setOnClickListener {
            try {
                AppUtils.hideKeyboard(this@ChargeActivity)
                onBackPressed()
            } catch (ex: Exception) {
            }
        }

        fabHelp.setOnClickListener { showHelpCommands() }

        bOk.setOnClickListener { submitCharge() }

        etCharge.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                // Detach while reformatting so setText does not re-trigger this watcher
                etCharge.removeTextChangedListener(this)
                // When the text does not parse as a Long, including empty text, the catch puts a
                // fixed label on the button instead of the amount.
                try {
                    tilCharge.error = null
                    val am = AppResources.formatNumber(
                        AppResources.toEnglishDigits(etCharge.text.toString()).toLong()
                    )
                    etCharge.setText(am)
                    // After reformatting replaces the text, the cursor moves to the end so typing
                    // continues after the last digit.
                    etCharge.setSelection(etCharge.text!!.length)
                    bOk.text =
                        am + " \u062a\u0648\u0645\u0627\u0646 \u0627\u0641\u0632\u0627\u06cc\u0634 \u0627\u0639\u062a\u0628\u0627\u0631"
                } catch (ex: Exception) {
                    bOk.text = "\u062a\u0627\u06cc\u06cc\u062f"

                }
                etCharge.addTextChangedListener(this)
            }
        })

        bAddAmountChip.setOnClickListener { saveDesiredAmount() }
    }

    private fun initChips() {
        try {
            // The preference defaults to true, so the three default amounts are seeded only on the
            // first run. The flag is cleared before saving, so a failed save is not retried on a
            // later run.
            if (G.preferences.getBoolean("default_desiredAmounts", true)) {
                G.preferences.edit().putBoolean("default_desiredAmounts", false).apply()
                ObjectBox.saveDesiredAmount(5000)
                ObjectBox.saveDesiredAmount(10000)
                ObjectBox.saveDesiredAmount(20000)
            }
            // Rebuilds the chips from everything stored, one chip per stored entry.
            for (item in ObjectBox.getAllDesiredAmount()) {
                addChip(item.amount)
            }
        } catch (ex: Exception) {
            ErrorReporter.report(
                "",
                AppUtils.getString(R.string.ChargeActivity_initialChips_Exception),
                ex
            )
        }
    }

    private fun saveDesiredAmount() {
        try {
            if (isAmountValid()) {
                // The stored amount stays in the field's unit, not multiplied by 10, which matches
                // the chip display and the chip click that copies it back.
                val am = AppResources.toEnglishDigits(etCharge.text.toString()).toLong()
                ObjectBox.saveDesiredAmount(am)
                addChip(am)
            }
        } catch (ex: Exception) {
            ErrorReporter.report(
                "",
                AppUtils.getString(R.string.ChargeActivity_desiredAmount_Exception),
                ex
            )
        }
    }

    private fun submitCharge() {
        try {
            // Returns before any validation when the network check fails, so no error shows on the
            // amount field.
            if (!ConnectivityHelper.checkNetworkOrPrompt(this)) {
                return
            }

            // Called on every click that passes the network check, even when validation then
            // fails.
            AppResources.onButtonClick(this, bOk)

            if (isAmountValid()) {
                // Converts the field's unit to the charged unit, so 5000 becomes 50000.
                val amount = AppResources.toEnglishDigits(etCharge.text.toString()).toLong() * 10
                val tabEt = tlPaymentGateway.getTabAt(0)!!
                val tabMelli = tlPaymentGateway.getTabAt(1)!!
                // Tab 0 maps to gateway code 0 and tab 1 to code 1. If neither tab is selected,
                // nothing is charged and nothing is reported.
                if (tabEt.isSelected) {
                    chargeController.charge(amount, 0)
                } else if (tabMelli.isSelected) {
                    chargeController.charge(amount, 1)
                }
            }
        } catch (ex: Exception) {
            ErrorReporter.report(
                "",
                AppUtils.getString(R.string.ChargeActivity_charge_Exception),
                ex
            )
        }
    }

    // Clears the previous error, then sets at most one error message and returns false. The
    // allowed range is 100 to 500000 inclusive in the field's unit, so 99 fails and 500000 passes.
    private fun isAmountValid(): Boolean {
        tilCharge.error = null

        return when {
            etCharge.text.toString().trim() == "" -> {
                tilCharge.error = AppUtils.getString(R.string.error_etcharge_amount_null
                )
                false
            }
            // Text that is not numeric throws here. The exception reaches the caller's catch
            // instead of returning false.
            AppResources.toEnglishDigits(etCharge.text.toString()).toLong() < 100 -> {
                tilCharge.error = AppUtils.getString(R.string.error_etcharge_amount_min)
                false
            }
            AppResources.toEnglishDigits(etCharge.text.toString()).toLong() > 500000 -> {
                tilCharge.error = AppUtils.getString(R.string.error_etcharge_amount_max)
                false
            }
            else -> true
        }
    }

    private fun showHelpCommands() {
        try {
            // The count and each array hold five entries. Their positions must line up, because
            // index i of every array describes the view at index i.
            HelpCommands.show(
                this,
                5,
                intArrayOf(2, 2, 2, 2, 1),
                arrayOf<View>(
                    rl_header,
                    tilCharge,
                    tlPaymentGateway,
                    bOk,
                    bAddAmountChip
                ),
                arrayOf("", "", "", "", ""),
                arrayOf(
                    AppUtils.getString(R.string.charge_page_tvTitle_help
                    ),
                    AppUtils.getString(R.string.charge_page_tlCharge_help
                    ),
                    AppUtils.getString(R.string.charge_page_tlPaymentGateway_help
                    ),
                    AppUtils.getString(R.string.charge_page_bOk_help
                    ),
                    AppUtils.getString(R.string.charge_page_bAddAmountChip_help
                    )
                )
            )
        } catch (ex: Exception) {
            ErrorReporter.report(
                "",
                AppUtils.getString(R.string.ChargeActivity_showHelpCommands_Exception),
                ex
            )
        }
    }
}
