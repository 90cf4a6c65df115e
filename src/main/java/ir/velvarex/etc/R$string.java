/*
 * Gives 524 names each a fixed int value, in two runs of consecutive numbers: 269 names from
 * 0x7f110000 through 0x7f11010c, and 255 names from 0x7f1104fa through 0x7f1105f8. Within each run
 * the names are sorted by character code and the value rises by exactly one per name, so a name's
 * place in the list fixes its number. Most names follow a ClassName_memberName_Exception pattern,
 * and a few end in other words such as _name, _value, _hint or _null. There are no methods and no
 * changing state: other code reads the fields directly, and because each is a compile-time
 * constant, its value is inlined into any class that uses it when that class is compiled.
 */
package ir.velvarex.etc;

/**
 * The class is final and declares only public static final int fields, so it cannot be subclassed
 * and is used only through its static fields. The dollar sign is a legal identifier character in
 * Java, so R$string is an ordinary top-level name here. Every field is a constant variable, so any
 * of them can be a switch case label. Two fields with the same name would fail to compile, but the
 * compiler would accept two fields with the same value.
 */
public final class R$string {
    /**
     * This is the base of the first run. Any name in this run equals 0x7f110000 plus its position
     * counted from zero, so the sixteenth name, AnalyticsWebInterface_logEvent_jsonParams, is
     * 0x7f110000 + 15 = 0x7f11000f. Across the whole run only the last three hex digits change,
     * because the last value is 0x7f11010c.
     */
    public static final int AboutController_gotoInstagram_Exception=0x7f110000;
    public static final int AboutController_gotoStts_Exception=0x7f110001;
    public static final int AboutController_gotoTelegram_Exception=0x7f110002;
    public static final int AboutUsActivity_aboutInitial_Exception=0x7f110003;
    /**
     * AccountManager_createAccount and AccountManager_newAccountCreated are the first names that
     * do not end in _Exception. They still follow the same sort and plus-one rule: 'c' comes
     * before 'n', which gives them 0x7f110004 and 0x7f110005.
     */
    public static final int AccountManager_createAccount=0x7f110004;
    public static final int AccountManager_newAccountCreated=0x7f110005;
    public static final int AddMotorVehicleFragment_addMotorVehicleFragmentInitial_Exception=0x7f110006;
    public static final int AddSavaariVehicleFragment_pelakViewSavariListener_Exception=0x7f110007;
    public static final int AddVehicleActivity_addVehicleActivityInitial_Exception=0x7f110008;
    public static final int AddVehicleActivity_logSimorq_Exception=0x7f110009;
    public static final int AddVehicleActivity_registerMotor_Exception=0x7f11000a;
    public static final int AddVehicleActivity_startNextActivity_Exception=0x7f11000b;
    public static final int AlarmBroadcastReceiver_onReceive_Exception=0x7f11000c;
    /**
     * The AnalyticsWebInterface group mixes _Exception entries with entries ending in
     * parameter-like words (_jsonParams, _name, _value). Several names in one group can share a
     * member name, so code that matches these names by pattern cannot assume every name ends in
     * _Exception.
     */
    public static final int AnalyticsWebInterface_bundleFromJson_Exception=0x7f11000d;
    public static final int AnalyticsWebInterface_logEvent_Exception=0x7f11000e;
    /**
     * The three logEvent names show the character-code order at work. _Exception sorts before
     * _jsonParams and _name because uppercase 'E' (0x45) is below lowercase 'j' (0x6a) and 'n'
     * (0x6e). The step from 0x7f11000f here to 0x7f110010 on the next name is still a plus-one
     * step; it carries into the next hex digit.
     */
    public static final int AnalyticsWebInterface_logEvent_jsonParams=0x7f11000f;
    public static final int AnalyticsWebInterface_logEvent_name=0x7f110010;
    public static final int AnalyticsWebInterface_setUserProperty_name=0x7f110011;
    public static final int AnalyticsWebInterface_setUserProperty_value=0x7f110012;
    public static final int AnnualTollActivity_annualTollInitial_Exception=0x7f110013;
    public static final int AnnualTollActivity_annualTollPaymentClicked_Exception=0x7f110014;
    public static final int AnnualTollActivity_bindAdapter_Exception=0x7f110015;
    public static final int AnnualTollActivity_check_Exception=0x7f110016;
    public static final int AnnualTollActivity_extractIntentData_Exception=0x7f110017;
    public static final int AnnualTollActivity_inquiry_Exception=0x7f110018;
    public static final int AnnualTollActivity_listener_Exception=0x7f110019;
    public static final int AnnualTollActivity_observerAnnualTollData_Exception=0x7f11001a;
    /**
     * The name is used exactly as it stands. It follows observerAnnualTollData because, after the
     * shared "observerAnnualToll", 'D' (0x44) sorts below 'L' (0x4c). That gives it 0x7f11001b,
     * one above its neighbour.
     */
    public static final int AnnualTollActivity_observerAnnualTollLiveDataa_Exception=0x7f11001b;
    public static final int AnnualTollActivity_observerReceipt_Exception=0x7f11001c;
    public static final int AnnualTollActivity_observerSetPaymentHandlerResponse_Exception=0x7f11001d;
    public static final int AnnualTollActivity_payHandler_Exception=0x7f11001e;
    public static final int AnnualTollActivity_updateUI_Exception=0x7f11001f;
    public static final int AnnualTollAdapter_onBindViewHolder_Exception=0x7f110020;
    public static final int AnnualTollAdapter_onItemClicked_Exception=0x7f110021;
    public static final int AnnualTollController_getAnnualToll_Exception=0x7f110022;
    public static final int AnnualTollController_logSimorqGetAnnualToll_Exception=0x7f110023;
    public static final int AnnualTollController_logSimorqPayToll_Exception=0x7f110024;
    public static final int AnnualTollController_payToll_Exception=0x7f110025;
    /**
     * The two AnnualToll_ names share the shorter AnnualToll prefix, yet they come after every
     * AnnualTollController name. At the eleventh character, 'C' (0x43) sorts below '_' (0x5f).
     * Between the two, 'm' before 't' decides the order, giving 0x7f110026 and then 0x7f110027.
     */
    public static final int AnnualToll_message_vin_null=0x7f110026;
    public static final int AnnualToll_title_vin_null=0x7f110027;
    /**
     * AppCompatActivity2 sorts after the AnnualToll group because, at the second character, 'p'
     * (0x70) is above 'n' (0x6e). A digit inside a class name, like the 2 here, has no link to the
     * field's value. The value comes only from position: 0x7f110028 is the base plus 40.
     */
    public static final int AppCompatActivity2_onCreate_Exception=0x7f110028;
    public static final int AsymmetricAlgorithmRSA_encrypt_Exception=0x7f110029;
    public static final int AsymmetricAlgorithmRSA_generateKeyPair_Exception=0x7f11002a;
    public static final int AvaarezActivity_avaarezInitial_Exception=0x7f11002b;
    public static final int AvaarezActivity_bindAdapter_Exception=0x7f11002c;
    public static final int AvaarezActivity_extractIntentData_Exception=0x7f11002d;
    public static final int AvaarezActivity_inquiry_Exception=0x7f11002e;
    public static final int AvaarezActivity_listener_Exception=0x7f11002f;
    public static final int AvaarezActivity_observerAvaarezLiveData_Exception=0x7f110030;
    public static final int AvaarezActivity_observerFreewayTollsSummary_Exception=0x7f110031;
    public static final int AvaarezActivity_observerReceipt_Exception=0x7f110032;
    public static final int AvaarezActivity_observerSetPaymentHandlerResponse_Exception=0x7f110033;
    public static final int AvaarezActivity_onPayClicked_Exception=0x7f110034;
    public static final int AvaarezActivity_payHandler_Exception=0x7f110035;
    public static final int AvaarezActivity_updateUI_Exception=0x7f110036;
    public static final int AvaarezAdapter_onBindViewHolder_Exception=0x7f110037;
    public static final int AvaarezAdapter_onItemClicked_Exception=0x7f110038;
    public static final int AvaarezController_inquiryFreewayTolls_Exception=0x7f110039;
    public static final int AvaarezController_logSimorqInquiryFreewayTolls_Exception=0x7f11003a;
    public static final int AvaarezController_logSimorqPayFreeway_Exception=0x7f11003b;
    public static final int AvaarezController_payFreeway_Exception=0x7f11003c;
    /**
     * The five BackgroundServices names hold 0x7f11003d through 0x7f110041. getAllDynamicMenu
     * comes before getBalance because 'A' sorts below 'B' after the shared "get". Sorting runs
     * over the whole name, including the member part after the class prefix.
     */
    public static final int BackgroundServices_accountBalance_Exception=0x7f11003d;
    public static final int BackgroundServices_basicInfoMainPage_Exception=0x7f11003e;
    public static final int BackgroundServices_getAllDynamicMenu_Exception=0x7f11003f;
    public static final int BackgroundServices_getBalance_Exception=0x7f110040;
    public static final int BackgroundServices_sendTokenToServer_Exception=0x7f110041;
    public static final int BannerHelper_getAllBanners_Exception=0x7f110042;
    public static final int BannerRecyclerViewAdapter_cvBannerSetOnClickListener_Exception=0x7f110043;
    public static final int BannerRecyclerViewAdapter_onBind_Exception=0x7f110044;
    public static final int BaseBottomSheetDialogFragment_onActivityCreated_Exception=0x7f110045;
    /**
     * The two amount_ names open the BaseWalletActivity group because 'a' sorts below the 'b' of
     * baseWalletInitial. "less" before "over" settles their own order. The digits inside these
     * names play no part in the values, which come only from position: 0x7f110046 and 0x7f110047.
     */
    public static final int BaseWalletActivity_amount_less_5000=0x7f110046;
    public static final int BaseWalletActivity_amount_over_5000000=0x7f110047;
    public static final int BaseWalletActivity_baseWalletInitial_Exception=0x7f110048;
    public static final int BaseWalletActivity_checkAmount_Exception=0x7f110049;
    public static final int BaseWalletActivity_ewalletBenefits_Exception=0x7f11004a;
    public static final int BaseWalletActivity_observerReceipt_Exception=0x7f11004b;
    public static final int BaseWalletActivity_observerSetPaymentHandlerResponse_Exception=0x7f11004c;
    public static final int BaseWalletActivity_payHandler_Exception=0x7f11004d;
    /**
     * This is the only _hint name in the table and it ends the BaseWalletActivity group. Of the
     * group's member names, setInputViewV2CreditAmount starts with the highest letter, so it takes
     * the group's last value, 0x7f11004e. The Behamrah group starts right after it at 0x7f11004f.
     */
    public static final int BaseWalletActivity_setInputViewV2CreditAmount_hint=0x7f11004e;
    public static final int BehamrahActivity_bindToolbar_Exception=0x7f11004f;
    public static final int BehamrahActivity_extractIntentData_Exception=0x7f110050;
    public static final int BehamrahActivity_getLink_Exception=0x7f110051;
    public static final int BehamrahActivity_handlePayRequest_Exception=0x7f110052;
    /**
     * handlePayRequest_URLDecoder_decode_Exception follows handlePayRequest_Exception because,
     * after the shared "handlePayRequest_", the next letters are 'E' (0x45) and 'U' (0x55). Extra
     * underscore segments create no nesting: each field is flat and independent, and the segments
     * only shape the sort order.
     */
    public static final int BehamrahActivity_handlePayRequest_URLDecoder_decode_Exception=0x7f110053;
    public static final int BehamrahActivity_initialObservers_Exception=0x7f110054;
    public static final int BehamrahActivity_initialWebView_Exception=0x7f110055;
    /**
     * initial_Exception comes after initialObservers and initialWebView because, right after
     * "initial", '_' (0x5f) is above both 'O' (0x4f) and 'W' (0x57). The same rule puts
     * pay_Exception after payHandler_Exception a few names below, since 'H' (0x48) is below '_'.
     */
    public static final int BehamrahActivity_initial_Exception=0x7f110056;
    public static final int BehamrahActivity_observerBehamrahLink_Exception=0x7f110057;
    public static final int BehamrahActivity_observerIsPaymentSuccessful_Exception=0x7f110058;
    public static final int BehamrahActivity_observerSetPaymentHandlerResponse_Exception=0x7f110059;
    public static final int BehamrahActivity_onBackPressed_Exception=0x7f11005a;
    public static final int BehamrahActivity_onCreate_Exception=0x7f11005b;
    public static final int BehamrahActivity_payHandler_Exception=0x7f11005c;
    public static final int BehamrahActivity_pay_Exception=0x7f11005d;
    public static final int BehamrahActivity_updateUI_Exception=0x7f11005e;
    /**
     * The BehamrahController names follow all the BehamrahActivity names because the class parts
     * differ first at 'A' and 'C'. The three Controller names take 0x7f11005f through 0x7f110061.
     */
    public static final int BehamrahController_getLink_Exception=0x7f11005f;
    public static final int BehamrahController_logSimorq_Exception=0x7f110060;
    public static final int BehamrahController_payment_Exception=0x7f110061;
    public static final int BillAdditionActivity_billAdditionInitial_Exception=0x7f110062;
    public static final int BillAdditionActivity_observerFinishBillAdditionActivity_Exception=0x7f110063;
    public static final int BillEstelaamActivity_billEstelaamInitial_Exception=0x7f110064;
    public static final int BillEstelaamActivity_inquiry_Exception=0x7f110065;
    public static final int BillEstelaamActivity_observerInquiryBillResponse_Exception=0x7f110066;
    public static final int BillEstelaamActivity_observerInquiryPhoneBillResponse_Exception=0x7f110067;
    public static final int BillEstelaamActivity_updateUI_Exception=0x7f110068;
    public static final int BillEstelaamController_inquiryUserBill_Exception=0x7f110069;
    public static final int BillEstelaamController_logSimorq_Exception=0x7f11006a;
    public static final int BillEstelaamResultActivity_billEstelaamResultInitial_Exception=0x7f11006b;
    public static final int BillEstelaamResultActivity_extractIntentData_Exception=0x7f11006c;
    public static final int BillEstelaamResultActivity_observerBillEstelaamLiveData_Exception=0x7f11006d;
    public static final int BillEstelaamResultActivity_observerReceipt_Exception=0x7f11006e;
    public static final int BillEstelaamResultActivity_observerSetPaymentHandlerResponse_Exception=0x7f11006f;
    public static final int BillEstelaamResultActivity_payHandler_Exception=0x7f110070;
    public static final int BillEstelaamResultActivity_updateUI_Exception=0x7f110071;
    /**
     * An Adapter prefix sorts between Activity and Controller: 'c' < 'd' at the third letter
     * decides Activity versus Adapter, and 'A' < 'C' decides Adapter versus Controller. Within
     * this Adapter pair, onBackPressed precedes onBindViewHolder because 'a' < 'i' after "onB".
     */
    public static final int BillEstelaamResultAdapter_onBackPressed_Exception=0x7f110072;
    public static final int BillEstelaamResultAdapter_onBindViewHolder_Exception=0x7f110073;
    public static final int BillEstelaamResultController_logSimorq_Exception=0x7f110074;
    public static final int BillEstelaamResultController_payUserBill_Exception=0x7f110075;
    public static final int BillEstelaamWithIdActivity_billEstelaamWithIdInitial_Exception=0x7f110076;
    public static final int BillEstelaamWithIdActivity_checkJson_Exception=0x7f110077;
    public static final int BillEstelaamWithIdActivity_extractIntentData_Exception=0x7f110078;
    public static final int BillEstelaamWithIdActivity_handleResult_Exception=0x7f110079;
    public static final int BillEstelaamWithIdActivity_listenerInitial_Exception=0x7f11007a;
    public static final int BillEstelaamWithIdActivity_observerReceipt_Exception=0x7f11007b;
    public static final int BillEstelaamWithIdActivity_observerSetPaymentHandlerResponse_Exception=0x7f11007c;
    /**
     * payBill comes before payHandler because 'B' (0x42) is below 'H' (0x48). Both names are still
     * inside one plus-one run, so they take 0x7f11007d and 0x7f11007e.
     */
    public static final int BillEstelaamWithIdActivity_payBill_Exception=0x7f11007d;
    public static final int BillEstelaamWithIdActivity_payHandler_Exception=0x7f11007e;
    public static final int BillEstelaamWithIdActivity_scannerInitial_Exception=0x7f11007f;
    public static final int BillEstelaamWithIdActivity_updateUI_Exception=0x7f110080;
    public static final int BillEstelaamWithIdController_logSimorq_Exception=0x7f110081;
    public static final int BillEstelaamWithIdController_payUserBill_Exception=0x7f110082;
    public static final int BillsEditionActivity_billsEditionInitial_Exception=0x7f110083;
    public static final int BillsEditionActivity_extractIntentData_Exception=0x7f110084;
    public static final int BillsEditionActivity_setUI_Exception=0x7f110085;
    public static final int BillsEditionActivity_updateUserBill_Exception=0x7f110086;
    public static final int BillsEditionActivity_validation_Exception=0x7f110087;
    public static final int BillsEditionController_updateUserBill_Exception=0x7f110088;
    /**
     * The holder_moreInfo_setOnClickListener name sorts before onBindViewHolder because 'h' is
     * below 'o'. How many segments a name has does not affect where it goes; only the characters
     * compared one by one do.
     */
    public static final int CampaignAdapter_holder_moreInfo_setOnClickListener_Exception=0x7f110089;
    public static final int CampaignAdapter_onBindViewHolder_Exception=0x7f11008a;
    public static final int CampaignController_getAccountCampaignPoint_Exception=0x7f11008b;
    public static final int CampaignDetailActivity_campaignDetailInitial_Exception=0x7f11008c;
    public static final int CampaignDetailActivity_extractIntentData_Exception=0x7f11008d;
    public static final int CampaignDetailActivity_updateUI_Exception=0x7f11008e;
    public static final int CampaignFragment_campaignInitial_Exception=0x7f11008f;
    public static final int CampaignFragment_observerAccountCampaignPoint_Exception=0x7f110090;
    /**
     * If a name were placed here in sorted order, it would find no free value between its
     * neighbours, because the values in this run are consecutive. If two fields ended up with the
     * same value, the compiler would accept the class, but any switch that used both as case
     * labels would fail to compile with a duplicate label.
     */
    public static final int CardChargeController_cardCharge_Exception=0x7f110091;
    public static final int CardChargeController_cardReport_Exception=0x7f110092;
    public static final int CardChargeController_disconnectNFC_Exception=0x7f110093;
    public static final int CardChargeController_logSimorqCardCharge_Exception=0x7f110094;
    public static final int CardChargeController_logSimorqCardReport_Exception=0x7f110095;
    /**
     * showErrorMessageRCL_Exception precedes showErrorMessage_Exception: after the shared
     * "showErrorMessage", 'R' (0x52) is below '_' (0x5f). The longer name therefore takes the
     * smaller value, 0x7f110096, against 0x7f110097.
     */
    public static final int CardChargeController_showErrorMessageRCL_Exception=0x7f110096;
    public static final int CardChargeController_showErrorMessage_Exception=0x7f110097;
    public static final int CardReader_onTagDiscovered_Exception=0x7f110098;
    /**
     * CardReader and CardService each own a single name, at 0x7f110098 and 0x7f110099. A class
     * prefix can hold any number of consecutive values, including just one.
     */
    public static final int CardService_processCommandApdu_Exception=0x7f110099;
    public static final int CardToCardDestinationCardsActivity_bindDestinationCardAdapter_Exception=0x7f11009a;
    public static final int CardToCardDestinationCardsActivity_bindToolbar_Exception=0x7f11009b;
    public static final int CardToCardDestinationCardsActivity_checkIsBackFromEditCardPage_Exception=0x7f11009c;
    public static final int CardToCardDestinationCardsActivity_extractIntentData_Exception=0x7f11009d;
    public static final int CardToCardDestinationCardsActivity_getAllDestinationCards_Exception=0x7f11009e;
    public static final int CardToCardDestinationCardsActivity_initialObservers_Exception=0x7f11009f;
    public static final int CardToCardDestinationCardsActivity_initial_Exception=0x7f1100a0;
    public static final int CardToCardDestinationCardsActivity_observerAllDestinationCards_Exception=0x7f1100a1;
    public static final int CardToCardDestinationCardsActivity_observerDestinationCardDeletionLiveData_Exception=0x7f1100a2;
    public static final int CardToCardDestinationCardsActivity_observerDestinationCardEditionLiveData_Exception=0x7f1100a3;
    public static final int CardToCardDestinationCardsActivity_observerDestinationCardLiveData_Exception=0x7f1100a4;
    public static final int CardToCardDestinationCardsActivity_searchDestinationCards_Exception=0x7f1100a5;
    public static final int CardToCardDestinationCardsActivity_updateUI_Exception=0x7f1100a6;
    /**
     * The Controller names follow all the CardToCardDestinationCardsActivity names because, after
     * "CardToCardDestination", "Cards" and "Controller" differ at 'a' versus 'o'. A name's
     * neighbours in the list therefore do not always belong to the same class.
     */
    public static final int CardToCardDestinationController_deleteDestinationCard_Exception=0x7f1100a7;
    public static final int CardToCardDestinationController_getAllDestinationCards_Exception=0x7f1100a8;
    public static final int CardToCardEditActivity_bindToolbar_Exception=0x7f1100a9;
    public static final int CardToCardEditActivity_cardRegisterClicked_Exception=0x7f1100aa;
    public static final int CardToCardEditActivity_extractIntentData_Exception=0x7f1100ab;
    public static final int CardToCardEditActivity_initialObservers_Exception=0x7f1100ac;
    public static final int CardToCardEditActivity_initial_Exception=0x7f1100ad;
    public static final int CardToCardEditActivity_ivStarClicked_Exception=0x7f1100ae;
    public static final int CardToCardEditActivity_updateStarImage_Exception=0x7f1100af;
    public static final int CardToCardEditActivity_updateUI_Exception=0x7f1100b0;
    public static final int CardToCardEditController_updateDestinationCard_Exception=0x7f1100b1;
    public static final int CardToCardEditController_updateSourceCard_Exception=0x7f1100b2;
    /**
     * The five CardToCardHelper names take 0x7f1100b3 through 0x7f1100b7. checkCardCVV2 precedes
     * checkCardPass ('C' < 'P'), and checkExpCardMonth precedes checkExpCardYear ('M' < 'Y').
     * getExpCardYearMonth comes last because 'g' is above 'c'.
     */
    public static final int CardToCardHelper_checkCardCVV2_Exception=0x7f1100b3;
    public static final int CardToCardHelper_checkCardPass_Exception=0x7f1100b4;
    public static final int CardToCardHelper_checkExpCardMonth_Exception=0x7f1100b5;
    public static final int CardToCardHelper_checkExpCardYear_Exception=0x7f1100b6;
    public static final int CardToCardHelper_getExpCardYearMonth_Exception=0x7f1100b7;
    public static final int CardToCardMainActivity_addNewSourceCard_Exception=0x7f1100b8;
    public static final int CardToCardMainActivity_bindSourceCardsAdapter_Exception=0x7f1100b9;
    public static final int CardToCardMainActivity_bindToolbar_Exception=0x7f1100ba;
    public static final int CardToCardMainActivity_cardToCardMainClicked_Exception=0x7f1100bb;
    public static final int CardToCardMainActivity_changeAddCardMode_Exception=0x7f1100bc;
    public static final int CardToCardMainActivity_checkAddCardViewFocus_Exception=0x7f1100bd;
    public static final int CardToCardMainActivity_checkIsBackFromEditCardPage_Exception=0x7f1100be;
    public static final int CardToCardMainActivity_checkSelectedDestinationCard_Exception=0x7f1100bf;
    /**
     * The same member name, etCardNumber_addTextChangedListener_afterTextChanged, also appears
     * under SayadCheckAuthenticationActivity and SayadCheckSayadIdActivity. The class prefix keeps
     * each field name distinct, and position gives each its own value: 0x7f1100c0 here, 0x7f1105ba
     * and 0x7f1105f1 in the second run.
     */
    public static final int CardToCardMainActivity_etCardNumber_addTextChangedListener_afterTextChanged_Exception=0x7f1100c0;
    public static final int CardToCardMainActivity_extractIntentData_Exception=0x7f1100c1;
    public static final int CardToCardMainActivity_fadeInAddCardButton_Exception=0x7f1100c2;
    public static final int CardToCardMainActivity_fadeOutAddCardButton_Exception=0x7f1100c3;
    public static final int CardToCardMainActivity_getAllSourceCards_Exception=0x7f1100c4;
    public static final int CardToCardMainActivity_gotoTransfer_Exception=0x7f1100c5;
    public static final int CardToCardMainActivity_initialObservers_Exception=0x7f1100c6;
    public static final int CardToCardMainActivity_initial_Exception=0x7f1100c7;
    public static final int CardToCardMainActivity_observerAddCardLiveData_Exception=0x7f1100c8;
    public static final int CardToCardMainActivity_observerIsAddCardLiveData_Exception=0x7f1100c9;
    public static final int CardToCardMainActivity_observerSourceCardDeletionLiveData_Exception=0x7f1100ca;
    public static final int CardToCardMainActivity_observerSourceCardEditionLiveData_Exception=0x7f1100cb;
    public static final int CardToCardMainActivity_observerSourceCardLiveData_Exception=0x7f1100cc;
    public static final int CardToCardMainActivity_onCurrentItemChanged_Exception=0x7f1100cd;
    public static final int CardToCardMainActivity_onSelectCardClicked_Exception=0x7f1100ce;
    public static final int CardToCardMainActivity_scrollToDefaultCardPosition_Exception=0x7f1100cf;
    /**
     * This name follows scrollToDefaultCardPosition because, after the shared 's', 'c' is below
     * 'e'. That gives it 0x7f1100d0, even though it is much longer.
     */
    public static final int CardToCardMainActivity_setInputViewV2Amount_addTextChangedListener_afterTextChanged_Exception=0x7f1100d0;
    public static final int CardToCardMainActivity_updateUI_Exception=0x7f1100d1;
    public static final int CardToCardMainController_createSourceCard_Exception=0x7f1100d2;
    public static final int CardToCardMainController_deleteSourceCard_Exception=0x7f1100d3;
    public static final int CardToCardMainController_getAllSourceCards_Exception=0x7f1100d4;
    public static final int CardToCardMainController_getSourceCardHolder_Exception=0x7f1100d5;
    public static final int CardToCardMainController_logSimorq_Exception=0x7f1100d6;
    public static final int CardToCardTransferActivity_bindToolbar_Exception=0x7f1100d7;
    public static final int CardToCardTransferActivity_cardToCardTransferClicked_Exception=0x7f1100d8;
    /**
     * checkPooyaPass, onPooyaPassClicked and pooyaPass are used as they stand. Their first
     * letters, 'c', 'o' and 'p', scatter them through the CardToCardTransferActivity group at
     * 0x7f1100d9, 0x7f1100e1 and 0x7f1100e2.
     */
    public static final int CardToCardTransferActivity_checkPooyaPass_Exception=0x7f1100d9;
    public static final int CardToCardTransferActivity_extractIntentData_Exception=0x7f1100da;
    public static final int CardToCardTransferActivity_getDestinationCardInfo_Exception=0x7f1100db;
    public static final int CardToCardTransferActivity_initialObservers_Exception=0x7f1100dc;
    public static final int CardToCardTransferActivity_initial_Exception=0x7f1100dd;
    public static final int CardToCardTransferActivity_logSimorq_Exception=0x7f1100de;
    public static final int CardToCardTransferActivity_observerDestinationCardInfo_Exception=0x7f1100df;
    public static final int CardToCardTransferActivity_observerReceipt_Exception=0x7f1100e0;
    public static final int CardToCardTransferActivity_onPooyaPassClicked_Exception=0x7f1100e1;
    public static final int CardToCardTransferActivity_pooyaPass_Exception=0x7f1100e2;
    public static final int CardToCardTransferActivity_updateUI_Exception=0x7f1100e3;
    public static final int CardToCardTransferController_getDestinationCardHolder_Exception=0x7f1100e4;
    /**
     * harimOtp is used as it stands. It sits between getDestinationCardHolder and logSimorq
     * because 'g' < 'h' < 'l', which gives it 0x7f1100e5.
     */
    public static final int CardToCardTransferController_harimOtp_Exception=0x7f1100e5;
    public static final int CardToCardTransferController_logSimorq_Exception=0x7f1100e6;
    public static final int CardTransactionReportsAdapter_onBindViewHolder_Exception=0x7f1100e7;
    public static final int CharityActivity_bindAdapter_Exception=0x7f1100e8;
    public static final int CharityActivity_charityInitial_Exception=0x7f1100e9;
    public static final int CharityActivity_observerCharityList_Exception=0x7f1100ea;
    public static final int CharityActivity_observerCharityLiveData_Exception=0x7f1100eb;
    public static final int CharityAdapter_onBindViewHolder_Exception=0x7f1100ec;
    public static final int CharityAmountActivity_bindView_Exception=0x7f1100ed;
    public static final int CharityAmountActivity_charityAmountInitial_Exception=0x7f1100ee;
    public static final int CharityAmountActivity_checkAmount_Exception=0x7f1100ef;
    public static final int CharityAmountActivity_extractIntentData_Exception=0x7f1100f0;
    public static final int CharityAmountActivity_observerReceipt_Exception=0x7f1100f1;
    public static final int CharityAmountActivity_observerSetPaymentHandlerResponse_Exception=0x7f1100f2;
    public static final int CharityAmountActivity_payHandler_Exception=0x7f1100f3;
    public static final int CharityAmountActivity_pay_Exception=0x7f1100f4;
    public static final int CharityAmountController_payCharity_Exception=0x7f1100f5;
    public static final int CharityController_getAllCharities_Exception=0x7f1100f6;
    /**
     * The Check_ names follow CharityController because "Cha" sorts before "Che". The short prefix
     * ends at the underscore, and that affects only its sort against longer class names that share
     * "Check".
     */
    public static final int Check_checkNFC_Exception=0x7f1100f7;
    public static final int Check_openDataUsage_Exception=0x7f1100f8;
    public static final int Check_openNFC_Exception=0x7f1100f9;
    public static final int Check_openWifi_Exception=0x7f1100fa;
    /**
     * chargeCard precedes charge_ because, after "charge", 'C' (0x43) is below '_' (0x5f). charge_
     * in turn precedes citizenshipInitial because 'h' is below 'i'. That gives 0x7f1100fc,
     * 0x7f1100fd and 0x7f1100fe.
     */
    public static final int CitizenshipActivity_balanceReportCard_Exception=0x7f1100fb;
    public static final int CitizenshipActivity_chargeCard_Exception=0x7f1100fc;
    public static final int CitizenshipActivity_charge_Exception=0x7f1100fd;
    public static final int CitizenshipActivity_citizenshipInitial_Exception=0x7f1100fe;
    public static final int CitizenshipActivity_observerResultCharge_Exception=0x7f1100ff;
    public static final int CitizenshipActivity_observerResultReportBalance_Exception=0x7f110100;
    public static final int CitizenshipActivity_onNewIntent_Exception=0x7f110101;
    public static final int CitizenshipActivity_receipt_Exception=0x7f110102;
    public static final int CitizenshipActivity_report_Exception=0x7f110103;
    /**
     * CreditAccountRecyclerViewAdapter precedes the CreditAuthenticationActivity names because,
     * after "CreditA", 'c' is below 'u'.
     */
    public static final int CreditAccountRecyclerViewAdapter_itemClickedListener_Exception=0x7f110104;
    public static final int CreditAccountRecyclerViewAdapter_onBind_Exception=0x7f110105;
    public static final int CreditAuthenticationActivity_bindCreditFooter_Exception=0x7f110106;
    public static final int CreditAuthenticationActivity_bindToolbar_Exception=0x7f110107;
    public static final int CreditAuthenticationActivity_creditAuthenticationClicked_Exception=0x7f110108;
    public static final int CreditAuthenticationActivity_creditAuthenticationInitial_Exception=0x7f110109;
    public static final int CreditAuthenticationActivity_creditSignatureInitial_Exception=0x7f11010a;
    public static final int CreditAuthenticationActivity_extractIntentData_Exception=0x7f11010b;
    /**
     * This is the last name of the first run. It is 0x7f11010c, or 268 above the base, so the run
     * holds 269 names. The next field is 0x7f1104fa, which is 0x3ee = 1006 higher, so 1005 values
     * lie between the two runs. The name order jumps from CreditAuthentication to Profile.
     */
    public static final int CreditAuthenticationActivity_initialObservers_Exception=0x7f11010c;

    /*
     * Second slice (merged in from the former second table file): 0x7f1104fa-0x7f1105f8, in name order.
     * The entries between 0x7f11010d and 0x7f1104f9 are not named by either slice.
     */
    public static final int ProfileActivity_profileInitial_Exception=0x7f1104fa;
    /**
     * The second run keeps the same rule. Any name here equals 0x7f1104fa plus its zero-based
     * position, so setProfile, at position 1, is 0x7f1104fb. The run's names still all sort after
     * the last name of the first run, since 'P' is above 'C'.
     */
    public static final int ProfileActivity_setProfile_Exception=0x7f1104fb;
    public static final int ProfileActivity_showCityList_Exception=0x7f1104fc;
    public static final int ProfileActivity_showProvinceList_Exception=0x7f1104fd;
    public static final int ProfileActivity_updateUI_Exception=0x7f1104fe;
    public static final int ProfileActivity_viewModelInitial_Exception=0x7f1104ff;
    public static final int ProfileController_getCities_Exception=0x7f110500;
    public static final int ProfileController_getProvinces_Exception=0x7f110501;
    public static final int ProfileController_getUserProfile_Exception=0x7f110502;
    public static final int ProfileController_setUserProfile_Exception=0x7f110503;
    /**
     * PurchaseNewsPaperActivity follows ProfileController because 'r' is below 'u' at the second
     * character. Its twelve names take 0x7f110504 through 0x7f11050f.
     */
    public static final int PurchaseNewsPaperActivity_extractIntentInfo_Exception=0x7f110504;
    public static final int PurchaseNewsPaperActivity_freePurchase_Exception=0x7f110505;
    public static final int PurchaseNewsPaperActivity_observerInitial_Exception=0x7f110506;
    public static final int PurchaseNewsPaperActivity_observerLargeImageDownloaded_Exception=0x7f110507;
    public static final int PurchaseNewsPaperActivity_observerReceipt_Exception=0x7f110508;
    public static final int PurchaseNewsPaperActivity_observerSetPaymentHandlerResponse_Exception=0x7f110509;
    public static final int PurchaseNewsPaperActivity_onPurchaseClicked_Exception=0x7f11050a;
    public static final int PurchaseNewsPaperActivity_payHandler_Exception=0x7f11050b;
    /**
     * purchaseNewsPaperInitial precedes purchase_ because, after "purchase", 'N' (0x4e) is below
     * '_' (0x5f).
     */
    public static final int PurchaseNewsPaperActivity_purchaseNewsPaperInitial_Exception=0x7f11050c;
    public static final int PurchaseNewsPaperActivity_purchase_Exception=0x7f11050d;
    public static final int PurchaseNewsPaperActivity_showImage_Exception=0x7f11050e;
    public static final int PurchaseNewsPaperActivity_updateUI_Exception=0x7f11050f;
    public static final int QuickAccessAdapter_onBindViewHolder_Exception=0x7f110510;
    public static final int QuickAccessAdapter_quickAccessRoot_setOnClickListener_Exception=0x7f110511;
    /**
     * The RCL_ names sit between QuickAccessAdapter and ReceiptActivity. At the second character,
     * uppercase 'C' (0x43) is below lowercase 'e' (0x65), so character code decides the order, not
     * case-blind dictionary order.
     */
    public static final int RCL_getIp_Exception=0x7f110512;
    public static final int RCL_getRCLHostName_Exception=0x7f110513;
    /**
     * The twenty ReceiptActivity_classT_ names take 0x7f110514 through 0x7f110527. None of them
     * ends in _Exception; their last segment is another name, and some of those, such as
     * AnnualTollActivity and CharityAmountActivity, also appear as class prefixes in this table.
     */
    public static final int ReceiptActivity_classT_AnnualTollActivity=0x7f110514;
    public static final int ReceiptActivity_classT_AvaarezActivity=0x7f110515;
    public static final int ReceiptActivity_classT_BaseWalletActivity=0x7f110516;
    public static final int ReceiptActivity_classT_BillEstelaamResultActivity=0x7f110517;
    public static final int ReceiptActivity_classT_BillEstelaamWithIdActivity=0x7f110518;
    public static final int ReceiptActivity_classT_CardToCardTransferActivity=0x7f110519;
    public static final int ReceiptActivity_classT_CharityAmountActivity=0x7f11051a;
    public static final int ReceiptActivity_classT_CitizenshipActivity=0x7f11051b;
    public static final int ReceiptActivity_classT_EstelaamKhalaafiActivity=0x7f11051c;
    public static final int ReceiptActivity_classT_InternetPurchase=0x7f11051d;
    public static final int ReceiptActivity_classT_PreviousInternetPackage=0x7f11051e;
    public static final int ReceiptActivity_classT_PreviousSimChargePurchase=0x7f11051f;
    public static final int ReceiptActivity_classT_PurchaseNewsPaperActivity=0x7f110520;
    public static final int ReceiptActivity_classT_ReportsFragment=0x7f110521;
    /**
     * When one name is a prefix of another, the shorter one sorts first, so ReportsFragment comes
     * before ReportsFragment_CardTransaction, at 0x7f110521 and 0x7f110522.
     */
    public static final int ReceiptActivity_classT_ReportsFragment_CardTransaction=0x7f110522;
    public static final int ReceiptActivity_classT_SimcardPurchase=0x7f110523;
    public static final int ReceiptActivity_classT_TarhTrafficActivity=0x7f110524;
    public static final int ReceiptActivity_classT_TaxiDriver=0x7f110525;
    public static final int ReceiptActivity_classT_WalletMoneyTransferActivity=0x7f110526;
    public static final int ReceiptActivity_classT_WalletTransferAccount=0x7f110527;
    /**
     * The _Exception names resume after the classT block because 'c' is below 'e' right after
     * "ReceiptActivity_".
     */
    public static final int ReceiptActivity_extractIntentData_Exception=0x7f110528;
    public static final int ReceiptActivity_share_Exception=0x7f110529;
    public static final int ReceiptActivity_showMetaData_Exception=0x7f11052a;
    public static final int ReceiptActivity_updateUI_Exception=0x7f11052b;
    public static final int ReminderActivity_addReminder_Exception=0x7f11052c;
    public static final int ReminderActivity_bindSetSimpleSwipper_Exception=0x7f11052d;
    public static final int ReminderActivity_bindToolbar_Exception=0x7f11052e;
    public static final int ReminderActivity_checkJsonReminderAddition_Exception=0x7f11052f;
    public static final int ReminderActivity_checkJsonReminderDB_Exception=0x7f110530;
    public static final int ReminderActivity_extractIntentData_Exception=0x7f110531;
    public static final int ReminderActivity_filterReminder_Exception=0x7f110532;
    /**
     * filterReminder precedes filter_ because 'R' (0x52) is below '_' (0x5f). This is the same
     * rule that places initial_ after initialObservers in the first run.
     */
    public static final int ReminderActivity_filter_Exception=0x7f110533;
    public static final int ReminderActivity_initialGestureDetector_Exception=0x7f110534;
    public static final int ReminderActivity_initialUI_Exception=0x7f110535;
    public static final int ReminderActivity_observerIsRemindersExist_Exception=0x7f110536;
    public static final int ReminderActivity_observerOnReminderClickLiveData_Exception=0x7f110537;
    public static final int ReminderActivity_observerOnReminderDeletionClickedLiveData_Exception=0x7f110538;
    public static final int ReminderActivity_observerOnReminderEditionClickedLiveData_Exception=0x7f110539;
    /**
     * observersInitial follows all the observerOn names because, after "observer", 'O' (0x4f) is
     * below 's' (0x73).
     */
    public static final int ReminderActivity_observersInitial_Exception=0x7f11053a;
    public static final int ReminderActivity_onDestroy_Exception=0x7f11053b;
    public static final int ReminderActivity_onFling_Exception=0x7f11053c;
    public static final int ReminderActivity_onSetServiceFilterConfirmClicked_Exception=0x7f11053d;
    public static final int ReminderActivity_onSetSimpleSwipperItemSelected_Exception=0x7f11053e;
    public static final int ReminderActivity_rcvReminders_setOnTouchListener_Exception=0x7f11053f;
    public static final int ReminderActivity_reminderInitial_Exception=0x7f110540;
    public static final int ReminderActivity_showFilterList_Exception=0x7f110541;
    public static final int ReminderAdapter_deleteAnimation_Exception=0x7f110542;
    public static final int ReminderAdapter_editAnimation_Exception=0x7f110543;
    public static final int ReminderAdapter_onBindViewHolder_Exception=0x7f110544;
    public static final int ReminderAdapter_reverseEditAnimation_Exception=0x7f110545;
    public static final int ReminderAdapter_updateUI_Exception=0x7f110546;
    /**
     * ReminderAdditionActivity here and ReminderEditionActivity from 0x7f110565 each take 18
     * values and have largely matching member names. Each group is sorted on its own, so the same
     * member sits at different offsets. reminderDate is 0x7f110553 here, offset 12, but 0x7f11056f
     * there, offset 10.
     */
    public static final int ReminderAdditionActivity_addReminder_Exception=0x7f110547;
    public static final int ReminderAdditionActivity_bindToolbar_Exception=0x7f110548;
    public static final int ReminderAdditionActivity_checkReminderType_Exception=0x7f110549;
    public static final int ReminderAdditionActivity_extractIntentData_Exception=0x7f11054a;
    public static final int ReminderAdditionActivity_initListBottomSheetAdapterDataSet_Exception=0x7f11054b;
    public static final int ReminderAdditionActivity_onBottomSheetItemClicked_Exception=0x7f11054c;
    public static final int ReminderAdditionActivity_onBottomSheetListItemMultiSelected_Exception=0x7f11054d;
    public static final int ReminderAdditionActivity_onDateSet_Exception=0x7f11054e;
    public static final int ReminderAdditionActivity_onTimeSet_Exception=0x7f11054f;
    public static final int ReminderAdditionActivity_persianDatePickerShowDialog_Exception=0x7f110550;
    public static final int ReminderAdditionActivity_persianTimePickerShowDialog_Exception=0x7f110551;
    public static final int ReminderAdditionActivity_reminderAdditionInitial_Exception=0x7f110552;
    public static final int ReminderAdditionActivity_reminderDate_Exception=0x7f110553;
    public static final int ReminderAdditionActivity_reminderDays_Exception=0x7f110554;
    public static final int ReminderAdditionActivity_reminderRepeatType_Exception=0x7f110555;
    public static final int ReminderAdditionActivity_reminderTime_Exception=0x7f110556;
    public static final int ReminderAdditionActivity_updateUI_Exception=0x7f110557;
    public static final int ReminderAdditionActivity_validation_Exception=0x7f110558;
    /**
     * The six ReminderController names take 0x7f110559 through 0x7f11055e. readReminders follows
     * getByFilterReminders because 'g' < 'r'.
     */
    public static final int ReminderController_createReminder_Exception=0x7f110559;
    public static final int ReminderController_deleteReminder_Exception=0x7f11055a;
    public static final int ReminderController_getAllReminders_Exception=0x7f11055b;
    public static final int ReminderController_getByFilterReminders_Exception=0x7f11055c;
    public static final int ReminderController_readReminders_Exception=0x7f11055d;
    public static final int ReminderController_updateReminder_Exception=0x7f11055e;
    public static final int ReminderDetailsActivity_bindToolbar_Exception=0x7f11055f;
    public static final int ReminderDetailsActivity_deleteReminder_Exception=0x7f110560;
    public static final int ReminderDetailsActivity_editReminder_Exception=0x7f110561;
    public static final int ReminderDetailsActivity_extractIntentData_Exception=0x7f110562;
    public static final int ReminderDetailsActivity_reminderDetailsInitial_Exception=0x7f110563;
    public static final int ReminderDetailsActivity_updateUI_Exception=0x7f110564;
    public static final int ReminderEditionActivity_bindToolbar_Exception=0x7f110565;
    public static final int ReminderEditionActivity_checkReminderType_Exception=0x7f110566;
    public static final int ReminderEditionActivity_extractIntentData_Exception=0x7f110567;
    public static final int ReminderEditionActivity_initListBottomSheetAdapterDataSet_Exception=0x7f110568;
    public static final int ReminderEditionActivity_onBottomSheetItemClicked_Exception=0x7f110569;
    public static final int ReminderEditionActivity_onBottomSheetListItemMultiSelected_Exception=0x7f11056a;
    public static final int ReminderEditionActivity_onDateSet_Exception=0x7f11056b;
    public static final int ReminderEditionActivity_onTimeSet_Exception=0x7f11056c;
    public static final int ReminderEditionActivity_persianDatePickerShowDialog_Exception=0x7f11056d;
    public static final int ReminderEditionActivity_persianTimePickerShowDialog_Exception=0x7f11056e;
    public static final int ReminderEditionActivity_reminderDate_Exception=0x7f11056f;
    public static final int ReminderEditionActivity_reminderDays_Exception=0x7f110570;
    public static final int ReminderEditionActivity_reminderEditionInitial_Exception=0x7f110571;
    public static final int ReminderEditionActivity_reminderRepeatType_Exception=0x7f110572;
    public static final int ReminderEditionActivity_reminderTime_Exception=0x7f110573;
    public static final int ReminderEditionActivity_updateReminder_Exception=0x7f110574;
    public static final int ReminderEditionActivity_updateUI_Exception=0x7f110575;
    public static final int ReminderEditionActivity_validation_Exception=0x7f110576;
    /**
     * ReminderHelper follows ReminderEditionActivity because 'E' < 'H'. ReminderDetailsActivity,
     * with 'D', comes before both.
     */
    public static final int ReminderHelper_getReminderDB_Exception=0x7f110577;
    public static final int ReminderHelper_getReminderNotificationMessage_Exception=0x7f110578;
    public static final int ReminderHelper_getReminderNotificationTitle_Exception=0x7f110579;
    public static final int ReminderHelper_handleReminderAfterAlarm_Exception=0x7f11057a;
    public static final int ReminderHelper_initialRemindersAlarm_Exception=0x7f11057b;
    public static final int ReminderHelper_isReminderNotification_Exception=0x7f11057c;
    /**
     * ReportController precedes ReportsAdapter because, after "Report", 'C' (0x43) is below 's'
     * (0x73). The singular class therefore takes the smaller values, 0x7f11057d and 0x7f11057e.
     */
    public static final int ReportController_getCardTransactionReport_Exception=0x7f11057d;
    public static final int ReportController_getReports_Exception=0x7f11057e;
    public static final int ReportsAdapter_onBindViewHolder_Exception=0x7f11057f;
    public static final int ReportsFragment_bindAdapter_Exception=0x7f110580;
    public static final int ReportsFragment_bindCardTransactionReportAdapter_Exception=0x7f110581;
    public static final int ReportsFragment_bindSetSimpleSwipperReport_Exception=0x7f110582;
    public static final int ReportsFragment_getCardTransactionReport_Exception=0x7f110583;
    public static final int ReportsFragment_getReport_Exception=0x7f110584;
    public static final int ReportsFragment_initialObservers_Exception=0x7f110585;
    public static final int ReportsFragment_initialReportGestureDetector_Exception=0x7f110586;
    public static final int ReportsFragment_observerCardTransactionReportsClickLiveData_Exception=0x7f110587;
    public static final int ReportsFragment_observerCardTransactionReportsEndItemLiveData_Exception=0x7f110588;
    public static final int ReportsFragment_observerCardTransactionReports_Exception=0x7f110589;
    public static final int ReportsFragment_observerReportsClickLiveData_Exception=0x7f11058a;
    public static final int ReportsFragment_observerReportsEndItemLiveData_Exception=0x7f11058b;
    public static final int ReportsFragment_observerReports_Exception=0x7f11058c;
    public static final int ReportsFragment_onFling_Exception=0x7f11058d;
    public static final int ReportsFragment_onSetSimpleSwipperItemSelected_Exception=0x7f11058e;
    public static final int ReportsFragment_rcvReports_setOnTouchListener_Exception=0x7f11058f;
    public static final int ReportsFragment_reportInitial_Exception=0x7f110590;
    public static final int ReportsFragment_updateReports_Exception=0x7f110591;
    /**
     * The three RetrofitClient names are ordered by the letter after "okHttpClient": 'R' < 'S' <
     * 'T'. That gives 0x7f110592, 0x7f110593 and 0x7f110594.
     */
    public static final int RetrofitClient_okHttpClientRCL_Exception=0x7f110592;
    public static final int RetrofitClient_okHttpClientSetPlus_Exception=0x7f110593;
    public static final int RetrofitClient_okHttpClientTMS_Exception=0x7f110594;
    /**
     * object_okHttpClient precedes okHttpClient because, after "RetrofitUtil_o", 'b' is below 'k'.
     */
    public static final int RetrofitUtil_object_okHttpClient_Exception=0x7f110595;
    public static final int RetrofitUtil_okHttpClient_Exception=0x7f110596;
    public static final int RulesBottomSheet_bindView_Exception=0x7f110597;
    public static final int RulesBottomSheet_initialListener_Exception=0x7f110598;
    public static final int RulesBottomSheet_initialWebView_Exception=0x7f110599;
    public static final int RulesBottomSheet_onCreateView_Exception=0x7f11059a;
    public static final int RulesBottomSheet_onViewCreated_Exception=0x7f11059b;
    public static final int RulesBottomSheet_setBehaviour_Exception=0x7f11059c;
    /**
     * RunOnStartup holds a single name, 0x7f11059d. It follows the six RulesBottomSheet names
     * because 'l' < 'n' at the third character.
     */
    public static final int RunOnStartup_onReceive_Exception=0x7f11059d;
    public static final int SayadCheckActivity_bindAdapter_Exception=0x7f11059e;
    public static final int SayadCheckActivity_bindSetSimpleSwipper_Exception=0x7f11059f;
    public static final int SayadCheckActivity_bindToolbar_Exception=0x7f1105a0;
    public static final int SayadCheckActivity_extractIntentData_Exception=0x7f1105a1;
    public static final int SayadCheckActivity_initialGestureDetector_Exception=0x7f1105a2;
    public static final int SayadCheckActivity_initial_Exception=0x7f1105a3;
    public static final int SayadCheckActivity_observersInitial_Exception=0x7f1105a4;
    public static final int SayadCheckActivity_onFling_Exception=0x7f1105a5;
    public static final int SayadCheckActivity_onSetSimpleSwipperItemSelected_Exception=0x7f1105a6;
    public static final int SayadCheckActivity_openSelectedServiceActivity_Exception=0x7f1105a7;
    public static final int SayadCheckActivity_rcvSayadCheckServices_setOnTouchListener_Exception=0x7f1105a8;
    public static final int SayadCheckActivity_updateUI_Exception=0x7f1105a9;
    /**
     * SayadCheckAddBeneficiaryActivity follows SayadCheckActivity because, after "SayadCheckA",
     * 'c' is below 'd'.
     */
    public static final int SayadCheckAddBeneficiaryActivity_bindToolbar_Exception=0x7f1105aa;
    public static final int SayadCheckAddBeneficiaryActivity_checkHostName_Exception=0x7f1105ab;
    public static final int SayadCheckAddBeneficiaryActivity_extractIntentData_Exception=0x7f1105ac;
    public static final int SayadCheckAddBeneficiaryActivity_initial_Exception=0x7f1105ad;
    public static final int SayadCheckAddBeneficiaryActivity_observersInitial_Exception=0x7f1105ae;
    public static final int SayadCheckAddBeneficiaryActivity_rgBeneficiaryTypes_setOnCheckedChangeListener_Exception=0x7f1105af;
    public static final int SayadCheckAddBeneficiaryActivity_sayadCheckRegisterBeneficiaryClicked_Exception=0x7f1105b0;
    public static final int SayadCheckAddBeneficiaryActivity_updateUI_Exception=0x7f1105b1;
    public static final int SayadCheckAmountActivity_bindToolbar_Exception=0x7f1105b2;
    public static final int SayadCheckAmountActivity_extractIntentData_Exception=0x7f1105b3;
    public static final int SayadCheckAmountActivity_initial_Exception=0x7f1105b4;
    public static final int SayadCheckAmountActivity_observersInitial_Exception=0x7f1105b5;
    public static final int SayadCheckAmountActivity_sayadCheckAmountClicked_Exception=0x7f1105b6;
    /**
     * This name follows sayadCheckAmountClicked because, after 's', 'a' is below 'e'. That gives
     * it 0x7f1105b7.
     */
    public static final int SayadCheckAmountActivity_setInputViewV2Amount_addTextChangedListener_afterTextChanged_Exception=0x7f1105b7;
    public static final int SayadCheckAmountActivity_updateUI_Exception=0x7f1105b8;
    public static final int SayadCheckAuthenticationActivity_bindToolbar_Exception=0x7f1105b9;
    public static final int SayadCheckAuthenticationActivity_etCardNumber_addTextChangedListener_afterTextChanged_Exception=0x7f1105ba;
    public static final int SayadCheckAuthenticationActivity_extractIntentData_Exception=0x7f1105bb;
    public static final int SayadCheckAuthenticationActivity_initial_Exception=0x7f1105bc;
    public static final int SayadCheckAuthenticationActivity_observersInitial_Exception=0x7f1105bd;
    public static final int SayadCheckAuthenticationActivity_onPooyaPassClicked_Exception=0x7f1105be;
    public static final int SayadCheckAuthenticationActivity_onSelectCardClicked_Exception=0x7f1105bf;
    public static final int SayadCheckAuthenticationActivity_sayadCheckAuthenticationClicked_Exception=0x7f1105c0;
    public static final int SayadCheckAuthenticationActivity_updateUI_Exception=0x7f1105c1;
    public static final int SayadCheckBeneficiaryActivity_addBeneficiaryClicked_Exception=0x7f1105c2;
    public static final int SayadCheckBeneficiaryActivity_bindAdapter_Exception=0x7f1105c3;
    public static final int SayadCheckBeneficiaryActivity_bindToolbar_Exception=0x7f1105c4;
    public static final int SayadCheckBeneficiaryActivity_extractIntentData_Exception=0x7f1105c5;
    public static final int SayadCheckBeneficiaryActivity_initial_Exception=0x7f1105c6;
    public static final int SayadCheckBeneficiaryActivity_observerDeletedItemLiveData_Exception=0x7f1105c7;
    public static final int SayadCheckBeneficiaryActivity_observersInitial_Exception=0x7f1105c8;
    public static final int SayadCheckBeneficiaryActivity_sayadCheckBeneficiaryClicked_Exception=0x7f1105c9;
    public static final int SayadCheckBeneficiaryActivity_updateUI_Exception=0x7f1105ca;
    /**
     * These three-part names put a second class name inside the member part. They follow every
     * SayadCheckBeneficiaryActivity name because "Activity" and "Adapter" differ at 'c' versus
     * 'd'. They take 0x7f1105cb through 0x7f1105cd.
     */
    public static final int SayadCheckBeneficiaryAdapter_SayadCheckBeneficiaryViewHolder_itemDeleteClickedListener_Exception=0x7f1105cb;
    public static final int SayadCheckBeneficiaryAdapter_SayadCheckBeneficiaryViewHolder_onBind_Exception=0x7f1105cc;
    public static final int SayadCheckBeneficiaryAdapter_SayadCheckBeneficiaryViewHolder_updateUI_Exception=0x7f1105cd;
    /**
     * SayadCheckExplanationColorsDialog holds a single value, 0x7f1105ce, between the Beneficiary
     * names and the HistoryReceipt names, because 'B' < 'E' < 'H'.
     */
    public static final int SayadCheckExplanationColorsDialog_show_Exception=0x7f1105ce;
    public static final int SayadCheckHistoryReceiptActivity_bindToolbar_Exception=0x7f1105cf;
    public static final int SayadCheckHistoryReceiptActivity_extractIntentData_Exception=0x7f1105d0;
    public static final int SayadCheckHistoryReceiptActivity_initial_Exception=0x7f1105d1;
    public static final int SayadCheckHistoryReceiptActivity_observersInitial_Exception=0x7f1105d2;
    public static final int SayadCheckHistoryReceiptActivity_sayadCheckExplanationColorsClicked_Exception=0x7f1105d3;
    public static final int SayadCheckHistoryReceiptActivity_sayadCheckHistoryReceiptClicked_Exception=0x7f1105d4;
    public static final int SayadCheckHistoryReceiptActivity_showSayadCheckExplanationColorsDialog_Exception=0x7f1105d5;
    public static final int SayadCheckHistoryReceiptActivity_updateUI_Exception=0x7f1105d6;
    public static final int SayadCheckInformationActivity_bindToolbar_Exception=0x7f1105d7;
    public static final int SayadCheckInformationActivity_extractIntentData_Exception=0x7f1105d8;
    public static final int SayadCheckInformationActivity_initial_Exception=0x7f1105d9;
    public static final int SayadCheckInformationActivity_observersInitial_Exception=0x7f1105da;
    public static final int SayadCheckInformationActivity_onDateSet_Exception=0x7f1105db;
    public static final int SayadCheckInformationActivity_persianDatePickerShowDialog_Exception=0x7f1105dc;
    public static final int SayadCheckInformationActivity_sayadCheckDateClicked_Exception=0x7f1105dd;
    public static final int SayadCheckInformationActivity_sayadCheckInformationClicked_Exception=0x7f1105de;
    public static final int SayadCheckInformationActivity_updateUI_Exception=0x7f1105df;
    public static final int SayadCheckReceiptActivity_bindToolbar_Exception=0x7f1105e0;
    public static final int SayadCheckReceiptActivity_checkHostName_Exception=0x7f1105e1;
    public static final int SayadCheckReceiptActivity_extractIntentData_Exception=0x7f1105e2;
    public static final int SayadCheckReceiptActivity_initial_Exception=0x7f1105e3;
    public static final int SayadCheckReceiptActivity_observersInitial_Exception=0x7f1105e4;
    /**
     * Receipt1Clicked, Receipt2Clicked and ReceiptClicked follow character codes: '1' (0x31) < '2'
     * (0x32) < 'C' (0x43). That gives 0x7f1105e5, 0x7f1105e6 and 0x7f1105e7.
     */
    public static final int SayadCheckReceiptActivity_sayadCheckReceipt1Clicked_Exception=0x7f1105e5;
    public static final int SayadCheckReceiptActivity_sayadCheckReceipt2Clicked_Exception=0x7f1105e6;
    public static final int SayadCheckReceiptActivity_sayadCheckReceiptClicked_Exception=0x7f1105e7;
    public static final int SayadCheckReceiptActivity_updateUI_Exception=0x7f1105e8;
    public static final int SayadCheckRejectionReasonActivity_bindToolbar_Exception=0x7f1105e9;
    public static final int SayadCheckRejectionReasonActivity_extractIntentData_Exception=0x7f1105ea;
    public static final int SayadCheckRejectionReasonActivity_initial_Exception=0x7f1105eb;
    public static final int SayadCheckRejectionReasonActivity_observersInitial_Exception=0x7f1105ec;
    public static final int SayadCheckRejectionReasonActivity_sayadCheckRejectionReasonClicked_Exception=0x7f1105ed;
    public static final int SayadCheckRejectionReasonActivity_updateUI_Exception=0x7f1105ee;
    public static final int SayadCheckSayadIdActivity_bindToolbar_Exception=0x7f1105ef;
    public static final int SayadCheckSayadIdActivity_checkHostName_Exception=0x7f1105f0;
    public static final int SayadCheckSayadIdActivity_etCardNumber_addTextChangedListener_afterTextChanged_Exception=0x7f1105f1;
    public static final int SayadCheckSayadIdActivity_extractIntentData_Exception=0x7f1105f2;
    public static final int SayadCheckSayadIdActivity_initial_Exception=0x7f1105f3;
    public static final int SayadCheckSayadIdActivity_observersInitial_Exception=0x7f1105f4;
    public static final int SayadCheckSayadIdActivity_onSelectCardClicked_Exception=0x7f1105f5;
    public static final int SayadCheckSayadIdActivity_sayadCheckIdClicked_Exception=0x7f1105f6;
    public static final int SayadCheckSayadIdActivity_updateUI_Exception=0x7f1105f7;
    /**
     * This is the last name of the second run. It is 0x7f1105f8, or 0xfe = 254 above 0x7f1104fa,
     * so the run holds 255 names. It follows the SayadCheckSayadIdActivity names because 'a' < 'e'
     * after "SayadCheckS". A class compiled against any of these constants keeps the old value
     * until it is recompiled, because the values are inlined.
     */
    public static final int SayadCheckSelectionActivity_bindAdapter_Exception=0x7f1105f8;
}
