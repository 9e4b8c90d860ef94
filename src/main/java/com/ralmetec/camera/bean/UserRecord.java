/*
 * Stores one user action as a Bmob record with three plain strings: who acted, the kind of action
 * and its target. The fields are filled either by the full constructor or by setters after the
 * empty one.
 */
package com.ralmetec.camera.bean;

import cn.bmob.v3.BmobObject;

public class UserRecord extends BmobObject{
	//用户ID
	private String userId;
	//操作类型
	private String operationType;
	//操作对象
	private String operationTo;
	
	public UserRecord() {
	}
	
	public UserRecord(String userId, String operationType, String operationTo) {
		super();
		this.userId = userId;
		this.operationType = operationType;
		this.operationTo = operationTo;
	}
	
	public String getOperationTo() {
		return operationTo;
	}
	
	public String getOperationType() {
		return operationType;
	}

	public String getUserId() {
		return userId;
	}

	public void setOperationTo(String operationTo) {
		this.operationTo = operationTo;
	}

	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		// The printed label reads UserOperationRecord, not the class name, and it leaves out the
		// inherited BmobObject fields.
		return "UserOperationRecord [userId=" + userId + ", operationType="
				+ operationType + ", operationTo=" + operationTo + "]";
	}
}
