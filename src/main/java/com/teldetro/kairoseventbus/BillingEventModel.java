package com.teldetro.kairoseventbus;

/**
 * An event on KairosBillingBus: the billing outcome and its data (the purchase token or error).
 */
public class BillingEventModel {
    private final BillingEventType eventType;
    private final String data;

    public BillingEventModel(BillingEventType eventType, String data) {
        this.eventType = eventType;
        this.data = data;
    }

    public BillingEventType getEventType() {
        return eventType;
    }

    public String getData() {
        return data;
    }
}
