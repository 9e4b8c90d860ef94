package cn.bmob.v3.requestmanager;

/** Stand-in for the Bmob SDK's Result: the code and message of an ApiResult. */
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
