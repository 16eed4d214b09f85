/*
 * Builds a closing report of ticket sales per point of sale for a date range, using two SQL
 * queries run through NamedParameterStatement. The constructor installs a DataSource whose
 * initDados runs the totals query once. For each point-of-sale row it then runs a second query for
 * extra-event charges and merges both into one RelatorioAgenciaFechamentoBean. The beans collect
 * in lsDadosRelatorio, which is handed to JasperReports through setLsDadosRelatorio. The filters
 * on point of sale, company and currency must be applied alike in the SQL builders and in the
 * parameter binding, or named placeholders go unbound.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioAgenciaFechamentoBean;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.log4j.Logger;

@SuppressWarnings("unchecked")
public class RelatorioAgenciaFechamentoNovo extends Relatorio {
	
	private static Logger log = Logger.getLogger(RelatorioAgenciaFechamentoNovo.class);
	/**
	 * Report rows, rebuilt from scratch on each initDados call and published to the report only
	 * through setLsDadosRelatorio.
	 */
	private List<RelatorioAgenciaFechamentoBean> lsDadosRelatorio;
	
	/**
	 * Wraps the list in a JRBeanCollectionDataSource so each bean becomes one report detail row,
	 * then keeps the list itself.
	 */
	public void setLsDadosRelatorio(
			List<RelatorioAgenciaFechamentoBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource((lsDadosRelatorio)));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}
	
	/**
	 * Left empty because all parameter handling happens inside initDados.
	 */
	@Override
	protected void processaParametros() throws Exception {
		
	}
	
	/**
	 * Only registers the data loader here; no query runs until the DataSource calls initDados.
	 */
	public RelatorioAgenciaFechamentoNovo(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		
		this.setCustomDataSource(new DataSource(this){
			@Override
			public void initDados() throws Exception {				
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				// fecInicio and fecFinal are turned to strings and given the first and last second
				// of their days, so the BETWEEN filters take in both whole days; either key being
				// absent throws a NullPointerException.
				String fecInicio              = parametros.get("fecInicio").toString() + " 00:00:00";
				String fecFinal               = parametros.get("fecFinal").toString() + " 23:59:59";
				// A missing empresa becomes "", which the later checks treat like "-1", meaning no
				// company filter.
				String empresa                = parametros.get("empresa") != null ? parametros.get("empresa").toString() : "";
				String empresaNome      = parametros.get("empresaNome") != null ? parametros.get("empresaNome").toString() : "";
				// NUMPUNTOVENTA may hold a comma-separated list of ids; null or "-1" means all
				// points of sale.
				String puntoVenta             = parametros.get("NUMPUNTOVENTA") != null ? parametros.get("NUMPUNTOVENTA").toString() : null;
				String puntoVentaId;
				lsDadosRelatorio 			  = new ArrayList<RelatorioAgenciaFechamentoBean>();
				// The SQL text depends on the same puntoVenta and empresa values used for binding
				// below, so the placeholders it emits match the ones set here.
				String sql					  = carregarDadosTotaisdeVenda(puntoVenta, empresa);
				NamedParameterStatement stmt  = new NamedParameterStatement(conexao, sql);
				ResultSet rset1               = null;
				ResultSet rset2  			  = null;
				SimpleDateFormat sdf          = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");

				// The value is cast straight to Integer, so any other type throws
				// ClassCastException. When the key is absent, NULL is bound, and the query's
				// NVL(MONEDA_ID,1) = :MOEDA_ID comparison against NULL is never true, so no rows
				// come back.
				if (parametros.get("MOEDA_ID") != null) {
					stmt.setInt("MOEDA_ID", (Integer)parametros.get("MOEDA_ID"));
				} else {
					stmt.setNull("MOEDA_ID", Types.INTEGER);
				}
				
				// Binds PUNTOVENTA_ID0, PUNTOVENTA_ID1 and so on in split order. For "3, 7" this
				// sets PUNTOVENTA_ID0=3 and PUNTOVENTA_ID1=7, matching the IN list the builder
				// generated from the same string.
				if (puntoVenta != null && !puntoVenta.equals("-1")) {
					String[] puntosVenta = puntoVenta.split(",");
					for (int i = 0; i < puntosVenta.length; i++) {
						stmt.setInt("PUNTOVENTA_ID" + i, Integer.parseInt(puntosVenta[i].trim()));
					}
				}
				if (empresa != null && !empresa.equals("") && !empresa.equals("-1")) {
					stmt.setInt("EMPRESA_ID", Integer.parseInt(empresa.trim()));
				}
				
				// The range is parsed with the dd/MM/yyyy pattern, so the date parameters must
				// arrive in that form or parse throws.
				stmt.setTimestamp("de", new Timestamp(sdf.parse(fecInicio).getTime()));
				stmt.setTimestamp("ate", new Timestamp(sdf.parse(fecFinal).getTime()));
				rset1 = stmt.executeQuery();
									
				// One iteration per point of sale, which also means one extra-events query per
				// row.
				while(rset1.next()) {
						
					// Reset per row so values from a previous point of sale never carry over when
					// the extras query returns nothing.
					Integer qtdExcesso       = NumberUtils.INTEGER_ZERO;
					Integer qtdSeguro        = NumberUtils.INTEGER_ZERO;
					BigDecimal valorExcesso  = BigDecimal.ZERO;
					BigDecimal valorSeguro   = BigDecimal.ZERO;
					BigDecimal difMaior 	 = BigDecimal.ZERO;
					BigDecimal total         = BigDecimal.ZERO;
					
					RelatorioAgenciaFechamentoBean agenciaFechamento = new RelatorioAgenciaFechamentoBean();
					
					agenciaFechamento.setEmpresa(empresaNome);
					// The point-of-sale id from this row is used below to narrow the extras query
					// to just this point of sale.
					puntoVentaId = rset1.getString("codigo");
					agenciaFechamento.setDescricao(rset1.getString("descricao"));
					agenciaFechamento.setValorBilhete(rset1.getBigDecimal("valorBilhete"));					
					agenciaFechamento.setValorVch(rset1.getBigDecimal("valorVch"));
					agenciaFechamento.setValorInternet(rset1.getBigDecimal("valorInternet"));
					agenciaFechamento.setValorCancelado(rset1.getBigDecimal("valorCancelado"));
					agenciaFechamento.setValorEstornado(rset1.getBigDecimal("valorEstornado"));
					// Insurance from the totals query is kept apart from the bean because it is
					// summed below with optional-insurance extra events.
					valorSeguro  = rset1.getBigDecimal("valorSeguro");
					agenciaFechamento.setQtdBilhete(rset1.getInt("qtdBilhete"));
					agenciaFechamento.setQtdVch(rset1.getInt("qtdVch"));
					agenciaFechamento.setQtdInternet(rset1.getInt("qtdInternet"));
					agenciaFechamento.setQtdCancelado(rset1.getInt("qtdCancelado"));
					agenciaFechamento.setQtdEstornado(rset1.getInt("qtdEstornado"));
			        qtdSeguro = rset1.getInt("qtdSeguro");
									
					String strQueryEventoExtra = carregarEventosExtras(
							                         puntoVentaId, empresa);
						
					// Replaces stmt with a new statement each row. The extras query takes a single
					// PUNTOVENTA_ID instead of the numbered list.
					stmt = new NamedParameterStatement(conexao, strQueryEventoExtra);
					stmt.setTimestamp("de", new Timestamp(sdf.parse(fecInicio).getTime()));
					stmt.setTimestamp("ate", new Timestamp(sdf.parse(fecFinal).getTime()));
					if (puntoVentaId != null && !puntoVentaId.equals("-1")) {
						stmt.setInt("PUNTOVENTA_ID", Integer.parseInt(puntoVentaId.trim()));
					}
					if (empresa != null && !empresa.equals("") && !empresa.equals("-1")) {
						stmt.setInt("EMPRESA_ID", Integer.parseInt(empresa.trim()));
					}
					rset2 = stmt.executeQuery();
						// The extras query aggregates without GROUP BY and wraps its sums in
						// COALESCE, so it yields one row of zeros when nothing matches.
						if(rset2.next()) {
						   	// Insurance quantity and value add up both sources. For example, 4
						   	// ticket insurances plus 2 optional-insurance events gives 6.
						   	qtdSeguro = qtdSeguro + rset2.getInt("qtdSeguro");
				        	qtdExcesso = rset2.getInt("qtdExcesso");
					
						valorSeguro   =  valorSeguro.add(rset2.getBigDecimal("valorSeguro"));
				        valorExcesso  =  valorExcesso.add(rset2.getBigDecimal("valorExcesso"));
				        difMaior      =  difMaior.add(rset2.getBigDecimal("difMaior"));				       				   				    	   						 
				      }
						
				      agenciaFechamento.setQtdExcesso(qtdExcesso);
				      agenciaFechamento.setQtdSeguro(qtdSeguro);
				      agenciaFechamento.setValorExcesso(valorExcesso);
				      agenciaFechamento.setValorSeguro(valorSeguro);
				      agenciaFechamento.setDifMaior(difMaior);
						
					// Total equals ticket plus voucher plus internet plus difMaior, minus
					// cancelled, estornado and OCD; insurance and excess baggage are left out. For
					// example, 1000+200+300+50-100-40-60 gives 1350.
					total = total.add(rset1.getBigDecimal("valorBilhete"));	
					total = total.add(rset1.getBigDecimal("valorVch")); 
					total = total.add(rset1.getBigDecimal("valorInternet"));
					total = total.add(difMaior);
					total = total.subtract(rset1.getBigDecimal("valorCancelado"));
					total = total.subtract(rset1.getBigDecimal("valorEstornado"));
					total = total.subtract(rset1.getBigDecimal("valorOCD"));
					
					agenciaFechamento.setTotal(total);
					
					agenciaFechamento.setValorOCD(rset1.getBigDecimal("valorOCD"));
					
					lsDadosRelatorio.add(agenciaFechamento);
					
					// Closes the per-row extras statement and its result set before the next
					// iteration creates another.
					rset2.getStatement().close();
					rset2.close();			
				}
				
			    rset1.close();
			    
				// When no rows are found, setLsDadosRelatorio is skipped, so no collection data
				// source is set from this run.
				if (!lsDadosRelatorio.isEmpty())
				   setLsDadosRelatorio(lsDadosRelatorio);
			}
		});
	}
	
	/**
	 * Builds the per-point-of-sale totals query. An inner query groups by point of sale and OCD
	 * ticket, and an outer query collapses those groups back to one row per point of sale.
	 */
	private String carregarDadosTotaisdeVenda(String puntoVenta, String empresa) {

		StringBuilder sql = new StringBuilder();

		sql.append(" SELECT CODIGO, ");
		sql.append("        DESCRICAO, ");
		sql.append("        SUM(VALORBILHETE) AS VALORBILHETE, ");
		sql.append("        SUM(QTDBILHETE) AS QTDBILHETE, ");
		sql.append("        SUM(VALORSEGURO) AS VALORSEGURO, ");
		sql.append("        SUM(QTDSEGURO) AS QTDSEGURO, ");
		sql.append("		SUM(VALORVCH) AS VALORVCH, ");
		sql.append("		SUM(QTDVCH) AS QTDVCH, ");
		sql.append("		SUM(VALORINTERNET) AS VALORINTERNET, ");
		sql.append("		SUM(QTDINTERNET) AS QTDINTERNET, ");
		sql.append("		SUM(VALORCANCELADO) AS VALORCANCELADO, ");
		sql.append("		SUM(QTDCANCELADO) AS QTDCANCELADO, ");
		sql.append("		SUM(VALORESTORNADO) AS VALORESTORNADO, ");
		sql.append("		SUM(QTDESTORNADO) AS QTDESTORNADO, ");
		sql.append("		SUM(VALOROCD) AS VALOROCD ");
		sql.append(" FROM ( ");
		sql.append(" SELECT pv.PUNTOVENTA_ID AS codigo, ");       
		sql.append("   pv.nombpuntoventa AS descricao, ");
		// Each value column adds the same four amount fields, and each matching count column
		// counts rows for the same CASE condition. Ticket sales exclude cancelled rows, rows
		// flagged INDREMOTOINVERSO, status 'E' and sale types 5, 12 and 18.
		sql.append("   COALESCE(SUM( ");
		sql.append("   CASE ");
		sql.append("     WHEN c.MOTIVOCANCELACION_ID IS NULL ");
		sql.append("     AND (c.INDREMOTOINVERSO     IS NULL ");
		sql.append("     OR c.INDREMOTOINVERSO        =0) ");
		sql.append("     AND (c.INDSTATUSBOLETO <> 'E' AND c.TIPOVENTA_ID not in (5,12,18)) ");
		sql.append("     THEN ( COALESCE(c.IMPORTEOUTROS,0) + COALESCE(c.IMPORTEPEDAGIO,0) +COALESCE(c.IMPORTETAXAEMBARQUE ,0)+COALESCE(c.preciopagado,0)) ");
		sql.append("     ELSE null ");
		sql.append("   END),0) AS valorBilhete, ");
		sql.append("   COALESCE(COUNT( ");
		sql.append("   CASE ");
		sql.append("     WHEN c.MOTIVOCANCELACION_ID IS NULL ");
		sql.append("     AND (c.INDREMOTOINVERSO     IS NULL ");
		sql.append("     OR c.INDREMOTOINVERSO        =0) ");
		sql.append("     AND (c.INDSTATUSBOLETO <> 'E' AND c.TIPOVENTA_ID not in (5,12,18)) ");
		sql.append("     THEN c.caja_id ");
		sql.append("     ELSE NULL ");
		sql.append("   END),0) AS qtdBilhete, ");
		sql.append("   SUM( ");
		sql.append("   CASE ");
		sql.append("     WHEN c.MOTIVOCANCELACION_ID IS NULL ");
		sql.append("     AND COALESCE(c.IMPORTESEGURO,0) > 0 ");
		sql.append("     THEN c.IMPORTESEGURO ");
		sql.append("     ELSE 0 ");
		sql.append("   END) AS valorSeguro, ");
		sql.append("   COALESCE(COUNT( ");
		sql.append("   CASE ");
		sql.append("     WHEN c.MOTIVOCANCELACION_ID IS NULL ");
		sql.append("     AND COALESCE(c.IMPORTESEGURO,0) > 0 ");
		sql.append("     THEN 1 ");
		sql.append("     ELSE NULL ");
		sql.append("   END),0) AS qtdSeguro, ");
		sql.append("   COALESCE(SUM( ");
		sql.append("   CASE ");
		sql.append("     WHEN c.MOTIVOCANCELACION_ID IS NULL ");
		// Voucher rows are uncancelled ones with status 'E' or sale type 5 or 18; internet rows
		// below are uncancelled sale type 12.
		sql.append("     AND (c.INDSTATUSBOLETO = 'E' OR c.TIPOVENTA_ID in (5,18)) ");
		sql.append("     THEN ( COALESCE(c.IMPORTEOUTROS,0) + COALESCE(c.IMPORTEPEDAGIO,0) +COALESCE(c.IMPORTETAXAEMBARQUE ,0)+COALESCE(c.preciopagado,0)) ");
		sql.append("     ELSE 0 ");
		sql.append("   END),0) AS valorVch, ");
		sql.append("   COALESCE(COUNT( ");
		sql.append("   CASE ");
		sql.append("     WHEN c.MOTIVOCANCELACION_ID IS NULL ");
		sql.append("     AND (c.INDSTATUSBOLETO = 'E' OR c.TIPOVENTA_ID in (5,18)) ");
		sql.append("     THEN 1 ");
		sql.append("     ELSE NULL ");
		sql.append("   END),0) AS qtdVch, ");
		sql.append("   COALESCE(SUM( ");
		sql.append("   CASE ");
		sql.append("     WHEN c.MOTIVOCANCELACION_ID IS NULL ");
		sql.append("     AND c.TIPOVENTA_ID = 12 ");
		sql.append("     THEN ( COALESCE(c.IMPORTEOUTROS,0) + COALESCE(c.IMPORTEPEDAGIO,0) +COALESCE(c.IMPORTETAXAEMBARQUE ,0)+COALESCE(c.preciopagado,0)) ");
		sql.append("     ELSE 0 ");
		sql.append("   END),0) AS valorInternet, ");
		sql.append("   COALESCE(COUNT( ");
		sql.append("   CASE ");
		sql.append("     WHEN c.MOTIVOCANCELACION_ID IS NULL ");
		sql.append("     AND c.TIPOVENTA_ID = 12 ");
		sql.append("     THEN 1 ");
		sql.append("     ELSE NULL ");
		sql.append("   END),0) AS qtdInternet, ");
		sql.append("   COALESCE(SUM( ");
		sql.append("   CASE ");
		// Cancellation reason 31 goes to cancelado, and every other non-null reason goes to
		// estornado, so each cancelled row lands in exactly one of the two.
		sql.append("     WHEN (c.MOTIVOCANCELACION_ID IN (31))");
		sql.append("     THEN ( COALESCE(c.IMPORTEOUTROS,0) + COALESCE(c.IMPORTEPEDAGIO,0) +COALESCE(c.IMPORTETAXAEMBARQUE ,0)+COALESCE(c.preciopagado,0)) ");
		sql.append("     ELSE 0 ");
		sql.append("   END),0) AS valorCancelado, ");
		sql.append("   COALESCE(COUNT( ");
		sql.append("   CASE ");
		sql.append("     WHEN (c.MOTIVOCANCELACION_ID IN (31))");
		sql.append("     THEN 1 ");
		sql.append("     ELSE NULL ");
		sql.append("   END),0) AS qtdCancelado, ");
		sql.append("   COALESCE(SUM( ");
		sql.append("   CASE ");
		sql.append("     WHEN c.MOTIVOCANCELACION_ID IS NOT NULL ");
		sql.append("     AND c.MOTIVOCANCELACION_ID  <> 31 ");
		sql.append("     THEN ( COALESCE(c.IMPORTEOUTROS,0) + COALESCE(c.IMPORTEPEDAGIO,0) +COALESCE(c.IMPORTETAXAEMBARQUE ,0)+COALESCE(c.preciopagado,0)) ");
		sql.append("     ELSE 0 ");
		sql.append("   END),0) AS valorEstornado, ");
		sql.append("   COALESCE(COUNT( ");
		sql.append("   CASE ");
		sql.append("     WHEN c.MOTIVOCANCELACION_ID IS NOT NULL ");
		sql.append("     AND c.MOTIVOCANCELACION_ID  <> 31 ");
		sql.append("     THEN 1 ");
		sql.append("     ELSE NULL ");
		sql.append("   END),0) AS qtdEstornado, ");
		// o.boleto_id is used outside an aggregate here, which is why the inner GROUP BY includes
		// it. Rows without a paid OCD match fall into the group with null boleto_id and contribute
		// 0.
		sql.append("   CASE ");
		sql.append("     WHEN (nvl(o.boleto_id,0) <> 0) THEN ");
		sql.append("     SUM(nvl(b.preciopagado, 0) + nvl(b.importetaxaembarque, 0) + nvl(b.importeoutros, 0) + nvl(b.importepedagio, 0) + nvl(b.importeseguro, 0)) ELSE 0 ");
		sql.append("   END AS VALOROCD ");
		sql.append(" FROM CAJA c ");
		sql.append(" INNER JOIN PUNTO_VENTA pv ");
		sql.append(" ON c.PUNTOVENTA_ID = pv.PUNTOVENTA_ID ");
		sql.append(" INNER JOIN marca m ");
		sql.append(" ON m.marca_id     = c.marca_id ");
		sql.append(" INNER JOIN EMPRESA e  ");
		sql.append(" ON e.EMPRESA_ID = m.EMPRESA_ID ");
		// The inner join to BOLETO drops CAJA rows with no matching ticket. OCD is left-joined so
		// sales without an OCD record still count.
		sql.append(" INNER JOIN BOLETO b ON b.BOLETO_ID = c.TRANSACAO_ID  ");
		sql.append(" LEFT JOIN OCD o ");
		sql.append(" ON c.TRANSACAOANTERIOR_ID = o.BOLETO_ID AND O.INDPAGO = 1");
		sql.append(" WHERE c.TURNO_ID IS NOT NULL ");
		sql.append(" AND c.FECCORTE BETWEEN :de AND :ate ");
		// Emits one numbered placeholder per comma-separated id, for example ":PUNTOVENTA_ID0,
		// :PUNTOVENTA_ID1" for two ids, matching the binding loop in initDados.
		if (puntoVenta != null && !puntoVenta.equals("-1")) { 
			int qtdPuntosVenta = puntoVenta.split(",").length;
			StringBuilder listaPuntosVenta = new StringBuilder();
			for (int i = 0; i < qtdPuntosVenta; i++) {
				if (i > 0) {
					listaPuntosVenta.append(", ");
				}
				listaPuntosVenta.append(":PUNTOVENTA_ID").append(i);
			}
			sql.append("        AND c.PUNTOVENTA_ID in ("+ listaPuntosVenta +") ");
		}
		// Rows with sale type 6 and reprint rows are excluded from every column.
		sql.append(" AND c.TIPOVENTA_ID  <> 6 ");
		sql.append(" AND c.INDREIMPRESION = 0 ");
		if (empresa != null && !empresa.equals("") && !empresa.equals("-1")) {
			sql.append(" AND m.empresa_id     = :EMPRESA_ID ");
		}
		sql.append(" AND C.ACTIVO = 1 ");
		// A CAJA row with null MONEDA_ID is treated as currency 1.
		sql.append(" AND NVL(C.MONEDA_ID, 1) = :MOEDA_ID ");
		sql.append(" GROUP BY pv.PUNTOVENTA_ID, pv.nombpuntoventa, o.boleto_id  ");
		sql.append(" ORDER BY pv.nombpuntoventa ");
		// Re-aggregates the inner groups so each point of sale gives a single report row, sorted
		// by name.
		sql.append(") GROUP BY codigo, descricao ");	
		sql.append("  ORDER BY descricao ");		
								
		return sql.toString();
	}
	
	/**
	 * Builds the per-point-of-sale query over extra events. It returns difMaior, excess baggage
	 * and optional insurance amounts and counts for uncancelled entries of active events in the
	 * date range.
	 */
	private String carregarEventosExtras(String puntoVenta, String empresa) {
		
		StringBuilder sql = new StringBuilder();
		
		sql.append(" SELECT ");
		// Each column sums or counts only its own event type, and COALESCE turns an empty match
		// into 0 so the caller can add values without null checks.
		sql.append("     COALESCE(SUM(CASE WHEN tee.CVETIPOEVENTO = 'DIF_MAIOR' THEN cd.PRECIO ELSE NULL END),0) AS difmaior,  ");
		sql.append("     COALESCE(SUM(CASE WHEN tee.CVETIPOEVENTO = 'EXCESSO_BAGAGEM' THEN cd.PRECIO ELSE NULL END),0) AS valorExcesso,  ");
		sql.append(" 	 COALESCE(COUNT(CASE WHEN tee.CVETIPOEVENTO = 'EXCESSO_BAGAGEM' THEN 1 ELSE NULL END),0) as qtdExcesso,    ");
		sql.append("     COALESCE(SUM(CASE WHEN tee.CVETIPOEVENTO = 'SEGURO_OPCIONAL' THEN cd.PRECIO ELSE NULL END),0) AS valorSeguro,  ");
		sql.append("     COALESCE(COUNT(CASE WHEN tee.CVETIPOEVENTO = 'SEGURO_OPCIONAL' THEN 1 ELSE NULL END),0) as qtdSeguro  ");
		sql.append(" FROM CAJA_DIVERSOS cd ");
		sql.append(" INNER JOIN	EVENTO_EXTRA ee ");
		sql.append("     ON ee.EVENTOEXTRA_ID = cd.EVENTOEXTRA_ID ");
		sql.append(" INNER JOIN TIPO_EVENTO_EXTRA tee ");
		sql.append("     ON ee.TIPOEVENTOEXTRA_ID = tee.TIPOEVENTOEXTRA_ID ");
		sql.append(" WHERE cd.MOTIVOCANCELACION_ID IS NULL ");
		sql.append("   	 AND ee.activo = 1 ");
		sql.append("   	 AND cd.TURNO_ID IS NOT NULL ");
		// Restricts rows to the three event types the columns read, so other types add nothing.
		sql.append("   	 AND tee.CVETIPOEVENTO in ('EXCESSO_BAGAGEM', 'SEGURO_OPCIONAL', 'DIF_MAIOR') ");
		sql.append("     AND cd.FECCORTE BETWEEN :de AND :ate ");
		if (puntoVenta != null && !puntoVenta.equals("-1")) { 
			// Added only when an id is given, matching the conditional binding of PUNTOVENTA_ID in
			// initDados.
			sql.append("     AND cd.PUNTOVENTA_ID = :PUNTOVENTA_ID ");
		}
		if (empresa != null && !empresa.equals("") && !empresa.equals("-1")) {
			sql.append("     AND ee.EMPRESA_ID = :EMPRESA_ID ");
		}
		
		// Logs the generated SQL at debug level, once per point-of-sale row.
		log.debug(sql.toString());
		
		return sql.toString();
	}

}
