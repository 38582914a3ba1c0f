/*
 * A FileLoadInfo used for downloads that also holds the DownLoadSubscriber attached to it.
 */
package com.selmero.leopardkit.download.model;

import com.selmero.leopardkit.download.task.DownLoadSubscriber;
import com.selmero.leopardkit.models.FileLoadInfo;

public class DownloadInfo extends FileLoadInfo {

    private DownLoadSubscriber subscriber;

    /**
     * Initial values go through the inherited setters, so a new instance starts at state 1, type 0
     * and progress 0.
     */
    public DownloadInfo() {
        setState(1);
        setType(0);
        setProgress(0L);
    }

    public DownLoadSubscriber getSubscriber() {
        return subscriber;
    }

    public void setSubscriber(DownLoadSubscriber subscriber) {
        this.subscriber = subscriber;
    }
}
