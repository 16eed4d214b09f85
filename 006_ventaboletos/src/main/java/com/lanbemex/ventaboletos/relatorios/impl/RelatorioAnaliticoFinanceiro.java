/*
 * Builds the rows of an analytic financial report that totals cash-register amounts for one
 * company over a date range, split by movement kind and sale category. The constructor installs a
 * DataSource whose initDados reads "inicio", "fim" and "empresa" from the parameter map, calls
 * buscarMovimentosAnaliticos and stores the rows in listdata, the field the report's bean
 * collection data source is built from. The query unions two grouped selects: FINANCEIRA covers
 * every non-reprinted entry, and FISCAL covers only entries that have a FISCAL_R4 row. The
 * connection is closed after all rows have been read and before the list is returned.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.vo.impressaofiscal.ItemRelatorioFinanceiro;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.log4j.Logger;

public class RelatorioAnaliticoFinanceiro extends Relatorio{

	private static Logger log = Logger.getLogger(RelatorioAnaliticoFinanceiro.class);
	/**
	 * Shared between the anonymous DataSource, which assigns it in initDados, and the constructor,
	 * which wraps it for the report.
	 */
	List<ItemRelatorioFinanceiro> listdata = null;
	
	public RelatorioAnaliticoFinanceiro(Map<String, Object> parametros,Connection conexao) throws Exception {
		super(parametros, conexao);

		setCustomDataSource(new DataSource(this){

			@Override
			public void initDados() throws Exception {
				try{
					Date inicio = (Date)parametros.get("inicio");
					Date fim = (Date)parametros.get("fim");
					Empresa empresa = (Empresa)parametros.get("empresa");
					// The map values are cast without checks, so a missing "empresa" entry makes
					// getEmpresaId throw NullPointerException, which the SQLException catch does
					// not handle.
					listdata = buscarMovimentosAnaliticos(inicio,fim,empresa.getEmpresaId());
				}catch(SQLException e){
					// The error is logged and then rethrown, so a failed query reaches whoever
					// runs initDados instead of leaving an empty report.
					log.error("", e);
					throw e;
				}
			}
		});
		setCollectionDataSource(new JRBeanCollectionDataSource(listdata));
	}

	@Override
	protected void processaParametros() throws Exception{
		//nenhum processamento
	}
	
	
	public List<ItemRelatorioFinanceiro> buscarMovimentosAnaliticos(Date inicio, Date fim,Integer empresaId)throws SQLException{

		// Both bounds go through DateUtil before they are bound to the BETWEEN filters, so the two
		// halves of the union see the same range.
		inicio = DateUtil.inicioFecha(inicio);
		fim = DateUtil.fimFecha(fim);
		StringBuilder sql = new StringBuilder();
		sql.append("select ");
		sql.append("'FINANCEIRA' as movimentacao, ");
		sql.append("caja.descripcionEmpresa as empresa, ");
		// The inner select puts each payment amount in exactly one of two columns, so uncancelled
		// entries add and cancelled ones subtract: a payment of 100 gives 100 + 0, and the same
		// payment with a cancellation reason gives 0 + -100, netting 0 within a group.
		sql.append("sum(caja.importe + caja.importeCancelacion) as valorEnCaja, ");
		// CASE takes the first matching branch, so the order decides the category: status 'E' with
		// tipoVentaId 3 is VOUCHER, not MANUAL, and status 'V' with tipoVentaId 12 is VOUCHER, not
		// NORMAL.
		sql.append("case when caja.indstatusboleto = 'E' or caja.tipoVentaId IN (5,12,18) THEN 'VOUCHER' ");
		sql.append("  when caja.tipoVentaId = 3 THEN 'MANUAL' ");
		sql.append("  when caja.indstatusboleto = 'V' THEN 'NORMAL' ");
		sql.append("  when caja.indstatusboleto = 'C' THEN 'CANCELAMENTO' ");
		sql.append("  when caja.indstatusboleto = 'T' THEN 'TROCA' ");
		sql.append("  ELSE 'OUTRO' END tipoVenta ");
		sql.append("from ");
		sql.append("( ");
		sql.append("select ");
		sql.append("    e.NOMBEMPRESA as descripcionEmpresa, ");
		sql.append("    c.FECHORVENTA as fechorVenta, ");
		sql.append("    case when c.MOTIVOCANCELACION_ID is null  then cfp.IMPORTE else 0 end as importe, ");
		sql.append("    case when c.MOTIVOCANCELACION_ID is null then 0 else  cfp.IMPORTE * -1 end as importeCancelacion, ");
		sql.append("    c.INDREIMPRESION as indReimpresion, ");
		sql.append("    c.TIPOVENTA_ID as tipoVentaId, ");
		sql.append("    c.indstatusboleto as indstatusboleto ");
		sql.append("from ");
		sql.append("    CAJA c ");
		// Only active payment rows are joined, and an entry with two active payment rows
		// contributes both amounts to the sum.
		sql.append("inner join CAJA_FORMAPAGO cfp on c.CAJA_ID=cfp.CAJA_ID and cfp.activo = 1 ");
		sql.append("inner join FORMA_PAGO fp on cfp.FORMAPAGO_ID=fp.FORMAPAGO_ID ");
		sql.append("INNER join EMPRESA e on c.MARCA_ID = e.EMPRESA_ID ");
		sql.append(" ");
		sql.append("where c.FECHORVENTA BETWEEN ? AND ? ");
		// Sale type 6 is excluded in both halves.
		sql.append("    and c.TIPOVENTA_ID<> 6 ");
		sql.append("    and e.EMPRESA_ID= ? ");
		sql.append("    ) caja ");
		// The reprint filter exists only in the FINANCEIRA half; the FISCAL half applies no such
		// filter.
		sql.append("where caja.indReimpresion = 0 ");
		// The GROUP BY repeats the CASE instead of using its alias and must stay identical to the
		// select's CASE, or the selected expression is no longer grouped and the query is
		// rejected.
		sql.append("group by caja.descripcionEmpresa, ");
		sql.append("case when caja.indstatusboleto = 'E' or caja.tipoVentaId IN (5,12,18) THEN 'VOUCHER' ");
		sql.append("  when caja.tipoVentaId = 3 THEN 'MANUAL' ");
		sql.append("  when caja.indstatusboleto = 'V' THEN 'NORMAL' ");
		sql.append("  when caja.indstatusboleto = 'C' THEN 'CANCELAMENTO' ");
		sql.append("  when caja.indstatusboleto = 'T' THEN 'TROCA' ");
		sql.append("  ELSE 'OUTRO' END ");
		sql.append("   ");
		// Every row carries its half's movimentacao label, so UNION's duplicate removal cannot
		// merge a FINANCEIRA row with a FISCAL row.
		sql.append("  UNION ");
		sql.append("   ");
		sql.append("select ");
		sql.append("'FISCAL' as movimentacao, ");
		sql.append("caja.descripcionEmpresa as empresa, ");
		sql.append("sum(caja.importe + caja.importeCancelacion) as valorEnCaja, ");
		// The fiscal half uses its own voucher label, different from the VOUCHER text of the first
		// half.
		sql.append("case when caja.indstatusboleto = 'E' or caja.tipoVentaId IN (5,12,18) THEN 'IMPRESS\ufffdO VOUCHER' ");
		sql.append("  when caja.tipoVentaId = 3 THEN 'MANUAL' ");
		sql.append("  when caja.indstatusboleto = 'V' THEN 'NORMAL' ");
		sql.append("  when caja.indstatusboleto = 'C' THEN 'CANCELAMENTO' ");
		sql.append("  when caja.indstatusboleto = 'T' THEN 'TROCA' ");
		// In a UNION the result column names come from the first select, so this TIPO_VENDA column
		// is still read as "tipoVenta" below.
		sql.append("  ELSE 'OUTRO' END TIPO_VENDA ");
		sql.append("from ");
		sql.append("( ");
		sql.append("select ");
		sql.append("    e.NOMBEMPRESA as descripcionEmpresa, ");
		sql.append("    c.FECHORVENTA as fechorVenta, ");
		sql.append("    case when c.MOTIVOCANCELACION_ID is null  then cfp.IMPORTE else 0 end as importe, ");
		sql.append("    case when c.MOTIVOCANCELACION_ID is null then 0 else  cfp.IMPORTE * -1 end as importeCancelacion, ");
		sql.append("    c.INDREIMPRESION as indReimpresion, ");
		sql.append("    c.TIPOVENTA_ID as tipoVentaId, ");
		sql.append("    c.indstatusboleto as indstatusboleto ");
		sql.append("from ");
		sql.append("    CAJA c ");
		sql.append("inner join CAJA_FORMAPAGO cfp on c.CAJA_ID=cfp.CAJA_ID and cfp.activo = 1 ");
		sql.append("inner join FORMA_PAGO fp on cfp.FORMAPAGO_ID=fp.FORMAPAGO_ID ");
		sql.append("INNER join EMPRESA e on c.MARCA_ID = e.EMPRESA_ID ");
		// The inner join drops entries without a FISCAL_R4 row, and an entry with several
		// FISCAL_R4 rows has its amounts summed once per row.
		sql.append("inner join FISCAL_R4 FR4 ON FR4.CAJA_ID = c.CAJA_ID ");
		sql.append(" ");
		sql.append("where c.FECHORVENTA BETWEEN ? AND ? ");
		sql.append("    and c.TIPOVENTA_ID<>6 ");
		sql.append("    and e.EMPRESA_ID= ? ");
		sql.append("    ) caja ");
		sql.append("group by caja.descripcionEmpresa, ");
		sql.append("case when caja.indstatusboleto = 'E' or caja.tipoVentaId IN (5,12,18) THEN 'IMPRESS\ufffdO VOUCHER' ");
		sql.append("  when caja.tipoVentaId = 3 THEN 'MANUAL' ");
		sql.append("  when caja.indstatusboleto = 'V' THEN 'NORMAL' ");
		sql.append("  when caja.indstatusboleto = 'C' THEN 'CANCELAMENTO' ");
		sql.append("  when caja.indstatusboleto = 'T' THEN 'TROCA' ");
		sql.append("  ELSE 'OUTRO' END ");
		// The ORDER BY applies to the whole union and uses the first select's aliases.
		sql.append("  order by movimentacao, tipoVenta ");

		PreparedStatement stmt = getConexao().prepareStatement(sql.toString());

		// There are six positional placeholders, three per half in the order start, end, company
		// id, and both halves get the same values.
		stmt.setTimestamp(1, new java.sql.Timestamp(inicio.getTime()));
		stmt.setTimestamp(2, new java.sql.Timestamp(fim.getTime()));
		stmt.setInt(3, empresaId.intValue());

		stmt.setTimestamp(4, new java.sql.Timestamp(inicio.getTime()));
		stmt.setTimestamp(5, new java.sql.Timestamp(fim.getTime()));
		stmt.setInt(6, empresaId.intValue());
		
		ResultSet rset = stmt.executeQuery();
		
		List<ItemRelatorioFinanceiro> list = new ArrayList<ItemRelatorioFinanceiro>();
		while(rset.next()){
			ItemRelatorioFinanceiro item = new ItemRelatorioFinanceiro();
			item.setEmpresa(rset.getString("empresa"));
			item.setMovimentacao(rset.getString("movimentacao"));
			item.setTipoVenta(rset.getString("tipoVenta"));
			item.setValorEnCaja(rset.getBigDecimal("valorEnCaja"));
			list.add(item);
		}
		
		// The connection is closed only after every row has been copied into the list.
		if (!getConexao().isClosed()) {
			getConexao().close();
		}

		return list;
	}

}
