package ir.velvarex.etc.ui.wallet;

import android.content.Context;
import android.content.Intent;

/**
 * The wallet screen of the home tile and the ewallet deep link: tops the wallet up by card.
 */
public final class WalletActivity extends BaseWalletActivity {
    public static Intent createIntent(Context context) {
        return new Intent(context, WalletActivity.class);
    }
}
