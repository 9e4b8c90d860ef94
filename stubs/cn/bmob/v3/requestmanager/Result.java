package cn.bmob.v3.requestmanager;

public class Result {
    public int code;
    public String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
