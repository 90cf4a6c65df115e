package ir.velvarex.etc;

/**
 * Each field is a string resource ID. Because every field is a static final int set from a
 * literal, Java copies the number into any class that uses it at compile time. A class built
 * against an older value keeps that old number until it is rebuilt, so changing a value here alone
 * does not reach already-built callers. The 255 values run without a gap or a repeat from
 * 2131821818 to 2131822072. Keep them unique, since two names sharing an ID would resolve to the
 * same string. Numbering follows the sorted order of the full names, not the order or grouping of
 * declaration. SayadCheckSelectionActivity_bindAdapter_Exception is declared first but holds the
 * highest value, 2131822072, because "Se" sorts after every "Sa" name.
 */
public final class R$string {

	/* SayadCheck */
	public static final int SayadCheckSelectionActivity_bindAdapter_Exception = 2131822072;

	/* Profile */
	public static final int ProfileActivity_profileInitial_Exception = 2131821818;
	/**
	 * Names follow the pattern class, method, then "_Exception", with nested listener or holder
	 * names joined by further underscores. The numbers depend only on the sorted names.
	 */
	public static final int ProfileActivity_setProfile_Exception = 2131821819;
	public static final int ProfileActivity_showCityList_Exception = 2131821820;
	public static final int ProfileActivity_showProvinceList_Exception = 2131821821;
	public static final int ProfileActivity_viewModelInitial_Exception = 2131821823;
	/**
	 * The controller entries follow all ProfileActivity entries because "Activity" sorts before
	 * "Controller". This is true even for ProfileActivity_updateUI, declared after them.
	 */
	public static final int ProfileController_getCities_Exception = 2131821824;
	public static final int ProfileController_getProvinces_Exception = 2131821825;
	public static final int ProfileController_getUserProfile_Exception = 2131821826;
	public static final int ProfileController_setUserProfile_Exception = 2131821827;
	/**
	 * Declared after the controller entries, yet its value 2131821822 sits between
	 * showProvinceList (2131821821) and viewModelInitial (2131821823). That is where "updateUI"
	 * falls when the names are sorted.
	 */
	public static final int ProfileActivity_updateUI_Exception = 2131821822;

	/* PurchaseNewsPaper */
	public static final int PurchaseNewsPaperActivity_extractIntentInfo_Exception = 2131821828;
	public static final int PurchaseNewsPaperActivity_freePurchase_Exception = 2131821829;
	public static final int PurchaseNewsPaperActivity_observerInitial_Exception = 2131821830;
	public static final int PurchaseNewsPaperActivity_observerLargeImageDownloaded_Exception = 2131821831;
	public static final int PurchaseNewsPaperActivity_observerReceipt_Exception = 2131821832;
	public static final int PurchaseNewsPaperActivity_observerSetPaymentHandlerResponse_Exception = 2131821833;
	public static final int PurchaseNewsPaperActivity_onPurchaseClicked_Exception = 2131821834;
	public static final int PurchaseNewsPaperActivity_payHandler_Exception = 2131821835;
	public static final int PurchaseNewsPaperActivity_purchaseNewsPaperInitial_Exception = 2131821836;
	public static final int PurchaseNewsPaperActivity_purchase_Exception = 2131821837;
	public static final int PurchaseNewsPaperActivity_showImage_Exception = 2131821838;
	public static final int PurchaseNewsPaperActivity_updateUI_Exception = 2131821839;

	/* QuickAccessAdapter */
	public static final int QuickAccessAdapter_onBindViewHolder_Exception = 2131821840;
	public static final int QuickAccessAdapter_quickAccessRoot_setOnClickListener_Exception = 2131821841;

	/* RCL */
	public static final int RCL_getIp_Exception = 2131821842;
	public static final int RCL_getRCLHostName_Exception = 2131821843;

	/* Receipt */
	public static final int ReceiptActivity_classT_AnnualTollActivity = 2131821844;
	public static final int ReceiptActivity_classT_AvaarezActivity = 2131821845;
	public static final int ReceiptActivity_classT_BaseWalletActivity = 2131821846;
	public static final int ReceiptActivity_classT_BillEstelaamResultActivity = 2131821847;
	public static final int ReceiptActivity_classT_BillEstelaamWithIdActivity = 2131821848;
	public static final int ReceiptActivity_classT_CardToCardTransferActivity = 2131821849;
	public static final int ReceiptActivity_classT_CharityAmountActivity = 2131821850;
	public static final int ReceiptActivity_classT_CitizenshipActivity = 2131821851;
	public static final int ReceiptActivity_classT_EstelaamKhalaafiActivity = 2131821852;
	public static final int ReceiptActivity_classT_InternetPurchase = 2131821853;
	public static final int ReceiptActivity_classT_PreviousInternetPackage = 2131821854;
	public static final int ReceiptActivity_classT_PreviousSimChargePurchase = 2131821855;
	public static final int ReceiptActivity_classT_PurchaseNewsPaperActivity = 2131821856;
	public static final int ReceiptActivity_classT_ReportsFragment = 2131821857;
	/**
	 * A name that is a prefix of a longer one sorts first. So
	 * ReceiptActivity_classT_ReportsFragment gets 2131821857 and the _CardTransaction variant gets
	 * 2131821858.
	 */
	public static final int ReceiptActivity_classT_ReportsFragment_CardTransaction = 2131821858;
	public static final int ReceiptActivity_classT_SimcardPurchase = 2131821859;
	public static final int ReceiptActivity_classT_TarhTrafficActivity = 2131821860;
	public static final int ReceiptActivity_classT_TaxiDriver = 2131821861;
	public static final int ReceiptActivity_classT_WalletMoneyTransferActivity = 2131821862;
	public static final int ReceiptActivity_classT_WalletTransferAccount = 2131821863;
	public static final int ReceiptActivity_extractIntentData_Exception = 2131821864;
	public static final int ReceiptActivity_share_Exception = 2131821865;
	public static final int ReceiptActivity_showMetaData_Exception = 2131821866;
	public static final int ReceiptActivity_updateUI_Exception = 2131821867;

	/* Reminder */
	public static final int ReminderActivity_addReminder_Exception = 2131821868;
	public static final int ReminderActivity_bindSetSimpleSwipper_Exception = 2131821869;
	public static final int ReminderActivity_bindToolbar_Exception = 2131821870;
	public static final int ReminderActivity_checkJsonReminderAddition_Exception = 2131821871;
	public static final int ReminderActivity_checkJsonReminderDB_Exception = 2131821872;
	public static final int ReminderActivity_extractIntentData_Exception = 2131821873;
	public static final int ReminderActivity_filterReminder_Exception = 2131821874;
	/**
	 * filterReminder holds 2131821874 and filter_ holds 2131821875 because 'R' (0x52) sorts before
	 * '_' (0x5F). The sort is by character code and is case-sensitive.
	 */
	public static final int ReminderActivity_filter_Exception = 2131821875;
	public static final int ReminderActivity_initialGestureDetector_Exception = 2131821876;
	public static final int ReminderActivity_initialUI_Exception = 2131821877;
	/**
	 * observerIsRemindersExist (2131821878) comes before the observerOn… entries (…879 to …881)
	 * and observersInitial (…882). Uppercase 'I' and 'O' sort before lowercase 's'.
	 */
	public static final int ReminderActivity_observerIsRemindersExist_Exception = 2131821878;
	public static final int ReminderActivity_observerOnReminderClickLiveData_Exception = 2131821879;
	public static final int ReminderActivity_observerOnReminderDeletionClickedLiveData_Exception = 2131821880;
	public static final int ReminderActivity_observerOnReminderEditionClickedLiveData_Exception = 2131821881;
	public static final int ReminderActivity_observersInitial_Exception = 2131821882;
	public static final int ReminderActivity_onDestroy_Exception = 2131821883;
	public static final int ReminderActivity_onFling_Exception = 2131821884;
	public static final int ReminderActivity_onSetServiceFilterConfirmClicked_Exception = 2131821885;
	public static final int ReminderActivity_onSetSimpleSwipperItemSelected_Exception = 2131821886;
	public static final int ReminderActivity_rcvReminders_setOnTouchListener_Exception = 2131821887;
	public static final int ReminderActivity_reminderInitial_Exception = 2131821888;
	public static final int ReminderActivity_showFilterList_Exception = 2131821889;
	/**
	 * ReminderAdapter entries come after ReminderActivity because "Ac" sorts before "Ad".
	 */
	public static final int ReminderAdapter_deleteAnimation_Exception = 2131821890;
	public static final int ReminderAdapter_editAnimation_Exception = 2131821891;
	public static final int ReminderAdapter_onBindViewHolder_Exception = 2131821892;
	public static final int ReminderAdapter_reverseEditAnimation_Exception = 2131821893;
	public static final int ReminderAdapter_updateUI_Exception = 2131821894;
	public static final int ReminderAdditionActivity_addReminder_Exception = 2131821895;
	public static final int ReminderAdditionActivity_bindToolbar_Exception = 2131821896;
	public static final int ReminderAdditionActivity_checkReminderType_Exception = 2131821897;
	public static final int ReminderAdditionActivity_extractIntentData_Exception = 2131821898;
	public static final int ReminderAdditionActivity_initListBottomSheetAdapterDataSet_Exception = 2131821899;
	public static final int ReminderAdditionActivity_onBottomSheetItemClicked_Exception = 2131821900;
	public static final int ReminderAdditionActivity_onBottomSheetListItemMultiSelected_Exception = 2131821901;
	public static final int ReminderAdditionActivity_onDateSet_Exception = 2131821902;
	public static final int ReminderAdditionActivity_onTimeSet_Exception = 2131821903;
	public static final int ReminderAdditionActivity_persianDatePickerShowDialog_Exception = 2131821904;
	public static final int ReminderAdditionActivity_persianTimePickerShowDialog_Exception = 2131821905;
	public static final int ReminderAdditionActivity_reminderAdditionInitial_Exception = 2131821906;
	public static final int ReminderAdditionActivity_reminderDate_Exception = 2131821907;
	public static final int ReminderAdditionActivity_reminderDays_Exception = 2131821908;
	public static final int ReminderAdditionActivity_reminderRepeatType_Exception = 2131821909;
	public static final int ReminderAdditionActivity_reminderTime_Exception = 2131821910;
	public static final int ReminderAdditionActivity_updateUI_Exception = 2131821911;
	public static final int ReminderAdditionActivity_validation_Exception = 2131821912;
	public static final int ReminderController_createReminder_Exception = 2131821913;
	public static final int ReminderController_deleteReminder_Exception = 2131821914;
	public static final int ReminderController_getAllReminders_Exception = 2131821915;
	public static final int ReminderController_getByFilterReminders_Exception = 2131821916;
	public static final int ReminderController_readReminders_Exception = 2131821917;
	public static final int ReminderController_updateReminder_Exception = 2131821918;
	public static final int ReminderDetailsActivity_bindToolbar_Exception = 2131821919;
	public static final int ReminderDetailsActivity_deleteReminder_Exception = 2131821920;
	public static final int ReminderDetailsActivity_editReminder_Exception = 2131821921;
	public static final int ReminderDetailsActivity_extractIntentData_Exception = 2131821922;
	public static final int ReminderDetailsActivity_reminderDetailsInitial_Exception = 2131821923;
	public static final int ReminderDetailsActivity_updateUI_Exception = 2131821924;
	public static final int ReminderEditionActivity_bindToolbar_Exception = 2131821925;
	public static final int ReminderEditionActivity_checkReminderType_Exception = 2131821926;
	public static final int ReminderEditionActivity_extractIntentData_Exception = 2131821927;
	public static final int ReminderEditionActivity_initListBottomSheetAdapterDataSet_Exception = 2131821928;
	public static final int ReminderEditionActivity_onBottomSheetItemClicked_Exception = 2131821929;
	public static final int ReminderEditionActivity_onBottomSheetListItemMultiSelected_Exception = 2131821930;
	public static final int ReminderEditionActivity_onDateSet_Exception = 2131821931;
	public static final int ReminderEditionActivity_onTimeSet_Exception = 2131821932;
	public static final int ReminderEditionActivity_persianDatePickerShowDialog_Exception = 2131821933;
	public static final int ReminderEditionActivity_persianTimePickerShowDialog_Exception = 2131821934;
	public static final int ReminderEditionActivity_reminderDate_Exception = 2131821935;
	public static final int ReminderEditionActivity_reminderDays_Exception = 2131821936;
	public static final int ReminderEditionActivity_reminderEditionInitial_Exception = 2131821937;
	public static final int ReminderEditionActivity_reminderRepeatType_Exception = 2131821938;
	public static final int ReminderEditionActivity_reminderTime_Exception = 2131821939;
	public static final int ReminderEditionActivity_updateReminder_Exception = 2131821940;
	public static final int ReminderEditionActivity_updateUI_Exception = 2131821941;
	public static final int ReminderEditionActivity_validation_Exception = 2131821942;
	/**
	 * Values stay consecutive across group boundaries: the Reminder entries end at 2131821948 and
	 * the Report entries start at 2131821949. Under this sorted numbering, adding one name shifts
	 * every later value by one, which is why stale inlined copies matter.
	 */
	public static final int ReminderHelper_getReminderDB_Exception = 2131821943;
	public static final int ReminderHelper_getReminderNotificationMessage_Exception = 2131821944;
	public static final int ReminderHelper_getReminderNotificationTitle_Exception = 2131821945;
	public static final int ReminderHelper_handleReminderAfterAlarm_Exception = 2131821946;
	public static final int ReminderHelper_initialRemindersAlarm_Exception = 2131821947;
	public static final int ReminderHelper_isReminderNotification_Exception = 2131821948;

	/* Report */
	public static final int ReportController_getCardTransactionReport_Exception = 2131821949;
	/**
	 * ReportController (2131821950) precedes ReportsAdapter (2131821951) because 'C' (0x43) sorts
	 * before 's' (0x73).
	 */
	public static final int ReportController_getReports_Exception = 2131821950;
	public static final int ReportsAdapter_onBindViewHolder_Exception = 2131821951;
	public static final int ReportsFragment_bindAdapter_Exception = 2131821952;
	public static final int ReportsFragment_bindCardTransactionReportAdapter_Exception = 2131821953;
	public static final int ReportsFragment_bindSetSimpleSwipperReport_Exception = 2131821954;
	public static final int ReportsFragment_getCardTransactionReport_Exception = 2131821955;
	public static final int ReportsFragment_getReport_Exception = 2131821956;
	public static final int ReportsFragment_initialObservers_Exception = 2131821957;
	public static final int ReportsFragment_initialReportGestureDetector_Exception = 2131821958;
	public static final int ReportsFragment_observerCardTransactionReportsClickLiveData_Exception = 2131821959;
	public static final int ReportsFragment_observerCardTransactionReportsEndItemLiveData_Exception = 2131821960;
	public static final int ReportsFragment_observerCardTransactionReports_Exception = 2131821961;
	public static final int ReportsFragment_observerReportsClickLiveData_Exception = 2131821962;
	public static final int ReportsFragment_observerReportsEndItemLiveData_Exception = 2131821963;
	public static final int ReportsFragment_observerReports_Exception = 2131821964;
	public static final int ReportsFragment_onFling_Exception = 2131821965;
	public static final int ReportsFragment_onSetSimpleSwipperItemSelected_Exception = 2131821966;
	public static final int ReportsFragment_rcvReports_setOnTouchListener_Exception = 2131821967;
	public static final int ReportsFragment_reportInitial_Exception = 2131821968;
	public static final int ReportsFragment_updateReports_Exception = 2131821969;

	/* Retrofit */
	public static final int RetrofitClient_okHttpClientRCL_Exception = 2131821970;
	public static final int RetrofitClient_okHttpClientSetPlus_Exception = 2131821971;
	public static final int RetrofitClient_okHttpClientTMS_Exception = 2131821972;
	/**
	 * RetrofitUtil_object_okHttpClient takes 2131821973, one below RetrofitUtil_okHttpClient,
	 * because "ob" sorts before "ok".
	 */
	public static final int RetrofitUtil_object_okHttpClient_Exception = 2131821973;
	public static final int RetrofitUtil_okHttpClient_Exception = 2131821974;

	/* RulesBottomSheet */
	public static final int RulesBottomSheet_bindView_Exception = 2131821975;
	public static final int RulesBottomSheet_initialListener_Exception = 2131821976;
	public static final int RulesBottomSheet_initialWebView_Exception = 2131821977;
	public static final int RulesBottomSheet_onCreateView_Exception = 2131821978;
	public static final int RulesBottomSheet_onViewCreated_Exception = 2131821979;
	public static final int RulesBottomSheet_setBehaviour_Exception = 2131821980;

	/* RunOnStartup */
	public static final int RunOnStartup_onReceive_Exception = 2131821981;

	/* SayadCheckActivity */
	public static final int SayadCheckActivity_bindAdapter_Exception = 2131821982;
	public static final int SayadCheckActivity_bindSetSimpleSwipper_Exception = 2131821983;
	public static final int SayadCheckActivity_bindToolbar_Exception = 2131821984;
	public static final int SayadCheckActivity_extractIntentData_Exception = 2131821985;
	public static final int SayadCheckActivity_initialGestureDetector_Exception = 2131821986;
	public static final int SayadCheckActivity_initial_Exception = 2131821987;
	public static final int SayadCheckActivity_observersInitial_Exception = 2131821988;
	public static final int SayadCheckActivity_onFling_Exception = 2131821989;
	public static final int SayadCheckActivity_onSetSimpleSwipperItemSelected_Exception = 2131821990;
	public static final int SayadCheckActivity_openSelectedServiceActivity_Exception = 2131821991;
	public static final int SayadCheckActivity_rcvSayadCheckServices_setOnTouchListener_Exception = 2131821992;
	public static final int SayadCheckActivity_updateUI_Exception = 2131821993;

	/* SayadCheckAddBeneficiaryActivity */
	public static final int SayadCheckAddBeneficiaryActivity_bindToolbar_Exception = 2131821994;
	public static final int SayadCheckAddBeneficiaryActivity_checkHostName_Exception = 2131821995;
	public static final int SayadCheckAddBeneficiaryActivity_extractIntentData_Exception = 2131821996;
	public static final int SayadCheckAddBeneficiaryActivity_initial_Exception = 2131821997;
	public static final int SayadCheckAddBeneficiaryActivity_observersInitial_Exception = 2131821998;
	public static final int SayadCheckAddBeneficiaryActivity_rgBeneficiaryTypes_setOnCheckedChangeListener_Exception = 2131821999;
	public static final int SayadCheckAddBeneficiaryActivity_sayadCheckRegisterBeneficiaryClicked_Exception = 2131822000;
	public static final int SayadCheckAddBeneficiaryActivity_updateUI_Exception = 2131822001;

	/* SayadCheckAmountActivity */
	public static final int SayadCheckAmountActivity_bindToolbar_Exception = 2131822002;
	public static final int SayadCheckAmountActivity_extractIntentData_Exception = 2131822003;
	public static final int SayadCheckAmountActivity_initial_Exception = 2131822004;
	public static final int SayadCheckAmountActivity_observersInitial_Exception = 2131822005;
	public static final int SayadCheckAmountActivity_sayadCheckAmountClicked_Exception = 2131822006;
	public static final int SayadCheckAmountActivity_setInputViewV2Amount_addTextChangedListener_afterTextChanged_Exception = 2131822007;
	public static final int SayadCheckAmountActivity_updateUI_Exception = 2131822008;

	/* SayadCheckAuthenticationActivity */
	public static final int SayadCheckAuthenticationActivity_bindToolbar_Exception = 2131822009;
	public static final int SayadCheckAuthenticationActivity_etCardNumber_addTextChangedListener_afterTextChanged_Exception = 2131822010;
	public static final int SayadCheckAuthenticationActivity_extractIntentData_Exception = 2131822011;
	public static final int SayadCheckAuthenticationActivity_initial_Exception = 2131822012;
	public static final int SayadCheckAuthenticationActivity_observersInitial_Exception = 2131822013;
	public static final int SayadCheckAuthenticationActivity_onPooyaPassClicked_Exception = 2131822014;
	public static final int SayadCheckAuthenticationActivity_onSelectCardClicked_Exception = 2131822015;
	public static final int SayadCheckAuthenticationActivity_sayadCheckAuthenticationClicked_Exception = 2131822016;
	public static final int SayadCheckAuthenticationActivity_updateUI_Exception = 2131822017;

	/* SayadCheckBeneficiary */
	public static final int SayadCheckBeneficiaryActivity_addBeneficiaryClicked_Exception = 2131822018;
	public static final int SayadCheckBeneficiaryActivity_bindAdapter_Exception = 2131822019;
	public static final int SayadCheckBeneficiaryActivity_bindToolbar_Exception = 2131822020;
	public static final int SayadCheckBeneficiaryActivity_extractIntentData_Exception = 2131822021;
	public static final int SayadCheckBeneficiaryActivity_initial_Exception = 2131822022;
	public static final int SayadCheckBeneficiaryActivity_observerDeletedItemLiveData_Exception = 2131822023;
	public static final int SayadCheckBeneficiaryActivity_observersInitial_Exception = 2131822024;
	public static final int SayadCheckBeneficiaryActivity_sayadCheckBeneficiaryClicked_Exception = 2131822025;
	public static final int SayadCheckBeneficiaryActivity_updateUI_Exception = 2131822026;
	public static final int SayadCheckBeneficiaryAdapter_SayadCheckBeneficiaryViewHolder_itemDeleteClickedListener_Exception = 2131822027;
	public static final int SayadCheckBeneficiaryAdapter_SayadCheckBeneficiaryViewHolder_onBind_Exception = 2131822028;
	public static final int SayadCheckBeneficiaryAdapter_SayadCheckBeneficiaryViewHolder_updateUI_Exception = 2131822029;

	/* SayadCheckExplanationColors */
	public static final int SayadCheckExplanationColorsDialog_show_Exception = 2131822030;

	/* SayadCheckHistoryReceipt */
	public static final int SayadCheckHistoryReceiptActivity_bindToolbar_Exception = 2131822031;
	public static final int SayadCheckHistoryReceiptActivity_extractIntentData_Exception = 2131822032;
	public static final int SayadCheckHistoryReceiptActivity_initial_Exception = 2131822033;
	public static final int SayadCheckHistoryReceiptActivity_observersInitial_Exception = 2131822034;
	public static final int SayadCheckHistoryReceiptActivity_sayadCheckExplanationColorsClicked_Exception = 2131822035;
	public static final int SayadCheckHistoryReceiptActivity_sayadCheckHistoryReceiptClicked_Exception = 2131822036;
	public static final int SayadCheckHistoryReceiptActivity_showSayadCheckExplanationColorsDialog_Exception = 2131822037;
	public static final int SayadCheckHistoryReceiptActivity_updateUI_Exception = 2131822038;

	/* SayadCheckInformation */
	public static final int SayadCheckInformationActivity_bindToolbar_Exception = 2131822039;
	public static final int SayadCheckInformationActivity_extractIntentData_Exception = 2131822040;
	public static final int SayadCheckInformationActivity_initial_Exception = 2131822041;
	public static final int SayadCheckInformationActivity_observersInitial_Exception = 2131822042;
	public static final int SayadCheckInformationActivity_onDateSet_Exception = 2131822043;
	public static final int SayadCheckInformationActivity_persianDatePickerShowDialog_Exception = 2131822044;
	public static final int SayadCheckInformationActivity_sayadCheckDateClicked_Exception = 2131822045;
	public static final int SayadCheckInformationActivity_sayadCheckInformationClicked_Exception = 2131822046;
	public static final int SayadCheckInformationActivity_updateUI_Exception = 2131822047;

	/* SayadCheckReceipt */
	public static final int SayadCheckReceiptActivity_bindToolbar_Exception = 2131822048;
	public static final int SayadCheckReceiptActivity_checkHostName_Exception = 2131822049;
	public static final int SayadCheckReceiptActivity_extractIntentData_Exception = 2131822050;
	public static final int SayadCheckReceiptActivity_initial_Exception = 2131822051;
	public static final int SayadCheckReceiptActivity_observersInitial_Exception = 2131822052;
	public static final int SayadCheckReceiptActivity_sayadCheckReceipt1Clicked_Exception = 2131822053;
	public static final int SayadCheckReceiptActivity_sayadCheckReceipt2Clicked_Exception = 2131822054;
	/**
	 * sayadCheckReceipt1Clicked (2131822053) and sayadCheckReceipt2Clicked (…054) come before
	 * sayadCheckReceiptClicked (…055) because digits sort before letters.
	 */
	public static final int SayadCheckReceiptActivity_sayadCheckReceiptClicked_Exception = 2131822055;
	public static final int SayadCheckReceiptActivity_updateUI_Exception = 2131822056;

	/* SayadCheckRejectionReason */
	public static final int SayadCheckRejectionReasonActivity_bindToolbar_Exception = 2131822057;
	public static final int SayadCheckRejectionReasonActivity_extractIntentData_Exception = 2131822058;
	public static final int SayadCheckRejectionReasonActivity_initial_Exception = 2131822059;
	public static final int SayadCheckRejectionReasonActivity_observersInitial_Exception = 2131822060;
	public static final int SayadCheckRejectionReasonActivity_sayadCheckRejectionReasonClicked_Exception = 2131822061;
	public static final int SayadCheckRejectionReasonActivity_updateUI_Exception = 2131822062;

	/* SayadCheckSayadId */
	public static final int SayadCheckSayadIdActivity_bindToolbar_Exception = 2131822063;
	public static final int SayadCheckSayadIdActivity_checkHostName_Exception = 2131822064;
	public static final int SayadCheckSayadIdActivity_etCardNumber_addTextChangedListener_afterTextChanged_Exception = 2131822065;
	public static final int SayadCheckSayadIdActivity_extractIntentData_Exception = 2131822066;
	public static final int SayadCheckSayadIdActivity_initial_Exception = 2131822067;
	public static final int SayadCheckSayadIdActivity_observersInitial_Exception = 2131822068;
	public static final int SayadCheckSayadIdActivity_onSelectCardClicked_Exception = 2131822069;
	public static final int SayadCheckSayadIdActivity_sayadCheckIdClicked_Exception = 2131822070;
	/**
	 * The last SayadCheckSayadIdActivity value is 2131822071. The next value, 2131822072, belongs
	 * to SayadCheckSelectionActivity, declared at the top of the class.
	 */
	public static final int SayadCheckSayadIdActivity_updateUI_Exception = 2131822071;
}
