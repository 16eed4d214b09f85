package com.lanbemex.ventaboletos.constantes;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import org.hibernate.HibernateException;
import org.hibernate.usertype.ParameterizedType;
import org.hibernate.usertype.UserType;

/**
 * Hibernate type that stores an enum in one column. Parameters: "class" is the enum class,
 * "sqlType" the JDBC type of the column (java.sql.Types) and "enumName" whether the constant name
 * is stored (true) or its ordinal (false). With enumName false, "enumMethod" names a static method
 * of the enum that takes the stored Integer and returns the constant; without it the ordinal is
 * looked up in values().
 */
public class CustomEnumTypeHibernate implements UserType, ParameterizedType {

	private Class<? extends Enum> enumClass;
	private int sqlType;
	private boolean enumName;
	private Method enumMethod;

	@SuppressWarnings("unchecked")
	@Override
	public void setParameterValues(Properties parameters) {
		try {
			enumClass = (Class<? extends Enum>) Class.forName(parameters.getProperty("class"));
			// Must be the numeric java.sql.Types value, for example 4 for INTEGER or 12 for
			// VARCHAR. A name such as "VARCHAR" throws NumberFormatException.
			sqlType = Integer.parseInt(parameters.getProperty("sqlType"));
			// parseBoolean gives false for a missing value or any text other than "true", so
			// ordinal storage is the default.
			enumName = Boolean.parseBoolean(parameters.getProperty("enumName"));
			String metodo = parameters.getProperty("enumMethod");
			if (metodo != null) {
				// The method must be public, static and take exactly one Integer, because it is
				// invoked with a null target.
				enumMethod = enumClass.getMethod(metodo, Integer.class);
			}
		} catch (ClassNotFoundException e) {
			throw new HibernateException("Enum nao encontrado: " + parameters.getProperty("class"), e);
		} catch (NoSuchMethodException e) {
			throw new HibernateException("Metodo nao encontrado: " + parameters.getProperty("enumMethod"), e);
		}
	}

	@Override
	public int[] sqlTypes() {
		return new int[] { sqlType };
	}

	@Override
	public Class<?> returnedClass() {
		return enumClass;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object nullSafeGet(ResultSet rs, String[] names, Object owner) throws HibernateException, SQLException {
		if (enumName) {
			String nome = rs.getString(names[0]);
			// A stored name that matches no constant makes valueOf throw IllegalArgumentException.
			return rs.wasNull() ? null : Enum.valueOf(enumClass, nome);
		}
		// getInt returns 0 for SQL NULL, so wasNull must be checked before the value is used.
		int valor = rs.getInt(names[0]);
		if (rs.wasNull()) {
			return null;
		}
		if (enumMethod != null) {
			try {
				return enumMethod.invoke(null, Integer.valueOf(valor));
			} catch (Exception e) {
				throw new HibernateException(e);
			}
		}
		// The stored number is the ordinal, with 0 as the first constant. Reordering constants
		// changes what stored rows mean, and a number outside values() throws
		// ArrayIndexOutOfBoundsException.
		return enumClass.getEnumConstants()[valor];
	}

	@Override
	public void nullSafeSet(PreparedStatement st, Object value, int index) throws HibernateException, SQLException {
		if (value == null) {
			st.setNull(index, sqlType);
		} else if (enumName) {
			st.setObject(index, ((Enum<?>) value).name(), sqlType);
		} else {
			// The ordinal is written even when enumMethod is set. For a round trip, enumMethod
			// must map each ordinal back to its own constant.
			st.setObject(index, ((Enum<?>) value).ordinal(), sqlType);
		}
	}

	@Override
	public boolean equals(Object x, Object y) throws HibernateException {
		// Each enum constant exists only once, so identity is equality.
		return x == y;
	}

	@Override
	public int hashCode(Object x) throws HibernateException {
		return x.hashCode();
	}

	@Override
	public Object deepCopy(Object value) throws HibernateException {
		// Enum constants are immutable, so the cache and snapshots can hold the constant itself.
		return value;
	}

	@Override
	public boolean isMutable() {
		return false;
	}

	@Override
	public Serializable disassemble(Object value) throws HibernateException {
		return (Serializable) value;
	}

	@Override
	public Object assemble(Serializable cached, Object owner) throws HibernateException {
		return cached;
	}

	@Override
	public Object replace(Object original, Object target, Object owner) throws HibernateException {
		return original;
	}
}
