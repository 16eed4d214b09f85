/*
 * Lists folio ranges passed from a sending stock detail to a receiving one, with the history date,
 * company, both sales points and stations, the range size and the user. getSql builds the query
 * with one filter clause per present parameter. getMovimentoEstoque binds the same parameters and
 * maps each row to an ItemRelatorioMovimentoEstoque. The constructor installs a DataSource whose
 * initDados stores that list in the list field, and also wraps list in a
 * JRBeanCollectionDataSource.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.vo.aidf.ItemRelatorioMovimentoEstoque;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.log4j.Logger;

public class RelatorioMovimentacaoEstoque extends Relatorio {

	private static Logger log = Logger.getLogger(RelatorioMovimentacaoEstoque.class);
	/**
	 * Assigned by the data source's initDados and null before that.
	 */
	List<ItemRelatorioMovimentoEstoque> list = null;
	
	public RelatorioMovimentacaoEstoque(Map<String, Object> parametros,	Connection conexao) throws Exception {
		super(parametros, conexao);
		
		setCustomDataSource( new DataSource(this) {
			@Override
			public void initDados() throws Exception {
				
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				
				list = getMovimentoEstoque(parametros, conexao);
			}
		});
		
		setCollectionDataSource( new JRBeanCollectionDataSource(list) );	
	}

	/**
	 * Any exception is logged and not rethrown. The result is null if the query failed before
	 * reading, or the items mapped so far if reading failed part way; the result set and then the
	 * statement are closed in finally.
	 */
	public List<ItemRelatorioMovimentoEstoque> getMovimentoEstoque(Map<String, Object> parametros, Connection conexao) throws SQLException {
		String sql = getSql();
		NamedParameterStatement stmt = null;
		ResultSet rset = null;
		List<ItemRelatorioMovimentoEstoque> retorno = null;
		
		try {
			stmt = new NamedParameterStatement(conexao, sql);
			
			// Each key is bound only when non-null, matching the clauses getSql appended. getSql
			// checks the report's own parametros while this method checks its argument, so both
			// maps must agree on which keys are set or a placeholder is left unbound.
			if( parametros.get("empresaId") != null )
				stmt.setInt("empresaId", Integer.valueOf( parametros.get("empresaId").toString()));
			
			if( parametros.get("puntoventaIdEnv") != null )
				stmt.setInt("puntoventaIdEnv", Integer.valueOf( parametros.get("puntoventaIdEnv").toString()));
			
			if( parametros.get("puntoventaIdRec") != null )
				stmt.setInt("puntoventaIdRec", Integer.valueOf( parametros.get("puntoventaIdRec").toString()));
			
			if( parametros.get("estacionIdEnv") != null )
				stmt.setInt("estacionIdEnv", Integer.valueOf( parametros.get("estacionIdEnv").toString()));
			
			if( parametros.get("estacionIdRec") != null )
				stmt.setInt("estacionIdRec", Integer.valueOf( parametros.get("estacionIdRec").toString()));
			
			// Dates arrive as DD/MM/YYYY strings; the suffixes make the range run from 00:00 of
			// the first day to 23:59 of the last, to match the TO_DATE mask in the query.
			if( parametros.get("dataInicial") != null )
				stmt.setString("dataInicial", parametros.get("dataInicial") + " 00:00");
			
			if( parametros.get("dataFinal") != null )
				stmt.setString("dataFinal", parametros.get("dataFinal") + " 23:59");
			
			rset = stmt.executeQuery();
			
			retorno = new ArrayList<ItemRelatorioMovimentoEstoque>();
			while(rset.next()){
				ItemRelatorioMovimentoEstoque item = new ItemRelatorioMovimentoEstoque();
				item.setAidf(rset.getString("AIDF"));
				item.setSerie(rset.getString("SERIE"));
				item.setSubserie(rset.getString("SUBSERIE"));
				item.setData(rset.getDate("DATA"));
				item.setEmpresa(rset.getString("NOMBEMPRESA"));
				item.setEstacionEnv(rset.getString("ESTACION_ENV"));
				item.setEstacionRec(rset.getString("ESTACION_REC"));
				item.setNumFolioInicial(rset.getString("NUMFOLIOINICIAL"));
				item.setNumFolioFinal(rset.getString("NUMFOLIOFINAL"));
				// TOTAL is null when no receiving detail matched, and getInt then gives 0.
				item.setTotal(rset.getInt("TOTAL"));
				item.setPuntoventaEnv(rset.getString("NOMBPUNTOVENTA_ENV"));
				item.setPuntoventaRec(rset.getString("NOMBPUNTOVENTA_REC"));
				item.setUsuario(rset.getString("USUARIO"));
				
				retorno.add(item);
			}

		} catch (Exception e) {
			log.error(e.getMessage(), e);
		} finally{
			if(rset != null && !rset.isClosed())
				rset.close();
			
			if(stmt != null && !stmt.isClosed())
				stmt.close();
		}
		
		return retorno;
	}
	
	@Override
	protected void processaParametros() throws Exception {
	}
	
	/**
	 * Starts from DET.ACTIVO = 1 so each optional filter can be appended with a leading AND; with
	 * no parameters set, every active row is returned.
	 */
	private String getSql() {
		
		StringBuilder sQuery = new StringBuilder();

		// The sending detail DET reaches the receiving detail through its history row, and the
		// receiving side, stations, sales points and user are left joins that give nulls when
		// absent. TOTAL counts the folio range inclusively, so folios 101 to 150 give 50.
		sQuery
		.append("SELECT E.NOMBEMPRESA, DETH.FECMODIF AS DATA, AI.AIDF_ID AS AIDF, AI.SERIE, AI.SUBSERIE, DETREC.NUMFOLIOINICIAL, DETREC.NUMFOLIOFINAL, ")
		.append("(TO_NUMBER(DETREC .NUMFOLIOFINAL) - TO_NUMBER(DETREC.NUMFOLIOINICIAL) + 1) AS TOTAL, ")
		.append("PVENV.NOMBPUNTOVENTA AS NOMBPUNTOVENTA_ENV, EENV.DESCESTACION AS ESTACION_ENV, PVREC.NOMBPUNTOVENTA AS NOMBPUNTOVENTA_REC, EREC.DESCESTACION AS ESTACION_REC, ")
		.append("DETH.FECMODIF AS DATA, U.USUARIO_ID || ' - ' || U.CVEUSUARIO AS USUARIO ")
		.append("FROM DET_ABASTO_BOLETO DET ")
		.append("JOIN AIDF AI ON AI.AIDF_ID = DET.AIDF_ID ")
		.append("JOIN ABASTO_BOLETO AB ON AB.ABASTOBOLETO_ID = DET.ABASTOBOLETO_ID ")
		.append("JOIN EMPRESA E ON E.EMPRESA_ID = AB.EMPRESA_ID ")
		.append("JOIN DET_ABASTO_BOLETO_HIST DETH ON DET.DETABASTOBOLETO_ID = DETH.DETABASTOBOLETOENV_ID ")
		.append("LEFT JOIN DET_ABASTO_BOLETO DETREC ON DETREC.DETABASTOBOLETO_ID = DETH.DETABASTOBOLETOREC_ID ")
		.append("LEFT JOIN ABASTO_BOLETO ABREC ON ABREC.ABASTOBOLETO_ID = DETREC.ABASTOBOLETO_ID ")
		.append("LEFT JOIN ESTACION EENV ON EENV.ESTACION_ID = AB.ESTACION_ID ")
		.append("LEFT JOIN ESTACION EREC ON EREC.ESTACION_ID = ABREC.ESTACION_ID ")
		.append("LEFT JOIN PUNTO_VENTA PVENV ON PVENV.PUNTOVENTA_ID = AB.PUNTOVENTA_ID ")
		.append("LEFT JOIN PUNTO_VENTA PVREC ON PVREC.PUNTOVENTA_ID = ABREC.PUNTOVENTA_ID ")
		.append("LEFT JOIN USUARIO U ON U.USUARIO_ID = DETH.USUARIO_ID ")
		.append("WHERE DET.ACTIVO = 1 " );
		
		if( parametros.get("empresaId") != null )
			sQuery.append("AND E.EMPRESA_ID = :empresaId ");
		
		if( parametros.get("puntoventaIdEnv") != null )
			sQuery.append("AND PVENV.PUNTOVENTA_ID = :puntoventaIdEnv ");
		
		if( parametros.get("puntoventaIdRec") != null )
			sQuery.append("AND PVREC.PUNTOVENTA_ID = :puntoventaIdRec ");
		
		if( parametros.get("estacionIdEnv") != null )
			sQuery.append(" AND EENV.ESTACION_ID = :estacionIdEnv ");
		
		if( parametros.get("estacionIdRec") != null )
			sQuery.append("AND EREC.ESTACION_ID = :estacionIdRec ");
		
		// Both date bounds apply to the history row's modification time and include their end
		// points.
		if( parametros.get("dataInicial") != null )
			sQuery.append("AND DETH.FECMODIF >= TO_DATE(:dataInicial, 'DD/MM/YYYY HH24:MI') ");
		
		if( parametros.get("dataFinal") != null )
			sQuery.append("AND DETH.FECMODIF <= TO_DATE(:dataFinal, 'DD/MM/YYYY HH24:MI') ");
		
		// Rows come out in modification order, with ties broken by company name.
		sQuery.append("ORDER BY DETH.FECMODIF, E.NOMBEMPRESA");
		
		return sQuery.toString();
	}
}
