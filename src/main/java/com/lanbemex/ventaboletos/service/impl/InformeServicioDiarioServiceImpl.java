/*
 * Builds the daily service report as an in-memory PDF. It takes a connection from the injected
 * DataSource and lets the DAO run the query on it with the caller's parameter map. The resulting
 * rows are wrapped as a JasperReports data source and fed, with a small parameter map, into the
 * compiled template read from the given stream. JasperReports and SQL failures are logged and
 * rethrown as BusinessException with the key "MSG.Error", and a connection that was obtained is
 * closed in the finally block.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.InformeServicioDiarioDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.InformeServicioDiarioService;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperRunManager;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.zkoss.util.media.AMedia;

@Service("informeServicioDiarioService")
public class InformeServicioDiarioServiceImpl implements InformeServicioDiarioService {
	
	@Autowired
	private InformeServicioDiarioDAO informeServicioDiarioDAO;
	
	@Autowired
	private DataSource dataSource;
	
	private static final Logger log = Logger
			.getLogger(InformeServicioDiarioServiceImpl.class);

	@Override
	public AMedia gerarInforme(InputStream informe, Map parameters) throws BusinessException{
		
		AMedia amedia = null;
		Connection conn = null;
		
		try {
			
			conn = dataSource.getConnection();
			// The rows are only read when the report is filled, so the connection must stay open
			// until the PDF is built; that is why closing waits for the finally block.
			ResultSet rs = informeServicioDiarioDAO.executarSQL(conn, parameters);
			JRDataSource jrDataSource = new JRResultSetDataSource(rs);
			
			// Label used when the map has no "empresa" entry; an Empresa named "Norte" becomes
			// "NORTE" instead.
			String nomeEmpresa = "TODAS";
			Empresa empresa =  (Empresa) parameters.get("empresa");
			if(empresa!=null){
				nomeEmpresa = empresa.getNombempresa().toUpperCase();
			}
			
			Date dataInicio = (Date) parameters.get("dataInicio");
			Date dataFinal = (Date) parameters.get("dataFinal");
			
			// Only these three values reach the template as report parameters, and the dates are
			// passed through unchanged, even when null.
			Map<String, Object> args = new HashMap<String, Object>();
			args.put("nomeEmpresa", nomeEmpresa);
			args.put("dataInicio", dataInicio);
			args.put("dataFinal", dataFinal);
			
			// Fills the template with args and the result rows and returns the complete PDF as a
			// byte array held in memory.
			byte [] buf = JasperRunManager.runReportToPdf(informe, args,jrDataSource);
			InputStream mediais = new ByteArrayInputStream(buf);
			amedia = new AMedia("servicioDiario.pdf", "pdf", null, mediais);
		} catch (JRException e) {
			log.error("Erro al generar reporte",e);
			throw new BusinessException("MSG.Error");
		} catch(SQLException e){
			log.error("Error al obtener una conexcion en el datasource",e);
			throw new BusinessException("MSG.Error");
		} finally {
			// conn stays null when getConnection fails, so only a connection actually obtained is
			// closed. A failure on close is only logged, so it cannot replace the returned media
			// or the exception already being thrown.
			if(conn!=null){
				try {
					conn.close();
				} catch (SQLException e) {
					log.error("Error al cerrar la conexion",e);				
				}
			}
		}
		
		return amedia;
	}

}
