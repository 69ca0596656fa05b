/*
 * An immutable pair of a label and an int resource id, both fixed at construction; nothing here
 * checks that the id names a real picture.
 */
package com.norvotia.mmm.entity;

/** A labelled picture of the About page grid. */
public class ResourcesBean {
    private final String name;
    private final int resourcesId;

    public ResourcesBean(String name, int resourcesId) {
        this.name = name;
        this.resourcesId = resourcesId;
    }

    public String getName() { return name; }
    public int getResourcesId() { return resourcesId; }
}
