/*
 * Keeps four view model references in public static fields so that any code in the process can
 * share them, with a static getter and setter for each. Every field is null until its setter runs,
 * and a later set replaces the earlier value for all readers. The mainViewModel slot holds a
 * ReportViewModel and the creditMainViewModel slot holds a PaymentViewModel.
 */
package ir.velvarex.etc.data;

import com.google.sgom2.ReportViewModel;
import com.google.sgom2.NfcViewModel;
import ir.velvarex.etc.ui.menu.message.MessageViewModel;
import com.google.sgom2.PaymentViewModel;

public final class ListenersKt {
	
	public static final MessageViewModel getMessageViewModel() {
		return messageViewModel;
	}
	
	public static final void setMessageViewModel(MessageViewModel messageViewModel) {
		ListenersKt.messageViewModel = messageViewModel;
	}
	
	public static final ReportViewModel getMainViewModel() {
		return mainViewModel;
	}
	
	public static final void setMainViewModel(ReportViewModel mainViewModel) {
		ListenersKt.mainViewModel = mainViewModel;
	}
	
	public static final NfcViewModel getNfcViewModel() {
		return nfcViewModel;
	}
	
	public static final void setNfcViewModel(NfcViewModel nfcViewModel) {
		ListenersKt.nfcViewModel = nfcViewModel;
	}
	
	public static final PaymentViewModel getCreditMainViewModel() {
		return creditMainViewModel;
	}
	
	public static final void setCreditMainViewModel(PaymentViewModel creditMainViewModel) {
		ListenersKt.creditMainViewModel = creditMainViewModel;
	}
	
	/**
	 * Code can assign these fields directly as well as through the setters, and both routes change
	 * the same shared value; nothing synchronizes access.
	 */
	public static MessageViewModel messageViewModel;
	public static ReportViewModel mainViewModel;
	public static NfcViewModel nfcViewModel;
	public static PaymentViewModel creditMainViewModel;
}
