package ir.velvarex.etc.data;

import com.google.sgom2.a21;
import com.google.sgom2.by0;
import com.google.sgom2.p31;
import com.google.sgom2.zy0;

/**
 * Process-wide static slots shared by every caller. Each one holds null until its setter runs. A
 * later set silently replaces the earlier value, with no check and no synchronization.
 */
public final class ListenersKt {
	
	public static final p31 getMessageViewModel() {
		return messageViewModel;
	}
	
	public static final void setMessageViewModel(p31 messageViewModel) {
		ListenersKt.messageViewModel = messageViewModel;
	}
	
	public static final a21 getMainViewModel() {
		return mainViewModel;
	}
	
	public static final void setMainViewModel(a21 mainViewModel) {
		ListenersKt.mainViewModel = mainViewModel;
	}
	
	public static final by0 getNfcViewModel() {
		return nfcViewModel;
	}
	
	public static final void setNfcViewModel(by0 nfcViewModel) {
		ListenersKt.nfcViewModel = nfcViewModel;
	}
	
	public static final zy0 getCreditMainViewModel() {
		return creditMainViewModel;
	}
	
	public static final void setCreditMainViewModel(zy0 creditMainViewModel) {
		ListenersKt.creditMainViewModel = creditMainViewModel;
	}
	
	public static p31 messageViewModel;
	public static a21 mainViewModel;
	public static by0 nfcViewModel;
	public static zy0 creditMainViewModel;
}
