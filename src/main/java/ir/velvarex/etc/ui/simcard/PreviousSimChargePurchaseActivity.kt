/*
 * Buys a SIM charge for a phone number. The RecyclerView first holds the charges stored in
 * ObjectBox; confirmNumber checks the typed number and asks the presenter for the operator
 * products, which come back through operatorCharges and replace the rows. Every row carries its
 * PhoneCharge and number, and a tap stores both in selectedCharge and phoneNumber before the
 * pre-invoice sheet opens. onPaymentConfirmed either charges from the wallet at once or starts the
 * card gateway. The gateway's result returns through onActivityResult to onPaymentData, and the
 * phoneReceipt observer then opens the receipt.
 */
package ir.velvarex.etc.ui.simcard

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.sgom2.ActivityHelper
import com.google.sgom2.ApiRequests
import com.google.sgom2.AppLogger
import com.google.sgom2.AppUtils
import com.google.sgom2.GatewayPayment
import com.google.sgom2.PaymentDataListener
import com.google.sgom2.PaymentGateway
import com.google.sgom2.PaymentResultHandler
import com.google.sgom2.PaymentType
import com.google.sgom2.PhoneChargePresenter
import com.google.sgom2.PhoneChargeViewModel
import com.google.sgom2.PreInvoiceBottomSheetFragment
import ir.velvarex.etc.G
import ir.velvarex.etc.R
import ir.velvarex.etc.customview.SetTextView
import ir.velvarex.etc.database.ObjectBox
import ir.velvarex.etc.model.PhoneCharge
import ir.velvarex.etc.model.PhoneReceipt
import ir.velvarex.etc.model.SetPaymentData
import ir.velvarex.etc.model.setPlus.OperatorPhoneCharge
import ir.velvarex.etc.ui.invoice.ReceiptActivity
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * SIM charge: the phone number (typed, the user's own or from contacts) and the charges bought
 * before (kept in the database); a confirmed number lists its operator's charges (phoneChargeProducts),
 * a picked charge goes through the pre-invoice sheet and is paid from the wallet or by card
 * (phoneChargeProductsTopUpCharge), then the receipt opens. It reuses the internet-package entry
 * layout, the one screen of this shape.
 */
class PreviousSimChargePurchaseActivity : AppCompatActivity(), PreInvoiceBottomSheetFragment.PaymentSelectionListener,
    PaymentDataListener {

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, PreviousSimChargePurchaseActivity::class.java)
    }

    /**
     * Koin's lazy delegate; it is first read when the presenter is built, so the presenter and the
     * observers share one instance.
     */
    private val viewModel by viewModel<PhoneChargeViewModel>()
    lateinit var presenter: PhoneChargePresenter
    /**
     * Set only from a confirmed number or a tapped row; showCharges filters operators by it and
     * the charge calls send it.
     */
    var phoneNumber = ""
    var selectedCharge: PhoneCharge? = null
    // 0: e-wallet payment, 1: card gateway payment
    var paymentType = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setupActivity(this)
        setContentView(R.layout.activity_previous_internet_package)
        findViewById<ImageView>(R.id.ivPageIcon).setImageResource(R.drawable.ic_data_17)
        findViewById<SetTextView>(R.id.tvPageName).text = getString(R.string.label_sim_charge)
        findViewById<View>(R.id.ivBack).setOnClickListener { onBackPressed() }
        ActivityHelper.bindWalletDeposit(this, findViewById(R.id.tvWalletDeposit))
        presenter = PhoneChargePresenter(this, viewModel)
        findViewById<View>(R.id.btnConfirmPhoneNumber).setOnClickListener { confirmNumber() }
        // Only the first part of the pair reaches the field; the number is not confirmed until the
        // button is pressed.
        viewModel.numberTransition.observe(this) { findViewById<EditText>(R.id.etPhoneNumber).setText(it.first) }
        viewModel.operatorCharges.observe(this) { showCharges(it) }
        viewModel.phoneReceipt.observe(this) { openReceipt(it) }
        // The stored list shows until a confirmed number's products replace it.
        showPreviousCharges()
    }

    /** A number of 11 digits whose prefix names an operator; anything else is refused. */
    fun confirmNumber() {
        val number = AppUtils.normalizePhoneNumber(findViewById<EditText>(R.id.etPhoneNumber).text.toString())
        // The normalized text must be exactly 11 characters and getOperatorId must not answer -1.
        // Either failure shows the alert and keeps the old phoneNumber.
        if (number.length != 11 || presenter.getOperatorId(number) == -1) {
            AppLogger.showAlertDialog(this, "", AppUtils.getString(R.string.InternetPurchaseActivity_confirmPhoneNumber2_Exception))
            return
        }
        // Stored before the fetch, since showCharges picks the operator from it when the answer
        // arrives.
        phoneNumber = number
        presenter.fetchPhoneChargeProducts()
    }

    /** The charges of the number's operator, one row per product type and amount. */
    fun showCharges(operators: List<OperatorPhoneCharge>) {
        // If no operator in the answer matches, the list is left as it was.
        val operator = operators.firstOrNull { it.id == presenter.getOperatorId(phoneNumber) } ?: return
        // One PhoneCharge per amount of every product type, so two types of three amounts each
        // give six rows.
        val charges = operator.productTypePhoneCharge.flatMap { type ->
            type.chargeAmountPhoneCharge.map {
                PhoneCharge(operator.id, operator.nameFa, type.id, type.nameFa, type.productId, it.code, it.amount, it.amountMinusTax)
            }
        }
        // The amount is divided by 10 before formatting, so a stored amount of 50000 is formatted
        // from 5000.
        showList(charges.map { Triple("${it.productTypePhoneChargeName} ${AppUtils.formatWithThousandsSeparators(it.amount.toLong() / 10)}", it, phoneNumber) })
    }

    /** The charges bought before, newest first; a tap buys the same again. */
    fun showPreviousCharges() {
        // reversed() turns the stored order around. Each row keeps the number it was charged to,
        // which a tap copies into phoneNumber.
        val previous = ObjectBox.readAllPreviousPhoneCharge().reversed().map {
            Triple(
                "${it.chargedPhoneNumber} ${it.productTypePhoneChargeName} ${AppUtils.formatWithThousandsSeparators(it.amount.toLong() / 10)}",
                PhoneCharge(it.operatorPhoneChargeId, it.operatorPhoneChargeName, it.productTypePhoneChargeId, it.productTypePhoneChargeName, it.productId, it.productCode, it.amount, it.amountMinusTax),
                it.chargedPhoneNumber
            )
        }
        showList(previous)
    }

    private fun showList(rows: List<Triple<String, PhoneCharge, String>>) {
        val list = findViewById<RecyclerView>(R.id.rcvPreviousInternetPackage)
        // A fresh layout manager and adapter on each call, so the new rows replace the old ones
        // entirely.
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_bottom_sheet_list, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val row = holder.itemView.findViewById<TextView>(R.id.rootBottomSheetListItem)
                row.text = rows[position].first
                // The position is read when the listener is bound, which holds because the rows
                // never change inside one adapter.
                row.setOnClickListener {
                    selectedCharge = rows[position].second
                    phoneNumber = rows[position].third
                    showPreInvoice()
                }
            }

            override fun getItemCount() = rows.size
        }
    }

    fun showPreInvoice() {
        // No charge picked means no sheet.
        val charge = selectedCharge ?: return
        PreInvoiceBottomSheetFragment.newInstance(
            "${getString(R.string.label_sim_charge)} ${charge.operatorPhoneChargeName}",
            "شماره موبایل: $phoneNumber", charge.amount.toLong()
        ).show(supportFragmentManager, "PreInvoiceBottomSheetFragment")
    }

    override fun onPaymentConfirmed(servicePrice: Long, paymentType: PaymentType) {
        val charge = selectedCharge ?: return
        when (paymentType) {
            PaymentType.Ewallet -> {
                // Wallet payment goes straight to the presenter with type 0 and no bank reference.
                this.paymentType = 0
                presenter.chargePhoneNumber(charge, phoneNumber, 0, "")
            }
            PaymentType.Shaparaki -> {
                // The type is remembered because the gateway answers later, in onPaymentData.
                this.paymentType = 1
                GatewayPayment(PaymentGateway.PelvoLor).pay(this, 1, servicePrice, this)
            }
            PaymentType.EwalletRemainShaparaki -> {
                // Wallet plus card: the gateway runs with type 0, and onPaymentData then charges
                // as a wallet payment with an empty reference.
                this.paymentType = 0
                GatewayPayment(PaymentGateway.PelvoLor).pay(this, 0, servicePrice, this)
            }
            else -> {}
        }
    }

    override fun onPaymentData(data: SetPaymentData) {
        val charge = selectedCharge ?: return
        // paymentType is still -1 if no payment was confirmed here, and then nothing is charged;
        // type 1 sends the bank RRN from the gateway.
        when (paymentType) {
            0 -> presenter.chargePhoneNumber(charge, phoneNumber, 0, "")
            1 -> presenter.chargePhoneNumber(charge, phoneNumber, 1, data.bankRRN)
        }
    }

    fun openReceipt(receipt: PhoneReceipt) {
        // The balance request is started before the receipt opens; this screen stays open under
        // it.
        ApiRequests.fetchReportingBalance(this)
        startActivity(ReceiptActivity.companion.createIntent(this, true, AppUtils.getString(R.string.ReceiptActivity_classT_PreviousSimChargePurchase), ActivityHelper.toJson(receipt)))
    }

    fun onContactsClicked(view: View) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            ActivityHelper.openContactPicker(this)
        } else {
            // Without the permission this only asks for it, with request code 1, and opens no
            // picker.
            requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), 1)
        }
    }

    fun onOwnNumberClicked(view: View) {
        // Sends the stored mobile number through numberTransition, so the observer in onCreate
        // fills the field; it still has to be confirmed.
        PhoneChargeViewModel.`setNumberTransition$default`(viewModel, G.preferenceHelper.getMobile(), false, 2, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A contact pick that succeeded goes to the presenter. Any other result with data goes to
        // PaymentResultHandler, with this as the listener that receives onPaymentData.
        if (requestCode == ActivityHelper.CONTACT_PICK_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            presenter.handleContactResult(data)
        } else if (data != null) {
            PaymentResultHandler.handleActivityResult(this, this, requestCode, resultCode, data)
        }
    }
}
