/*
 * One class holds either a currency (id, symbol, abbreviation) or a language (code, name). It has
 * no setters and is Serializable.
 */
package com.norvotia.mmm.entity;

import java.io.Serializable;

/** A currency (id, abbreviation, symbol) or a language (code, name). */
public class CurrencyBean implements Serializable {
    private String id;
    private String code;
    private String name;
    private String currency_symbol;
    private String currency_abbreviation;

    public String getId() { return id; }
    public String getCode() { return code; }
    public String getName() { return name; }
    public String getCurrency_symbol() { return currency_symbol; }
    public String getCurrency_abbreviation() { return currency_abbreviation; }
}
