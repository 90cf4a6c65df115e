/*
 * Keeps the app's locally stored settings and session values behind typed getters and setters.
 * Each pair is bound to one string key in a PreferenceStore built from the Context given at
 * construction. Every setter takes an editor from the store, puts one key and calls apply, and
 * clear wipes all keys through an editor in the same way. Getters pass a default that comes back
 * when the key is absent, and most String getters wrap the result in Objects.requireNonNull. A few
 * accessors are aliases that read and write another accessor's key, so they always agree.
 */
package com.google.sgom2;

import android.content.Context;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * مدیریت تنظیمات و ذخیره‌سازی محلی
 */
public final class AppPreferences {
	
	/**
	 * Used only in the constructor to build the store; no method below reads it again.
	 */
	public final Context context;
    /**
     * Backing store for every key; it is not final, so replacing it redirects all later reads and
     * writes, the alias accessors included.
     */
    public PreferenceStore prefs;

    public AppPreferences(Context context) {
        this.context = context;
        this.prefs = new PreferenceStore(context);
    }

    /**
     * Removes every key with one editor, so afterwards each getter returns its default: empty
     * strings, false and 0 for most keys, an empty set for the changes list, true for the welcome
     * notification and main-page basic-info flags, -1 for the account balance and the text null
     * for the pay info.
     */
    public void clear() {
        PreferenceStore.PreferenceEditor editor = prefs.edit();
        editor.clear();
        editor.apply();
    }

    public String getMobile() {
        // requireNonNull throws NullPointerException only if the store hands back null; when the
        // key is missing the empty-string default is returned instead, and the same holds for
        // every String getter that wraps its read this way.
        return Objects.requireNonNull(prefs.getString("mobile", ""));
    }

    /**
     * A null value goes to the editor as is; if the store then answers null for this key,
     * getMobile throws rather than returning a value.
     */
    public void setMobile(String value) {
        PreferenceStore.PreferenceEditor editor = prefs.edit();
        editor.putString("mobile", value);
        editor.apply();
    }

    public String getInvitationCode() {
        return Objects.requireNonNull(prefs.getString("invitationCode", ""));
    }

    public void setInvitationCode(String value) {
        PreferenceStore.PreferenceEditor editor = prefs.edit();
        editor.putString("invitationCode", value);
        editor.apply();
    }

    public boolean isVerifySMS() {
        // False until set, so a fresh or cleared store reads as not verified.
        return prefs.getBoolean("verifySMS", false);
    }

    public void setVerifySMS(boolean value) {
        PreferenceStore.PreferenceEditor editor = prefs.edit();
        editor.putBoolean("verifySMS", value);
        editor.apply();
    }

    public boolean isSkip() {
        return prefs.getBoolean("skip", false);
    }

    public void setSkip(boolean value) {
        PreferenceStore.PreferenceEditor editor = prefs.edit();
        editor.putBoolean("skip", value);
        editor.apply();
    }

    // The bearer token the calls send is the access token that the login keeps.
    public String getToken() {
        return getAccessToken();
    }

    public void setToken(String value) {
        setAccessToken(value);
    }

    public String getAccessToken() {
        // Stored under accessToken; getToken and setToken resolve to this same key, so the two
        // pairs of names cannot hold different values.
        return Objects.requireNonNull(prefs.getString("accessToken", ""));
    }

    public void setAccessToken(String value) {
        PreferenceStore.PreferenceEditor editor = prefs.edit();
        editor.putString("accessToken", value);
        editor.apply();
    }

    public String getRefreshToken() {
        return Objects.requireNonNull(prefs.getString("refreshToken", ""));
    }

    public void setRefreshToken(String value) {
        PreferenceStore.PreferenceEditor editor = prefs.edit();
        editor.putString("refreshToken", value);
        editor.apply();
    }

    public long getExpiresIn() {
        // Uses the snake_case key expires_in, unlike most keys here, and getExpiresAt and
        // setExpiresAt share it; 0 comes back when nothing was saved.
        return prefs.getLong("expires_in", 0L);
    }

    public void setExpiresIn(long value) {
        PreferenceStore.PreferenceEditor editor = prefs.edit();
        editor.putLong("expires_in", value);
        editor.apply();
    }

    public String getNotificationToken() {
        // Another snake_case key, notification_token; the empty-string default is returned until a
        // value is saved.
        return Objects.requireNonNull(prefs.getString("notification_token", ""));
    }

    public void setNotificationToken(String value) {
        PreferenceStore.PreferenceEditor editor = prefs.edit();
        editor.putString("notification_token", value);
        editor.apply();
    }

    public boolean isFirebaseTokenExist() {
        return prefs.getBoolean("firebaseTokenExist", false);
    }

    public void setFirebaseTokenExist(boolean value) {
        PreferenceStore.PreferenceEditor editor = prefs.edit();
        editor.putBoolean("firebaseTokenExist", value);
        editor.apply();
    }

    public boolean isFirebaseSubscribeTopic() {
        return prefs.getBoolean("firebaseSubscribeTopic", false);
    }

    public void setFirebaseSubscribeTopic(boolean value) {
        PreferenceStore.PreferenceEditor editor = prefs.edit();
        editor.putBoolean("firebaseSubscribeTopic", value);
        editor.apply();
    }

    public boolean isResetApp() {
        return prefs.getBoolean("resetApp", false);
    }

    public void setResetApp(boolean value) {
        PreferenceStore.PreferenceEditor editor = prefs.edit();
        editor.putBoolean("resetApp", value);
        editor.apply();
    }

    public boolean isIntroCheckNet() {
        return prefs.getBoolean("introCheckNet", false);
    }

    public void setIntroCheckNet(boolean value) {
        PreferenceStore.PreferenceEditor editor = prefs.edit();
        editor.putBoolean("introCheckNet", value);
        editor.apply();
    }

    public long getCurrentBalance() {
        // Defaults to 0, whereas the account balance defaults to -1, so only the account balance
        // lets a caller tell a never-saved value from a saved zero.
        return prefs.getLong("currentBalance", 0L);
    }

    public void setCurrentBalance(long value) {
        PreferenceStore.PreferenceEditor editor = prefs.edit();
        editor.putLong("currentBalance", value);
        editor.apply();
    }

    public Set<String> getChangesList() {
        // With the key missing, a new empty HashSet is created and returned on each call; for a
        // saved key the result is whatever set the store returns.
        return prefs.getStringSet("changesList", new HashSet<String>());
    }

    public void setChangesList(Set<String> value) {
        PreferenceStore.PreferenceEditor editor = prefs.edit();
        editor.putStringSet("changesList", value);
        editor.apply();
    }

    public String getVersionName() {
        return Objects.requireNonNull(prefs.getString("versionName", ""));
    }

    public void setVersionName(String value) {
        PreferenceStore.PreferenceEditor editor = prefs.edit();
        editor.putString("versionName", value);
        editor.apply();
    }

    public String getNewsDirectory() {
        return Objects.requireNonNull(prefs.getString("newsDirectory", ""));
    }

    public void setNewsDirectory(String value) {
        PreferenceStore.PreferenceEditor editor = prefs.edit();
        editor.putString("newsDirectory", value);
        editor.apply();
    }

    public int getBadgeCount() {
        return prefs.getInt("badgeCount", 0);
    }

    public void setBadgeCount(int value) {
        PreferenceStore.PreferenceEditor editor = prefs.edit();
        editor.putInt("badgeCount", value);
        editor.apply();
    }

    public int getMessageBadge() {
        return prefs.getInt("messageBadge", 0);
    }

    public void setMessageBadge(int value) {
        PreferenceStore.PreferenceEditor editor = prefs.edit();
        editor.putInt("messageBadge", value);
        editor.apply();
    }

    public boolean isWelcomeNotification() {
        // Defaults to true, one of only two flags here that start enabled, so clear turns it back
        // on.
        return prefs.getBoolean("welcomeNotification", true);
    }

    public void setWelcomeNotification(boolean value) {
        PreferenceStore.PreferenceEditor editor = prefs.edit();
        editor.putBoolean("welcomeNotification", value);
        editor.apply();
    }

    public boolean isBasicInfoMainPage() {
        // Also defaults to true, so a cleared store shows this again.
        return prefs.getBoolean("basicInfoMainPage", true);
    }

    public void setBasicInfoMainPage(boolean value) {
        PreferenceStore.PreferenceEditor editor = prefs.edit();
        editor.putBoolean("basicInfoMainPage", value);
        editor.apply();
    }

    public boolean isCreditRegister() {
        // The key keeps the is prefix, isCreditRegister, that the method names drop; renaming only
        // one side would split the value across two keys.
        return prefs.getBoolean("isCreditRegister", false);
    }

    public void setCreditRegister(boolean value) {
        PreferenceStore.PreferenceEditor editor = prefs.edit();
        editor.putBoolean("isCreditRegister", value);
        editor.apply();
    }

    public String getNationalCode() {
        return Objects.requireNonNull(prefs.getString("nationalCode", ""));
    }

    public void setNationalCode(String value) {
        PreferenceStore.PreferenceEditor editor = prefs.edit();
        editor.putString("nationalCode", value);
        editor.apply();
    }

    public long getAccountBalance() {
        // -1 marks a balance that was never saved, so a stored 0 stays distinguishable from no
        // value.
        return prefs.getLong("accountBalance", -1L);
    }

    public void setAccountBalance(long value) {
        PreferenceStore.PreferenceEditor editor = prefs.edit();
        editor.putLong("accountBalance", value);
        editor.apply();
    }

    public boolean isNightMode() {
        // The key is isNightMode, again with the prefix the setter name lacks.
        return prefs.getBoolean("isNightMode", false);
    }

    public void setNightMode(boolean value) {
        PreferenceStore.PreferenceEditor editor = prefs.edit();
        editor.putBoolean("isNightMode", value);
        editor.apply();
    }

    public String getMetrixUserId() {
        return Objects.requireNonNull(prefs.getString("metrixUserId", ""));
    }

    public void setMetrixUserId(String value) {
        PreferenceStore.PreferenceEditor editor = prefs.edit();
        editor.putString("metrixUserId", value);
        editor.apply();
    }

    public String getMetrixSessionId() {
        return Objects.requireNonNull(prefs.getString("metrixSessionId", ""));
    }

    public void setMetrixSessionId(String value) {
        PreferenceStore.PreferenceEditor editor = prefs.edit();
        editor.putString("metrixSessionId", value);
        editor.apply();
    }

    public boolean isMetrixAttributionListenerSet() {
        // The key string is longer than the method name, so search by the key when tracing where
        // this flag is written.
        return prefs.getBoolean("metrixIsSetOnAttributionChangedListener", false);
    }

    public void setMetrixAttributionListenerSet(boolean value) {
        PreferenceStore.PreferenceEditor editor = prefs.edit();
        editor.putBoolean("metrixIsSetOnAttributionChangedListener", value);
        editor.apply();
    }

    public String getMetrixAttributionModel() {
        return Objects.requireNonNull(prefs.getString("metrixAttributionModel", ""));
    }

    public void setMetrixAttributionModel(String value) {
        PreferenceStore.PreferenceEditor editor = prefs.edit();
        editor.putString("metrixAttributionModel", value);
        editor.apply();
    }

    public boolean isHello() {
        // Uses the upper-case key HELLO, the only all-capitals key in the class.
        return prefs.getBoolean("HELLO", false);
    }

    public void setHello(boolean value) {
        PreferenceStore.PreferenceEditor editor = prefs.edit();
        editor.putBoolean("HELLO", value);
        editor.apply();
    }

    public long getIpgRrn() {
        // Returns 0 when no value has been saved.
        return prefs.getLong("ipgRrn", 0L);
    }

    public void setIpgRrn(long value) {
        PreferenceStore.PreferenceEditor editor = prefs.edit();
        editor.putLong("ipgRrn", value);
        editor.apply();
    }

    // The name the callers use for the expiry above: reads and writes the same key as the
    // accessor it calls.

    public long getExpiresAt() {
        return getExpiresIn();
    }

    public void setExpiresAt(long value) {
        setExpiresIn(value);
    }

    // Keys of their own, read and written only under these names.

    public boolean isLoggedIn() {
        // False by default, so a cleared store reads as logged out.
        return prefs.getBoolean("loggedIn", false);
    }

    public void setLoggedIn(boolean value) {
        // Chains put and apply on one editor, which writes the same way as the three-line form
        // used above.
        prefs.edit().putBoolean("loggedIn", value).apply();
    }

    public boolean shouldRouteOnResume() {
        return prefs.getBoolean("routeOnResume", false);
    }

    public void setRouteOnResume(boolean value) {
        prefs.edit().putBoolean("routeOnResume", value).apply();
    }

    /**
     * Named get rather than is, but reads a boolean key that defaults to false.
     */
    public boolean getShowDateReminder() {
        return prefs.getBoolean("showDateReminder", false);
    }

    public void setShowDateReminder(boolean value) {
        prefs.edit().putBoolean("showDateReminder", value).apply();
    }

    /**
     * Write-only here: no getter in this class reads the passwordResetRequested key.
     */
    public void setPasswordResetRequested(boolean value) {
        prefs.edit().putBoolean("passwordResetRequested", value).apply();
    }

    // Inserted as is into the JavaScript call of the entertainment page, so the default is the
    // JavaScript literal null.
    public String getPayInfo() {
        // Unlike the other String getters this one skips requireNonNull, so whatever the store
        // returns, null included, reaches the caller unchanged.
        return prefs.getString("payInfo", "null");
    }
}
