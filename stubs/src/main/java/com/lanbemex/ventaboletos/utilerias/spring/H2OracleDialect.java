/*
 * Stand-in piece for the Oracle database: Hibernate's H2 dialect for the H2 database (Oracle mode)
 * that stands in for Oracle. Where Oracle has NUMBER(1) flag columns, the schema made from the
 * entity mappings on H2 has BOOLEAN ones; native queries that select such a column read it as
 * Oracle gives it, a number (1 or 0), which is what the code reading those results expects. A
 * native query's empty-string literal column ('' AS X), a text column on Oracle, has no type on
 * H2 (NULL); it is read as text, as Oracle gives it. HQL may call Oracle's nvl, as Oracle's dialect
 * registers it (H2 in Oracle mode has NVL).
 */
package com.lanbemex.ventaboletos.utilerias.spring;

import java.sql.Types;

import org.hibernate.Hibernate;
import org.hibernate.dialect.H2Dialect;
import org.hibernate.dialect.function.StandardSQLFunction;

public class H2OracleDialect extends H2Dialect {

	public H2OracleDialect() {
		super();
		registerHibernateType(Types.BOOLEAN, Hibernate.BIG_DECIMAL.getName());
		registerHibernateType(Types.NULL, Hibernate.STRING.getName());
		registerFunction("nvl", new StandardSQLFunction("nvl"));
	}
}
