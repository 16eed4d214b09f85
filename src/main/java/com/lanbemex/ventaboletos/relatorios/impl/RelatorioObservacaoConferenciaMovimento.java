/*
 * Builds a report of active conference log entries for tickets, cash entries and extra events
 * within a movement-date range, ordered by point of sale and then by date. The constructor
 * installs a data source whose initDados first calls definirFiltros to copy parameters into
 * fields. It then calls processarRelatorio, which builds the SQL from those fields, binds the same
 * fields by name and maps each row into a LogConferenciaVO for JasperReports. Besides company and
 * point of sale, the query can be narrowed to one log entry id, to tickets with an embarkation fee
 * or other charges, or to one credit flag value.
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

public class RelatorioObservacaoConferenciaMovimento extends Relatorio {
	private static Logger log = Logger.getLogger(RelatorioObservacaoConferenciaMovimento.class);
	/**
	 * pendenciaId holds a single log entry id, and it is applied only when pendencia is true.
	 */
	private Integer empresaId, puntoventaId, pendenciaId;
	private Date dataInicial, dataFinal;
	/**
	 * credito has three states: null leaves the credit flag unfiltered, while true or false
	 * restricts INDCREDITO to that value.
	 */
	private Boolean pendencia, taxaEmbarque, credito, outros;
	
	public RelatorioObservacaoConferenciaMovimento(Map<String, Object> parametros, Connection conexao) throws Exception {
			super(parametros, conexao);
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
			// Every join after USUARIO is a left join, so log rows without a ticket, cash entry or
			// event still appear, with nulls in those columns. Category is joined from the ticket
			// only, so rows tied only to a cash entry show no category. PENDENCIAID is the log
			// entry's own id.
			sQuery.append("SELECT PV.NOMBPUNTOVENTA, C.DATAMOVIMENTO, LOG.STATUS, LOG.OBSERVACAO, NVL(B.NUMFOLIOSISTEMA,CJ.NUMFOLIOSISTEMA) AS NUMFOLIOSISTEMA,")
				.append("CAT.DESCCATEGORIA, LOG.PRECO, LOG.FECMODIF, LOG.INDCREDITO, NVL(B.TIPOVENTA_ID,CJ.TIPOVENTA_ID) AS TIPOVENTA_ID, U.NOMBUSUARIO, LOG.TIPO,")
				.append("EE.DESCINFO, TEE.DESCTIPOEVENTO, LOG.LOGCONFERENCIA_ID AS PENDENCIAID ")
				.append("FROM LOG_CONFERENCIA LOG ")
				.append("INNER JOIN CONFERENCIA C ON C.CONFERENCIA_ID = LOG.CONFERENCIA_ID ")
				.append("INNER JOIN EMPRESA E ON E.EMPRESA_ID = C.EMPRESA_ID ")
				.append("INNER JOIN PUNTO_VENTA PV ON PV.PUNTOVENTA_ID = C.PUNTOVENTA_ID ")
				.append("INNER JOIN USUARIO U ON U.USUARIO_ID = LOG.USUARIO_ID ")
				.append("LEFT JOIN BOLETO B ON B.BOLETO_ID = LOG.BOLETO_ID ")
				.append("LEFT JOIN CAJA CJ ON CJ.CAJA_ID = LOG.CAJA_ID ")
				.append("LEFT JOIN CATEGORIA CAT ON CAT.CATEGORIA_ID = B.CATEGORIA_ID ")
				.append("LEFT JOIN EVENTO_EXTRA EE ON EE.EVENTOEXTRA_ID = LOG.EVENTOEXTRA_ID ")
				.append("LEFT JOIN TIPO_EVENTO_EXTRA TEE ON TEE.TIPOEVENTOEXTRA_ID = EE.TIPOEVENTOEXTRA_ID ")
				.append("WHERE LOG.ACTIVO = 1 ")	
				.append("AND C.DATAMOVIMENTO BETWEEN :dataInicial AND :dataFinal ");
			// pendencia, taxaEmbarque and outros are unboxed here, so each must be present in the
			// parameters. When pendencia is true and an id is given, the report shows that single
			// entry.
			if(pendencia && pendenciaId != null) {
				sQuery.append("AND LOG.LOGCONFERENCIA_ID = :pendenciaId ");
			}
			// These clauses test ticket columns, so setting either flag drops rows without a
			// ticket, because a null amount never compares greater than 0.
			if(taxaEmbarque) {
				sQuery.append("AND B.IMPORTETAXAEMBARQUE > 0 ");
			}
			if(outros) {
				sQuery.append("AND B.IMPORTEOUTROS  > 0 ");
			}
			if(credito !=null) {
				sQuery.append("AND LOG.INDCREDITO = :credito ");
			}			
			if(empresaId != null) {
				sQuery.append("AND C.EMPRESA_ID = :empresaId ");
			}
			// A point-of-sale id of -1 is treated like null and applies no filter. The same test
			// guards the binding below, so the clause and its value stay paired.
			if(puntoventaId != null && puntoventaId != -1) {
				sQuery.append("AND PV.PUNTOVENTA_ID = :puntoventaId ");
			}
			sQuery.append("ORDER BY PV.NOMBPUNTOVENTA, C.DATAMOVIMENTO");		
			log.info(sQuery.toString());
			stmt = new NamedParameterStatement(conexao, sQuery.toString());
			if(empresaId != null) {
				stmt.setInt("empresaId", empresaId);
			}
			if(puntoventaId != null && puntoventaId != -1) {
				stmt.setInt("puntoventaId", puntoventaId);
			}
			stmt.setDate("dataInicial", new java.sql.Date(dataInicial.getTime()));
			stmt.setDate("dataFinal", new java.sql.Date(dataFinal.getTime()));
			// credito is bound as a boolean against INDCREDITO. pendenciaId is bound only under
			// the same condition that added its clause.
			if(credito != null) {
				stmt.setBoolean("credito", credito);
			}
			if(pendencia && pendenciaId != null) {
				stmt.setInt("pendenciaId", pendenciaId);
			}

			rset = stmt.executeQuery();
			while (rset.next()){
				LogConferenciaVO logConferencia = new LogConferenciaVO();
				logConferencia.setDatamovimento(rset.getDate("datamovimento"));
				logConferencia.setNombpuntoventa(rset.getString("nombpuntoventa"));
				logConferencia.setStatus(rset.getInt("status"));
				logConferencia.setNumfoliosistema(rset.getString("numfoliosistema"));
				logConferencia.setTipoventa(rset.getInt("tipoventa_id"));
				logConferencia.setObservacao(rset.getString("observacao"));
				logConferencia.setDesccategoria(rset.getString("desccategoria"));
				logConferencia.setFecmodif(rset.getDate("fecmodif"));
				logConferencia.setIndcredito(rset.getShort("indcredito"));
				logConferencia.setNombusuario(rset.getString("nombusuario"));
				logConferencia.setPreco(rset.getBigDecimal("preco"));
				// These columns are specific to this report: log type, event descriptions and
				// entry id. Under JDBC, a null type or id reads as 0.
				logConferencia.setTipo(rset.getInt("tipo"));
				logConferencia.setDescinfoevento(rset.getString("descinfo"));
				logConferencia.setDesctipoevento(rset.getString("desctipoevento"));
				logConferencia.setPendenciaId(rset.getInt("pendenciaid"));
				lsDadosRelatorio.add(logConferencia);
			}
			return lsDadosRelatorio;
		}catch (Exception e) {
			log.error(e.getMessage(), e);
			return null;
		}
		finally {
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
	public void setLsDadosRelatorio(List<LogConferenciaVO> lsDadosRelatorio){
		this.setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
	}
		
	@Override
	protected void processaParametros() throws Exception {
		
	}
	private void definirFiltros(Map<String, Object> parametros) throws ParseException{
		Integer puntoventaId = (Integer)parametros.get("puntoventaId");
		Integer empresaId = (Integer)parametros.get("empresaId");
		this.dataInicial = (Date) parametros.get("dataFiltroInicial");
		this.dataFinal = (Date) parametros.get("dataFiltroFinal");
		this.pendencia = (Boolean) parametros.get("pendencia");
		this.outros = (Boolean) parametros.get("outros");
		this.taxaEmbarque = (Boolean) parametros.get("taxaEmbarque");
		this.credito = (Boolean) parametros.get("credito");
		// The id is read through its text form. Empty text gives null, and any other text is
		// parsed, so the Integer 42 and the string "42" both yield 42, while non-numeric text
		// throws NumberFormatException. The key must be present, because toString is called on its
		// value.
		this.pendenciaId = (parametros.get("pendenciaId").toString().isEmpty()  ? null : Integer.valueOf(Integer.parseInt(parametros.get("pendenciaId").toString())));
	
		// The ids are assigned only when present, so earlier values survive a repeated call, while
		// the flags and dates are always overwritten.
		if(empresaId != null) {
			this.empresaId = empresaId;
		}
		if(puntoventaId != null) {
			this.puntoventaId = puntoventaId;
		}
	}
}
