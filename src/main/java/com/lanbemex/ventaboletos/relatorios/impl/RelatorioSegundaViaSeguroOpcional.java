/*
 * Builds a report of second copies recorded on extra events. It selects tickets joined to
 * EVENTO_EXTRA rows flagged INDSEGUNDAVIAIMPRESSA = 1 and to their SEGPOLV records, producing one
 * RelatorioSegundaViaSeguroOpcionalBean per row. The constructor installs a DataSource whose
 * initDados reads the filters, builds SQL with getSqlDados, binds day-bounded timestamps, maps
 * rows and wraps the list in a JRBeanCollectionDataSource. After binding, the date entries of the
 * shared parameter map are replaced by dd/MM/yyyy strings.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioSegundaViaSeguroOpcionalBean;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.log4j.Logger;

public class RelatorioSegundaViaSeguroOpcional extends Relatorio {
	private static Logger log = Logger.getLogger(RelatorioSegundaViaSeguroOpcional.class);

	private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
	
	private List<RelatorioSegundaViaSeguroOpcionalBean> lsDadosRelatorio;
	
	/**
	 * The data source is attached at construction; processaParametros is empty here.
	 */
	public RelatorioSegundaViaSeguroOpcional(Map<String, Object> parametros, Connection conexao) throws Exception {

		super(parametros, conexao);		
		setCustomDataSource(new DataSource(this) {

			@Override
			public void initDados() throws Exception {
				Map<String, Object> parametros = relatorio.getParametros();
				
				// Parametros do form
				Date dataInicial = (Date) parametros.get("dataInicial");
				Date dataFinal = (Date) parametros.get("dataFinal");
				Integer empresaId = (Integer) parametros.get("empresaId");
				Integer puntoVentaId = (Integer) parametros.get("puntoVentaId");
				
				
				String sql = getSqlDados(dataInicial,dataFinal,empresaId, puntoVentaId);
				
				ResultSet rset = null;
				NamedParameterStatement stmt = null;
				
				Connection conexao = relatorio.getConexao();
				stmt = new NamedParameterStatement(conexao, sql);
				// Both dates are needed, matching the condition under which getSqlDados writes the
				// placeholders.
				if (dataInicial != null && dataFinal != null) {
					stmt.setTimestamp("dataInicial", getDataHoraInicial(dataInicial));
					stmt.setTimestamp("dataFinal", getDataHoraFinal(dataFinal));	
				}
				
				// These puts run after the binding because they replace the Date values with
				// formatted strings, and the casts above would then fail.
				if (dataInicial != null)
					parametros.put("dataInicial", sdf.format(dataInicial));
				if (dataFinal != null)
					parametros.put("dataFinal", sdf.format(dataFinal));
				
				// Query and mapping errors are logged and not rethrown, leaving no collection data
				// source from this run; the result set is closed before the statement.
				try {
					rset = stmt.executeQuery();					
					lsDadosRelatorio = new ArrayList<RelatorioSegundaViaSeguroOpcionalBean>();

					while(rset.next())
						lsDadosRelatorio.add(criarRelatorioSegundaViaBean(rset));
					
					setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));

				} catch (Exception e) {
					log.error(e.getMessage(), e);

				} finally {
					try {
						if (rset != null) {
							rset.close();
						}
						if (stmt != null) {
							stmt.close();
						}
					} catch (SQLException e) {
						log.error(e.getMessage(), e);
					}
				}
			}
			
			private RelatorioSegundaViaSeguroOpcionalBean criarRelatorioSegundaViaBean(ResultSet rset) throws SQLException {
				RelatorioSegundaViaSeguroOpcionalBean r = new RelatorioSegundaViaSeguroOpcionalBean();
				
				r.setBilheteiro(rset.getString("bilheteiro"));
				// The label numfoliosistema matches the alias given to B.NUMFOLIOSISTEMA in the
				// SELECT.
				r.setBilhete(rset.getString("numfoliosistema"));
				// getDate keeps only the date part of FECHORVENTA, so the sale time is dropped,
				// whereas the ticket second-copy report reads it with getTimestamp.
				r.setDataVenda(rset.getDate("dataVenda"));
				r.setDataViagem(rset.getDate("dataViagem"));
				r.setSeguro(rset.getBigDecimal("seguro"));
				r.setNomeAgencia(rset.getString("nomeAgencia"));
				r.setLinha(rset.getString("linha"));
				
				r.setNumBpe(rset.getString("numBpe"));
				r.setNumeroApolice(rset.getString("numeroApolice"));

				return r;
			}

		});

	}
	
	/**
	 * Lets a caller supply rows directly, bypassing the query; the list is wrapped for
	 * JasperReports and kept in the field.
	 */
	public void setLsDadosRelatorio(List<RelatorioSegundaViaSeguroOpcionalBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}
	
	/**
	 * Dates are bound as named parameters, while company and point-of-sale ids are appended as
	 * literals; null or -1 leaves that filter out, so empresaId 3 with puntoVentaId null adds only
	 * "AND B.EMPRESACORRIDA_ID = 3".
	 */
	private String getSqlDados(Date dataInicial, Date dataFinal, Integer empresaId, Integer puntoVentaId) {
		StringBuilder sql = new StringBuilder();
		
		// DISTINCT merges rows only when every selected column matches, so a ticket with several
		// SEGPOLV rows that differ in value or number still yields several rows.
		sql.append("SELECT DISTINCT B.BOLETO_ID, ");
		sql.append("                PT.NOMBPUNTOVENTA AS nomeAgencia, ");
		sql.append("                USUARIO.NOMBUSUARIO AS bilheteiro, ");
		sql.append("                B.FECHORVENTA AS dataVenda, ");
		sql.append("                B.FECHORVIAJE AS dataViagem, ");
		sql.append("                R.DESCRUTA AS linha,");
		sql.append("                B.NUMFOLIOSISTEMA as numfoliosistema, ");
		sql.append("                SEG.VALOR AS seguro, ");
		sql.append("                B.NUM_BPE AS numBpe, ");
		sql.append("                SEG.NUMSEGURO AS numeroApolice ");
		sql.append("FROM BOLETO B ");
		sql.append("INNER JOIN EVENTO_EXTRA EE ON (EE.BOLETO_ID = B.BOLETO_ID) ");
		sql.append("INNER JOIN USUARIO USUARIO ON B.USUARIO_ID = USUARIO.USUARIO_ID ");
		sql.append("INNER JOIN RUTA R ON R.RUTA_ID = B.RUTA_ID ");
		// The agency name comes from the point of sale stored on the extra event, while the
		// puntoVentaId filter tests the ticket's own PUNTOVENTA_ID.
		sql.append("INNER JOIN PUNTO_VENTA PT ON PT.PUNTOVENTA_ID = EE.PUNTOVENTASEGUNDAVIAID ");
		sql.append("INNER JOIN SEGPOLV SEG ON (SEG.BOLETO_ID = B.BOLETO_ID) ");
		sql.append("WHERE  EE.INDSEGUNDAVIAIMPRESSA = 1   ");
		
		if(dataInicial!=null && dataFinal!=null)
			sql.append(" AND EE.FECSEGUNDAVIA BETWEEN :dataInicial and :dataFinal ");
		
		if(empresaId != null && empresaId != -1)
			sql.append(" AND B.EMPRESACORRIDA_ID = "+ empresaId);
		
		if(puntoVentaId != null && puntoVentaId != -1)
			sql.append(" AND B.PUNTOVENTA_ID = "+ puntoVentaId);
	
		// Rows come out in sale order.
		sql.append(" ORDER BY B.FECHORVENTA ");
		
		return sql.toString();
	}

	@Override
	protected void processaParametros() throws Exception {
	}
	
	/**
	 * Sets the start date to 00:00:00 of the same day in the default time zone.
	 */
	private Timestamp getDataHoraInicial(Date dataInicial) {

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dataInicial);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);

		return new Timestamp(calendar.getTime().getTime());
	}

	/**
	 * Sets the end date to 23:59:59 of the same day, covering the final day in the BETWEEN test.
	 */
	private Timestamp getDataHoraFinal(Date dataFinal) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dataFinal);
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);

		return new Timestamp(calendar.getTime().getTime());
	}

}
