/*
 * Builds a day-by-day financial summary for one empresa over a date range and hands the rows to
 * JasperReports. The constructor installs an anonymous DataSource whose initDados reads the report
 * parameters and turns the state list and agency list into comma-separated id strings. It passes
 * these, the point-of-sale type and the isBpe flag to getSql, binds the empresa id and the two day
 * bounds, then maps each result row into a FinanceiroAnalitico. Each monetary column goes through
 * getBigDecimal, so a missing value becomes zero before the derived totals are computed in Java.
 * initDados fills the shared listdata field, which setCollectionDataSource wraps.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.fiscal.vo.FinanceiroAnalitico;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.log4j.Logger;

/**
 * Report whose data comes from one SQL query per run, with every derived total (bruta, líquida,
 * saldo) computed in Java from the raw columns rather than in SQL.
 */
public class RelatorioFinanceiroAnalitico extends Relatorio {
	private static Logger log = Logger
			.getLogger(RelatorioFinanceiroAnalitico.class);

	/**
	 * Assigned a fresh ArrayList each time initDados runs and sorted with Collections.sort, which
	 * compiles only because FinanceiroAnalitico is Comparable.
	 */
	List<FinanceiroAnalitico> listdata = null;

	/**
	 * Expects these parametros keys: "inicio" and "fim" (Date), "empresa" (Empresa), "isBpe"
	 * (Boolean), "estados" (List of Estado), and the optional "tipoPuntoVenta" and "agencias"
	 * (comma-separated ids).
	 */
	public RelatorioFinanceiroAnalitico(Map<String, Object> parametros,
			Connection conexao) throws Exception {
		super(parametros, conexao);

		// The anonymous DataSource reads the constructor's parametros map. No query runs in the
		// constructor itself; all database work happens inside initDados.
		this.setCustomDataSource(new DataSource(this) {

			@Override
			public void initDados() throws Exception {

				// Only SQLException is caught. ClassCastException from a wrongly typed parameter,
				// NullPointerException from a missing required one and NumberFormatException from
				// formatarIds pass through to the caller without being logged.
				try {

					Date inicio = (Date) parametros.get("inicio");
					Date fim = (Date) parametros.get("fim");
					Empresa empresa = (Empresa) parametros.get("empresa");
					TipoPuntoVenta tipoPuntoVenta = (TipoPuntoVenta) parametros
							.get("tipoPuntoVenta");
					// Unboxing the Boolean throws NullPointerException when "isBpe" is absent, so
					// callers must always supply it.
					boolean isBpe = (Boolean) parametros.get("isBpe");

					// Iterated directly, so a null list throws. An empty list leaves ufs null,
					// which drops the state filter from every subquery.
					List<Estado> estados = (List<Estado>) parametros
							.get("estados");

					// Joins the estado ids with commas. For example, ids 5 and 7 give "5,7", and
					// getSql inserts that text into each "estado_id in ( ... )" clause.
					String ufs = null;
					for (Estado estado : estados) {
						if (ufs == null) {
							ufs = estado.getEstadoId().toString();
						} else {
							ufs += "," + estado.getEstadoId().toString();
						}
					}

					// Normalises the agency id list. A null "agencias" gives null, which means
					// getSql adds no point-of-sale filter.
					String pdvs = formatarIds((String) parametros.get("agencias"));


					// A null tipoPuntoVenta becomes -1, the value getSql treats as "no type
					// filter". Any other value is inserted as an equality test on
					// pv.tipoptovta_id.
					NamedParameterStatement stmt = new NamedParameterStatement(
							getConexao(),
							getSql(ufs, pdvs,
									Integer.valueOf(tipoPuntoVenta == null ? -1
											: tipoPuntoVenta.getTipoptovtaId().intValue()),
											isBpe));
					// empresa is required, because getEmpresaId is called without a null check.
					// The names EMPRESA_ID, DATE_INICIO and DATE_FIM are used in every subquery
					// built by getSql.
					stmt.setInt("EMPRESA_ID", empresa.getEmpresaId());
					// The start and end dates pass through DateUtil.inicioFecha and
					// DateUtil.fimFecha before being bound as timestamps. Every date comparison in
					// the query uses these two values.
					stmt.setTimestamp("DATE_INICIO", new Timestamp(DateUtil.inicioFecha(inicio).getTime()));
					stmt.setTimestamp("DATE_FIM", new Timestamp(DateUtil.fimFecha(fim).getTime()));
					listdata = new ArrayList<FinanceiroAnalitico>();
					// Each row is one (empresaId, fechorVenta) group from the agrc subquery. A day
					// shows up only if agrc has it; the other four subqueries are left-joined, and
					// their columns are NULL on days where they have no data.
					ResultSet rset = stmt.executeQuery();
					while (rset.next()) {
						FinanceiroAnalitico fs = new FinanceiroAnalitico();
						// SELECT * returns several columns named fechorVenta. JDBC returns the
						// first matching column, which is agrc's, and that one is never NULL
						// because agrc drives the join.
						fs.setFechorVenta(rset.getDate("fechorVenta"));
						fs.setGapVenda(getBigDecimal(rset,"receita_gap"));
						fs.setGapImpressa(getBigDecimal(rset,"entrega_gap"));
						fs.setReceitaBPR(getBigDecimal(rset,"receita_rdi_bpr"));
						// Ticket sales total = receita_rdi_bpr + receita_gap − entrega_gap. For
						// example, 1000 + 200 − 50 = 1150.
						BigDecimal totalVendaPassagens = fs.getReceitaBPR().add(fs.getGapVenda());
						totalVendaPassagens = totalVendaPassagens.subtract(fs.getGapImpressa());
						fs.setTotalVendaPassagens(totalVendaPassagens);

						fs.setReceitaEb(getBigDecimal(rset,"receita_eb"));
						fs.setMultaComp(getBigDecimal(rset,"receita_multa"));
						fs.setDifTrocaOCD(getBigDecimal(rset,"receita_dif_troca_ocd"));
						fs.setDifTarifaMaior(getBigDecimal(rset,"receita_dif_dif_tarifa_maior"));
						// Other revenue is the sum of four event-based columns from the eed
						// subquery, each already zeroed by getBigDecimal if missing.
						BigDecimal totalOutrasReceitas = fs.getReceitaEb().add(fs.getMultaComp()).add(fs.getDifTrocaOCD()).add(fs.getDifTarifaMaior());
						fs.setTotalOutrasReceitas(totalOutrasReceitas);

						// Terceiros
						BigDecimal taxaEmbarque = getBigDecimal(rset,"taxaEmbarque");
						// Boarding tax combines the per-ticket amount from agrc with the
						// extra-event amount from eed.
						taxaEmbarque = taxaEmbarque.add(getBigDecimal(rset,"taxaEmbarque_ee"));

						fs.setTxEmb(taxaEmbarque);
						fs.setPedagio(getBigDecimal(rset,"pedagio"));

						fs.setSegFacult(getBigDecimal(rset, "segurofac"));

						// Third-party total = boarding tax + pedagio + segurofac. For example, 60
						// + 15 + 5 = 80.
						BigDecimal totalTerceiros = fs.getTxEmb().add(fs.getPedagio()).add(fs.getSegFacult());

						fs.setTotalTerceiros(totalTerceiros);

						// Receita bruta
						BigDecimal receitaBruta = totalVendaPassagens.add(totalOutrasReceitas).add(totalTerceiros);
						fs.setReceitaBruta(receitaBruta);

						// Devolução
						fs.setDevolBPR(getBigDecimal(rset,"receita_cancel_rdi_bpr"));
						fs.setDevolGAP(getBigDecimal(rset,	"receita_devol_gap"));

						// Total Devolução
						BigDecimal totalDevolucao = fs.getDevolBPR().add(fs.getDevolGAP());

						// Receita líquida
						BigDecimal receitaLiquida = receitaBruta.subtract(totalDevolucao);
						fs.setReceitaLiquida(receitaLiquida);

						// Detalhamento de receita por formas de pagamento
						fs.setDespesas(getBigDecimal(rset, "despesas"));
						fs.setPgOCD(getBigDecimal(rset,"receita_ocd_deb"));
						fs.setDifTarifaMenor(getBigDecimal(rset,"receita_dif_dif_tarifa_menor"));
						BigDecimal cartaoCredito = getBigDecimal(rset,"cartao_credito");
						// Card and bank-slip amounts each combine the ticket-payment column from
						// agrc with the matching extra-event column from eed (the "_ee" suffix).
						cartaoCredito = cartaoCredito.add(getBigDecimal(rset,"cartao_credito_ee"));
						fs.setCartaoCredito(cartaoCredito);

						BigDecimal cartaoDebito = getBigDecimal(rset,"cartao_debito");
						cartaoDebito = cartaoDebito.add(getBigDecimal(rset,	"cartao_debito_ee"));
						fs.setCartaoDebito(cartaoDebito);

						BigDecimal boleto = getBigDecimal(rset,"boleto_bnc");
						boleto = boleto.add(getBigDecimal(rset,	"boleto_bnc_ee"));
						fs.setBoletoBancario(boleto);

						// Total Detalhamento de Receita
						BigDecimal totalDetalhamento = fs.getDespesas().add(fs.getPgOCD()).add(fs.getDifTarifaMenor())
								.add(fs.getCartaoCredito()).add(fs.getCartaoDebito()).add(fs.getBoletoBancario());
						fs.setTotalDetalhamento(totalDetalhamento);

						// Saldo
						BigDecimal saldo = totalDetalhamento.subtract(receitaLiquida);
						fs.setSaldo(saldo);

						listdata.add(fs);
					}

					// This close is reached only after the whole result set has been read. An
					// exception thrown earlier skips it.
					if (!getConexao().isClosed())
						getConexao().close();

					// Re-sorts by FinanceiroAnalitico's natural order, even though the SQL already
					// orders by agrc.fechorVenta.
					Collections.sort(listdata);

				} catch (SQLException e) {
					// A SQLException is logged and then passed on to the caller.
					log.error("", e);
					throw e;
				}

			}
		});

		// Wraps listdata as a JasperReports bean collection, so each FinanceiroAnalitico's
		// properties feed the report fields.
		this.setCollectionDataSource(new JRBeanCollectionDataSource(listdata));

	}

	/**
	 * Turns SQL NULL into BigDecimal.ZERO. wasNull must be checked right after getBigDecimal on
	 * the same column. Without this step, left-joined days with no data would make the BigDecimal
	 * additions above throw NullPointerException.
	 */
	public static BigDecimal getBigDecimal(ResultSet rs, String strColName)
			throws SQLException {
		BigDecimal nValue = rs.getBigDecimal(strColName);
		return rs.wasNull() ? BigDecimal.ZERO : nValue;

	}
	/**
	 * Empty, because all parameter handling happens in initDados.
	 */
	@Override
	protected void processaParametros() throws Exception {

	}

	/**
	 * Returns null for null input so that getSql skips the filter. Otherwise it splits on commas,
	 * trims each entry, skips blank entries and re-emits each id via Long.parseLong, so only
	 * digits and commas reach the SQL text. For example, " 12, ,007 " becomes "12,7". Input
	 * containing no ids yields "" instead of null, and a non-numeric entry throws
	 * NumberFormatException.
	 */
	private String formatarIds(String ids) {
		if (ids == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (String id : ids.split(",")) {
			String valor = id.trim();
			if (valor.isEmpty()) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(Long.parseLong(valor));
		}
		return sb.toString();
	}

	/**
	 * Builds one query from five grouped subqueries: agrc (ticket sales driven by
	 * CONTA_CORRENTE_PTOVTA), canc (cancellations and devolutions), eed (CAJA_DIVERSOS extra
	 * events), rbpr (receita_rdi_bpr) and cbpr (receita_cancel_rdi_bpr). The last four are
	 * left-joined to agrc on empresaId and fechorVenta. The ufs, pdvs and tipoptovtaId filters are
	 * inserted as literal text into each subquery, and isBpe switches only the first branch of
	 * rbpr.
	 */
	private String getSql(String ufs, String pdvs, Integer tipoptovtaId, boolean isBpe) {
		StringBuilder sql = new StringBuilder(18000);
		sql.append(" SELECT *   ");
		sql.append(" FROM ");
		sql.append("   (SELECT  ");
		sql.append("     cdv.empresaId, ");
		sql.append("     cdv.fechorVenta,  ");
		// The inner CASE is +1 when the row has no cancellation reason and −1 otherwise, so a
		// cancellation cancels out its sale. For example, pedagio 10 on a sale and 10 on a
		// cancellation sums to 0. Rows with indreimpresion = 1 contribute 0.
		sql.append("     SUM( CASE WHEN (cdv.indreimpresion = 0 ) THEN (CASE WHEN motivocancelacion_id IS NULL THEN 1 ELSE -1 END * cdv.pedagio) ELSE 0 END) AS pedagio, ");
		sql.append("     SUM( CASE WHEN (cdv.indreimpresion = 0 ) THEN (CASE WHEN motivocancelacion_id IS NULL THEN 1 ELSE -1 END * cdv.taxaEmbarque) ELSE 0 END)  AS taxaEmbarque, ");
		sql.append("     SUM( CASE WHEN (cdv.indreimpresion = 0 AND cdv.motivocancelacion_id IS NULL) THEN cdv.valorpago ELSE 0 END) AS receita_bpr, ");
		sql.append("     SUM( CASE WHEN (cdv.indreimpresion = 0 AND cdv.tipoventa_id IN (5,12,18,49) AND motivocancelacion_id IS NULL ) THEN ( cdv.tarifa+cdv.taxaEmbarque+cdv.pedagio+cdv.seguro+cdv.outros) ELSE 0 END) AS receita_gap, ");
		sql.append("     SUM( CASE WHEN (cdv.indreimpresion = 1 AND cdv.indstatusboleto = 'E' ) THEN (CASE WHEN motivocancelacion_id IS NULL THEN 1 ELSE -1 END * (cdv.tarifa+cdv.taxaEmbarque+cdv.pedagio+cdv.seguro+cdv.outros)) ELSE 0 END) AS entrega_gap, ");
		// A correlated subquery runs per cdv row and sums that caja's active caja_formapago
		// amounts with the same sign rule. When the cdv conditions in its WHERE fail, it returns
		// NULL, which the outer SUM ignores.
		sql.append("     SUM( (SELECT SUM( CASE WHEN cdv.MOTIVOCANCELACION_ID IS NULL THEN 1 ELSE -1 END * cfp.importe) FROM caja_formapago cfp WHERE cfp.caja_id = cdv.cajaid AND cfp.activo = 1 AND cfp.FORMAPAGO_ID IN (2,31,38) AND cdv.indreimpresion = 0 AND cdv.indstatusoperacion = 'F' AND cdv.tipoventa_id <> 6 ) ) AS cartao_credito, ");
		sql.append("     SUM( (SELECT SUM( CASE WHEN cdv.MOTIVOCANCELACION_ID IS NULL THEN 1 ELSE -1 END * cfp.importe) FROM caja_formapago cfp WHERE cfp.caja_id = cdv.cajaid AND cfp.activo = 1 AND cfp.FORMAPAGO_ID IN (3) AND cdv.indreimpresion = 0 AND cdv.indstatusoperacion = 'F' AND cdv.tipoventa_id <> 6 ) ) AS cartao_debito, ");
		sql.append("     SUM( (SELECT SUM( CASE WHEN cdv.MOTIVOCANCELACION_ID IS NULL THEN 1 ELSE -1 END * cfp.importe) FROM caja_formapago cfp WHERE cfp.caja_id = cdv.cajaid AND cfp.activo = 1 AND cfp.FORMAPAGO_ID IN (1) AND cdv.indreimpresion = 0 AND cdv.indstatusoperacion = 'F' AND cdv.tipoventa_id <> 6 ) ) AS boleto_bnc ");
		sql.append("   FROM ");
		// DISTINCT removes duplicates created by the joins. formapago_id is reduced to MIN, so a
		// caja with several payment rows still gives a single cdv row.
		sql.append("     ( SELECT DISTINCT c.caja_id AS cajaid, ");
		sql.append("       e.empresa_id              AS empresaId, ");
		// The day of feccreacion is the grouping key shared by every subquery. agrc, however,
		// selects its rows by ccp.feccorte, not by feccreacion.
		sql.append("       trunc(c.feccreacion)      as fechorVenta,  ");
		sql.append("       c.indstatusboleto, ");
		sql.append("       c.indreimpresion, ");
		sql.append("       c.indcancelacion, ");
		sql.append("       c.numfoliosistema, ");
		sql.append("       COALESCE(c.preciopagado, 0)        AS valorpago, ");
		sql.append("       COALESCE(c.preciobase, 0)          AS precobase, ");
		sql.append("       COALESCE(c.preciopagado, 0)        AS tarifa, ");
		sql.append("       COALESCE(c.importetaxaembarque, 0) AS taxaEmbarque, ");
		sql.append("       COALESCE(c.importepedagio, 0)      AS pedagio, ");
		sql.append("       COALESCE(c.importeseguro, 0)       AS seguro, ");
		sql.append("       COALESCE(c.importeoutros, 0)       AS outros, ");
		sql.append("       (SELECT MIN(formapago_id) FROM caja_formapago cfp WHERE cfp.caja_id = c.caja_id AND cfp.activo = 1) AS formapago_id , ");
		sql.append("       c.motivocancelacion_id AS motivocancelacion_id, ");
		sql.append("       c.tipoventa_id         AS tipoventa_id, ");
		sql.append("       c.indstatusoperacion ");
		sql.append("     FROM CONTA_CORRENTE_PTOVTA ccp ");
		sql.append("     INNER JOIN marca ma ");
		sql.append("     ON ma.empresa_id = ccp.EMPRESA_ID ");
		sql.append("     INNER JOIN CAJA c ");
		sql.append("     ON c.FECCORTE       = ccp.FECCORTE ");
		sql.append("     AND c.TURNO_ID      = ccp.TURNO_ID ");
		sql.append("     AND c.PUNTOVENTA_ID = ccp.PUNTOVENTA_ID ");
		sql.append("     AND c.marca_id      = ma.marca_id ");
		sql.append("     AND c.USUARIO_ID    = ccp.USUARIO_ID ");
		sql.append("     INNER JOIN empresa e ");
		sql.append("     ON e.empresa_id = c.empresacorrida_id ");
		sql.append("     JOIN punto_venta pv ");
		sql.append("     ON pv.puntoventa_id = c.puntoventa_id ");
		sql.append("     JOIN parada po ");
		sql.append("     ON po.parada_id = pv.parada_id ");
		sql.append("     JOIN ciudad co ");
		sql.append("     ON co.ciudad_id = po.ciudad_id ");
		sql.append("     JOIN estado eo ");
		sql.append("     ON eo.estado_id    = co.estado_id ");
		sql.append("     WHERE c.activo     = 1 ");
		sql.append("     AND po.activo      = 1 ");
		sql.append("     AND co.activo      = 1 ");
		sql.append("     AND eo.activo      = 1 ");
		sql.append("     AND ccp.feccorte  >= :DATE_INICIO ");
		sql.append("     AND ccp.feccorte  <= :DATE_FIM ");
		sql.append("     AND ccp.empresa_id = :EMPRESA_ID  ");
		// In agrc the point-of-sale filter applies to ccp.puntoventa_id. The type fragment has no
		// trailing space, which works only because the next appended piece starts with spaces.
		sql.append(ufs == null ? "" : " and eo.estado_id in ( " + ufs + " )  ");
		sql.append(pdvs == null ? "" : "and ccp.puntoventa_id in ( " + pdvs + " ) ");
		sql.append(tipoptovtaId == -1 ? "" : "and pv.tipoptovta_id = " + tipoptovtaId);
		sql.append("     ) cdv ");
		sql.append("   GROUP BY cdv.empresaId,  ");
		sql.append("     cdv.fechorVenta ");
		sql.append("   ) agrc ");
		sql.append(" LEFT JOIN ");
		// Unlike agrc, valorpago here is cfp.importe from the inner join with caja_formapago. A
		// caja with several payment rows therefore contributes each distinct amount separately.
		sql.append("   (SELECT cdc.empresaId, ");
		sql.append("     cdc.fechorVenta,  ");
		sql.append("     SUM( CASE WHEN (cdc.indstatusboleto IN ('C', 'T') AND cdc.motivocancelacion_id IN (32,10,37)) THEN cdc.valorpago ELSE 0 END) AS receita_devol_bpr, ");
		sql.append("     SUM( CASE WHEN (cdc.indstatusboleto IN ('C', 'T') AND cdc.motivocancelacion_id IN (31)) THEN cdc.valorpago ELSE 0 END) AS receita_cancel_bpr, ");
		// Counts status 'C' rows with one of the listed reasons, or status 'T' rows with no
		// reason. In both cases the row must have no numfoliosistema and one of the listed
		// tipoventa_id values.
		sql.append("     SUM( CASE WHEN ( (cdc.indstatusboleto = 'C' AND cdc.motivocancelacion_id IN (31,32,10,37) OR (cdc.indstatusboleto = 'T' AND cdc.motivocancelacion_id IS NULL )) AND cdc.numfoliosistema IS NULL AND cdc.tipoventa_id IN (5,12,18,49)) THEN cdc.valorpago ELSE 0 END) AS receita_devol_gap, ");
		sql.append("     SUM( CASE WHEN (cdc.indstatusboleto = 'C' AND cdc.motivocancelacion_id IN (35)) THEN cdc.valorpago ELSE 0 END) AS receita_ocd_deb, ");
		sql.append("     SUM( CASE WHEN (cdc.indstatusboleto = 'C' AND cdc.motivocancelacion_id IN (99) ) THEN cdc.valorpago ELSE 0 END) AS receita_ocd_cred ");
		sql.append("  FROM ");
		sql.append("     ( SELECT DISTINCT c.caja_id AS cajaid, ");
		sql.append("       trunc(c.feccreacion)      AS fechorVenta,  ");
		sql.append("       e.empresa_id              AS empresaId, ");
		sql.append("       c.indstatusboleto, ");
		sql.append("       c.indreimpresion, ");
		sql.append("       c.indcancelacion, ");
		sql.append("       c.numfoliosistema, ");
		sql.append("       COALESCE(cfp.importe, 0)           AS valorpago, ");
		sql.append("       COALESCE(c.preciobase, 0)          AS precobase, ");
		sql.append("       COALESCE(c.preciopagado, 0)        AS tarifa, ");
		sql.append("       COALESCE(c.importetaxaembarque, 0) AS taxaEmbarque, ");
		sql.append("       COALESCE(c.importepedagio, 0)      AS pedagio, ");
		sql.append("       COALESCE(c.importeseguro, 0)       AS seguro, ");
		sql.append("       COALESCE(c.importeoutros, 0)       AS outros, ");
		sql.append("       cfp.formapago_id, ");
		sql.append("       c.motivocancelacion_id AS motivocancelacion_id, ");
		sql.append("       c.tipoventa_id         AS tipoventa_id, ");
		sql.append("       c.indstatusoperacion ");
		sql.append("     FROM caja c ");
		sql.append("     INNER JOIN caja_formapago cfp ");
		sql.append("     ON cfp.caja_id = c.caja_id ");
		sql.append("     INNER JOIN forma_pago fp ");
		sql.append("     ON cfp.formapago_id = fp.formapago_id ");
		sql.append("     INNER JOIN marca m ");
		sql.append("     ON m.marca_id = c.marca_id ");
		sql.append("     AND m.activo  = 1 ");
		sql.append("     INNER JOIN empresa e ");
		sql.append("     ON e.empresa_id = m.empresa_id ");
		sql.append("     INNER JOIN punto_venta pv ");
		sql.append("     ON pv.puntoventa_id = c.puntoventa_id ");
		sql.append("     JOIN parada po ");
		sql.append("     ON po.parada_id = pv.parada_id ");
		sql.append("     JOIN ciudad co ");
		sql.append("     ON co.ciudad_id = po.ciudad_id ");
		sql.append("     JOIN estado eo ");
		sql.append("     ON eo.estado_id                = co.estado_id ");
		// Admits only the listed cancellation reasons or none at all, and filters by c.feccorte
		// and c.empresacorrida_id instead of going through CONTA_CORRENTE_PTOVTA.
		sql.append("     WHERE (c.motivocancelacion_id IN (31,32,10,37,99,36) ");
		sql.append("     OR c.motivocancelacion_id     IS NULL) ");
		sql.append("     AND c.feccorte                >= :DATE_INICIO ");
		sql.append("     AND c.feccorte                <= :DATE_FIM ");
		sql.append("     AND c.empresacorrida_id        = :EMPRESA_ID  ");
		sql.append(ufs == null ? "" : " and eo.estado_id in ( " + ufs + " )  ");
		sql.append(pdvs == null ? "" : "and pv.puntoventa_id in ( " + pdvs + " ) ");
		sql.append(tipoptovtaId == -1 ? "" : "and pv.tipoptovta_id = " + tipoptovtaId);
		// Excludes categories whose id appears under constante 'GRATUIDADE_CRIANCA'; cbpr applies
		// the same exclusion.
		sql.append(" 	AND c.categoria_id NOT IN (SELECT valorconstante FROM constante WHERE nombconstante = 'GRATUIDADE_CRIANCA' ) ");
		sql.append("     ) cdc ");
		sql.append("   GROUP BY cdc.empresaId,  ");
		sql.append("     cdc.fechorVenta ");
		sql.append("   ) canc ON agrc.empresaId = canc.empresaId ");
		sql.append(" and agrc.fechorVenta       = canc.fechorVenta ");
		sql.append(" LEFT JOIN ");
		// Groups extra events by the day of ee.fechoringreso. Columns with tee.indtipo = 1 feed
		// the revenue and payment-method figures, while indtipo = 0 feeds despesas and
		// receita_dif_dif_tarifa_menor.
		sql.append("   (SELECT ee.empresa_id AS empresaId, ");
		sql.append("    trunc(ee.fechoringreso) as fechorVenta, ");
		sql.append(" 	SUM( CASE WHEN ee.tipoeventoextra_id = 2 AND tee.indtipo = 1 THEN cdp.importe ELSE 0 END) AS taxaembarque_ee, ");
		sql.append(" 	SUM( CASE WHEN ee.tipoeventoextra_id = 25 AND tee.indtipo = 1 THEN cdp.importe ELSE 0 END) AS segurofac, ");
		sql.append(" 	SUM( CASE WHEN ee.tipoeventoextra_id = 82 AND tee.indtipo = 1 THEN cdp.importe ELSE 0 END) AS receita_eb, ");
		sql.append(" 	SUM( CASE WHEN ee.tipoeventoextra_id IN (41) AND tee.indtipo = 1 THEN cdp.importe ELSE 0 END) AS receita_multa, ");
		sql.append(" 	SUM( CASE WHEN ee.tipoeventoextra_id IN (103,99978,99999) AND tee.indtipo = 1 THEN cdp.importe ELSE 0 END) AS receita_dif_troca_ocd, ");
		sql.append(" 	SUM( CASE WHEN ee.tipoeventoextra_id IN (43) AND tee.indtipo = 1 THEN cdp.importe ELSE 0 END) AS receita_dif_dif_tarifa_maior, ");
		sql.append(" 	SUM( CASE WHEN ee.tipoeventoextra_id IN (44) AND tee.indtipo = 0 THEN cdp.importe ELSE 0 END) AS receita_dif_dif_tarifa_menor, ");
		sql.append(" 	SUM( CASE WHEN ee.tipoeventoextra_id NOT IN (44) AND tee.indtipo = 0 THEN cdp.importe ELSE 0 END) AS despesas, ");
		sql.append(" 	SUM( CASE WHEN (cdp.formapago_id IN (2,31,38) AND tee.indtipo = 1) THEN cdp.importe ELSE 0 END) AS cartao_credito_ee, ");
		sql.append(" 	SUM( CASE WHEN (cdp.formapago_id IN (3) AND tee.indtipo = 1) THEN cdp.importe ELSE 0 END) AS cartao_debito_ee, ");
		sql.append(" 	SUM( CASE WHEN (cdp.formapago_id IN (1) AND tee.indtipo = 1) THEN cdp.importe ELSE 0 END) AS boleto_bnc_ee ");
		sql.append("   FROM CAJA_DIVERSOS cd ");
		sql.append("   JOIN CAJA_DIVERSOS_PAGO cdp ");
		sql.append("   ON cdp.CAJADIVERSOS_ID = cd.CAJADIVERSOS_ID ");
		sql.append("   INNER JOIN forma_pago fp ");
		sql.append("   ON fp.formapago_id = cdp.formapago_id ");
		sql.append("   INNER JOIN EVENTO_EXTRA EE ");
		sql.append("   ON EE.EVENTOEXTRA_ID = cd.EVENTOEXTRA_ID ");
		sql.append("   JOIN tipo_evento_extra tee ");
		sql.append("   ON tee.tipoeventoextra_id = ee.tipoeventoextra_id ");
		sql.append("   LEFT OUTER JOIN empresa e ");
		sql.append("   ON ee.empresa_id = e.empresa_id ");
		// The inner join on e.EMPRESA_ID requires a matching empresa row, even though the
		// preceding join to empresa is an outer join.
		sql.append("   INNER JOIN CONTA_CORRENTE_PTOVTA ccp ");
		sql.append("   ON e.EMPRESA_ID       = ccp.EMPRESA_ID ");
		sql.append("   AND ccp.PUNTOVENTA_ID = cd.PUNTOVENTA_ID ");
		sql.append("   AND ccp.FECCORTE      = cd.FECCORTE ");
		sql.append("   AND ccp.TURNO_ID      = cd.turno_id ");
		sql.append("   AND cd.USUARIO_ID     = ccp.USUARIO_ID ");
		sql.append("   JOIN punto_venta pv ");
		sql.append("   ON pv.puntoventa_id = ee.puntoventa_id ");
		sql.append("   LEFT JOIN parada po ");
		sql.append("   ON po.parada_id = pv.parada_id ");
		sql.append("   LEFT JOIN ciudad co ");
		sql.append("   ON co.ciudad_id = po.ciudad_id ");
		sql.append("   LEFT JOIN estado eo ");
		sql.append("   ON eo.estado_id           = co.estado_id ");
		// A NULL indreimpresion counts the same as 0 here.
		sql.append("   WHERE ( cd.indreimpresion = 0 ");
		sql.append("   OR cd.indreimpresion     IS NULL ) ");
		sql.append("   AND ee.empresa_id         = :EMPRESA_ID  ");
		// BETWEEN includes both ends, matching the >= and <= pairs used in the other subqueries.
		sql.append("   AND ccp.FECCORTE BETWEEN :DATE_INICIO AND :DATE_FIM ");
		sql.append(ufs == null ? "" : " and eo.estado_id in ( " + ufs + " )  ");
		sql.append(pdvs == null ? "" : "and ccp.puntoventa_id in ( " + pdvs + " ) ");
		sql.append(tipoptovtaId == -1 ? "" : "and pv.tipoptovta_id = " + tipoptovtaId);
		sql.append("   GROUP BY ee.empresa_id, ");
		sql.append("     trunc(ee.fechoringreso)  ");
		sql.append("   ) eed ON agrc.empresaId = eed.empresaId ");
		sql.append(" AND agrc.fechorVenta = eed.fechorVenta ");
		sql.append(" LEFT JOIN ");
		// Sums tarifa per day over a UNION ALL of two branches. DISTINCT applies within each
		// branch only, so a row matched by both branches is counted twice.
		sql.append("     (select empresaId, fechorVenta, sum(tarifa) receita_rdi_bpr from ( ");
		sql.append("     SELECT DISTINCT ");
		// With isBpe the first branch reads boleto rows that have an inner-joined bpe row and uses
		// boleto_id as the id. Otherwise it reads caja and requires serieimpfiscal to be set.
		sql.append(isBpe?" c.boleto_id as cajaId, ":" c.caja_id as cajaId, ");
		sql.append("       e.empresa_id AS empresaId,  ");
		sql.append("       TRUNC(c.feccreacion) AS fechorVenta, ");
		sql.append("       COALESCE(c.preciopagado, 0)AS tarifa, ");
		sql.append("       COALESCE(c.importetaxaembarque, 0) AS taxaEmbarque, ");
		sql.append("       COALESCE(c.importepedagio, 0) AS pedagio, ");
		sql.append("       COALESCE(c.importeseguro, 0) AS seguro, ");
		sql.append("       COALESCE(c.importeoutros, 0) AS outros ");
		sql.append(isBpe?" from boleto c ":" FROM caja c ");
		sql.append(isBpe?" inner join bpe bpe on bpe.boleto_id = c.boleto_id ":"");
		// The required bpe.activo value is 0 for a boleto with motivocancelacion_id 17 and no
		// boletooriginal_id, and 1 for every other boleto.
		sql.append(isBpe?" and bpe.activo = (case when c.motivocancelacion_id = 17 and c.boletooriginal_id is null then 0 else 1 end) ":"");
		sql.append("     INNER JOIN marca m ON m.marca_id = c.marca_id AND m.activo  = 1 ");
		sql.append("     INNER JOIN empresa e ON e.empresa_id = m.empresa_id ");
		sql.append("     INNER JOIN punto_venta pv ON pv.puntoventa_id = c.puntoventa_id ");
		sql.append("     INNER JOIN parada p ON pv.parada_id = p.parada_id  ");
		sql.append("     INNER JOIN ciudad co ON co.ciudad_id = p.ciudad_id  ");
		sql.append("     INNER JOIN estado eo ON eo.estado_id = co.estado_id ");
		sql.append("     WHERE c.activo = 1 AND p.activo = 1 AND co.activo = 1 AND eo.activo = 1 ");
		sql.append(isBpe?" and bpe.bpe_id is not null ":" AND c.serieimpfiscal IS NOT NULL ");
		sql.append("     AND ((c.indreimpresion = 0 AND c.motivocancelacion_id IS NULL ");
		sql.append("     AND c.numfoliosistema IS NOT NULL) OR (c.indstatusboleto = 'E' AND c.indreimpresion = 1)) ");
		// Keeps only rows whose combined price, tax, insurance, toll and other amounts are
		// positive.
		sql.append("     AND (COALESCE(c.preciopagado,0) + COALESCE(c.importetaxaembarque,0) + COALESCE(c.importeseguro,0) + COALESCE(c.importepedagio,0) + COALESCE(c.importeoutros,0)) > 0 ");
		sql.append("     AND c.feccreacion >= :DATE_INICIO AND c.feccreacion <= :DATE_FIM ");
		sql.append("     AND e.empresa_id   = :EMPRESA_ID ");
		sql.append(ufs == null ? "" : " and eo.estado_id in ( " + ufs + " )  ");
		sql.append(pdvs == null ? "" : "and pv.puntoventa_id in ( " + pdvs + " ) ");
		sql.append(tipoptovtaId == -1 ? "" : "and pv.tipoptovta_id = " + tipoptovtaId);
		sql.append("     UNION ALL ");
		// The second branch requires a matching aidf row and accepts either type 3 sold and not
		// reprinted, or types 12/18 with status 'E' and matching system and pre-printed folio
		// numbers.
		sql.append("     SELECT DISTINCT c.caja_id AS cajaId, ");
		sql.append("       e.empresa_id AS empresaId,  ");
		sql.append("       TRUNC(c.feccreacion) AS fechorVenta, ");
		sql.append("       COALESCE(c.preciopagado, 0) AS tarifa, ");
		sql.append("       COALESCE(c.importetaxaembarque, 0) AS taxaEmbarque, ");
		sql.append("       COALESCE(c.importepedagio, 0) AS pedagio, ");
		sql.append("       COALESCE(c.importeseguro, 0) AS seguro, ");
		sql.append("       COALESCE(c.importeoutros, 0) AS outros ");
		sql.append("     FROM caja c ");
		sql.append("     JOIN marca m ");
		sql.append("     ON c.marca_id = m.marca_id ");
		sql.append("     JOIN empresa e ");
		sql.append("     ON e.empresa_id = m.empresa_id ");
		sql.append("     JOIN aidf a ");
		sql.append("     ON a.aidf_id = c.aidf_id ");
		sql.append("     JOIN punto_venta pv ");
		sql.append("     ON pv.puntoventa_id = c.puntoventa_id ");
		sql.append("     JOIN parada po ");
		sql.append("     ON po.parada_id = pv.parada_id ");
		sql.append("     JOIN ciudad co ");
		sql.append("     ON co.ciudad_id = po.ciudad_id ");
		sql.append("     JOIN estado eo ");
		sql.append("     ON eo.estado_id = co.estado_id ");
		sql.append("     WHERE ((c.tipoventa_id       = 3 ");
		sql.append("     AND c.indstatusboleto        = 'V' ");
		sql.append("     AND c.indreimpresion         = 0) ");
		sql.append("     OR (c.tipoventa_id          IN (12,18) ");
		sql.append("     AND c.indstatusboleto        = 'E' ");
		sql.append("     AND c.numfoliosistema        = c.numfoliopreimpreso)) ");
		sql.append("     AND (c.motivocancelacion_id IS NULL ");
		sql.append("     OR c.motivocancelacion_id   <> 35) ");
		sql.append("     AND c.indcancelacion         = 0 ");
		sql.append("     AND e.empresa_id      = :EMPRESA_ID ");
		sql.append("     AND c.feccreacion BETWEEN :DATE_INICIO AND :DATE_FIM ");
		sql.append(ufs == null ? "" : " and eo.estado_id in ( " + ufs + " )  ");
		sql.append(pdvs == null ? "" : "and pv.puntoventa_id in ( " + pdvs + " ) ");
		sql.append(tipoptovtaId == -1 ? "" : "and pv.tipoptovta_id = " + tipoptovtaId);
		sql.append("     ) rbl ");
		sql.append("     GROUP BY rbl.fechorVenta, ");
		sql.append("     rbl.empresaId  ");
		sql.append("     )rbpr ON agrc.empresaId = rbpr.empresaId ");
		sql.append(" 	AND agrc.fechorVenta     = rbpr.fechorVenta ");
		sql.append(" LEFT JOIN ");
		// Sums the paid price of cancelled boletos that carry a pre-printed folio. The date range
		// applies to b.fechorventa, but grouping uses the day of b.feccreacion.
		sql.append(" ( select empresaId, fechorVenta, sum(tarifa) receita_cancel_rdi_bpr from ( ");
		sql.append("     SELECT DISTINCT b.boleto_id AS cajaId, ");
		sql.append("       e.empresa_id AS empresaId,  ");
		sql.append("       TRUNC(b.feccreacion) AS fechorVenta, ");
		sql.append("       COALESCE(b.preciopagado, 0) AS tarifa, ");
		sql.append("       COALESCE(b.importetaxaembarque, 0) AS taxaEmbarque, ");
		sql.append("       COALESCE(b.importepedagio, 0) AS pedagio, ");
		sql.append("       COALESCE(b.importeseguro, 0) AS seguro, ");
		sql.append("       COALESCE(b.importeoutros, 0) AS outros ");
		sql.append("     FROM boleto b ");
		sql.append("     INNER JOIN marca m ");
		sql.append("     ON m.marca_id = b.marca_id ");
		sql.append("     AND m.activo  = 1 ");
		sql.append("     INNER JOIN empresa e ");
		sql.append("     ON e.empresa_id = m.empresa_id ");
		sql.append("     INNER JOIN punto_venta pv ");
		sql.append("     ON pv.puntoventa_id = b.puntoventa_id ");
		sql.append("     INNER JOIN parada p ");
		sql.append("     ON pv.parada_id = p.parada_id  ");
		sql.append("     INNER JOIN ciudad co ");
		sql.append("     ON co.ciudad_id = p.ciudad_id  ");
		sql.append("     INNER JOIN estado eo ");
		sql.append("     ON eo.estado_id = co.estado_id ");
		sql.append("     WHERE b.motivocancelacion_id IN (31,32,10,37,99,36) ");
		sql.append("     AND b.indstatusboleto = 'C' ");
		sql.append("     AND b.indcancelacion = 1 ");
		sql.append("     AND b.numfoliopreimpreso IS NOT NULL ");
		sql.append("     AND e.empresa_id = :EMPRESA_ID ");
		sql.append("     AND b.fechorventa >= :DATE_INICIO ");
		sql.append("     AND b.fechorventa <= :DATE_FIM ");
		sql.append(ufs == null ? "" : " and eo.estado_id in ( " + ufs + " )  ");
		sql.append(pdvs == null ? "" : "and pv.puntoventa_id in ( " + pdvs + " ) ");
		sql.append(tipoptovtaId == -1 ? "" : "and pv.tipoptovta_id = " + tipoptovtaId);
		sql.append("     AND b.categoria_id NOT IN ");
		sql.append("       (SELECT valorconstante ");
		sql.append("       FROM constante ");
		sql.append("       WHERE nombconstante = 'GRATUIDADE_CRIANCA' ");
		sql.append("       ) ");
		sql.append("     ) cbl ");
		sql.append("     GROUP BY cbl.fechorVenta, ");
		sql.append("     cbl.empresaId  ");
		sql.append(" ) cbpr ");
		sql.append(" ON agrc.empresaId      = cbpr.empresaId ");
		sql.append(" AND agrc.fechorVenta   = cbpr.fechorVenta ");
		// Orders by day, although initDados sorts the list again with Collections.sort.
		sql.append(" order by agrc.fechorVenta ");
		return sql.toString();
	}
}
