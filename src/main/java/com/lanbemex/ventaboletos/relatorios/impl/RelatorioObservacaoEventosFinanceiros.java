/*
 * Builds a report of active conference log entries linked to an extra financial event, within a
 * movement-date range and optionally one company and one point of sale. The constructor installs a
 * data source. Its initDados fills the filter fields through definirFiltros, then runs
 * processarRelatorio, and passes the rows to JasperReports through setLsDadosRelatorio. A query
 * failure propagates out of initDados, so it reaches whoever loads the report data.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.vo.comissao.LogConferenciaVO;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.log4j.Logger;

public class RelatorioObservacaoEventosFinanceiros extends Relatorio {
	private static Logger log = Logger.getLogger(RelatorioObservacaoEventosFinanceiros.class);
	/**
	 * These stay null when the matching parameter is absent, and that leaves the column
	 * unfiltered.
	 */
	private Integer empresaId, puntoventaId;
	private Date dataInicial, dataFinal;
	public RelatorioObservacaoEventosFinanceiros(Map<String, Object> parametros, Connection conexao) throws Exception {
			super(parametros, conexao);
			// The anonymous data source reads its connection and parameter map from the enclosing
			// report it was given.
			setCustomDataSource(new DataSource(this){
				@Override
				public void initDados() throws Exception {
					Connection conexao = relatorio.getConexao();
					definirFiltros(relatorio.getParametros());
					List<LogConferenciaVO> lsDadosRelatorio = processarRelatorio(conexao);
					setLsDadosRelatorio(lsDadosRelatorio);
				}
			});	
	}
	@SuppressWarnings("resource")
	private List<LogConferenciaVO> processarRelatorio(Connection conexao) throws ParseException {
		List<LogConferenciaVO> lsDadosRelatorio = new ArrayList<LogConferenciaVO>();
		ResultSet rset = null;
		NamedParameterStatement stmt = null;
		try {
			StringBuilder sQuery = new StringBuilder();
			// The inner joins to the event and event-type tables keep only log rows that reference
			// an existing extra event. No ticket or cash entry tables are joined here. BETWEEN
			// includes both end dates.
			sQuery.append("SELECT PV.NOMBPUNTOVENTA, C.DATAMOVIMENTO, LOG.STATUS, LOG.OBSERVACAO, EE.DESCINFO, TEE.DESCTIPOEVENTO, LOG.PRECO, LOG.FECMODIF, LOG.INDCREDITO, U.NOMBUSUARIO ")
				.append("FROM LOG_CONFERENCIA LOG ")
				.append("INNER JOIN CONFERENCIA C ON C.CONFERENCIA_ID = LOG.CONFERENCIA_ID ")
				.append("INNER JOIN EMPRESA E ON E.EMPRESA_ID = C.EMPRESA_ID ")
				.append("INNER JOIN PUNTO_VENTA PV ON PV.PUNTOVENTA_ID = C.PUNTOVENTA_ID ")
				.append("INNER JOIN USUARIO U ON U.USUARIO_ID = LOG.USUARIO_ID ")
				.append("INNER JOIN EVENTO_EXTRA EE ON EE.EVENTOEXTRA_ID = LOG.EVENTOEXTRA_ID ")
				.append("INNER JOIN TIPO_EVENTO_EXTRA TEE ON TEE.TIPOEVENTOEXTRA_ID = EE.TIPOEVENTOEXTRA_ID ")
				.append("WHERE LOG.ACTIVO = 1 ")	
				.append("AND C.DATAMOVIMENTO BETWEEN :dataInicial AND :dataFinal ");
			// Each clause and its binding share the same null test, so every named placeholder
			// receives a value.
			if(empresaId != null) {
				sQuery.append("AND C.EMPRESA_ID = :empresaId ");
			}
			if(puntoventaId != null) {
				sQuery.append("AND PV.PUNTOVENTA_ID = :puntoventaId ");
			}
			sQuery.append("ORDER BY C.DATAMOVIMENTO");		
			log.info(sQuery.toString());
			stmt = new NamedParameterStatement(conexao, sQuery.toString());
			if(empresaId != null) {
				stmt.setInt("empresaId", empresaId);
			}
			if(puntoventaId != null) {
				stmt.setInt("puntoventaId", puntoventaId);
			}
			// A missing date makes getTime throw, and the catch below wraps that failure.
			stmt.setDate("dataInicial", new java.sql.Date(dataInicial.getTime()));
			stmt.setDate("dataFinal", new java.sql.Date(dataFinal.getTime()));
			rset = stmt.executeQuery();
			while (rset.next()){
				LogConferenciaVO logConferencia = new LogConferenciaVO();
				logConferencia.setDatamovimento(rset.getDate("datamovimento"));
				logConferencia.setNombpuntoventa(rset.getString("nombpuntoventa"));
				// Under JDBC, getInt and getShort return 0 for SQL NULL, so a null status or
				// credit flag reads as 0.
				logConferencia.setStatus(rset.getInt("status"));
				logConferencia.setDescinfoevento(rset.getString("descinfo"));
				logConferencia.setDesctipoevento(rset.getString("desctipoevento"));
				logConferencia.setObservacao(rset.getString("observacao"));
				logConferencia.setFecmodif(rset.getDate("fecmodif"));
				logConferencia.setIndcredito(rset.getShort("indcredito"));
				logConferencia.setNombusuario(rset.getString("nombusuario"));
				logConferencia.setPreco(rset.getBigDecimal("preco"));
				lsDadosRelatorio.add(logConferencia);
			}
			// On failure the method logs the error and rethrows it wrapped in an unchecked exception.
			return lsDadosRelatorio;
		}catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new RuntimeException(e);
		}
		finally {
			// The result set is closed before its statement. A close error is only logged, so it
			// does not mask the returned list or the exception already thrown.
			try {
				if (rset != null) {
					rset.close();
					rset=null;
				}
				if(stmt!=null){
					stmt.close();
					stmt=null;
				}
			}
			catch (SQLException e) {log.error(e.getMessage(), e);}
		}
	}
	/**
	 * Wraps the rows so that JasperReports reads the bean properties of each LogConferenciaVO as
	 * report fields.
	 */
	public void setLsDadosRelatorio(List<LogConferenciaVO> lsDadosRelatorio){
		this.setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
	}
		
	/**
	 * Left empty because the filters are read in definirFiltros when the data source loads.
	 */
	@Override
	protected void processaParametros() throws Exception {
		
	}
	/**
	 * The dates are always overwritten, but the ids are assigned only when present, so a repeated
	 * call without them keeps the earlier values.
	 */
	private void definirFiltros(Map<String, Object> parametros) throws ParseException{
		Integer puntoventaId = (Integer)parametros.get("puntoventaId");
		Integer empresaId = (Integer)parametros.get("empresaId");
		this.dataInicial = (Date) parametros.get("dataFiltroInicial");
		this.dataFinal = (Date) parametros.get("dataFiltroFinal");
	
		if(empresaId != null) {
			this.empresaId = empresaId;
		}
		if(puntoventaId != null) {
			this.puntoventaId = puntoventaId;
		}
	}
}
