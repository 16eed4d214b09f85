/*
 * Builds a PDF report from a JasperReports template. A connection is taken from the DataSource,
 * the DAO runs a query built from the parameter map, and the result set is fed to the template.
 * Only the start and end dates are passed as report parameters. The bytes are wrapped as a ZK
 * AMedia named financeiro.pdf.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.FormaPagamentoAgenciaDAO;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.FormaPagamentoAgenciaService;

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

@Service("formaPagamentoAgenciaService")
public class FormaPagamentoAgenciaServiceImpl implements FormaPagamentoAgenciaService{

	@Autowired
	private FormaPagamentoAgenciaDAO financeiroDAO;

	@Autowired
	private DataSource dataSource;
	
	private static final Logger log = Logger.getLogger(FormaPagamentoAgenciaServiceImpl.class);
	
	public FormaPagamentoAgenciaServiceImpl() {}
	
	@Override
	public AMedia gerarInforme(InputStream informe, Map parameters) throws BusinessException {
		AMedia amedia = null;

		Connection conn = null;

		try {
			conn = dataSource.getConnection();
			
			// The result set is read lazily while the report is filled, so the connection must
			// stay open until runReportToPdf returns; the finally block closes it only after that.
			ResultSet rs = financeiroDAO.executarSQL(conn, parameters);
	
			JRDataSource jrDataSource = new JRResultSetDataSource(rs);
			
			Date dataInicio = ((Date)parameters.get("dataInicio"));
			Date dataFinal 	= ((Date)parameters.get("dataFinal"));
			
			// Only dataInicio and dataFinal reach the template. Other entries in parameters are
			// used only by the DAO's query.
			Map<String, Object> args = new HashMap<>();
			
			args.put("dataInicio", dataInicio);
			args.put("dataFinal", dataFinal);
			
			byte[] buf = JasperRunManager.runReportToPdf(informe, args, jrDataSource);
	
			InputStream mediais = new ByteArrayInputStream(buf);
			amedia = new AMedia("financeiro.pdf", "pdf", null, mediais);
			
		} catch (JRException e) {
			log.error("Erro al generar reporte", e);
			throw new BusinessException("MSG.Error");
		} catch (SQLException e) {
			log.error("Error al obtener una conexcion en el datasource", e);
			throw new BusinessException("MSG.Error");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {			
			// A failure while closing is logged and does not replace the result or the exception
			// already thrown.
			if(conn != null)
			{
				try {
					conn.close();
				} catch (SQLException e) {
					log.error("Error al cerrar la conexion", e);
				}
			}
		}

		return amedia;
	}
	
}
