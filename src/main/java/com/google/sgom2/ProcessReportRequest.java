package com.google.sgom2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson body of the DCAS process-report call (DcasRequests.reportProcessResult).
 */
public class ProcessReportRequest {

    @SerializedName("actionCode")
    @Expose
    public String actionCode;

    @SerializedName("actionMessage")
    @Expose
    public String actionMessage;

    @SerializedName("transactionInfo")
    @Expose
    public TransactionInfo transactionInfo;

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public void setActionMessage(String actionMessage) {
        this.actionMessage = actionMessage;
    }

    public void setTransactionInfo(TransactionInfo transactionInfo) {
        this.transactionInfo = transactionInfo;
    }
}
