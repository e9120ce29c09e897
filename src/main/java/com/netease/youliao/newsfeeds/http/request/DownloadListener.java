package com.netease.youliao.newsfeeds.http.request;

import java.io.File;

/**
 * Adds progress and completion callbacks to ResponseListener. FileDownloadRequest.enqueueRaw
 * reports through them.
 */
public interface DownloadListener extends ResponseListener {

    /**
     * 下载进度回调
     *
     * @param request
     * @param total          总计字节数
     * @param downloadLength 已经下载的字节数
     */
    void onProgress(HttpRequest request, long total, long downloadLength);

    /**
     * 下载完成
     *
     * @param downloadFile
     */
    void onComplete(File downloadFile, HttpRequest request);

}
