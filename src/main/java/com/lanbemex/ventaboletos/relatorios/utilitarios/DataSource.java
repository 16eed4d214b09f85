/*
 * Feeds JasperReports directly from a JDBC ResultSet that a subclass assigns in initDados, which
 * the constructor runs before calling closeConnection on the report. next advances that ResultSet,
 * and getFieldValue reads the column named like the field, unless valueCustomFields returns a
 * non-null value.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

import org.apache.log4j.Logger;

public class DataSource implements IDataSource {
	
	private static Logger log = Logger.getLogger(DataSource.class);

	protected Relatorio relatorio;
	protected ResultSet resultSet;
	protected Integer rowNum;

	public DataSource(Relatorio relatorio) throws Exception {
		this.relatorio = relatorio;
		
		try {
			initDados();
		} catch (Exception e) {
			throw e;
		} finally {
			if (this.relatorio != null) {
				this.relatorio.closeConnection();
			}
		}
		
		this.rowNum = -1;
	}

	public Object getFieldValue(JRField field) throws JRException {
		try {
			Object valueCustomField = valueCustomFields(field.getName());
			// The lookup is by column label, so each report field name must match a column of the
			// query.
			return (valueCustomField != null) ? valueCustomField : resultSet.getObject(field.getName());
		} catch (Exception e) {
			e.printStackTrace();
			throw new JRException(e);
		}
	}

	public boolean next() {
		try {
			this.rowNum++;
			
			// Without an assigned resultSet there are no rows. rowNum still counts every call and
			// is 0 on the first row.
			return (resultSet != null && resultSet.next());
		} catch (SQLException e) {
			log.error("", e);
			return false;
		}
	}
	
	/**
	 * @see com.lanbemex.ventaboletos.relatorios.utilitarios.IDataSource#initDados()
	 */
	@Override
	public void initDados() throws Exception {
		
	}	
	
	/**
	 * @see com.lanbemex.ventaboletos.relatorios.utilitarios.IDataSource#valueCustomFields(java.lang.String)
	 */
	public Object valueCustomFields(String fieldName) throws Exception {
		return null;
	}
}
