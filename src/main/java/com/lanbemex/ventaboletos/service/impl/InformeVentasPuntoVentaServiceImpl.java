/*
 * Produces the sales-by-point-of-sale report as a PDF held in memory. A connection is taken from
 * the DataSource and the DAO runs its query on it with the caller's parameters. The rows become a
 * JasperReports data source, and the start and end dates from the same map become report
 * parameters. The template stream is filled into a PDF and wrapped as a ZK AMedia. JRException and
 * SQLException are logged and turned into BusinessException("MSG.Error"), and the connection is
 * closed in the finally block once obtained.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.InformeVentasPuntoVentaDAO;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.InformeVentasPuntoVentaService;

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

@Service("informeVentasPuntoVentaService")
public class InformeVentasPuntoVentaServiceImpl implements InformeVentasPuntoVentaService{
	
	@Autowired
	private InformeVentasPuntoVentaDAO informeVentasPuntoVentaDAO;
	
	@Autowired
	private DataSource dataSource;
	
	private static final Logger log = Logger
			.getLogger(InformeVentasPuntoVentaServiceImpl.class);

	@Override
	public AMedia gerarInforme(InputStream informe, Map parameters) throws BusinessException {
		
		Connection conn = null;
		AMedia amedia = null;
		
		try {
			
			conn = dataSource.getConnection();
			// The ResultSet is read during runReportToPdf, so the connection must remain open
			// until that call returns.
			ResultSet rs = informeVentasPuntoVentaDAO.executarSQL(conn, parameters);
			JRDataSource jrDataSource = new JRResultSetDataSource(rs);
			
			Date dataInicio = (Date) parameters.get("dataInicio");
			Date dataFinal = (Date) parameters.get("dataFinal");
			
			// Unlike the daily service report, no company name is passed, only the two dates
			// copied from the input map.
			Map<String, Object> args = new HashMap<String, Object>();
			args.put("dataInicio", dataInicio);
			args.put("dataFinal", dataFinal);
			
			byte [] buf = JasperRunManager.runReportToPdf(informe, args,jrDataSource);
			InputStream mediais = new ByteArrayInputStream(buf);
			// The returned media is named ventasPuntoVenta.pdf with format "pdf", and its content
			// type is passed as null.
			amedia = new AMedia("ventasPuntoVenta.pdf", "pdf", null, mediais);
			
		} catch (JRException e) {
			log.error("Erro al generar reporte",e);
			throw new BusinessException("MSG.Error");
		} catch(SQLException e){
			log.error("Error al obtener una conexcion en el datasource",e);
			throw new BusinessException("MSG.Error");
		} finally {
			// A close failure is logged and swallowed so that it does not replace the method's
			// result or its pending BusinessException.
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
