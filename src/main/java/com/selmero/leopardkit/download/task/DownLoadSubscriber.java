package com.selmero.leopardkit.download.task;

/**
 * 下载任务的订阅者（DownloadInfo只保存它的引用）
 */
public class DownLoadSubscriber {
}
