/*
 * Shows a bottom sheet that follows an NFC operation. It binds a Koin-provided NfcViewModel,
 * publishes it through ListenersKt, and observes its integer LiveData once the view exists. Each
 * status switches which of three Lottie animations is visible, sets the prompt text, and sets
 * whether the sheet can be cancelled. In the done state it waits for the done animation to end,
 * calls the host's finish listener if the host implements one, and dismisses. Views are found
 * through an id cache that is cleared when the view is destroyed.
 */
package com.google.sgom2;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.data.ListenersKt;
import ir.velvarex.etc.utlility.ExtensionsKt;

import java.util.HashMap;

import org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

/**
 * Bottom sheet that mirrors the int status of NfcViewModel: 0 shows the start state, 1
 * loading, 2 done, and any other value dismisses it.
 */
public final class NfcDialogFragment extends BaseBottomSheetFragment {
    /**
     * Set in onAttach only when the host context implements the interface, and cleared in dismiss.
     */
    public NfcFinishListener listener;
    /**
     * Maps a view id to the View found for it. It is created lazily and cleared in onDestroyView,
     * so views from a destroyed hierarchy are not reused.
     */
    public HashMap _$_findViewCache;
    /**
     * Resolved on the first getViewModel call through Koin's viewModelByClass, with no name
     * qualifier and an empty parameter list.
     */
    public final Lazy viewModel;
    public static final Companion Companion = new Companion(null);

    public interface NfcFinishListener {
        void onFinished();
    }

    public static final NfcFinishListener access$getListener$p(NfcDialogFragment $this) {
        return $this.listener;
    }

    public static final void access$handleStatus(NfcDialogFragment $this, int status) {
        $this.handleStatus(status);
    }

    public final NfcViewModel getViewModel() {
        return (NfcViewModel) this.viewModel.getValue();
    }

    public NfcDialogFragment() {
        // Uses the base class's default for its flag.
        super(false, 1, null);
        String name = null;
        Function0<ParameterList> parameters = ParameterListKt.emptyParameterDefinition();
        this.viewModel = LifecycleOwnerExtKt.viewModelByClass(this, Reflection.getOrCreateKotlinClass(NfcViewModel.class), name, null, null, parameters);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Takes no arguments; the sheet gets all its state from the view model.
         */
        public final NfcDialogFragment newInstance() {
            return new NfcDialogFragment();
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView, so a recreated view looks up fresh views instead of the
        // old ones.
        _$_clearFindViewByIdCache();
    }

    /**
     * Returns null when the fragment has no view, for example before onCreateView or after
     * onDestroyView. The callers below cast and use the result directly, so they must run while
     * the view exists.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement NfcFinishListener gets no finish callback.
        if (context instanceof NfcFinishListener) {
            this.listener = (NfcFinishListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nfc_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observation starts only after the view is created, because the status handlers need the
        // views in the layout.
        observeNfcStatus();
    }

    public final void observeNfcStatus() {
        try {
            // Publishes this fragment's view model in ListenersKt and reads it back from there;
            // the null checks guard that read.
            ListenersKt.setNfcViewModel(getViewModel());
            NfcViewModel nfcViewModel = ListenersKt.getNfcViewModel();
            if (nfcViewModel != null) {
                LiveData data = nfcViewModel.getIntLiveData();
                if (data != null) {
                    data.observe(this, new Observer<Integer>() {
                        @Override
                        public final void onChanged(Integer it) {
                            // Each change, and the current value when the fragment becomes active,
                            // is routed to handleStatus.
                            NfcDialogFragment.access$handleStatus(NfcDialogFragment.this, it);
                        }
                    });
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.NfcDialogFragment_onChanged_Exception), e, null, 8, null);
        }
    }

    /**
     * Traced: status 2 reaches showDoneState, while 3 or -1 reach closeDialog. Exceptions, such as
     * those from view lookups, are logged and not thrown.
     */
    public final void handleStatus(int status) {
        try {
            AppLogger.INSTANCE.debug("observerStatus status = " + status);
            if (status == 0) {
                showInitState();
            } else if (status == 1) {
                showLoadingState();
            } else if (status != 2) {
                closeDialog();
            } else {
                showDoneState();
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.NfcDialogFragment_handleStatus_Exception), e, null, 8, null);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cleared after super.dismiss, so callbacks that run later find no listener.
        this.listener = null;
    }

    public final void closeDialog() {
        dismiss();
    }

    public final void showInitState() {
        // Only the start state lets the user cancel; the loading and done states set this to
        // false.
        setCancelable(true);
        TextView textView = (SetTextView) _$_findCachedViewById(R.id.tvNfcManual);
        textView.setText(getResources().getString(R.string.nfc_dialog_fragment_show_init_state_label));
        LottieAnimationView lottieAnimationView = (LottieAnimationView) _$_findCachedViewById(R.id.initNfc);
        ExtensionsKt.visible(lottieAnimationView);
        LottieAnimationView lottieAnimationView2 = (LottieAnimationView) _$_findCachedViewById(R.id.loadingNfc);
        ExtensionsKt.gone(lottieAnimationView2);
        LottieAnimationView lottieAnimationView3 = (LottieAnimationView) _$_findCachedViewById(R.id.doneNfc);
        ExtensionsKt.gone(lottieAnimationView3);
    }

    public final void showLoadingState() {
        setCancelable(false);
        TextView textView = (SetTextView) _$_findCachedViewById(R.id.tvNfcManual);
        textView.setText(getResources().getString(R.string.nfc_dialog_fragment_show_loading_state_label));
        LottieAnimationView lottieAnimationView = (LottieAnimationView) _$_findCachedViewById(R.id.initNfc);
        ExtensionsKt.gone(lottieAnimationView);
        LottieAnimationView lottieAnimationView2 = (LottieAnimationView) _$_findCachedViewById(R.id.loadingNfc);
        ExtensionsKt.visible(lottieAnimationView2);
        LottieAnimationView lottieAnimationView3 = (LottieAnimationView) _$_findCachedViewById(R.id.doneNfc);
        ExtensionsKt.gone(lottieAnimationView3);
    }

    public final void showDoneState() {
        setCancelable(false);
        TextView textView = (SetTextView) _$_findCachedViewById(R.id.tvNfcManual);
        // The done state clears the prompt text and relies on the animation alone.
        textView.setText("");
        LottieAnimationView lottieAnimationView = (LottieAnimationView) _$_findCachedViewById(R.id.initNfc);
        ExtensionsKt.gone(lottieAnimationView);
        LottieAnimationView lottieAnimationView2 = (LottieAnimationView) _$_findCachedViewById(R.id.loadingNfc);
        ExtensionsKt.gone(lottieAnimationView2);
        LottieAnimationView lottieAnimationView3 = (LottieAnimationView) _$_findCachedViewById(R.id.doneNfc);
        ExtensionsKt.visible(lottieAnimationView3);
        // Notify the host and close once the done animation has finished.
        ((LottieAnimationView) _$_findCachedViewById(R.id.doneNfc)).addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener is read when the animation ends, not when this callback is
                // registered, so a listener already cleared by dismiss is skipped.
                NfcFinishListener finishListener = NfcDialogFragment.access$getListener$p(NfcDialogFragment.this);
                if (finishListener != null) {
                    finishListener.onFinished();
                }
                // Dismissing after onFinished means the host is notified before the sheet closes
                // and the listener is cleared.
                NfcDialogFragment.this.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
    }
}
