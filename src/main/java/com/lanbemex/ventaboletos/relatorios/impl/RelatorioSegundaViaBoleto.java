/*
 * Builds a report of tickets whose second copy has been printed. It reads BOLETO rows with their
 * selling user, origin and destination stops and, where present, fiscal printer data, and turns
 * each row into a RelatorioSegundaViaBean. The constructor installs an anonymous DataSource whose
 * initDados reads the form filters from the shared parameter map, builds the SQL with getSqlDados,
 * binds day-bounded timestamps and fills lsDadosRelatorio. The list is then wrapped in a
 * JRBeanCollectionDataSource for JasperReports. initDados also replaces the date entries of the
 * parameter map with dd/MM/yyyy strings, so those keys change type once the query is bound.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioSegundaViaBean;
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

public class RelatorioSegundaViaBoleto extends Relatorio {
	private static Logger log = Logger.getLogger(RelatorioSegundaVia.class);

	private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
	
	private List<RelatorioSegundaViaBean> lsDadosRelatorio;
	
	/**
	 * The data source is attached at construction, so it is in place without processaParametros,
	 * which is empty in this class.
	 */
	public RelatorioSegundaViaBoleto(Map<String, Object> parametros, Connection conexao) throws Exception {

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
				
				
				// The SQL gets the date placeholders only when both dates are non-null, and the
				// binding below uses the same test, so the named parameters that are set always
				// match the text.
				String sql = getSqlDados(dataInicial,dataFinal,empresaId, puntoVentaId);
				
				ResultSet rset = null;
				NamedParameterStatement stmt = null;
				
				Connection conexao = relatorio.getConexao();
				stmt = new NamedParameterStatement(conexao, sql);
				if (dataInicial != null && dataFinal != null) {
					// A start of the 1st and an end of the 5th become a range from the 1st at
					// 00:00:00 to the 5th at 23:59:59.
					stmt.setTimestamp("dataInicial", getDataHoraInicial(dataInicial));
					stmt.setTimestamp("dataFinal", getDataHoraFinal(dataFinal));	
				}
				
				// These puts must come after the binding, because they overwrite the Date values
				// in the map with formatted strings; reading these keys as Date afterwards would
				// fail the cast.
				if (dataInicial != null)
					parametros.put("dataInicial", sdf.format(dataInicial));
				if (dataFinal != null)
					parametros.put("dataFinal", sdf.format(dataFinal));
				
				// Any failure in the query or in row mapping is logged and not rethrown, so no
				// collection data source is set from this run; the finally block closes the result
				// set before the statement.
				try {
					rset = stmt.executeQuery();					
					lsDadosRelatorio = new ArrayList<RelatorioSegundaViaBean>();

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
			
			private RelatorioSegundaViaBean criarRelatorioSegundaViaBean(ResultSet rset) throws SQLException {
				RelatorioSegundaViaBean r = new RelatorioSegundaViaBean();
				
				r.setBilheteiro(rset.getString("bilheteiro"));
				r.setBilhete(rset.getString("bilhete"));
				// getInt returns 0 for an SQL NULL, which is what comes back when the left joins
				// find no fiscal record; 0 is stored as null so the bean holds no COO.
				r.setCoo (rset.getInt("coo") == 0 ? null : rset.getInt("coo"));
				r.setDataVenda(rset.getTimestamp("dataVenda"));
				r.setDataViagem(rset.getDate("dataViagem"));
				r.setDestino(rset.getString("destino"));
				r.setOrigem(rset.getString("origem"));
				r.setPedagio(rset.getBigDecimal("pedagio"));
				r.setPoltrona(rset.getString("poltrona"));
				r.setPreImpresso(rset.getString("preImpresso"));
				r.setPuntoVenta(rset.getInt("puntoVenta"));
				r.setSeguro(rset.getBigDecimal("seguro"));
				r.setSerieImpFiscal(rset.getString("serieImpFiscal"));
				r.setServico(rset.getString("servico"));
				r.setTaxa(rset.getBigDecimal("taxa"));
				r.setTarifa(rset.getBigDecimal("tarifa"));
				
				r.setNumBpe(rset.getString("numBpe"));

				return r;
			}

		});

	}
	
	/**
	 * Lets a caller supply rows directly, bypassing the query; the list is wrapped for
	 * JasperReports and also kept in the field.
	 */
	public void setLsDadosRelatorio(List<RelatorioSegundaViaBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}
	
	/**
	 * Dates go in as named parameters, while empresaId and puntoVentaId are appended as literal
	 * numbers; null or -1 in either leaves that filter out. For example, empresaId 5 with
	 * puntoVentaId -1 adds only "AND boleto.EMPRESACORRIDA_ID = 5".
	 */
	private String getSqlDados(Date dataInicial, Date dataFinal, Integer empresaId, Integer puntoVentaId) {
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT boleto.CORRIDA_ID AS servico, ");
		sql.append("boleto.FECHORVIAJE AS dataViagem, ");
		sql.append("ori.CVEPARADA AS origem, ");
		sql.append("des.CVEPARADA AS destino, ");
		sql.append("boleto.NUMASIENTO AS poltrona, ");
		sql.append("boleto.FECHORVENTA AS dataVenda, ");
		sql.append("boleto.NUMFOLIOSISTEMA AS bilhete, ");
		sql.append("usuario.NOMBUSUARIO AS bilheteiro, ");
		sql.append("boleto.PUNTOVENTA_ID AS puntoVenta, ");
		sql.append("boleto.PRECIOPAGADO AS tarifa, ");
		sql.append("boleto.IMPORTETAXAEMBARQUE AS taxa, ");
		sql.append("boleto.IMPORTESEGURO AS seguro, ");
		sql.append("boleto.IMPORTEPEDAGIO AS pedagio, ");
		sql.append("r4.COO AS coo, ");
		sql.append("boleto.NUMFOLIOPREIMPRESO AS preimpresso, ");
		sql.append("boleto.NUMSERIEPREIMPRESA AS seriePreImpresso, ");
		sql.append("boleto.SERIEIMPFISCAL AS serieImpFiscal, ");
		sql.append("boleto.NUM_BPE AS numBpe ");
		sql.append("FROM BOLETO boleto ");
		sql.append("INNER JOIN USUARIO usuario ON boleto.USUARIO_ID = usuario.USUARIO_ID ");
		// Left joins keep tickets with no matching fiscal printer or R4 row, matched by the
		// printer's original serial and the ticket's CCF counter.
		sql.append("left join fiscal_impressora fi on fi.numserie = boleto.SERIEIMPFISCALORIGINAL  ");
		sql.append("left join fiscal_r4 r4 on r4.NUMSERIE20 = fi.NUMSERIE20 and r4.CONTADOR = boleto.CCF ");
		sql.append("inner join parada ori on ori.parada_id = boleto.origen_id ");
		sql.append("inner join parada des on des.parada_id = boleto.destino_id ");
		// The optional date range is tested against FECSEGUNDAVIA, the second-copy date, not the
		// sale or trip date.
		sql.append("WHERE boleto.INDSEGUNDAVIAIMPRESSA = 1 ");
		
		if(dataInicial!=null && dataFinal!=null)
			sql.append(" AND boleto.FECSEGUNDAVIA BETWEEN :dataInicial AND :dataFinal");
		
		if(empresaId != null && empresaId != -1)
			sql.append(" AND boleto.EMPRESACORRIDA_ID = "+ empresaId);
		
		if(puntoVentaId != null && puntoVentaId != -1)
			sql.append(" AND boleto.PUNTOVENTA_ID = "+ puntoVentaId);
	
		return sql.toString();
	}

	@Override
	protected void processaParametros() throws Exception {
	}
	
	/**
	 * Moves the start date to midnight of the same day in the default time zone, keeping its date
	 * part.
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
	 * Moves the end date to 23:59:59 of the same day, so BETWEEN reaches the last second of the
	 * final day.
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
