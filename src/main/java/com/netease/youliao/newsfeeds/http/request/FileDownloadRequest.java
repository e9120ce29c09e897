/*
 * Downloads a response body to the local file named by getFilePath, either asynchronously with
 * progress callbacks or synchronously with saveToFile. Both paths send the request through the
 * inherited HttpRequest machinery. Both take the whole body into memory as a byte array and then
 * copy it out in 1024-byte chunks. An existing file at the target path is never overwritten: the
 * async path reports it through onFailure and the sync path throws. The request body is always
 * built from getBodyBytes with a JSON content type.
 */
package com.netease.youliao.newsfeeds.http.request;

import com.netease.youliao.newsfeeds.http.core.HttpClient;
import com.netease.youliao.newsfeeds.http.core.MediaType;
import com.netease.youliao.newsfeeds.http.core.Response;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public abstract class FileDownloadRequest extends ModelRequest {

    public FileDownloadRequest(HttpClient client) {
        super(client);
    }

    /**
     * Goes through enqueue, so the listener's onFailure receives network errors as well as local
     * file errors; onComplete fires only after the copy has finished and the streams have been
     * closed.
     */
    public void enqueueRaw(final DownloadListener listener) {
        enqueue(new ResponseListener() {

            @Override
            public void onFailure(HttpRequest request, Exception e) {
                listener.onFailure(request, e);
            }

            @Override
            public void onResponse(HttpRequest request, Response response) {
                InputStream is = new ByteArrayInputStream(response.body().bytes());

                long total = response.body().contentLength();

                int size = 1024;

                byte[] bytes = new byte[size];
                int len = 0;

                long downloadedLength = 0;

                BufferedOutputStream bos = null;
                File file = new File(getFilePath());
                // This check runs after the body is already in memory; when the file exists,
                // nothing is written and onComplete is not called.
                if (file.exists()) {
                    listener.onFailure(request, new Exception(String.format(
                            "%s has existed", getFilePath())));
                    return;
                }
                try {
                    bos = new BufferedOutputStream(new FileOutputStream(file));
                    while ((len = is.read(bytes)) != -1) {
                        downloadedLength += len;
                        bos.write(bytes, 0, len);
                        // Progress is reported after each chunk of up to 1024 bytes. For a
                        // 2500-byte body, downloadedLength goes 1024, 2048, 2500.
                        listener.onProgress(FileDownloadRequest.this, total, downloadedLength);
                    }
                    // A write that fails only when the buffer goes out is a failure too.
                    bos.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFailure(FileDownloadRequest.this, e);
                    // Returning here keeps onComplete from running after a failure, while the
                    // finally block still closes both streams.
                    return;
                } finally {
                    try {
                        if (bos != null) {
                            bos.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                listener.onComplete(file, FileDownloadRequest.this);
            }

        });
    }

    @Override
    protected ContentType getContentType() {
        return ContentType.JSON;
    }

    @Override
    protected RequestBody getRequestBody() {
        byte[] bytes = getBodyBytes();
        // getBodyBytes must not return null, because create reads the array's length; MapRequest,
        // by contrast, sends no body for null.
        return RequestBody.create(
                MediaType.parse(getContentType().toString()), bytes);
    }

    public File saveToFile() throws Exception {
        Response response = execute();
        InputStream is = new ByteArrayInputStream(response.body().bytes());

        BufferedInputStream bis = new BufferedInputStream(is);

        int size = 1024;

        byte[] bytes = new byte[size];
        int len = 0;

        BufferedOutputStream bos = null;
        File file = new File(getFilePath());
        // Unlike the async path, no progress is reported, and a failure surfaces as a thrown
        // exception.
        if (file.exists()) {
            throw new Exception("file has existed");
        }
        bos = new BufferedOutputStream(new FileOutputStream(file));
        try {
            while ((len = bis.read(bytes)) != -1) {
                bos.write(bytes, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            bos.close();
            bis.close();
        }

        return file;
    }

    /**
     * 下载文件的目标路径。
     */
    public abstract String getFilePath();

    @Override
    protected abstract byte[] getBodyBytes();

}
