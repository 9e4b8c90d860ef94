package com.ant.liao;

public enum GifImageType {
    COVER
}
