package com.ant.liao;

/**
 * Stand-in for the GIF view library's GifImageType: how a GifView shows its picture while it decodes.
 */
public enum GifImageType {
    COVER
}
