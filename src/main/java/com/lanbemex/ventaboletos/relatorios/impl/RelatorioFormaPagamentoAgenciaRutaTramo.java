/*
 * Builds a daily summary of payments per route segment. One query joins route combinations,
 * segments and routes to the sales of the chosen period. It sums payment and ticket amounts per
 * day, segment, payment form, route and sales point, and counts sales. initDados maps each result
 * row to a bean and passes the list to setLsDadosRelatorio. That method wraps the list in a
 * JRBeanCollectionDataSource for the report and keeps it for getLsDadosRelatorio.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioFormaPagamentoAgenciaRutaTramoBean;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioFormaPagamentoAgenciaRutaTramo extends
		RelatorioDemandas {

	/**
	 * Filled by initDados and read back through getLsDadosRelatorio; null until initDados has run.
	 */
	private List<RelatorioFormaPagamentoAgenciaRutaTramoBean> lsDadosRelatorio;

	public RelatorioFormaPagamentoAgenciaRutaTramo(
			final Map<String, Object> parametros, Connection conexao)
			throws Exception {
		super(parametros, conexao);

		setCustomDataSource(new ArrayDataSource(this) {
			@Override
			public void initDados() throws Exception {
				SimpleDateFormat dt2 = new SimpleDateFormat("dd/MM/yyyy");
				Connection conexao = this.relatorio.getConexao();
				Map<String, Object> parametros = this.relatorio.getParametros();
				// Dates arrive as dd/MM/yyyy strings. Parsing and formatting again rewrites them
				// with two-digit day and month, and throws ParseException when the text cannot be
				// parsed in that pattern.
				String dataInicial = dt2.format(dt2.parse((String) parametros.get("DATA_INICIAL")));
				String dataFinal = dt2.format(dt2.parse((String) parametros.get("DATA_FINAL")));
				Integer empresa = (Integer) parametros.get("EMPRESA");
				String rutaId = (String) parametros.get("RUTAS_IDS");
				// Null or "-1" means no route filter; any other value is rebuilt by formatarIds
				// before going into the IN lists below.
				if (rutaId != null && !"-1".equals(rutaId)) {
					rutaId = formatarIds(rutaId);
				}
				Integer agencia = (Integer) parametros.get("AGENCIA");
				Short formaPagoId = (Short) parametros.get("FORMA_PAGO");

				StringBuilder sql = new StringBuilder();
				sql.append(" select  rc.RUTACOMBINACION_ID as rc_RUTACOMBINACION_ID, rc.ruta_id as rc_ruta_id, r.descruta as r_descruta, rc.tramo_id as rc_tramo_id , ");
				sql.append(" t.desctramo as t_desctramo, t.origen_id as t_origen_id, t.destino_id as t_destino_id , ");
				sql.append(" fp.DESCPAGO as fp_DESCPAGO, sum(cfp.importe) as cfp_importe, sum(b.IMPORTEPEDAGIO) as b_IMPORTEPEDAGIO, ");
				sql.append(" sum(b.IMPORTESEGURO) as b_IMPORTESEGURO, sum(b.IMPORTETAXAEMBARQUE) as b_IMPORTETAXAEMBARQUE ,TO_DATE(TO_CHAR(b.fechorventa,'DD-MON-YYYY'),'DD-MON-YYYY' ) as b_fechorventa, pv.NOMBPUNTOVENTA as pv_NOMBPUNTOVENTA, count(b.caja_id) AS QTD ");
				sql.append(" from  ruta_combinacion RC ");
				sql.append(" inner join tramo t on t.tramo_id = rc.tramo_id ");
				sql.append(" inner join ruta r on r.ruta_id = rc.ruta_id ");
				sql.append(" left  join caja b on (b.ORIGEN_ID = t.ORIGEN_ID and b.DESTINO_ID = t.DESTINO_ID and b.RUTA_ID = rc.ruta_id ");
				// The bounds run from 00:00:00 of the first day to 23:59:59 of the last, written
				// in the 24-hour hh24 pattern.
				sql.append(" and b.fechorventa BETWEEN to_date('"
						+ dataInicial
						+ " 00:00:00','dd/MM/yyyy hh24:mi:ss') AND to_date('"
						+ dataFinal + " 23:59:59','dd/MM/yyyy hh24:mi:ss') ");

				// The route filter is applied twice: inside the join condition on caja here, and
				// in WHERE on the combination itself.
				if(!("-1".equals(rutaId)) && rutaId != null)
					sql.append(" AND b.RUTA_ID in (" + rutaId + ") ");

				sql.append(" ) ");
				sql.append(" left join caja_formapago cfp on cfp.CAJA_ID = b.CAJA_ID ");
				sql.append(" left join forma_pago fp on fp.FORMAPAGO_ID = cfp.FORMAPAGO_ID ");
				sql.append(" left join punto_venta pv on pv.PUNTOVENTA_ID = b.puntoventa_id ");
				sql.append(" WHERE ");
				if(!("-1".equals(rutaId)) && rutaId != null)
					sql.append(" RC.RUTA_ID in (" + rutaId + ") and ");
				sql.append(" rc.activo = 1 and t.activo =1 AND  B.EMPRESACORRIDA_ID = " + empresa + " ");

				if (agencia != null)
					sql.append("AND  pv.PUNTOVENTA_ID = " + agencia + " ");

				if (formaPagoId != null)
					sql.append(" AND cfp.FORMAPAGO_ID = " + formaPagoId + " ");

				// Grouping on the sale date cut to the day through TO_CHAR and TO_DATE gives one
				// row per day rather than one per sale time.
				sql.append(" GROUP BY TO_DATE(TO_CHAR(B.fechorventa,'DD-MON-YYYY'),'DD-MON-YYYY' ),T.DESCTRAMO,FP.DESCPAGO, RC.RUTACOMBINACION_ID, r.descruta, RC.RUTA_ID, RC.TRAMO_ID, T.ORIGEN_ID, T.DESTINO_ID, PV.NOMBPUNTOVENTA ");
				sql.append(" order by RC_ruta_ID , RC_tramo_ID , b_fechorventa ");

				NamedParameterStatement stmt = new NamedParameterStatement(
						conexao, sql.toString());
				ResultSet rset = stmt.executeQuery();
				lsDadosRelatorio = new ArrayList<>();
				SimpleDateFormat dt = new SimpleDateFormat("dd/MM/yy");
				while (rset.next()) {

					RelatorioFormaPagamentoAgenciaRutaTramoBean r = new RelatorioFormaPagamentoAgenciaRutaTramoBean();

					r.setDescRuta("desc ruta");
					r.setPeriodo("periodo");
					
					r.setDescFormaPag(rset.getString("fp_DESCPAGO"));
					r.setDescTramo(rset.getString("t_desctramo"));
					r.setDescRuta(rset.getString("r_descruta"));
					r.setData(dt.format(rset.getDate("b_fechorventa")));
					r.setAgencia(rset.getString("pv_NOMBPUNTOVENTA"));
					// getDouble returns 0 for SQL NULL, so a missing sum adds zero. The total adds
					// the four sums: for example, payments 100, toll 5, insurance 2 and boarding
					// fee 3 give 110.
					r.setTarifa(rset.getDouble("cfp_importe"));
					r.setPedagio(rset.getDouble("b_IMPORTEPEDAGIO"));
					r.setSeguro(rset.getDouble("b_IMPORTESEGURO"));
					r.setTaxas(rset.getDouble("b_IMPORTETAXAEMBARQUE"));
					r.setTotal(rset.getDouble("b_IMPORTETAXAEMBARQUE")
							+ rset.getDouble("b_IMPORTESEGURO")
							+ rset.getDouble("cfp_importe")
							+ rset.getDouble("b_IMPORTEPEDAGIO"));
					r.setQuantidade(rset.getInt("QTD"));

					lsDadosRelatorio.add(r);

				}

				setLsDadosRelatorio(lsDadosRelatorio);
			}

			// Splits on commas, trims each piece, parses it as a long and joins the pieces again
			// with commas, so " 12, 7" becomes "12,7". An empty or non-numeric piece throws
			// NumberFormatException.
			private String formatarIds(String ids) {
				StringBuilder sb = new StringBuilder();
				for (String id : ids.split(",")) {
					if (sb.length() > 0) {
						sb.append(",");
					}
					sb.append(Long.parseLong(id.trim()));
				}
				return sb.toString();
			}

		});
	}

	public List<RelatorioFormaPagamentoAgenciaRutaTramoBean> getLsDadosRelatorio() {
		return lsDadosRelatorio;
	}

	/**
	 * Wraps the list for JasperReports before storing it, so the report and getLsDadosRelatorio
	 * see the same list.
	 */
	public void setLsDadosRelatorio(List<RelatorioFormaPagamentoAgenciaRutaTramoBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

}
