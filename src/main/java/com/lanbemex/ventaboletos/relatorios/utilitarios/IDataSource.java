/*
 * JasperReports data source contract with an extra initDados hook that may throw any Exception.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import net.sf.jasperreports.engine.JRDataSource;

public interface IDataSource extends JRDataSource {
	
	void initDados() throws Exception;

}
