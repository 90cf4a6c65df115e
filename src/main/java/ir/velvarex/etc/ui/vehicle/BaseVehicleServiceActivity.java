/*
 * Base activity that routes vehicle-service requests, identified by four action strings, to
 * abstract hooks a subclass implements. dispatchAction reads an Intent's action and calls the
 * intent-style hooks, handleVehicleAction maps a plain string to the action-style hooks, and
 * handleActionSelection picks between onDefaultSelected and onAlternateSelected from the action
 * and a page index. dispatchAction and handleActionSelection swallow any exception a hook throws,
 * while handleVehicleAction lets it propagate.
 */
package ir.velvarex.etc.ui.vehicle;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseVehicleServiceActivity extends AppCompatActivity {
    static {
        new BaseVehicleServiceActivity.Companion((DefaultConstructorMarker) null);
    }

    /**
     * Hooks are split by caller: onAnnualTollIntent, onAavarezAazaadraahi, onKhalaafiIntent,
     * onTrafficIntent and onUnknownAction serve dispatchAction, while the ...Action hooks and
     * onNoAction serve handleVehicleAction.
     */
    public abstract void onAavarezAazaadraahi();

    public abstract void onAavarezAazaadraahiAction();

    public abstract void onAlternateSelected();

    public abstract void onAnnualTollAction();

    public abstract void onAnnualTollIntent();

    public abstract void onDefaultSelected();

    public abstract void onKhalaafiAction();

    public abstract void onKhalaafiIntent();

    public abstract void onNoAction();

    public abstract void onTrafficIntent();

    public abstract void onTrafficPlanAction();

    public abstract void onUnknownAction();

    public final void dispatchAction(Intent intent) {
        // Throws for a null intent before any hook runs.
        Intrinsics.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();

        try {
            Result.Companion resultCompanion = Result.Companion;
            // Needed because switching on a null String throws NullPointerException; a missing
            // action is treated like an unknown one.
            if (action != null) {
                switch (action) {
                    case "ir.velvarex.etc.ui.vehicle.annual.toll":
                        this.onAnnualTollIntent();
                        break;
                    case "ir.velvarex.etc.ui.vehicle.avaarez.aazaadraahi":
                        this.onAavarezAazaadraahi();
                        break;
                    case "ir.velvarex.etc.ui.vehicle.khalaafi":
                        this.onKhalaafiIntent();
                        break;
                    case "ir.velvarex.etc.ui.vehicle.tarhe.traffic":
                        this.onTrafficIntent();
                        break;
                    default:
                        this.onUnknownAction();
                        break;
                }
            } else {
                this.onUnknownAction();
            }

            // Unit is not a failure value, so this never throws; any hook exception is caught
            // below and its failure result discarded.
            ResultKt.throwOnFailure(Unit.INSTANCE);
        } catch (Throwable e) {
            Result.Companion resultCompanion = Result.Companion;
            ResultKt.createFailure(e);
        }

    }

    public final void handleVehicleAction(String vehiclesIntentAction) {
        String action = vehiclesIntentAction;
        if (vehiclesIntentAction == null) {
            this.onNoAction();
        } else {
            // A non-null string matching none of the four cases calls no hook, unlike
            // dispatchAction, which calls onUnknownAction.
            switch (action) {
                case "ir.velvarex.etc.ui.vehicle.annual.toll":
                    this.onAnnualTollAction();
                    break;
                case "ir.velvarex.etc.ui.vehicle.avaarez.aazaadraahi":
                    this.onAavarezAazaadraahiAction();
                    break;
                case "ir.velvarex.etc.ui.vehicle.khalaafi":
                    this.onKhalaafiAction();
                    break;
                case "ir.velvarex.etc.ui.vehicle.tarhe.traffic":
                    this.onTrafficPlanAction();
            }
        }

    }

    public final void handleActionSelection(String action, int currentItem) {
        try {
            Result.Companion resultCompanion = Result.Companion;
            String selectedAction = action;
            // The khalaafi action is not in this list, so it follows the index. Example: khalaafi
            // with currentItem 1 calls onAlternateSelected, and with 2 calls nothing; annual toll
            // calls onAlternateSelected whatever the index.
            if (!Intrinsics.areEqual(selectedAction, "ir.velvarex.etc.ui.vehicle.avaarez.aazaadraahi") && !Intrinsics.areEqual(selectedAction, "ir.velvarex.etc.ui.vehicle.annual.toll") && !Intrinsics.areEqual(selectedAction, "ir.velvarex.etc.ui.vehicle.tarhe.traffic")) {
                if (currentItem == 0) {
                    this.onDefaultSelected();
                } else if (currentItem == 1) {
                    this.onAlternateSelected();
                }
            } else {
                this.onAlternateSelected();
            }

            ResultKt.throwOnFailure(Unit.INSTANCE);
        } catch (Throwable e) {
            Result.Companion resultCompanion = Result.Companion;
            ResultKt.createFailure(e);
        }

    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
