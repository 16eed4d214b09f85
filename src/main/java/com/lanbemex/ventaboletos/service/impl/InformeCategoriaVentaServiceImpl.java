/*
 * Builds the sales-category PDF report. It opens a JDBC connection from `dataSource`, runs the DAO
 * query on it and feeds the ResultSet to JasperReports along with company name and date range. The
 * PDF bytes are wrapped in a ZK AMedia for download. The connection stays open while Jasper reads
 * the rows and is closed in the finally block.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.InformeCategoriaVentaDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.InformeCategoriaVentaService;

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

@Service("informeCategoriaVentaService")
public class InformeCategoriaVentaServiceImpl implements InformeCategoriaVentaService {

	@Autowired
	private InformeCategoriaVentaDAO informeCategoriaVentaDAO;
	
	@Autowired
	private DataSource dataSource;
	
	private static final Logger log = Logger.getLogger(InformeCategoriaVentaServiceImpl.class);

	@Override
	public AMedia gerarInforme(InputStream informe, Map parameters) throws BusinessException {

		Connection conn = null;
		AMedia amedia = null;

		try {
			
			// Jasper reads the ResultSet during `runReportToPdf`, so this connection must stay
			// open until the PDF has been filled.
			conn = dataSource.getConnection();
			ResultSet rs = this.informeCategoriaVentaDAO.executarSQL(conn, parameters);
			JRDataSource jrDataSource = new JRResultSetDataSource(rs);

			// "TODAS" is used when the parameters carry no company.
			String nomeEmpresa = "TODAS";
			Empresa empresa = (Empresa) parameters.get("empresa");

			if (empresa != null) {
				nomeEmpresa = empresa.getNombempresa().toUpperCase();
			}
			Date dataInicio = (Date) parameters.get("dataInicio");
			Date dataFinal = (Date) parameters.get("dataFinal");
			// Only these three values reach the report. Other entries in `parameters` serve only
			// the DAO query.
			Map<String, Object> args = new HashMap<String, Object>();
			args.put("nomeEmpresa", nomeEmpresa);
			args.put("dataInicio", dataInicio);
			args.put("dataFinal", dataFinal);
			// `informe` is expected to be a compiled report stream. Filling and PDF export happen
			// in this one call.
			byte[] buf = JasperRunManager.runReportToPdf(informe, args, jrDataSource);

			InputStream mediais = new ByteArrayInputStream(buf);

			// AMedia takes name, format, content type (null here) and the stream with the PDF
			// bytes.
			amedia = new AMedia("categoriaVenta.pdf", "pdf", null, mediais);

		} catch (JRException e) {
			log.error("Erro al generar reporte", e);
			throw new BusinessException("MSG.Error");
		} catch (SQLException e) {
			log.error("Error al obtener una conexcion en el datasource", e);
			throw new BusinessException("MSG.Error");
		} finally {

			// `conn` is still null if `getConnection` itself failed.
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
