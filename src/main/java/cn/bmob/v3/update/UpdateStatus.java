package cn.bmob.v3.update;

/**
 * 更新状态
 */
public class UpdateStatus {
    /**
     * 风格一：通知对话框
     */
    public static final int STYLE_DIALOG = 0;
    /**
     * 风格二：状态栏通知条
     */
    public static final int STYLE_NOTIFICATION = 1;
    /**
     * 查询更新：网络异常
     */
    public static final int Timeout = 3;

    /**
     * 查询更新：有新更新
     */
    public static final int IsUpdate = 4;

    /**
     * 查询更新：当前是新版本，无需更新
     */
    public static final int No = 1;

    /**
     * 查询更新：当前不是wifi状态，询问用户是否更新
     */
    public static final int NoneWifi = 2;

    /**
     * 用户点击了确定更新
     */
    public static final int Update = 5;

    /**
     * 用户点击了暂不更新
     */
    public static final int NotNow = 6;

    /**
     * 用户忽略
     */
    public static final int Ignore = 7;

    /**
     * 用户确定
     */
    public static final int Yes = 0;

    /**
     * 下载新版本apk完成
     */
    public static final int DOWNLOAD_COMPLETE_SUCCESS = 1;
    /**
     * 下载新版本apk失败
     */
    public static final int DOWNLOAD_COMPLETE_FAIL = 0;
    /** 安装完apk需要重新启动 */
    public static final int DOWNLOAD_NEED_RESTART = 3;

}
