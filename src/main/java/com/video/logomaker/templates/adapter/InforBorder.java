package com.video.logomaker.templates.adapter;

/**
 * One intro template of the server's list, each field the raw JSON string. source_link holds the
 * template's name; "color" marks a placeholder slot the loaders fill and "ad" a house-ad cell.
 */
public class InforBorder {
    public String source_link;
    public String icon_link;
    public String lock;
    public String youtube;
    public String type;
    public String text_name;
    public String download;
    public String size_mb;
    public String like_photo;
    public String music;
    public String new_hot;

    public InforBorder(String link, String icon) {
        source_link = link;
        icon_link = icon;
    }

    public InforBorder(String link, String icon, String lock, String youtube, String type, String text_name,
                       String download, String size_mb, String like_photo, String music, String new_hot) {
        this(link, icon);
        this.lock = lock;
        this.youtube = youtube;
        this.type = type;
        this.text_name = text_name;
        this.download = download;
        this.size_mb = size_mb;
        this.like_photo = like_photo;
        this.music = music;
        this.new_hot = new_hot;
    }
}
