/*
 * Describes a file by name, type, timestamp, path and byte size, and turns the size and the date
 * into display text. Dates go through a per-thread formatter because SimpleDateFormat is not
 * thread-safe, and equality and hashing rest on the name alone.
 */
package com.ralmetec.camera.bean;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileInfo {
    private static final ThreadLocal<SimpleDateFormat> dateTimeFormat = new FileDateTimeFormat();
    private static final ThreadLocal<SimpleDateFormat> dateFormat = new FileDateFormat();
    public String name;
    public int type;
    public long date;
    public String path;
    public long size;

    /**
     * Picks the largest binary unit that stays below the size and keeps two decimals, so 1536
     * bytes gives 1.50K and 500 bytes gives 500.00B.
     */
    public static String formatSize(long size) {
        String str = "";
        DecimalFormat format = new DecimalFormat("#.00");
        if (size < 1024) {
            str = format.format((double) size).concat("B");
        } else if (size < 1048576) {
            str = format.format(size / 1024.0d).concat("K");
        } else if (size < 1073741824) {
            str = format.format(size / 1048576.0d).concat("M");
        } else {
            str = format.format(size / 1.073741824E9d).concat("G");
        }
        return str;
    }

    public String getFormattedDate() {
        // date is read as epoch milliseconds and shown as yyyy-MM-dd in the default time zone.
        return dateFormat.get().format(new Date(this.date));
    }

    public String getFormattedSize() {
        return formatSize(this.size);
    }

    /**
     * Two entries are equal when their names match, and two null names also count as a match.
     * Path, size, type and date are ignored, which keeps this consistent with hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            FileInfo other = (FileInfo) obj;
            if (this.name == null) {
                if (other.name != null) {
                    return false;
                }
            } else if (!this.name.equals(other.name)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return (this.name == null ? 0 : this.name.hashCode()) + 31;
    }

    @Override
    public String toString() {
        return "FileInfo [name=" + this.name + ", type=" + this.type + ", date=" + this.date + ", path=" + this.path + "]";
    }
}
