/*
 * Sends the card payment steps to a remote DCAS service and converts each GeneralResponse into the
 * app's own response type. The steps are authorizing, two card authentication rounds, and
 * reporting the result with a TransactionInfo that buildTransactionInfo fills from the card's
 * state. Each request method starts from a blank response and copies the server's code and message
 * into it. Payload data is copied only when the code equals "00000". On any exception the method
 * logs it and fills code and message from string resources instead of throwing, so callers get an
 * object back and must check its action code.
 */
package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.dcas.response.AuthorizingData;
import ir.velvarex.etc.dcas.response.AuthorizingResponse;
import ir.velvarex.etc.dcas.response.CardAuthenticationData;
import ir.velvarex.etc.dcas.response.CardAuthenticationResponse;
import ir.velvarex.etc.dcas.response.ProcessReportResponse;
import ir.velvarex.etc.model.setPlus.GeneralResponse;
import ir.velvarex.etc.network.setPlus.SetPlusUtilsKt;

import java.util.Date;

public class DcasRequests {
    public static AuthorizingResponse authorizeCard(Activity activity, long price, byte[] payToken, String centralId,
                                                    String terminalId, int applicationID) {
        // This default is returned as-is when the request cannot be made: empty strings, a null
        // field, and data holding an empty string.
        AuthorizingResponse authorizingResponse = new AuthorizingResponse("", "", null, "", "", new AuthorizingData(""));
        try {
            // Card type name sent to the server for the card's key table
            String cardName = "";
            // Application IDs 0, 3 and 5 each map to a card name. Any other ID leaves cardName
            // empty, and the request is still sent with an empty card type.
            switch (applicationID) {
                case 0:
                    cardName = "TehranCard";
                    break;
                case 3:
                    cardName = "FaraCard";
                    break;
                case 5:
                    cardName = "ZanjanCard";
                    break;
                default:
                    break;
            }
            AuthorizingRequest obj = new AuthorizingRequest();
            obj.setAmount(price);
            // The pay token is sent as the UID, centralId as the device ID and terminalId as the
            // service type.
            obj.setUid(payToken);
            obj.setDeviceId(centralId);
            obj.setCardType(cardName);
            obj.setServiceType(terminalId);
            GeneralResponse<AuthorizingResponse> response = SetPlusUtilsKt.dcasAuthorizing(activity, obj);

            authorizingResponse.setActionCode(response.getCode());
            authorizingResponse.setActionMessage(response.getMessage());
            // The trace number is read before the code is checked, whenever a result is present.
            if (response.getResult() != null)
                authorizingResponse.setTraceNumber(response.getResult().getTraceNumber());
            // With any other code the data keeps its empty default. If the code is "00000" but the
            // result is null, getData throws, and the catch below replaces the code and message
            // already copied with resource strings.
            if (response.getCode().equals("00000"))
                authorizingResponse.setData(response.getResult().getData());

        } catch (Exception e) {
            // The log is written first, then the code and message copied from the server are
            // overwritten with the resource strings.
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.DcasRequests_authorizeCard2_Exception), e, null);
            authorizingResponse.setActionCode(AppUtils.INSTANCE.getString(R.string.DcasRequests_authorizeCard_Exception));
            authorizingResponse.setActionMessage(activity.getResources().getString(R.string.DcasRequests_authorizeCard3_Exception));
        }

        return authorizingResponse;
    }

    public static CardAuthenticationResponse firstCardAuthentication(Activity activity, byte[] token, byte appId,
                                                                     byte[] cardUid, String centralServerAddress, String authorizationCode) {
        // Byte elements start as null, so the default data is sixteen null slots until a "00000"
        // response replaces it.
        Byte[] data = new Byte[16];
        CardAuthenticationResponse cardAuthenticationResponse = new CardAuthenticationResponse("", "", null, "", "", new CardAuthenticationData(data));
        try {
            CardAuthenticationRequest obj = new CardAuthenticationRequest();
            // The appId byte is sent as the key number, and the token as the card response, to
            // centralServerAddress.
            obj.setKeyNo(appId);
            obj.setCardResponse(token);
            obj.setCardUid(cardUid);
            GeneralResponse<CardAuthenticationResponse> response = SetPlusUtilsKt.dcasFirstCardAuthenticate(activity, obj, centralServerAddress);
            cardAuthenticationResponse.setActionCode(response.getCode());
            cardAuthenticationResponse.setActionMessage(response.getMessage());

            // As in authorizeCard, a "00000" code with a null result ends in the catch, so the
            // caller sees the error code instead of the server's.
            if (response.getCode().equals("00000"))
                cardAuthenticationResponse.setData(response.getResult().getData());

        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.DcasRequests_firstCardAuthentication2_Exception), e, null);
            cardAuthenticationResponse.setActionCode(AppUtils.INSTANCE.getString(R.string.DcasRequests_firstCardAuthentication_Exception));
            cardAuthenticationResponse.setActionMessage(activity.getResources().getString(R.string.DcasRequests_authorizeCard3_Exception));
        }
        return cardAuthenticationResponse;
    }

    /**
     * Follows the same flow as firstCardAuthentication; the only difference is the helper called,
     * which here is dcasSecondCardAuthenticate.
     */
    public static CardAuthenticationResponse secondCardAuthentication(Activity activity, byte[] cardData, byte appId,
                                                                      byte[] cardUid, String centralServerAddress, String authorizationCode) {
        Byte[] data = new Byte[16];
        CardAuthenticationResponse cardAuthenticationResponse = new CardAuthenticationResponse("", "", null, "", "", new CardAuthenticationData(data));
        try {
            CardAuthenticationRequest obj = new CardAuthenticationRequest();
            obj.setKeyNo(appId);
            obj.setCardResponse(cardData);
            obj.setCardUid(cardUid);
            GeneralResponse<CardAuthenticationResponse> response = SetPlusUtilsKt.dcasSecondCardAuthenticate(activity, obj, centralServerAddress);
            cardAuthenticationResponse.setActionCode(response.getCode());
            cardAuthenticationResponse.setActionMessage(response.getMessage());

            if (response.getCode().equals("00000"))
                cardAuthenticationResponse.setData(response.getResult().getData());

        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.DcasRequests_secondCardAuthentication2_Exception), e, null);
            cardAuthenticationResponse.setActionCode(AppUtils.INSTANCE.getString(R.string.DcasRequests_secondCardAuthentication_Exception));
            cardAuthenticationResponse.setActionMessage(activity.getResources().getString(R.string.DcasRequests_authorizeCard3_Exception));
        }
        return cardAuthenticationResponse;
    }

    public static ProcessReportResponse reportProcessResult(Activity activity, String authorizationCode,
                                                            String applicationID, String traceNumber,
                                                            String centralServerAddress, TransactionInfo transactionInfo) {
        // The data starts null and no payload is copied back, so only the code and message reach
        // the caller.
        ProcessReportResponse processReportResponse = new ProcessReportResponse("", "", null, "", "", null);
        try {
            ProcessReportRequest obj = new ProcessReportRequest();
            obj.setActionCode(authorizationCode);
            obj.setActionMessage(applicationID);
            obj.setTransactionInfo(transactionInfo);

            // The traceNumber is passed to the helper as its own argument, outside the request
            // object.
            GeneralResponse<ProcessReportResponse> response = SetPlusUtilsKt.dcasProcessReport(activity, obj, traceNumber);
            processReportResponse.setActionCode(response.getCode());
            processReportResponse.setActionMessage(response.getMessage());
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.DcasRequests_reportProcessResult2_Exception), e, null);
            processReportResponse.setActionCode(AppUtils.INSTANCE.getString(R.string.DcasRequests_reportProcessResult_Exception));
            processReportResponse.setActionMessage(activity.getResources().getString(R.string.DcasRequests_authorizeCard3_Exception));
        }
        return processReportResponse;
    }

    /**
     * Any failure in the card getters or the formatters is logged and yields null, so a null
     * result means no TransactionInfo could be built.
     */
    public static TransactionInfo buildTransactionInfo(SimorqCard simorqCard, long packAmount, long originalEventAmountParam, String deviceID, String rrn) {
        try {
            TransactionInfo transactionInfo = new TransactionInfo();

            transactionInfo.setCardUid(DcasUtils.formatUid(simorqCard.getUid()));
            transactionInfo.setCardAccountNumber(simorqCard.getUid2());
            transactionInfo.setExpirationDate(simorqCard.getExpirationDate());
            transactionInfo.setApplicationId(simorqCard.getApplicationID4Settlement());
            transactionInfo.setProductId(simorqCard.getProductID4Settlement());
            transactionInfo.setCardTransactionCounter(simorqCard.getTransactionNo());
            // The timestamp is taken when this method runs, not read from the card, so it records
            // when the report is prepared.
            transactionInfo.setTransactionDateAndTime(DcasUtils.formatDate(new Date()));
            transactionInfo.setOriginalEventAmount(originalEventAmountParam);
            // packAmount becomes the event amount, while originalEventAmountParam is stored
            // separately. The balances are the card's values from before and after the credit.
            transactionInfo.setEventAmount(packAmount);
            transactionInfo.setLastBalance(simorqCard.getBalanceBeforeCredit());
            transactionInfo.setNewBalance(simorqCard.getBalanceAfterCredit());
            transactionInfo.setDeviceId(deviceID);
            transactionInfo.setReferenceNumber(rrn);
            transactionInfo.setInternalProductId(simorqCard.getInternalProductId4Settlement());
            return transactionInfo;
        } catch (Exception e) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.DcasRequests_buildTransactionInfo_Exception), e, null);
            return null;
        }
    }
}
