package cn.waps;

class StringUtils {
    static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
