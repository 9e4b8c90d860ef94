/*
 * Gives each thread its own SimpleDateFormat for yyyy-MM-dd HH:mm:ss, built lazily on that
 * thread's first get().
 */
package com.ralmetec.camera.bean;

import java.text.SimpleDateFormat;

class FileDateTimeFormat extends ThreadLocal<SimpleDateFormat> {

    @Override
    protected SimpleDateFormat initialValue() {
        return createFormat();
    }

    protected SimpleDateFormat createFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }
}
