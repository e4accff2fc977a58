package com.bank.info;

/**
 * One bank of bank/banklist: its id (sent back as bankId) and its name.
 */
public class Buy9580BankInfo {
    /**
     * Sent back as bankId; stays 0 when the reply leaves it out.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
