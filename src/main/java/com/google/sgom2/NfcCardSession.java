/*
 * Drives a contactless stored-value card over IsoDep. Each public flow connects, selects the card
 * application, checks the card's files against a key-table record loaded from configuration, and
 * then reads history, credits a balance or reports a status. Every card command is a byte frame
 * whose reply ends in a two-byte status, with 0x91 0x00 taken as done and 0x91 0xAF as another
 * frame to exchange. Authentication is split with a remote service: the card's challenge goes out
 * through DcasRequests and the server's answer goes back to the card, and the server's action code
 * is kept for the final report. Card files are expanded to bit arrays holding one byte per bit, so
 * fields at any bit offset can be moved with System.arraycopy. The constructor must run initCard
 * before loadConfigFromXml, because the configuration record is chosen by the key index read from
 * the card.
 */
package com.google.sgom2;

import android.app.Activity;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.text.format.DateFormat;

import ir.velvarex.etc.dcas.response.CardAuthenticationResponse;
import ir.velvarex.etc.dcas.response.ProcessReportResponse;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * One instance serves one tag. The constructor connects once to read the key index and then closes
 * again, and each later flow (readHistory, performPayment, inquireCardStatus) opens and closes the
 * IsoDep connection itself. Every command helper assumes that connection is open.
 */
public class NfcCardSession {


    /**
     * Passed unchanged to every server request and report, so the server can tell which card kind
     * the session handles.
     */
    public String cardType;
    /**
     * The only channel to the card. Each transceive in this class needs it connected, which each
     * public flow does before its first command.
     */
    public IsoDep isoDep;
    /**
     * Taken from the 10-bit field at bit 132 of card file 0 and stored in a byte. initCard sets it
     * to -1 on any failure. loadConfigFromXml selects its record by this value, and the flows
     * report it as the key table version.
     */
    public byte keyIndex;
    /**
     * Three bytes decoded from the NetworkID value of the matching configuration record. Card
     * files 0 and 5 must carry the same three bytes, and both log writers copy them into every
     * record.
     */
    public byte[] networkIdBytes = new byte[3];
    /**
     * Three bytes decoded from the first attribute of the ApplicationId element in the matching
     * configuration record.
     */
    public byte[] applicationIdBytes = new byte[3];
    /**
     * The result object every flow fills and returns. It is created once per session, so values
     * set by an earlier flow stay in it unless a later flow overwrites them.
     */
    public SimorqCard cardInfo;

    /**
     * Seeded by performPayment from the newest record of file 7. writeDebitLog adds one before
     * storing it, so each new record carries the previous serial plus one.
     */
    public long appTransactionNumber;
    /**
     * The counterpart for file 11: seeded from that file's newest record and incremented by
     * writeCreditLog before each write.
     */
    public long productTransactionNumber;
    /**
     * Static, so it is shared by all instances. It holds the first seven bytes of the last reply
     * that selectApplication accepted. The flows compare it with the caller's uid, and
     * authenticate sends it to the server.
     */
    public static byte[] lastResponse = new byte[7];


    /**
     * Index 0 to 3 of the file 5 slot whose product byte matched productId, or 4 when none did.
     * verifyStatusRecord reads file 6 at slotIndex times 19, so verifyProduct must run first.
     */
    public int slotIndex;
    /**
     * Configured product number. The card's product bytes in file 0 and in the file 5 slots are
     * compared with it, and both log writers store it as an 8-bit field.
     */
    public int productId;
    /**
     * Configured owner and retailer numbers. They are compared with the 20-bit owner and retailer
     * fields read from the card's application record (file 0) and product record (file 5).
     */
    public int applicationOwner;
    public int applicationRetailerId;
    public int productOwner;
    public int productRetailerId;

    /**
     * Action code of the latest server answer in authenticate, whether accepted or refused. It
     * stays null until the first answer and is never reset. If it is neither null nor "00000",
     * readHistory and performPayment report it in place of the local status.
     */
    public String lastActionCode;
    public String lastActionMessage;
    /**
     * Used to load the configuration, to call the server and to read the device id sent with a
     * payment.
     */
    public Activity hostActivity;
    /**
     * Set by readHistory and performPayment before any authenticate call, which forwards it to the
     * server.
     */
    public String token;


    /**
     * Constructor method Utilizes the tag passed from the activity
     */
    public NfcCardSession(Activity hostActivity, Tag tag, String Type) {
        this.hostActivity = hostActivity;
        this.cardType = Type;

        /* Get the Card Auxiliary Information Class object ready */
        cardInfo = new SimorqCard();

        // The same IsoDep object is reused for every connect and close in the session's flows.
        isoDep = IsoDep.get(tag);


        /* a customize card initialization */
        initCard();
        // Must follow initCard, because the configuration record is matched against the keyIndex
        // that initCard has just read.
        loadConfigFromXml();
    }


    /**
     * Copies the first seven bytes of response into the static lastResponse and returns them with
     * an eighth XOR byte. For example 0x10, 0x20 and five zero bytes give a final byte of 0x30.
     * response must hold at least seven bytes.
     */
    public static byte[] withChecksum(byte[] response) {
        byte[] b = new byte[8];
        for (int i = 0; i < 7; i++) {
            b[i] = response[i];
            lastResponse[i] = response[i];
        }
        // The XOR of all seven bytes, so XOR-ing all eight returned bytes always yields zero.
        b[7] = (byte) (b[0] ^ b[1] ^ b[2] ^ b[3] ^ b[4] ^ b[5] ^ b[6]);
        return b;
    }

    /**
     * Parses the configuration XML and copies the one KeyTableRecord whose Index equals keyIndex
     * into the session's IDs and owner fields. If no record matches, the fields keep their earlier
     * values, which start at zero.
     */
    public final void loadConfigFromXml() {
        /* Load the key table record that matches keyIndex */
        try {
            String eodXML = ConfigXmlLoader.loadEodXml(hostActivity);
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            // Entity references stay unexpanded while the configuration text is parsed.
            dbFactory.setExpandEntityReferences(false);
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            InputSource inputSource = new InputSource(new StringReader(eodXML));

            // getElementsByTagName searches the whole document, so KeyTableRecord elements are
            // found at any depth.
            NodeList nList = dBuilder.parse(inputSource).getElementsByTagName("KeyTableRecord");

            for (int i = 0; i < nList.getLength(); i++) {
                Node node = nList.item(i);

                // If a record has no Index attribute, getNamedItem returns null. The
                // NullPointerException that follows is not among the caught exceptions, so it
                // leaves the constructor.
                String mIndex = node.getAttributes().getNamedItem("Index").getNodeValue();

                // keyIndex is a signed byte turned into decimal text. A card index of 5 matches
                // Index="5", and the failure value -1 matches only Index="-1". If several records
                // match, the last one wins.
                if (mIndex.equals("" + keyIndex)) {
                    Element aElement = (Element) node;

                    // item(0) takes the element's first attribute whatever its name, unlike the
                    // fields below, which ask for the Value attribute by name.
                    String aId_s = aElement.getElementsByTagName("ApplicationId").item(0).getAttributes().item(0).getNodeValue();
                    // Integer.decode accepts decimal, 0x or # hex, and a leading 0 as octal.
                    // longToBytes then keeps three bytes of the result.
                    long aId = Integer.decode(aId_s);
                    ByteUtils.longToBytes(aId, applicationIdBytes, 3);
                    String aNetworkId_s = aElement.getElementsByTagName("NetworkID").item(0).getAttributes().item(0).getNodeValue();
                    long aNetworkId = Integer.decode(aNetworkId_s);
                    ByteUtils.longToBytes(aNetworkId, networkIdBytes, 3);
                    String aApplicationOwner = aElement.getElementsByTagName("ApplicationOwner").item(0).getAttributes().getNamedItem("Value").getNodeValue();
                    // Integer.valueOf takes plain decimal text only; hex text here throws
                    // NumberFormatException, which the catch below does not handle.
                    applicationOwner = Integer.valueOf(aApplicationOwner);
                    String aApplicationRetailerID = aElement.getElementsByTagName("ApplicationRetailerID").item(0).getAttributes().getNamedItem("Value").getNodeValue();
                    applicationRetailerId = Integer.valueOf(aApplicationRetailerID);
                    String aProductId = aElement.getElementsByTagName("ProductId").item(0).getAttributes().getNamedItem("Value").getNodeValue();
                    productId = Integer.valueOf(aProductId);
                    String aProductOwner = aElement.getElementsByTagName("ProductOwner").item(0).getAttributes().getNamedItem("Value").getNodeValue();
                    productOwner = Integer.valueOf(aProductOwner);
                    String aProductRetailerID = aElement.getElementsByTagName("ProductRetailerID").item(0).getAttributes().getNamedItem("Value").getNodeValue();
                    productRetailerId = Integer.valueOf(aProductRetailerID);
                }
            }
        } catch (ParserConfigurationException | IOException | SAXException e) {
            // Parser and I/O errors are only logged, so the session goes on with whatever IDs it
            // already held.
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.NfcCardSession_loadConfigFromXml_Exception), e, null);
        }
    }

    /**
     * Runs a three-frame exchange. The first two replies must end 0x91 0xAF and the third 0x91
     * 0x00. Only then are the first seven bytes of the third reply kept as the card UID in
     * lastResponse and cardInfo. It returns false on any other status or an IOException.
     */
    public final boolean selectApplication() {
        boolean iRet = false;

        try {
            byte[] cmdSelectAppDiscovery = new byte[]{(byte) 0x90, (byte) 0x60, (byte) 0x00, (byte) 0x00, (byte) 0x00};
            // Each check reads the last two bytes of the reply, so a reply shorter than two bytes
            // throws ArrayIndexOutOfBoundsException, which this method does not catch.
            byte[] Resp = isoDep.transceive(cmdSelectAppDiscovery);

            if (((Resp[Resp.length - 2] == (byte) (0x91)) && (Resp[Resp.length - 1] == (byte) (0xAF)))) {

                byte[] cmdGetAddData = new byte[]{(byte) 0x90, (byte) 0xAF, (byte) 0x00, (byte) 0x00, (byte) 0x00};
                Resp = isoDep.transceive(cmdGetAddData);

                if (((Resp[Resp.length - 2] == (byte) (0x91)) && (Resp[Resp.length - 1] == (byte) (0xAF)))) {

                    byte[] cmdGetUID = new byte[]{(byte) 0x90, (byte) 0xAF, (byte) 0x00, (byte) 0x00, (byte) 0x00};
                    Resp = isoDep.transceive(cmdGetUID);

                    if ((Resp[Resp.length - 2] == (byte) (0x91)) && (Resp[Resp.length - 1] == (byte) (0x00))) {

                        // Called for its side effect on the static lastResponse; the UID is then
                        // read from there.
                        withChecksum(Resp); // Copies the UID into lastResponse
                        cardInfo.setUid(lastResponse); /* Load UID in information class object */
                        iRet = true;
                    }
                }
            }

        } catch (IOException e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.NfcCardSession_selectApplication_Exception), e, null);
        }

        return iRet;
    }


    /**
     * Sends one fixed frame with the three data bytes 01 02 03 and returns true only on 0x91 0x00.
     * validateCard, initCard and inquireCardStatus all run it after selecting the application.
     */
    public final boolean sendInitCommand() {
        boolean iRet = false;

        try {
            byte[] cmdInit = new byte[]{(byte) 0x90, (byte) 0x5a, (byte) 0x00, (byte) 0x00, (byte) 0x03, (byte) 0x01, (byte) 0x02, (byte) 0x03, (byte) 0x00};
            byte[] Resp = isoDep.transceive(cmdInit);
            if ((Resp[Resp.length - 2] == (byte) (0x91)) && (Resp[Resp.length - 1] == (byte) (0x00))) {
                iRet = true;
            }
        } catch (IOException e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.NfcCardSession_sendInitCommand_Exception), e, null);
        }
        return iRet;
    }


    /**
     * Mutual authentication for the access right given by fileRights, with the cryptography done
     * by the server. The card challenge goes to the server, the server's 16-byte answer goes to
     * the card, and the card's reply goes back to the server. Returns true only if every step
     * succeeds and the server's final result starts 0x90 0x00.
     */
    public final boolean authenticate(byte fileRights) {
        boolean iRet = false;

        try {
            // fileRights is the single data byte. The callers use 1 to validate, 5 before reading
            // the balance or the log, 6 before crediting and 7 before the second log write.
            byte[] cmdAuthenticate = new byte[]{(byte) 0x90, (byte) 0x0a, (byte) 0x00, (byte) 0x00, (byte) 0x01, (byte) (fileRights & 0xFF), (byte) 0x00};
            byte[] Resp = isoDep.transceive(cmdAuthenticate);
            if ((Resp[Resp.length - 2] == (byte) (0x91)) && (Resp[Resp.length - 1] == (byte) (0xAF))) {
                byte[] RndB = new byte[8];
                // Only the first eight bytes of the card's reply are taken as the challenge; any
                // further bytes before the status are ignored.
                System.arraycopy(Resp, 0, RndB, 0, 8);

                // Sends the challenge, the static lastResponse UID, the session token and the card
                // type. The server refuses the step with an action code other than "00000".
                CardAuthenticationResponse firstCardAuthenticationResponse = DcasRequests.firstCardAuthentication(hostActivity, RndB, fileRights, lastResponse, token, cardType);
                // A null response or null action code ends up in the catch below as a logged
                // exception and a false result.
                if (firstCardAuthenticationResponse.getActionCode().equals("00000")) {
                    lastActionCode = firstCardAuthenticationResponse.getActionCode();
                    lastActionMessage = firstCardAuthenticationResponse.getActionMessage();

                    // The decoded server result must end 0x90 0xAF. Its first 16 bytes become the
                    // data of the next card frame.
                    byte[] RndAB = ByteUtils.decodeResult(firstCardAuthenticationResponse.getData().getResult());

                    if ((RndAB[RndAB.length - 2] == (byte) (0x90)) && (RndAB[RndAB.length - 1] == (byte) (0xAF))) {
                        // Five header bytes, 16 data bytes and a trailing zero, 22 bytes in all.
                        byte[] cmdConfirmAuthenticate = new byte[5 + 16 + 1]; // Header + Length of Data + CRC
                        cmdConfirmAuthenticate[0] = (byte) 0x90;
                        cmdConfirmAuthenticate[1] = (byte) 0xAF;
                        cmdConfirmAuthenticate[2] = (byte) 0x00;
                        cmdConfirmAuthenticate[3] = (byte) 0x00;
                        cmdConfirmAuthenticate[4] = (byte) 0x10; //16 Data
                        System.arraycopy(RndAB, 0, cmdConfirmAuthenticate, 5, 16);
                        cmdConfirmAuthenticate[5 + 16] = 0; //last Zero for CRC

                        // The card must answer 0x91 0x00. Its first eight bytes then go to the
                        // server for the second step.
                        Resp = isoDep.transceive(cmdConfirmAuthenticate);
                        if ((Resp[Resp.length - 2] == (byte) (0x91)) && (Resp[Resp.length - 1] == (byte) (0x00))) {
                            byte[] RndA = new byte[8];
                            System.arraycopy(Resp, 0, RndA, 0, 8);

                            CardAuthenticationResponse secondCardAuthenticationResponse = DcasRequests.secondCardAuthentication(hostActivity, RndA, fileRights, lastResponse, token, cardType);
                            if (secondCardAuthenticationResponse.getActionCode().equals("00000")) {
                                lastActionCode = secondCardAuthenticationResponse.getActionCode();
                                lastActionMessage = secondCardAuthenticationResponse.getActionMessage();

                                byte[] Empty = ByteUtils.decodeResult(secondCardAuthenticationResponse.getData().getResult());

                                // Unlike the first server result, this one is checked at its
                                // start, so a decoded result of 0x90 0x00 completes the
                                // authentication.
                                if ((Empty[0] == (byte) (0x90)) && (Empty[1] == (byte) (0x00))) {
                                    iRet = true;
                                }
                            } else {
                                // A refusal is stored so the flow's final report carries the
                                // server's own code and message instead of a local status.
                                lastActionCode = secondCardAuthenticationResponse.getActionCode();
                                lastActionMessage = secondCardAuthenticationResponse.getActionMessage();
                            }
                        }
                    }
                } else {
                    lastActionCode = firstCardAuthenticationResponse.getActionCode();
                    lastActionMessage = firstCardAuthenticationResponse.getActionMessage();
                }
            }

        } catch (Exception e) {

            // Exception is caught broadly, so bad server data, short arrays and I/O errors all end
            // as a logged error with a false result.
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.NfcCardSession_authenticate_Exception), e, null);
        }

        return iRet;
    }


    /**
     * Sends a single frame and returns true only on 0x91 0x00. performPayment sends it after any
     * failed step or a refused server report, before the changes are confirmed.
     */
    public final boolean rollbackTransaction() {
        boolean iRet = false;
        try {
            byte[] cmdRollbackTrans = new byte[]{(byte) 0x90, (byte) 0xA7, (byte) 0x00, (byte) 0x00, (byte) 0x00};
            byte[] Resp = isoDep.transceive(cmdRollbackTrans);
            if ((Resp[Resp.length - 2] == (byte) (0x91)) && (Resp[Resp.length - 1] == (byte) (0x00))) {
                iRet = true;
            }
        } catch (IOException e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.NfcCardSession_rollbackTransaction_Exception), e, null);
        }
        return iRet;
    }


    /**
     * Single frame, true only on 0x91 0x00. performPayment sends it only after the server accepted
     * the payment report.
     */
    public final boolean confirmTransaction() {
        boolean iRet = false;
        try {
            byte[] cmdConfirmTrans = new byte[]{(byte) 0x90, (byte) 0xC7, (byte) 0x00, (byte) 0x00, (byte) 0x00};
            byte[] Resp = isoDep.transceive(cmdConfirmTrans);

            if ((Resp[Resp.length - 2] == (byte) (0x91)) && (Resp[Resp.length - 1] == (byte) (0x00))) {
                iRet = true;

            }

        } catch (IOException e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.NfcCardSession_confirmTransaction_Exception), e, null);
        }
        return iRet;
    }


    /**
     * Reads file_Len bytes of file FileNo from offset into file_Data. offset and length are single
     * bytes, so offsets reach at most 255 and file_Len at most 127. file_Data must hold at least
     * file_Len bytes.
     */
    public final boolean readFile(byte FileNo, byte offset, byte[] file_Data, byte file_Len) {
        boolean iRet = false;
        try {
            // Five header bytes, then the file number, a three-byte offset and a three-byte length
            // with their upper bytes zero, and a trailing zero.
            byte[] ReadFileCmd = new byte[]{(byte) 0x90, (byte) 0xbd, (byte) 0x00, (byte) 0x00, (byte) 0x07, (byte) (FileNo & 0xFF), (byte) (offset & 0xFF), (byte) 0x00, (byte) 0x00, (byte) (file_Len & 0xFF), (byte) 0x00, (byte) 0x00, (byte) 0};
            byte[] Resp = isoDep.transceive(ReadFileCmd);
            byte[] Resp2;

            if ((Resp[Resp.length - 2] == (byte) (0x91)) && (Resp[Resp.length - 1] == (byte) (0x00))) {
                // The data sits at the start of the reply, in front of the two status bytes.
                System.arraycopy(Resp, 0, file_Data, 0, file_Len);
                iRet = true;
            } else if ((Resp[Resp.length - 2] == (byte) (0x91)) && (Resp[Resp.length - 1] == (byte) (0xAF))) {
                // More data follows: keep the first 59 bytes and fetch the rest
                System.arraycopy(Resp, 0, file_Data, 0, 59);
                // When the first frame is not the whole file, one extra frame fetches the rest.
                // Reading 100 bytes of file 0 gives 59 bytes now and 41 from this frame. Only one
                // extra frame is requested.
                byte[] cmdGetAddData = new byte[]{(byte) 0x90, (byte) 0xAF, (byte) 0x00, (byte) 0x00, (byte) 0x00};

                Resp2 = isoDep.transceive(cmdGetAddData);
                if ((Resp2[Resp2.length - 2] == (byte) (0x91)) && (Resp2[Resp2.length - 1] == (byte) (0x00))) {
                    // The remainder is copied from the start of the second reply into file_Data
                    // starting at index 59.
                    System.arraycopy(Resp2, 0, file_Data, 59, file_Len - 59);
                    iRet = true;
                }
            }
        } catch (IOException e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.NfcCardSession_readFile_Exception), e, null);
        }
        return iRet;
    }


    /**
     * Writes file_Len bytes from file_Data into file FileNo at offset. Up to 52 bytes go in one
     * frame; more are split into a 52-byte first frame and one follow-up frame.
     */
    public final boolean writeFile(byte FileNo, byte offset, byte[] file_Data, byte file_Len) {
        boolean iRet = false;
        try {

            // 52 data bytes plus 12 header and parameter bytes and the trailing zero give 65
            // bytes, the same size as the first frame of the split path.
            if (file_Len <= 52) {
                // Size is 12 leading bytes, the data and a trailing zero. Writing the 19-byte date
                // record gives a 32-byte frame with a length byte of 26.
                byte[] cmdWriteFile = new byte[13 + file_Len];
                cmdWriteFile[0] = (byte) 0x90;
                cmdWriteFile[1] = (byte) 0x3d;
                cmdWriteFile[2] = (byte) 0x00;
                cmdWriteFile[3] = (byte) 0x00;
                // The length byte counts the seven parameter bytes plus the data, but not the
                // header or the trailing zero.
                cmdWriteFile[4] = (byte) (7 + file_Len);
                cmdWriteFile[5] = (byte) (FileNo & 0xFF);
                cmdWriteFile[6] = (byte) (offset & 0xFF);
                cmdWriteFile[7] = (byte) 0x00;
                cmdWriteFile[8] = (byte) 0x00;
                cmdWriteFile[9] = (byte) (file_Len & 0xFF);
                cmdWriteFile[10] = (byte) 0x00;
                cmdWriteFile[11] = (byte) 0x00;
                System.arraycopy(file_Data, 0, cmdWriteFile, 12, file_Len);
                cmdWriteFile[12 + file_Len] = (byte) 0x00;//Last Byte is zero for CRC

                byte[] Resp = isoDep.transceive(cmdWriteFile);
                if ((Resp[Resp.length - 2] == (byte) (0x91)) && (Resp[Resp.length - 1] == (byte) (0x00))) {
                    iRet = true;
                }
            } else {//When File Length is > 52 we need to split it as 52,a follow command and the rest

                // The parameter bytes still carry the full file_Len, so the card expects the rest
                // in the next frame.
                byte[] cmdWriteFile1 = new byte[65];
                cmdWriteFile1[0] = (byte) 0x90;
                cmdWriteFile1[1] = (byte) 0x3d;
                cmdWriteFile1[2] = (byte) 0x00;
                cmdWriteFile1[3] = (byte) 0x00;
                cmdWriteFile1[4] = (byte) (59);//Length of Data which is actually in the command
                cmdWriteFile1[5] = (byte) (FileNo & 0xFF);
                cmdWriteFile1[6] = (byte) (offset & 0xFF);
                cmdWriteFile1[7] = (byte) 0x00;
                cmdWriteFile1[8] = (byte) 0x00;
                cmdWriteFile1[9] = (byte) (file_Len & 0xFF);
                cmdWriteFile1[10] = (byte) 0x00;
                cmdWriteFile1[11] = (byte) 0x00;
                System.arraycopy(file_Data, 0, cmdWriteFile1, 12, 52);//Added 52 Data to The Command
                cmdWriteFile1[64] = (byte) 0x00;//Last Byte is zero for CRC


                byte[] Resp = isoDep.transceive(cmdWriteFile1);
                // The card must ask for more with 0x91 0xAF. Any other status ends the write with
                // false and no second frame.
                if ((Resp[Resp.length - 2] == (byte) (0x91)) && (Resp[Resp.length - 1] == (byte) (0xAF))) {

                    // For a 100-byte write the follow-up carries 48 bytes and is 54 bytes long:
                    // five header bytes, the data and the trailing zero.
                    byte[] cmdWriteFile2 = new byte[6 + file_Len - 52];
                    cmdWriteFile2[0] = (byte) 0x90;
                    cmdWriteFile2[1] = (byte) 0xaf;
                    cmdWriteFile2[2] = (byte) 0x00;
                    cmdWriteFile2[3] = (byte) 0x00;
                    cmdWriteFile2[4] = (byte) (file_Len - 52);//Length of Rest of Data
                    System.arraycopy(file_Data, 52, cmdWriteFile2, 5, file_Len - 52);//Added Rest Data to The Command
                    cmdWriteFile2[5 + file_Len - 52] = (byte) 0x00;//Last Byte is zero for CRC


                    Resp = isoDep.transceive(cmdWriteFile2);
                    if ((Resp[Resp.length - 2] == (byte) (0x91)) && (Resp[Resp.length - 1] == (byte) (0x00))) {
                        iRet = true;

                    }
                }
            }
        } catch (IOException e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.NfcCardSession_writeFile_Exception), e, null);
        }

        return iRet;
    }


    /**
     * Reads Count records of file FileNo starting at record number RecordNoNewest. On success the
     * status bytes are stripped. On failure the whole reply is copied, so a reply that is only a
     * status word puts it at LogRecords[0] and [1], where the callers look for 0x91 0xBE.
     */
    public final boolean readLogRecords(byte FileNo, byte RecordNoNewest, byte[] LogRecords, byte Count) {
        boolean iRet = false;
        try {
            // The same layout as readFile's frame, with the record number in the offset field and
            // the record count in the length field.
            byte[] ReadLogRecordCmd = new byte[]{(byte) 0x90, (byte) 0xbb, (byte) 0x00, (byte) 0x00, (byte) 0x07, (byte) (FileNo & 0xFF), (byte) (RecordNoNewest & 0xFF), (byte) 0x00, (byte) 0x00, (byte) (Count & 0xFF), (byte) 0x00, (byte) 0x00, (byte) 0};
            byte[] Resp = isoDep.transceive(ReadLogRecordCmd);
            if ((Resp[Resp.length - 2] == (byte) (0x91)) && (Resp[Resp.length - 1] == (byte) (0x00))) {
                // LogRecords must be at least as long as the reply; the callers pass 50 bytes for
                // a single record.
                System.arraycopy(Resp, 0, LogRecords, 0, Resp.length - 2);
                iRet = true;
            } else {
                // Keep the status bytes so callers can inspect the error
                System.arraycopy(Resp, 0, LogRecords, 0, Resp.length);
            }
        } catch (IOException e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.NfcCardSession_readLogRecords_Exception), e, null);
        }
        return iRet;
    }


    /**
     * Appends Log_Length bytes from Log_buffer as one record of file FileNo in a single frame,
     * with the offset field fixed at zero.
     */
    public final boolean writeRecord(byte FileNo, byte[] Log_buffer, byte Log_Length) {
        boolean iRet = false;
        try {
            // The log writers pass 45 bytes, giving a 58-byte frame with a length byte of 52.
            byte[] cmdWriteRecord = new byte[12 + Log_Length + 1]; //Header + Data + CRC(1 byte)
            cmdWriteRecord[0] = (byte) 0x90;
            cmdWriteRecord[1] = (byte) 0x3b;
            cmdWriteRecord[2] = (byte) 0x00;
            cmdWriteRecord[3] = (byte) 0x00;
            cmdWriteRecord[4] = (byte) (7 + Log_Length);
            cmdWriteRecord[5] = (byte) (FileNo & 0xFF);
            cmdWriteRecord[6] = (byte) 0x00;
            cmdWriteRecord[7] = (byte) 0x00;
            cmdWriteRecord[8] = (byte) 0x00;
            cmdWriteRecord[9] = (byte) (Log_Length & 0xFF);
            cmdWriteRecord[10] = (byte) 0x00;
            cmdWriteRecord[11] = (byte) 0x00;
            System.arraycopy(Log_buffer, 0, cmdWriteRecord, 12, Log_Length);
            cmdWriteRecord[12 + Log_Length] = 0; //last byte is Zero for CRC

            byte[] Resp = isoDep.transceive(cmdWriteRecord);

            if ((Resp[Resp.length - 2] == (byte) (0x91)) && (Resp[Resp.length - 1] == (byte) (0x00))) {
                iRet = true;
            }
        } catch (IOException e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.NfcCardSession_writeRecord_Exception), e, null);
        }
        return iRet;
    }


    /**
     * Reads the value of file FileNo into Balance[0] and returns true on 0x91 0x00. On any failure
     * Balance[0] keeps its previous value.
     */
    public final boolean readBalance(byte FileNo, long[] Balance) {
        boolean iRet = false;

        try {
            byte[] cmdReadBalance = new byte[7];
            cmdReadBalance[0] = (byte) 0x90;
            cmdReadBalance[1] = (byte) 0x6c;
            cmdReadBalance[2] = (byte) 0x00;
            cmdReadBalance[3] = (byte) 0x00;
            cmdReadBalance[4] = (byte) 0x01;
            cmdReadBalance[5] = FileNo;
            cmdReadBalance[6] = (byte) 0x00;
            byte[] Resp = isoDep.transceive(cmdReadBalance);
            if ((Resp[Resp.length - 2] == (byte) (0x91)) && (Resp[Resp.length - 1] == (byte) (0x00))) {

                byte[] val_byte = new byte[4];
                byte[] val_bit = new byte[32];
                System.arraycopy(Resp, 0, val_byte, 0, 4);
                // The four value bytes are reversed before the bit conversion. creditValue
                // reverses its bytes the same way before sending, so values read and written use
                // one order.
                ByteUtils.reverseBytes(val_byte);

                ByteUtils.bytesToBits(val_byte, 4, val_bit);
                // Read as 32 bits into a long, so the result is never negative.
                Balance[0] = ByteUtils.bitsToLong(val_bit, 32);
                iRet = true;
            }
        } catch (IOException e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.NfcCardSession_readBalance_Exception), e, null);
        }

        return iRet;
    }


    /**
     * Adds Credit_Value to value file FileNo. The change only lasts once confirmTransaction is
     * sent, and rollbackTransaction is the other outcome used by performPayment.
     */
    public final boolean creditValue(byte FileNo, long Credit_Value) {
        boolean iRet = false;

        try {
            byte[] cmdCreditValue = new byte[11];

            byte[] val_byte = new byte[4];
            // Credit_Value is cut to four bytes, then reversed to the order that readBalance
            // undoes.
            ByteUtils.longToBytes(Credit_Value, val_byte, 4);

            cmdCreditValue[0] = (byte) 0x90;
            cmdCreditValue[1] = (byte) 0x0c;
            cmdCreditValue[2] = (byte) 0x00;
            cmdCreditValue[3] = (byte) 0x00;
            // Five data bytes: the file number and the four value bytes, followed by the trailing
            // zero at index 10.
            cmdCreditValue[4] = (byte) 0x05;
            cmdCreditValue[5] = FileNo;
            ByteUtils.reverseBytes(val_byte);
            System.arraycopy(val_byte, 0, cmdCreditValue, 6, val_byte.length);
            cmdCreditValue[10] = 0x00;

            byte[] Resp = isoDep.transceive(cmdCreditValue);
            if ((Resp[Resp.length - 2] == (byte) (0x91)) && (Resp[Resp.length - 1] == (byte) (0x00))) {

                iRet = true;
            }
        } catch (IOException e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.NfcCardSession_creditValue_Exception), e, null);
        }

        return iRet;
    }


    /**
     * Returns the 22-bit serial from the newest record of file 7, or 0 when the card reports no
     * record. writeDebitLog stores its serial at the same bit 108, so the next write carries this
     * value plus one.
     */
    public final long readTransactionCounterA() {
        long iRet = 0;
        long transactionNumber = 0;


        byte[] dummyLog = new byte[50];
        byte[] log = new byte[400];
        Arrays.fill(dummyLog, (byte) 0);
        Arrays.fill(log, (byte) 0);


        // Record 0 with a count of 1 is the newest record. The result is not checked directly; the
        // status bytes left in dummyLog are checked below.
        readLogRecords((byte) 7, (byte) 0, dummyLog, (byte) 1);

        // 0x91 0xBE at the start is only possible on a failed read, because a successful copy
        // strips the status bytes.
        if ((dummyLog[0] == (byte) 0x91) && (dummyLog[1] == (byte) 0xbe)) {
            //0x91BE : no record could be read
            iRet = 0;
        } else {

            ByteUtils.bytesToBits(dummyLog, 50, log);

            byte[] serialbuffer = new byte[22];
            Arrays.fill(serialbuffer, (byte) 0);
            // Bits 108 to 129 of the 400-bit expansion, for example a stored serial of 41 returns
            // 41. The largest 22-bit value is 4194303.
            System.arraycopy(log, 108, serialbuffer, 0, 22);

            transactionNumber = ByteUtils.bitsToLong(serialbuffer, 22);

            iRet = transactionNumber;
        }


        return iRet;
    }


    /**
     * The same as readTransactionCounterA but for file 11, the file writeCreditLog fills, so it
     * seeds productTransactionNumber.
     */
    public final long readTransactionCounterB() {
        long iRet = 0;
        long transactionNumber = 0;

        byte[] dummyLog = new byte[50];
        byte[] log = new byte[400];
        Arrays.fill(dummyLog, (byte) 0);
        Arrays.fill(log, (byte) 0);


        // File 11 replaces file 7; the bit position and the no-record check stay the same.
        readLogRecords((byte) 11, (byte) 0, dummyLog, (byte) 1);

        if ((dummyLog[0] == (byte) 0x91) && (dummyLog[1] == (byte) 0xbe)) {
            //0x91BE : no record could be read
            iRet = 0;
        } else {

            ByteUtils.bytesToBits(dummyLog, 50, log);

            byte[] serialbuffer = new byte[22];
            Arrays.fill(serialbuffer, (byte) 0);
            System.arraycopy(log, 108, serialbuffer, 0, 22);

            transactionNumber = ByteUtils.bitsToLong(serialbuffer, 22);

            iRet = transactionNumber;
        }


        return iRet;
    }


    /**
     * Rewrites the current date and time into the 19-byte record at offset 0 of file 6 while
     * keeping its other bits. The write is attempted even if the read failed, and the result is
     * false if either step failed.
     */
    public final boolean updateDateRecord() {
        boolean iRet = true;
        int offset;


        //Day,Month,Year should be in 5 ,4,7 bits
        byte[] dummyDateRecord = new byte[19];
        // 19 bytes expand to 152 one-bit entries, which bitsToBytes packs back into 19 bytes
        // before the write.
        byte[] DateRecord_buffer = new byte[19 * 8];

        Arrays.fill(dummyDateRecord, (byte) 0);
        Arrays.fill(DateRecord_buffer, (byte) 0);


        //Read Date Record
        iRet &= readFile((byte) 6, (byte) 0, dummyDateRecord, (byte) 19);

        // The record is expanded so the date fields, which do not start on byte boundaries, can be
        // overwritten bit by bit.
        ByteUtils.bytesToBits(dummyDateRecord, 19, DateRecord_buffer);

        //Reset bits 22-30 on DateRecord_buffer
        offset = 22;
        // Clears nine bits, 22 through 30 inclusive; bit 31 is not touched.
        Arrays.fill(DateRecord_buffer, offset, offset + 9, (byte) 0);


        // Get The date
        Date datetime = new Date();
        // Stored as years since 1990 in 7 bits, so the years 1990 to 2117 fit. For 2024 the value
        // is 34.
        long year = Long.parseLong(DateFormat.format("yyyy", datetime.getTime()).toString()) - 1990;
        long month = Long.parseLong(DateFormat.format("MM", datetime.getTime()).toString());
        long day = Long.parseLong(DateFormat.format("dd", datetime.getTime()).toString());

        // The 12-hour value is turned back into a 24-hour one: at 23:59 "hh" gives 11, the 24-hour
        // value 23 marks it PM, and 11 plus 12 gives 23.
        long hour = Long.parseLong(DateFormat.format("hh", datetime.getTime()).toString());
        String AM_PM = Integer.parseInt(DateFormat.format("HH", datetime.getTime()).toString()) < 12 ? "AM" : "PM";
        if (AM_PM.equals("AM") && hour == 12) {
            hour = 0;
        }
        if (AM_PM.equals("PM")) {
            hour += 12;
            if (hour >= 24) {
                hour = 12;
            }
        }
        long minute = Long.parseLong(DateFormat.format("mm", datetime.getTime()).toString());
        // Seconds are halved to fit 5 bits, so 59 becomes 29 and odd seconds lose their last bit.
        long second = Long.parseLong(DateFormat.format("ss", datetime.getTime()).toString()) / 2;

        long temp_long;
        byte[] tmp = new byte[7];

        //Write Year: Offset start at bit 32, is 7 bits long
        Arrays.fill(tmp, (byte) 0);
        temp_long = year;
        ByteUtils.longToBits(temp_long, tmp);
        // The year uses all seven bits of tmp. Narrower fields below are copied from position 7
        // minus their width: 3 for the 4-bit month, 2 for 5-bit fields, 1 for the 6-bit minute.
        System.arraycopy(tmp, 0, DateRecord_buffer, 32, 7);

        //Write the Month: Offset start at bit 39, is 4 bits long
        Arrays.fill(tmp, (byte) 0);
        temp_long = month;
        ByteUtils.longToBits(temp_long, tmp);
        System.arraycopy(tmp, 3, DateRecord_buffer, 39, 4);

        //Write the Day: Offset start at bit 43, is 5 bits long
        Arrays.fill(tmp, (byte) 0);
        temp_long = day;
        ByteUtils.longToBits(temp_long, tmp);
        System.arraycopy(tmp, 2, DateRecord_buffer, 43, 5);

        //Write the Hour: Offset start at bit 48, is 5 bits long
        Arrays.fill(tmp, (byte) 0);
        temp_long = hour;
        ByteUtils.longToBits(temp_long, tmp);
        System.arraycopy(tmp, 2, DateRecord_buffer, 48, 5);

        //Write the Min: Offset start at bit 53, is 6 bits long
        Arrays.fill(tmp, (byte) 0);
        temp_long = minute;
        ByteUtils.longToBits(temp_long, tmp);
        System.arraycopy(tmp, 1, DateRecord_buffer, 53, 6);

        //Write the Sec: Offset start at bit 59, is 5 bits long
        Arrays.fill(tmp, (byte) 0);
        temp_long = second;
        ByteUtils.longToBits(temp_long, tmp);
        System.arraycopy(tmp, 2, DateRecord_buffer, 59, 5);

        //Write Reserve: 1bit
        DateRecord_buffer[64] = 0;


        //Update Date_buffer
        Arrays.fill(dummyDateRecord, (byte) 0);
        // The whole bit array is packed back into the cleared 19-byte buffer, so fields that were
        // not rewritten keep the values read from the card.
        ByteUtils.bitsToBytes(DateRecord_buffer, dummyDateRecord, DateRecord_buffer.length);

        //Write to Card
        iRet &= writeFile((byte) 6, (byte) 0, dummyDateRecord, (byte) 19);

        return iRet;
    }

    /**
     * Writes the file 11 log record, authenticates with right 7, writes the file 7 log record and
     * refreshes the date record in file 6. Each step runs even after an earlier one fails, because
     * &= always evaluates its right side. The result is true only if all four succeeded.
     */
    public final boolean performDebit(long debitAmount) {
        boolean iRet = true;
        // Six entries, one bit each, that both log writers copy into their event code field;
        // readEventLog reads the field back as a 6-bit number.
        byte[] EventCode = new byte[]{0x00, 0x00, 0x00, 0x01, 0x00, 0x00};

        // The file 11 record is written before the authentication with right 7; the file 7 record
        // is written after it.
        iRet &= writeCreditLog(debitAmount, EventCode);
        iRet &= authenticate((byte) 7);
        iRet &= writeDebitLog(debitAmount, EventCode);
        iRet &= updateDateRecord();

        return iRet;
    }

    /**
     * Builds a 400-bit record for file 7 with the time, event code, the next serial from
     * appTransactionNumber, productId, the amount, the network id and a fixed currency code. Only
     * the first 45 of the 50 packed bytes are written.
     */
    public final boolean writeDebitLog(long debitAmount, byte[] ValueEventCode) {
        boolean iRet = true;

        byte[] dummyLog = new byte[50];
        byte[] log = new byte[400];
        Arrays.fill(dummyLog, (byte) 0);
        Arrays.fill(log, (byte) 0);


        int offset;
        offset = 0;
        // Bits 0 to 7 are zero. Bit 9 is set to 1 below while bit 8 stays zero.
        Arrays.fill(log, offset, offset + 8, (byte) 0);

        // DateTime
        log[9] = 1;


        // Get The date
        long temp_value;
        // The date and time are encoded exactly as in updateDateRecord: 32 bits starting at bit
        // 10, with the year as an offset from 1990 and the seconds halved.
        Date datetime = new Date();
        long year = Long.parseLong(DateFormat.format("yyyy", datetime.getTime()).toString()) - 1990;
        long month = Long.parseLong(DateFormat.format("MM", datetime.getTime()).toString());
        long day = Long.parseLong(DateFormat.format("dd", datetime.getTime()).toString());

        long hour = Long.parseLong(DateFormat.format("hh", datetime.getTime()).toString());
        String AM_PM = Integer.parseInt(DateFormat.format("HH", datetime.getTime()).toString()) < 12 ? "AM" : "PM";
        // "hh" gives 1..12. 12 AM becomes 0, PM adds 12 (3 PM gives 15), and 12 PM, which would
        // give 24, stays 12. The marker comes from the 24-hour value, independent of the locale.
        if (AM_PM.equals("AM") && hour == 12) {
            hour = 0;
        }
        if (AM_PM.equals("PM")) {
            hour += 12;
            if (hour >= 24) {
                hour = 12;
            }
        }
        long minute = Long.parseLong(DateFormat.format("mm", datetime.getTime()).toString());
        long second = Long.parseLong(DateFormat.format("ss", datetime.getTime()).toString()) / 2;

        long temp_long1;
        byte[] tmp = new byte[7];


        // Fill Year
        Arrays.fill(tmp, (byte) 0);
        temp_long1 = year;
        // Year is stored in 7 bits as an offset from 1990
        ByteUtils.longToBits(temp_long1, tmp);
        // The bit positions match readEventLog, which reads year, month, day, hour, minute and
        // second at bits 10, 17, 21, 26, 31 and 37.
        System.arraycopy(tmp, 0, log, 10, 7);

        // Fill Month
        Arrays.fill(tmp, (byte) 0);
        temp_value = month;
        ByteUtils.longToBits(temp_value, tmp);
        System.arraycopy(tmp, 3, log, 17, 4);

        // Fill Day
        Arrays.fill(tmp, (byte) 0);
        temp_value = day;
        ByteUtils.longToBits(temp_value, tmp);
        System.arraycopy(tmp, 2, log, 21, 5);

        // Fill Hour in 5bit STD time
        Arrays.fill(tmp, (byte) 0);
        temp_value = hour;
        ByteUtils.longToBits(temp_value, tmp);
        System.arraycopy(tmp, 2, log, 26, 5);

        // Fill Min in 6bit
        Arrays.fill(tmp, (byte) 0);
        temp_value = minute;
        ByteUtils.longToBits(temp_value, tmp);
        System.arraycopy(tmp, 1, log, 31, 6);

        // Fill Sec (halved) in 5bit
        Arrays.fill(tmp, (byte) 0);
        temp_value = second;
        ByteUtils.longToBits(temp_value, tmp);
        System.arraycopy(tmp, 2, log, 37, 5);

        // Reserved: Offset start at bit 42, fill it with zero
        offset = 42;
        // Clears bits 42 to 92; the second fill below clears 94 to 100. The whole array was
        // already zeroed at the start.
        Arrays.fill(log, offset, offset + 51, (byte) 0);

        // Reserved
        Arrays.fill(log, 94, 101, (byte) 0);

        // Event code at bits 102-107
        log[102] = ValueEventCode[0];
        // File 7 keeps the event code at bits 102 to 107, where readEventLog reads it.
        // writeCreditLog puts its code at bits 94 to 99 instead.
        log[103] = ValueEventCode[1];
        log[104] = ValueEventCode[2];
        log[105] = ValueEventCode[3];
        log[106] = ValueEventCode[4];
        log[107] = ValueEventCode[5];

        // Transaction serial number: 22 bits at bit 108
        byte[] serialbuffer = new byte[22];
        Arrays.fill(serialbuffer, (byte) 0);
        // The counter is raised before use, so a session seeded with 41 writes 42 and keeps 42 for
        // the reported transaction number.
        appTransactionNumber = appTransactionNumber + 1;
        long temp_serial_long = appTransactionNumber;
        Arrays.fill(serialbuffer, (byte) 0);
        ByteUtils.longToBits(temp_serial_long, serialbuffer);
        // 22 bits at bit 108, the field readTransactionCounterA reads back.
        System.arraycopy(serialbuffer, 0, log, 108, 22);

        // Product id: 8 bits at bit 130
        byte[] BitInternalProductID = new byte[8];
        // productId is written as 8 bits, bits 130 to 137.
        ByteUtils.longToBits(productId, BitInternalProductID);

        log[130] = BitInternalProductID[0];
        log[131] = BitInternalProductID[1];
        log[132] = BitInternalProductID[2];
        log[133] = BitInternalProductID[3];
        log[134] = BitInternalProductID[4];
        log[135] = BitInternalProductID[5];
        log[136] = BitInternalProductID[6];
        log[137] = BitInternalProductID[7];

        // Amount: 32 bits at bit 138
        byte[] amountbuffer = new byte[32];
        Arrays.fill(amountbuffer, (byte) 0);
        ByteUtils.longToBits(debitAmount, amountbuffer);
        // The amount goes in bits 138 to 169, the field readEventLog reads as the amount.
        System.arraycopy(amountbuffer, 0, log, 138, 32);

        // Fill reserved bytes
        Arrays.fill(log, 170, 185, (byte) 0);
        // Network id: 24 bits at bit 186
        byte[] tmpNetworkId = new byte[3 * 8];
        ByteUtils.bytesToBits(networkIdBytes, 3, tmpNetworkId);
        // The three network id bytes become 24 bits placed at 186 to 209.
        System.arraycopy(tmpNetworkId, 0, log, 186, tmpNetworkId.length);

        // Fill reserved bytes
        Arrays.fill(log, 210, 217, (byte) 0);
        // Fill Currency Code (364), always fixed
        byte[] tmpCurrencyCode = {0, 1, 0, 1, 1, 0, 1, 1, 0, 0};
        // Ten bits at 218 to 227 carry the fixed code; as binary 0101101100 they give 364.
        System.arraycopy(tmpCurrencyCode, 0, log, 218, tmpCurrencyCode.length);

        // Fill reserved bytes
        Arrays.fill(log, 228, 243, (byte) 0);

        // Clears bits 244 and 245; bit 247 is then set to 1.
        Arrays.fill(log, 244, 246, (byte) 0);
        // Set flag bit 247
        Arrays.fill(log, 247, 248, (byte) 1);
        Arrays.fill(log, 248, 257, (byte) 0);

        // Clears bits 258 to 398. Everything past bit 359 lies outside the 45 bytes written.
        Arrays.fill(log, 258, 399, (byte) 0);

        Arrays.fill(dummyLog, (byte) 0);
        // 400 bits pack into the 50-byte buffer.
        ByteUtils.bitsToBytes(log, dummyLog, 400);

        // 45 bytes equal 360 bits, so record fields must end before bit 360 to reach the card.
        iRet &= writeRecord((byte) 7, dummyLog, (byte) 45);

        return iRet;
    }


    /**
     * Fills the output arrays with up to ten records of file 7, record numbers 0 to 9, and sets
     * Count[0] to the number decoded. Every array must hold at least ten entries.
     */
    public final boolean readEventLog(int[] year, int[] month, int[] day, int[] hour, int[] min, int[] sec, byte[] EventCode, long[] Amount, int[] Count) {

        boolean iRet = true;
        byte[] dummyLog = new byte[50];
        byte[] log = new byte[400];

        int i;
        // Each pass reads a single record. After a 0x91 0xBE reply the loop stops and Count[0] is
        // the index reached. With three records, passes 0 to 2 decode and pass 3 ends the loop
        // with Count[0] equal to 3.
        for (i = 0; i < 10; i++) {

            Arrays.fill(dummyLog, (byte) 0);
            Arrays.fill(log, (byte) 0);

            // &= keeps any earlier failure, so one failed read makes the result false unless a
            // later 0x91 0xBE resets it.
            iRet &= readLogRecords((byte) 7, (byte) i, dummyLog, (byte) 1);

            // A 0x91 0xBE reply only ends the loop when some read has failed, and the early end of
            // the log counts as success.
            if (!iRet && (dummyLog[0] == (byte) 0x91) && (dummyLog[1] == (byte) 0xbe)) {
                //0x91be : no more records to read
                iRet = true;
                break;
            }

            // Any other failed read is still decoded here, from whatever reply bytes
            // readLogRecords copied.
            ByteUtils.bytesToBits(dummyLog, 50, log);

            byte[] YearBit = new byte[7];
            byte[] MonthBit = new byte[4];
            byte[] DayBit = new byte[5];
            byte[] HourBit = new byte[5];
            byte[] MinuteBit = new byte[6];
            byte[] SecondBit = new byte[5];

            System.arraycopy(log, 10, YearBit, 0, 7);
            System.arraycopy(log, 17, MonthBit, 0, 4);
            System.arraycopy(log, 21, DayBit, 0, 5);
            System.arraycopy(log, 26, HourBit, 0, 5);
            System.arraycopy(log, 31, MinuteBit, 0, 6);
            System.arraycopy(log, 37, SecondBit, 0, 5);

            // Adding 1990 undoes the offset the writers subtract, so a stored 34 gives 2024.
            year[i] = ByteUtils.bitsToInt(YearBit, 7);
            year[i] = year[i] + 1990;
            month[i] = ByteUtils.bitsToInt(MonthBit, 4);
            day[i] = ByteUtils.bitsToInt(DayBit, 5);
            hour[i] = ByteUtils.bitsToInt(HourBit, 5);
            min[i] = ByteUtils.bitsToInt(MinuteBit, 6);
            // sec receives the stored half-seconds as written, not doubled back.
            sec[i] = ByteUtils.bitsToInt(SecondBit, 5);

            byte[] eventcode = new byte[6];
            System.arraycopy(log, 102, eventcode, 0, 6);
            // The 6-bit event code at bit 102 becomes one byte. readHistory maps the values 7, 4,
            // 1 and 2 to transaction type names.
            EventCode[i] = ByteUtils.bitsToByte(eventcode, 6);


            byte[] amountbuffer = new byte[32];
            System.arraycopy(log, 138, amountbuffer, 0, 32);
            // 32 bits from bit 138, the amount field of writeDebitLog.
            Amount[i] = ByteUtils.bitsToLong(amountbuffer, 32);

        }

        // Ten when the loop ran out without a 0x91 0xBE reply, otherwise the index where it
        // stopped.
        Count[0] = i;
        return iRet;
    }


    /**
     * Builds the record for file 11. The time encoding and the serial, product and currency fields
     * follow writeDebitLog, but the event code sits at bits 94 to 99 and the network id and amount
     * are swapped. The serial comes from productTransactionNumber.
     */
    public final boolean writeCreditLog(long creditAmount, byte[] ValueEventCode) {
        boolean iRet = true;
        byte[] dummyLog = new byte[50];
        byte[] log = new byte[400];
        Arrays.fill(dummyLog, (byte) 0);
        Arrays.fill(log, (byte) 0);


        int offset;
        offset = 0;
        Arrays.fill(log, offset, offset + 8, (byte) 0);

        // DateTime
        log[9] = 1;


        // Get The date
        long temp_value;
        Date datetime = new Date();
        long year = Long.parseLong(DateFormat.format("yyyy", datetime.getTime()).toString()) - 1990;
        long month = Long.parseLong(DateFormat.format("MM", datetime.getTime()).toString());
        long day = Long.parseLong(DateFormat.format("dd", datetime.getTime()).toString());

        long hour = Long.parseLong(DateFormat.format("hh", datetime.getTime()).toString());
        String AM_PM = Integer.parseInt(DateFormat.format("HH", datetime.getTime()).toString()) < 12 ? "AM" : "PM";
        if (AM_PM.equals("AM") && hour == 12) {
            hour = 0;
        }
        if (AM_PM.equals("PM")) {
            hour += 12;
            if (hour >= 24) {
                hour = 12;
            }
        }
        long minute = Long.parseLong(DateFormat.format("mm", datetime.getTime()).toString());
        long second = Long.parseLong(DateFormat.format("ss", datetime.getTime()).toString()) / 2;

        long temp_long1;
        byte[] tmp = new byte[7];


        // Fill Year
        Arrays.fill(tmp, (byte) 0);
        temp_long1 = year;
        // Year is stored in 7 bits as an offset from 1990
        ByteUtils.longToBits(temp_long1, tmp);
        System.arraycopy(tmp, 0, log, 10, 7);

        // Fill Month
        Arrays.fill(tmp, (byte) 0);
        temp_value = month;
        ByteUtils.longToBits(temp_value, tmp);
        System.arraycopy(tmp, 3, log, 17, 4);

        // Fill Day
        Arrays.fill(tmp, (byte) 0);
        temp_value = day;
        ByteUtils.longToBits(temp_value, tmp);
        System.arraycopy(tmp, 2, log, 21, 5);

        // Fill Hour in 5bit STD time
        Arrays.fill(tmp, (byte) 0);
        temp_value = hour;
        ByteUtils.longToBits(temp_value, tmp);
        System.arraycopy(tmp, 2, log, 26, 5);

        // Fill Min in 6bit
        Arrays.fill(tmp, (byte) 0);
        temp_value = minute;
        ByteUtils.longToBits(temp_value, tmp);
        System.arraycopy(tmp, 1, log, 31, 6);

        // Fill Sec (halved) in 5bit
        Arrays.fill(tmp, (byte) 0);
        temp_value = second;
        ByteUtils.longToBits(temp_value, tmp);
        System.arraycopy(tmp, 2, log, 37, 5);

        // Reserved: Offset start at bit 42, fill it with zero
        offset = 42;
        Arrays.fill(log, offset, offset + 51, (byte) 0);

        // Event code at bits 94-99
        log[94] = ValueEventCode[0];
        // In this layout the event code takes bits 94 to 99, and bits 100 to 106 are cleared.
        log[95] = ValueEventCode[1];
        log[96] = ValueEventCode[2];
        log[97] = ValueEventCode[3];
        log[98] = ValueEventCode[4];
        log[99] = ValueEventCode[5];

        // Reserved
        Arrays.fill(log, 100, 107, (byte) 0);

        // Transaction serial number: 22 bits at bit 108
        byte[] serialbuffer = new byte[22];
        Arrays.fill(serialbuffer, (byte) 0);
        // Raised before use, so readTransactionCounterB's seed plus one is stored and reported as
        // the credit number.
        productTransactionNumber = productTransactionNumber + 1;
        long temp_serial_long = productTransactionNumber;
        Arrays.fill(serialbuffer, (byte) 0);
        ByteUtils.longToBits(temp_serial_long, serialbuffer);
        System.arraycopy(serialbuffer, 0, log, 108, 22);

        // Product id: 8 bits at bit 130
        byte[] BitInternalProductID = new byte[8];
        ByteUtils.longToBits(productId, BitInternalProductID);


        log[130] = BitInternalProductID[0];
        log[131] = BitInternalProductID[1];
        log[132] = BitInternalProductID[2];
        log[133] = BitInternalProductID[3];
        log[134] = BitInternalProductID[4];
        log[135] = BitInternalProductID[5];
        log[136] = BitInternalProductID[6];
        log[137] = BitInternalProductID[7];

        // Network id: 24 bits at bit 138
        byte[] tmpNetworkId = new byte[3 * 8];
        ByteUtils.bytesToBits(networkIdBytes, 3, tmpNetworkId);

        // The network id comes right after the product id here, at bits 138 to 161, where the file
        // 7 record has its amount.
        System.arraycopy(tmpNetworkId, 0, log, 138, tmpNetworkId.length);

        // Amount: 32 bits at bit 162
        byte[] amountbuffer = new byte[32];
        Arrays.fill(amountbuffer, (byte) 0);
        ByteUtils.longToBits(creditAmount, amountbuffer);
        // The 32-bit amount follows the network id at bits 162 to 193.
        System.arraycopy(amountbuffer, 0, log, 162, 32);


        // Fill Currency Code (364)
        byte[] tmpCurrencyCode = {0, 1, 0, 1, 1, 0, 1, 1, 0, 0};
        // The same fixed ten bits as in writeDebitLog, here at bits 194 to 203.
        System.arraycopy(tmpCurrencyCode, 0, log, 194, tmpCurrencyCode.length);


        Arrays.fill(log, 204, 235, (byte) 0);

        Arrays.fill(log, 236, 245, (byte) 0);

        // Fill reserve
        Arrays.fill(log, 246, 399, (byte) 0);


        Arrays.fill(dummyLog, (byte) 0);
        ByteUtils.bitsToBytes(log, dummyLog, 400);

        // Only 45 of the 50 packed bytes, bits 0 to 359, are written to file 11.
        iRet &= writeRecord((byte) 11, dummyLog, (byte) 45);

        return iRet;
    }


    /**
     * Runs the init frame, the file 0 check, authentication with right 1, the file 5 slot search
     * and the file 6 status check, in that order. verifyStatusRecord needs the slotIndex that
     * verifyProduct sets. Every step runs even after a failure, because &= always evaluates its
     * right side.
     */
    public final boolean validateCard() {
        boolean iRet = true;

        iRet &= sendInitCommand();
        iRet &= verifyApplication(); //File 0
        iRet &= authenticate((byte) 1);

        iRet &= verifyProduct(); //File 5

        iRet &= verifyStatusRecord(); //FIle 6

        byte[] ProductIdArray = new byte[3];

        // productId is put into three bytes and turned to hex for the settlement product id.
        // keyIndex, as last read from file 0, becomes the key table version.
        ByteUtils.intToBytes(productId, ProductIdArray, 3);
        cardInfo.setInternalProductId4Settlement(ByteUtils.toHexString(ProductIdArray, 3));
        cardInfo.setKeyTableVersion(keyIndex);

        return iRet;
    }


    /*
     * Verify Application, File #0
     * */
    public final boolean verifyApplication() {
        // Reads the 100-byte file 0 and checks its application type byte, network id, product
        // bytes and owner and retailer ids against the configuration. Along the way it refreshes
        // keyIndex, the expiration date, the PAN and the settlement application id. Any failed
        // check makes the result false, but the later checks still run.
        boolean iRet = true;
        byte[] buffer = new byte[100];
        byte[] bit = new byte[100 * 8];
        byte[] tmpBit = new byte[138];
        byte[] tmpBytenetwork = new byte[3];
        byte[] tmpBitnetwork = new byte[24];
        byte[] tmpByteproduct = new byte[4];
        byte[] tmpBitproduct = new byte[32];
        byte[] tmpBitSerialNumber = new byte[32];

        Arrays.fill(buffer, (byte) 0);
        Arrays.fill(bit, (byte) 0);
        Arrays.fill(tmpBit, (byte) 0);
        Arrays.fill(tmpBytenetwork, (byte) 0);
        Arrays.fill(tmpBitnetwork, (byte) 0);
        Arrays.fill(tmpByteproduct, (byte) 0);
        Arrays.fill(tmpBitproduct, (byte) 0);
        Arrays.fill(tmpBitSerialNumber, (byte) 0);


        byte[] tmpKey = new byte[10];
        byte[] tmpApplicationOwnerID = new byte[20];
        byte[] tmpApplicationRetailerID = new byte[20];

        Arrays.fill(tmpKey, (byte) 0);
        Arrays.fill(tmpApplicationOwnerID, (byte) 0);
        Arrays.fill(tmpApplicationRetailerID, (byte) 0);

        //File 0 Profile is 100 bytes
        iRet &= readFile((byte) 0, (byte) 0, buffer, (byte) 100);
        // 100 bytes become 800 one-bit entries, which every bit offset below indexes.
        ByteUtils.bytesToBits(buffer, 100, bit);


        //KeyIndex
        System.arraycopy(bit, 132, tmpKey, 0, 10);
        // Refreshes keyIndex from the card. The configuration fields used below were chosen by the
        // value read in initCard.
        keyIndex = ByteUtils.bitsToByte(tmpKey, 10);//KeyIndex is 10 bits long

        //AppType
        ByteUtils.regroupBytes(buffer, 100, 2);
        // regroupBytes rewrites buffer in place after the bit copy above, so the byte test and the
        // bit fields read different forms of the data.
        iRet &= (buffer[8] == (byte) 0x0f);


        //Expiration date
        Date datetime = new Date();
        int year = (int) Long.parseLong(DateFormat.format("yyyy", datetime.getTime()).toString());
        int month = (int) Long.parseLong(DateFormat.format("MM", datetime.getTime()).toString());
        int day = (int) Long.parseLong(DateFormat.format("dd", datetime.getTime()).toString());
        long YearCard;
        long MonthCard;
        long DayCard;
        String strMonthCard;
        String strDayCard;
        byte[] YearBit = new byte[7];
        byte[] MonthBit = new byte[4];
        byte[] DayBit = new byte[5];


        //Get Year, Month & Day bits
        System.arraycopy(bit, 106, YearBit, 0, 7);
        System.arraycopy(bit, 113, MonthBit, 0, 4);
        System.arraycopy(bit, 117, DayBit, 0, 5);


        YearCard = ByteUtils.bitsToLong(YearBit, 7);
        // The expiration date uses the same 7-4-5 bit coding as the log times, with the year
        // offset from 1990.
        YearCard = YearCard + 1990;
        MonthCard = ByteUtils.bitsToLong(MonthBit, 4);
        DayCard = ByteUtils.bitsToLong(DayBit, 5);

        strMonthCard = MonthCard + "";
        strDayCard = DayCard + "";

        if (strMonthCard.length() == 1) {
            strMonthCard = "0" + strMonthCard;
        }
        if (strDayCard.length() == 1) {
            strDayCard = "0" + strDayCard;
        }

        // Month and day are padded to two digits, so bits giving 34, 3 and 7 produce "20240307".
        cardInfo.setExpirationDate((YearCard + strMonthCard + strDayCard));


        //NetworkID

        System.arraycopy(bit, 10, tmpBitnetwork, 0, 24);
        ByteUtils.bitsToBytes(tmpBitnetwork, tmpBytenetwork, 24);

        // Bits 10 to 33 packed into three bytes must equal the configured networkIdBytes.
        iRet &= Arrays.equals(tmpBytenetwork, networkIdBytes);


        //Serial Number
        System.arraycopy(bit, 34, tmpBitSerialNumber, 0, 32);
        long serialNumber = ByteUtils.bitsToLong(tmpBitSerialNumber, 32);

        // The network id read from the card and the 32-bit serial at bit 34 make up the PAN.
        buildPan(tmpBytenetwork, serialNumber);


        //ProductId[0:3]
        System.arraycopy(bit, 292, tmpBitproduct, 0, 32);
        ByteUtils.bitsToBytes(tmpBitproduct, tmpByteproduct, 32);

        // The check fails only if none of the four product bytes at bits 292 to 323 equals
        // productId; one match is enough.
        if ((tmpByteproduct[0] & 0xFF) != productId && (tmpByteproduct[1] & 0xFF) != productId && (tmpByteproduct[2] & 0xFF) != productId && (tmpByteproduct[3] & 0xFF) != productId) {
            iRet = false;
        }
        //Owner & Retailer ID (Application Owner)
        System.arraycopy(bit, 154, tmpBit, 0, 138);
        // The 138-bit slice from bit 154 is handed to parseApplicationRecord for the settlement
        // id. Its owner and retailer fields are then compared here.
        parseApplicationRecord(tmpBit);

        //ApplicationOwner
        System.arraycopy(tmpBit, 0, tmpApplicationOwnerID, 0, 20);


        //ApplicationRetailerID
        System.arraycopy(tmpBit, 34, tmpApplicationRetailerID, 0, 20);
        // Owner comes from bits 0 to 19 of the slice and retailer from bits 34 to 53, each as a
        // 20-bit number.
        int applicationOwnerID = ByteUtils.bitsToInt(tmpApplicationOwnerID, 20);
        int applicationRetailerID = ByteUtils.bitsToInt(tmpApplicationRetailerID, 20);

        if ((applicationOwnerID == applicationOwner) && (applicationRetailerID == applicationRetailerId)) {
        } else {
            iRet = false;
        }


        return iRet;
    }

    /*
     * Returns 0 when the card is accepted, 4 when it is not acceptable
     * and 7 when the application type check fails.
     */
    public final byte checkCardStatus() {
        // Runs the file 0 checks of verifyApplication but returns at the first failure with a
        // status code for getLocalizedErrorText. It does not authenticate, and it updates
        // keyIndex, the expiration date and the PAN the same way.
        boolean iRet = true;
        byte iRes = 0;
        byte[] buffer = new byte[100];
        byte[] bit = new byte[100 * 8];
        byte[] tmpBit = new byte[138];
        byte[] tmpBytenetwork = new byte[3];
        byte[] tmpBitnetwork = new byte[24];
        byte[] tmpByteproduct = new byte[4];
        byte[] tmpBitproduct = new byte[32];
        byte[] tmpBitSerialNumber = new byte[32];

        Arrays.fill(buffer, (byte) 0);
        Arrays.fill(bit, (byte) 0);
        Arrays.fill(tmpBit, (byte) 0);
        Arrays.fill(tmpBytenetwork, (byte) 0);
        Arrays.fill(tmpBitnetwork, (byte) 0);
        Arrays.fill(tmpByteproduct, (byte) 0);
        Arrays.fill(tmpBitproduct, (byte) 0);
        Arrays.fill(tmpBitSerialNumber, (byte) 0);


        byte[] tmpKey = new byte[10];
        byte[] tmpApplicationOwnerID = new byte[20];
        byte[] tmpApplicationRetailerID = new byte[20];

        Arrays.fill(tmpKey, (byte) 0);
        Arrays.fill(tmpApplicationOwnerID, (byte) 0);
        Arrays.fill(tmpApplicationRetailerID, (byte) 0);

        //File 0 Profile is 100 bytes
        iRet &= readFile((byte) 0, (byte) 0, buffer, (byte) 100);

        // Without file 0 no field can be checked, so the code is 4 right away.
        if (!iRet) {
            iRes = 4;
            return iRes;
        }

        ByteUtils.bytesToBits(buffer, 100, bit);

        //KeyIndex
        System.arraycopy(bit, 132, tmpKey, 0, 10);
        keyIndex = ByteUtils.bitsToByte(tmpKey, 10);//KeyIndex is 10 bits long

        //AppType
        ByteUtils.regroupBytes(buffer, 100, 2);
        iRet &= (buffer[8] == (byte) 0x0f);

        // Only the application type test returns 7; every other failure here returns 4.
        if (!iRet) {
            iRes = 7;
            return iRes;
        }

        //Expiration date
        Date datetime = new Date();

        int year = (int) Long.parseLong(DateFormat.format("yyyy", datetime.getTime()).toString());
        int month = (int) Long.parseLong(DateFormat.format("MM", datetime.getTime()).toString());
        int day = (int) Long.parseLong(DateFormat.format("dd", datetime.getTime()).toString());

        long YearCard;
        long MonthCard;
        long DayCard;
        String strMonthCard;
        String strDayCard;
        byte[] YearBit = new byte[7];
        byte[] MonthBit = new byte[4];
        byte[] DayBit = new byte[5];


        //Get Year, Month & Day bits
        System.arraycopy(bit, 106, YearBit, 0, 7);
        System.arraycopy(bit, 113, MonthBit, 0, 4);
        System.arraycopy(bit, 117, DayBit, 0, 5);


        YearCard = ByteUtils.bitsToLong(YearBit, 7);
        YearCard = YearCard + 1990;
        MonthCard = ByteUtils.bitsToLong(MonthBit, 4);
        DayCard = ByteUtils.bitsToLong(DayBit, 5);

        strMonthCard = MonthCard + "";
        strDayCard = DayCard + "";

        if (strMonthCard.length() == 1) {
            strMonthCard = "0" + strMonthCard;
        }
        if (strDayCard.length() == 1) {
            strDayCard = "0" + strDayCard;
        }


        cardInfo.setExpirationDate((YearCard + strMonthCard + strDayCard));


        //NetworkID

        System.arraycopy(bit, 10, tmpBitnetwork, 0, 24);
        ByteUtils.bitsToBytes(tmpBitnetwork, tmpBytenetwork, 24);

        iRet &= Arrays.equals(tmpBytenetwork, networkIdBytes);

        // The expiration date has already been stored in cardInfo before a network id mismatch
        // returns 4.
        if (!iRet) {
            iRes = 4;
            return iRes;
        }

        //Serial Number
        System.arraycopy(bit, 34, tmpBitSerialNumber, 0, 32);
        long serialNumber = ByteUtils.bitsToLong(tmpBitSerialNumber, 32);

        buildPan(tmpBytenetwork, serialNumber);


        //ProductId[0:3]
        System.arraycopy(bit, 292, tmpBitproduct, 0, 32);
        ByteUtils.bitsToBytes(tmpBitproduct, tmpByteproduct, 32);

        // As in verifyApplication, any one of the four product bytes equal to productId is enough.
        if ((tmpByteproduct[0] & 0xFF) != productId && (tmpByteproduct[1] & 0xFF) != productId && (tmpByteproduct[2] & 0xFF) != productId && (tmpByteproduct[3] & 0xFF) != productId) {
            iRet = false;
        }

        if (!iRet) {
            iRes = 4;
            return iRes;
        }
        //Owner & Retailer ID (Application Owner)
        System.arraycopy(bit, 154, tmpBit, 0, 138);
        parseApplicationRecord(tmpBit);

        //ApplicationOwner
        System.arraycopy(tmpBit, 0, tmpApplicationOwnerID, 0, 20);


        //ApplicationRetailerID
        System.arraycopy(tmpBit, 34, tmpApplicationRetailerID, 0, 20);
        int applicationOwnerID = ByteUtils.bitsToInt(tmpApplicationOwnerID, 20);
        int applicationRetailerID = ByteUtils.bitsToInt(tmpApplicationRetailerID, 20);

        // If this comparison passes, iRes is still 0 when the method returns.
        if ((applicationOwnerID == applicationOwner) && (applicationRetailerID == applicationRetailerId)) {
        } else {
            iRet = false;
        }

        if (!iRet) {
            iRes = 4;
            return iRes;
        }

        return iRes;
    }


    /**
     * Finds the file 5 slot whose product byte equals productId, records it in slotIndex and
     * checks that slot's network id, status bit and product owner and retailer. The result is
     * false if no slot matched or any check fails.
     */
    public final boolean verifyProduct() {
        boolean iRet = true;
        byte[] buffer = new byte[80];
        byte[] bit = new byte[80 * 8];
        byte[] tmpBit = new byte[138];
        byte[] tmpBytenetwork = new byte[3];
        byte[] tmpBitnetwork = new byte[24];

        Arrays.fill(buffer, (byte) 0);
        Arrays.fill(bit, (byte) 0);
        Arrays.fill(tmpBit, (byte) 0);
        Arrays.fill(tmpBytenetwork, (byte) 0);
        Arrays.fill(tmpBitnetwork, (byte) 0);


        byte[] tmpInternalProductID = new byte[8];
        byte[] tmpProductOwnerID = new byte[20];
        byte[] tmpProductRetailerID = new byte[20];

        Arrays.fill(tmpInternalProductID, (byte) 0);
        Arrays.fill(tmpProductOwnerID, (byte) 0);
        Arrays.fill(tmpProductRetailerID, (byte) 0);


        int i;
        // The four 80-byte slots lie at offsets 0, 80, 160 and 240, all of which fit the one-byte
        // offset that readFile sends.
        for (i = 0; i < 4; i++) {

            Arrays.fill(buffer, (byte) 0);
            //File 5 Profile is 80 bytes * 4
            iRet = readFile((byte) 5, (byte) (i * 80), buffer, (byte) 80);
            // bit is refilled on every pass, so after the loop it holds the slot where the search
            // stopped, or slot 3 when nothing matched.
            ByteUtils.bytesToBits(buffer, 80, bit);

            //ProductIndex
            ByteUtils.regroupBytes(buffer, 80, 2);

            // The search stops only when the product byte matches and that slot's read succeeded.
            if ((buffer[1] & 0xFF) == productId) {
                if (iRet) {
                    break;
                }
            }

        }

        //No matching product found in the 4 slots
        if (i == 4) {
            // i reaches 4 only when no slot matched, so slotIndex is also 4 in that case.
            iRet = false;
        }

        slotIndex = i;


        //NetworkID

        System.arraycopy(bit, 376, tmpBitnetwork, 0, 24);
        // Bits 376 to 399 of the slot must equal the configured network id. The same slot must
        // also have bit 375 set to 1.
        ByteUtils.bitsToBytes(tmpBitnetwork, tmpBytenetwork, 24);

        iRet &= Arrays.equals(tmpBytenetwork, networkIdBytes);


        //VALIDITY Date Start
        Date datetime = new Date();
        int year = (int) Long.parseLong(DateFormat.format("yyyy", datetime.getTime()).toString());
        int month = (int) Long.parseLong(DateFormat.format("MM", datetime.getTime()).toString());
        int day = (int) Long.parseLong(DateFormat.format("dd", datetime.getTime()).toString());
        long YearCard;
        long MonthCard;
        long DayCard;
        byte[] YearBit = new byte[7];
        byte[] MonthBit = new byte[4];
        byte[] DayBit = new byte[5];

        //Get Year, Month & Day bits
        System.arraycopy(bit, 296, YearBit, 0, 7);
        System.arraycopy(bit, 303, MonthBit, 0, 4);
        System.arraycopy(bit, 307, DayBit, 0, 5);


        YearCard = ByteUtils.bitsToLong(YearBit, 7);
        YearCard = YearCard + 1990;
        MonthCard = ByteUtils.bitsToLong(MonthBit, 4);

        DayCard = ByteUtils.bitsToLong(DayBit, 5);


        //Check Status
        iRet &= (bit[375] == (byte) 0x01);


        //Owner & Retailer ID (Product Owner)

        System.arraycopy(bit, 18, tmpBit, 0, 138);
        // The slice starting at bit 18 is handed to parseProductRecord for the settlement product
        // id, and its owner and retailer fields are compared below.
        parseProductRecord(tmpBit);

        //ProductOwnerId
        System.arraycopy(tmpBit, 0, tmpProductOwnerID, 0, 20);


        //ProductRetailerID
        System.arraycopy(tmpBit, 34, tmpProductRetailerID, 0, 20);
        int productOwnerID = ByteUtils.bitsToInt(tmpProductOwnerID, 20);
        int productRetailerID = ByteUtils.bitsToInt(tmpProductRetailerID, 20);

        // Both 20-bit fields must match the configured productOwner and productRetailerId.
        if ((productOwnerID == productOwner) && (productRetailerID == productRetailerId)) {
        } else {
            iRet = false;
        }


        return iRet;
    }


    /**
     * Reads the 19-byte record for the matched slot from file 6 and checks its status byte. It
     * relies on slotIndex from verifyProduct, so with slotIndex 2 it reads from offset 38.
     */
    public final boolean verifyStatusRecord() {

        boolean iRet = true;
        byte[] buffer = new byte[19];
        byte[] bit = new byte[152];

        Arrays.fill(buffer, (byte) 0);
        Arrays.fill(bit, (byte) 0);

        iRet &= readFile((byte) 6, (byte) (slotIndex * 19), buffer, (byte) 19);
        ByteUtils.regroupBytes(buffer, 19, 2);

        // The test runs on the regrouped buffer, index 1.
        iRet &= (buffer[1] == (byte) 0x0f);

        return iRet;
    }


    /**
     * Connects, selects the application, sends the init frame and reads file 0 only to learn
     * keyIndex, then closes. Any failure leaves keyIndex at -1.
     */
    public final void initCard() {
        boolean iRet = true;
        byte[] buffer = new byte[100];
        byte[] bit = new byte[100 * 8];
        byte[] tmpBitnetwork = new byte[10];

        Arrays.fill(buffer, (byte) 0);
        Arrays.fill(bit, (byte) 0);
        Arrays.fill(tmpBitnetwork, (byte) 0);

        try {
            // Connecting here opens the tag connection that this method closes again before the
            // constructor returns.
            isoDep.connect();
            if (isoDep.isConnected()) {
                iRet &= selectApplication();
                // Each step runs even after an earlier failure; only the combined result decides
                // whether keyIndex is read.
                iRet &= sendInitCommand();

                //File 0 Profile is 100 bytes
                iRet &= readFile((byte) 0, (byte) 0, buffer, (byte) 100);

                if (iRet) {
                    ByteUtils.bytesToBits(buffer, 100, bit);

                    //KeyIndex
                    System.arraycopy(bit, 132, tmpBitnetwork, 0, 10);
                    // Bits 132 to 141 of file 0, the same field verifyApplication and
                    // checkCardStatus read later.
                    keyIndex = ByteUtils.bitsToByte(tmpBitnetwork, 10);//KeyIndex is 10 bits long
                } else {
                    keyIndex = -1;
                }


                // The connection is closed only on the connected path; the flows reconnect before
                // their own commands.
                isoDep.close();
            } else {
                keyIndex = -1;
            }
        } catch (IOException e) {
            // On an IOException the connection is not closed here.
            keyIndex = -1;
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.NfcCardSession_initCard_Exception), e, null);
        }

    }


    /**
     * Splits a 138-bit application record into nine fields of 20, 6, 8, 20, 20, 8, 24, 16 and 16
     * bits, turns each into a fixed number of bytes, and stores their hex text as the settlement
     * application id. The argument is a bit array despite its name.
     */
    public final void parseApplicationRecord(byte[] applicationId) {
        byte[] applicationOwnerIdBit = new byte[20];
        byte[] applicationTypeIdBit = new byte[6];
        byte[] applicationSubtypeIdBit = new byte[8];
        byte[] applicationRetailerIdBit = new byte[20];
        byte[] componentOwnerIdBit = new byte[20];
        byte[] componentTypeIdBit = new byte[8];
        byte[] componentSerialNoBit = new byte[24];
        byte[] applicationIssueDateBit = new byte[16];
        byte[] applicationIssueTimeBit = new byte[16];


        Arrays.fill(applicationOwnerIdBit, (byte) 0);
        Arrays.fill(applicationTypeIdBit, (byte) 0);
        Arrays.fill(applicationSubtypeIdBit, (byte) 0);
        Arrays.fill(applicationRetailerIdBit, (byte) 0);
        Arrays.fill(componentOwnerIdBit, (byte) 0);
        Arrays.fill(componentTypeIdBit, (byte) 0);
        Arrays.fill(componentSerialNoBit, (byte) 0);
        Arrays.fill(applicationIssueDateBit, (byte) 0);
        Arrays.fill(applicationIssueTimeBit, (byte) 0);

        byte[] applicationOwnerIdByte = new byte[5];
        byte[] applicationTypeIdByte = new byte[2];
        byte[] applicationSubtypeIdByte = new byte[2];
        byte[] applicationRetailerIdByte = new byte[5];
        byte[] componentOwnerIdByte = new byte[5];
        byte[] componentTypeIdByte = new byte[2];
        byte[] componentSerialNoByte = new byte[6];
        byte[] applicationIssueDateByte = new byte[4];
        byte[] applicationIssueTimeByte = new byte[4];

        Arrays.fill(applicationOwnerIdByte, (byte) 0);
        Arrays.fill(applicationTypeIdByte, (byte) 0);
        Arrays.fill(applicationSubtypeIdByte, (byte) 0);
        Arrays.fill(applicationRetailerIdByte, (byte) 0);
        Arrays.fill(componentOwnerIdByte, (byte) 0);
        Arrays.fill(componentTypeIdByte, (byte) 0);
        Arrays.fill(componentSerialNoByte, (byte) 0);
        Arrays.fill(applicationIssueDateByte, (byte) 0);
        Arrays.fill(applicationIssueTimeByte, (byte) 0);


        //Getting ApplicationOwner
        System.arraycopy(applicationId, 0, applicationOwnerIdBit, 0, 20);
        //Getting ApplicationTypeId
        System.arraycopy(applicationId, 20, applicationTypeIdBit, 0, 6);
        //Getting ApplicationSubtypeId
        System.arraycopy(applicationId, 26, applicationSubtypeIdBit, 0, 8);
        //Getting ApplicationRetailerId
        System.arraycopy(applicationId, 34, applicationRetailerIdBit, 0, 20);
        //Getting ComponentOwnerId
        System.arraycopy(applicationId, 54, componentOwnerIdBit, 0, 20);
        //Getting ComponentTypeId
        System.arraycopy(applicationId, 74, componentTypeIdBit, 0, 8);
        //Getting ComponentSerialNo
        System.arraycopy(applicationId, 82, componentSerialNoBit, 0, 24);
        //Getting ApplicationIssueDate
        System.arraycopy(applicationId, 106, applicationIssueDateBit, 0, 16);
        //Getting ApplicationIssueTime
        System.arraycopy(applicationId, 122, applicationIssueTimeBit, 0, 16);


        //Converting ApplicationOwner
        int num = ByteUtils.bitsToInt(applicationOwnerIdBit, 20);
        // Each field gets its own byte width, 5, 2, 2, 5, 5, 2, 6, 4 and 4, so the hex text has a
        // fixed layout whatever the values.
        ByteUtils.longToBytes(num, applicationOwnerIdByte, 5);


        //Converting ApplicationTypeId
        ByteUtils.smallIntToBytes(ByteUtils.bitsToInt(applicationTypeIdBit, 6), applicationTypeIdByte, 2);


        //Converting ApplicationSubtypeId
        ByteUtils.longToBytes(ByteUtils.bitsToInt(applicationSubtypeIdBit, 8), applicationSubtypeIdByte, 2);

        //Converting ApplicationRetailerID
        ByteUtils.longToBytes(ByteUtils.bitsToInt(applicationRetailerIdBit, 20), applicationRetailerIdByte, 5);

        //Converting ComponentOwnerId
        ByteUtils.intToBytes(ByteUtils.bitsToInt(componentOwnerIdBit, 20), componentOwnerIdByte, 5);

        //Converting ComponentTypeId
        int ctid = ByteUtils.bitsToInt(componentTypeIdBit, 8);
        ByteUtils.intToBytes(ctid, componentTypeIdByte, 2);

        //Converting ComponentSerialNo
        ByteUtils.intToBytes(ByteUtils.bitsToInt(componentSerialNoBit, 24), componentSerialNoByte, 6);

        //Converting ApplicationIssueDate
        ByteUtils.longToBytes(ByteUtils.bitsToInt(applicationIssueDateBit, 16), applicationIssueDateByte, 4);

        //Converting ApplicationIssueTime
        ctid = ByteUtils.bitsToInt(applicationIssueTimeBit, 16);
        ByteUtils.longToBytes(ctid, applicationIssueTimeByte, 4);

        String ret = ByteUtils.toHexString(applicationOwnerIdByte, 5);
        ret = ret + ByteUtils.toHexString(applicationTypeIdByte, 2);
        ret = ret + ByteUtils.toHexString(applicationSubtypeIdByte, 2);
        ret = ret + ByteUtils.toHexString(applicationRetailerIdByte, 5);
        // A literal "0" character sits between the retailer id and the component owner id in the
        // settlement string.
        ret = ret + "0";
        ret = ret + ByteUtils.toHexString(componentOwnerIdByte, 5);
        ret = ret + ByteUtils.toHexString(componentTypeIdByte, 2);
        ret = ret + ByteUtils.toHexString(componentSerialNoByte, 6);
        ret = ret + ByteUtils.toHexString(applicationIssueDateByte, 4);
        ret = ret + ByteUtils.toHexString(applicationIssueTimeByte, 4);

        cardInfo.setApplicationID4Settlement(ret);

    }


    /**
     * The same nine-field split and hex layout as parseApplicationRecord, applied to the 138-bit
     * product slice from file 5. The result is stored as the settlement product id.
     */
    public final void parseProductRecord(byte[] productId) {
        byte[] ProductOwnerIdBit = new byte[20];
        byte[] ProductTypeIdBit = new byte[6];
        byte[] ProductSubtypeIdBit = new byte[8];
        byte[] ProductRetailerIdBit = new byte[20];
        byte[] componentOwnerIdBit = new byte[20];
        byte[] componentTypeIdBit = new byte[8];
        byte[] componentSerialNoBit = new byte[24];
        byte[] ProductIssueDateBit = new byte[16];
        byte[] ProductIssueTimeBit = new byte[16];


        Arrays.fill(ProductOwnerIdBit, (byte) 0);
        Arrays.fill(ProductTypeIdBit, (byte) 0);
        Arrays.fill(ProductSubtypeIdBit, (byte) 0);
        Arrays.fill(ProductRetailerIdBit, (byte) 0);
        Arrays.fill(componentOwnerIdBit, (byte) 0);
        Arrays.fill(componentTypeIdBit, (byte) 0);
        Arrays.fill(componentSerialNoBit, (byte) 0);
        Arrays.fill(ProductIssueDateBit, (byte) 0);
        Arrays.fill(ProductIssueTimeBit, (byte) 0);

        byte[] ProductOwnerIdByte = new byte[5];
        byte[] ProductTypeIdByte = new byte[2];
        byte[] ProductSubtypeIdByte = new byte[2];
        byte[] ProductRetailerIdByte = new byte[5];
        byte[] componentOwnerIdByte = new byte[5];
        byte[] componentTypeIdByte = new byte[2];
        byte[] componentSerialNoByte = new byte[6];
        byte[] ProductIssueDateByte = new byte[4];
        byte[] ProductIssueTimeByte = new byte[4];

        Arrays.fill(ProductOwnerIdByte, (byte) 0);
        Arrays.fill(ProductTypeIdByte, (byte) 0);
        Arrays.fill(ProductSubtypeIdByte, (byte) 0);
        Arrays.fill(ProductRetailerIdByte, (byte) 0);
        Arrays.fill(componentOwnerIdByte, (byte) 0);
        Arrays.fill(componentTypeIdByte, (byte) 0);
        Arrays.fill(componentSerialNoByte, (byte) 0);
        Arrays.fill(ProductIssueDateByte, (byte) 0);
        Arrays.fill(ProductIssueTimeByte, (byte) 0);


        //Getting ProductOwner
        System.arraycopy(productId, 0, ProductOwnerIdBit, 0, 20);
        //Getting ProductTypeId
        System.arraycopy(productId, 20, ProductTypeIdBit, 0, 6);
        //Getting ProductSubtypeId
        System.arraycopy(productId, 26, ProductSubtypeIdBit, 0, 8);
        //Getting ProductRetailerId
        System.arraycopy(productId, 34, ProductRetailerIdBit, 0, 20);
        //Getting ComponentOwnerId
        System.arraycopy(productId, 54, componentOwnerIdBit, 0, 20);
        //Getting ComponentTypeId
        System.arraycopy(productId, 74, componentTypeIdBit, 0, 8);
        //Getting ComponentSerialNo
        System.arraycopy(productId, 82, componentSerialNoBit, 0, 24);
        //Getting ProductIssueDate
        System.arraycopy(productId, 106, ProductIssueDateBit, 0, 16);
        //Getting ProductIssueTime
        System.arraycopy(productId, 122, ProductIssueTimeBit, 0, 16);


        //Converting ProductOwner
        int num = ByteUtils.bitsToInt(ProductOwnerIdBit, 20);
        ByteUtils.longToBytes(num, ProductOwnerIdByte, 5);


        //Converting ProductTypeId
        ByteUtils.smallIntToBytes(ByteUtils.bitsToInt(ProductTypeIdBit, 6), ProductTypeIdByte, 2);


        //Converting ProductSubtypeId
        ByteUtils.longToBytes(ByteUtils.bitsToInt(ProductSubtypeIdBit, 8), ProductSubtypeIdByte, 2);

        //Converting ProductRetailerID
        ByteUtils.longToBytes(ByteUtils.bitsToInt(ProductRetailerIdBit, 20), ProductRetailerIdByte, 5);

        //Converting ComponentOwnerId
        ByteUtils.intToBytes(ByteUtils.bitsToInt(componentOwnerIdBit, 20), componentOwnerIdByte, 5);

        //Converting ComponentTypeId
        int ctid = ByteUtils.bitsToInt(componentTypeIdBit, 8);
        ByteUtils.intToBytes(ctid, componentTypeIdByte, 2);

        //Converting ComponentSerialNo
        ByteUtils.intToBytes(ByteUtils.bitsToInt(componentSerialNoBit, 24), componentSerialNoByte, 6);

        //Converting ProductIssueDate
        ByteUtils.longToBytes(ByteUtils.bitsToInt(ProductIssueDateBit, 16), ProductIssueDateByte, 4);

        //Converting ProductIssueTime
        ctid = ByteUtils.bitsToInt(ProductIssueTimeBit, 16);
        ByteUtils.longToBytes(ctid, ProductIssueTimeByte, 4);

        String ret = ByteUtils.toHexString(ProductOwnerIdByte, 5);
        ret = ret + ByteUtils.toHexString(ProductTypeIdByte, 2);
        ret = ret + ByteUtils.toHexString(ProductSubtypeIdByte, 2);
        ret = ret + ByteUtils.toHexString(ProductRetailerIdByte, 5);
        ret = ret + "0";
        ret = ret + ByteUtils.toHexString(componentOwnerIdByte, 5);
        ret = ret + ByteUtils.toHexString(componentTypeIdByte, 2);
        ret = ret + ByteUtils.toHexString(componentSerialNoByte, 6);
        ret = ret + ByteUtils.toHexString(ProductIssueDateByte, 4);
        ret = ret + ByteUtils.toHexString(ProductIssueTimeByte, 4);


        cardInfo.setProductID4Settlement(ret);


    }


    /**
     * Makes the settlement PAN from the card's network id and serial number and pads it with zeros
     * to at least 19 characters.
     */
    public final void buildPan(byte[] Bytenetwork, long serialNumber) {


        // The serial is added as decimal digits after the network id's number string.
        String pan = ByteUtils.bytesToNumberString(Bytenetwork) + serialNumber;//Concat Network Id & SN
        pan = ByteUtils.formatPan(pan);

        // Left-pad to 19 digits
        while (pan.length() < 19) {
            // Zeros go on the left until the text is 19 long; longer text is kept as is. If
            // formatPan returned "12345", fourteen zeros would be added in front.
            pan = "0" + pan;
        }

        cardInfo.setPan4Settlement(pan);


    }


    /**
     * Turns a status code into resource text. 0 to 10 each have their own string, and anything
     * else, including the -1 a flow starts with, gets the unknown text.
     */
    public final String getLocalizedErrorText(byte stss) {


        String returnValue = "";
        switch (stss) {

            case 0:
                returnValue = AppUtils.INSTANCE.getString(R.string.nfc_card_status_0);
                break;
            case 1:
                returnValue = AppUtils.INSTANCE.getString(R.string.nfc_card_status_1);
                break;
            case 2:
                returnValue = AppUtils.INSTANCE.getString(R.string.nfc_card_status_2);
                break;
            case 3:
                returnValue = AppUtils.INSTANCE.getString(R.string.nfc_card_status_3);
                break;
            case 4:
                returnValue = AppUtils.INSTANCE.getString(R.string.nfc_card_status_4);
                break;
            case 5:
                returnValue = AppUtils.INSTANCE.getString(R.string.nfc_card_status_5);
                break;
            case 6:
                returnValue = AppUtils.INSTANCE.getString(R.string.nfc_card_status_6);
                break;
            case 7:
                returnValue = AppUtils.INSTANCE.getString(R.string.nfc_card_status_7);
                break;
            case 8:
                returnValue = AppUtils.INSTANCE.getString(R.string.nfc_card_status_8);
                break;
            case 9:
                returnValue = AppUtils.INSTANCE.getString(R.string.nfc_card_status_9);
                break;
            case 10:
                returnValue = AppUtils.INSTANCE.getString(R.string.nfc_card_status_10);
                break;
            default:
                returnValue = AppUtils.INSTANCE.getString(R.string.nfc_card_status_unknown);
                break;
        }

        return returnValue;
    }

    /**
     * Maps the same codes to built-in literal text instead of resources. The flows store it as the
     * error message and the resource text as the error code.
     */
    public final String getPersianErrorText(byte stss) {
        String returnValue = "";
        switch (stss) {
            case 0:
                returnValue = "\u0639\u0645\u0644\u06cc\u0627\u062a \u0645\u0648\u0641\u0642\u06cc\u062a \u0622\u0645\u06cc\u0632.";
                break;
            case 1:
                returnValue = "\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u06a9\u0627\u0631\u062a.";
                break;
            case 2:
                returnValue = "\u06a9\u0627\u0631\u062a \u0645\u0639\u062a\u0628\u0631 \u0646\u0645\u06cc \u0628\u0627\u0634\u062f.";
                break;
            case 3:
                returnValue = "\u0639\u0645\u0644\u06cc\u0627\u062a \u062f\u0631 \u0645\u0631\u06a9\u0632 \u0628\u0627 \u062e\u0637\u0627 \u0645\u0648\u0627\u062c\u0647 \u0634\u062f\u0647 \u0627\u0633\u062a.";
                break;
            case 4:
                returnValue = "\u06a9\u0627\u0631\u062a \u0645\u0648\u0631\u062f \u067e\u0630\u06cc\u0631\u0634 \u0646\u0645\u06cc \u0628\u0627\u0634\u062f.";
                break;
            case 5:
                returnValue = "\u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u06a9\u0627\u0631\u062a \u0642\u0637\u0639 \u0634\u062f\u0647 \u0627\u0633\u062a.";
                break;
            case 6:
                returnValue = "\u0645\u0628\u0644\u063a \u0634\u0627\u0631\u0698 \u0628\u06cc\u0634\u062a\u0631 \u0627\u0632 \u0633\u0642\u0641 \u06a9\u0627\u0631\u062a \u0627\u0633\u062a.";
                break;
            case 7:
                returnValue = "\u06a9\u0627\u0631\u062a \u0645\u0633\u062f\u0648\u062f \u0634\u062f\u0647 \u0627\u0633\u062a.";
                break;
            case 8:
                returnValue = "\u06a9\u0627\u0631\u062a \u0645\u0646\u0642\u0636\u06cc \u0634\u062f\u0647 \u0627\u0633\u062a.";
                break;
            case 9:
                returnValue = "\u06a9\u0627\u0631\u062a \u0639\u0648\u0636 \u0634\u062f\u0647 \u0627\u0633\u062a.";
                break;
            case 10:
                returnValue = "\u0645\u0628\u0644\u063a \u0634\u0627\u0631\u0698 \u0646\u0627\u062f\u0631\u0633\u062a \u0645\u06cc \u0628\u0627\u0634\u062f.";
                break;

            default:
                returnValue = "\u06a9\u0627\u0631\u062a \u06cc\u0627\u0641\u062a \u0646\u0634\u062f.";
                break;
        }
        return returnValue;
    }


    /**
     * Checks that the presented card is the one with uid, validates it, reads up to ten log
     * entries and the balance, and returns cardInfo with balance, entries and a status. The result
     * is also reported to the server.
     */
    public SimorqCard readHistory(final byte[] uid, String tkn) {
        this.token = tkn;

        // Stays -1, the unknown code, if an IOException interrupts the flow before a status is
        // set.
        byte stss = -1;

        // A one-element array so readBalance can return its value. It stays 0 when the balance
        // cannot be read.
        final long[] Balance = new long[1];

        List<SimorqCard.Report> reports = new ArrayList<>();

        int[] year = new int[10];
        int[] month = new int[10];
        int[] day = new int[10];
        int[] hour = new int[10];
        int[] min = new int[10];
        int[] sec = new int[10];
        byte[] EventCode = new byte[10];
        long[] Amount = new long[10];
        int[] Count = new int[1];

        try {
            isoDep.connect();

            if (isoDep.isConnected()) {
                if (selectApplication()) {
                    // A different card than expected gives status 9 before any file is read.
                    if (ByteUtils.uidMatches(lastResponse, uid)) {
                        if (validateCard()) {
                            // Runs after validateCard, whose last authentication used right 1.
                            boolean iRet = readEventLog(year, month, day, hour, min, sec, EventCode, Amount, Count);
                            if (iRet) {

                                CalendarTool calendarTool = new CalendarTool();
                                for (int i = 0; i < Count[0]; i++) {

                                    // Each entry's Gregorian date is also converted by
                                    // CalendarTool; both dates are stored in the report.
                                    calendarTool.setGregorianDate(year[i], month[i], day[i]);
                                    final String jalaliDate = calendarTool.getJalaliDate();

                                    String miladiDate = year[i] + "/" + month[i] + "/" + day[i];
                                    // Time is built without padding, so 9:05:07 becomes "9:5:7",
                                    // and the last part is the stored half-second value.
                                    String time = hour[i] + ":" + min[i] + ":" + sec[i];
                                    String transactionType = "";

                                    // Only event codes 7, 4, 1 and 2 get a type name; any other
                                    // code leaves an empty type.
                                    if (EventCode[i] == 7) {
                                        transactionType = "\u0645\u0635\u0631\u0641";
                                    } else if (EventCode[i] == 4) {
                                        transactionType = "\u0634\u0627\u0631\u0698";
                                    } else if (EventCode[i] == 1) {
                                        transactionType = "\u062b\u0628\u062a \u0648\u0631\u0648\u062f";
                                    } else if (EventCode[i] == 2) {
                                        transactionType = "\u062b\u0628\u062a \u062e\u0631\u0648\u062c";
                                    }
                                    SimorqCard.Report report = new SimorqCard.Report();
                                    report.setTransactionType(transactionType);
                                    report.setAmount(Amount[i]);
                                    report.setJalaliDate(jalaliDate);
                                    report.setMiladiDate(miladiDate);
                                    report.setTime(time);
                                    ((List) reports).add(report);
                                }
                            }
                            // The single & evaluates both sides, so authentication with right 5
                            // runs even when the log read failed.
                            iRet = authenticate((byte) 5) & iRet;
                            // readBalance runs whatever iRet holds. Status 0 needs the log, the
                            // authentication and the balance to succeed; otherwise the status is
                            // 5.
                            if (iRet & readBalance((byte) 12, Balance)) {
                                stss = 0;
                            } else {
                                stss = 5;
                            }

                        } else {
                            stss = 4;
                        }
                    } else {
                        stss = 9;
                    }
                } else {
                    stss = 2;
                }
                // Closed on every connected path, including after a failed select or mismatch, but
                // not when an IOException was thrown.
                isoDep.close();
            } else {
                stss = 1;
            }
        } catch (IOException e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.NfcCardSession_readHistory_Exception), e, null);
        }
        // Set even on failure, in which case the balance is 0 and the report list may be empty.
        cardInfo.setBalance(Balance[0]);
        cardInfo.setReport((List) reports);
        // A server refusal stored by authenticate takes priority over the local status in both
        // cardInfo and the report.
        if (lastActionCode == null || lastActionCode.equals("00000")) {
            cardInfo.setErrorCode(getLocalizedErrorText(stss));
            cardInfo.setErrorMessage(getPersianErrorText(stss));
            DcasRequests.reportProcessResult(hostActivity, getLocalizedErrorText(stss), getPersianErrorText(stss), token, cardType, null);

        } else {
            cardInfo.setErrorCode(lastActionCode);
            cardInfo.setErrorMessage(lastActionMessage);
            DcasRequests.reportProcessResult(hostActivity, lastActionCode, lastActionMessage, token, cardType, null);
        }
        return cardInfo;
    }

    /**
     * Credits the amount from the token to the presented card. It checks the card, updates balance
     * and logs, reports the transaction to the server and confirms the card changes only if the
     * server accepts. Every failure rolls the card back.
     */
    public SimorqCard performPayment(byte[] uid, String tkn) {

        byte stss = -1;

        final long[] newBalance = new long[1];
        long[] PreviousBalance = {0};
        long amount;
        String RRN;
        long originalEventAmount;
        TransactionInfo transactionInfo = null;

        try {
            // The token is parsed once per value. Any failure outside IOException leaves the
            // method uncaught.
            amount = TokenDecryptor.parseToken(tkn).getAmount();
            originalEventAmount = TokenDecryptor.parseToken(tkn).getOriginalEventAmount();
            RRN = TokenDecryptor.parseToken(tkn).getRrn();
            token = tkn;


            // Zero or negative amounts return status 10 without touching the card.
            if (amount > 0) {
                isoDep.connect();
                if (isoDep.isConnected()) {
                    if (selectApplication()) {
                        if (ByteUtils.uidMatches(lastResponse, uid)) {
                            if (validateCard()) {
                                // Both serial counters are seeded from the newest log records
                                // before anything is written, so the new records carry the next
                                // numbers.
                                appTransactionNumber = readTransactionCounterA();
                                productTransactionNumber = readTransactionCounterB();

                                boolean iRet = authenticate((byte) 5);
                                // The balance comes from value file 12 after authentication with
                                // right 5.
                                iRet &= readBalance((byte) 12, PreviousBalance);

                                // The card may hold at most 2,000,000 after the credit. A balance
                                // of 1,950,000 plus 100,000 is 2,050,000 and gives status 6.
                                if (PreviousBalance[0] + amount > (long) 2 * 1000 * 1000) {
                                    stss = 6;
                                    iRet = false;
                                }

                                // These steps still run when the cap was exceeded, because &=
                                // always evaluates its right side; the rollback below then
                                // discards them.
                                iRet &= authenticate((byte) 6);
                                iRet &= creditValue((byte) 12, amount);
                                iRet &= performDebit(amount);

                                // Status 6 is kept so the limit failure stays distinct; every
                                // other failure becomes 5.
                                if (!iRet) {
                                    rollbackTransaction();
                                    if (stss != (byte) 6) {
                                        stss = 5;
                                    }
                                } else {
                                    // The new balance is worked out from the earlier read and the
                                    // amount; it is not read back from the card.
                                    newBalance[0] = PreviousBalance[0] + amount;
                                    stss = 0;

                                    this.cardInfo.setTransactionNo(appTransactionNumber);
                                    this.cardInfo.setCreditNumber(productTransactionNumber);
                                    this.cardInfo.setBalanceBeforeCredit(PreviousBalance[0]);
                                    this.cardInfo.setBalanceAfterCredit(newBalance[0]);

                                    // The transaction info carries the filled cardInfo, both
                                    // amounts, the device's Android id and the RRN from the token.
                                    transactionInfo = DcasRequests.buildTransactionInfo(this.cardInfo, amount, originalEventAmount, AppUtils.INSTANCE.getAndroidId(hostActivity), RRN);

                                    this.cardInfo.setErrorCode(getLocalizedErrorText(stss));
                                    this.cardInfo.setErrorMessage(getPersianErrorText(stss));
                                    ProcessReportResponse processReportResponse = DcasRequests.reportProcessResult(hostActivity, getLocalizedErrorText(stss), getPersianErrorText(stss), token, cardType, transactionInfo);

                                    // Only "00000" lets the card changes be confirmed. Any other
                                    // answer rolls them back and drops the transaction info from
                                    // the final report.
                                    if (processReportResponse.getActionCode().equals("00000")) {
                                        if (!confirmTransaction()) {
                                            stss = 5;
                                            this.cardInfo.setErrorCode(getLocalizedErrorText(stss));
                                            this.cardInfo.setErrorMessage(getPersianErrorText(stss));
                                        }
                                        // This early return skips the report below, so a
                                        // confirmed payment is reported once.
                                        isoDep.close();
                                        return this.cardInfo;
                                    } else {
                                        rollbackTransaction();
                                        stss = 5;
                                        transactionInfo = null;
                                    }
                                }
                            } else {
                                stss = 4;
                            }
                        } else {
                            stss = 9;
                        }
                    } else {
                        stss = 2;
                    }
                    // Also reached when the server did not answer "00000". Then the card
                    // transaction is rolled back, and the report below goes out with status 5 and
                    // no transaction, as for any rolled-back charge.
                    isoDep.close();
                } else {
                    stss = 1;
                }
            } else {
                // Reached without connecting, so no card frame is sent for a non-positive amount.
                stss = 10;
            }
        } catch (IOException e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.NfcCardSession_performPayment_Exception), e, null);
        }

        // A refusal from either authentication step replaces the local status in cardInfo and in
        // the report.
        if (lastActionCode == null || lastActionCode.equals("00000")) {
            cardInfo.setErrorCode(getLocalizedErrorText(stss));
            cardInfo.setErrorMessage(getPersianErrorText(stss));
            DcasRequests.reportProcessResult(hostActivity, getLocalizedErrorText(stss), getPersianErrorText(stss), token, cardType, transactionInfo);

        } else {
            cardInfo.setErrorCode(lastActionCode);
            cardInfo.setErrorMessage(lastActionMessage);
            DcasRequests.reportProcessResult(hostActivity, lastActionCode, lastActionMessage, token, cardType, transactionInfo);
        }

        return cardInfo;
    }


    /**
     * Reads the card's status code without authenticating. It selects the application, sends the
     * init frame and lets checkCardStatus decide; the code goes into cardInfo as text.
     */
    public SimorqCard inquireCardStatus() {

        boolean iRet = true;
        byte[] uidBuffer = new byte[3];
        Arrays.fill(uidBuffer, (byte) 0);
        byte stss = -1;
        try {
            isoDep.connect();
            if (isoDep.isConnected()) {
                iRet &= selectApplication();
                // &= keeps a failed select, so both a failed select and a failed init frame give
                // status 5, while the init frame is still sent either way.
                if (iRet &= sendInitCommand()) {
                    stss = checkCardStatus();
                } else {
                    stss = 5;
                }
                isoDep.close();
            } else {
                stss = 1;
            }
        } catch (IOException e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.NfcCardSession_inquireCardStatus_Exception), e, null);
        }

        // keyIndex is whatever checkCardStatus last read, or the value from initCard when that
        // check did not get as far as reading file 0.
        this.cardInfo.setKeyTableVersion(keyIndex);
        this.cardInfo.setErrorCode(getLocalizedErrorText(stss));
        this.cardInfo.setErrorMessage(getPersianErrorText(stss));


        return cardInfo;
    }


}
