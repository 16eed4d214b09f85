/*
 * Builds a report of active conference log entries for tickets and cash entries within a
 * movement-date range, optionally narrowed to one company and one point of sale. The constructor
 * installs a data source. Its initDados first copies the report parameters into fields through
 * definirFiltros, then runs processarRelatorio on the report's connection, then hands the rows to
 * JasperReports through setLsDadosRelatorio. Those fields are the only link between the two steps,
 * so definirFiltros must run before the query is built.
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

public class RelatorioObservacaoBilhetes extends Relatorio {
	private static Logger log = Logger.getLogger(RelatorioObservacaoBilhetes.class);
	/**
	 * These stay null when the matching parameter is absent, which leaves that column unfiltered.
	 */
	private Integer empresaId, puntoventaId;
	private Date dataInicial, dataFinal;
	public RelatorioObservacaoBilhetes(Map<String, Object> parametros, Connection conexao) throws Exception {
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
	/**
	 * The result set and statement are closed by hand in the finally block rather than with
	 * try-with-resources.
	 */
	@SuppressWarnings("resource")
	private List<LogConferenciaVO> processarRelatorio(Connection conexao) throws ParseException {
		List<LogConferenciaVO> lsDadosRelatorio = new ArrayList<LogConferenciaVO>();
		ResultSet rset = null;
		NamedParameterStatement stmt = null;
		try {
			StringBuilder sQuery = new StringBuilder();
			// NVL takes the ticket value and falls back to the cash entry value, so a log row tied
			// to either one gets a folio and a sale type. The inner join on category drops rows
			// where neither source has a category. BETWEEN includes both end dates.
			sQuery.append("SELECT PV.NOMBPUNTOVENTA, C.DATAMOVIMENTO, LOG.STATUS, LOG.OBSERVACAO, NVL(B.NUMFOLIOSISTEMA,CJ.NUMFOLIOSISTEMA) AS NUMFOLIOSISTEMA, CAT.DESCCATEGORIA, LOG.PRECO, LOG.FECMODIF, LOG.INDCREDITO, NVL(B.TIPOVENTA_ID,CJ.TIPOVENTA_ID) AS TIPOVENTA_ID, U.NOMBUSUARIO ")
				.append("FROM LOG_CONFERENCIA LOG ")
				.append("INNER JOIN CONFERENCIA C ON C.CONFERENCIA_ID = LOG.CONFERENCIA_ID ")
				.append("INNER JOIN EMPRESA E ON E.EMPRESA_ID = C.EMPRESA_ID ")
				.append("INNER JOIN PUNTO_VENTA PV ON PV.PUNTOVENTA_ID = C.PUNTOVENTA_ID ")
				.append("INNER JOIN USUARIO U ON U.USUARIO_ID = LOG.USUARIO_ID ")
				.append("LEFT JOIN BOLETO B ON B.BOLETO_ID = LOG.BOLETO_ID ")
				.append("LEFT JOIN CAJA CJ ON CJ.CAJA_ID = LOG.CAJA_ID ")
				.append("INNER JOIN CATEGORIA CAT ON CAT.CATEGORIA_ID = NVL(B.CATEGORIA_ID,CJ.CATEGORIA_ID) ")
				.append("WHERE LOG.ACTIVO = 1 ")	
				.append("AND C.DATAMOVIMENTO BETWEEN :dataInicial AND :dataFinal ");
			// Each optional clause must stay in step with its setInt below, so that every named
			// placeholder in the SQL gets a bound value.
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
			// A missing start or end date makes getTime throw, and the catch below turns that into
			// a logged null result.
			stmt.setDate("dataInicial", new java.sql.Date(dataInicial.getTime()));
			stmt.setDate("dataFinal", new java.sql.Date(dataFinal.getTime()));
			rset = stmt.executeQuery();
			while (rset.next()){
				LogConferenciaVO logConferencia = new LogConferenciaVO();
				logConferencia.setDatamovimento(rset.getDate("datamovimento"));
				logConferencia.setNombpuntoventa(rset.getString("nombpuntoventa"));
				// Under JDBC, getInt and getShort return 0 for SQL NULL, so a missing status, sale
				// type or credit flag reads as 0.
				logConferencia.setStatus(rset.getInt("status"));
				logConferencia.setNumfoliosistema(rset.getString("numfoliosistema"));
				logConferencia.setTipoventa(rset.getInt("tipoventa_id"));
				logConferencia.setObservacao(rset.getString("observacao"));
				logConferencia.setDesccategoria(rset.getString("desccategoria"));
				logConferencia.setFecmodif(rset.getDate("fecmodif"));
				logConferencia.setIndcredito(rset.getShort("indcredito"));
				logConferencia.setNombusuario(rset.getString("nombusuario"));
				logConferencia.setPreco(rset.getBigDecimal("preco"));
				lsDadosRelatorio.add(logConferencia);
			}
			return lsDadosRelatorio;
		}catch (Exception e) {
			log.error(e.getMessage(), e);
			return null;
		}
		finally {
			// The result set is closed before its statement, and an error while closing is only
			// logged, so it does not replace the returned value.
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
	 * call without them keeps the earlier values. A parameter of another type fails its cast with
	 * ClassCastException.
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
