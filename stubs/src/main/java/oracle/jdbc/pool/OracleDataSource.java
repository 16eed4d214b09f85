/*
 * Stand-in for oracle.jdbc.pool.OracleDataSource, the data source of the Oracle JDBC driver. No
 * Oracle server can be had here, and the real driver opens only Oracle URLs; this one hands the URL,
 * user and password it is given to java.sql.DriverManager, so the H2 database that stands in for
 * Oracle (jdbc:h2:...;MODE=Oracle) is reached the same way. Only the members the project calls.
 */
package oracle.jdbc.pool;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

import javax.sql.DataSource;

import com.lanbemex.ventaboletos.utilerias.spring.DataSourceBindsOracle;

/**
 * Data source that connects through DriverManager to the URL set with setURL.
 */
public class OracleDataSource implements DataSource {

	private String url;
	private String user;
	private String password;
	private PrintWriter logWriter;
	private int loginTimeout;

	public OracleDataSource() throws SQLException {
	}

	public void setURL(String url) {
		this.url = url;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Connection getConnection() throws SQLException {
		return getConnection(user, password);
	}

	public Connection getConnection(String username, String password) throws SQLException {
		if (url == null) {
			throw new SQLException("URL de conexao nao definida");
		}
		// positional binds (:1, :2, ...) taken as the Oracle driver takes them
		return DataSourceBindsOracle.conexao(DriverManager.getConnection(url, username, password));
	}

	public PrintWriter getLogWriter() throws SQLException {
		return logWriter;
	}

	public void setLogWriter(PrintWriter out) throws SQLException {
		this.logWriter = out;
	}

	/**
	 * The timeout is only stored and never passed to DriverManager, unlike the Oracle driver,
	 * which gives up a login attempt after that many seconds.
	 */
	public void setLoginTimeout(int seconds) throws SQLException {
		this.loginTimeout = seconds;
	}

	public int getLoginTimeout() throws SQLException {
		return loginTimeout;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}

	public <T> T unwrap(Class<T> iface) throws SQLException {
		if (iface.isInstance(this)) {
			return iface.cast(this);
		}
		throw new SQLException("Nao e um wrapper de " + iface.getName());
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return iface.isInstance(this);
	}
}
