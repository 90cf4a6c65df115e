// Stand-in for the mobile-signature (MSS) SDK's user repository (what getUserRepo() answers); the
// SDK core is not in the tree and can't be had. Keeps the registered user, the key pairs (PKCS#8 /
// X.509 encodings from the JDK), the certificates and a log of key operations (transactions) in a
// private preferences file.
package org.elvatro.mss.msau.sdk.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.elvatro.mss.msau.dto.common.SocketMessageType;
import org.elvatro.mss.msau.dto.common.Transaction;
import org.elvatro.mss.msau.dto.common.crypto.KeyType;
import org.elvatro.mss.msau.sdk.model.crypto.CertInfo;
import org.elvatro.mss.msau.sdk.model.crypto.KeyInfo;

import java.security.KeyPair;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class UserRepo {
    public interface TransactionListObserver {
        void transactionsLoaded(List<Transaction> transactions);
    }

    static final class StoredKey {
        String keyId, type, publicKey, privateKey;
    }

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    UserRepo(Context context) {
        prefs = context.getSharedPreferences("msau_sdk", Context.MODE_PRIVATE);
    }

    String get(String key) {
        return prefs.getString(key, null);
    }

    void put(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    void clear() {
        prefs.edit().clear().commit();
    }

    private <T> List<T> list(String key, TypeToken<List<T>> type) {
        List<T> l = gson.fromJson(prefs.getString(key, "[]"), type.getType());
        return l == null ? new ArrayList<>() : l;
    }

    synchronized String addKey(KeyPair pair, KeyType type, String msisdn) {
        List<StoredKey> keys = list("keys", new TypeToken<List<StoredKey>>() {});
        StoredKey k = new StoredKey();
        k.keyId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        k.type = type.name();
        k.publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
        k.privateKey = Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP);
        keys.add(k);
        put("keys", gson.toJson(keys));
        log(SocketMessageType.GENERATE_KEY_PAIR, "{\"success\":true,\"keyType\":\"" + type.name() + "\",\"keyID\":\"" + k.keyId + "\"}", msisdn);
        return k.keyId;
    }

    public KeyInfo getKeyInfoByID(String keyId) {
        for (StoredKey k : list("keys", new TypeToken<List<StoredKey>>() {})) {
            if (k.keyId.equals(keyId)) {
                KeyType t = KeyType.valueOf(k.type);
                return new KeyInfo(k.keyId, t.getAlgorithm().name(), t.getKeyLen());
            }
        }
        return null;
    }

    synchronized void addCert(CertInfo cert) {
        List<CertInfo> certs = listCerts();
        certs.add(cert);
        put("certs", gson.toJson(certs));
    }

    public CertInfo getCetInfoByID(String keyId) {
        for (CertInfo c : listCerts()) if (c.getKeyId().equals(keyId)) return c;
        return null;
    }

    public List<CertInfo> listCerts() {
        return list("certs", new TypeToken<List<CertInfo>>() {});
    }

    void log(SocketMessageType type, String response) {
        log(type, response, get("msisdn"));
    }

    synchronized void log(SocketMessageType type, String response, String msisdn) {
        List<Transaction> all = list("transactions", new TypeToken<List<Transaction>>() {});
        all.add(0, new Transaction(all.size() + 1, System.currentTimeMillis(), type.name(), response, msisdn));
        put("transactions", gson.toJson(all));
    }

    /** One page (counted from 1) of the transactions, newest first, handed to the observer on the main thread. */
    public void listTransactions(int page, int size, TransactionListObserver observer) {
        List<Transaction> all = list("transactions", new TypeToken<List<Transaction>>() {});
        int from = Math.min(Math.max(page - 1, 0) * size, all.size()), to = Math.min(from + size, all.size());
        final List<Transaction> out = new ArrayList<>(all.subList(from, to));
        new Handler(Looper.getMainLooper()).post(() -> observer.transactionsLoaded(out));
    }
}
