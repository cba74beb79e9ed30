package com.teldetro.kairoseventbus;

/**
 * An event on KairosEventBus: its type code and its data as text.
 */
public class KairosEventModel {
    private int type;
    private String data;

    public KairosEventModel() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
