/*
 * Holds one string, the answer's HTML, with a getter only.
 */
package com.norvotia.mmm.entity;

/** One FAQ answer (HTML {@code content}). */
public class FAQDetailBean {
    private String content;

    public String getContent() { return content; }
}
