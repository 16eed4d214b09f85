/*
 * Builds the data for the deposit report: it reads active account closings in a date range
 * together with their deposits, turns each row into a RelatorioDepositoBean and computes a running
 * pending amount per closing. The anonymous DataSource reads the filters from the report's
 * parameter map, asks getSQL for the query text, binds the two dates and walks the rows in order.
 * It then hands the list to setLsDadosRelatorio and writes the grand closing total back into the
 * map as "totalFechamento". The running balance depends on the ORDER BY in getSQL, which keeps
 * rows of the same point of sale, company, date and closing next to each other.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioDepositoBean;
import com.lanbemex.ventaboletos.utilerias.DateUtil;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.log4j.Logger;

/**
 * {@link Relatorio} do relatório de depósitos
 */
public class RelatorioDepositos extends Relatorio {

	/**
	 * Logger do relatório
	 */
	private static Logger log = Logger.getLogger(RelatorioDepositos.class);

	/**
	 * {@link List} de dados para processamento do relatório
	 */
	private List<RelatorioDepositoBean> lsDadosRelatorio;

	/**
	 * Construtor padrão
	 * 
	 * @param parametros - {@link Map} de parametros do relatório
	 * @param conexao    - {@link Connection} para consultar o banco
	 */
	public RelatorioDepositos(Map<String, Object> parametros, Connection conexao, String... nomeSubReporte) {
		super(parametros, conexao);
		try {
			// All querying happens in initDados of this DataSource; the constructor itself only
			// calls the parent constructor and registers the source.
			setCustomDataSource(new DataSource(this) {

				@Override
				public void initDados() throws Exception {
					Connection conexao = relatorio.getConexao();
					Map<String, Object> parametros = relatorio.getParametros();
					// Filtros
					Integer puntoventaId = parametros.get("puntoventaId") != null
							? Integer.parseInt(parametros.get("puntoventaId").toString())
							: null;
					// Ids go through toString, so they may arrive as Integer or as numeric String;
					// a non-numeric value throws NumberFormatException, and a null (or -1, see
					// getSQL) leaves that filter off.
					Integer empresaId = parametros.get("empresaId") != null
							? Integer.parseInt(parametros.get("empresaId").toString())
							: null;
							
					// Absent means false, and Boolean.parseBoolean also gives false for any text
					// other than "true" in any letter case.
					Boolean filtrarPendentes = parametros.get("filtrarPendentes") != null
							? Boolean.parseBoolean(parametros.get("filtrarPendentes").toString())
							: false;

					// Datas de filtro
					String fecInicio = parametros.get("fecInicio").toString() + " 00:00:00";
					// Both dates must be present in dd/MM/yyyy form, or toString throws
					// NullPointerException; the suffixes stretch the range from the start of the
					// first day to the last second of the last day.
					String fecFinal = parametros.get("fecFinal").toString() + " 23:59:59";

					// Preparando consulta
					String sql = getSQL(puntoventaId, empresaId, filtrarPendentes);
					PreparedStatement stmt = conexao.prepareStatement(sql);

					ResultSet rs = null;
					// The pattern must match the suffixed strings built above; if a date does not
					// parse, a ParseException leaves initDados.
					SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");

					// The two placeholders are the BETWEEN bounds on f.fecfechamento in getSQL,
					// start first.
					stmt.setTimestamp(1, new java.sql.Timestamp(sdf.parse(fecInicio).getTime()));
					stmt.setTimestamp(2, new java.sql.Timestamp(sdf.parse(fecFinal).getTime()));

					rs = stmt.executeQuery();
					rs.setFetchSize(500);

					lsDadosRelatorio = new ArrayList<>();

					// Variaveis para cálculos de saldo
					Integer puntoventaIdAux = null;
					// State carried over from the previous row: the point of sale and company
					// being summed, the pending balance of the current closing, the grand total of
					// closing amounts, the current movement date and the current closing id.
					Integer empresaIdAux = null;
					BigDecimal pendente = BigDecimal.ZERO;
					BigDecimal totalFechamento = BigDecimal.ZERO;
					Date dtMotivo = null;
					Long fechamentocntcorrenteId = null;
					while (rs.next()) {
						RelatorioDepositoBean deposito = new RelatorioDepositoBean();

						// Setando valores do deposito
						deposito.setNombempresa(rs.getString("nombempresa"));
						deposito.setNombpuntoventa(rs.getString("nombpuntoventa"));
						deposito.setNumpuntoventa(rs.getString("numpuntoventa"));
						deposito.setDtmotivo(rs.getDate("dtmotivo"));
						// Multiplicando o saldo por -1 para inverter o sinal
						deposito.setSaldo(rs.getBigDecimal("saldo").multiply(BigDecimal.valueOf(-1)));
						// After the sign flip above, saldo is the closing total minus what was
						// paid: a closing of 1000 with 700 paid comes from SQL as -300 and is
						// stored as 300.
						deposito.setVrdeposito(rs.getBigDecimal("vlrBoletoDeposito"));
						deposito.setVrfechamento(rs.getBigDecimal("vrfechamento"));
						deposito.setEmpresaId(rs.getInt("empresaId"));
						deposito.setPuntoventaId(rs.getInt("puntoventaId"));
						// The numdeposito column is selected only when not filtering pending rows,
						// and reading an absent column would throw SQLException.
						if(!filtrarPendentes) {
							deposito.setNumdeposito(rs.getString("numdeposito"));
						}
						
						// Verificando se o depósito é de outro ponto de venda ou empresa
						boolean isPontoVendaEmpresaDiferente = puntoventaIdAux == null || !puntoventaIdAux.equals(deposito.getPuntoventaId())
								|| empresaIdAux == null || !empresaIdAux.equals(deposito.getEmpresaId());

						// Seeds the closing id from the first row; getLong returns 0 when the
						// column is SQL NULL.
						if (fechamentocntcorrenteId == null) {
							fechamentocntcorrenteId = rs.getLong("fechamentocntcorrenteId");
						}

						// Se estiver na mesma movimentação
						if (!isPontoVendaEmpresaDiferente
								&& dtMotivo != null
								&& DateUtil.compareOnlyDate(dtMotivo,
										deposito.getDtmotivo()) == 0) {
							// Same point of sale, company and date but a new closing: pendente
							// restarts from this closing's total, and that total is added to the
							// grand total once.
							if (!fechamentocntcorrenteId.equals(rs.getLong("fechamentocntcorrenteId"))) {
								pendente = deposito.getVrfechamento();
								totalFechamento = totalFechamento.add(deposito.getVrfechamento());
								fechamentocntcorrenteId = rs.getLong("fechamentocntcorrenteId");
							}
						}
						// Se n estiver na mesma movimentação
						if (isPontoVendaEmpresaDiferente 
								|| dtMotivo == null
								|| DateUtil.compareOnlyDate(dtMotivo,
										deposito.getDtmotivo()) != 0) {
							// New point of sale or company: pendente restarts and the closing is
							// counted. Because dtMotivo is set to this row's date here, the date
							// check below is false, so the same closing is not added twice.
							if (isPontoVendaEmpresaDiferente) {
								puntoventaIdAux = deposito.getPuntoventaId();
								empresaIdAux = deposito.getEmpresaId();
								pendente = deposito.getVrfechamento();
								dtMotivo = deposito.getDtmotivo();
								totalFechamento = totalFechamento.add(deposito.getVrfechamento());
								fechamentocntcorrenteId = rs.getLong("fechamentocntcorrenteId");
							}
							// Same point of sale and company on a new date: a new closing starts.
							if( dtMotivo == null
									|| DateUtil.compareOnlyDate(dtMotivo,
											deposito.getDtmotivo()) != 0) {
								pendente = deposito.getVrfechamento();
								totalFechamento = totalFechamento.add(deposito.getVrfechamento());
								fechamentocntcorrenteId = rs.getLong("fechamentocntcorrenteId");
							}

							// Caso seja uma diferente data de movimentação
							dtMotivo = deposito.getDtmotivo();
						}

						// Subtraindo o pendente com o valor depositado
						pendente = pendente.subtract(deposito.getVrdeposito());

						// Rows of the same closing keep subtracting from pendente: a closing of
						// 1000 with deposit rows of 300 and 200 shows 700, then 500, while
						// totalFechamento grows by 1000 only once.
						deposito.setVrpendente(pendente);

						lsDadosRelatorio.add(deposito);
					}
					
					// The list is handed over only when it has rows; with no rows, no collection
					// data source is set here.
					if (lsDadosRelatorio.size() > 0) {
						setLsDadosRelatorio(lsDadosRelatorio);
					}
					// The grand total goes into the shared parameter map so the report can read
					// it; with no rows it stays zero.
					parametros.put("totalFechamento", totalFechamento);
					setNomeSubReporte(nomeSubReporte);
				}
			});
		} catch (Exception e) {
			// Exceptions thrown while building the DataSource are logged and swallowed, so the
			// object is still constructed.
			log.error("", e);
		}
	}

	/**
	 * Método para setar collection de dados
	 * 
	 * @param lsDadosRelatorio - lista de dados do relatório
	 */
	public void setLsDadosRelatorio(List<RelatorioDepositoBean> lsDadosRelatorio) {
		// Wraps the list in a JasperReports bean data source and keeps the same reference in the
		// field.
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	@Override
	protected void processaParametros() throws Exception {
		// Não é necessário nenhum processamento nos parametros do relatório
	}
	
	/**
	 * SQL para buscar os dados do relatório
	 * 
	 * @param puntoVentaId     ponto de venda para filtrar
	 * @param empresaId        marca para filtrar
	 * @param filtrarPendentes apenas os depósitos que não estão completos
	 * @return {@link String} consulta sql
	 */
	private String getSQL(Integer puntoVentaId, Integer empresaId,
			boolean filtrarPendentes) {
		// The inner select sums, per closing, either the paid deposit values or the closing's
		// boleto total, and the outer select can filter on those sums.
		StringBuilder sql = new StringBuilder();
		sql.append(" SELECT DISTINCT tmp.nombempresa, ");
		sql.append("   tmp.nombpuntoventa, ");
		sql.append("   tmp.numpuntoventa, ");
		sql.append("   tmp.dtmotivo, ");
		sql.append("   tmp.saldo, ");
		sql.append("   tmp.vrfechamento, ");
		sql.append("   tmp.fechamentocntcorrenteId, ");
		if(!filtrarPendentes) {
			sql.append("   tmp.numdeposito, ");
		}
		sql.append("   tmp.vlrBoletoDeposito, ");
		sql.append("   tmp.puntoventaId, ");
		sql.append("   tmp.empresaId ");
		sql.append(" FROM ");
		sql.append("   ( SELECT DISTINCT e.nombempresa, ");
		sql.append("     p.nombpuntoventa, ");
		sql.append("     p.numpuntoventa, ");
		sql.append("     p.puntoventa_id as puntoventaId, ");
		sql.append("     e.empresa_id as empresaId, ");
		sql.append("     f.fecfechamento                         AS dtmotivo, ");
		// For each joined row, COALESCE takes the deposit's paid value, otherwise the closing's
		// 'D' boleto sum, otherwise 0; saldo is negative when less was paid than the closing
		// total.
		sql.append(
				"     ( SUM(COALESCE(fd.valor_pago,fbol.valordocumento,0)) - f.total ) AS saldo, ");
		sql.append("     SUM(COALESCE(fd.valor_pago,fbol.valordocumento,0))    AS vlrBoletoDeposito, ");
		sql.append("     f.total                                 AS vrfechamento, ");
		// When not filtering, the deposit number is selected and grouped too, so a closing can
		// yield one row per deposit number.
		if(!filtrarPendentes) {
			sql.append("     fdp.NUMDEPOSITO as numdeposito, ");
		}
		sql.append("     f.FECHAMENTOCNTCORRENTE_ID as fechamentocntcorrenteId ");
		sql.append("   FROM fechamento_cntcorrente f ");
		sql.append("   INNER JOIN punto_venta p ");
		sql.append("      ON p.puntoventa_id = f.puntoventa_id ");
		sql.append("   INNER JOIN empresa e ");
		sql.append("      ON e.empresa_id = f.empresa_id ");
		// The INNER JOIN keeps only closings that have at least one active boleto with
		// tipo_pagamento 'D', summed per closing.
		sql.append("   INNER JOIN ( SELECT b.fechamentocntcorrente_id, SUM(b.valordocumento) AS valordocumento ");
		sql.append("      FROM fechamento_boleto b ");
		sql.append("      WHERE b.tipo_pagamento = 'D' ");
		sql.append("      AND b.activo = 1 ");
		sql.append("      GROUP BY b.fechamentocntcorrente_id ) fbol ");
		sql.append("      ON f.fechamentocntcorrente_id = fbol.fechamentocntcorrente_id ");
		sql.append("   LEFT JOIN fechamento_cct_deposito fd ");
		sql.append("      ON fd.fechamentocntcorrente_id = f.fechamentocntcorrente_id ");
		sql.append("      AND fd.activo = 1 ");
		sql.append("   LEFT JOIN FECHAMENTO_DEPOSITO fdp ");
		sql.append("      ON fdp.FECHAMENTODEPOSITO_ID = fd.FECHAMENTODEPOSITO_ID ");
		sql.append("      AND fdp.activo = 1 ");
		sql.append("   WHERE f.fecfechamento BETWEEN ? AND ? ");
		sql.append("     AND f.activo = 1 ");
		sql.append("     AND e.activo = 1 ");
		sql.append("     AND p.activo = 1 ");
		// Null or -1 means all points of sale; any other value is appended as text to the WHERE
		// clause.
		if (puntoVentaId != null && puntoVentaId != -1) {
			sql.append(" and f.puntoventa_id = " + puntoVentaId);
		}
		if (empresaId != null && empresaId != -1) {
			sql.append(" and e.empresa_id = " + empresaId);
		}
		sql.append(" GROUP BY e.nombempresa,  ");
		sql.append("   p.nombpuntoventa,  ");
		sql.append("   p.numpuntoventa,  ");
		sql.append("   p.puntoventa_id, ");
		sql.append("   e.empresa_id, ");
		sql.append("   f.fecfechamento,  ");
		sql.append("   f.FECHAMENTOCNTCORRENTE_ID,  ");
		if(!filtrarPendentes) {
			sql.append("   fdp.NUMDEPOSITO, ");
		}
		sql.append("   f.total ) tmp ");
		// With the pending filter, only rows where saldo is below vlrBoletoDeposito and saldo is
		// not zero are kept.
		if (filtrarPendentes) {
			sql.append(" where ");
			sql.append(" tmp.saldo < tmp.vlrBoletoDeposito and tmp.saldo <> 0");
		}
		// initDados compares each row only with the row before it, so this grouping order is what
		// makes its balance logic work.
		sql.append(" ORDER BY tmp.nombempresa,  ");
		sql.append("   tmp.nombpuntoventa,  ");
		sql.append("   tmp.dtmotivo, ");
		sql.append("   tmp.fechamentocntcorrenteId, ");
		sql.append("   tmp.vlrBoletoDeposito,  ");
		sql.append("   tmp.puntoventaId, ");
		sql.append("   tmp.empresaId ");
		
		return sql.toString();
	}
}
