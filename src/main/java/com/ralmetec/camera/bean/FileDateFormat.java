/*
 * Gives each thread its own date-only SimpleDateFormat (yyyy-MM-dd), created on that thread's
 * first get().
 */
package com.ralmetec.camera.bean;

import java.text.SimpleDateFormat;

class FileDateFormat extends ThreadLocal<SimpleDateFormat> {

    @Override
    protected SimpleDateFormat initialValue() {
        return createFormat();
    }

    protected SimpleDateFormat createFormat() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }
}
