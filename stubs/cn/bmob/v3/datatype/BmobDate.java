package cn.bmob.v3.datatype;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the Bmob SDK's BmobDate: a date column, kept as "yyyy-MM-dd HH:mm:ss".
 */
public class BmobDate implements Serializable {
    private String iso;

    public BmobDate(Date date) {
        iso = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    public String getDate() {
        return iso;
    }
}
