/*
 * Wraps one JDBC PreparedStatement whose SQL uses named parameters. The constructor runs parse
 * once over the query. That fills posiciones with each name's 1-based positions and yields the
 * question-mark SQL that is then prepared. Each named setter looks up those positions and sets the
 * same value at every one of them on the wrapped statement. So all values must be set before
 * executeQuery or executeUpdate, which, like close, go straight to that statement.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * PreparedStatement con parametros por nombre: en el SQL cada ":nombre" (fuera de literales entre
 * comillas) se cambia por "?", y los setX con el nombre ponen el valor en todas las posiciones
 * donde aparece.
 */
public class NamedParameterStatement {

	private final PreparedStatement statement;

	/**
	 * Nombre del parametro -> posiciones (desde 1) en el SQL con "?".
	 */
	private final Map<String, List<Integer>> posiciones = new HashMap<String, List<Integer>>();

	/**
	 * The posiciones map is built by its field initializer before this body runs, so parse can
	 * already fill it.
	 */
	public NamedParameterStatement(Connection connection, String query) throws SQLException {
		statement = connection.prepareStatement(parse(query));
	}

	/**
	 * Con el tipo de ResultSet (ResultSet.TYPE_SCROLL_INSENSITIVE para recorrerlo otra vez); de solo lectura.
	 */
	public NamedParameterStatement(Connection connection, String query, int resultSetType) throws SQLException {
		statement = connection.prepareStatement(parse(query), resultSetType, ResultSet.CONCUR_READ_ONLY);
	}

	/**
	 * Example: "x = :a and y = ? and z = :a" becomes "x = ? and y = ? and z = ?", with a mapped to
	 * positions 1 and 3.
	 */
	private String parse(String query) {
		StringBuilder sql = new StringBuilder(query.length());
		boolean enComillaSimple = false;
		boolean enComillaDoble = false;
		int posicion = 1;
		int i = 0;
		while (i < query.length()) {
			char c = query.charAt(i);
			// Inside a quoted literal only the matching closing quote changes state, so colons and
			// question marks there are copied unchanged; a doubled quote closes and reopens,
			// keeping the text quoted.
			if (enComillaSimple) {
				enComillaSimple = c != '\'';
			} else if (enComillaDoble) {
				enComillaDoble = c != '"';
			} else if (c == '\'') {
				enComillaSimple = true;
			} else if (c == '"') {
				enComillaDoble = true;
			} else if (c == ':' && i + 1 < query.length() && Character.isJavaIdentifierStart(query.charAt(i + 1))) {
				// The character after the colon is already known to start the name, so scanning
				// resumes one past it.
				int fin = i + 2;
				while (fin < query.length() && Character.isJavaIdentifierPart(query.charAt(fin))) {
					fin++;
				}
				String nombre = query.substring(i + 1, fin);
				List<Integer> lista = posiciones.get(nombre);
				if (lista == null) {
					lista = new ArrayList<Integer>();
					posiciones.put(nombre, lista);
				}
				lista.add(posicion++);
				sql.append('?');
				// Jumping past the name skips the append below, since the '?' already stands in
				// for the colon and the name.
				i = fin;
				continue;
			} else if (c == '?') {
				posicion++;
			}
			sql.append(c);
			i++;
		}
		return sql.toString();
	}

	/**
	 * Un nombre que no esta en el SQL no tiene posiciones, y su valor no se usa.
	 */
	private List<Integer> getPosiciones(String nombre) {
		List<Integer> lista = posiciones.get(nombre);
		return lista == null ? Collections.<Integer>emptyList() : lista;
	}

	public void setObject(String nombre, Object valor) throws SQLException {
		for (Integer posicion : getPosiciones(nombre)) {
			statement.setObject(posicion, valor);
		}
	}

	public void setString(String nombre, String valor) throws SQLException {
		for (Integer posicion : getPosiciones(nombre)) {
			statement.setString(posicion, valor);
		}
	}

	public void setInt(String nombre, int valor) throws SQLException {
		for (Integer posicion : getPosiciones(nombre)) {
			statement.setInt(posicion, valor);
		}
	}

	public void setLong(String nombre, long valor) throws SQLException {
		for (Integer posicion : getPosiciones(nombre)) {
			statement.setLong(posicion, valor);
		}
	}

	public void setBoolean(String nombre, boolean valor) throws SQLException {
		for (Integer posicion : getPosiciones(nombre)) {
			statement.setBoolean(posicion, valor);
		}
	}

	public void setTimestamp(String nombre, Timestamp valor) throws SQLException {
		for (Integer posicion : getPosiciones(nombre)) {
			statement.setTimestamp(posicion, valor);
		}
	}

	public void setDate(String nombre, Date valor) throws SQLException {
		for (Integer posicion : getPosiciones(nombre)) {
			statement.setDate(posicion, valor);
		}
	}

	/**
	 * @param sqlType tipo de java.sql.Types
	 */
	public void setNull(String nombre, int sqlType) throws SQLException {
		for (Integer posicion : getPosiciones(nombre)) {
			statement.setNull(posicion, sqlType);
		}
	}

	public void setFetchSize(int rows) throws SQLException {
		statement.setFetchSize(rows);
	}

	public PreparedStatement getStatement() {
		return statement;
	}

	public ResultSet executeQuery() throws SQLException {
		return statement.executeQuery();
	}

	public int executeUpdate() throws SQLException {
		return statement.executeUpdate();
	}

	public boolean isClosed() throws SQLException {
		return statement.isClosed();
	}

	public void close() throws SQLException {
		statement.close();
	}
}
