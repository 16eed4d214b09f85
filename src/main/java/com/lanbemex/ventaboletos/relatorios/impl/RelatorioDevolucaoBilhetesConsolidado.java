/*
 * Builds consolidated totals of returned tickets for a Jasper report, one row per company, point
 * of sale and day of the original sale. initDados reads the filters from the parameter map, joins
 * the point-of-sale and state ids into IN lists, gets the SQL from getSql, binds the optional date
 * bounds by name and turns each row into a DevolucaoBilhetes bean. setLsDadosRelatorio wraps the
 * list for the report. Each date bound is bound under the same null test that adds its placeholder
 * in getSql, so both must change together.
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

public class RelatorioDevolucaoBilhetesConsolidado extends Relatorio {
	
	private static Logger log = Logger.getLogger(RelatorioDevolucaoBilhetesConsolidado.class);

	@SuppressWarnings("unchecked")
	public RelatorioDevolucaoBilhetesConsolidado(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		
		setCustomDataSource(new DataSource(this){

			@Override
			public void initDados() throws Exception {

				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				// The list parameters are cast to ArrayList, so when present they must be that
				// class; a missing key gives an empty list and no filter.
				List<PuntoVenta> lsPuntoVenta = (ArrayList<PuntoVenta>) (parametros.get("PUNTOVENTAS") == null ? new ArrayList<PuntoVenta>()
						: parametros.get("PUNTOVENTAS"));
				List<Estado> lsEstado = (ArrayList<Estado>) (parametros.get("ESTADOS") == null ? new ArrayList<Estado>() : parametros.get("ESTADOS"));
				Integer empresaId = (Integer) (parametros.get("EMPRESA_ID") == null ? null : parametros.get("EMPRESA_ID"));
				Date dataVendaInicial = (Date) (parametros.get("dataVendaInicial") == null ? null : parametros.get("dataVendaInicial"));
				Date dataVendaFinal = (Date) (parametros.get("dataVendaFinal") == null ? null : parametros.get("dataVendaFinal"));
				
				Date dataDevolucaoInicial = (Date) (parametros.get("dataDevolucaoInicial") == null ? null : parametros.get("dataDevolucaoInicial"));
				Date dataDevolucaoFinal = (Date) (parametros.get("dataDevolucaoFinal") == null ? null : parametros.get("dataDevolucaoFinal"));

				// Parsed through toString: "true" in any case enables the printed-only filter, and
				// a missing key or other text disables it.
				Boolean isApenasBilhetesImpressos = (parametros.get("isApenasBilhetesImpressos") == null ? false
						: Boolean.valueOf(parametros.get("isApenasBilhetesImpressos").toString()));
				

				// Monta a string de puntoVentas
				String puntoVentas = null;
				// Joins the ids into IN-list text, e.g. points of sale 4 and 9 give "4, 9"; an
				// empty list leaves null and no condition.
				for (PuntoVenta pv : lsPuntoVenta) {
					if (lsPuntoVenta.indexOf(pv) == 0) {
						puntoVentas = "" + pv.getPuntoventaId();
					} else {
						puntoVentas = puntoVentas + ", " + pv.getPuntoventaId();
					}
				}

				// Monta a string de estados
				String estados = null;
				for (Estado e : lsEstado) {
					if (lsEstado.indexOf(e) == 0) {
						estados = "" + e.getEstadoId();
					} else {
						estados = estados + ", " + e.getEstadoId();
					}
				}
				
				String sql = getSql(empresaId, puntoVentas, estados, dataVendaInicial, dataVendaFinal, dataDevolucaoInicial, dataDevolucaoFinal, isApenasBilhetesImpressos);
				// Logs the final SQL at debug level, with ids already inlined and dates still as
				// placeholders.
				log.debug(sql);
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				ResultSet rset = null;

				// Bounds are formatted to match the TO_DATE mask 'DD/MM/YYYY HH24:MI', so seconds
				// are dropped.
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

					// FECHOR_VENTA is already text from TO_CHAR, which is why the cast to String
					// works; it is null for the group of tickets without an original.
					db.setFechorVenta((String) rset.getObject("FECHOR_VENTA"));
					// The numeric column arrives as a Number (BigDecimal on Oracle), and a null id stays null.
					db.setEmpresaId(rset.getObject("EMPRESA_ID") == null ? null : ((Number)rset.getObject("EMPRESA_ID")).intValue());
					db.setEmpresa((String) (rset.getObject("NOMB_EMPRESA")));
					db.setNumpuntoventa((String)(rset.getObject("NUMPUNTOVENTA")));
					db.setNombpuntoventa((String) (rset.getObject("NOMBPUNTOVENTA")));
					// getBigDecimal keeps the total's decimal scale, and COUNT never returns NULL,
					// so getInt gives the real count.
					db.setTotalBilhete(rset.getBigDecimal("TOTAL"));
					db.setTotalQtdeBilhetes(rset.getInt("TOTAL_QTDE_BILHETE"));
					db.setPrecioBase((BigDecimal) rset.getObject("PRECIOBASE")); 
					db.setPrecioPagado((BigDecimal) rset.getObject("PRECIOPAGADO"));
					// The accounting value is the same figure as the total, extra charges
					// included.
					db.setValorContabil(db.getTotalBilhete());
					
					lsDev.add(db);

				}
				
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
	 * Builds Oracle SQL that aggregates per group; ids are inlined, dates use named placeholders,
	 * and a null argument or a false printed-only flag leaves its condition out.
	 */
	private String getSql(Integer empresaId, String puntoVentas, String estados, Date dataVendaInicial, Date dataVendaFinal, Date dataDevolucaoInicial, Date dataDevolucaoFinal, Boolean isApenasBilhetesImpressos) {
		
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT E.NOMBEMPRESA AS NOMB_EMPRESA, ");
		sql.append("  E.EMPRESA_ID AS EMPRESA_ID, ");
		sql.append("  PTV.NUMPUNTOVENTA AS NUMPUNTOVENTA, ");
		sql.append("  PTV.NOMBPUNTOVENTA AS NOMBPUNTOVENTA, ");
		// TO_CHAR drops the time of day, so returns whose originals were sold at 08:10 and 19:45
		// on the same day fall into one group.
		sql.append("  TO_CHAR(BORI.FECHORVENTA, 'DD/MM/YYYY') AS FECHOR_VENTA, ");
		sql.append("  SUM(NVL(B.PRECIOBASE,0)) AS PRECIOBASE, ");
		sql.append("  SUM(NVL(B.PRECIOPAGADO,0)) AS PRECIOPAGADO, ");
		// Each charge goes through NVL so one missing part does not null the row's sum, e.g. paid
		// 100, toll 5 and the rest null give 105.
		sql.append("  SUM(NVL(B.PRECIOPAGADO,0) + NVL(B.IMPORTEOUTROS,0) + NVL(B.IMPORTEPEDAGIO,0) + NVL(B.IMPORTESEGURO,0) + NVL(B.IMPORTETAXAEMBARQUE,0)) AS TOTAL, ");
		// COUNT skips rows where both the system folio and the operation number are null.
		sql.append("  COUNT(COALESCE(B.NUMFOLIOSISTEMA, B.NUMOPERACION)) AS TOTAL_QTDE_BILHETE ");
		
		sql.append("FROM BOLETO B ");
		sql.append("INNER JOIN MARCA M ON M.MARCA_ID = B.MARCA_ID AND M.ACTIVO = 1 ");
		sql.append("INNER JOIN EMPRESA E ON E.EMPRESA_ID = M.EMPRESA_ID ");
		sql.append("INNER JOIN PUNTO_VENTA PTV ON PTV.PUNTOVENTA_ID = B.PUNTOVENTA_ID ");
		sql.append("INNER JOIN PARADA ORI ON (B.ORIGEN_ID = ORI.PARADA_ID ) ");
		sql.append("INNER JOIN PARADA DES ON (B.DESTINO_ID = DES.PARADA_ID ) ");
		sql.append("INNER JOIN CIUDAD CO ON (CO.CIUDAD_ID = ORI.CIUDAD_ID ) ");
		sql.append("INNER JOIN CIUDAD CD ON (CD.CIUDAD_ID = DES.CIUDAD_ID ) ");
		sql.append("INNER JOIN ESTADO EST ON EST.ESTADO_ID = CO.ESTADO_ID ");
		// The original ticket supplies the sale day; with a sale-date bound, tickets without an
		// original are dropped, as a comparison with NULL is never true.
		sql.append("LEFT JOIN BOLETO BORI ON BORI.BOLETO_ID = B.BOLETOORIGINAL_ID ");
		
		// A row qualifies only when all three hold: one of the listed cancellation reasons, status
		// 'C' and the cancellation flag set.
		sql.append("WHERE B.MOTIVOCANCELACION_ID IN (31,32,10,37,99,36) ");
		sql.append("AND B.INDSTATUSBOLETO = 'C' ");		
		sql.append("AND B.INDCANCELACION = 1 ");
		
		if (isApenasBilhetesImpressos) {
			sql.append("AND B.NUMFOLIOPREIMPRESO IS NOT NULL ");
		}
				
		// Sale-date bounds test the original ticket, return-date bounds the cancelling ticket.
		if (dataVendaInicial != null) {
			sql.append("AND BORI.FECHORVENTA >= TO_DATE(:dataVendaInicial,'DD/MM/YYYY HH24:MI') ");
		}

		if (dataVendaFinal != null) {
			sql.append("AND BORI.FECHORVENTA <= TO_DATE(:dataVendaFinal,'DD/MM/YYYY HH24:MI') ");
		}
		
		if (dataDevolucaoInicial != null) {
			sql.append("AND B.FECHORVENTA >= TO_DATE(:dataDevolucaoInicial,'DD/MM/YYYY HH24:MI') ");
		}

		if (dataDevolucaoFinal != null) {
			sql.append("AND B.FECHORVENTA <= TO_DATE(:dataDevolucaoFinal,'DD/MM/YYYY HH24:MI') ");
		}
		
		//Nao imprime bilhetes gratuidade de Criancas
		sql.append("AND B.CATEGORIA_ID NOT IN (SELECT VALORCONSTANTE FROM CONSTANTE WHERE NOMBCONSTANTE = 'GRATUIDADE_CRIANCA') ");

		// Ids are concatenated into IN lists, so the joined text must hold numbers only.
		sql.append(estados == null ? "" : "AND EST.ESTADO_ID IN ("+estados+") ");
		sql.append(puntoVentas == null ? "" : "AND PTV.PUNTOVENTA_ID IN ("+puntoVentas+") ");
		sql.append(empresaId == null ? "" : "AND E.EMPRESA_ID IN ("+empresaId+") ");
		
		// The grouping repeats the TO_CHAR expression exactly, because Oracle requires each
		// non-aggregated select expression to match a GROUP BY entry.
		sql.append("GROUP BY E.NOMBEMPRESA, ");
		sql.append("  E.EMPRESA_ID, ");
		sql.append("  PTV.NUMPUNTOVENTA, ");
		sql.append("  PTV.NOMBPUNTOVENTA, ");
		sql.append("  TO_CHAR(BORI.FECHORVENTA, 'DD/MM/YYYY') ");
		
		// Sorts by the select aliases, company name and then the sale day text.
		sql.append("ORDER BY NOMB_EMPRESA, FECHOR_VENTA ");
		
		return sql.toString();
	}

	@Override
	protected void processaParametros() throws Exception {
		
		
	}

}
