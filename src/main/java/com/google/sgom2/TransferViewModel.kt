package com.google.sgom2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ir.velvarex.etc.model.TransferPayReceipt

/**
 * State of a transfer to another wallet by phone number: the receiver picked from the contacts
 * and the receipt of a paid transfer (PsmsTransferPresenter fills both).
 */
class TransferViewModel(val context: Context) : ViewModel() {
    private val receiverNumber = MutableLiveData<String>()
    private val transferReceipt = MutableLiveData<TransferPayReceipt>()

    fun receiverNumber(): MutableLiveData<String> = receiverNumber

    fun transferReceipt(): MutableLiveData<TransferPayReceipt> = transferReceipt

    fun onPhoneNumberSelected(phoneNumber: String) {
        receiverNumber.value = phoneNumber
    }

    fun onTransferPaid(receipt: TransferPayReceipt) {
        transferReceipt.value = receipt
    }
}
