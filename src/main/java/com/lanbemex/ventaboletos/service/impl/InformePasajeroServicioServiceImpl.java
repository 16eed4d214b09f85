/*
 * Builds the passengers-per-service PDF report. It opens a JDBC connection from `dataSource`, runs
 * the DAO query on it and passes the ResultSet to JasperReports with company name and date range.
 * The result is returned as a ZK AMedia. The connection is closed in the finally block, after the
 * report has read all rows.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.InformePasajeroServicioDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.InformePasajeroServicioService;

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

@Service("informePasajeroServicioService")
public class InformePasajeroServicioServiceImpl implements InformePasajeroServicioService {

	@Autowired
	private InformePasajeroServicioDAO informePasajeroServicioDAO;

	@Autowired
	private DataSource dataSource;

	private static final Logger log = Logger.getLogger(InformePasajeroServicioServiceImpl.class);

	@Override
	public AMedia gerarInforme(InputStream informe, Map parameters) throws BusinessException {

		Connection conn = null;
		AMedia amedia = null;

		try {
			
			// The connection must outlive `runReportToPdf`, because Jasper pulls the rows from
			// this ResultSet while filling.
			conn = dataSource.getConnection();
			ResultSet rs = this.informePasajeroServicioDAO.executarSQL(conn, parameters);
			final JRDataSource jrDataSource = new JRResultSetDataSource(rs);

			// "TODAS" stands in for the name when no company is given.
			String nomeEmpresa = "TODAS";
			final Empresa empresa = (Empresa) parameters.get("empresa");

			if (empresa != null) {
				nomeEmpresa = empresa.getNombempresa().toUpperCase();
			}
			final Date dataInicio = (Date) parameters.get("dataInicio");
			final Date dataFinal = (Date) parameters.get("dataFinal");
			final Map<String, Object> args = new HashMap<String, Object>();
			// Here the company name goes under the key "empresa", unlike the sales-category
			// report, which uses "nomeEmpresa".
			args.put("empresa", nomeEmpresa);
			args.put("dataInicio", dataInicio);
			args.put("dataFinal", dataFinal);
			// Fills the compiled report and exports it to PDF bytes in one call.
			byte[] buf = JasperRunManager.runReportToPdf(informe, args, jrDataSource);

			InputStream mediais = new ByteArrayInputStream(buf);

			// Content type is left null and the format is "pdf".
			amedia = new AMedia("pasajeroServicio.pdf", "pdf", null, mediais);
			

		} catch (JRException e) {
			// Both failure kinds are logged and rethrown as a BusinessException with the
			// "MSG.Error" key.
			log.error("Erro al generar reporte", e);
			throw new BusinessException("MSG.Error");
		} catch (SQLException e) {
			log.error("Error al obtener una conexcion en el datasource", e);
			throw new BusinessException("MSG.Error");
		} finally {

			// Skipped when obtaining the connection failed. A failure while closing is only
			// logged.
			if (conn != null) {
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
