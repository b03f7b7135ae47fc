package com.velvazo.keyboard.utils;

/**
 * One choice of a grid: the drawable id of its image and its label.
 */
public class ImageIDAndName {
    private final int imageId;
    private final String name;

    /**
     * Immutable once built; imageId must name a drawable, since it is passed to setImageResource.
     */
    public ImageIDAndName(int imageId, String name) {
        this.imageId = imageId;
        this.name = name;
    }

    public int getImageId() {
        return imageId;
    }

    public String getName() {
        return name;
    }
}
