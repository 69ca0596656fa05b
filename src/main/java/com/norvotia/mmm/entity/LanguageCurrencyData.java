/*
 * Both lists share the CurrencyBean element type, and writing this object to disk also writes the
 * lists, so their elements must be Serializable as well.
 */
package com.norvotia.mmm.entity;

import java.io.Serializable;
import java.util.List;

/** Currencies and languages on offer (the reply's data); cached on disk, hence Serializable. */
public class LanguageCurrencyData implements Serializable {
    private List<CurrencyBean> currency;
    private List<CurrencyBean> country;

    public List<CurrencyBean> getCurrency() { return currency; }
    public List<CurrencyBean> getCountry() { return country; }
}
