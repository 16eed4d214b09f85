package com.lanbemex.ventaboletos.vo;

import java.util.Date;

/**
 * A custom migration script read from FLYWAY_SCRIPTS: its version (the file name), SQL text, the
 * database error code to ignore when it is re-run, and the time it may run from.
 */
public class FlyWayCustomDetail {

	/**
	 * No field is checked or defaulted, so each stays null until its setter runs.
	 */
	private String version;

	private String sql;

	private String errorCode;

	private Date datetimeExecute;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public Date getDatetimeExecute() {
		return datetimeExecute;
	}

	/**
	 * The Date is kept as passed, not copied, so later changes to the caller's object show here.
	 */
	public void setDatetimeExecute(Date datetimeExecute) {
		this.datetimeExecute = datetimeExecute;
	}

}
