// Stand-in for the mobile-signature (MSS) SDK's user preference interface (org.elvatro.mss.msau.sdk.model.domain.IUserPreference); the SDK core is not in the tree
// and can't be had. Members are the ones the SDK screens in the tree call.
package org.elvatro.mss.msau.sdk.model.domain;

/** What the SDK keeps about the registered user. */
public interface IUserPreference {
    String getNationalId();

    String getMsisdn();

    String getUuid();
}
