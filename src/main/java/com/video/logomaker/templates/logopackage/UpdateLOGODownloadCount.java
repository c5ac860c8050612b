package com.video.logomaker.templates.logopackage;

import com.video.logomaker.lib.AppUtil;
import com.video.logomaker.templates.UpdateDownloadCount;

/** The same report for a logo template, background or sticker, sent to the logo table's script. */
public class UpdateLOGODownloadCount extends UpdateDownloadCount {

    public UpdateLOGODownloadCount(String name) {
        super(AppUtil.getURL_SEVER_Excue_Data_Logo_Table(), name);
    }
}
