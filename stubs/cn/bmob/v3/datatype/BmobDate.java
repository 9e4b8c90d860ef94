package cn.bmob.v3.datatype;

import java.io.Serializable;
import java.util.Date;

public class BmobDate implements Serializable {
    private String iso;

    public BmobDate(Date date) {
        // TODO
    }

    public String getDate() {
        return iso;
    }
}
