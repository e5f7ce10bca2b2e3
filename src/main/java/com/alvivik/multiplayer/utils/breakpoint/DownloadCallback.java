package com.alvivik.multiplayer.utils.breakpoint;

/**
 * 断点续传回调
 */
public interface DownloadCallback {

}
