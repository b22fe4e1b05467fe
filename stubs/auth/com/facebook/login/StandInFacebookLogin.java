/*
 * Stand-in for Facebook Login (a sign-in service, not rebuilt): how the next sign-ins end. By default
 * the user signs in with this device's account (one per process); a test may choose a cancel or an
 * error instead.
 */
package com.facebook.login;

import java.util.UUID;

public final class StandInFacebookLogin {

    public enum Outcome { ACCOUNT, CANCEL, ERROR }

    private static volatile Outcome outcome = Outcome.ACCOUNT;
    static final String ACCOUNT_ID = "fb" + Math.abs(UUID.randomUUID().getMostSignificantBits());

    private StandInFacebookLogin() {
    }

    public static void setOutcome(Outcome next) {
        outcome = next;
    }

    static Outcome outcome() {
        return outcome;
    }
}
