/*
 * Drives the citizen card screen end to end under Robolectric: each test signs in a fresh user
 * with a funded wallet, opens CitizenshipActivity and clicks a balance or charge button. Where a
 * card is read, it then delivers a tag-discovered intent whose IsoDep frames CardShadow routes to
 * the static StandInCard. The card answers each command frame from its files, logs and balance,
 * but holds credits and log records as pending until a commit frame, so card.balance and card.logs
 * show only what the app committed. await pumps the main looper while other work finishes, and the
 * tests then check the started receipt, any SetDialog and the balances the server keeps.
 */
package ir.velvarex.etc.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.os.Looper;

import com.google.sgom2.SetDialog;

import ir.velvarex.etc.AppTest;
import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetInputViewV2;
import ir.velvarex.etc.ui.citizenship.CitizenshipActivity;
import ir.velvarex.etc.ui.invoice.ReceiptActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import standin.OtherServices;

/**
 * Citizen card: the screen reads a card held to the phone (an IsoDep stand-in card that
 * answers the DESFire-style frames NfcCardSession sends, its key table matching the RCL stand-in's
 * eodXml) with the server's authorization and authentication, and shows the receipt.
 */
@Config(shadows = CitizenCardTest.CardShadow.class)
public class CitizenCardTest extends AppTest {
    /**
     * Static because Robolectric creates CardShadow and the shadow has no reference to the test;
     * each card test assigns a new card before opening the screen.
     */
    static StandInCard card;
    /**
     * Static so it survives JUnit creating a new test instance per test; each signedIn bumps it,
     * giving each test its own user and server entries.
     */
    static int users = 0;
    String user;

    /** IsoDep frames go to the stand-in card. */
    @Implements(IsoDep.class)
    public static class CardShadow extends ShadowIsoDep {
        @Implementation
        protected byte[] transceive(byte[] data) {
            // Every transceive of any IsoDep in these tests is answered by the current card, so
            // card must be set before the tag is delivered.
            return card.answer(data);
        }
    }

    /** A card: files 0, 5, 6, log files 7 and 11, value file 12, changes kept until commit. */
    static final class StandInCard {
        /**
         * Used as the mock tag's id and returned by the third version frame.
         */
        final byte[] uid = {0x04, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66};
        /**
         * Indexed directly by the file number taken from the frame, so only numbers 0 to 12 are
         * valid; only 0, 5 and 6 are filled and the other slots stay null.
         */
        final byte[][] files = new byte[13][];
        /**
         * One list per file number, newest record first, filled only on commit.
         */
        final List<List<byte[]>> logs = new ArrayList<>();
        /**
         * Committed value, returned in four bytes by instruction 0x6C.
         */
        long balance;
        /**
         * Credit sent since the last commit or abort; balance changes only when a commit frame
         * adds it.
         */
        long pendingCredit;
        final List<Object[]> pendingRecords = new ArrayList<>();
        /**
         * Names the multi-frame exchange that the next 0xAF frame continues; "write:file:offset"
         * also carries where a long write's second frame lands.
         */
        String state = "";
        /**
         * rest holds the tail of a long read or the first 52 bytes of a long write; rndB is the
         * challenge of the authentication in progress.
         */
        byte[] rest, rndB;
        /**
         * Fixed seed, so the challenges are the same on every run.
         */
        final Random random = new Random(9);
        /** Set: the server forgets its authorizations once the charge's last log record is written, so it refuses the charge's report. */
        boolean reportRefused;

        StandInCard(long balance) {
            this.balance = balance;
            for (int i = 0; i < 13; i++) logs.add(new ArrayList<>());
            byte[] f0 = new byte[100];
            // Field positions are bit offsets counted from the most significant bit of byte 0,
            // written with bits.
            bits(f0, 10, 24, 0x0A0B0C);      // network id (eodXml NetworkID)
            bits(f0, 34, 32, 123456);        // serial
            f0[9] = 0x0F;                    // application type
            // The year is kept as years since 1990, so 2030 stores 40 in 7 bits; the next two
            // calls store month 6 and day 30.
            bits(f0, 106, 7, 2030 - 1990);   // expiry 2030/06/30
            bits(f0, 113, 4, 6);
            bits(f0, 117, 5, 30);
            bits(f0, 132, 10, 3);            // key table index
            bits(f0, 154, 20, 17);           // application owner
            bits(f0, 188, 20, 23);           // application retailer
            bits(f0, 292, 8, 5);             // product id
            files[0] = f0;
            byte[] f5 = new byte[320];
            f5[0] = 5;
            bits(f5, 18, 20, 31);            // product owner
            bits(f5, 52, 20, 37);            // product retailer
            bits(f5, 375, 1, 1);
            bits(f5, 376, 24, 0x0A0B0C);
            files[5] = f5;
            files[6] = new byte[76];
            files[6][0] = 0x0F;
        }

        /**
         * Writes the low count bits of value, most significant first, into bit positions at to
         * at+count-1, setting or clearing each so earlier contents are overwritten. Example:
         * bits(f0, 113, 4, 6) writes 0,1,1,0 into byte 14 at in-byte positions 1 to 4, clearing
         * mask 0x40, setting 0x20 and 0x10, and clearing 0x08.
         */
        static void bits(byte[] data, int at, int count, long value) {
            for (int i = 0; i < count; i++) {
                int bit = (int) (value >> (count - 1 - i)) & 1;
                int p = at + i;
                if (bit == 1) data[p / 8] |= (byte) (0x80 >> (p % 8));
                else data[p / 8] &= (byte) ~(0x80 >> (p % 8));
            }
        }

        /**
         * Copies the payload and appends the two status bytes 0x91 and sw2; in answer, sw2 0x00
         * ends an exchange, 0xAF asks for a following 0xAF frame, and other values report an
         * error.
         */
        static byte[] with(byte[] data, int sw2) {
            byte[] r = Arrays.copyOf(data, data.length + 2);
            r[data.length] = (byte) 0x91;
            r[data.length + 1] = (byte) sw2;
            return r;
        }

        /**
         * Dispatches on the instruction byte c[1]; synchronized, so frames arriving from different
         * threads are handled one at a time against the shared state.
         */
        synchronized byte[] answer(byte[] c) {
            int ins = c[1] & 0xFF;
            String was = state;
            // The state is cleared before every frame, so a continuation is accepted only as the
            // very next frame; any other command in between cancels it, and a stray 0xAF gets an
            // error status.
            state = "";
            switch (ins) {
                case 0x60:
                    state = "version1";
                    // First of three version frames: two 7-byte parts answered with 0xAF, then the
                    // uid padded with zeros to 14 bytes.
                    return with(new byte[]{4, 1, 1, 1, 0, 0x1A, 5}, 0xAF);
                case 0xAF:
                    if (was.equals("version1")) {
                        state = "version2";
                        return with(new byte[]{4, 1, 1, 1, 4, 0x1A, 5}, 0xAF);
                    }
                    if (was.equals("version2")) return with(Arrays.copyOf(uid, 14), 0x00);
                    if (was.equals("read")) return with(rest, 0x00);
                    if (was.equals("auth")) {
                        // Bytes 5 to 12 are the reader's own random and bytes 13 to 20 must equal
                        // OtherServices.turn of the challenge sent for 0x0A; a mismatch is
                        // refused, a match returns turn of the reader's random.
                        byte[] rndA = Arrays.copyOfRange(c, 5, 13);
                        if (!Arrays.equals(Arrays.copyOfRange(c, 13, 21), OtherServices.turn(rndB))) return with(new byte[0], 0xAE);
                        return with(OtherServices.turn(rndA), 0x00);
                    }
                    if (was.startsWith("write:")) {
                        String[] w = was.split(":");
                        int file = Integer.parseInt(w[1]), offset = Integer.parseInt(w[2]);
                        // The write resumes at the saved file and offset: first the 52 bytes held
                        // from the first frame, then c[4] bytes of this frame starting at c[5].
                        System.arraycopy(rest, 0, files[file], offset, 52);
                        System.arraycopy(c, 5, files[file], offset + 52, (c[4] & 0xFF));
                        return with(new byte[0], 0x00);
                    }
                    return with(new byte[0], 0xCA);
                case 0x5A:
                case 0xC7:
                    // 0xC7 adds the pending credit and inserts each pending record at index 0 of
                    // its log, so the newest is read back as record 0; 0x5A only clears the
                    // pending changes.
                    if (ins == 0xC7) {
                        balance += pendingCredit;
                        for (Object[] r : pendingRecords) logs.get((Integer) r[0]).add(0, (byte[]) r[1]);
                    }
                    pendingCredit = 0;
                    pendingRecords.clear();
                    return with(new byte[0], 0x00);
                // Discards the pending changes, leaving balance and logs as they were.
                case 0xA7:
                    pendingCredit = 0;
                    pendingRecords.clear();
                    return with(new byte[0], 0x00);
                case 0x0A:
                    rndB = new byte[8];
                    random.nextBytes(rndB);
                    state = "auth";
                    return with(rndB, 0xAF);
                case 0xBD: {
                    // File number c[5], offset c[6] and length c[9] each take one byte, so offsets
                    // and lengths above 255 can't be asked for.
                    int file = c[5], offset = c[6] & 0xFF, length = c[9] & 0xFF;
                    byte[] data = Arrays.copyOfRange(files[file], offset, offset + length);
                    // Replies carry at most 59 data bytes: a 100-byte read returns 59 now with
                    // 0xAF and the other 41 on the next 0xAF frame.
                    if (length <= 59) return with(data, 0x00);
                    rest = Arrays.copyOfRange(data, 59, length);
                    state = "read";
                    return with(Arrays.copyOf(data, 59), 0xAF);
                }
                case 0x3D: {
                    int file = c[5], offset = c[6] & 0xFF, length = c[9] & 0xFF;
                    // Payload starts at c[12]; more than 52 bytes is split, with the first 52 kept
                    // in rest until the 0xAF frame.
                    if (length <= 52) {
                        System.arraycopy(c, 12, files[file], offset, length);
                        return with(new byte[0], 0x00);
                    }
                    rest = Arrays.copyOfRange(c, 12, 64);
                    state = "write:" + file + ":" + offset;
                    return with(new byte[0], 0xAF);
                }
                case 0xBB: {
                    List<byte[]> log = logs.get(c[5]);
                    // Record 0 is the newest committed record; an index past the end gets an error
                    // status.
                    int record = c[6];
                    if (record >= log.size()) return with(new byte[0], 0xBE);
                    return with(log.get(record), 0x00);
                }
                case 0x3B:
                    // Only queued: the record reaches logs on commit, so an abort or a missing
                    // commit leaves the log unchanged.
                    pendingRecords.add(new Object[]{(int) c[5], Arrays.copyOfRange(c, 12, 12 + (c[9] & 0xFF))});
                    // Clears the server's card tokens as the record for log file 7 is sent, so the
                    // later report of that charge fails.
                    if (reportRefused && c[5] == 7) OtherServices.of(server).cardTokens.clear();
                    return with(new byte[0], 0x00);
                case 0x6C: {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // Four bytes, least significant first: 75000 is 0x124F8, sent as F8 24 01 00.
                    for (int i = 0; i < 4; i++) out.write((int) (balance >> (8 * i)) & 0xFF);
                    return with(out.toByteArray(), 0x00);
                }
                case 0x0C: {
                    long amount = 0;
                    // Reads c[6] to c[9] as a little-endian amount: bytes 50 C3 00 00 give 50000.
                    for (int i = 3; i >= 0; i--) amount = (amount << 8) | (c[6 + i] & 0xFF);
                    pendingCredit += amount;
                    return with(new byte[0], 0x00);
                }
                default:
                    return with(new byte[0], 0x1C);
            }
        }
    }

    @Before
    public void signedIn() {
        // Gives a distinct number per test, "09370000001" for the first; the server maps token
        // "cc-"+user to it and funds its wallet with 500000.
        user = String.format("0937%07d", ++users);
        server.accessTokens.put("cc-" + user, user);
        server.walletBalances.put(user, 500000L);
        G.Companion.getPreferenceHelper().setAccessToken("cc-" + user);
        // Robolectric is told NFC hardware exists, the feature is present and the default adapter
        // is enabled, so the app finds NFC available.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("android.hardware.nfc", true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
    }

    /**
     * Polls up to 300 times, each round advancing the main looper's clock by 100 ms and sleeping
     * 50 ms of real time for work on other threads, about 30 s of looper time in all; fails with
     * "timed out" if the condition still doesn't hold.
     */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            // the NFC sheet closes after its animation: let the main looper's clock run
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * createMockTag is looked up by reflection and called statically; the tag gets the card's uid
     * as its id, one technology with an empty extras Bundle, and handle 0.
     */
    static Tag tag(byte[] id) throws Exception {
        return (Tag) Tag.class.getMethod("createMockTag", byte[].class, int[].class, Bundle[].class, long.class)
                .invoke(null, id, new int[]{3}, new Bundle[]{new Bundle()}, 0L);
    }

    /** The citizen card screen, opened as the home opens it. */
    static ActivityController<CitizenshipActivity> screen() {
        // setup runs the activity through create, start and resume, so its views can be clicked at
        // once.
        return Robolectric.buildActivity(CitizenshipActivity.class,
                CitizenshipActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup();
    }

    /** Types [toman] as the charge amount and asks for the charge. */
    static void charge(Activity activity, String toman) {
        ((SetInputViewV2) activity.findViewById(R.id.setInputViewV2CitizenshipChargeAmount)).getEditText().setText(toman);
        // The amount is already in the input's EditText when the click fires, so the screen sees
        // it as it handles the button.
        activity.findViewById(R.id.setButtonNfcCharge).performClick();
    }

    /** The card is held to the phone while the screen's NFC sheet is up. */
    static void holdCard(ActivityController<CitizenshipActivity> screen) throws Exception {
        // Idles first so the sheet opened by the click is showing before the tag arrives; the tag
        // then reaches the activity through newIntent.
        shadowOf(Looper.getMainLooper()).idle();
        screen.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag(card.uid)));
    }

    @Test
    public void theCardsBalanceIsReadWithTheServersAuthenticationAndTheReceiptOpens() throws Exception {
        card = new StandInCard(75000);
        ActivityController<CitizenshipActivity> screen = screen();
        Activity activity = screen.get();
        activity.findViewById(R.id.setButtonNfcAccountBalance).performClick();
        holdCard(screen);
        // The receipt starts only after the card read and the server round trips finish, hence the
        // polling.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent receipt = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReceiptActivity.class.getName(), receipt.getComponent().getClassName());
        // The receipt JSON carries the balance from the card's value frame.
        assertTrue(receipt.getBundleExtra("RECEIPT_ACTIVITY_BUNDLE_KEY").getString("RECEIPT_ACTIVITY_JSON").contains("\"balance\":75000"));
        // The last report the server recorded is for the balance service.
        assertEquals("BALANCE", OtherServices.of(server).cardReports.get(OtherServices.of(server).cardReports.size() - 1).get("service"));
    }

    @Test
    public void theCardIsChargedAfterTheServerAuthorizesItAndTheChargeIsReported() throws Exception {
        card = new StandInCard(75000);
        ActivityController<CitizenshipActivity> screen = screen();
        Activity activity = screen.get();
        // 5,000 toman = 50,000 rials
        charge(activity, "5000");
        holdCard(screen);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ReceiptActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // 75000 plus the 50000-rial credit, applied by the commit.
        assertEquals(125000L, card.balance);
        // Exactly one committed record in log file 7.
        assertEquals(1, card.logs.get(7).size());
        // The server keeps the card's new balance keyed by its uid in hex.
        assertEquals(125000L, (long) OtherServices.of(server).cardBalances.get("04112233445566"));
        // 500000 minus 50000.
        assertEquals(450000L, (long) server.walletBalances.get(user));                       // the wallet paid the charge
        await(() -> G.Companion.getPreferenceHelper().getCurrentBalance() == 450000L);        // and the app read it again
    }

    @Test
    public void aChargeWhoseReportTheServerRefusesIsRolledBackAndShownAsFailed() throws Exception {
        card = new StandInCard(75000);
        // The server loses its authorizations mid-charge, so the charge's report fails.
        card.reportRefused = true;
        ActivityController<CitizenshipActivity> screen = screen();
        Activity activity = screen.get();
        charge(activity, "5000");
        holdCard(screen);
        // The failure is shown as a SetDialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof SetDialog && ShadowDialog.getLatestDialog().isShowing());
        // Nothing was committed: balance unchanged, log 7 empty and no receipt started.
        assertEquals(75000L, card.balance);
        assertEquals(0, card.logs.get(7).size());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aChargePastTheWalletIsRefusedAndTheCardIsNotCharged() throws Exception {
        card = new StandInCard(75000);
        ActivityController<CitizenshipActivity> screen = screen();
        Activity activity = screen.get();
        // 60,000 toman = 600,000 rials, past the 500,000 in the wallet
        charge(activity, "60000");
        holdCard(screen);
        // Waits for the refusal dialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof SetDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(((SetDialog) ShadowDialog.getLatestDialog()).getModel().getBody().contains("not enough"));
        // Neither the card nor the wallet changes.
        assertEquals(75000L, card.balance);
        assertEquals(500000L, (long) server.walletBalances.get(user));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aChargeUnder100TomanIsRefusedBeforeTheCardIsAskedFor() {
        ActivityController<CitizenshipActivity> screen = screen();
        CitizenshipActivity activity = screen.get();
        // 50 toman is below the 100-toman minimum.
        charge(activity, "50");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
        // The charge sheet is never added, so no card is needed and card isn't set in this test.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("CHARGE_CARD_BOTTOM_SHEET"));
    }
}
