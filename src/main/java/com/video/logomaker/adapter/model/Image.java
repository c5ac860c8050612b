package com.video.logomaker.adapter.model;

/** A picture of the gallery, by its file path. */
public class Image {
    public String path;

    public Image(String path) {
        this.path = path;
    }
}
