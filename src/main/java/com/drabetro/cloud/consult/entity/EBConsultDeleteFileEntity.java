/*
 * Carries the removed file's media index from the grid to whoever subscribes, which can then drop
 * that file.
 */
package com.drabetro.cloud.consult.entity;

import com.drabetro.cloud.broken.entities.BrokeMediaIndex;

/**
 * EventBus event: the user removed an attached file from the consult editor's grid.
 */
public class EBConsultDeleteFileEntity {

    private BrokeMediaIndex mediaIndex;

    public EBConsultDeleteFileEntity(BrokeMediaIndex mediaIndex) {
        this.mediaIndex = mediaIndex;
    }

    public BrokeMediaIndex getMediaIndex() {
        return mediaIndex;
    }
}
