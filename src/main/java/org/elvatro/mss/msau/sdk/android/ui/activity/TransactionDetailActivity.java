/*
 * Shows one stored transaction as a table of label and value rows, built from the Transaction
 * passed in the intent extras. onCreate sets the content view and fetches the inflater and
 * container first, because addTextRow and addImageRow inflate a row layout and append it to
 * detailsLayout. Common rows come first: id, date, the msisdn value under the UUID label, the
 * result and the type label. Rows chosen by the message type follow, each read by parsing the same
 * stored response JSON into a type-specific class. Any exception while parsing or building rows is
 * caught and printed, and rows already added stay on screen.
 */
package org.elvatro.mss.msau.sdk.android.ui.activity;

import sdk.android.ui.base.BaseActivity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.google.gson.Gson;
import com.google.helper.TransactionTypeResolver;

import java.util.Date;

import org.elvatro.mss.msau.dto.common.SocketMessageType;
import org.elvatro.mss.msau.dto.common.Transaction;
import org.elvatro.mss.msau.dto.common.crypto.KeyType;
import org.elvatro.mss.msau.dto.socket.SocketApduReq;
import org.elvatro.mss.msau.dto.socket.SocketApduRes;
import org.elvatro.mss.msau.dto.socket.SocketCommonRes;
import org.elvatro.mss.msau.dto.socket.SocketDecryptReq;
import org.elvatro.mss.msau.dto.socket.SocketDeleteKeyReq;
import org.elvatro.mss.msau.dto.socket.SocketGeneratePairReq;
import org.elvatro.mss.msau.dto.socket.SocketGeneratePairRes;
import org.elvatro.mss.msau.dto.socket.SocketGetKeyIdRes;
import org.elvatro.mss.msau.dto.socket.SocketGetPublicKeyRes;
import org.elvatro.mss.msau.dto.socket.SocketLogReq;
import org.elvatro.mss.msau.dto.socket.SocketShowMessageReq;
import org.elvatro.mss.msau.dto.socket.SocketSignReq;
import org.elvatro.mss.msau.sdk.android.R;
import org.elvatro.mss.msau.sdk.crypto.KeyPairService;
import org.elvatro.mss.msau.sdk.util.text.TextUtils;

/**
 * activity for showing detail of transaction
 */
public class TransactionDetailActivity extends BaseActivity {

    /**
     * Container that every row is appended to. It is set in onCreate, so neither add method may
     * run before that.
     */
    public LinearLayout detailsLayout;
    public LayoutInflater inflater;

    /**
     * add item to linear layout for display in one row of table
     * @param TextId a string that describe value
     * @param value value of row in table
     */
    public final void addTextRow(@StringRes int TextId, String value) {
        // attachToRoot is false so the parent's layout params apply but the row is not attached
        // yet. It is added once at the end; attaching here too would make addView fail because the
        // row would already have a parent.
        View transactionDetailRow =  inflater.inflate(R.layout.view_transaction_details_row_layout, detailsLayout, false);
        TextView key = transactionDetailRow.findViewById(R.id.transactionDetailKeyTextView);
        // TextId is a string resource id, resolved to its text when the row is built.
        key.setText(getResources().getText(TextId));
        TextView val = transactionDetailRow.findViewById(R.id.transactionDetailValue);
        val.setText(value);
        detailsLayout.addView(transactionDetailRow);
    }

    /**
     * add item to linear layout for display in one row of table
     * @param TextId a string that describe value
     * @param success boolean that display in icon
     */
    public final void addImageRow(@StringRes int TextId, boolean success) {
        View transactionDetailRow =  inflater.inflate(R.layout.view_transaction_details_row_layout_img, detailsLayout, false);
        TextView key = transactionDetailRow.findViewById(R.id.transactionDetailKeyTextView);
        key.setText(getResources().getText(TextId));
        ImageView val = transactionDetailRow.findViewById(R.id.transactionDetailValueImageView);
        // A true flag shows the tick drawable and false shows the other drawable, so the row
        // carries no text value.
        val.setImageDrawable(getDrawable(success ? R.drawable.ic_transaction_details_tik : R.drawable.ic_transaction_details_false));
        detailsLayout.addView(transactionDetailRow);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_transaction_detail);

        // Must be fetched before any add call, since both add methods inflate through this field.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        detailsLayout = findViewById(R.id.transaction_details_row);

        Bundle b = getIntent().getExtras();
        // The key must match the one the list screen uses when it starts this activity.
        Transaction transaction = (Transaction) b.getSerializable("TRANSACTION_JSON_EXTRA");

        try {

            // Parsed only for its success flag. That flag feeds the result row and gates the
            // success-only rows in the switch below.
            SocketCommonRes res = new Gson().fromJson(transaction.getResponse(), SocketCommonRes.class);

            // The value is boxed as a Long, and Date reads it as milliseconds since the epoch.
            Long i=Long.valueOf(transaction.getCreationDate());
            Date date = new Date(i);

            // valueOf throws for a name missing from the enum. That is caught below, and since it
            // runs before the first addTextRow, no rows appear at all in that case.
            SocketMessageType type = SocketMessageType.valueOf(transaction.getType());
            addTextRow(R.string.msau_transaction_details_id, transaction.getId() + "");
            addTextRow(R.string.msau_transaction_details_date, TextUtils.getInstance().getShamsiDateString(date));
            addTextRow(R.string.msau_transaction_details_UUID, transaction.getMsisdn());
            addTextRow(R.string.msau_transaction_details_result, getResources().getText(
                    res.isSuccess() ? R.string.msau_transaction_details_success : R.string.msau_transaction_details_failure
                    ).toString());
            addTextRow(R.string.msau_transaction_details_type, getResources().getText(TransactionTypeResolver.resolveTypeLabel(transaction)).toString());

            // Types without a case add nothing beyond the common rows above.
            switch (type) {
                case PUBLIC_KEY:
                    // Each case re-parses the same response JSON into its own class. Fields the
                    // JSON lacks keep Gson's defaults, which is null for object fields.
                    SocketGetPublicKeyRes pubRes = new Gson().fromJson(transaction.getResponse(), SocketGetPublicKeyRes.class);
                    addTextRow(R.string.msau_transaction_details_key_id, pubRes.getKeyID());
                    break;
                case GENERATE_KEY_PAIR:
                    SocketGeneratePairReq generatePairReq = new Gson().fromJson(transaction.getResponse(), SocketGeneratePairReq.class);
                    // An unknown key type name throws here and is caught, so the algorithm, length
                    // and key id rows are skipped.
                    KeyType keyType = KeyType.valueOf(generatePairReq.getKeyType());
                    addTextRow(R.string.msau_transaction_details_key_alg, keyType.getAlgorithm().name());
                    addTextRow(R.string.msau_transaction_details_key_len, keyType.getKeyLen() + "");

                    // The key id is shown only when the response reports success.
                    if (res.isSuccess()) {
                        SocketGeneratePairRes generatePairRes = new Gson().fromJson(transaction.getResponse(), SocketGeneratePairRes.class);
                        addTextRow(R.string.msau_transaction_details_key_id, generatePairRes.getKeyID());
                    }
                    break;
                case KEY_ID:
                    // A failed request adds no row for this type.
                    if (res.isSuccess()) {
                        SocketGetKeyIdRes keyIdRes = new Gson().fromJson(transaction.getResponse(), SocketGetKeyIdRes.class);
                        addTextRow(R.string.msau_transaction_details_key_id, keyIdRes.getKeyID());
                    }

                    break;
                case DECRYPT:
                    // The key id and display message are read from the response JSON through the
                    // request class's fields.
                    SocketDecryptReq decryptReq = new Gson().fromJson(transaction.getResponse(), SocketDecryptReq.class);
                    addTextRow(R.string.msau_transaction_details_key_id, decryptReq.getKeyID());
                    addTextRow(R.string.msau_transaction_details_display_message, decryptReq.getDisplayMessage());
                    break;
                case SHOW_MESSAGE:
                    SocketShowMessageReq showMessageReq = new Gson().fromJson(transaction.getResponse(), SocketShowMessageReq.class);
                    addTextRow(R.string.msau_transaction_details_display_message, showMessageReq.getDisplayMessage());
                    break;
                case DELETE_KEY:
                    SocketDeleteKeyReq deleteKeyReq = new Gson().fromJson(transaction.getResponse(), SocketDeleteKeyReq.class);
                    addTextRow(R.string.msau_transaction_details_key_id, deleteKeyReq.getKeyID());
                    break;
                case APDU:
                    SocketApduReq apduReq = new Gson().fromJson(transaction.getResponse(), SocketApduReq.class);
                    // The secure flag is always shown as an icon. The APDU content is shown only
                    // when the request is not secure, and its response only when it is also
                    // successful.
                    addImageRow(R.string.msau_transaction_details_secure, apduReq.isSecure());
                    if (!apduReq.isSecure()) {
                        addTextRow(R.string.msau_transaction_details_apdu_content, apduReq.getApdu());
                        if (res.isSuccess()) {
                            SocketApduRes apduRes = new Gson().fromJson(transaction.getResponse(), SocketApduRes.class);
                            addTextRow(R.string.msau_transaction_details_apdu_content_response, apduRes.getResponse());
                        }
                    }
                    break;
                case SIGN:
                    SocketSignReq signReq = new Gson().fromJson(transaction.getResponse(), SocketSignReq.class);
                    addTextRow(R.string.msau_transaction_details_key_id, signReq.getKeyID());
                    // File-sign requests show a fixed label in place of the request's display
                    // message.
                    if (KeyPairService.isFileSignRequest(signReq)) {
                        addTextRow(R.string.msau_transaction_details_display_message, getString(R.string.msau_transaction_details_sign_file));
                    } else {
                        addTextRow(R.string.msau_transaction_details_display_message, signReq.getDisplayMessage());
                    }

                    break;
                case LOG_DETAILS:
                    SocketLogReq logReq = new Gson().fromJson(transaction.getResponse(), SocketLogReq.class);
                    // Shows the log id read from the response JSON.
                    addTextRow(R.string.msau_transaction_details_log_id, logReq.getId());
                    break;
            }
        }
        catch (Throwable t) {
            // Catching Throwable covers bad JSON, unknown enum names and null dereferences alike.
            // The screen stays open with whatever rows were added before the failure.
            t.printStackTrace();
        }
    }
}
