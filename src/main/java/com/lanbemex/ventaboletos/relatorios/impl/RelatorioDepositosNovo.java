/*
 * Builds the data for a deposits report over account closings. One query returns closing rows
 * within a date range, shaped by optional point-of-sale and company filters and a pending-only
 * switch. The rows become RelatorioDepositoBean objects. addApenasPendentes then drops closings
 * whose deposits cover their total and writes per-company and overall totals back into the report
 * parameters. The loading runs inside the DataSource's initDados, and the list reaches
 * JasperReports through setLsDadosRelatorio only when it is not empty.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioDepositoBean;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.log4j.Logger;

public class RelatorioDepositosNovo extends Relatorio {
	
	private static Logger log = Logger.getLogger(RelatorioDepositosNovo.class);
	
	/**
	 * Rows left after fully deposited closings are removed; both initDados and setLsDadosRelatorio
	 * assign it.
	 */
	private List<RelatorioDepositoBean> lsDadosRelatorio;
	
	public RelatorioDepositosNovo(Map<String, Object> parametros, Connection conexao) {
		super(parametros, conexao);
		
		// Exceptions thrown while creating or registering the data source are only logged, so the
		// constructor still returns normally.
		try {
			
			setCustomDataSource(new DataSource(this) {
				
				@Override
				public void initDados() throws Exception {
					
					Connection conexao = relatorio.getConexao();
					Map<String, Object> parametros = relatorio.getParametros();
						
					// Both ids are optional, and a present value must parse as an integer or
					// parseInt throws; getSQL treats null or -1 as no filter.
					Integer puntoventaId = parametros.get("puntoventaId") != null ? Integer.parseInt(parametros.get("puntoventaId").toString()) : null; 
					Integer empresaId = parametros.get("empresaId") != null ? Integer.parseInt(parametros.get("empresaId").toString()): null; 

					// An absent filtrarPendentes means false, and so does any text other than
					// "true" in any letter case.
					Boolean filtrarPendentes = parametros.get("filtrarPendentes") != null ? Boolean.parseBoolean(parametros.get("filtrarPendentes").toString()) : false;
					// fecInicio and fecFinal are required, since toString on a missing one throws;
					// the appended times stretch the range from the start of the first day to the
					// last second of the final day.
					String fecInicio = parametros.get("fecInicio").toString() + " 00:00:00";
					String fecFinal = parametros.get("fecFinal").toString() + " 23:59:59";

					String sql = getSQL(puntoventaId, empresaId, filtrarPendentes);
					
					PreparedStatement stmt = conexao.prepareStatement(sql);
					ResultSet rs = null;
					
					// Each date parameter must be dd/MM/yyyy text followed by the appended time;
					// the two parsed instants bind the BETWEEN placeholders in order.
					SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");
					
					stmt.setTimestamp(1, new Timestamp(sdf.parse(fecInicio).getTime()));
					stmt.setTimestamp(2, new Timestamp(sdf.parse(fecFinal).getTime()));
					
					rs = stmt.executeQuery();
					// Asks the driver to fetch rows 500 at a time.
					rs.setFetchSize(500);
					
					lsDadosRelatorio = new ArrayList<RelatorioDepositoBean>();
					
					while (rs.next()) {
						
						RelatorioDepositoBean deposito = new RelatorioDepositoBean();
						
						deposito.setNombempresa(rs.getString("nombempresa"));
						deposito.setNombpuntoventa(rs.getString("nombpuntoventa"));
						deposito.setNumpuntoventa(rs.getString("numpuntoventa"));
						deposito.setDtmotivo(rs.getDate("dtmotivo"));
						// The query's saldo is paid minus closing total, so negating it gives what
						// is still owed: a total of 100 with 60 paid yields -40 from SQL and 40
						// here.
						deposito.setSaldo(rs.getBigDecimal("saldo").multiply(BigDecimal.valueOf(-1l)));
						// The bean's deposit takes the query's vrfechamento column, which is the
						// summed valor_pago. Its closing value takes vrdeposito, which is f.total.
						// addApenasPendentes compares the two in that sense.
						deposito.setVrdeposito(rs.getBigDecimal("vrfechamento"));
						deposito.setVrfechamento(rs.getBigDecimal("vrdeposito"));
						deposito.setCodigoInstFinanceira(rs.getString("codinstfin"));
						deposito.setNomeInstFinanceira(rs.getString("nomeinstfin"));
						
						// The closing id is the grouping key in addApenasPendentes, because one
						// closing can span several rows, split by deposit number and financial
						// institution.
						deposito.setFechamentocntcorrenteId(rs.getLong("fechamentocntcorrente_id"));
						
						// numdeposito is selected only when pending closings are not being
						// filtered, so reading it in pending mode would fail on a missing column.
						if (!filtrarPendentes) {
							deposito.setNumdeposito(rs.getString("numdeposito"));
						}
						
						lsDadosRelatorio.add(deposito);
						
					}
					
					// This runs in both modes; it removes closings whose deposits cover their
					// total and stores the totals in parametros, the map the report reads.
					addApenasPendentes(parametros, lsDadosRelatorio);
					
					// An empty list leaves the collection data source unset.
					if (lsDadosRelatorio.size()>0) {
						setLsDadosRelatorio(lsDadosRelatorio);
					}
					
				}
			});
		} catch (Exception e) {
			log.error("", e);
		}
		
	}

	public void setLsDadosRelatorio(
			List<RelatorioDepositoBean> lsDadosRelatorio) {
		// JasperReports reads each bean's properties through its getters, and the same list is
		// kept in the field.
		this.setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}
	
	@Override
	protected void processaParametros() throws Exception {
		
	}
	
	/**
	 * The inner query sums active deposit payments per closing grouping, and the outer query
	 * optionally keeps pending rows and sorts. Only the two timestamps are bound placeholders; the
	 * ids are appended as literals when present and not -1.
	 */
	private String getSQL(Integer puntoVentaId, Integer empresaId, boolean filtrarPendentes) {
		
		StringBuilder sql = new StringBuilder();
		
		sql.append(" SELECT DISTINCT tmp.nombempresa, ");
		sql.append("   tmp.nombpuntoventa, ");
		sql.append("   tmp.numpuntoventa, ");
		sql.append("   tmp.dtmotivo, ");
		sql.append("   tmp.saldo, ");
		sql.append("   tmp.vrfechamento, ");
		sql.append("   tmp.vrdeposito, ");
		
		// The numdeposito column, its inner alias and its GROUP BY entry are added or left out
		// together, so rows split by deposit number only outside pending mode.
		if (!filtrarPendentes) {
			sql.append("   tmp.numdeposito, ");
		}
		
		sql.append("   tmp.codinstfin, ");
		sql.append("   tmp.nomeinstfin, ");
		sql.append("   tmp.fechamentocntcorrente_id ");
		sql.append(" FROM ");
		sql.append("   ( SELECT DISTINCT e.nombempresa, ");
		sql.append("     p.nombpuntoventa, ");
		sql.append("     p.numpuntoventa, ");
		sql.append("     f.fecfechamento                         AS dtmotivo, ");
		// NVL counts a closing with no active deposit as paid 0, so its saldo is minus its total.
		sql.append("     ( SUM(NVL(fd.valor_pago,0)) - f.total ) AS saldo, ");
		sql.append("     SUM(NVL(fd.valor_pago,0))               AS vrfechamento , ");
		sql.append("     f.total                                 AS vrdeposito, ");		
		sql.append("     f.FECHAMENTOCNTCORRENTE_ID, ");
		
		if (!filtrarPendentes) {
			sql.append("     fdp.NUMDEPOSITO as numdeposito, ");
		}
		
		sql.append("     ifin.CODIGO as codinstfin,  ");
		sql.append("     NVL(ifin.NOME,'') as nomeinstfin ");
				
		sql.append("   FROM fechamento_cntcorrente f ");
		// These are left joins, but the activo = 1 tests on e and p in WHERE drop closings without
		// an active company or point of sale.
		sql.append("   LEFT JOIN punto_venta p ");
		sql.append("      ON p.puntoventa_id = f.puntoventa_id ");
		sql.append("   LEFT JOIN empresa e ");
		sql.append("      ON e.empresa_id = f.empresa_id ");
		sql.append("   LEFT JOIN fechamento_cct_deposito fd ");
		sql.append("      ON fd.fechamentocntcorrente_id = f.fechamentocntcorrente_id ");
		// Inactive deposit links and deposits are excluded in the ON clause, so the closing row
		// survives with null deposit columns instead of disappearing.
		sql.append("      AND fd.activo = 1 ");
		sql.append("   LEFT JOIN FECHAMENTO_DEPOSITO fdp ");
		sql.append("      ON fdp.FECHAMENTODEPOSITO_ID = fd.FECHAMENTODEPOSITO_ID ");
		sql.append("      AND fdp.activo = 1 ");
		sql.append("\tLEFT JOIN INSTI_FINANCEIRA ifin ON ifin.INSTIFINANCEIRA_ID = fdp.INSTIFINANCEIRA_ID AND ifin.activo = 1 ");
		sql.append("   WHERE f.fecfechamento BETWEEN ? AND ? ");
		sql.append("     AND f.activo = 1 ");
		sql.append("     AND e.activo = 1 ");
		sql.append("     AND p.activo = 1 ");
		
		if (puntoVentaId != null && puntoVentaId != -1) {
			sql.append(" and f.puntoventa_id = " + puntoVentaId);
		}
		
		if (empresaId != null && empresaId != -1) {
			sql.append(" and e.empresa_id = " + empresaId);
		}
		
		sql.append(" GROUP BY e.nombempresa,  ");
		sql.append("   p.nombpuntoventa,  ");
		sql.append("   p.numpuntoventa,  ");
		sql.append("   f.fecfechamento,  ");
		sql.append("   f.FECHAMENTOCNTCORRENTE_ID,  ");
		sql.append("   f.total, ");
		
		if (!filtrarPendentes) {
			sql.append("   fdp.NUMDEPOSITO, ");
		}
		
		sql.append("   ifin.CODIGO, ");
		sql.append("   ifin.NOME ) tmp ");
		
		// Pending mode keeps rows whose saldo (paid minus total) is nonzero and below the total.
		// For example, a total of 100 with 60 paid gives -40 and stays, while 100 paid gives 0 and
		// goes.
		if (filtrarPendentes) {
			sql.append(" where ");
			sql.append(" tmp.saldo < tmp.vrdeposito and tmp.saldo <> 0 ");
		}
		
		sql.append(" ORDER BY tmp.nombempresa,  ");
		sql.append("   tmp.nomeinstfin, ");
		sql.append("   tmp.nombpuntoventa,  ");
		sql.append("   tmp.dtmotivo, ");
		sql.append("   tmp.vrdeposito  ");
		
		return sql.toString();
	}
	
	/**
	 * Works in two passes over the same list. The first sums deposits per closing and per company
	 * and records each closing value once. The second removes every row of a fully deposited
	 * closing and subtracts its amounts from the company totals. The results go into parametros
	 * under four keys.
	 */
	private void addApenasPendentes(Map<String, Object> parametros, List<RelatorioDepositoBean> lsDadosRelatorio) {
		
		Map<Long, BigDecimal> mapaValorDeposito = new HashMap<Long, BigDecimal>();
		Map<String, BigDecimal> mapaValorDepositoEmpresa = new HashMap<String, BigDecimal>();
		
		Map<Long, BigDecimal> mapaValorFechamento = new HashMap<Long, BigDecimal>();
		Map<String, BigDecimal> mapaValorFechamentoEmpresa = new HashMap<String, BigDecimal>();
		
		// This iterator is created before the first loop but walked only in the second; the first
		// loop does not change the list, so the iterator stays valid for remove.
		Iterator<RelatorioDepositoBean> iterator = lsDadosRelatorio.iterator();
		
		for(RelatorioDepositoBean bean : lsDadosRelatorio) {
			
			// Deposits are summed over every row of a closing, since each row carries only its own
			// group's paid sum.
			if (!mapaValorDeposito.containsKey(bean.getFechamentocntcorrenteId())) {
				mapaValorDeposito.put(bean.getFechamentocntcorrenteId(), bean.getVrdeposito());
			} else {
				mapaValorDeposito.put(bean.getFechamentocntcorrenteId(), mapaValorDeposito.get(bean.getFechamentocntcorrenteId()).add(bean.getVrdeposito()));
			}
			
			if (!mapaValorDepositoEmpresa.containsKey(bean.getNombempresa())) {
				mapaValorDepositoEmpresa.put(bean.getNombempresa(), bean.getVrdeposito());
			} else {
				mapaValorDepositoEmpresa.put(bean.getNombempresa(), mapaValorDepositoEmpresa.get(bean.getNombempresa()).add(bean.getVrdeposito()));
			}
			
			// The closing value repeats on each row of a closing, so only the closing's first row
			// records it.
			boolean novoFechamento = !mapaValorFechamento.containsKey(bean.getFechamentocntcorrenteId());
			if (novoFechamento) {
				mapaValorFechamento.put(bean.getFechamentocntcorrenteId(), bean.getVrfechamento());
			}
			
			// Per company, the closing value is summed once per closing, skipping repeated rows of
			// the same closing.
			if (!mapaValorFechamentoEmpresa.containsKey(bean.getNombempresa())) {
				mapaValorFechamentoEmpresa.put(bean.getNombempresa(), bean.getVrfechamento());
			} else if (novoFechamento) {
				mapaValorFechamentoEmpresa.put(bean.getNombempresa(), mapaValorFechamentoEmpresa.get(bean.getNombempresa()).add(bean.getVrfechamento()));
			}
			
		}
		
		// Holds the closings already subtracted from their company's closing total, so that later
		// rows of the same closing subtract only their deposits.
		Set<Long> fechamentosSubtraidos = new HashSet<Long>();
		
		while(iterator.hasNext()) {
			
			RelatorioDepositoBean bean = iterator.next();
			
			BigDecimal deposito = mapaValorDeposito.get(bean.getFechamentocntcorrenteId());
			BigDecimal fechamento = mapaValorFechamento.get(bean.getFechamentocntcorrenteId());
			
			// A closing whose deposits, summed over all its rows, reach or exceed its closing
			// value is fully deposited. It is dropped from the list, and its row deposits and its
			// closing value, once, are taken back out of the per-company totals. Example: a closing of 100 with deposits 60 and
			// 40 sums to 100, so both rows go.
			if (deposito.compareTo(fechamento) >= 0) {
				
				mapaValorDepositoEmpresa.put(bean.getNombempresa(), mapaValorDepositoEmpresa.get(bean.getNombempresa()).subtract(bean.getVrdeposito()));
				if (fechamentosSubtraidos.add(bean.getFechamentocntcorrenteId())) {
					mapaValorFechamentoEmpresa.put(bean.getNombempresa(), mapaValorFechamentoEmpresa.get(bean.getNombempresa()).subtract(bean.getVrfechamento()));
				}
				
				iterator.remove();
				
			}
			
		}
		
		// The overall totals cover only the closings still listed. Example: company A has closing
		// 100 paid 60, and closing 50 paid 30 and 20. It ends with deposit 60 and closing 100, so
		// TOTAL_PENDENTE_GERAL is 40.
		BigDecimal totalDepositoGeral = BigDecimal.ZERO;
		BigDecimal totalFechamentoGeral = BigDecimal.ZERO;
		
		for(String nombempresa : mapaValorDepositoEmpresa.keySet()) {
			totalDepositoGeral = totalDepositoGeral.add(mapaValorDepositoEmpresa.get(nombempresa));
		}
		
		for(String nombempresa : mapaValorFechamentoEmpresa.keySet()) {
			totalFechamentoGeral = totalFechamentoGeral.add(mapaValorFechamentoEmpresa.get(nombempresa));
		}
		
		// These keys carry the per-company maps and the overall totals to the report; they
		// overwrite any earlier values stored under the same names.
		parametros.put("MAPA_VALOR_DEPOSITO_EMPRESA", mapaValorDepositoEmpresa);
		parametros.put("MAPA_VALOR_FECHAMENTO_EMPRESA", mapaValorFechamentoEmpresa);
		
		parametros.put("TOTAL_FECHAMENTO_GERAL", totalFechamentoGeral);
		parametros.put("TOTAL_PENDENTE_GERAL", totalFechamentoGeral.subtract(totalDepositoGeral));
		
	}

}
