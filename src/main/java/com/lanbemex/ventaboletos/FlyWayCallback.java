package com.lanbemex.ventaboletos;

import java.sql.Connection;

import org.flywaydb.core.api.MigrationInfo;
import org.flywaydb.core.api.callback.BaseFlywayCallback;

/**
 * Keeps the name of the script being migrated, so that after a failed migrate the caller knows
 * which script broke it (getScriptError); a script that ends well is forgotten.
 */
public class FlyWayCallback extends BaseFlywayCallback {

	private String scriptError;

	@Override
	public void beforeEachMigrate(Connection connection, MigrationInfo info) {
		// Set before each script. If that script fails, afterEachMigrate is not reached, so the
		// name stays.
		scriptError = info.getScript();
	}

	@Override
	public void afterEachMigrate(Connection connection, MigrationInfo info) {
		// Cleared after success, so a failure outside any script leaves null.
		scriptError = null;
	}

	/**
	 * The file name of the script whose migration did not finish (e.g. "V20161017_1833__x.sql"),
	 * or null.
	 */
	public String getScriptError() {
		return scriptError;
	}

}
