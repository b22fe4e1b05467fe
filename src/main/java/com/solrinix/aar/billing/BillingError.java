/*
 * Lists four billing error kinds that a billing component can report.
 */
package com.solrinix.aar.billing;

public enum BillingError {
    HAS_BEEN_SETUP,
    CREATE_FAILED,
    CONNECT_FAILED,
    PURCHASE_FAILED,
}
