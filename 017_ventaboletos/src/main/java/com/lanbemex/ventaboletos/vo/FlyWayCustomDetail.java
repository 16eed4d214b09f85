package com.lanbemex.ventaboletos.vo;

import java.util.Date;

/**
 * One row of FLYWAY_SCRIPTS: a migration script kept in the database, to be written out as a file
 * for the custom migration run.
 */
public class FlyWayCustomDetail {

	/** Script name without the .sql extension (FLYWAY_SCRIPTS.NOME). */
	private String version;
	/**
	 * The script text itself; version only names it.
	 */
	private String sql;
	/** Database error code that the script may ignore (FLYWAY_SCRIPTS.SQL_ERRO), or null. */
	private String errorCode;
	/** Earliest moment the script may run (FLYWAY_SCRIPTS.DATAHORA_EXECUCAO), or null. */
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
	 * Keeps the given Date object, not a copy, so changing that Date afterwards changes this value
	 * too.
	 */
	public void setDatetimeExecute(Date datetimeExecute) {
		this.datetimeExecute = datetimeExecute;
	}

}
