/*
 * Stand-in for the Oracle JDBC driver's handling of positional binds (":1", ":2", ...), in front of
 * the H2 database (Oracle mode) that stands in for Oracle. Oracle's driver takes a numbered marker
 * in prepareStatement/prepareCall as a positional parameter, as "?"; H2 rejects it. This data source
 * wraps the real one and hands out connections whose prepareStatement/prepareCall turn each ":N"
 * outside string literals, quoted names and comments into "?", the SQL otherwise as given. Named
 * parameters (":nome") are left alone (Hibernate replaces them itself before the driver sees them).
 * Built with numerosComoOracle, its result sets also give what Oracle's driver gives for a NUMBER
 * column in getObject: whole numbers, booleans (NUMBER(1)) and floating values as BigDecimal (the
 * reports that read through dataSourceRead cast them so), and in getString a boolean as "1" or "0".
 */
package com.lanbemex.ventaboletos.utilerias.spring;

import java.io.PrintWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.logging.Logger;

import javax.sql.DataSource;

public class DataSourceBindsOracle implements DataSource {

	private final DataSource dataSource;

	private final boolean numerosComoOracle;

	public DataSourceBindsOracle(DataSource dataSource) {
		this(dataSource, false);
	}

	public DataSourceBindsOracle(DataSource dataSource, boolean numerosComoOracle) {
		this.dataSource = dataSource;
		this.numerosComoOracle = numerosComoOracle;
	}

	public Connection getConnection() throws SQLException {
		return conexao(dataSource.getConnection(), numerosComoOracle);
	}

	public Connection getConnection(String username, String password) throws SQLException {
		return conexao(dataSource.getConnection(username, password), numerosComoOracle);
	}

	/**
	 * The connection given, with prepareStatement/prepareCall taking Oracle's positional binds.
	 */
	public static Connection conexao(final Connection connection) {
		return conexao(connection, false);
	}

	/**
	 * As conexao(connection); with numerosComoOracle, the statements it makes give result sets
	 * whose getObject reads numbers as Oracle's driver does.
	 */
	public static Connection conexao(final Connection connection, final boolean numerosComoOracle) {
		if (connection == null) {
			return null;
		}
		return (Connection) Proxy.newProxyInstance(DataSourceBindsOracle.class.getClassLoader(),
				new Class<?>[] { Connection.class }, new InvocationHandler() {

					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						String nome = method.getName();
						if (nome.equals("equals") && args != null && args.length == 1) {
							return proxy == args[0];
						}
						if (nome.equals("hashCode") && args == null) {
							return System.identityHashCode(proxy);
						}
						if ((nome.equals("prepareStatement") || nome.equals("prepareCall")) && args != null
								&& args.length > 0 && args[0] instanceof String) {
							args[0] = trocarBindsPosicionais((String) args[0]);
						}
						Object resultado;
						try {
							resultado = method.invoke(connection, args);
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
						if (numerosComoOracle && resultado instanceof Statement) {
							return envolver(resultado, method.getReturnType());
						}
						return resultado;
					}
				});
	}

	/**
	 * The statement or result set given behind a proxy of its type: a statement's result sets are
	 * wrapped in turn, and a result set's getObject turns numbers into BigDecimal (getString a boolean into "1"/"0").
	 */
	private static Object envolver(final Object alvo, Class<?> tipo) {
		return Proxy.newProxyInstance(DataSourceBindsOracle.class.getClassLoader(), new Class<?>[] { tipo },
				new InvocationHandler() {

					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						Object resultado;
						try {
							resultado = method.invoke(alvo, args);
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
						if (resultado instanceof ResultSet && !(alvo instanceof ResultSet)) {
							return envolver(resultado, ResultSet.class);
						}
						if (alvo instanceof ResultSet && method.getName().equals("getObject") && args.length == 1) {
							return numeroOracle(resultado);
						}
						if (alvo instanceof ResultSet && method.getName().equals("getString") && args.length == 1 && resultado != null) {
							Object bruto = args[0] instanceof String ? ((ResultSet) alvo).getObject((String) args[0]) : ((ResultSet) alvo).getObject((Integer) args[0]);
							if (bruto instanceof Boolean) {
								return ((Boolean) bruto) ? "1" : "0";
							}
						}
						return resultado;
					}
				});
	}

	/**
	 * A value as Oracle's driver gives a NUMBER column: whole and floating numbers and booleans as
	 * BigDecimal; anything else as it is.
	 */
	static Object numeroOracle(Object valor) {
		if (valor instanceof Byte || valor instanceof Short || valor instanceof Integer || valor instanceof Long) {
			return BigDecimal.valueOf(((Number) valor).longValue());
		}
		if (valor instanceof BigInteger) {
			return new BigDecimal((BigInteger) valor);
		}
		if (valor instanceof Double || valor instanceof Float) {
			return new BigDecimal(valor.toString());
		}
		if (valor instanceof Boolean) {
			return ((Boolean) valor) ? BigDecimal.ONE : BigDecimal.ZERO;
		}
		return valor;
	}

	/**
	 * The SQL with each positional bind ":N" (a colon, digits, then no other name character) that
	 * stands outside '...' literals, "..." names, -- and /* comments turned into "?".
	 */
	public static String trocarBindsPosicionais(String sql) {
		if (sql == null || sql.indexOf(':') < 0) {
			return sql;
		}
		StringBuilder sb = new StringBuilder(sql.length());
		int n = sql.length();
		int i = 0;
		while (i < n) {
			char c = sql.charAt(i);
			if (c == '\'' || c == '"') {
				// a literal or quoted name, up to its closing quote ('' inside reopens at once)
				int fim = sql.indexOf(c, i + 1);
				fim = fim < 0 ? n : fim + 1;
				sb.append(sql, i, fim);
				i = fim;
			} else if (c == '-' && i + 1 < n && sql.charAt(i + 1) == '-') {
				int fim = sql.indexOf('\n', i);
				fim = fim < 0 ? n : fim;
				sb.append(sql, i, fim);
				i = fim;
			} else if (c == '/' && i + 1 < n && sql.charAt(i + 1) == '*') {
				int fim = sql.indexOf("*/", i + 2);
				fim = fim < 0 ? n : fim + 2;
				sb.append(sql, i, fim);
				i = fim;
			} else if (c == ':' && i + 1 < n && Character.isDigit(sql.charAt(i + 1))
					&& (i == 0 || !(Character.isJavaIdentifierPart(sql.charAt(i - 1)) || sql.charAt(i - 1) == ':'))) {
				int fim = i + 1;
				while (fim < n && Character.isDigit(sql.charAt(fim))) {
					fim++;
				}
				if (fim < n && Character.isJavaIdentifierPart(sql.charAt(fim))) {
					sb.append(sql, i, fim);
				} else {
					sb.append('?');
				}
				i = fim;
			} else {
				sb.append(c);
				i++;
			}
		}
		return sb.toString();
	}

	public PrintWriter getLogWriter() throws SQLException {
		return dataSource.getLogWriter();
	}

	public void setLogWriter(PrintWriter out) throws SQLException {
		dataSource.setLogWriter(out);
	}

	public void setLoginTimeout(int seconds) throws SQLException {
		dataSource.setLoginTimeout(seconds);
	}

	public int getLoginTimeout() throws SQLException {
		return dataSource.getLoginTimeout();
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		return dataSource.getParentLogger();
	}

	public <T> T unwrap(Class<T> iface) throws SQLException {
		if (iface.isInstance(this)) {
			return iface.cast(this);
		}
		return dataSource.unwrap(iface);
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return iface.isInstance(this) || dataSource.isWrapperFor(iface);
	}
}
