/*
 * Bmob user with one extra stored field, the date ads start being hidden, reached through plain
 * accessors.
 */
package com.ralmetec.camera.bean;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobDate;

public class User extends BmobUser {
    private BmobDate startHideAdDate;

    public BmobDate getStartHideAdDate() {
        return startHideAdDate;
    }

    public void setStartHideAdDate(BmobDate startHideAdDate) {
        this.startHideAdDate = startHideAdDate;
    }
}
