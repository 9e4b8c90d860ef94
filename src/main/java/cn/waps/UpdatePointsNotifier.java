package cn.waps;

/**
 * ClassName: UpdatePointsNotifier
 * Function: 更新积分接口。
 */
public interface UpdatePointsNotifier {
    /**
     * Function: 更新积分信息后调用。
     * @param currencyName 货币单位。
     * @param pointTotal 当前积分值。 
     */
	public abstract void getUpdatePoints(String currencyName, int pointTotal);
	
	/**
     * Function: 更新积分信息失败时调用。
     * @param error 错误信息。
     */
	public abstract void getUpdatePointsFailed(String error);
	
}
