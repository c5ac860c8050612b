package com.video.logomaker.adapter.model;

/** A picture folder of the gallery: its name and the path of the picture shown for it. */
public class Album {
    public String name;
    public String cover;

    public Album(String name, String cover) {
        this.name = name;
        this.cover = cover;
    }
}
