/*
 * Builds a Jasper report of cash totals for one company over a date range. The constructor
 * registers a DataSource whose initDados reads inicio, fim and empresa from the parameter map and
 * calls buscarMovimentosAnaliticos. That method runs one SQL UNION and maps each row to an
 * ItemRelatorioFinanceiro. The query yields a FINANCEIRA block over the qualifying cash rows and a
 * FISCAL block over those with a FISCAL_R4 record, each summed per company and sale type.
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
	 * Result list assigned by initDados; it stays null until that callback runs and succeeds.
	 */
	List<ItemRelatorioFinanceiro> listdata = null;
	
	/**
	 * construtor do relatório analítico financeiro. inicializa o custom datasource 
	 * @param parametros
	 * @throws Exception
	 */
	public RelatorioAnaliticoFinanceiro(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		//inicializa o custom data source para plugar nos detalhes do relatorio
		this.setCustomDataSource(
			new DataSource(this) {
				
				@Override
				public void initDados() throws Exception {
					
					try{

						// The map values are cast directly, so inicio and fim must be Dates and
						// empresa an Empresa; a missing empresa throws a NullPointerException at
						// getEmpresaId, which the SQLException catch does not handle.
						Date inicio = (Date)parametros.get("inicio");
						Date fim = (Date)parametros.get("fim");
						Empresa empresa = (Empresa) parametros.get("empresa"); 
	
						// initDados fills listdata; a SQLException is logged and rethrown.
						listdata = buscarMovimentosAnaliticos(inicio,fim, empresa.getEmpresaId());
						
					}catch(SQLException e){
						log.error("",e);
						throw e;
					}
						
				}
			}			
		);		
		
		// Wraps whatever list listdata refers to when this line runs; a later assignment to
		// listdata replaces the field, not the collection held here.
		this.setCollectionDataSource(
				new JRBeanCollectionDataSource(listdata)
		);
		
	}

	@Override
	protected void processaParametros() throws Exception {
	}

	@SuppressWarnings("deprecation")
	public List<ItemRelatorioFinanceiro> buscarMovimentosAnaliticos(Date inicio, Date fim, Integer empresaId) throws SQLException {
		
		// Both bounds pass through DateUtil before binding; BETWEEN in the query includes both
		// ends.
		inicio = DateUtil.inicioFecha(inicio);
		fim = DateUtil.fimFecha(fim);
		
		StringBuilder sql = new StringBuilder();
		sql.append("select ");
			sql.append("'FINANCEIRA' as movimentacao, ");
			sql.append("caja.descripcionEmpresa as empresa, ");
			// A payment without a cancellation reason adds importe, and a cancelled one adds its
			// negation through importeCancelacion; for example, payments of 100 and a cancelled 30
			// in one group sum to 70.
			sql.append("sum(caja.importe + caja.importeCancelacion) as valorEnCaja, ");
			// The WHEN branches are tested in order, so a cancelled ticket ('C') with tipoVentaId
			// 5 counts as VOUCHER, and a manual sale (3) with status 'V' counts as MANUAL. The
			// GROUP BY repeats this expression, so both must change together.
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
			// Only active payment rows count; a cash row with several active payments contributes
			// each amount.
			sql.append("inner join CAJA_FORMAPAGO cfp on c.CAJA_ID=cfp.CAJA_ID and cfp.activo = 1 ");
			sql.append("inner join FORMA_PAGO fp on cfp.FORMAPAGO_ID=fp.FORMAPAGO_ID ");
			sql.append("INNER join EMPRESA e on c.MARCA_ID = e.EMPRESA_ID ");
			  sql.append(" ");
			sql.append("where c.FECHORVENTA BETWEEN ? AND ? ");
			sql.append("    and c.TIPOVENTA_ID<> 6 ");
			sql.append("    and e.EMPRESA_ID= ? ");
			sql.append("    ) caja ");
			// Reprinted rows are excluded only in the FINANCEIRA block; the FISCAL block has no
			// such filter.
			sql.append("where caja.indReimpresion = 0 ");
			sql.append("group by caja.descripcionEmpresa, ");
			sql.append("case when caja.indstatusboleto = 'E' or caja.tipoVentaId IN (5,12,18) THEN 'VOUCHER' ");
			sql.append("  when caja.tipoVentaId = 3 THEN 'MANUAL' ");
			sql.append("  when caja.indstatusboleto = 'V' THEN 'NORMAL' ");
			sql.append("  when caja.indstatusboleto = 'C' THEN 'CANCELAMENTO' ");
			sql.append("  when caja.indstatusboleto = 'T' THEN 'TROCA' ");
			sql.append("  ELSE 'OUTRO' END ");
		  sql.append("   ");
		  // Rows never coincide across the blocks because movimentacao differs, so UNION's
		  // duplicate removal drops no totals between them.
		  sql.append("  UNION ");
		  sql.append("   ");
		  sql.append("select ");
			sql.append("'FISCAL' as movimentacao, ");
			sql.append("caja.descripcionEmpresa as empresa, ");
			sql.append("sum(caja.importe + caja.importeCancelacion) as valorEnCaja, ");
			// Vouchers are labelled 'IMPRESSÃO VOUCHER' here. The alias TIPO_VENDA is ignored
			// because a UNION takes its column names from the first SELECT, so ORDER BY and
			// getString use tipoVenta.
			sql.append("case when caja.indstatusboleto = 'E' or caja.tipoVentaId IN (5,12,18) THEN 'IMPRESSÃO VOUCHER' ");
			sql.append("  when caja.tipoVentaId = 3 THEN 'MANUAL' ");
			sql.append("  when caja.indstatusboleto = 'V' THEN 'NORMAL' ");
			sql.append("  when caja.indstatusboleto = 'C' THEN 'CANCELAMENTO' ");
			sql.append("  when caja.indstatusboleto = 'T' THEN 'TROCA' ");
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
			// The inner join keeps only cash rows with a FISCAL_R4 record; a row with several such
			// records is summed once per record.
			sql.append("inner join FISCAL_R4 FR4 ON FR4.CAJA_ID = c.CAJA_ID ");
			  sql.append(" ");
			sql.append("where c.FECHORVENTA BETWEEN ? AND ? ");
			sql.append("    and c.TIPOVENTA_ID<>6 ");
			sql.append("    and e.EMPRESA_ID= ? ");
			sql.append("    ) caja ");
			sql.append("group by caja.descripcionEmpresa, ");
			sql.append("case when caja.indstatusboleto = 'E' or caja.tipoVentaId IN (5,12,18) THEN 'IMPRESSÃO VOUCHER' ");
			sql.append("  when caja.tipoVentaId = 3 THEN 'MANUAL' ");
			sql.append("  when caja.indstatusboleto = 'V' THEN 'NORMAL' ");
			sql.append("  when caja.indstatusboleto = 'C' THEN 'CANCELAMENTO' ");
			sql.append("  when caja.indstatusboleto = 'T' THEN 'TROCA' ");
			sql.append("  ELSE 'OUTRO' END ");
			sql.append("  order by movimentacao, tipoVenta ");
		PreparedStatement stmt = getConexao().prepareStatement(sql.toString());
		
		// Markers 1–3 bind the FINANCEIRA block and 4–6 the FISCAL block, in SQL order. setInt
		// unboxes empresaId, so a null id throws.
		stmt.setTimestamp(1, new Timestamp(inicio.getTime()));
		stmt.setTimestamp(2, new Timestamp(fim.getTime()));
		stmt.setInt(3, empresaId);
		stmt.setTimestamp(4, new Timestamp(inicio.getTime()));
		stmt.setTimestamp(5, new Timestamp(fim.getTime()));
		stmt.setInt(6, empresaId);
		
		ResultSet rset = stmt.executeQuery();
		
		List<ItemRelatorioFinanceiro> list = new ArrayList<ItemRelatorioFinanceiro>();
		while(rset.next()) {
			ItemRelatorioFinanceiro item = new ItemRelatorioFinanceiro();
			item.setEmpresa(rset.getString("empresa"));
			item.setMovimentacao(rset.getString("movimentacao"));
			item.setTipoVenta(rset.getString("tipoVenta"));
			item.setValorEnCaja(rset.getBigDecimal("valorEnCaja"));
			list.add(item);
		}
		
		// The report's connection is closed once the rows are read, so later queries on this
		// instance cannot reuse it.
		if(!getConexao().isClosed()) {
			getConexao().close();
		}
		
		// Empty list, not null, when no rows match.
		return list;	
		
	}
}
