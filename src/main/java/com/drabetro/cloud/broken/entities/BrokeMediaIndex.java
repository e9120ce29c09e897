package com.drabetro.cloud.broken.entities;

import java.io.Serializable;

/**
 * A local file picked for a report or question. type: 3 audio, 4 video, anything else an image.
 * path is a plain file path (no scheme); audioTime is the audio length in seconds.
 */
public class BrokeMediaIndex implements Serializable {

    private int type;
    private String path;
    private int audioTime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(int audioTime) {
        this.audioTime = audioTime;
    }
}
