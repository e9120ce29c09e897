package com.drabetro.ctmediacloud;

/**
 * Handle of one content-server request, returned to the caller that started it.
 */
public class OpenCmsClient {
}
