/*
 * Carries the id of one uploaded image, kept as a string.
 */
package com.norvotia.mmm.entity;

/** An uploaded image: its {@code id} is sent back as avatar_id or images_ids[]. */
public class UploadBean {
    private String id;

    public String getId() { return id; }
}
