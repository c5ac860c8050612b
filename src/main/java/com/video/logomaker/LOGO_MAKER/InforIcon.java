/*
 * Holds one icon or background entry for the design lists: its icon link, source link and server
 * flags, all kept as strings.
 */
package com.video.logomaker.LOGO_MAKER;

public class InforIcon {
    public String source_link;
    public String icon_link;
    public String premium;
    public String download;
    public String new_hot;
    public String type_frame;
    public String show_main;
    public String logo_style;
    /**
     * Short form used by the loaders; logo_style and show_main stay null.
     */
    public InforIcon(String icon , String link , String premium , String download , String new_hot,String type) {
        source_link=link;
        icon_link=icon;
        this.premium=premium;
        this.download=download;
        this.new_hot=new_hot;
        this.type_frame=type;
    }
    /**
     * Full form that also sets logo_style and show_main.
     */
    public InforIcon(String icon , String link , String premium , String download , String new_hot, String type_frame,String logo_style,String show_main) {
        source_link=link;
        icon_link=icon;
        this.premium=premium;
        this.download=download;
        this.new_hot=new_hot;
        this.type_frame=type_frame;
        this.logo_style=logo_style;
        this.show_main=show_main;
    }
}
