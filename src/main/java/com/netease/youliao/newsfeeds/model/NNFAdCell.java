/*
 * Plain public-field data object reached through NNFNewsInfo.ad; the first four fields describe
 * the slot, and adInfo holds the ad loaded for it.
 */
package com.netease.youliao.newsfeeds.model;

/**
 * The server's description of an ad slot: who produces the ad and for which placement. adInfo is
 * filled once an ad was loaded for the slot.
 */
public class NNFAdCell {

    /** "gdt", "inmobi" or "ytg". */
    public String producer;

    /** The GDT app id or the YTG medium id. */
    public String mediumId;

    public String adPlacementId;

    /** The client's IP, sent to InMobi. */
    public String ip;

    public NNFAdInfo adInfo;
}
