/*
 * Builds a summarized card-payment sales report. The constructor registers a data source whose
 * initDados gets SQL from getSql, binds the named filters, and fills the list field with
 * RelatorioVendasCartoesBean rows, which are then wrapped for JasperReports. The query joins,
 * through UNION ALL, card payments on sales in caja with card payments on miscellaneous charges in
 * caja_diversos. It then sums amounts per payment description, operation date, authorization,
 * installment count and sale day. Only six bean fields are filled, and each bean also carries a
 * running total.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estacion;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioVendasCartoesBean;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.log4j.Logger;

public class RelatorioVendasCartoesAlternativo extends Relatorio{
	
	private static Logger log = Logger.getLogger(RelatorioVendasCartoesAlternativo.class);	
	
	/**
	 * Shared with the anonymous data source, which assigns it once the query has run; until then
	 * it stays null.
	 */
	List<RelatorioVendasCartoesBean> list = null;

	/**
	 * buscarPorDataDaVenda picks the date columns in both query branches: the sale timestamps when
	 * true, the feccorte columns when false. It must be non-null because getSql unboxes it.
	 */
	public RelatorioVendasCartoesAlternativo(Map<String, Object> parametros, Connection conexao, Boolean buscarPorDataDaVenda) 
			throws Exception {
		
		super(parametros, conexao);
		
		setCustomDataSource(new DataSource(this) {
			
			@Override
			public void initDados() throws Exception {
				
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();

				NamedParameterStatement stmt = null;
				ResultSet rset = null;
				
				// Whole-day bounds in the 'DD/MM/YYYY HH24:MI:SS' form that getSql parses with
				// TO_DATE. A missing DATA_INICIAL or DATA_FINAL key throws here.
				String dataInicial = parametros.get("DATA_INICIAL").toString() + " 00:00:00";
				String dataFinal = parametros.get("DATA_FINAL").toString() + " 23:59:59";
				Empresa empresa = (Empresa) parametros.get("EMPRESA");
				PuntoVenta puntoVenta = (PuntoVenta) parametros.get("PUNTOVENTA");
				Usuario usuario = (Usuario) parametros.get("USUARIO");
				Estacion estacao = (Estacion) parametros.get("ESTACION");
				String tipoAgencias  = (String) parametros.get("TIPOPUNTOVENTA");
				
				String sql = getSql(dataInicial, dataFinal, empresa, puntoVenta, tipoAgencias, usuario, estacao, buscarPorDataDaVenda);
				log.info("query=" + sql);
				
				try {
					
					stmt = new NamedParameterStatement(conexao, sql);
					
					// Each of these names occurs once in each UNION ALL branch of the SQL, and
					// every bind is guarded by the same null test that made getSql add the
					// placeholder.
					if(empresa != null) {
						stmt.setInt("empresaId", empresa.getEmpresaId());
					}
					
					if(puntoVenta != null) {
						stmt.setInt("puntoventaId", puntoVenta.getPuntoventaId());
					}
					
					if(dataInicial != null) {
						stmt.setString("dataInicial", dataInicial);
					}
					
					if(dataFinal != null) {
						stmt.setString("dataFinal", dataFinal);
					}
									
					if(estacao != null) {
						stmt.setInt("estacionId", estacao.getEstacionId());
					}
					
					if(usuario != null) {
						stmt.setInt("usuarioId", usuario.getUsuarioId());
					}
					
					// Apart from '-1' and 'TODAS', the value is parsed as comma-separated integer
					// ids bound by position: for example, '3,4' sets tipoAgencia0=3 and
					// tipoAgencia1=4, matching getParametrosTipoAgencia.
					if(!tipoAgencias.equals("-1") && !tipoAgencias.equals("TODAS")) {
						String[] tipos = tipoAgencias.split(",");
						for(int i = 0; i < tipos.length; i++) {
							stmt.setInt("tipoAgencia" + i, Integer.valueOf(tipos[i].trim()));
						}
					}
										
					rset = stmt.executeQuery();
					
					list = new ArrayList<RelatorioVendasCartoesBean>();
					
					BigDecimal valorTotal = BigDecimal.ZERO;
					
					while(rset.next()) {
						
						RelatorioVendasCartoesBean bean = new RelatorioVendasCartoesBean();
						// dataVenda comes from trunc in the SQL, so it carries no time of day.
						// Only the six summary columns are read, and the point-of-sale and card
						// fields of the bean stay unset.
						bean.setDataVenda(rset.getDate("dataVenda"));
						bean.setDataOperacao( rset.getString("dataOperacao") != null ? DateUtil.getDateFromString(rset.getString("dataOperacao") ,"ddMMyy") :  null);
						bean.setDescPagamento( rset.getString("descPagamento") != null ? rset.getString("descPagamento") :  null);
						bean.setValor(rset.getBigDecimal("valor") != null ? rset.getBigDecimal("valor") :  null);						
						bean.setAutorizacao(rset.getString("autorizacao") != null ? rset.getString("autorizacao") :  null);
						bean.setQtdParcelas(rset.getInt("qtdParcelas"));
						// Cumulative sum in row order, with a null valor counted as zero: for
						// example, 5, 7 and 3 give totals 5, 12 and 15.
						valorTotal = valorTotal.add(bean.getValor() != null ? bean.getValor() : BigDecimal.ZERO);
						bean.setValorTotal(valorTotal);
						
						list.add(bean);
					}					
					
				} catch (Exception e) {
					// Errors are logged and swallowed, so the report shows the rows collected
					// before the failure, or a null list if execution failed.
					log.error(e.getMessage(), e);
					
				} finally {
					
					// The result set is closed before its statement, on both the normal path and
					// the error path.
					if(rset != null && ( !rset.isClosed() )){
						rset.close();
					}
					
					if(stmt != null && ( !stmt.isClosed() ) ){
						stmt.close();
					}
				}				
			}
		});
		
		// It holds data only if initDados has already filled the list field.
		setCollectionDataSource( new JRBeanCollectionDataSource(list));
	}
	
	/**
	 * There is nothing to preprocess: initDados reads the parameter map directly.
	 */
	@Override
	protected void processaParametros() throws Exception {		
	}

	/**
	 * Each UNION ALL branch applies its own copy of the optional filters against its own tables.
	 * The outer query groups the combined rows and sums preco.
	 */
	private String getSql(String dataInicial, String dataFinal, Empresa empresa, PuntoVenta puntoVenta, String tipoAgencias, Usuario usuario, Estacion estacion, Boolean buscarPorDataDaVenda) {
		
		StringBuilder sb = new StringBuilder();
		
		sb.append("SELECT caja.descpago as descPagamento,"); 
		sb.append("       to_char(caja.dataoperacao, 'ddMMyyyy') as dataOperacao,");
		sb.append("       caja.autorizacao as autorizacao,");
		sb.append("       coalesce(caja.qtdparcelas, 1) as qtdParcelas ,");
		// trunc drops the time, so all sales of one calendar day fall into the same group; the
		// GROUP BY and ORDER BY use the same expression.
		sb.append("       trunc(caja.datavenda) as dataVenda, ");
		sb.append("       sum(caja.preco) as valor ");
		sb.append("FROM");
		// Unlike the detailed query there is no DISTINCT, and UNION ALL keeps rows that are
		// identical across all six columns.
		sb.append("  (SELECT fp.descpago AS descpago,");
		sb.append("          ct.fecoperacion AS dataoperacao,");
		sb.append("          ct.numautorizacion AS autorizacao,");
		sb.append("          ct.cantparcelas AS qtdparcelas,");
		sb.append("          c.fechorventa AS datavenda,");
		// Sales with a cancellation reason count negatively.
		sb.append("          case when c.motivocancelacion_id is null then cfp.importe else cfp.importe * -1 end AS preco");
		sb.append("   FROM caja c");
		sb.append("   INNER JOIN caja_formapago cfp ON c.caja_id=cfp.caja_id AND cfp.activo = 1 ");
		sb.append("   INNER JOIN marca ma on ma.marca_id = c.marca_id ");
		sb.append("   INNER JOIN forma_pago fp ON cfp.formapago_id=fp.formapago_id");
		// These LEFT JOINs keep cash payments that have no card detail; their card columns come
		// back null and group together.
		sb.append("   LEFT JOIN caja_det_pago cdp ON (c.caja_id = cdp.caja_id and cdp.cajaformapago_id = cfp.cajaformapago_id)");
		sb.append("   LEFT JOIN caja_tarjeta ct ON (ct.cajadetpago_id = cdp.cajadetpago_id)");
		sb.append("   INNER JOIN punto_venta pt ON (pt.puntoventa_id = c.puntoventa_id) ");
		sb.append("   WHERE c.indreimpresion = 0 ");
		
		if(empresa != null){			
			sb.append("and ma.empresa_id = :empresaId ");
		}
		 
		if(puntoVenta != null){			
		    sb.append("AND c.puntoventa_id = :puntoventaId ");
		}
		
		if(estacion != null){			
		    sb.append("AND c.estacion_id = :estacionId ");
		}
		
		if(usuario != null){			
		    sb.append(" and c.usuario_id = :usuarioId ");
		}		
		
		// Date filters for the sales branch use the caja columns.
		if(dataInicial != null && buscarPorDataDaVenda){
			sb.append("AND c.fechorventa >= TO_DATE(:dataInicial, 'DD/MM/YYYY HH24:MI:SS') ");
		} else if(dataInicial != null && !buscarPorDataDaVenda){
			sb.append("AND c.feccorte >= TO_DATE(:dataInicial, 'DD/MM/YYYY HH24:MI:SS') ");
		}
		
		if(dataFinal != null && buscarPorDataDaVenda){
			sb.append("AND c.fechorventa <= TO_DATE(:dataFinal, 'DD/MM/YYYY HH24:MI:SS') ");
		} else if(dataInicial != null && !buscarPorDataDaVenda) {
            sb.append("AND c.feccorte <= TO_DATE(:dataFinal, 'DD/MM/YYYY HH24:MI:SS') ");						
		}
		
		sb.append( (!tipoAgencias.equals("-1") && !tipoAgencias.equals("TODAS")) ? " and  pt.tipoptovta_id not in  (" + getParametrosTipoAgencia(tipoAgencias) + ") " : "" ); 
		
		// Limits the sales branch to payment-form ids 2 and 3 and to active caja rows.
		sb.append("     AND fp.formapago_id IN(2,3)");
		sb.append("     AND c.activo = 1 ");
		
		
		// UNION ALL requires both branches to return six columns in the same order with compatible
		// types.
		sb.append("\t\tUNION ALL ");
		sb.append("\t\tSELECT ");
		sb.append("    \t\tfp.descpago           as descpago, ");
		sb.append("    \t\tct.fecoperacion       as dataoperacao, ");
		sb.append("    \t\tct.numautorizacion    as autorizacao, ");
		// Here the installment count defaults to 1, and the sale date falls back to the ticket's
		// sale time when the charge has none.
		sb.append("    \t\tcoalesce(ct.cantparcelas, 1) as qtdparcelas, ");
		sb.append("    \t\tcoalesce(cd.fechorvta, c.fechorventa) as datavenda, ");
		// Because the WHERE clause keeps only forms 2 and 3, every negative amount in this branch
		// counts as 0, while the sales branch subtracts cancellations instead.
		sb.append("    \t\tcase when cdp.importe < 0 and fp.formapago_id in (3, 2) then 0 else cdp.importe end as preco ");
		sb.append("  \tFROM caja_diversos cd ");
		sb.append("  \t\tJOIN caja_diversos_pago cdp on cdp.cajadiversos_id = cd.cajadiversos_id ");
		sb.append("  \t\tINNER JOIN forma_pago fp on fp.formapago_id = cdp.formapago_id ");
		sb.append("  \t\tINNER JOIN evento_extra ee on ee.eventoextra_id = cd.eventoextra_id ");
		// In this branch the alias c is the boleto table, not caja.
		sb.append("  \t\tLEFT JOIN  boleto c on c.boleto_id = ee.boleto_id ");
		sb.append("  \t\tLEFT JOIN caja_tarjeta ct on ( cdp.cajatarjeta_id = ct.cajatarjeta_id) ");
		sb.append("  \t\tLEFT JOIN punto_venta pt on (pt.puntoventa_id = cd.puntoventa_id) ");
		sb.append("  \tWHERE cd.activo = 1  ");
		// Keeps charges with no linked ticket as well as those whose ticket the left join found.
		sb.append(" \t\tAND (ee.boleto_id is null or ee.boleto_id = c.boleto_id) ");
		sb.append("  \t\tAND fp.formapago_id in (3, 2) ");
		
		// This branch filters the company through evento_extra, and the point of sale, station and
		// user through caja_diversos.
		if(empresa != null){			
			sb.append("and ee.empresa_id = :empresaId ");
		}
		 
		if(puntoVenta != null){			
		    sb.append("AND cd.puntoventa_id = :puntoventaId ");
		}
		
		if(estacion != null){			
		    sb.append("AND cd.estacion_id = :estacionId ");
		}
		
		if(usuario != null){			
		    sb.append(" AND cd.usuario_id = :usuarioId ");
		}		
		
		// Date filters for the charges branch use the caja_diversos columns fechorvta and
		// feccorte.
		if(dataInicial != null && buscarPorDataDaVenda){
			sb.append(" AND cd.fechorvta >= TO_DATE(:dataInicial, 'DD/MM/YYYY HH24:MI:SS') ");
		} else if(dataInicial != null && !buscarPorDataDaVenda){
			sb.append(" AND cd.feccorte >= TO_DATE(:dataInicial, 'DD/MM/YYYY HH24:MI:SS') ");
		}
		
		if(dataFinal != null && buscarPorDataDaVenda){
			sb.append(" AND cd.fechorvta <= TO_DATE(:dataFinal, 'DD/MM/YYYY HH24:MI:SS') ");
		} else if(dataInicial != null && !buscarPorDataDaVenda) {
            sb.append(" AND cd.feccorte <= TO_DATE(:dataFinal, 'DD/MM/YYYY HH24:MI:SS') ");						
		}
		
		// This refers to pt, the point of sale joined in this branch, for the agency-type filter.
		sb.append( (!tipoAgencias.equals("-1") && !tipoAgencias.equals("TODAS")) ? " and  pt.tipoptovta_id not in  (" + getParametrosTipoAgencia(tipoAgencias) + ") " : "" ); 
		
				
		// Closes the derived table that the outer query groups as caja.
		sb.append("   ) caja   ");
		
		// Grouping matches the non-aggregated select list, so one row comes out per payment
		// description, operation date, authorization, installment count and day.
		sb.append("GROUP BY caja.descpago,");
		sb.append("         to_char(caja.dataoperacao, 'ddMMyyyy'),");
		sb.append("         caja.autorizacao,");
		sb.append("         caja.qtdparcelas,");
		sb.append("         trunc(caja.datavenda) ");
		sb.append("ORDER BY caja.descpago, trunc(caja.datavenda), caja.autorizacao");
		
		return sb.toString();
	}
	
	/**
	 * One placeholder per comma-separated entry, numbered from 0 in split order: for example,
	 * '1,4' gives ':tipoAgencia0, :tipoAgencia1'. getSql calls it once per branch, so the same
	 * names appear twice.
	 */
	private String getParametrosTipoAgencia(String tipoAgencias) {
		StringBuilder sb = new StringBuilder();
		String[] tipos = tipoAgencias.split(",");
		for(int i = 0; i < tipos.length; i++) {
			if(i > 0) {
				sb.append(", ");
			}
			sb.append(":tipoAgencia").append(i);
		}
		return sb.toString();
	}
	

}
