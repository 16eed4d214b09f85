/*
 * Hibernate identifier generator that reads the next value of a database sequence. When a
 * custom-sequence flag in ApplicationProperties is on, it prefixes the value with 1 and left-pads
 * it with zeros to a configured width. Hibernate must call configure with the mapping parameters
 * seqName and tamanho before generate runs for each insert on the session's own connection.
 */
package com.lanbemex.ventaboletos.entidad;

import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.MappingException;
import org.hibernate.dialect.Dialect;
import org.hibernate.engine.SessionImplementor;
import org.hibernate.id.Configurable;
import org.hibernate.id.IdentifierGenerator;
import org.hibernate.type.Type;

public class CustomIdGenerator implements IdentifierGenerator, Configurable {

	/**
	 * Both fields are set by configure and read by generate, so they are null until configure has
	 * run.
	 */
	private String seqName;
	private Integer tamanho;
	
	@Override
	public Serializable generate(SessionImplementor session, Object obj) throws HibernateException {
		// Uses the session's own connection, so the query runs inside the current transaction; the
		// connection is left open here.
		Connection connection = session.connection();
		PreparedStatement ps = null;
		try {
			// seqName is concatenated directly into the SQL text, and NEXTVAL FROM DUAL is Oracle
			// sequence syntax.
			ps = connection.prepareStatement("SELECT " + seqName + ".NEXTVAL AS NEXTVAL FROM DUAL");
			ResultSet rs = ps.executeQuery();
			if (rs.next()) {
				// JDBC getInt returns 0 when the column value is SQL NULL.
				Integer id = rs.getInt("NEXTVAL");
				// Verifica se está habilitado o custom
				String newValue = id.toString();
				if (ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.HABILITAR_CUSTOM_SEQUENCE.getDescricao())) {
					// Example: id 42 with tamanho 6 gives "1" + "000042" = 1000042. leftPad never
					// truncates, so id 1234567 with tamanho 6 gives 11234567.
					newValue = "1" + StringUtils.leftPad(id.toString(), tamanho, "0");
				}

				// Integer.valueOf throws NumberFormatException once the digits exceed int range;
				// tamanho 10, for example, always yields eleven digits.
				return Integer.valueOf(newValue);
			}
		} catch (SQLException e) {
			// After an SQLException, the trace is printed and the method falls through to return
			// null.
			e.printStackTrace();
		} finally {
			if (ps != null) {
				try {
					// Closing the statement also closes its result set.
					ps.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		// Reached after an SQLException or when the query returns no row; the insert then receives
		// a null id.
		return null;
	}

	@Override
	public void configure(Type type, Properties properties, Dialect dialect) throws MappingException {
		// Integer.valueOf throws NumberFormatException if the tamanho parameter is missing or not
		// numeric, in which case seqName is never set.
		setTamanho(Integer.valueOf(properties.getProperty("tamanho")));
		setSeqName(properties.getProperty("seqName"));
	}

	public Integer getTamanho() {
		return tamanho;
	}

	public void setTamanho(Integer tamanho) {
		this.tamanho = tamanho;
	}

	public String getSeqName() {
		return seqName;
	}

	public void setSeqName(String seqName) {
		this.seqName = seqName;
	}
	
}
