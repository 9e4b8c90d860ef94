/*
 * Holds one personal picture record for the Bmob backend: the owner's id and name plus the
 * uploaded image as a BmobFile. Setters fill the record after the no-argument constructor, or the
 * full constructor sets all three fields at once.
 */
package com.ralmetec.camera.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

/**
 * 个人图片
 */
public class UserPic extends BmobObject {
    private String userId;
    private String userName;
    private BmobFile picFile;

    public UserPic() {
    }

    public UserPic(String userId, String userName, BmobFile picFile) {
        super();
        this.userId = userId;
        this.userName = userName;
        this.picFile = picFile;
    }

    public BmobFile getPicFile() {
        return picFile;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setPicFile(BmobFile picFile) {
        this.picFile = picFile;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Shows the file URL, or the text null when no file is set, along with the table name,
        // object id and creation time inherited from BmobObject.
        return "UserPic [userId=" + userId + ", userName=" + userName
                + ", picFile="
                + (picFile != null ? picFile.getFileUrl() : "null")
                + ", getTableName()=" + getTableName() + ", getObjectId()="
                + getObjectId() + ", getCreatedAt()=" + getCreatedAt() + "]";
    }
}
