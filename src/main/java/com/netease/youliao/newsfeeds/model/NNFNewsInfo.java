/*
 * Public-field item shared by news and ad slots; imgType uses the same 0 to 3 scale as
 * NNFAdInfo.imageType.
 */
package com.netease.youliao.newsfeeds.model;

/**
 * One item of a news page. Items of type "ad" are ad slots and carry their ad cell.
 */
public class NNFNewsInfo {

    public String infoType;

    /** 0 = no image, 1 or 2 = single image, 3 = three images. */
    public int imgType;

    public String title;

    public NNFThumbnailInfo[] thumbnails;

    public NNFAdCell ad;
}
