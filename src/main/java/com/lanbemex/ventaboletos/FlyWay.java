/*
 * Runs Flyway database migrations through one shared instance. It handles either the project's own
 * scripts or, on the custom path, .sql files that validarScripts writes into the data directory's
 * flyway folder from active flyway_scripts rows. Callers define a data source or connection
 * properties first; defineDataSource also rewrites three old version strings in schema_version.
 * start builds a Flyway object and passes it to execute. For the schema_version_cst table, execute
 * retries migrate after deleting and deactivating each failing script the callback reports.
 */
package com.lanbemex.ventaboletos;

import com.lanbemex.ventaboletos.vo.FlyWayCustomDetail;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.flywaydb.core.Flyway;
import org.flywaydb.core.api.callback.FlywayCallback;

public class FlyWay {

	private static Logger log = Logger.getLogger(FlyWay.class);
	private static final FlyWay INSTANCE = new FlyWay();
	private static final String TABELA_FLYWAY = "schema_version_cst";
	/**
	 * Null when the jboss.server.data.dir property is absent, because new File(null) throws and
	 * getJBossDataDirectory catches it; startCustom then falls back to the db.performance
	 * location.
	 */
	final File JBOSS_DATA = getJBossDataDirectory();
	private DataSource dataSource = null;

	private String url = null;
	private String user = null;
	private String password = null;

	/**
	 * start applies this only when no custom location is passed and it differs from db.migration;
	 * otherwise Flyway's location setting is left untouched.
	 */
	private String location = "db.migration";

	private FlyWay() {
	}

	public static FlyWay getInstance() {
		return INSTANCE;
	}

	private File getJBossDataDirectory() {
		try {
			return new File(System.getProperty("jboss.server.data.dir"));
		} catch (Exception e) {
			return null;
		}
	}

	public void defineLocation(String location) {
		this.location = location;
	}

	public void defineDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
		// The data source must be assigned before this call, because fixFiles reads the field
		// rather than its argument.
		fixFiles(dataSource);
	}

	public void defineProperties(String url, String user, String password) {
		this.url = url;
		this.user = user;
		this.password = password;
	}

	/**
	 * SQL errors are only logged, so defineDataSource never fails; an exception in one fixVersion
	 * call skips the ones after it.
	 */
	private void fixFiles(DataSource ds) {
		try {
			Connection c = dataSource.getConnection();
			Statement s = c.createStatement();

			// 20161710.1833 -> 20161017.1833
			fixVersion(s, "20161710.1833", "20161017.1833", "V20161017_1833__mantis8112.sql");

			// 20161910.0934 -> 20161019.0934
			fixVersion(s, "20161910.0934", "20161019.0934", "V20161019_0934__mantis7907.sql");

			// 20162410.1119 -> 20161024.1119
			fixVersion(s, "20162410.1119", "20161024.1119", "V20161024_1119__mantis7904.sql");

			s.close();
			c.close();
		} catch (SQLException e) {
			log.error(e.getMessage(), e);
		}
	}

	/**
	 * Counts rows whose version matches oldVersion with LIKE, and only if any exist rewrites both
	 * version and script, so the history row names the renamed file; the quoted lower-case
	 * identifiers must match the table's exact case.
	 */
	private void fixVersion(Statement s, String oldVersion, String newVersion, String newScript) throws SQLException {
		ResultSet rs = s
				.executeQuery("select count(*) as total from \"schema_version\" where \"version\" like '" + oldVersion + "'");
		int total = 0;
		while (rs.next()) {
			total = rs.getInt("total");
		}
		rs.close();

		if (total > 0) {
			log.info("Fix version " + oldVersion + " to new version " + newVersion + " and new script " + newScript);
			StringBuilder sql = new StringBuilder("");
			sql.append(" update \"schema_version\"");
			sql.append(" set \"version\" = '" + newVersion + "', \"script\" = '" + newScript + "'");
			sql.append(" where \"version\" like '" + oldVersion + "'");
			s.executeUpdate(sql.toString());
		}
	}

	/**
	 * Null arguments mean Flyway's default history table and the location chosen from the location
	 * field.
	 */
	public boolean start() {
		return start(null, null);
	}

	public boolean startCustom() {
		String location = "db.performance";
		if (JBOSS_DATA != null) {
			File data = new File(JBOSS_DATA, "flyway");
			if (!data.exists()) {
				data.mkdirs();
			}

			// No file written means nothing to migrate, so this counts as success without running
			// Flyway.
			if (!validarScripts(data)) {
				return true;
			}

			location = "filesystem:" + data.getPath();
		}
		return start(location, TABELA_FLYWAY);
	}

	/**
	 * Any Throwable, including the RuntimeException execute rethrows, is logged and turned into
	 * false.
	 */
	public boolean start(String customLocation, String customTable) {
		log.info("Executando Flyway...");
		try {
			Flyway flyway = new Flyway();
			if (customTable != null) {
				flyway.setTable(customTable);
			}
			if (customLocation != null) {
				flyway.setLocations(customLocation);
			} else if (location != null && !location.equals("db.migration")) {
				flyway.setLocations(location);
			}
			if (dataSource != null) {
				flyway.setDataSource(dataSource);
			} else {
				// No init statements are passed; the data source Flyway builds is kept so
				// validarScripts and later runs reuse it.
				flyway.setDataSource(url, user, password, new String[] {});
				dataSource = flyway.getDataSource();
			}
			execute(flyway);
		} catch (Throwable t) {
			log.error("Erro ao executar o Flyway", t);
			return false;
		}

		log.info("Flyway executado.");

		return true;
	}

	/**
	 * Out-of-order and ignore-future let scripts older than the last applied version still run,
	 * and baseline-on-migrate lets a non-empty schema without a history table start with a
	 * baseline.
	 */
	public void execute(Flyway flyway) {
		flyway.setValidateOnMigrate(false);
		flyway.setIgnoreFutureMigrations(true);
		flyway.setOutOfOrder(true);
		flyway.setBaselineOnMigrate(true);

		// Chosen by table name alone, so any caller passing schema_version_cst gets the retry
		// loop.
		if (flyway.getTable().equals(TABELA_FLYWAY)) { // execucao do flyway externo
			FlyWayCallback errorCallback = new FlyWayCallback();
			FlywayCallback[] callbacks = { errorCallback };
			flyway.setCallbacks(callbacks);

			boolean reexecute = false;

			// Each failed pass removes the reported script and repeats, so later scripts still
			// run. The loop ends when migrate succeeds or the file cannot be deleted; in the
			// second case execute returns normally. With no script named or no data directory, the
			// exception is rethrown after repair.
			do {
				reexecute = false;

				try {
					flyway.migrate();
				} catch (Exception e) {
					// exclui o arquivo sql com erro e desabilita o script na tabela
					if (errorCallback.getScriptError() != null && JBOSS_DATA != null) {
						reexecute = true;

						log.error("[Flyway] Erro ao executar o script: " + errorCallback.getScriptError()
								+ ". Este script sera desabilitado na tabela FLYWAY_SCRIPTS.");

						File scriptFile = new File(JBOSS_DATA, "flyway");
						scriptFile = new File(scriptFile, errorCallback.getScriptError());
						if (scriptFile.exists()) {
							boolean success = scriptFile.delete();
							log.info("[Flyway] Excluindo fisicamente o script: " + errorCallback.getScriptError() + ". "
									+ (success ? "OK" : "ERROR"));
							if (!success) {
								reexecute = false;
							}
						}
						Connection c = null;
						PreparedStatement ps = null;
						try {
							c = flyway.getDataSource().getConnection();
							ps = c.prepareStatement("update flyway_scripts set activo = 0 where nome like ?");
							// The name is the file name minus .sql, matching how validarScripts
							// named the file from nome; SQL errors here are ignored so the retry
							// still happens.
							ps.setString(1, errorCallback.getScriptError().replace(".sql", ""));
							ps.executeUpdate();
						} catch (SQLException e1) {
						} finally {
							if (ps != null) {
								try {
									ps.close();
								} catch (SQLException e1) {
								}
							}
							if (c != null) {
								try {
									c.close();
								} catch (SQLException e1) {
								}
							}
						}
					}
					// repair removes the failed entry from the history table before the next
					// migrate or the rethrow.
					flyway.repair();
					if (errorCallback.getScriptError() == null || JBOSS_DATA == null) {
						throw new RuntimeException(e);
					}
				}

			} while (reexecute);
		} else { // execucao do flyway padrao do projeto
			flyway.migrate();
		}
	}

	/**
	 * Returns true if at least one file was written. Once the custom history table exists, rows
	 * already recorded there (script without .sql) are skipped, so applied scripts are not
	 * regenerated. Rows with a future datahora_execucao wait until that time. A row with sql_erro
	 * set is wrapped in a PL/SQL block that runs its text through execute immediate and ignores
	 * that error number; quotes are doubled, so it's becomes it''s inside the literal.
	 */
	private boolean validarScripts(File data) {
		Map<String, FlyWayCustomDetail> scripts = new HashMap<String, FlyWayCustomDetail>(0);
		try {
			StringBuilder sb = new StringBuilder();

			// existeSchema closes the connection it receives, so the main query opens its own.
			boolean existe = existeSchema(dataSource.getConnection());

			if (existe) {
				sb.append(
						" select nome as nome_arquivo, sql as sql_arquivo, sql_erro as erro, datahora_execucao as datahora");
				sb.append(" from flyway_scripts");
				sb.append(" where activo = 1");
				sb.append(
						" and nome not in (select replace(\"script\", '.sql', '') from \"" + TABELA_FLYWAY + "\")");
				sb.append(" order by nome_arquivo");
			} else {
				sb.append(
						" select nome as nome_arquivo, sql as sql_arquivo, sql_erro as erro, datahora_execucao as datahora");
				sb.append(" from flyway_scripts");
				sb.append(" where activo = 1");
				sb.append(" order by nome_arquivo");
			}

			Connection c = dataSource.getConnection();
			Statement s = c.createStatement();
			ResultSet rs = s.executeQuery(sb.toString());
			while (rs.next()) {

				// Malformed names are deactivated in the table and left out of the map.
				if (!isRegistroValido(rs.getString("nome_arquivo"), rs.getString("sql_arquivo"))) {
					continue;
				}

				Timestamp timestamp = rs.getTimestamp("datahora");
				FlyWayCustomDetail detail = new FlyWayCustomDetail();
				detail.setVersion(rs.getString("nome_arquivo"));
				detail.setSql(rs.getString("sql_arquivo"));
				detail.setErrorCode(rs.getString("erro"));

				if (timestamp != null) {
					detail.setDatetimeExecute(new Date(timestamp.getTime()));
				}

				// Keyed by nome, so a repeated name keeps only the last row read.
				scripts.put(rs.getString("nome_arquivo"), detail);
			}
			rs.close();
			s.close();
			c.close();

		} catch (SQLException e) {
			log.error(e.getMessage(), e);
		}

		// Also reached when the query failed, since that exception is only logged.
		if (scripts.isEmpty()) {
			return false;
		}

		boolean retorno = false;
		Writer writer = null;
		for (Map.Entry<String, FlyWayCustomDetail> entry : scripts.entrySet()) {

			if (entry.getValue().getDatetimeExecute() != null) {
				Calendar atual = Calendar.getInstance();
				if (atual.getTime().before(entry.getValue().getDatetimeExecute())) {
					continue;
				}
			}

			// An existing file is replaced so the disk copy follows the table's current sql; if
			// deletion fails the file is left as is.
			File f = new File(data, entry.getKey() + ".sql");
			if (f.exists()) {
				f.delete();
			}
			if (!f.exists()) {
				StringBuilder sb = new StringBuilder();

				if (entry.getValue().getErrorCode() != null) {
					sb.append("declare").append("\n");
					sb.append("  object_exists exception;").append("\n").append("\n");
					sb.append("  pragma exception_init (object_exists , ").append(entry.getValue().getErrorCode())
							.append(");").append("\n");
					sb.append("begin").append("\n");
					sb.append("  execute immediate '").append(entry.getValue().getSql().replace("'", "''")).append("';").append("\n");
					sb.append("  exception when object_exists then null;").append("\n");
					sb.append("end;");
				} else {
					sb.append(entry.getValue().getSql());
				}

				try {
					writer =
							new BufferedWriter(new OutputStreamWriter(new FileOutputStream(f), "utf-8"));
					writer.write(sb.toString());
					log.info("[Flyway] Script gerado: " + f.toString());
					// An IOException leaves retorno unchanged for this file.
					retorno = true;
				} catch (IOException ex) {
				} finally {
					try {
						writer.close();
					} catch (Exception ex) {
						log.info(ex.getMessage(), ex);
					}
				}

			}
		}

		return retorno;
	}

	/**
	 * Valid only when the name starts with V and splitting on underscores yields exactly four
	 * parts. V20170101_1200__x splits into V20170101, 1200, an empty part and x, so it passes.
	 * V20170101_1200__my_fix yields five parts and is deactivated.
	 */
	private boolean isRegistroValido(String versao, String sql) {
		boolean valido = true;

		String[] v = versao.split("_");
		if (!versao.startsWith("V")) {
			valido = false;
		} else if (v.length != 4) {
			valido = false;
		}

		// Deactivation errors are swallowed; the row is still skipped on this run.
		if (!valido) { // desabilita para evitar futuras execucoes
			Connection c = null;

			PreparedStatement ps = null;

			try {
				c = dataSource.getConnection();
				ps = c.prepareStatement("update flyway_scripts set activo = 0 where nome like ?");
				ps.setString(1, versao);
				ps.executeUpdate();
			} catch (SQLException e) {
			} finally {
				if (ps != null) {
					try {
						ps.close();
					} catch (SQLException e) {
					}
				}
				if (c != null) {
					try {
						c.close();
					} catch (SQLException e) {
					}
				}
			}
		}

		return valido;
	}

	/**
	 * Looks for schema_version_cst among the current user's tables in user_tables and closes the
	 * given connection; a SQL error gives false, so validarScripts then omits the applied-script
	 * filter.
	 */
	private boolean existeSchema(Connection c) {
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT count(table_name) as existe FROM user_tables WHERE table_name = 'schema_version_cst'");
		try {
			Statement s = c.createStatement();
			ResultSet rs = s.executeQuery(sb.toString());
			int existe = 0;
			while (rs.next()) {
				existe = rs.getInt("existe");
			}
			rs.close();
			s.close();
			c.close();
			return (existe > 0) ? true : false;
		} catch (SQLException e1) {
			log.error(e1.getMessage(), e1);
		}

		return false;
	}
}
