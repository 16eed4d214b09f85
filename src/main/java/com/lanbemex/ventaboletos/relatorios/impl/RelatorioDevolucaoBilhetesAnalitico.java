/*
 * Builds the detailed list of returned tickets for a Jasper report, one row per cancelled ticket.
 * The constructor registers a data source whose initDados reads the filters from the report's
 * parameter map, joins the point-of-sale and state ids into IN lists and passes everything to
 * getSql. The optional date bounds are then bound by name, and each result row becomes a
 * DevolucaoBilhetes bean. setLsDadosRelatorio wraps the finished list for the report. getSql and
 * initDados must agree on which named date parameters exist, since each is added and bound under
 * the same null test.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.DevolucaoBilhetes;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.log4j.Logger;

public class RelatorioDevolucaoBilhetesAnalitico extends Relatorio {

	private static Logger log = Logger.getLogger(RelatorioDevolucaoBilhetesAnalitico.class);

	@SuppressWarnings("unchecked")
	public RelatorioDevolucaoBilhetesAnalitico(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);

		setCustomDataSource(new DataSource(this) {
			public void initDados() throws Exception {

				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				// Both list parameters are cast to ArrayList, so when present they must be that
				// class; a missing key gives an empty list, which later leaves the matching filter
				// out.
				List<PuntoVenta> lsPuntoVenta = (ArrayList<PuntoVenta>) (parametros.get("PUNTOVENTAS") == null ? new ArrayList<PuntoVenta>()
						: parametros.get("PUNTOVENTAS"));
				List<Estado> lsEstado = (ArrayList<Estado>) (parametros.get("ESTADOS") == null ? new ArrayList<Estado>() : parametros.get("ESTADOS"));
				Integer empresaId = (Integer) (parametros.get("EMPRESA_ID") == null ? null : parametros.get("EMPRESA_ID"));
				Date dataVendaInicial = (Date) (parametros.get("dataVendaInicial") == null ? null : parametros.get("dataVendaInicial"));
				Date dataVendaFinal = (Date) (parametros.get("dataVendaFinal") == null ? null : parametros.get("dataVendaFinal"));
				
				Date dataDevolucaoInicial = (Date) (parametros.get("dataDevolucaoInicial") == null ? null : parametros.get("dataDevolucaoInicial"));
				Date dataDevolucaoFinal = (Date) (parametros.get("dataDevolucaoFinal") == null ? null : parametros.get("dataDevolucaoFinal"));

				// The value is read through toString, so Boolean true or the text "true" in any
				// case turns the printed-only filter on; a missing key or any other text turns it
				// off.
				Boolean isApenasBilhetesImpressos = (parametros.get("isApenasBilhetesImpressos") == null ? false
						: Boolean.valueOf(parametros.get("isApenasBilhetesImpressos").toString()));
				

				// Monta a string de puntoVentas
				String puntoVentas = null;
				// Joins the ids into the text of a SQL IN list, e.g. points of sale 4 and 9 give
				// "4, 9"; with no elements the string stays null and getSql adds no point-of-sale
				// condition.
				for (PuntoVenta pv : lsPuntoVenta) {
					if (lsPuntoVenta.indexOf(pv) == 0) {
						puntoVentas = "" + pv.getPuntoventaId();
					} else {
						puntoVentas = puntoVentas + ", " + pv.getPuntoventaId();
					}
				}

				// Monta a string de estados
				String estados = null;
				// Same joining for states, feeding the EST.ESTADO_ID IN condition.
				for (Estado e : lsEstado) {
					if (lsEstado.indexOf(e) == 0) {
						estados = "" + e.getEstadoId();
					} else {
						estados = estados + ", " + e.getEstadoId();
					}
				}

				String sql = getSql(empresaId, puntoVentas, estados, dataVendaInicial, dataVendaFinal, dataDevolucaoInicial, dataDevolucaoFinal, isApenasBilhetesImpressos);
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				ResultSet rset = null;

				// Each bound is set only when not null, the same test getSql uses to add its
				// :placeholder, and is formatted to match the TO_DATE mask 'DD/MM/YYYY HH24:MI',
				// so minutes are kept and seconds are dropped.
				if (dataVendaInicial != null) {
					stmt.setString("dataVendaInicial", DateUtil.getStringDate(dataVendaInicial, "dd/MM/yyyy HH:mm"));
				}

				if (dataVendaFinal != null) {
					stmt.setString("dataVendaFinal", DateUtil.getStringDate(dataVendaFinal, "dd/MM/yyyy HH:mm"));
				}
				
				if (dataDevolucaoInicial != null) {
					stmt.setString("dataDevolucaoInicial", DateUtil.getStringDate(dataDevolucaoInicial, "dd/MM/yyyy HH:mm"));
				}

				if (dataDevolucaoFinal != null) {
					stmt.setString("dataDevolucaoFinal", DateUtil.getStringDate(dataDevolucaoFinal, "dd/MM/yyyy HH:mm"));
				}
				
				rset = stmt.executeQuery();

				List<DevolucaoBilhetes> lsDev = new ArrayList<DevolucaoBilhetes>();

				while (rset.next()) {

					DevolucaoBilhetes db = new DevolucaoBilhetes();

					// The sale date comes from the original ticket and is null when the left join
					// finds none; the return date is the cancelling ticket's own timestamp.
					db.setFecVenta(rset.getDate("FECHOR_VENTA"));
					db.setFecDevolucao(rset.getDate("FECHOR_DEVOLUCAO"));
					db.setUf(rset.getString("UF"));
					db.setNumFolioSistema(rset.getString("NUMFOLIOSISTEMA"));
					// getInt yields 0 if EMPRESA_ID were SQL NULL; the column comes from the
					// inner-joined company.
					db.setEmpresaId(rset.getInt("EMPRESA_ID"));
					db.setEmpresa((String) (rset.getObject("NOMB_EMPRESA")));
					db.setNumpuntoventa((String) (rset.getObject("NUMPUNTOVENTA")));
					db.setNombpuntoventa((String) (rset.getObject("NOMBPUNTOVENTA")));
					// The numeric columns are cast to BigDecimal, the type Oracle's driver returns
					// for NUMBER through getObject; MULTA is never null because it is a sum of
					// coalesced values.
					db.setPrecioBase((BigDecimal) rset.getObject("PRECIOBASE")); 
					db.setPrecioPagado((BigDecimal) rset.getObject("PRECIOPAGADO"));
					db.setMulta((BigDecimal) rset.getObject("MULTA"));
					
					lsDev.add(db);

				}				

				// An empty result gives an empty list here, not null, so the report gets an empty
				// data source.
				setLsDadosRelatorio(lsDev);

			}
		});

	}

	/**
	 * Wraps the beans so the report reads each field through the matching DevolucaoBilhetes
	 * getter.
	 */
	public void setLsDadosRelatorio(List<DevolucaoBilhetes> lsDev) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDev));
	}

	/**
	 * Builds Oracle SQL with named :placeholders for the dates, while ids are written into the
	 * text directly; a null argument, or false for the printed-only flag, leaves its condition
	 * out.
	 */
	@SuppressWarnings("unused")
	private String getSql(Integer empresaId, String puntoVentas, String estados, Date dataVendaInicial, Date dataVendaFinal, Date dataDevolucaoInicial, Date dataDevolucaoFinal, Boolean isApenasBilhetesImpressos) {

		StringBuilder sql = new StringBuilder();

		sql.append("SELECT ");
		sql.append("E.NOMBEMPRESA AS NOMB_EMPRESA, ");
		sql.append("E.EMPRESA_ID AS EMPRESA_ID, ");
		sql.append("PTV.NUMPUNTOVENTA AS NUMPUNTOVENTA, ");
		sql.append("PTV.NOMBPUNTOVENTA AS NOMBPUNTOVENTA, ");
		sql.append("bori.fechorventa AS fechor_venta, ");
		sql.append("b.fechorventa AS fechor_devolucao, ");
		// The folio falls back to the operation number when the system folio is null.
		sql.append("coalesce(b.numfoliosistema, b.numoperacion) AS numfoliosistema, ");
		sql.append("est.cveestado AS uf, ");
		sql.append("b.preciobase AS preciobase, ");
		sql.append("b.preciopagado AS preciopagado, ");
		// The penalty sums the extra-event amounts attached to the original ticket; a ticket with
		// no event gets one joined row with a null amount, which coalesce turns into 0.
		sql.append("sum( coalesce(EE.IMPINGRESO,0)) as multa ");
				
		sql.append("FROM BOLETO B ");
		sql.append("INNER JOIN MARCA M ON M.MARCA_ID = B.MARCA_ID AND M.ACTIVO = 1 ");
		sql.append("INNER JOIN EMPRESA E ON E.EMPRESA_ID = M.EMPRESA_ID ");
		sql.append("INNER JOIN PUNTO_VENTA PTV ON PTV.PUNTOVENTA_ID = B.PUNTOVENTA_ID ");
		sql.append("INNER JOIN PARADA ORI ON (B.ORIGEN_ID = ORI.PARADA_ID ) ");
		sql.append("INNER JOIN PARADA DES ON (B.DESTINO_ID = DES.PARADA_ID ) ");
		sql.append("INNER JOIN CIUDAD CO ON (CO.CIUDAD_ID = ORI.CIUDAD_ID ) ");
		sql.append("INNER JOIN CIUDAD CD ON (CD.CIUDAD_ID = DES.CIUDAD_ID ) ");
		sql.append("INNER JOIN ESTADO EST ON EST.ESTADO_ID = CO.ESTADO_ID ");
		// Left joins keep cancelled tickets that have no original ticket or no extra events; the
		// event join can give several rows per ticket, which the GROUP BY folds back into one.
		sql.append("LEFT JOIN BOLETO BORI ON BORI.BOLETO_ID = B.BOLETOORIGINAL_ID ");
		sql.append("LEFT JOIN evento_extra ee on b.boletooriginal_id = ee.boleto_id ");
		
		// A row qualifies only when all three hold: one of the listed cancellation reasons, status
		// 'C' and the cancellation flag set.
		sql.append("WHERE B.MOTIVOCANCELACION_ID IN (31,32,10,37,99,36) ");
		sql.append("AND B.INDSTATUSBOLETO = 'C' ");		
		sql.append("AND B.INDCANCELACION = 1 ");
		
		if (isApenasBilhetesImpressos) {
			sql.append("AND B.NUMFOLIOPREIMPRESO IS NOT NULL ");
		}

		// Sale-date bounds test the original ticket; because BORI comes from a left join, any sale
		// bound also drops tickets without an original, as a comparison with NULL is never true.
		if (dataVendaInicial != null) {
			sql.append("AND BORI.FECHORVENTA >= TO_DATE(:dataVendaInicial,'DD/MM/YYYY HH24:MI') ");
		}

		if (dataVendaFinal != null) {
			sql.append("AND BORI.FECHORVENTA <= TO_DATE(:dataVendaFinal,'DD/MM/YYYY HH24:MI') ");
		}
		
		// Return-date bounds test the same column that is selected as fechor_devolucao.
		if (dataDevolucaoInicial != null) {
			sql.append("AND B.FECHORVENTA >= TO_DATE(:dataDevolucaoInicial,'DD/MM/YYYY HH24:MI') ");
		}

		if (dataDevolucaoFinal != null) {
			sql.append("AND B.FECHORVENTA <= TO_DATE(:dataDevolucaoFinal,'DD/MM/YYYY HH24:MI') ");
		}
		
		//Nao imprime bilhetes gratuidade de Criancas
		sql.append("AND B.CATEGORIA_ID NOT IN (SELECT VALORCONSTANTE FROM CONSTANTE WHERE NOMBCONSTANTE = 'GRATUIDADE_CRIANCA') ");

		// The ids are concatenated into IN lists, so the joined text must hold numbers only; the
		// company filter is a one-item list.
		sql.append(estados == null ? "" : "AND EST.ESTADO_ID IN ("+estados+") ");
		sql.append(puntoVentas == null ? "" : "AND PTV.PUNTOVENTA_ID IN ("+puntoVentas+") ");
		sql.append(empresaId == null ? "" : "AND E.EMPRESA_ID IN ("+empresaId+") ");
		
		// Every non-aggregated select expression, the coalesce written out in full, must be
		// repeated here or Oracle rejects the query.
		sql.append(" GROUP BY ");
		sql.append("   e.nombempresa, ");
		sql.append("   e.empresa_id, ");
		sql.append("   ptv.numpuntoventa, ");
		sql.append("   ptv.nombpuntoventa, ");
		sql.append("   bori.fechorventa, ");
		sql.append("   b.fechorventa, ");
		sql.append("   coalesce(b.numfoliosistema, b.numoperacion), ");
		sql.append("   est.cveestado, ");
		sql.append("   b.preciobase, ");
		sql.append("   b.preciopagado ");
		
		// Sorts by the select aliases, company name first and then original sale date.
		sql.append("ORDER BY NOMB_EMPRESA, FECHOR_VENTA ");		
		
		return sql.toString();
	}

	@Override
	protected void processaParametros() throws Exception {
	}

}
