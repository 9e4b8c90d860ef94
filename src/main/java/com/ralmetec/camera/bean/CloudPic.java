/*
 * Holds one cloud picture record for the Bmob backend: the owner's id and name, counts of good
 * votes, bad votes and downloads, and the stored image as a BmobFile. The no-argument constructor
 * leaves every field null so the record can be filled through setters, while the full constructor
 * sets all six at once. The counts are boxed Integer values, so an unset count stays null rather
 * than becoming zero.
 */
package com.ralmetec.camera.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

/**
 * 用户上传的云图
 *
 */
public class CloudPic extends BmobObject {
    private String userId;
    private String userName;
    private Integer picGoodNum;
    private Integer picBadNum;
    private Integer picDownloadNum;
    private BmobFile picFile;

    public CloudPic() {
    }

    public CloudPic(String userId, String userName, Integer picGoodNum,
                    Integer picBadNum, Integer picDownloadNum, BmobFile picFile) {
        super();
        this.userId = userId;
        this.userName = userName;
        this.picGoodNum = picGoodNum;
        this.picBadNum = picBadNum;
        this.picDownloadNum = picDownloadNum;
        this.picFile = picFile;
    }

    public Integer getPicBadNum() {
        return picBadNum;
    }

    public Integer getPicDownloadNum() {
        return picDownloadNum;
    }

    public BmobFile getPicFile() {
        return picFile;
    }

    public Integer getPicGoodNum() {
        return picGoodNum;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setPicBadNum(Integer picBadNum) {
        this.picBadNum = picBadNum;
    }

    public void setPicDownloadNum(Integer picDownloadNum) {
        this.picDownloadNum = picDownloadNum;
    }

    public void setPicFile(BmobFile picFile) {
        this.picFile = picFile;
    }

    public void setPicGoodNum(Integer picGoodNum) {
        this.picGoodNum = picGoodNum;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Prints the file's URL instead of the BmobFile itself, and prints the literal text null
        // when no file is set, so picFile is never dereferenced while missing.
        return "CloudPic [userId=" + userId + ", userName=" + userName
                + ", picGoodNum=" + picGoodNum + ", picBadNum=" + picBadNum
                + ", picDownloadNum=" + picDownloadNum + ", picFile="
                + (picFile != null ? picFile.getFileUrl() : "null")
                + ", getTableName()=" + getTableName() + ", getCreatedAt()="
                + getCreatedAt() + "]";
    }

}
