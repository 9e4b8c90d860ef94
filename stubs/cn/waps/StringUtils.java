package cn.waps;

/** Stand-in for the Waps SDK's StringUtils: the empty check AdContainer uses. */
class StringUtils {
    static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
