/*
 * Lists four billing outcomes: purchase or subscription, each succeeding or failing.
 */
package com.teldetro.kairoseventbus;

public enum BillingEventType {
    PURCHASE_SUCCESS,
    SUBS_SUCCESS,
    PURCHASE_FAIL,
    SUBS_FAIL
}
