package ir.velvarex.etc.data;

import com.google.sgom2.AppLogger;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

/**
 * Static lookup tables for card issuers, keyed by card-number prefix. Every entry has a distinct
 * id from 1 to 37, and most entries list a single six-character prefix.
 */
public final class DataBankKt {
    /**
     * Order matters, because getBankType returns the first entry whose prefix list holds the
     * match. Entry 1 has all-zero numeric fields, and its only prefix matches just a card number
     * that starts with six literal asterisks.
     */
    public static final List<BankType> BANK_TYPE = CollectionsKt.listOf(new BankType(1, "بانک محیط تستی بوم", "BOOMIR", CollectionsKt.listOf("******"), 0, 0, 0, 0, 0), new BankType(2, "بانک شهر", "CIYBIR", CollectionsKt.listOf("502806", "504706"), 2131231705, 2131231704, 2131231705, 2131230910, 2131100896), new BankType(3, "بانک حکمت ایرانیان", "HEKMIR", CollectionsKt.listOf("636949"), 2131231293, 2131231292, 2131231293, 2131230886, 2131100872), new BankType(4, "بانک انصار", "ANSBIR", CollectionsKt.listOf("627381"), 2131230853, 2131230852, 2131230853, 2131230880, 2131100866), new BankType(5, "بانک دی", "DAYBIR", CollectionsKt.listOf("502938"), 2131231279, 2131231278, 2131231279, 2131230882, 2131100868), new BankType(6, "بانک سینا", "SINAIR", CollectionsKt.listOf("639346"), 2131231708, 2131231707, 2131231708, 2131230911, 2131100897), new BankType(7, "بانک سرمایه", "SRMBIR", CollectionsKt.listOf("639607"), 2131231700, 2131231699, 2131231700, 2131230908, 2131100894), new BankType(8, "بانک ایران و ونزوئلا", "IVBBIR", CollectionsKt.listOf("581874"), 2131231547, 2131231546, 2131231547, 2131230887, 2131100873), new BankType(9, "بانک ایران زمین", "IRZAIR", CollectionsKt.listOf("505785"), 2131231549, 2131231548, 2131231549, 2131230888, 2131100874), new BankType(10, "بانک قرض الحسنه مهر ایران", "MEHRIR", CollectionsKt.listOf("606373"), 2131231569, 2131231568, 2131231569, 2131230895, 2131100881), new BankType(11, "بانک مهر اقتصاد", "MEDBIR", CollectionsKt.listOf("639370"), 2131231567, 2131231566, 2131231567, 2131230894, 2131100880), new BankType(12, "پست بانک ایران", "PBIRIR", CollectionsKt.listOf("627760"), 2131231680, 2131231679, 2131231680, 2131230902, 2131100888), new BankType(13, "بانک صنعت و معدن", "BOIMIR", CollectionsKt.listOf("627961"), 2131231697, 2131231697, 2131231698, 2131230907, 2131100893), new BankType(14, "بانک ملّی ایران", "MELIIR", CollectionsKt.listOf("603799"), 2131231574, 2131231574, 2131231575, 2131230898, 2131100884), new BankType(15, "موسسه اعتباری توسعه", "BTOSIR", CollectionsKt.listOf("628157"), 2131231723, 2131231718, 2131231723, 2131230913, 2131100899), new BankType(16, "بانک پاسارگاد", "BKBPIR", CollectionsKt.listOf("639347", "502229"), 2131231677, 2131231677, 2131231678, 2131230901, 2131100887), new BankType(17, "بانک سپه", "SEPBIR", CollectionsKt.listOf("589210"), 2131231702, 2131231702, 2131231703, 2131230909, 2131100895), new BankType(18, "بانک آینده", "AYBKIR", CollectionsKt.listOf("636214"), 2131230859, 2131230858, 2131230859, 2131230881, 2131100867), new BankType(19, "بانک ملت", "BKMTIR", CollectionsKt.listOf("610433", "991975"), 2131231573, 2131231572, 2131231573, 2131230897, 2131100883), new BankType(20, "بانک تجارت", "BTEJIR", CollectionsKt.listOf("627353", "585983"), 2131231712, 2131231711, 2131231712, 2131230912, 2131100898), new BankType(21, "بانک پارسیان", "BKPAIR", CollectionsKt.listOf("622106"), 2131231676, 2131231675, 2131231676, 2131230900, 2131100886), new BankType(22, "بانک کشاورزی", "KESHIR", CollectionsKt.listOf("603770"), 2131231554, 2131231553, 2131231554, 2131230890, 2131100876), new BankType(23, "بانک مسکن", "BKMNIR", CollectionsKt.listOf("628023"), 2131231560, 2131231560, 2131231561, 2131230893, 2131100879), new BankType(24, "بانک خاورمیانه", "KHMIIR", CollectionsKt.listOf("585947"), 2131231555, 2131231556, 2131231555, 2131230891, 2131100877), new BankType(25, "بانک اقتصاد نوین", "BEGNIR", CollectionsKt.listOf("627412"), 2131231283, 2131231282, 2131231283, 2131230883, 2131100869), new BankType(26, "بانک سامان", "SABCIR", CollectionsKt.listOf("621986"), 2131231694, 2131231694, 2131231695, 2131230906, 2131100892), new BankType(27, "بانک قوامین", "GHAVAM", CollectionsKt.listOf("639599"), 2131231287, 2131231287, 2131231288, 2131230885, 2131100871), new BankType(28, "بانک رفاه", "REFAAH", CollectionsKt.listOf("589463"), 2131231683, 2131231683, 2131231684, 2131230903, 2131100889), new BankType(29, "بانک کارآفرین", "KARAFA", CollectionsKt.listOf("627488"), 2131231552, 2131231551, 2131231552, 2131230889, 2131100875), new BankType(30, "موسسه اعتباری کوثر", "KOSAAR", CollectionsKt.listOf("505801"), 2131231558, 2131231557, 2131231558, 2131230892, 2131100878), new BankType(31, "موسسه اعتباری نور", "NOORIR", CollectionsKt.listOf("507677"), 2131231662, 2131231661, 2131231662, 2131230899, 2131100885), new BankType(32, "بانک صادرات", "SADERA", CollectionsKt.listOf("207177", "603769"), 2131231693, 2131231692, 2131231693, 2131230905, 2131100891), new BankType(33, "موسسه اعتباری ملل (عسکریه)", "MELAAL", CollectionsKt.listOf("606256"), 2131231571, 2131231570, 2131231571, 2131230896, 2131100882), new BankType(34, "بانک توسعه صادرات ایران", "TOSESA", CollectionsKt.listOf("627648"), 2131231720, 2131231719, 2131231720, 2131230914, 2131100900), new BankType(35, "بانک توسعه تعاون", "TOSETA", CollectionsKt.listOf("502908"), 2131231722, 2131231721, 2131231722, 2131230915, 2131100901), new BankType(36, "بانک گردشگری", "GARDIR", CollectionsKt.listOf("505416"), 2131231285, 2131231285, 2131231286, 2131230884, 2131100870), new BankType(37, "بانک قرض الحسنه رسالت", "RESAIR", CollectionsKt.listOf("504172"), 2131231687, 2131231686, 2131231687, 2131230904, 2131100890));

    public static final List<BankType> getBANK_TYPE() {
        return BANK_TYPE;
    }

    /**
     * Returns the entry whose prefix list contains the first six characters of pan, or null when
     * none does. A pan shorter than six characters throws StringIndexOutOfBoundsException before
     * any lookup. Spaces or dashes are not stripped, so "5028 06..." yields "5028 0" and matches
     * nothing.
     */
    public static final BankType getBankType(String pan) {
        Intrinsics.checkNotNullParameter(pan, "pan");
        // The first six digits of the card number identify the issuing bank
        String bin = pan.substring(0, 6);
        Intrinsics.checkNotNullExpressionValue(bin, "(this as java.lang.Strin…ing(startIndex, endIndex)");
        // Only the six-character prefix is logged, never the full card number.
        AppLogger.INSTANCE.debug("getBankType bin = " + bin);
        // Prefixes are compared as exact strings. Duplicate prefixes across entries would make the
        // later entry unreachable.
        for (Object next : BANK_TYPE) {
            if (((BankType) next).getBankBins().contains(bin)) {
                return (BankType) next;
            }
        }
        return null;
    }
}
