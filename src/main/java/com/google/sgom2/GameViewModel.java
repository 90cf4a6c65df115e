package com.google.sgom2;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Game screen state: the user's invitation code (from the preferences or the profile) and whether
 * the game payment went through. Set on the main thread.
 */
public final class GameViewModel extends ViewModel {
    public final Context context;
    public final MutableLiveData<String> mInvitationCode = new MutableLiveData<>();
    public final MutableLiveData<Boolean> mIsGamePaymentSuccessful = new MutableLiveData<>();

    public GameViewModel(Context context) {
        this.context = context;
    }

    public final MutableLiveData<String> getMInvitationCode() { return mInvitationCode; }
    public final MutableLiveData<Boolean> getMIsGamePaymentSuccessful() { return mIsGamePaymentSuccessful; }
    public final void setMInvitationCode(String code) { mInvitationCode.setValue(code); }
    public final void setCode(String code) { mInvitationCode.setValue(code); }
    public final void setSuccess(boolean success) { mIsGamePaymentSuccessful.setValue(success); }
}
