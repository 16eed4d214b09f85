/*
 * Summarises sales per day, point of sale and payment method from caja and caja_formapago for an
 * optional date range, company, agency and payment method. The anonymous ArrayDataSource's
 * initDados reads these from the parameter map, turns each non-null one into a WHERE condition and
 * repeats most of them inside a correlated subquery that totals optional insurance from segpolv.
 * Each grouped row becomes a map of upper-case keys added to dados. The optional insurance is
 * added to TOTAL in Java.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RelatorioFormaPagamentoAgencia extends RelatorioDemandas {

	public RelatorioFormaPagamentoAgencia(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);

		setCustomDataSource(new ArrayDataSource(this){

			@Override
			public void initDados() throws Exception {
				
				SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
				
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				
				// The casts fix the parameter types; FORMA_PAGO must be stored as a Short and
				// EMPRESA and AGENCIA as Integer, or initDados throws ClassCastException.
				Date dataInicial = (Date) parametros.get("DATA_INICIAL");
				Date dataFinal = (Date) parametros.get("DATA_FINAL");
				Integer empresa = (Integer) parametros.get("EMPRESA");
				Integer agencia = (Integer) parametros.get("AGENCIA");
				Short formaPagoId = (Short) parametros.get("FORMA_PAGO");												
				
				StringBuilder where = new StringBuilder();
				where.append(" WHERE 1 = 1 ");																
				
				// Dates are cut to dd/MM/yyyy and padded to 00:00:00 and 23:59:59, so both end
				// days are covered in full; a final date of 05/03/2024 includes sales up to
				// 23:59:59 that day.
				if (dataInicial != null){
					where.append(" AND c.fechorventa >= to_date('" + format.format(dataInicial) + " 00:00:00','dd/MM/yyyy hh24:mi:ss') ");
				}								
				if (dataFinal != null){
					where.append(" AND c.fechorventa <= to_date('" + format.format(dataFinal) + " 23:59:59','dd/MM/yyyy hh24:mi:ss') ");
				}				
				if (empresa != null){
					where.append(" AND m.EMPRESA_ID = " + empresa + " ");
				}												
				if (agencia !=  null) { 
					where.append(" AND pv.PUNTOVENTA_ID = " + agencia + " ");
				}
				if (formaPagoId != null){
					where.append(" AND cfp.FORMAPAGO_ID = " + formaPagoId + " ");
				}
				
				StringBuilder sql = new StringBuilder();
					
				sql.append(" SELECT to_char(c.fechorventa, 'dd/MM/yyyy')  AS data, ");
				sql.append(" pv.nombpuntoventa AS agencia, ");
				sql.append(" fp.descpago AS forma_pagamento, ");
				// Cancelled rows, which have a MOTIVOCANCELACION_ID, count with sign -1, so a
				// cancellation offsets its sale. Tarifa is the payment amount minus toll,
				// insurance and boarding tax: 100 - 5 - 2 - 3 gives 90, or -90 when cancelled. nvl
				// treats missing amounts as 0.
				sql.append(" SUM(CASE WHEN c.MOTIVOCANCELACION_ID IS NULL THEN 1 ELSE -1 END *(nvl(cfp.importe, 0) - nvl(c.importepedagio, 0) - nvl(c.importeseguro, 0) - nvl(c.importetaxaembarque, 0))) AS tarifa, ");
				sql.append(" SUM(CASE WHEN c.MOTIVOCANCELACION_ID IS NULL THEN 1 ELSE -1 END * nvl(c.importepedagio, 0)) AS pedagio, ");
				sql.append(" SUM(CASE WHEN c.MOTIVOCANCELACION_ID IS NULL THEN 1 ELSE -1 END * nvl(c.importeseguro, 0)) AS seguro, ");
				sql.append(" SUM(CASE WHEN c.MOTIVOCANCELACION_ID IS NULL THEN 1 ELSE -1 END * nvl(c.importetaxaembarque, 0)) AS taxa, ");
				sql.append(" SUM(CASE WHEN c.MOTIVOCANCELACION_ID IS NULL THEN 1 ELSE -1 END * nvl(cfp.importe, 0))  AS total, ");
				// Counts every row with a non-null preciopagado, cancelled or not, because no sign
				// is applied here.
				sql.append(" COUNT(c.preciopagado) AS qtde, ");
				// SEGURO OPCIONAL
				sql.append(" max((select sum(seg.valor)   from segpolv seg ");
				sql.append("                      inner join caja cc on cc.transacao_id = seg.boleto_id           ");
				sql.append("                      inner join caja_formapago cfp on (cc.caja_id = cfp.caja_id)     ");
				sql.append("                where 1 = 1 ");
				if (dataInicial != null){
					sql.append(" AND cc.fechorventa >= to_date('" + format.format(dataInicial) + " 00:00:00','dd/MM/yyyy hh24:mi:ss') ");
				}								
				if (dataFinal != null){
					sql.append(" AND cc.fechorventa <= to_date('" + format.format(dataFinal) + " 23:59:59','dd/MM/yyyy hh24:mi:ss') ");
				}				 				
				// The subquery is tied to the outer row through the same feccorte, and through the
				// payment method at the end.
				sql.append("   AND cc.INDREIMPRESION = 0 and c.feccorte = cc.feccorte ");			
				if (empresa != null){
					sql.append(" AND cc.empresacorrida_id  = " + empresa + " ");
				}												
				if (agencia !=  null) { 
					sql.append(" AND cc.PUNTOVENTA_ID = " + agencia + " ");
				} else {
					// Without an agency filter, the subquery is matched to the outer row's own
					// point of sale rather than left open across all agencies.
					sql.append(" AND cc.PUNTOVENTA_ID = c.puntoventa_id ");
				}
				sql.append("   and cfp.formapago_id = (fp.formapago_id) ");
				sql.append("                              ))  as seguro_opcional ");								
				sql.append(" from caja c ");
				sql.append(" join caja_formapago cfp on c.caja_id = cfp.caja_id ");
				sql.append(" join forma_pago fp on cfp.formapago_id =  fp.formapago_id ");   				
				sql.append(" join punto_venta pv on pv.PUNTOVENTA_ID = c.PUNTOVENTA_ID ");
				sql.append(" join marca m on m.MARCA_ID = c.MARCA_ID and m.activo = 1 ");				
				
				sql.append(where);
				
				// Appended after the optional filters so it always applies, mirroring the
				// INDREIMPRESION = 0 condition inside the subquery.
				sql.append(" AND c.INDREIMPRESION = 0 ");
				sql.append(" group by to_char(c.fechorventa, 'dd/MM/yyyy'), pv.NOMBPUNTOVENTA, fp.DESCPAGO ");
				// The grouped date text is converted back to a date for ordering, so rows sort
				// chronologically rather than by the day digits of the dd/MM/yyyy string.
				sql.append(" order by to_date(to_char(c.fechorventa, 'dd/MM/yyyy'), 'dd/MM/yyyy'), agencia, forma_pagamento");
				
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql.toString());

				ResultSet rset = stmt.executeQuery();

				while (rset.next()) {

				    Map <String, Object> dataResult = new HashMap <String, Object>();

				    dataResult.put("DATA", rset.getString("DATA"));
				    dataResult.put("AGENCIA", rset.getString("AGENCIA"));
				    dataResult.put("FORMA_PAGAMENTO", rset.getString("FORMA_PAGAMENTO"));
				    dataResult.put("TARIFA", rset.getDouble("TARIFA"));
				    dataResult.put("PEDAGIO", rset.getDouble("PEDAGIO"));
				    dataResult.put("SEGURO", rset.getDouble("SEGURO"));				    
				    // getDouble returns 0 when the subquery found no insurance and gave SQL NULL,
				    // so such rows show 0 rather than null.
				    dataResult.put("SEGURO_OPCIONAL", rset.getDouble("SEGURO_OPCIONAL"));
				    dataResult.put("TAXA", rset.getDouble("TAXA"));
				    // TOTAL holds the signed payment sum plus optional insurance; a total of 150.0
				    // with 10.0 of optional insurance yields 160.0.
				    dataResult.put("TOTAL", rset.getDouble("TOTAL") + rset.getDouble("SEGURO_OPCIONAL"));
				    dataResult.put("QTDE", rset.getInt("QTDE"));

				    dados.add(dataResult);

				}
				
				// The result set is handed to the data source after the loop has read every row,
				// so it is positioned past the last row.
				this.resultSet = rset;
				
			}			
			
		});
		
	}

}
