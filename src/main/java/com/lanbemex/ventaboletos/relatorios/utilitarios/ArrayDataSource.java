/*
 * Feeds JasperReports from rows held in memory as maps from field name to value. Subclasses load
 * dados in initDados, which the constructor runs before calling closeConnection on the report, so
 * every value must be copied into the list there. After that, next and getFieldValue walk the list
 * by index.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

import org.apache.log4j.Logger;

public class ArrayDataSource implements IDataSource {
	
	private static Logger log = Logger.getLogger(ArrayDataSource.class);

	protected Relatorio relatorio;
	protected ResultSet resultSet;
	private Integer rowNum;
	protected List<Map<String, Object>> dados;
	
	public ArrayDataSource(Relatorio relatorio) throws Exception {
		this.relatorio = relatorio;
		this.dados = new ArrayList<Map<String,Object>>();
		
		try {
			initDados();
		} catch (Exception e) {
			throw e;
		} finally {
			// Runs whether initDados succeeds or throws, so closeConnection is called either way.
			if (this.relatorio != null) {
				this.relatorio.closeConnection();
			}
		}
		
		// Set after loading, so the first increment in next lands on row 0; e.g. with 2 rows, next
		// returns true, true, then false.
		this.rowNum = -1;
	}

	public Object getFieldValue(JRField field) throws JRException {
		try {
			Object valueCustomField = valueCustomFields(field.getName());
			// A non-null custom value wins over the stored entry of the same name.
			return (valueCustomField != null) ? valueCustomField : getByName(field.getName());
		} catch (Exception e) {
			log.error("", e);
			throw new JRException(e);
		}
	}
	
	protected Object getByName(String name) {
		try {
			// An index outside the list is logged and read as null instead of failing the fill.
			return dados.get(this.rowNum).get(name);
		} catch (Exception e) {
			log.error("", e);
			return null;
		}
	}

	public boolean next() {
		try {
			this.rowNum++;
			
			if (dados == null || this.rowNum >= dados.size()) {
				return false;
			}
		} catch (Exception e) {
			log.error("", e);
			return false;
		}
		
		return true;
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
