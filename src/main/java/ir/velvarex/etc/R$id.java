/*
 * Gives 1,775 names a distinct int each, so other code can refer to an item by a readable name
 * instead of a raw number. There are no methods, no mutable state and no call order to respect:
 * the class is only a table of static final int constants. Values rise by one in declaration
 * order, from 2131361792 at the first field to 2131363566 at the last, so a field's value is the
 * first value plus the number of fields declared before it. Names broadly follow ASCII order,
 * which puts uppercase names first and sorts numeric suffixes as strings, so related names are
 * often far apart in value.
 */
package ir.velvarex.etc;

/**
 * Declared final, so no subclass can add or hide members; with no constructor written, Java
 * supplies a public no-argument one, but an instance holds nothing because every member is static.
 * Each field is a constant variable: javac copies its value into every class that reads it, so
 * changing a number here without recompiling those readers leaves them on the old number. Reading
 * a field does not initialize this class. Because the values are compile-time constants, they can
 * also serve as switch case labels, and a switch naming two fields with equal values would not
 * compile.
 */
public final class R$id {
    /**
     * Position zero and the base of the numbering: every later field holds this value plus its
     * position. For example CTRL, at position 5, holds 2131361792 + 5 = 2131361797. Subtracting
     * this base from any value recovers the field's position, and that is how the positions quoted
     * throughout this class are worked out.
     */
    public static final int ADD =
            2131361792;
    /**
     * ALT follows ADD because names compare character by character on code value: after the shared
     * 'A', 'D' (0x44) is below 'L' (0x4C). ALT therefore takes position 1 and value base + 1, and
     * any name added between the two in spelling would push ALT and every later field up by one if
     * the one-per-position pattern is kept.
     */
    public static final int ALT =
            2131361793;
    /**
     * ALT sorts before ALWAYS since 'T' (0x54) is below 'W' (0x57). Java names are case-sensitive,
     * so ALWAYS and the lowercase always are two separate constants. This one is at position 2 and
     * the lowercase one at position 86, 84 values apart, so neither can be used in place of the
     * other.
     */
    public static final int ALWAYS =
            2131361794;
    /**
     * At position 3. BOTTOM_END precedes BOTTOM_START because the names match through the
     * underscore and 'E' (0x45) is below 'S' (0x53). They are one apart only because of spelling,
     * so code should not get one by adding 1 to the other. TOP_END and TOP_START show the same
     * pattern at positions 22 and 23.
     */
    public static final int BOTTOM_END =
            2131361795;
    public static final int BOTTOM_START =
            2131361796;
    public static final int CTRL =
            2131361797;
    /**
     * Position 6, between CTRL and DOWLATI: 'C' sorts below 'D', and within the two D names 'I'
     * (0x49) is below 'O' (0x4F). Its value, 2131361798, depends on how many names sort ahead of
     * it, so adding an uppercase name that sorts earlier would move it if the one-per-position
     * pattern holds.
     */
    public static final int DIPLOMAT =
            2131361798;
    public static final int DOWLATI =
            2131361799;
    public static final int FUNCTION =
            2131361800;
    public static final int META =
            2131361801;
    /**
     * Position 10, value 2131361802. The lowercase multiply is a separate constant at position
     * 800, value 2131362592, 790 higher. Because both names compile, picking the wrong case gives
     * a quiet mismatch of values rather than an error.
     */
    public static final int MULTIPLY =
            2131361802;
    /**
     * Position 11. The lowercase never holds 2131362598 at position 806. Every uppercase letter
     * (0x41 to 0x5A) is below every lowercase one (0x61 to 0x7A), which is why the whole uppercase
     * run, from ADD through UNDER, opens the list ahead of all lowercase names.
     */
    public static final int NEVER =
            2131361803;
    public static final int NEZAAMI =
            2131361804;
    public static final int OMUMI =
            2131361805;
    public static final int OVER =
            2131361806;
    /**
     * Position 15 in the uppercase block; its lowercase twin screen sits at position 1006 with
     * value 2131362798. The gap between such a pair is simply the number of names that sort
     * between them, so it has no meaning of its own and may change whenever names are added.
     */
    public static final int SCREEN =
            2131361807;
    public static final int SHAKHSHI =
            2131361808;
    public static final int SHIFT =
            2131361809;
    /**
     * SRC_ATOP, SRC_IN and SRC_OVER take positions 18, 19 and 20, ordered by the letter after the
     * underscore: 'A' < 'I' < 'O'. The lowercase trio src_atop, src_in and src_over lies much
     * later, at 1164 to 1166, in the same internal order, 1146 positions on.
     */
    public static final int SRC_ATOP =
            2131361810;
    public static final int SRC_IN =
            2131361811;
    public static final int SRC_OVER =
            2131361812;
    public static final int SYM =
            2131361813;
    public static final int TOP_END =
            2131361814;
    public static final int TOP_START =
            2131361815;
    /**
     * Position 24, the last of the 25 uppercase names, which fill positions 0 to 24. The next name
     * starts with lowercase 'a' (0x61), above every uppercase letter ('Z' is 0x5A), so the
     * lowercase run begins at position 25 with value 2131361792 + 25 = 2131361817.
     */
    public static final int UNDER =
            2131361816;
    /**
     * Position 25, the first lowercase name. It comes before every accessibility_custom_action
     * name because after the shared 'accessibility_' the next letters are 'a' and 'c', and 'a'
     * (0x61) is below 'c' (0x63).
     */
    public static final int accessibility_action_clickable_span =
            2131361817;
    /**
     * Position 26, the first of 32 names with suffixes 0 to 31. They are ordered as strings, not
     * as numbers, so a suffix does not give the position: only suffixes 0 and 1 land at 26 +
     * suffix, and the rest must be looked up by name.
     */
    public static final int accessibility_custom_action_0 =
            2131361818;
    public static final int accessibility_custom_action_1 =
            2131361819;
    /**
     * Position 28, directly after suffix 1. "1" is a prefix of "10", and a prefix sorts before its
     * extensions, so the ten names ending 10 to 19 fill positions 28 to 37 before suffix 2
     * appears.
     */
    public static final int accessibility_custom_action_10 =
            2131361820;
    public static final int accessibility_custom_action_11 =
            2131361821;
    public static final int accessibility_custom_action_12 =
            2131361822;
    public static final int accessibility_custom_action_13 =
            2131361823;
    public static final int accessibility_custom_action_14 =
            2131361824;
    public static final int accessibility_custom_action_15 =
            2131361825;
    public static final int accessibility_custom_action_16 =
            2131361826;
    public static final int accessibility_custom_action_17 =
            2131361827;
    public static final int accessibility_custom_action_18 =
            2131361828;
    public static final int accessibility_custom_action_19 =
            2131361829;
    /**
     * Position 38, not 28. Code that reaches suffix k with accessibility_custom_action_0 + k gets
     * the suffix-10 name for k = 2 (26 + 2 = 28), so these values must be referenced by name and
     * never computed from a neighbour.
     */
    public static final int accessibility_custom_action_2 =
            2131361830;
    public static final int accessibility_custom_action_20 =
            2131361831;
    public static final int accessibility_custom_action_21 =
            2131361832;
    public static final int accessibility_custom_action_22 =
            2131361833;
    public static final int accessibility_custom_action_23 =
            2131361834;
    public static final int accessibility_custom_action_24 =
            2131361835;
    public static final int accessibility_custom_action_25 =
            2131361836;
    public static final int accessibility_custom_action_26 =
            2131361837;
    public static final int accessibility_custom_action_27 =
            2131361838;
    public static final int accessibility_custom_action_28 =
            2131361839;
    public static final int accessibility_custom_action_29 =
            2131361840;
    /**
     * Position 49. Suffix 2 sits at 38 and suffixes 20 to 29 at 39 to 48, so suffix 3 follows at
     * 49, with 30 and 31 after it at 50 and 51, again because a one-digit string sorts ahead of
     * the two-digit strings it begins.
     */
    public static final int accessibility_custom_action_3 =
            2131361841;
    public static final int accessibility_custom_action_30 =
            2131361842;
    public static final int accessibility_custom_action_31 =
            2131361843;
    /**
     * Position 52. No suffix above 31 exists, so suffixes 4 to 9 have no two-digit names after
     * them and sit one apart at 52 to 57. The 32 values from 26 to 57 therefore cover the numbered
     * group with no gaps.
     */
    public static final int accessibility_custom_action_4 =
            2131361844;
    public static final int accessibility_custom_action_5 =
            2131361845;
    public static final int accessibility_custom_action_6 =
            2131361846;
    public static final int accessibility_custom_action_7 =
            2131361847;
    public static final int accessibility_custom_action_8 =
            2131361848;
    /**
     * Position 57, value 2131361849, the last of the numbered group: 57 − 26 + 1 = 32 names, which
     * matches suffixes 0 to 31.
     */
    public static final int accessibility_custom_action_9 =
            2131361849;
    /**
     * Position 58. It precedes action_bar although both start with 'action', because '0' (0x30) is
     * below '_' (0x5F). Digit suffixes always sort ahead of underscore suffixes on the same stem.
     */
    public static final int action0 =
            2131361850;
    public static final int action_bar =
            2131361851;
    public static final int action_bar_activity_content =
            2131361852;
    public static final int action_bar_container =
            2131361853;
    public static final int action_bar_root =
            2131361854;
    public static final int action_bar_spinner =
            2131361855;
    public static final int action_bar_subtitle =
            2131361856;
    public static final int action_bar_title =
            2131361857;
    public static final int action_container =
            2131361858;
    public static final int action_context_bar =
            2131361859;
    public static final int action_divider =
            2131361860;
    public static final int action_image =
            2131361861;
    public static final int action_menu_divider =
            2131361862;
    public static final int action_menu_presenter =
            2131361863;
    public static final int action_mode_bar =
            2131361864;
    public static final int action_mode_bar_stub =
            2131361865;
    public static final int action_mode_close_button =
            2131361866;
    public static final int action_text =
            2131361867;
    /**
     * Position 76, after every name that starts with 'action_', because '_' (0x5F) is below 's'
     * (0x73). Seventeen names, positions 59 to 75, separate it from action0 at 58, so names
     * sharing a stem are not kept together in value.
     */
    public static final int actions =
            2131361868;
    public static final int activity_chooser_view_content =
            2131361869;
    public static final int activity_main =
            2131361870;
    public static final int activity_wallet_root =
            2131361871;
    /**
     * Position 80, value 2131361872. It differs from ADD only in case and is a separate constant
     * 80 positions later, so any map or tool that folds case would collide the two names.
     */
    public static final int add =
            2131361872;
    /**
     * Position 81. A name that extends another sorts right after it when nothing in between shares
     * the longer stem, so this name directly follows add. Adding a name that starts with 'add' and
     * a character below 'V' would land between them.
     */
    public static final int addVehicleActivityToolbar =
            2131361873;
    public static final int adjust_height =
            2131361874;
    public static final int adjust_width =
            2131361875;
    public static final int alertTitle =
            2131361876;
    public static final int all =
            2131361877;
    /**
     * Position 86. It follows all (85) because after the shared 'al' the next letters are 'l'
     * (0x6C) and 'w' (0x77), and it precedes ampm_hitspace (87) because 'l' is below 'm' in the
     * second character.
     */
    public static final int always =
            2131361878;
    public static final int ampm_hitspace =
            2131361879;
    public static final int ampm_label =
            2131361880;
    public static final int animator =
            2131361881;
    public static final int async =
            2131361882;
    public static final int auto =
            2131361883;
    public static final int automatic =
            2131361884;
    public static final int badge_frame_layout =
            2131361885;
    public static final int badge_text_view =
            2131361886;
    public static final int banner_body =
            2131361887;
    public static final int banner_content_root =
            2131361888;
    public static final int banner_image =
            2131361889;
    public static final int banner_root =
            2131361890;
    public static final int banner_title =
            2131361891;
    /**
     * Position exactly 100, so its value is 2131361792 + 100 = 2131361892. A quick check for any
     * field: its value minus 2131361792 equals the number of fields declared above it.
     */
    public static final int barcodeNumberLayout =
            2131361892;
    public static final int barrier =
            2131361893;
    public static final int beginning =
            2131361894;
    public static final int billIconLayout =
            2131361895;
    public static final int billIdCodeLayout =
            2131361896;
    public static final int billSetButtonV2Delete =
            2131361897;
    public static final int billSetButtonV2Edit =
            2131361898;
    public static final int blocking =
            2131361899;
    public static final int body_scroll =
            2131361900;
    public static final int bold =
            2131361901;
    public static final int bottom =
            2131361902;
    public static final int bottomFillView =
            2131361903;
    public static final int bottom_navigation_view_linear =
            2131361904;
    public static final int browser_actions_header_text =
            2131361905;
    public static final int browser_actions_menu_item_icon =
            2131361906;
    public static final int browser_actions_menu_item_text =
            2131361907;
    public static final int browser_actions_menu_items =
            2131361908;
    public static final int browser_actions_menu_view =
            2131361909;
    /**
     * Position 118, where the btn names whose fourth character is uppercase begin. Every uppercase
     * letter (at most 0x5A) is below '_' (0x5F), so all of these come before the btn_ names.
     */
    public static final int btnAction =
            2131361910;
    public static final int btnActivation =
            2131361911;
    public static final int btnAddBeneficiary =
            2131361912;
    public static final int btnAddReminder =
            2131361913;
    public static final int btnAddVehicle =
            2131361914;
    public static final int btnAmountRegister =
            2131361915;
    public static final int btnBuyCredit =
            2131361916;
    public static final int btnCancel =
            2131361917;
    public static final int btnCapture =
            2131361918;
    public static final int btnCardDelete =
            2131361919;
    public static final int btnCardEdit =
            2131361920;
    public static final int btnCardRegister =
            2131361921;
    public static final int btnCardToCardMain =
            2131361922;
    public static final int btnCardToCardTransfer =
            2131361923;
    public static final int btnChangePassword =
            2131361924;
    public static final int btnConfirm =
            2131361925;
    public static final int btnConfirmPhoneNumber =
            2131361926;
    public static final int btnCreditAuthentication =
            2131361927;
    public static final int btnCreditContract =
            2131361928;
    public static final int btnCreditInstallment =
            2131361929;
    public static final int btnCreditSignature =
            2131361930;
    public static final int btnCreditTransferAccount =
            2131361931;
    public static final int btnCreditTransferToCard =
            2131361932;
    public static final int btnCreditTransferToCardConfirm =
            2131361933;
    /**
     * btnFee1, btnFee2 and btnFee3 take positions 142, 143 and 144. With one-digit suffixes only,
     * string order matches number order here, so btnFee1 + (n − 1) lands on btnFee n. The longer
     * numbered groups do not keep that property.
     */
    public static final int btnFee1 =
            2131361934;
    public static final int btnFee2 =
            2131361935;
    public static final int btnFee3 =
            2131361936;
    public static final int btnForget =
            2131361937;
    public static final int btnForgetPassword =
            2131361938;
    public static final int btnGetReport =
            2131361939;
    public static final int btnGoToApp =
            2131361940;
    public static final int btnHistoryReceipt =
            2131361941;
    public static final int btnLogin =
            2131361942;
    public static final int btnOk =
            2131361943;
    public static final int btnPaymentDeferredFees =
            2131361944;
    public static final int btnReceipt =
            2131361945;
    public static final int btnReceipt1 =
            2131361946;
    public static final int btnReceipt2 =
            2131361947;
    public static final int btnRegister =
            2131361948;
    public static final int btnRegisterBeneficiary =
            2131361949;
    public static final int btnRejectionReason =
            2131361950;
    public static final int btnResend =
            2131361951;
    public static final int btnResetPassword =
            2131361952;
    public static final int btnSayadCheckAuthentication =
            2131361953;
    public static final int btnSayadCheckBeneficiary =
            2131361954;
    public static final int btnSayadCheckId =
            2131361955;
    public static final int btnSayadCheckInformation =
            2131361956;
    public static final int btnSayadCheckSelectionCard =
            2131361957;
    public static final int btnSelectFacilityPlan =
            2131361958;
    public static final int btnShare =
            2131361959;
    /**
     * Position 168, the first of twenty btnTest names spanning positions 168 to 187. Because
     * btnTest10 to btnTest19 sit between btnTest1 and btnTest2, a suffix maps to a value only
     * through its name.
     */
    public static final int btnTest1 =
            2131361960;
    public static final int btnTest10 =
            2131361961;
    public static final int btnTest11 =
            2131361962;
    public static final int btnTest12 =
            2131361963;
    public static final int btnTest13 =
            2131361964;
    public static final int btnTest14 =
            2131361965;
    public static final int btnTest15 =
            2131361966;
    public static final int btnTest16 =
            2131361967;
    public static final int btnTest17 =
            2131361968;
    public static final int btnTest18 =
            2131361969;
    public static final int btnTest19 =
            2131361970;
    /**
     * Position 179: 168 for btnTest1, plus one for that name itself, plus ten for btnTest10 to
     * btnTest19. btnTest20 follows at 180, then btnTest3 to btnTest9 at 181 to 187, one apart.
     */
    public static final int btnTest2 =
            2131361971;
    public static final int btnTest20 =
            2131361972;
    public static final int btnTest3 =
            2131361973;
    public static final int btnTest4 =
            2131361974;
    public static final int btnTest5 =
            2131361975;
    public static final int btnTest6 =
            2131361976;
    public static final int btnTest7 =
            2131361977;
    public static final int btnTest8 =
            2131361978;
    public static final int btnTest9 =
            2131361979;
    public static final int btnUpdateReminder =
            2131361980;
    public static final int btnVerify =
            2131361981;
    public static final int btnWebsite =
            2131361982;
    /**
     * Position 191, directly after btnWebsite (190) since 'W' (0x57) is below '_' (0x5F), and
     * ahead of button (202) since 't' in "btn" is below 'u' in "but". The eleven btn_ names fill
     * positions 191 to 201.
     */
    public static final int btn_cancel =
            2131361983;
    public static final int btn_close =
            2131361984;
    public static final int btn_confirm =
            2131361985;
    public static final int btn_continue =
            2131361986;
    public static final int btn_finish =
            2131361987;
    public static final int btn_get_otp =
            2131361988;
    public static final int btn_payment =
            2131361989;
    public static final int btn_refresh =
            2131361990;
    public static final int btn_remove =
            2131361991;
    public static final int btn_share_image =
            2131361992;
    public static final int btn_share_text =
            2131361993;
    /**
     * Position 202. button1 follows at 203 because a name sorts before its extensions, and
     * buttonPanel comes at 204 because '1' (0x31) is below 'P' (0x50).
     */
    public static final int button =
            2131361994;
    public static final int button1 =
            2131361995;
    public static final int buttonPanel =
            2131361996;
    public static final int cameraView =
            2131361997;
    public static final int camera_preview =
            2131361998;
    public static final int cancel =
            2131361999;
    public static final int cancel_action =
            2131362000;
    public static final int cancel_button =
            2131362001;
    public static final int captcha =
            2131362002;
    public static final int captureButton =
            2131362003;
    public static final int cardAvaarezRow =
            2131362004;
    public static final int cardBillMain =
            2131362005;
    public static final int cardBillsEdit =
            2131362006;
    public static final int cardCreditDescriptionAccount =
            2131362007;
    public static final int cardImageNewService =
            2131362008;
    public static final int cardImageQuickAccess =
            2131362009;
    public static final int cardImageSetService =
            2131362010;
    public static final int cardImageVehicleOperations =
            2131362011;
    public static final int cardInvoiceMoreDetailsRow =
            2131362012;
    public static final int cardInvoiceSummary =
            2131362013;
    public static final int cardProgress =
            2131362014;
    public static final int cardReceipt =
            2131362015;
    public static final int cardTotalDebt =
            2131362016;
    public static final int cardTrafficRow =
            2131362017;
    public static final int cardVehiclesEdit =
            2131362018;
    public static final int cardVehiclesMain =
            2131362019;
    public static final int card_content_root =
            2131362020;
    public static final int card_root =
            2131362021;
    /**
     * Position 230. cbRejectionReason1 to cbRejectionReason7 take 231 to 237 in number order,
     * since all suffixes are one digit, and cbRules closes the cb group at 238 because after 'cbR'
     * the letter 'u' is above 'e'.
     */
    public static final int cbCreditContract =
            2131362022;
    public static final int cbRejectionReason1 =
            2131362023;
    public static final int cbRejectionReason2 =
            2131362024;
    public static final int cbRejectionReason3 =
            2131362025;
    public static final int cbRejectionReason4 =
            2131362026;
    public static final int cbRejectionReason5 =
            2131362027;
    public static final int cbRejectionReason6 =
            2131362028;
    public static final int cbRejectionReason7 =
            2131362029;
    public static final int cbRules =
            2131362030;
    public static final int cbSaveDestinationCard =
            2131362031;
    /**
     * Position 240. centerCrop (241) precedes center_horizontal (242) and center_vertical (243)
     * because 'C' (0x43) is below '_'. center_view (244) follows center_vertical because after
     * 'center_v' the letter 'i' is above 'e'.
     */
    public static final int center =
            2131362032;
    public static final int centerCrop =
            2131362033;
    public static final int center_horizontal =
            2131362034;
    public static final int center_vertical =
            2131362035;
    public static final int center_view =
            2131362036;
    public static final int chains =
            2131362037;
    public static final int checkForWhat =
            2131362038;
    public static final int checkTitle =
            2131362039;
    public static final int checkbox =
            2131362040;
    public static final int checkboxTaraabord =
            2131362041;
    /**
     * Position 250, value 2131362042. unchecked sits at position 1687 with value 2131363479, 1437
     * higher. Opposite names are placed only by spelling, so code should not rely on any relation
     * between their values.
     */
    public static final int checked =
            2131362042;
    public static final int chip =
            2131362043;
    public static final int chip_group =
            2131362044;
    public static final int chkUseFromWallet =
            2131362045;
    public static final int chronometer =
            2131362046;
    public static final int citizenAnimateRoot =
            2131362047;
    public static final int citizenshipRoot =
            2131362048;
    public static final int civAccountOwnerAvataar =
            2131362049;
    public static final int civTaxiDriverAvataar =
            2131362050;
    /**
     * Position 259, the start of the cl names whose third character is uppercase. They run to
     * clValidationResult at 304, before any cl name whose third character is lowercase.
     */
    public static final int clAmount =
            2131362051;
    public static final int clAmountRoot =
            2131362052;
    public static final int clBeneficiary =
            2131362053;
    public static final int clBody =
            2131362054;
    public static final int clButtons =
            2131362055;
    public static final int clCardInfo =
            2131362056;
    public static final int clCardToCardAddCard =
            2131362057;
    public static final int clCardToCardRoot =
            2131362058;
    public static final int clCardsInfo =
            2131362059;
    public static final int clCardsRoot =
            2131362060;
    public static final int clCredit =
            2131362061;
    public static final int clCreditAccount =
            2131362062;
    public static final int clCreditFacilityPlan =
            2131362063;
    public static final int clCreditInstallment =
            2131362064;
    public static final int clCreditMain =
            2131362065;
    public static final int clCreditStoreSelected =
            2131362066;
    public static final int clCreditTransToCard =
            2131362067;
    public static final int clCreditTransferAccount =
            2131362068;
    public static final int clDescriptionAccount =
            2131362069;
    public static final int clDestinationCardInfo =
            2131362070;
    public static final int clDigitalProfile =
            2131362071;
    public static final int clFee =
            2131362072;
    public static final int clFeeButtons =
            2131362073;
    public static final int clHistoryReceiptInfo =
            2131362074;
    public static final int clIncreaseCreditParent =
            2131362075;
    public static final int clInfo =
            2131362076;
    public static final int clInfo1 =
            2131362077;
    public static final int clInfo2 =
            2131362078;
    public static final int clInformationRoot =
            2131362079;
    public static final int clLoading =
            2131362080;
    public static final int clLoadingInfo =
            2131362081;
    public static final int clOtherServices =
            2131362082;
    public static final int clPersonalInformation =
            2131362083;
    public static final int clPooyaPass =
            2131362084;
    public static final int clReceiptButtons =
            2131362085;
    public static final int clReceiptInfo =
            2131362086;
    public static final int clReceiptRoot =
            2131362087;
    public static final int clRejectionReasonRoot =
            2131362088;
    public static final int clReminderDetailsButtons =
            2131362089;
    public static final int clSourceCard =
            2131362090;
    public static final int clSourceCardInfo =
            2131362091;
    /**
     * clStep1 to clStep3 take 300 to 302, and clSteps is 303 because 's' (0x73) is above '3'
     * (0x33). For clStep1: 2131361792 + 300 = 2131362092.
     */
    public static final int clStep1 =
            2131362092;
    public static final int clStep2 =
            2131362093;
    public static final int clStep3 =
            2131362094;
    public static final int clSteps =
            2131362095;
    public static final int clValidationResult =
            2131362096;
    /**
     * Position 305. It comes after clValidationResult (304) because comparison is on code value
     * and 'V' (0x56) is below 'a' (0x61). An alphabetical order that ignored case would put it
     * near the start of the cl group instead.
     */
    public static final int clamp =
            2131362097;
    public static final int clear_text =
            2131362098;
    public static final int clip_horizontal =
            2131362099;
    public static final int clip_vertical =
            2131362100;
    public static final int collapseActionView =
            2131362101;
    public static final int collapse_button =
            2131362102;
    public static final int confirm_button =
            2131362103;
    public static final int constraintLayout =
            2131362104;
    public static final int container =
            2131362105;
    public static final int content =
            2131362106;
    public static final int contentLayout =
            2131362107;
    public static final int contentPanel =
            2131362108;
    public static final int content_frame =
            2131362109;
    public static final int coordinator =
            2131362110;
    public static final int creditFooter =
            2131362111;
    public static final int creditFooterParent =
            2131362112;
    public static final int custom =
            2131362113;
    public static final int customButtonRoot =
            2131362114;
    public static final int customPanel =
            2131362115;
    public static final int cut =
            2131362116;
    public static final int cvBanner =
            2131362117;
    public static final int cvCardToCardAddCard =
            2131362118;
    public static final int cvCreditAccount =
            2131362119;
    public static final int cvCreditBanner =
            2131362120;
    public static final int cvCreditCard =
            2131362121;
    public static final int cvCreditCardStores =
            2131362122;
    public static final int cvCreditFacility =
            2131362123;
    public static final int cvCreditFacilityPlan =
            2131362124;
    public static final int cvCreditInstallment =
            2131362125;
    public static final int cvCreditStatement =
            2131362126;
    public static final int cvCreditStore =
            2131362127;
    public static final int cvDestinationCardRoot =
            2131362128;
    public static final int cvPerson =
            2131362129;
    public static final int cvReminderEdit =
            2131362130;
    public static final int cvReminderMain =
            2131362131;
    public static final int cvRoot =
            2131362132;
    public static final int cvSayadCheckBeneficiaryRoot =
            2131362133;
    public static final int cvSayadCheckSelectionCardRoot =
            2131362134;
    public static final int cvSourceCard =
            2131362135;
    /**
     * Position 344, the last c name before dark at 345. The other card-code names are placed by
     * their own prefixes: etCVV2 at 385, tvCVV2 at 1285 and txt_cvv2 at 1679. Nothing ties their
     * values together.
     */
    public static final int cvv2 =
            2131362136;
    /**
     * Position 345. light is at 699, 354 higher. No arithmetic links the two values, so code that
     * chooses between them has to name each one.
     */
    public static final int dark =
            2131362137;
    public static final int dataBinding =
            2131362138;
    public static final int date =
            2131362139;
    public static final int datePicker =
            2131362140;
    public static final int dateText =
            2131362141;
    public static final int date_picker_actions =
            2131362142;
    public static final int date_picker_day =
            2131362143;
    public static final int date_picker_header =
            2131362144;
    public static final int date_picker_month =
            2131362145;
    public static final int date_picker_month_and_day =
            2131362146;
    public static final int date_picker_year =
            2131362147;
    public static final int dayNumberPicker =
            2131362148;
    public static final int day_picker_selected_date_layout =
            2131362149;
    public static final int decor_content_parent =
            2131362150;
    public static final int default_activity_button =
            2131362151;
    public static final int descriptionTextView =
            2131362152;
    public static final int design_bottom_sheet =
            2131362153;
    public static final int design_menu_item_action_area =
            2131362154;
    public static final int design_menu_item_action_area_stub =
            2131362155;
    public static final int design_menu_item_text =
            2131362156;
    public static final int design_navigation_view =
            2131362157;
    public static final int destinationCardSearch =
            2131362158;
    public static final int dialog_button =
            2131362159;
    public static final int digitalProfileFooter =
            2131362160;
    public static final int dimensions =
            2131362161;
    public static final int direct =
            2131362162;
    public static final int disableHome =
            2131362163;
    /**
     * Position 372. It follows direct (370) and disableHome (371): after 'di' the next letters are
     * 'r', 's' and 'v', which rise in that order.
     */
    public static final int divider =
            2131362164;
    public static final int dmax_spots_progress =
            2131362165;
    public static final int dmax_spots_title =
            2131362166;
    public static final int doneNfc =
            2131362167;
    public static final int done_background =
            2131362168;
    public static final int dropdown_menu =
            2131362169;
    public static final int edit_query =
            2131362170;
    /**
     * Position 379, value 2131362171. start is at 1168, 789 higher, and the uppercase BOTTOM_END,
     * BOTTOM_START, TOP_END and TOP_START are at 3, 4, 22 and 23, so each edge name has its own
     * value with no fixed offset to the others.
     */
    public static final int end =
            2131362171;
    public static final int end_padder =
            2131362172;
    public static final int enterAlways =
            2131362173;
    public static final int enterAlwaysCollapsed =
            2131362174;
    public static final int estelaamCardRoot =
            2131362175;
    public static final int estelaamPriceAmountCard =
            2131362176;
    public static final int etCVV2 =
            2131362177;
    public static final int etCardMonth =
            2131362178;
    /**
     * Position 387. The etCard names sit at 386 to 389 in the order Month, Number, Password, Year,
     * because 'M' < 'N' < 'P' < 'Y'. Their values follow that spelling order, not the order the
     * fields may appear in on screen.
     */
    public static final int etCardNumber =
            2131362179;
    public static final int etCardPassword =
            2131362180;
    public static final int etCardYear =
            2131362181;
    public static final int etFifthDigitNumberMotori =
            2131362182;
    public static final int etIranCityCode =
            2131362183;
    public static final int etNationalCode =
            2131362184;
    public static final int etPelakAlphabet =
            2131362185;
    public static final int etPhoneNumber =
            2131362186;
    public static final int etSayadBeneficiaryId =
            2131362187;
    public static final int etSayadId =
            2131362188;
    public static final int etSetInput =
            2131362189;
    public static final int etSetInputViewV2 =
            2131362190;
    public static final int etSetPhoneView =
            2131362191;
    public static final int etThirdDigitVehicleType =
            2131362192;
    public static final int etThirdDigitsNumberMotori =
            2131362193;
    public static final int etTwoDigitsNumber =
            2131362194;
    public static final int exitUntilCollapsed =
            2131362195;
    public static final int expand_activities_button =
            2131362196;
    public static final int expanded_menu =
            2131362197;
    public static final int fade =
            2131362198;
    public static final int fee =
            2131362199;
    public static final int fill =
            2131362200;
    public static final int fill_horizontal =
            2131362201;
    public static final int fill_vertical =
            2131362202;
    public static final int filled =
            2131362203;
    public static final int filter_chip =
            2131362204;
    public static final int firstCitizenShipLayout =
            2131362205;
    public static final int fitCenter =
            2131362206;
    public static final int fitToContents =
            2131362207;
    public static final int fitXY =
            2131362208;
    public static final int fixed =
            2131362209;
    public static final int flScanner =
            2131362210;
    public static final int forever =
            2131362211;
    /**
     * Position 420, value 2131362212. It follows forever (419) because after 'f' the letter 'o'
     * (0x6F) is below 'r' (0x72).
     */
    public static final int fragmentContainer =
            2131362212;
    public static final int frgVehicle =
            2131362213;
    public static final int ghost_view =
            2131362214;
    public static final int ghost_view_holder =
            2131362215;
    public static final int giftValidityToolbar =
            2131362216;
    public static final int give_us_a_review_landmine_button =
            2131362217;
    public static final int give_us_a_review_landmine_main_layout =
            2131362218;
    public static final int give_us_a_review_landmine_text_1 =
            2131362219;
    public static final int give_us_a_review_landmine_text_2 =
            2131362220;
    public static final int gl =
            2131362221;
    public static final int glCalendar =
            2131362222;
    public static final int glFirst =
            2131362223;
    public static final int glSecond =
            2131362224;
    public static final int glThird =
            2131362225;
    public static final int glide_custom_view_target_tag =
            2131362226;
    /**
     * Position 435. gone, invisible and visible sit at 435, 493 and 1754. Their values rise in
     * that order but with unequal gaps (58 and 1261), so any mapping between these names and
     * another numbering has to be written case by case.
     */
    public static final int gone =
            2131362227;
    public static final int group_divider =
            2131362228;
    public static final int groups =
            2131362229;
    public static final int guideBottom =
            2131362230;
    public static final int guideCenter =
            2131362231;
    public static final int guideLeft =
            2131362232;
    public static final int guideRight =
            2131362233;
    public static final int guideTop =
            2131362234;
    public static final int hGuide20 =
            2131362235;
    public static final int hGuide30 =
            2131362236;
    public static final int hardware =
            2131362237;
    public static final int hideable =
            2131362238;
    public static final int home =
            2131362239;
    public static final int homeAsUp =
            2131362240;
    public static final int homeToolbar =
            2131362241;
    /**
     * Position 450; vertical is at 1737, 1287 higher. Code that toggles between the two has to
     * name both constants rather than add an offset.
     */
    public static final int horizontal =
            2131362242;
    public static final int hour_space =
            2131362243;
    public static final int hours =
            2131362244;
    public static final int ibNavigationSet =
            2131362245;
    public static final int icClose =
            2131362246;
    public static final int icon =
            2131362247;
    public static final int icon_group =
            2131362248;
    public static final int icon_only =
            2131362249;
    public static final int ifRoom =
            2131362250;
    public static final int image =
            2131362251;
    public static final int imageView =
            2131362252;
    public static final int imageView1 =
            2131362253;
    public static final int image_content_root =
            2131362254;
    public static final int image_root =
            2131362255;
    public static final int image_view =
            2131362256;
    public static final int img =
            2131362257;
    public static final int imgActionbarBackButton =
            2131362258;
    public static final int imgBack =
            2131362259;
    public static final int imgBgWord =
            2131362260;
    public static final int imgConnection =
            2131362261;
    public static final int imgMicrophone =
            2131362262;
    public static final int imgPerson =
            2131362263;
    public static final int imgProgress =
            2131362264;
    public static final int imgRecording =
            2131362265;
    public static final int imgSample =
            2131362266;
    public static final int imgShadowBottom =
            2131362267;
    public static final int imgShadowTop =
            2131362268;
    public static final int imgSignature =
            2131362269;
    public static final int imgWaring =
            2131362270;
    /**
     * Position 479, right after imgWaring (478), because 'W' (0x57) is below '_' (0x5F). The img
     * names with an uppercase fourth character all come before the img_ names.
     */
    public static final int img_captcha =
            2131362271;
    public static final int img_destination_logo =
            2131362272;
    public static final int img_host_app_logo =
            2131362273;
    public static final int img_pelvolor_logo =
            2131362274;
    public static final int img_logo =
            2131362275;
    public static final int img_owner_icon =
            2131362276;
    public static final int img_shaparak_logo =
            2131362277;
    public static final int img_source_logo =
            2131362278;
    public static final int img_status =
            2131362279;
    /**
     * Position 488. It precedes info (489) because after 'in' the letter 'A' (0x41) is below 'f'
     * (0x66), which keeps a camel-case name ahead of an all-lowercase one on the same stem.
     */
    public static final int inAppWebView =
            2131362280;
    public static final int info =
            2131362281;
    public static final int initNfc =
            2131362282;
    public static final int inside =
            2131362283;
    public static final int internetPackagePurchaseToolbar =
            2131362284;
    public static final int invisible =
            2131362285;
    public static final int italic =
            2131362286;
    public static final int item_touch_helper_previous_elevation =
            2131362287;
    /**
     * Position 496, the first iv name. ivAddCard through ivWalletBubble fill positions 496 to 611,
     * 116 names in a row, so any value from 2131362288 to 2131362403 belongs to one of them.
     */
    public static final int ivAddCard =
            2131362288;
    public static final int ivArrow =
            2131362289;
    public static final int ivArrowNextPage =
            2131362290;
    public static final int ivArrowPreviousPage =
            2131362291;
    public static final int ivBack =
            2131362292;
    public static final int ivBank =
            2131362293;
    public static final int ivBanner =
            2131362294;
    public static final int ivBazaar =
            2131362295;
    public static final int ivBigLeftGlobe =
            2131362296;
    public static final int ivBigRightGlobe =
            2131362297;
    public static final int ivBillCancelEditing =
            2131362298;
    public static final int ivBillIcon =
            2131362299;
    public static final int ivButtonDrawable =
            2131362300;
    public static final int ivCampaign =
            2131362301;
    public static final int ivCredit2 =
            2131362302;
    public static final int ivCreditAccountButton =
            2131362303;
    public static final int ivCreditAmount =
            2131362304;
    public static final int ivCreditBalance =
            2131362305;
    public static final int ivCreditBanner =
            2131362306;
    public static final int ivCreditCard =
            2131362307;
    public static final int ivCreditCardStores =
            2131362308;
    public static final int ivCreditCardStoresRightArrow =
            2131362309;
    public static final int ivCreditIcon =
            2131362310;
    public static final int ivCreditSeeInstallment =
            2131362311;
    public static final int ivCreditStoreIcon =
            2131362312;
    public static final int ivCreditStoreSelected =
            2131362313;
    public static final int ivCurrentPage =
            2131362314;
    public static final int ivDelete =
            2131362315;
    public static final int ivDestinationBank =
            2131362316;
    public static final int ivDigitalProfile =
            2131362317;
    public static final int ivDisablityEditable =
            2131362318;
    public static final int ivDisablityNonEditable =
            2131362319;
    public static final int ivExplanationBrownColor =
            2131362320;
    public static final int ivExplanationOrangeColor =
            2131362321;
    public static final int ivExplanationRedColor =
            2131362322;
    public static final int ivExplanationWhiteColor =
            2131362323;
    public static final int ivExplanationYellowColor =
            2131362324;
    public static final int ivFee =
            2131362325;
    public static final int ivGo =
            2131362326;
    public static final int ivHomeRightArrow =
            2131362327;
    public static final int ivHomeRightArrowOtherServices =
            2131362328;
    public static final int ivHomeServiceIcon =
            2131362329;
    public static final int ivHomeServiceIconOtherServices =
            2131362330;
    public static final int ivIcon =
            2131362331;
    public static final int ivIncreaseCredit =
            2131362332;
    public static final int ivInstagram =
            2131362333;
    public static final int ivInstituteIcon =
            2131362334;
    public static final int ivInternetMobileOperator =
            2131362335;
    public static final int ivInvoiceItemIcon =
            2131362336;
    public static final int ivInvoiceStatusIcon =
            2131362337;
    public static final int ivLoading =
            2131362338;
    public static final int ivLock =
            2131362339;
    public static final int ivLockCloseBlue =
            2131362340;
    public static final int ivLockCloseGray =
            2131362341;
    public static final int ivLockOpenBlue =
            2131362342;
    public static final int ivLoginBackground =
            2131362343;
    public static final int ivLogo =
            2131362344;
    /**
     * ivMainFifth, ivMainFirst, ivMainFourth, ivMainSecond and ivMainThird take 553 to 557.
     * Ordinal words sort by their letters: 'Fif' is below 'Fir' since 'f' < 'r', so First lands
     * second and Fourth third. None of them can be reached by counting up from ivMainFirst.
     */
    public static final int ivMainFifth =
            2131362345;
    public static final int ivMainFirst =
            2131362346;
    public static final int ivMainFourth =
            2131362347;
    public static final int ivMainSecond =
            2131362348;
    public static final int ivMainThird =
            2131362349;
    public static final int ivMobileOperator =
            2131362350;
    public static final int ivMoreOptions =
            2131362351;
    public static final int ivMoreOptionsOrEdition =
            2131362352;
    public static final int ivMyket =
            2131362353;
    public static final int ivNavigationDrawable =
            2131362354;
    public static final int ivNewServiceIcon =
            2131362355;
    public static final int ivNewServicesSort =
            2131362356;
    public static final int ivNewsPaper =
            2131362357;
    /**
     * ivNextPage1 to ivNextPage4 take 566 to 569. With one-digit suffixes only, these do run in
     * number order, so the value for page n is that of ivNextPage1 plus n − 1.
     */
    public static final int ivNextPage1 =
            2131362358;
    public static final int ivNextPage2 =
            2131362359;
    public static final int ivNextPage3 =
            2131362360;
    public static final int ivNextPage4 =
            2131362361;
    public static final int ivNfc =
            2131362362;
    public static final int ivOperator =
            2131362363;
    public static final int ivPageIcon =
            2131362364;
    public static final int ivPelakFlag =
            2131362365;
    public static final int ivPerson =
            2131362366;
    public static final int ivPlayStore =
            2131362367;
    public static final int ivPurchaseItemImage =
            2131362368;
    public static final int ivQrCode =
            2131362369;
    public static final int ivQuickAccessIcon =
            2131362370;
    public static final int ivQuickAccessSort =
            2131362371;
    public static final int ivReminder =
            2131362372;
    public static final int ivRightArrow =
            2131362373;
    public static final int ivSeparator =
            2131362374;
    public static final int ivSeparatorLeft =
            2131362375;
    public static final int ivSeparatorOtherServices =
            2131362376;
    public static final int ivSeparatorRight =
            2131362377;
    public static final int ivSet =
            2131362378;
    public static final int ivSetButtonV2 =
            2131362379;
    public static final int ivSetInputDrawable =
            2131362380;
    public static final int ivSetInputViewV2Drawable =
            2131362381;
    public static final int ivSetService =
            2131362382;
    public static final int ivShetab =
            2131362383;
    public static final int ivSimorgh =
            2131362384;
    public static final int ivSlider =
            2131362385;
    public static final int ivSmallLeftGlobe =
            2131362386;
    public static final int ivSmallRightGlobe =
            2131362387;
    public static final int ivSourceBank =
            2131362388;
    public static final int ivSpeedometer =
            2131362389;
    public static final int ivStart =
            2131362390;
    /**
     * ivStep1 to ivStep3 take 599 to 601, one apart. Values for the other step groups, clStep1 at
     * 300 and tvStep1 at 1580, follow from their own prefixes, so step n of one group cannot be
     * converted to step n of another by offset.
     */
    public static final int ivStep1 =
            2131362391;
    public static final int ivStep2 =
            2131362392;
    public static final int ivStep3 =
            2131362393;
    public static final int ivTaxis =
            2131362394;
    public static final int ivTelegram =
            2131362395;
    public static final int ivTitle =
            2131362396;
    public static final int ivTransactionIcon =
            2131362397;
    public static final int ivTransactionStatus =
            2131362398;
    public static final int ivVehicleOperations =
            2131362399;
    public static final int ivVehicleType =
            2131362400;
    public static final int ivVehiclesCancelEditing =
            2131362401;
    public static final int ivWallet =
            2131362402;
    public static final int ivWalletBubble =
            2131362403;
    /**
     * Position 612. It precedes l_item_home (613) because 'A' is below '_', and the l_item names
     * (613 to 615) precede labeled (616) because '_' (0x5F) is below 'a' (0x61).
     */
    public static final int lAirPollution =
            2131362404;
    public static final int l_item_home =
            2131362405;
    public static final int l_item_profile_list =
            2131362406;
    public static final int l_item_search =
            2131362407;
    public static final int labeled =
            2131362408;
    /**
     * Position 617; smallLabel is at 1153, 536 higher. The pair shares no numeric link.
     */
    public static final int largeLabel =
            2131362409;
    public static final int lavLock =
            2131362410;
    public static final int layoutActionbar =
            2131362411;
    public static final int layoutAnnualToll =
            2131362412;
    public static final int layoutAnnualToll2 =
            2131362413;
    public static final int layoutAvaarezAzaadraahi =
            2131362414;
    public static final int layoutButtons =
            2131362415;
    public static final int layoutCampaignInfo =
            2131362416;
    public static final int layoutCitizenShipCards =
            2131362417;
    public static final int layoutContent =
            2131362418;
    public static final int layoutCreditAmount =
            2131362419;
    public static final int layoutCurrentCredit =
            2131362420;
    public static final int layoutEnterCardNumber =
            2131362421;
    public static final int layoutEnterCardPassword =
            2131362422;
    public static final int layoutEnterNationalCode =
            2131362423;
    public static final int layoutEstelaamKhalaafi =
            2131362424;
    public static final int layoutGender =
            2131362425;
    public static final int layoutHomeNewServices =
            2131362426;
    public static final int layoutHomeOtherServices =
            2131362427;
    public static final int layoutHomeQuickAccess =
            2131362428;
    public static final int layoutImageFake =
            2131362429;
    public static final int layoutIncreaseCredit =
            2131362430;
    public static final int layoutIncreaseCreditParent =
            2131362431;
    public static final int layoutInputView =
            2131362432;
    public static final int layoutInstituteIcon =
            2131362433;
    public static final int layoutInternetEnterPhoneNumber =
            2131362434;
    public static final int layoutLoadFromContact =
            2131362435;
    public static final int layoutMoreInfo =
            2131362436;
    public static final int layoutNFCLogo =
            2131362437;
    public static final int layoutNewsPaper =
            2131362438;
    public static final int layoutPoweredByUid =
            2131362439;
    public static final int layoutPurchasePriceRow =
            2131362440;
    public static final int layoutServiceLeftBody =
            2131362441;
    public static final int layoutSimCardType =
            2131362442;
    public static final int layoutSimcardEnterPhoneNumber =
            2131362443;
    public static final int layoutSocialMedia =
            2131362444;
    public static final int layoutTaraabord =
            2131362445;
    public static final int layoutTarhTraffic =
            2131362446;
    public static final int layoutTransactionPriceAmount =
            2131362447;
    public static final int layoutVerificationCodeViews =
            2131362448;
    public static final int layoutWalletBenefits =
            2131362449;
    /**
     * Position 658, after layoutWalletBenefits (657) since 'W' is below '_'. The five layout_
     * names fill 658 to 662, and lbl_acceptor_name starts at 663 because the second letter 'a' is
     * below 'b'.
     */
    public static final int layout_expiry_date =
            2131362450;
    public static final int layout_fee =
            2131362451;
    public static final int layout_main =
            2131362452;
    public static final int layout_save_card =
            2131362453;
    public static final int layout_waiting =
            2131362454;
    /**
     * Position 663, the first of 35 lbl_ names, positions 663 to 697. Many come in label and title
     * pairs, such as lbl_fee and lbl_fee_title, which sit next to each other because a name sorts
     * right before its own extension.
     */
    public static final int lbl_acceptor_name =
            2131362455;
    public static final int lbl_acceptor_name_title =
            2131362456;
    public static final int lbl_content =
            2131362457;
    public static final int lbl_date =
            2131362458;
    public static final int lbl_desc =
            2131362459;
    public static final int lbl_destination_pan =
            2131362460;
    public static final int lbl_destination_title =
            2131362461;
    public static final int lbl_fee =
            2131362462;
    public static final int lbl_fee_title =
            2131362463;
    public static final int lbl_invoice =
            2131362464;
    public static final int lbl_invoice_title =
            2131362465;
    public static final int lbl_message =
            2131362466;
    public static final int lbl_message_title =
            2131362467;
    public static final int lbl_owner =
            2131362468;
    public static final int lbl_owner_title =
            2131362469;
    public static final int lbl_page_title =
            2131362470;
    public static final int lbl_pan =
            2131362471;
    public static final int lbl_pan_title =
            2131362472;
    public static final int lbl_remaining_time =
            2131362473;
    public static final int lbl_remaining_time_title =
            2131362474;
    public static final int lbl_rrn =
            2131362475;
    public static final int lbl_rrn_title =
            2131362476;
    public static final int lbl_save_dest_pan =
            2131362477;
    public static final int lbl_save_source_pan =
            2131362478;
    public static final int lbl_share_app_name =
            2131362479;
    public static final int lbl_share_title =
            2131362480;
    public static final int lbl_source_pan =
            2131362481;
    public static final int lbl_source_title =
            2131362482;
    public static final int lbl_time =
            2131362483;
    public static final int lbl_title =
            2131362484;
    public static final int lbl_transaction_amount =
            2131362485;
    public static final int lbl_transaction_amount_alphabetic =
            2131362486;
    public static final int lbl_waiting =
            2131362487;
    public static final int lbl_wfee =
            2131362488;
    public static final int lbl_wfee_title =
            2131362489;
    /**
     * Position 698; right is at 903, 205 higher, so code mirroring one side onto the other must
     * name both.
     */
    public static final int left =
            2131362490;
    public static final int light =
            2131362491;
    public static final int line1 =
            2131362492;
    public static final int line3 =
            2131362493;
    public static final int listMode =
            2131362494;
    public static final int list_item =
            2131362495;
    public static final int llAddCard =
            2131362496;
    public static final int llBody =
            2131362497;
    /**
     * llBody is at 705, llBody1 to llBody8 at 706 to 713, then llBodyButtons at 714 because '8'
     * (0x38) is below 'B' (0x42). Digits sort below every letter, so numbered names come before
     * lettered extensions of the same stem.
     */
    public static final int llBody1 =
            2131362498;
    public static final int llBody2 =
            2131362499;
    public static final int llBody3 =
            2131362500;
    public static final int llBody4 =
            2131362501;
    public static final int llBody5 =
            2131362502;
    public static final int llBody6 =
            2131362503;
    public static final int llBody7 =
            2131362504;
    public static final int llBody8 =
            2131362505;
    public static final int llBodyButtons =
            2131362506;
    public static final int llCVV2 =
            2131362507;
    public static final int llCardDate =
            2131362508;
    public static final int llCreditAccountBody =
            2131362509;
    public static final int llCreditAccountButton =
            2131362510;
    public static final int llCreditAmount =
            2131362511;
    public static final int llCreditAuthentication =
            2131362512;
    public static final int llCreditBalance =
            2131362513;
    public static final int llCreditDescriptionAccount =
            2131362514;
    public static final int llCreditFacilityTotalAmount =
            2131362515;
    public static final int llCreditInstallment =
            2131362516;
    public static final int llCreditMaxBalance =
            2131362517;
    public static final int llCreditSeeInstallment =
            2131362518;
    public static final int llCreditStatementHeader =
            2131362519;
    public static final int llCreditTransferAccountInfo =
            2131362520;
    public static final int llCreditTransferToCardConfirm =
            2131362521;
    public static final int llDeferredFeesHeader =
            2131362522;
    public static final int llDestinationInfo =
            2131362523;
    public static final int llDigitalProfileHeader =
            2131362524;
    public static final int llEdition =
            2131362525;
    public static final int llFeeHeader =
            2131362526;
    public static final int llHeader =
            2131362527;
    public static final int llLabels =
            2131362528;
    public static final int llLock =
            2131362529;
    public static final int llMoreOptions =
            2131362530;
    public static final int llPassword =
            2131362531;
    public static final int llReminderData =
            2131362532;
    public static final int llRules =
            2131362533;
    public static final int llSaveDestinationCard =
            2131362534;
    public static final int llSourceCardInfo =
            2131362535;
    public static final int llTitle =
            2131362536;
    public static final int llVerifyCode =
            2131362537;
    public static final int loadingNfc =
            2131362538;
    public static final int loadingPopupCard =
            2131362539;
    public static final int loadingRoot =
            2131362540;
    public static final int lottie_layer_name =
            2131362541;
    public static final int main_coordinate =
            2131362542;
    public static final int main_drawer =
            2131362543;
    public static final int masked =
            2131362544;
    public static final int material_target_prompt_view =
            2131362545;
    public static final int media_actions =
            2131362546;
    public static final int message =
            2131362547;
    public static final int messageRoot =
            2131362548;
    public static final int message_body =
            2131362549;
    public static final int message_title =
            2131362550;
    public static final int middle =
            2131362551;
    public static final int mini =
            2131362552;
    public static final int minutes =
            2131362553;
    public static final int minutes_space =
            2131362554;
    public static final int mirror =
            2131362555;
    public static final int mobileOperatorsRoot =
            2131362556;
    public static final int modal_content_root =
            2131362557;
    public static final int modal_root =
            2131362558;
    /**
     * Position 767. sans and serif sit at 1001 and 1028, so these three names are spread across
     * the list with no shared offset.
     */
    public static final int monospace =
            2131362559;
    public static final int month =
            2131362560;
    public static final int monthNumberPicker =
            2131362561;
    public static final int month_grid =
            2131362562;
    public static final int month_navigation_bar =
            2131362563;
    public static final int month_navigation_fragment_toggle =
            2131362564;
    public static final int month_navigation_next =
            2131362565;
    public static final int month_navigation_previous =
            2131362566;
    public static final int month_text_view =
            2131362567;
    public static final int month_title =
            2131362568;
    public static final int motorNumberLayout =
            2131362569;
    public static final int motorVehicleRoot =
            2131362570;
    public static final int motori =
            2131362571;
    /**
     * Position 780, the first of twenty mtrl_ names filling 780 to 799. They are all lowercase
     * after the prefix, so their internal order is plain alphabetical.
     */
    public static final int mtrl_calendar_day_selector_frame =
            2131362572;
    public static final int mtrl_calendar_days_of_week =
            2131362573;
    public static final int mtrl_calendar_frame =
            2131362574;
    public static final int mtrl_calendar_main_pane =
            2131362575;
    public static final int mtrl_calendar_months =
            2131362576;
    public static final int mtrl_calendar_selection_frame =
            2131362577;
    public static final int mtrl_calendar_text_input_frame =
            2131362578;
    public static final int mtrl_calendar_year_selector_frame =
            2131362579;
    public static final int mtrl_card_checked_layer_id =
            2131362580;
    public static final int mtrl_child_content_container =
            2131362581;
    public static final int mtrl_internal_children_alpha_tag =
            2131362582;
    public static final int mtrl_picker_fullscreen =
            2131362583;
    public static final int mtrl_picker_header =
            2131362584;
    public static final int mtrl_picker_header_selection_text =
            2131362585;
    public static final int mtrl_picker_header_title_and_selection =
            2131362586;
    public static final int mtrl_picker_header_toggle =
            2131362587;
    public static final int mtrl_picker_text_input_date =
            2131362588;
    public static final int mtrl_picker_text_input_range_end =
            2131362589;
    public static final int mtrl_picker_text_input_range_start =
            2131362590;
    public static final int mtrl_picker_title_text =
            2131362591;
    /**
     * Position 800, value 2131362592, right after the mtrl_ names because 't' in "mt" is below 'u'
     * in "mu". It is 790 above the uppercase MULTIPLY.
     */
    public static final int multiply =
            2131362592;
    public static final int myBill =
            2131362593;
    public static final int nationalCodeLayout =
            2131362594;
    public static final int navigationView =
            2131362595;
    public static final int navigation_header_container =
            2131362596;
    public static final int negative_button =
            2131362597;
    /**
     * Position 806, 795 above NEVER at position 11, and it follows negative_button (805) because
     * 'g' is below 'v' after 'ne'.
     */
    public static final int never =
            2131362598;
    public static final int newServiceRoot =
            2131362599;
    public static final int newsPaperRoot =
            2131362600;
    public static final int nextPageClickArea =
            2131362601;
    public static final int noScroll =
            2131362602;
    /**
     * none (811) and normal (812) are adjacent because after 'no' the next letters are 'n' (0x6E)
     * and 'r' (0x72).
     */
    public static final int none =
            2131362603;
    public static final int normal =
            2131362604;
    public static final int notification_background =
            2131362605;
    public static final int notification_main_column =
            2131362606;
    public static final int notification_main_column_container =
            2131362607;
    /**
     * off, ok and on take 816, 817 and 818 because the second letters rise 'f' < 'k' < 'n'.
     * onAttachStateChangeListener (819) follows on directly as its extension.
     */
    public static final int off =
            2131362608;
    public static final int ok =
            2131362609;
    public static final int on =
            2131362610;
    public static final int onAttachStateChangeListener =
            2131362611;
    public static final int onDateChanged =
            2131362612;
    public static final int outline =
            2131362613;
    public static final int overlayFrame =
            2131362614;
    public static final int overlayFrameDashes =
            2131362615;
    public static final int packed =
            2131362616;
    public static final int pan =
            2131362617;
    public static final int parallax =
            2131362618;
    /**
     * parent is at 827, parentPanel at 828 and parent_matrix at 829: the bare stem first, then the
     * uppercase extension, then the underscore one, since 'P' (0x50) is below '_' (0x5F).
     */
    public static final int parent =
            2131362619;
    public static final int parentPanel =
            2131362620;
    public static final int parent_matrix =
            2131362621;
    public static final int password_toggle =
            2131362622;
    public static final int pdfView =
            2131362623;
    public static final int pdf_page_container =
            2131362624;
    public static final int peekHeight =
            2131362625;
    public static final int pelakLayout =
            2131362626;
    public static final int pelakSavaariRoot =
            2131362627;
    public static final int pelakSavaariRootPelakState =
            2131362628;
    public static final int pelakViewMotori =
            2131362629;
    public static final int pelakViewSavaari =
            2131362630;
    public static final int pelakViewSavaari1 =
            2131362631;
    public static final int pelakViewSavaari2 =
            2131362632;
    /**
     * Position 841, after pelakViewSavaari, pelakViewSavaari1 and pelakViewSavaari2 at 838 to 840:
     * after "pelakViewSava" the letters 'a' and 'r' differ, and 'a' is lower. Both spellings are
     * separate constants with different values, so each must be used exactly as written.
     */
    public static final int pelakViewSavari =
            2131362633;
    public static final int percent =
            2131362634;
    public static final int pgs_waiting =
            2131362635;
    public static final int pin =
            2131362636;
    public static final int positive_button =
            2131362637;
    public static final int previousInternetToolbar =
            2131362638;
    public static final int previousPageClickArea =
            2131362639;
    public static final int primary_button =
            2131362640;
    public static final int profileEnterYourInfo =
            2131362641;
    public static final int profileToolbar =
            2131362642;
    public static final int progressBar =
            2131362643;
    public static final int progressContainer =
            2131362644;
    public static final int progress_circular =
            2131362645;
    public static final int progress_horizontal =
            2131362646;
    public static final int pzirandehCodeLayout =
            2131362647;
    public static final int qrCodeLayout =
            2131362648;
    public static final int qrCodeReaderLayout =
            2131362649;
    public static final int quickAccessRoot =
            2131362650;
    /**
     * Position 859. It precedes rbBeneficiaryType1 to rbBeneficiaryType3 (860 to 862) because 'a'
     * is below 'b' in the second character.
     */
    public static final int radio =
            2131362651;
    public static final int rbBeneficiaryType1 =
            2131362652;
    public static final int rbBeneficiaryType2 =
            2131362653;
    public static final int rbBeneficiaryType3 =
            2131362654;
    /**
     * Position 863, the first of 32 rcv names filling 863 to 894. receiptToolbar follows at 895
     * because after 'r' the letter 'c' (0x63) is below 'e' (0x65).
     */
    public static final int rcvAvaarezDebt =
            2131362655;
    public static final int rcvBillEstelaamResult =
            2131362656;
    public static final int rcvBillsType =
            2131362657;
    public static final int rcvBottomSheetItems =
            2131362658;
    public static final int rcvCampaign =
            2131362659;
    public static final int rcvCharities =
            2131362660;
    public static final int rcvCurrentInternetPackages =
            2131362661;
    public static final int rcvEstelaamKhalaafi =
            2131362662;
    public static final int rcvHomeServices =
            2131362663;
    public static final int rcvHomeServices2 =
            2131362664;
    public static final int rcvInternetPackagesDurationTypes =
            2131362665;
    public static final int rcvInvoiceMoreDetails =
            2131362666;
    public static final int rcvMessages =
            2131362667;
    public static final int rcvMobileOperators =
            2131362668;
    public static final int rcvNewServices =
            2131362669;
    public static final int rcvNewsPapers =
            2131362670;
    public static final int rcvOtherServices =
            2131362671;
    public static final int rcvPackageType =
            2131362672;
    public static final int rcvPreviousBills =
            2131362673;
    public static final int rcvPreviousInternetPackage =
            2131362674;
    public static final int rcvPreviousSimcardPurchase =
            2131362675;
    public static final int rcvPurchaseSimcardCharge =
            2131362676;
    public static final int rcvQuickAccess =
            2131362677;
    public static final int rcvReminders =
            2131362678;
    public static final int rcvReports =
            2131362679;
    public static final int rcvSayadCheckServices =
            2131362680;
    public static final int rcvSelfEzhaari =
            2131362681;
    public static final int rcvSetServiceFilterItems =
            2131362682;
    public static final int rcvTarhTraffic =
            2131362683;
    public static final int rcvVehicles =
            2131362684;
    public static final int rcvWalletCredits =
            2131362685;
    public static final int rcvWalletService =
            2131362686;
    public static final int receiptToolbar =
            2131362687;
    public static final int reminderSetButtonV2Delete =
            2131362688;
    public static final int reminderSetButtonV2Edit =
            2131362689;
    public static final int repeat =
            2131362690;
    public static final int reportsRoot =
            2131362691;
    public static final int restart =
            2131362692;
    public static final int reverse =
            2131362693;
    /**
     * Position 902, 42 places after rbBeneficiaryType1 (860) because every rc and re name sorts
     * between "rb" and "rg". A group name and its members need not sit together in value.
     */
    public static final int rgBeneficiaryTypes =
            2131362694;
    public static final int right =
            2131362695;
    public static final int right_icon =
            2131362696;
    public static final int right_side =
            2131362697;
    public static final int rlAddress =
            2131362698;
    public static final int rlAppWebsite =
            2131362699;
    public static final int rlBody =
            2131362700;
    public static final int rlBottomWebView =
            2131362701;
    public static final int rlCharityParent =
            2131362702;
    public static final int rlCity =
            2131362703;
    public static final int rlCodeMelli =
            2131362704;
    public static final int rlCreditAmount =
            2131362705;
    public static final int rlCreditFacility =
            2131362706;
    public static final int rlCreditFooterSeeProcess =
            2131362707;
    public static final int rlCreditInstallmentAmount =
            2131362708;
    public static final int rlCreditInstallmentBody =
            2131362709;
    public static final int rlCreditOwner =
            2131362710;
    public static final int rlCreditSeeInstallment =
            2131362711;
    public static final int rlCreditStoreIcon =
            2131362712;
    public static final int rlEmail =
            2131362713;
    public static final int rlFamily =
            2131362714;
    public static final int rlFixedPhoneNumber =
            2131362715;
    public static final int rlGameParent =
            2131362716;
    public static final int rlGender =
            2131362717;
    public static final int rlHeader =
            2131362718;
    public static final int rlImage =
            2131362719;
    public static final int rlInAppWebViewParent =
            2131362720;
    public static final int rlIncludeFooter =
            2131362721;
    public static final int rlIncreaseCredit =
            2131362722;
    public static final int rlJob =
            2131362723;
    public static final int rlLogo =
            2131362724;
    public static final int rlMoreInfo =
            2131362725;
    public static final int rlName =
            2131362726;
    public static final int rlNationalCode =
            2131362727;
    public static final int rlParent =
            2131362728;
    public static final int rlPassword =
            2131362729;
    public static final int rlPhone =
            2131362730;
    public static final int rlPostalCode =
            2131362731;
    public static final int rlProvince =
            2131362732;
    /**
     * rlReminder1 to rlReminder4 take 941 to 944 in number order, since all suffixes are one
     * digit, followed by rlReminderDate at 945 because '4' (0x34) is below 'D' (0x44).
     */
    public static final int rlReminder1 =
            2131362733;
    public static final int rlReminder2 =
            2131362734;
    public static final int rlReminder3 =
            2131362735;
    public static final int rlReminder4 =
            2131362736;
    public static final int rlReminderDate =
            2131362737;
    public static final int rlReminderDays =
            2131362738;
    public static final int rlReminderDetails =
            2131362739;
    public static final int rlReminderTime =
            2131362740;
    public static final int rlRepeatPassword =
            2131362741;
    public static final int rlRepeatType =
            2131362742;
    public static final int rlSection1 =
            2131362743;
    public static final int rlSection2 =
            2131362744;
    public static final int rlSetServiceFilterItems =
            2131362745;
    public static final int rlShomareShaba =
            2131362746;
    public static final int rlTopWebView =
            2131362747;
    public static final int rlWallet =
            2131362748;
    public static final int rlrootBill =
            2131362749;
    public static final int rlvOwnNumber =
            2131362750;
    public static final int rlvSelect =
            2131362751;
    public static final int rlvSelectCards =
            2131362752;
    public static final int rlvSelectFromContact =
            2131362753;
    /**
     * Position 962. root is followed by the 14 root names with an uppercase next letter (963 to
     * 976), then root_view at 977, then rounded at 978: a prefix first, uppercase extensions next,
     * underscore after, and other lowercase letters last.
     */
    public static final int root =
            2131362754;
    public static final int rootBills =
            2131362755;
    public static final int rootBottomSheetListItem =
            2131362756;
    public static final int rootCharity =
            2131362757;
    public static final int rootEnterCardNumber =
            2131362758;
    public static final int rootEnterNationalCode =
            2131362759;
    public static final int rootEnterPhoneNumber =
            2131362760;
    public static final int rootLayout =
            2131362761;
    public static final int rootNavigationRowItem =
            2131362762;
    public static final int rootPackage =
            2131362763;
    public static final int rootPreviousInternetPackages =
            2131362764;
    public static final int rootReminders =
            2131362765;
    public static final int rootSetServiceView =
            2131362766;
    public static final int rootSwipper =
            2131362767;
    public static final int rootVehicles =
            2131362768;
    public static final int root_view =
            2131362769;
    public static final int rounded =
            2131362770;
    /**
     * Position 979, the first of the rv names, which fill 979 to 1000. It follows rounded (978)
     * since 'o' is below 'v', and sans comes right after the group at 1001.
     */
    public static final int rvAnnualToll =
            2131362771;
    public static final int rvBeneficiaries =
            2131362772;
    public static final int rvCards =
            2131362773;
    public static final int rvCreditAccount =
            2131362774;
    public static final int rvCreditCard =
            2131362775;
    public static final int rvCreditDescriptionAccount =
            2131362776;
    public static final int rvCreditFacilityPlan =
            2131362777;
    public static final int rvCreditInstallment =
            2131362778;
    public static final int rvCreditQuickAccess =
            2131362779;
    public static final int rvCreditReports =
            2131362780;
    public static final int rvCreditStatement =
            2131362781;
    public static final int rvCreditStores =
            2131362782;
    public static final int rvCredits =
            2131362783;
    public static final int rvDestinationCards =
            2131362784;
    public static final int rvDigitalProfile =
            2131362785;
    public static final int rvFinancialCreditServices =
            2131362786;
    public static final int rvPersonalInformation =
            2131362787;
    public static final int rvServices =
            2131362788;
    public static final int rvSliderCreditBanner =
            2131362789;
    public static final int rvSliderDown =
            2131362790;
    public static final int rvSliderUp =
            2131362791;
    public static final int rvSourceCards =
            2131362792;
    /**
     * Position 1001, value 2131362793. monospace (767) and serif (1028) are its partners in name
     * only; their values are not derived from one another.
     */
    public static final int sans =
            2131362793;
    public static final int savaari =
            2131362794;
    public static final int save_non_transition_alpha =
            2131362795;
    public static final int save_overlay_view =
            2131362796;
    public static final int scale =
            2131362797;
    public static final int screen =
            2131362798;
    public static final int scroll =
            2131362799;
    public static final int scrollIndicatorDown =
            2131362800;
    public static final int scrollIndicatorUp =
            2131362801;
    public static final int scrollView =
            2131362802;
    public static final int scroll_view =
            2131362803;
    public static final int scrollable =
            2131362804;
    public static final int search_badge =
            2131362805;
    public static final int search_bar =
            2131362806;
    public static final int search_button =
            2131362807;
    public static final int search_close_btn =
            2131362808;
    public static final int search_edit_frame =
            2131362809;
    public static final int search_go_btn =
            2131362810;
    public static final int search_mag_icon =
            2131362811;
    public static final int search_plate =
            2131362812;
    public static final int search_src_text =
            2131362813;
    public static final int search_voice_btn =
            2131362814;
    public static final int secondCitizenShipLayout =
            2131362815;
    public static final int secondary_button =
            2131362816;
    public static final int select_dialog_listview =
            2131362817;
    public static final int selected =
            2131362818;
    public static final int separator =
            2131362819;
    public static final int serif =
            2131362820;
    /**
     * Position 1029, the first of 116 set names filling 1029 to 1144. serif sits just before at
     * 1028 because 'r' is below 't' in the third character.
     */
    public static final int setBtnConfirm =
            2131362821;
    public static final int setBtnInvoiceBackToCreditHome =
            2131362822;
    public static final int setBtnInvoiceShare =
            2131362823;
    public static final int setBtnInvoiceWebsite =
            2131362824;
    public static final int setBtnPurchaseAction =
            2131362825;
    public static final int setBtnReformPhoneNumber =
            2131362826;
    public static final int setBtnResendPhoneNumber =
            2131362827;
    public static final int setButtonAddBill =
            2131362828;
    public static final int setButtonAddVehicle =
            2131362829;
    public static final int setButtonAmountConfirm =
            2131362830;
    public static final int setButtonAnnualTollPayment =
            2131362831;
    public static final int setButtonAvaarezPayment =
            2131362832;
    public static final int setButtonBillEstelaam =
            2131362833;
    public static final int setButtonCopyCode =
            2131362834;
    public static final int setButtonEstelaamConfirm =
            2131362835;
    public static final int setButtonFilter =
            2131362836;
    public static final int setButtonNfcAccountBalance =
            2131362837;
    public static final int setButtonNfcCharge =
            2131362838;
    public static final int setButtonPaymentWithId =
            2131362839;
    public static final int setButtonPurchase =
            2131362840;
    public static final int setButtonRulesBottomSheet =
            2131362841;
    public static final int setButtonSelfEzhaari =
            2131362842;
    public static final int setButtonSelfEzhaariPatment =
            2131362843;
    public static final int setButtonSetServiceFilter =
            2131362844;
    public static final int setButtonShareCode =
            2131362845;
    public static final int setButtonTarhTrafficPayment =
            2131362846;
    public static final int setButtonTaxiPaymentPay =
            2131362847;
    /**
     * Position 1056. It follows setButtonTaxiPaymentPay (1055) because 'T' (0x54) is below 'V'
     * (0x56), and precedes setCitizenshipAndisheCard (1057) because 'B' is below 'C' after 'set'.
     */
    public static final int setButtonV2Root =
            2131362848;
    public static final int setCitizenshipAndisheCard =
            2131362849;
    public static final int setCitizenshipFaraCard =
            2131362850;
    public static final int setCitizenshipParidsCard =
            2131362851;
    public static final int setCitizenshipTejaarat =
            2131362852;
    public static final int setCitizenshipZanjaanCard =
            2131362853;
    public static final int setInputCaptcha =
            2131362854;
    public static final int setInputRoot =
            2131362855;
    public static final int setInputV2SelfEzhariDestination =
            2131362856;
    public static final int setInputV2SelfEzhariOrigin =
            2131362857;
    public static final int setInputVerificationCode =
            2131362858;
    public static final int setInputView2Root =
            2131362859;
    /**
     * Position 1068. setInputVerificationCode (1066) comes first because 'e' is below 'i' after
     * 'setInputV', then setInputView2Root (1067), because '2' (0x32) is below 'A' (0x41).
     */
    public static final int setInputViewAmount =
            2131362860;
    public static final int setInputViewCharityAmount =
            2131362861;
    public static final int setInputViewMotorBarcodeNumber =
            2131362862;
    public static final int setInputViewMotorName =
            2131362863;
    public static final int setInputViewPhone =
            2131362864;
    public static final int setInputViewRecommender =
            2131362865;
    public static final int setInputViewRoot =
            2131362866;
    /**
     * Position 1075, the first of the setInputViewV2 names, which run to setInputViewV2VerifyCode
     * at 1114. setInputViewRoot precedes them at 1074 ('R' below 'V'), and
     * setInputViewVehicleBarcodeNumber follows at 1115 because '2' is below 'e'.
     */
    public static final int setInputViewV2Address =
            2131362867;
    public static final int setInputViewV2Amount =
            2131362868;
    public static final int setInputViewV2BillId =
            2131362869;
    public static final int setInputViewV2BillName =
            2131362870;
    public static final int setInputViewV2BillsId =
            2131362871;
    public static final int setInputViewV2CardNumber =
            2131362872;
    public static final int setInputViewV2CardOwnerName =
            2131362873;
    public static final int setInputViewV2CitizenshipChargeAmount =
            2131362874;
    public static final int setInputViewV2City =
            2131362875;
    public static final int setInputViewV2CreditAmount =
            2131362876;
    public static final int setInputViewV2FamilyName =
            2131362877;
    public static final int setInputViewV2FixedPhoneNumber =
            2131362878;
    public static final int setInputViewV2From =
            2131362879;
    public static final int setInputViewV2GiftCode =
            2131362880;
    public static final int setInputViewV2Job =
            2131362881;
    public static final int setInputViewV2Mail =
            2131362882;
    public static final int setInputViewV2MyNewsDate =
            2131362883;
    public static final int setInputViewV2Name =
            2131362884;
    public static final int setInputViewV2NationalCode =
            2131362885;
    public static final int setInputViewV2NationalId =
            2131362886;
    public static final int setInputViewV2Password =
            2131362887;
    public static final int setInputViewV2PaymentId =
            2131362888;
    public static final int setInputViewV2PazirandehCode =
            2131362889;
    public static final int setInputViewV2Phone =
            2131362890;
    public static final int setInputViewV2PostalCode =
            2131362891;
    public static final int setInputViewV2Province =
            2131362892;
    /**
     * setInputViewV2Reminder1 to setInputViewV2Reminder4 take 1101 to 1104, and
     * setInputViewV2ReminderDate follows at 1105, because '4' (0x34) is below 'D' (0x44).
     */
    public static final int setInputViewV2Reminder1 =
            2131362893;
    public static final int setInputViewV2Reminder2 =
            2131362894;
    public static final int setInputViewV2Reminder3 =
            2131362895;
    public static final int setInputViewV2Reminder4 =
            2131362896;
    public static final int setInputViewV2ReminderDate =
            2131362897;
    public static final int setInputViewV2ReminderDays =
            2131362898;
    public static final int setInputViewV2ReminderTime =
            2131362899;
    public static final int setInputViewV2RepeatPassword =
            2131362900;
    public static final int setInputViewV2RepeatType =
            2131362901;
    public static final int setInputViewV2SayadCheckDate =
            2131362902;
    public static final int setInputViewV2Sheba =
            2131362903;
    public static final int setInputViewV2ShebaNumber =
            2131362904;
    public static final int setInputViewV2To =
            2131362905;
    public static final int setInputViewV2VerifyCode =
            2131362906;
    public static final int setInputViewVehicleBarcodeNumber =
            2131362907;
    public static final int setInputViewVehicleClass =
            2131362908;
    public static final int setInputViewVehicleMotorNumber =
            2131362909;
    public static final int setInputViewVehicleName =
            2131362910;
    /**
     * Position 1119, while setInputViewVehiclenationalCode sits at 1122. Uppercase 'N' is below
     * 'P' and 'V', so PelakType (1120) and VINNumber (1121) fall between the two spellings. These
     * are separate constants, and using one for the other gives a different value.
     */
    public static final int setInputViewVehicleNationalCode =
            2131362911;
    public static final int setInputViewVehiclePelakType =
            2131362912;
    public static final int setInputViewVehicleVINNumber =
            2131362913;
    public static final int setInputViewVehiclenationalCode =
            2131362914;
    /**
     * Position 1123. It follows setInputViewVehiclenationalCode because 'I' (0x49) is below 'L'
     * (0x4C) after 'set', and precedes the setNavigationRowItem names from 1124 on.
     */
    public static final int setLoading =
            2131362915;
    public static final int setNavigationRowItemAboutUs =
            2131362916;
    public static final int setNavigationRowItemAccountExit =
            2131362917;
    public static final int setNavigationRowItemAccountTransfer =
            2131362918;
    public static final int setNavigationRowItemCallSupport =
            2131362919;
    public static final int setNavigationRowItemGiftCredit =
            2131362920;
    public static final int setNavigationRowItemMessageBox =
            2131362921;
    public static final int setNavigationRowItemProfile =
            2131362922;
    public static final int setNavigationRowItemShare =
            2131362923;
    public static final int setNavigationRowItemVehicleInfo =
            2131362924;
    public static final int setPelakView =
            2131362925;
    public static final int setPhoneNumberView =
            2131362926;
    public static final int setPhoneViewRoot =
            2131362927;
    public static final int setProgressCampaign =
            2131362928;
    public static final int setProgressRoot =
            2131362929;
    public static final int setServiceParent =
            2131362930;
    public static final int setSimpleSwipper =
            2131362931;
    public static final int setSimpleSwipperDayNightMode =
            2131362932;
    public static final int setSimpleSwipperReport =
            2131362933;
    public static final int setTransparentGradientView1 =
            2131362934;
    public static final int setTransparentGradientView2 =
            2131362935;
    public static final int setTransparentGradientViewBottom =
            2131362936;
    public static final int shadow =
            2131362937;
    public static final int shareImage =
            2131362938;
    public static final int shortcut =
            2131362939;
    public static final int showCustom =
            2131362940;
    public static final int showHome =
            2131362941;
    public static final int showTitle =
            2131362942;
    public static final int skipCollapsed =
            2131362943;
    public static final int slide =
            2131362944;
    public static final int smallLabel =
            2131362945;
    public static final int snackbar_action =
            2131362946;
    public static final int snackbar_text =
            2131362947;
    public static final int snap =
            2131362948;
    public static final int snapMargins =
            2131362949;
    public static final int software =
            2131362950;
    public static final int spacer =
            2131362951;
    public static final int splashRoot =
            2131362952;
    public static final int split_action_bar =
            2131362953;
    public static final int spread =
            2131362954;
    public static final int spread_inside =
            2131362955;
    /**
     * Position 1164, 1146 above SRC_ATOP at 18. src_in and src_over follow at 1165 and 1166, the
     * same order as the uppercase trio.
     */
    public static final int src_atop =
            2131362956;
    public static final int src_in =
            2131362957;
    public static final int src_over =
            2131362958;
    public static final int standard =
            2131362959;
    /**
     * Position 1168, value 2131362960. It follows standard (1167) because after 'sta' the letters
     * 'n' and 'r' differ, with 'n' lower.
     */
    public static final int start =
            2131362960;
    public static final int status_bar_latest_event_content =
            2131362961;
    public static final int stretch =
            2131362962;
    public static final int submenuarrow =
            2131362963;
    public static final int submit_area =
            2131362964;
    public static final int subsamplingImageView =
            2131362965;
    public static final int surfaceView =
            2131362966;
    public static final int svAccountDescription =
            2131362967;
    public static final int svAddBeneficiary =
            2131362968;
    public static final int svAmount =
            2131362969;
    public static final int svBody =
            2131362970;
    public static final int svCardToCardRoot =
            2131362971;
    public static final int svCardsRoot =
            2131362972;
    public static final int svCredit =
            2131362973;
    public static final int svCreditInfo =
            2131362974;
    public static final int svCreditMain =
            2131362975;
    public static final int svCreditStoreDescription =
            2131362976;
    public static final int svCreditStoreSelected =
            2131362977;
    public static final int svCreditTransferAccount =
            2131362978;
    public static final int svCreditTransferAccountDescription =
            2131362979;
    public static final int svCreditTransferToCard =
            2131362980;
    public static final int svCreditTransferToCardConfirmDescription =
            2131362981;
    public static final int svCreditTransferToCardDescription =
            2131362982;
    public static final int svDescriptionAccount =
            2131362983;
    public static final int svFee =
            2131362984;
    public static final int svInformation =
            2131362985;
    public static final int svPersonalInformation =
            2131362986;
    public static final int svReceipt =
            2131362987;
    public static final int svRejectionReason =
            2131362988;
    public static final int svReminder =
            2131362989;
    public static final int svValidationResult =
            2131362990;
    /**
     * switch_save_card, switch_save_dest_pan and switch_save_source_pan take 1199 to 1201, ordered
     * by the letter after 'switch_save_': 'c' < 'd' < 's'.
     */
    public static final int switch_save_card =
            2131362991;
    public static final int switch_save_dest_pan =
            2131362992;
    public static final int switch_save_source_pan =
            2131362993;
    public static final int tabMode =
            2131362994;
    /**
     * Position 1203, the first of eight tag_ names filling 1203 to 1210. tabMode sits just before
     * at 1202 because 'b' is below 'g'.
     */
    public static final int tag_accessibility_actions =
            2131362995;
    public static final int tag_accessibility_clickable_spans =
            2131362996;
    public static final int tag_accessibility_heading =
            2131362997;
    public static final int tag_accessibility_pane_title =
            2131362998;
    public static final int tag_screen_reader_focusable =
            2131362999;
    public static final int tag_transition_group =
            2131363000;
    public static final int tag_unhandled_key_event_manager =
            2131363001;
    public static final int tag_unhandled_key_listeners =
            2131363002;
    public static final int taxiPaxRow =
            2131363003;
    public static final int test_checkbox_android_button_tint =
            2131363004;
    public static final int test_checkbox_app_button_tint =
            2131363005;
    /**
     * Position 1214. text2 (1215), textEnd (1216), textSpacerNoButtons (1217), textSpacerNoTitle
     * (1218), textStart (1219) and textWatcher (1220) follow, then text_input_end_icon (1221): a
     * digit first, then uppercase letters, then underscore.
     */
    public static final int text =
            2131363006;
    public static final int text2 =
            2131363007;
    public static final int textEnd =
            2131363008;
    public static final int textSpacerNoButtons =
            2131363009;
    public static final int textSpacerNoTitle =
            2131363010;
    public static final int textStart =
            2131363011;
    public static final int textWatcher =
            2131363012;
    public static final int text_input_end_icon =
            2131363013;
    public static final int text_input_start_icon =
            2131363014;
    public static final int textinput_counter =
            2131363015;
    public static final int textinput_error =
            2131363016;
    public static final int textinput_helper_text =
            2131363017;
    public static final int time =
            2131363018;
    public static final int time_display =
            2131363019;
    public static final int time_display_background =
            2131363020;
    public static final int time_picker =
            2131363021;
    public static final int time_picker_dialog =
            2131363022;
    public static final int time_picker_header =
            2131363023;
    /**
     * Position 1232. It follows time_picker_header (1231) because after 'ti' the letter 't' (0x74)
     * is above 'm' (0x6D), and precedes titleDividerNoCustom (1233) as a prefix of it.
     */
    public static final int title =
            2131363024;
    public static final int titleDividerNoCustom =
            2131363025;
    public static final int title_template =
            2131363026;
    public static final int today_button =
            2131363027;
    public static final int toolbar =
            2131363028;
    public static final int toolbarOptionalVehicleInfo =
            2131363029;
    public static final int toolbarParent =
            2131363030;
    public static final int toolbarSelfEzhari =
            2131363031;
    /**
     * Position 1240; bottom is at 110, 1130 lower. As with the other edge names, no offset links
     * the pair.
     */
    public static final int top =
            2131363032;
    public static final int topFillView =
            2131363033;
    public static final int topPanel =
            2131363034;
    public static final int touch_outside =
            2131363035;
    public static final int transition_current_scene =
            2131363036;
    public static final int transition_layout_save =
            2131363037;
    public static final int transition_position =
            2131363038;
    public static final int transition_scene_layoutid_cache =
            2131363039;
    public static final int transition_transform =
            2131363040;
    public static final int transparentViewRoot =
            2131363041;
    public static final int tutorialPopup =
            2131363042;
    /**
     * Position 1251, the first of 412 tv names filling 1251 to 1662, so any value from 2131363043
     * to 2131363454 belongs to a tv name.
     */
    public static final int tvAboutUsMoreInfo =
            2131363043;
    public static final int tvAcceptedCards =
            2131363044;
    public static final int tvAccountDescription =
            2131363045;
    public static final int tvAccountOwner =
            2131363046;
    public static final int tvAccountOwnerCode =
            2131363047;
    public static final int tvAddCard =
            2131363048;
    public static final int tvAddress =
            2131363049;
    public static final int tvAmount =
            2131363050;
    public static final int tvAmountLabel =
            2131363051;
    public static final int tvAppWebsite =
            2131363052;
    public static final int tvAvaarezAmount =
            2131363053;
    public static final int tvAvaarezDate =
            2131363054;
    public static final int tvAvaarezTotalDebt =
            2131363055;
    public static final int tvAvaarezTotalDebtlbl =
            2131363056;
    public static final int tvAvaarezVehiclName =
            2131363057;
    public static final int tvAvaarezVehicleType =
            2131363058;
    public static final int tvBaharDays =
            2131363059;
    public static final int tvBillId =
            2131363060;
    public static final int tvBillIdLbl =
            2131363061;
    public static final int tvBillName =
            2131363062;
    public static final int tvBillPaymentId =
            2131363063;
    public static final int tvBillTitle =
            2131363064;
    public static final int tvBillType =
            2131363065;
    public static final int tvBillsId =
            2131363066;
    public static final int tvBillsName =
            2131363067;
    public static final int tvBody =
            2131363068;
    public static final int tvBody1 =
            2131363069;
    public static final int tvBody2 =
            2131363070;
    public static final int tvBody3 =
            2131363071;
    public static final int tvBody4 =
            2131363072;
    public static final int tvBody5 =
            2131363073;
    public static final int tvBody6 =
            2131363074;
    public static final int tvBody7 =
            2131363075;
    public static final int tvBody8 =
            2131363076;
    /**
     * Position 1285. It follows tvBody8 (1284) because 'B' is below 'C', and precedes
     * tvCampaignAcceptanceCounter (1286) because 'V' (0x56) is below 'a' (0x61).
     */
    public static final int tvCVV2 =
            2131363077;
    public static final int tvCampaignAcceptanceCounter =
            2131363078;
    public static final int tvCampaignDate =
            2131363079;
    public static final int tvCampaignSubtitle =
            2131363080;
    public static final int tvCampaignTitle =
            2131363081;
    public static final int tvCard =
            2131363082;
    public static final int tvCardDate =
            2131363083;
    public static final int tvCardExp =
            2131363084;
    public static final int tvCardMonth =
            2131363085;
    public static final int tvCardName =
            2131363086;
    public static final int tvCardNumber =
            2131363087;
    public static final int tvCardOwnerName =
            2131363088;
    public static final int tvCardYear =
            2131363089;
    public static final int tvCharityAmount =
            2131363090;
    public static final int tvCharityDesc =
            2131363091;
    public static final int tvCharityInstituteName =
            2131363092;
    public static final int tvCharityInstituteSelection =
            2131363093;
    public static final int tvCheckDate =
            2131363094;
    public static final int tvCheckForWhat =
            2131363095;
    public static final int tvCheckTitle =
            2131363096;
    public static final int tvChooseMobileOperator =
            2131363097;
    public static final int tvChoosingVehicleOperations =
            2131363098;
    public static final int tvCitizenshipCardName =
            2131363099;
    public static final int tvCity =
            2131363100;
    public static final int tvCodeLabel =
            2131363101;
    public static final int tvCodeMoarref =
            2131363102;
    public static final int tvCodeMoarrefeShoma =
            2131363103;
    public static final int tvCreatePassword =
            2131363104;
    public static final int tvCreditAccountInfo =
            2131363105;
    public static final int tvCreditAccountName =
            2131363106;
    public static final int tvCreditAccountNumber =
            2131363107;
    public static final int tvCreditAmount =
            2131363108;
    public static final int tvCreditBalance =
            2131363109;
    public static final int tvCreditBalanceAmount =
            2131363110;
    public static final int tvCreditCardStores =
            2131363111;
    public static final int tvCreditContractDescription =
            2131363112;
    public static final int tvCreditDeferredFeesAmount =
            2131363113;
    public static final int tvCreditDeferredFeesAmountLabel =
            2131363114;
    public static final int tvCreditDeferredFeesDescription =
            2131363115;
    public static final int tvCreditDeferredFeesTitle =
            2131363116;
    public static final int tvCreditDescriptionAccount =
            2131363117;
    public static final int tvCreditDescriptionAccountTitle =
            2131363118;
    public static final int tvCreditFacility =
            2131363119;
    public static final int tvCreditFacilityTitle =
            2131363120;
    public static final int tvCreditFacilityTotalAmount =
            2131363121;
    public static final int tvCreditFooterPageName =
            2131363122;
    public static final int tvCreditFooterSeeProcess =
            2131363123;
    public static final int tvCreditInfo =
            2131363124;
    public static final int tvCreditInstallmentAmount =
            2131363125;
    public static final int tvCreditInstallmentToman =
            2131363126;
    public static final int tvCreditMaxBalance =
            2131363127;
    public static final int tvCreditOwnerName =
            2131363128;
    public static final int tvCreditPayment =
            2131363129;
    public static final int tvCreditPoint =
            2131363130;
    public static final int tvCreditPointLabel =
            2131363131;
    public static final int tvCreditSelectFacilityPlan =
            2131363132;
    public static final int tvCreditStatementTitle =
            2131363133;
    public static final int tvCreditStoreDescription =
            2131363134;
    public static final int tvCreditStoreName =
            2131363135;
    public static final int tvCreditStoreSubTitle =
            2131363136;
    public static final int tvCreditTransferAccountAmount =
            2131363137;
    public static final int tvCreditTransferAccountDescription =
            2131363138;
    public static final int tvCreditTransferToCardConfirmDescription =
            2131363139;
    public static final int tvCreditTransferToCardDescription =
            2131363140;
    public static final int tvCurrentCredit =
            2131363141;
    public static final int tvCurrentWeekTransaction =
            2131363142;
    public static final int tvDate =
            2131363143;
    public static final int tvDescription =
            2131363144;
    public static final int tvDescription1 =
            2131363145;
    public static final int tvDescription2 =
            2131363146;
    public static final int tvDescription3 =
            2131363147;
    public static final int tvDestinationCard =
            2131363148;
    public static final int tvDestinationCardLabel =
            2131363149;
    public static final int tvDestinationCardNumber =
            2131363150;
    public static final int tvDestinationCardOwnerName =
            2131363151;
    public static final int tvDigitalProfile =
            2131363152;
    public static final int tvDigitalProfileInfo =
            2131363153;
    public static final int tvEnterGiftCode =
            2131363154;
    public static final int tvEnterPhoneNumber =
            2131363155;
    public static final int tvEnterRecommenderCode =
            2131363156;
    public static final int tvEnterVerificationCode =
            2131363157;
    public static final int tvEstelaamAddress =
            2131363158;
    public static final int tvEstelaamBillIdLbl =
            2131363159;
    public static final int tvEstelaamElsaaghLbl =
            2131363160;
    public static final int tvEstelaamElsaaghie =
            2131363161;
    public static final int tvEstelaamKhalafiVehicleType =
            2131363162;
    public static final int tvEstelaamPrice =
            2131363163;
    public static final int tvEstelaamTime =
            2131363164;
    public static final int tvExplanationBrownColor =
            2131363165;
    public static final int tvExplanationColors =
            2131363166;
    public static final int tvExplanationOrangeColor =
            2131363167;
    public static final int tvExplanationRedColor =
            2131363168;
    public static final int tvExplanationWhiteColor =
            2131363169;
    public static final int tvExplanationYellowColor =
            2131363170;
    public static final int tvExtelaamKhalafiName =
            2131363171;
    public static final int tvFamilyName =
            2131363172;
    public static final int tvFeeAmount =
            2131363173;
    public static final int tvFeeAmountLabel =
            2131363174;
    public static final int tvFeeDescription =
            2131363175;
    public static final int tvFeeTitle =
            2131363176;
    public static final int tvFifthDigitNumberMotori =
            2131363177;
    public static final int tvFifthPageDesc =
            2131363178;
    public static final int tvFifthPageTitle =
            2131363179;
    public static final int tvFirstItem =
            2131363180;
    public static final int tvFirstPageTitle =
            2131363181;
    public static final int tvFixedPhoneNumber =
            2131363182;
    public static final int tvFourPax =
            2131363183;
    public static final int tvFourthPageDesc =
            2131363184;
    public static final int tvFourthPageTitle =
            2131363185;
    public static final int tvFragmentTitle =
            2131363186;
    public static final int tvFromDate =
            2131363187;
    public static final int tvGender =
            2131363188;
    public static final int tvGiftCode =
            2131363189;
    public static final int tvHaveRecommenderCode =
            2131363190;
    public static final int tvHeader =
            2131363191;
    public static final int tvHeaderLabel =
            2131363192;
    public static final int tvHeaderValue =
            2131363193;
    public static final int tvHomeServices =
            2131363194;
    public static final int tvHomeServicesOtherServices =
            2131363195;
    public static final int tvIRSheba =
            2131363196;
    public static final int tvIncreaseCredit =
            2131363197;
    public static final int tvInfo =
            2131363198;
    public static final int tvInfoLabel1 =
            2131363199;
    public static final int tvInfoValue1 =
            2131363200;
    public static final int tvInstagram =
            2131363201;
    public static final int tvInternetCreditSimCard =
            2131363202;
    public static final int tvInternetDaaemiSimCard =
            2131363203;
    public static final int tvInternetEnterPhone =
            2131363204;
    public static final int tvInternetPackageDurationType =
            2131363205;
    public static final int tvInvoicePurchaseDesc1 =
            2131363206;
    public static final int tvInvoicePurchaseDesc2 =
            2131363207;
    public static final int tvInvoicePurchaseDesc3 =
            2131363208;
    public static final int tvInvoicePurchaseDesc4 =
            2131363209;
    public static final int tvInvoicePurchaseDesc5 =
            2131363210;
    public static final int tvInvoicePurchaseDesc6 =
            2131363211;
    public static final int tvInvoiceRowAmount =
            2131363212;
    public static final int tvInvoiceRowDate =
            2131363213;
    public static final int tvInvoiceStatusText =
            2131363214;
    public static final int tvIranCityCode =
            2131363215;
    /**
     * tvIranText (1424), tvIranTextFlagPart (1425) and tvIranText_ (1426) are in this order
     * because the stem sorts first and 'F' (0x46) is below '_' (0x5F). The name ending in an
     * underscore is a separate constant and must be written exactly.
     */
    public static final int tvIranText =
            2131363216;
    public static final int tvIranTextFlagPart =
            2131363217;
    public static final int tvIranText_ =
            2131363218;
    public static final int tvIsMainCard =
            2131363219;
    public static final int tvItemJson =
            2131363220;
    public static final int tvJob =
            2131363221;
    public static final int tvKhalaafDate =
            2131363222;
    /**
     * Position 1431. tvLabel1 (1432) is followed by tvLabel10 to tvLabel19 (1433 to 1442), then
     * tvLabel2 at 1443. A range test from tvLabel1 to tvLabel9 covers 1432 to 1461, 30 values,
     * which takes in tvLabel10 to tvLabel30 as well as the nine one-digit names.
     */
    public static final int tvLabel =
            2131363223;
    public static final int tvLabel1 =
            2131363224;
    public static final int tvLabel10 =
            2131363225;
    public static final int tvLabel11 =
            2131363226;
    public static final int tvLabel12 =
            2131363227;
    public static final int tvLabel13 =
            2131363228;
    public static final int tvLabel14 =
            2131363229;
    public static final int tvLabel15 =
            2131363230;
    public static final int tvLabel16 =
            2131363231;
    public static final int tvLabel17 =
            2131363232;
    public static final int tvLabel18 =
            2131363233;
    public static final int tvLabel19 =
            2131363234;
    /**
     * Position 1443: 1432 for tvLabel1, plus one for that name, plus ten for tvLabel10 to
     * tvLabel19. tvLabel20 to tvLabel29 then take 1444 to 1453.
     */
    public static final int tvLabel2 =
            2131363235;
    public static final int tvLabel20 =
            2131363236;
    public static final int tvLabel21 =
            2131363237;
    public static final int tvLabel22 =
            2131363238;
    public static final int tvLabel23 =
            2131363239;
    public static final int tvLabel24 =
            2131363240;
    public static final int tvLabel25 =
            2131363241;
    public static final int tvLabel26 =
            2131363242;
    public static final int tvLabel27 =
            2131363243;
    public static final int tvLabel28 =
            2131363244;
    public static final int tvLabel29 =
            2131363245;
    public static final int tvLabel3 =
            2131363246;
    /**
     * Position 1455, directly after tvLabel3 (1454), since "3" is a prefix of "30". tvLabel4 to
     * tvLabel9 follow at 1456 to 1461 with no two-digit names between them.
     */
    public static final int tvLabel30 =
            2131363247;
    public static final int tvLabel4 =
            2131363248;
    public static final int tvLabel5 =
            2131363249;
    public static final int tvLabel6 =
            2131363250;
    public static final int tvLabel7 =
            2131363251;
    public static final int tvLabel8 =
            2131363252;
    public static final int tvLabel9 =
            2131363253;
    /**
     * Position 1462. It comes after tvLabel9 (1461) because '9' (0x39) is below 'B' (0x42);
     * tvLabelBody1 to tvLabelBody8 fill 1462 to 1469 in number order.
     */
    public static final int tvLabelBody1 =
            2131363254;
    public static final int tvLabelBody2 =
            2131363255;
    public static final int tvLabelBody3 =
            2131363256;
    public static final int tvLabelBody4 =
            2131363257;
    public static final int tvLabelBody5 =
            2131363258;
    public static final int tvLabelBody6 =
            2131363259;
    public static final int tvLabelBody7 =
            2131363260;
    public static final int tvLabelBody8 =
            2131363261;
    public static final int tvLabelCardNumber =
            2131363262;
    public static final int tvLabelCreditAmount =
            2131363263;
    public static final int tvLabelCreditBalance =
            2131363264;
    public static final int tvLabelCreditFacilityTotalAmount =
            2131363265;
    public static final int tvLabelCreditMaxBalance =
            2131363266;
    public static final int tvLabelInfo =
            2131363267;
    public static final int tvLabelNationalCode =
            2131363268;
    public static final int tvLabelSeeInstallment =
            2131363269;
    public static final int tvLabelShebaLeft =
            2131363270;
    public static final int tvLabelShebaRight =
            2131363271;
    public static final int tvLabelVerifyCode =
            2131363272;
    public static final int tvLoading1 =
            2131363273;
    public static final int tvLoading2 =
            2131363274;
    public static final int tvLoadingInfo1 =
            2131363275;
    public static final int tvLoadingInfo2 =
            2131363276;
    public static final int tvLockPassword =
            2131363277;
    public static final int tvMablagh =
            2131363278;
    public static final int tvMail =
            2131363279;
    public static final int tvMan =
            2131363280;
    public static final int tvMessageBody =
            2131363281;
    public static final int tvMessageDate =
            2131363282;
    public static final int tvMessageTitle =
            2131363283;
    public static final int tvMoareffiBeDostan =
            2131363284;
    public static final int tvMoreDetails =
            2131363285;
    public static final int tvMoreInfo =
            2131363286;
    public static final int tvName =
            2131363287;
    public static final int tvNationalId =
            2131363288;
    public static final int tvNavigationTitle =
            2131363289;
    public static final int tvNewServicesTitle =
            2131363290;
    public static final int tvNewsPaperCat =
            2131363291;
    public static final int tvNfc =
            2131363292;
    public static final int tvNfcChargeAmountLabel =
            2131363293;
    public static final int tvNfcManual =
            2131363294;
    public static final int tvNfcPromptMessage =
            2131363295;
    /**
     * tvFourPax, tvOnePax, tvThreePax and tvTwoPax sit at 1391, 1504, 1594 and 1605, in spelling
     * order (F < O < Th < Tw), not by count. Code that picks one by a passenger number has to map
     * each case by name.
     */
    public static final int tvOnePax =
            2131363296;
    public static final int tvOr =
            2131363297;
    public static final int tvOriginDestination =
            2131363298;
    public static final int tvPackageDescription =
            2131363299;
    public static final int tvPackageName =
            2131363300;
    public static final int tvPackagePrice =
            2131363301;
    public static final int tvPackagePriceUnit =
            2131363302;
    public static final int tvPageName =
            2131363303;
    public static final int tvPaiizDays =
            2131363304;
    public static final int tvPassword =
            2131363305;
    public static final int tvPelakAlphabet =
            2131363306;
    public static final int tvPersonMobile =
            2131363307;
    public static final int tvPersonName =
            2131363308;
    public static final int tvPhone =
            2131363309;
    public static final int tvPhoneNumber =
            2131363310;
    public static final int tvPooyaPass =
            2131363311;
    public static final int tvPostalCode =
            2131363312;
    public static final int tvPreviousBills =
            2131363313;
    public static final int tvPreviousInternetPurchaseTitle =
            2131363314;
    public static final int tvPreviousSignatures =
            2131363315;
    public static final int tvPriceAmount =
            2131363316;
    public static final int tvProvince =
            2131363317;
    public static final int tvPurchasePackageText =
            2131363318;
    public static final int tvQrCodeManual =
            2131363319;
    public static final int tvQrCodeManualAfterQrCodePart =
            2131363320;
    public static final int tvQrCodeManualBeforeQrCodePart =
            2131363321;
    public static final int tvQuickAccessTitle =
            2131363322;
    public static final int tvRecentTransaction =
            2131363323;
    public static final int tvRejectionReason =
            2131363324;
    public static final int tvReminder1 =
            2131363325;
    public static final int tvReminder2 =
            2131363326;
    public static final int tvReminder3 =
            2131363327;
    public static final int tvReminder4 =
            2131363328;
    public static final int tvReminderComment =
            2131363329;
    public static final int tvReminderDate =
            2131363330;
    public static final int tvReminderDay =
            2131363331;
    public static final int tvReminderDays =
            2131363332;
    public static final int tvReminderHour =
            2131363333;
    public static final int tvReminderMinute =
            2131363334;
    public static final int tvReminderName =
            2131363335;
    public static final int tvReminderTime =
            2131363336;
    public static final int tvReminderType =
            2131363337;
    public static final int tvRepeatPassword =
            2131363338;
    public static final int tvRepeatType =
            2131363339;
    public static final int tvRules =
            2131363340;
    /**
     * Position 1549, directly after tvRules (1548), because a name sorts just before its own
     * extensions when nothing else shares the longer stem.
     */
    public static final int tvRulesBottomSheetTitle =
            2131363341;
    public static final int tvSaveDestinationCard =
            2131363342;
    public static final int tvSayadBeneficiaryId =
            2131363343;
    public static final int tvSayadId =
            2131363344;
    public static final int tvSecondItem =
            2131363345;
    public static final int tvSecondPageDesc =
            2131363346;
    public static final int tvSecondPageTitle =
            2131363347;
    public static final int tvSecondPass =
            2131363348;
    public static final int tvSelectDate =
            2131363349;
    public static final int tvSelfEzhaariDestination =
            2131363350;
    public static final int tvSelfEzhaariOrigin =
            2131363351;
    public static final int tvSelfEzharVehicleName =
            2131363352;
    public static final int tvSelfEzharVehicleType =
            2131363353;
    public static final int tvSetButtonV2 =
            2131363354;
    public static final int tvSetInputViewV2 =
            2131363355;
    public static final int tvSetServiceFragmentTitle =
            2131363356;
    public static final int tvSetServiceTitle =
            2131363357;
    public static final int tvSetSlogan =
            2131363358;
    public static final int tvSetUpdateDescription =
            2131363359;
    public static final int tvSetUpdateTitle =
            2131363360;
    /**
     * tvSheba (1569) and tvShebaLbl (1570) are adjacent for the same prefix reason; tvShortTitle
     * follows at 1571 because 'o' is above 'e' after 'tvSh'.
     */
    public static final int tvSheba =
            2131363361;
    public static final int tvShebaLbl =
            2131363362;
    public static final int tvShortTitle =
            2131363363;
    public static final int tvSimcardEnterPhone =
            2131363364;
    public static final int tvSourceCard =
            2131363365;
    public static final int tvSourceCardLabel =
            2131363366;
    public static final int tvSourceCardNumber =
            2131363367;
    public static final int tvSourceCardOwnerName =
            2131363368;
    public static final int tvStep1 =
            2131363369;
    public static final int tvStep2 =
            2131363370;
    public static final int tvStep3 =
            2131363371;
    public static final int tvSupportedTaxiCompany =
            2131363372;
    public static final int tvTabestanDays =
            2131363373;
    public static final int tvTaraabord =
            2131363374;
    public static final int tvTarhTrafficVehicleName =
            2131363375;
    public static final int tvTarhTrafficVehicleType =
            2131363376;
    public static final int tvTaxiDriverCode =
            2131363377;
    public static final int tvTaxiDriverName =
            2131363378;
    public static final int tvTaxiPriceAmount =
            2131363379;
    public static final int tvTaxiPriceAmountEdit =
            2131363380;
    public static final int tvTelegram =
            2131363381;
    public static final int tvThirdDigitVehicleType =
            2131363382;
    public static final int tvThirdDigitsNumberMotori =
            2131363383;
    public static final int tvThirdPageDesc =
            2131363384;
    public static final int tvThirdPageTitle =
            2131363385;
    public static final int tvThreePax =
            2131363386;
    public static final int tvTimer =
            2131363387;
    public static final int tvTitle =
            2131363388;
    public static final int tvToDate =
            2131363389;
    public static final int tvToman =
            2131363390;
    public static final int tvToman2 =
            2131363391;
    public static final int tvTransactionName =
            2131363392;
    public static final int tvTransactionPriceAmount =
            2131363393;
    public static final int tvTransactionStatus =
            2131363394;
    public static final int tvTransactionTime =
            2131363395;
    public static final int tvTwoDigitsNumber =
            2131363396;
    public static final int tvTwoPax =
            2131363397;
    public static final int tvUseFromWallet =
            2131363398;
    /**
     * Position 1607. tvValue1 is at 1608, and the numbered names after it follow the same string
     * order as tvLabel, so tvValue2 sits at 1618, ten places after tvValue1, not one.
     */
    public static final int tvValue =
            2131363399;
    public static final int tvValue1 =
            2131363400;
    public static final int tvValue11 =
            2131363401;
    public static final int tvValue12 =
            2131363402;
    public static final int tvValue13 =
            2131363403;
    public static final int tvValue14 =
            2131363404;
    public static final int tvValue15 =
            2131363405;
    public static final int tvValue16 =
            2131363406;
    public static final int tvValue17 =
            2131363407;
    public static final int tvValue18 =
            2131363408;
    public static final int tvValue19 =
            2131363409;
    public static final int tvValue2 =
            2131363410;
    public static final int tvValue20 =
            2131363411;
    public static final int tvValue21 =
            2131363412;
    public static final int tvValue22 =
            2131363413;
    public static final int tvValue23 =
            2131363414;
    public static final int tvValue24 =
            2131363415;
    public static final int tvValue25 =
            2131363416;
    public static final int tvValue26 =
            2131363417;
    public static final int tvValue27 =
            2131363418;
    public static final int tvValue28 =
            2131363419;
    public static final int tvValue29 =
            2131363420;
    public static final int tvValue3 =
            2131363421;
    public static final int tvValue30 =
            2131363422;
    public static final int tvValue4 =
            2131363423;
    public static final int tvValue5 =
            2131363424;
    public static final int tvValue6 =
            2131363425;
    public static final int tvValue7 =
            2131363426;
    public static final int tvValue8 =
            2131363427;
    public static final int tvValue9 =
            2131363428;
    public static final int tvVehiclOptionalNumber =
            2131363429;
    public static final int tvVehicleCardBarcodeNumber =
            2131363430;
    public static final int tvVehicleCardMotorNumber =
            2131363431;
    public static final int tvVehicleCardNationalCode =
            2131363432;
    public static final int tvVehicleClass =
            2131363433;
    public static final int tvVehicleName =
            2131363434;
    public static final int tvVehicleNationalCode =
            2131363435;
    public static final int tvVehicleOperations =
            2131363436;
    public static final int tvVehiclePelakEdition =
            2131363437;
    public static final int tvVehiclePelakSelection =
            2131363438;
    public static final int tvVehiclePelakType =
            2131363439;
    public static final int tvVehiclePelaklbl =
            2131363440;
    public static final int tvVehicleToSeeAvaarezKhalaafi =
            2131363441;
    public static final int tvVehicleToSeeAvarezii =
            2131363442;
    public static final int tvVehicleToSeeKhalaafi =
            2131363443;
    public static final int tvVehicleToSeeKhalaafiKhalaafi =
            2131363444;
    public static final int tvVehicleVINNumber =
            2131363445;
    public static final int tvVehicleelakType =
            2131363446;
    public static final int tvVerificationLabel =
            2131363447;
    public static final int tvVerificationTimer =
            2131363448;
    public static final int tvVersion =
            2131363449;
    public static final int tvWalletBenefits =
            2131363450;
    public static final int tvWalletDeposit =
            2131363451;
    public static final int tvWalletTitle =
            2131363452;
    public static final int tvWoman =
            2131363453;
    public static final int tvZemestanDays =
            2131363454;
    /**
     * txt1 to txt3 take 1663 to 1665, then the uppercase extensions, such as txtBottomWarning at
     * 1666, and the txt_ names from txt_captcha at 1678. The group comes after tv because 'v'
     * (0x76) is below 'x' (0x78).
     */
    public static final int txt1 =
            2131363455;
    public static final int txt2 =
            2131363456;
    public static final int txt3 =
            2131363457;
    public static final int txtBottomWarning =
            2131363458;
    public static final int txtBottomWarning1 =
            2131363459;
    public static final int txtBottomWarning2 =
            2131363460;
    public static final int txtExtra =
            2131363461;
    public static final int txtHelper =
            2131363462;
    public static final int txtInfo =
            2131363463;
    public static final int txtMain =
            2131363464;
    public static final int txtMessage =
            2131363465;
    public static final int txtPreRecordCounter =
            2131363466;
    public static final int txtTimer =
            2131363467;
    public static final int txtTitle =
            2131363468;
    public static final int txtWord =
            2131363469;
    public static final int txt_captcha =
            2131363470;
    public static final int txt_cvv2 =
            2131363471;
    public static final int txt_destination_pan =
            2131363472;
    public static final int txt_exp_month =
            2131363473;
    public static final int txt_exp_year =
            2131363474;
    public static final int txt_fee =
            2131363475;
    public static final int txt_pan =
            2131363476;
    public static final int txt_pin2 =
            2131363477;
    public static final int txt_source_pan =
            2131363478;
    /**
     * Position 1687, value 2131363479, 1437 above checked. It follows uniform alphabetically? No:
     * it precedes uniform (1688) because after 'un' the letters 'c' and 'i' differ, with 'c'
     * lower.
     */
    public static final int unchecked =
            2131363479;
    public static final int uniform =
            2131363480;
    public static final int unlabeled =
            2131363481;
    public static final int up =
            2131363482;
    public static final int useLogo =
            2131363483;
    public static final int v =
            2131363484;
    /**
     * Position 1693. The one-letter name sorts first at 1692 as a prefix, and the v names with an
     * uppercase second character run from here to vTransition at 1728.
     */
    public static final int vBottom =
            2131363485;
    public static final int vBottomLogoHorizontal =
            2131363486;
    public static final int vBottomLogoVertical =
            2131363487;
    public static final int vCafeBazaarSeparator =
            2131363488;
    public static final int vCardInfo =
            2131363489;
    public static final int vClose =
            2131363490;
    public static final int vFakeForTransitionNavigationViewDests =
            2131363491;
    public static final int vGuide1 =
            2131363492;
    public static final int vGuide2 =
            2131363493;
    public static final int vHeader =
            2131363494;
    public static final int vHeaderSeparator =
            2131363495;
    public static final int vLeft =
            2131363496;
    public static final int vMessageBody =
            2131363497;
    public static final int vMessageHeader =
            2131363498;
    public static final int vMoreOptionsOrEdition =
            2131363499;
    public static final int vMyketSeparator =
            2131363500;
    public static final int vPelakFlagPart =
            2131363501;
    public static final int vPelakIranPart =
            2131363502;
    public static final int vPelakNumberPart =
            2131363503;
    public static final int vPelakNumberPartMotori =
            2131363504;
    public static final int vPelakWrapper =
            2131363505;
    public static final int vPelakWrapper1 =
            2131363506;
    public static final int vPelakWrapper2 =
            2131363507;
    public static final int vProgress =
            2131363508;
    public static final int vReminderCancelEditing =
            2131363509;
    public static final int vRight =
            2131363510;
    public static final int vSelectedItem =
            2131363511;
    public static final int vSeparator =
            2131363512;
    public static final int vSeparatorLeft =
            2131363513;
    public static final int vSeparatorRight =
            2131363514;
    public static final int vSliderSeparator =
            2131363515;
    public static final int vSourceCard =
            2131363516;
    public static final int vToggleRight =
            2131363517;
    public static final int vTopLogoHorizontal =
            2131363518;
    public static final int vTopLogoVertical =
            2131363519;
    public static final int vTransition =
            2131363520;
    /**
     * Position 1729. It follows vTransition (1728) because 'T' (0x54) is below 'e' (0x65), so the
     * lowercase v names start only after every camel-case one.
     */
    public static final int vehicleClassLayout =
            2131363521;
    public static final int vehicleNameLayout =
            2131363522;
    public static final int vehicleNationalCodeLayout =
            2131363523;
    public static final int vehiclePelakLayout =
            2131363524;
    public static final int vehiclePelakTypeLayout =
            2131363525;
    public static final int vehiclesRow =
            2131363526;
    public static final int vehiclesSetButtonV2Delete =
            2131363527;
    public static final int vehiclesSetButtonV2Edit =
            2131363528;
    /**
     * Position 1737, 1287 above horizontal at 450.
     */
    public static final int vertical =
            2131363529;
    public static final int viewPagerNewPaper =
            2131363530;
    public static final int view_actions =
            2131363531;
    public static final int view_border =
            2131363532;
    public static final int view_captcha =
            2131363533;
    public static final int view_captcha_progress =
            2131363534;
    public static final int view_divider =
            2131363535;
    public static final int view_finder_view =
            2131363536;
    public static final int view_header =
            2131363537;
    public static final int view_main =
            2131363538;
    public static final int view_offset_helper =
            2131363539;
    public static final int view_pan =
            2131363540;
    public static final int view_pin =
            2131363541;
    public static final int view_share_title =
            2131363542;
    public static final int view_special_fields =
            2131363543;
    public static final int view_waiting =
            2131363544;
    public static final int vinLayout =
            2131363545;
    /**
     * Position 1754, the highest of gone (435), invisible (493) and visible. It follows vinLayout
     * (1753) because after 'vi' the letter 'n' is below 's'.
     */
    public static final int visible =
            2131363546;
    public static final int vpgVehicles =
            2131363547;
    public static final int webView =
            2131363548;
    public static final int webViewGame =
            2131363549;
    public static final int wide =
            2131363550;
    public static final int withText =
            2131363551;
    /**
     * wrap (1760) and wrap_content (1761) are adjacent because the stem sorts just before its
     * underscore extension.
     */
    public static final int wrap =
            2131363552;
    public static final int wrap_content =
            2131363553;
    /**
     * year is at 1762 and yearNumberPicker at 1763, the same stem-then-extension pattern. The day
     * and month pickers, dayNumberPicker at 356 and monthNumberPicker at 768, have no offset
     * linking them to this one.
     */
    public static final int year =
            2131363554;
    public static final int yearNumberPicker =
            2131363555;
    /**
     * Position 1764, the first of eleven zxing_ names filling 1764 to 1774. 'z' is the highest
     * letter, so these close the list.
     */
    public static final int zxing_back_button =
            2131363556;
    public static final int zxing_barcode_scanner =
            2131363557;
    public static final int zxing_barcode_surface =
            2131363558;
    public static final int zxing_camera_error =
            2131363559;
    public static final int zxing_decode =
            2131363560;
    public static final int zxing_decode_failed =
            2131363561;
    public static final int zxing_decode_succeeded =
            2131363562;
    public static final int zxing_possible_result_points =
            2131363563;
    /**
     * Position 1772. The name is used exactly as spelled, and any reference must match it
     * character for character.
     */
    public static final int zxing_prewiew_size_ready =
            2131363564;
    public static final int zxing_status_view =
            2131363565;
    /**
     * The last field, at position 1774, value 2131361792 + 1774 = 2131363566, which makes 1,775
     * fields. Integer.MAX_VALUE is 2147483647, so continuing the pattern leaves room for
     * 2147483647 − 2131363566 = 16,120,081 more values before int overflow would turn them
     * negative.
     */
    public static final int zxing_viewfinder_view =
            2131363566;
}
