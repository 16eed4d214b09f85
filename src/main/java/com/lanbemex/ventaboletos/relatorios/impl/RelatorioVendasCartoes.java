/*
 * Builds a card-payment sales report. The constructor registers a data source whose initDados
 * reads the filters from the report parameters, gets the SQL from getSql, binds its named
 * parameters, and maps each result row to a RelatorioVendasCartoesBean in the shared list field,
 * which is then wrapped for JasperReports. getSql and the binding code must agree: each named
 * placeholder is added and bound under matching checks, and getParametrosTipoAgencia produces the
 * tipoAgencia placeholders that the binding loop fills by index. Rows are sums per card
 * transaction, point of sale and terminal, with cancelled sales counted as negative amounts.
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

public class RelatorioVendasCartoes extends Relatorio{
	
	private static Logger log = Logger.getLogger(RelatorioVendasCartoes.class);	
	
	/**
	 * Package-visible so the anonymous data source can fill it with one bean per result row; it
	 * stays null until initDados reaches the point after the query has run.
	 */
	List<RelatorioVendasCartoesBean> list = null;

	/**
	 * buscarPorDataDaVenda chooses the date column that getSql filters on: true means
	 * c.fechorventa, false means c.feccorte. The map must contain DATA_INICIAL, DATA_FINAL and
	 * TIPOPUNTOVENTA, while a null EMPRESA, PUNTOVENTA, USUARIO or ESTACION means that filter is
	 * left out.
	 */
	public RelatorioVendasCartoes(Map<String, Object> parametros, Connection conexao, Boolean buscarPorDataDaVenda) 
			throws Exception {
		
		super(parametros, conexao);
		
		setCustomDataSource(new DataSource(this) {
			
			@Override
			public void initDados() throws Exception {
				
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();

				NamedParameterStatement stmt = null;
				ResultSet rset = null;
				
				// The bounds are widened to whole days to fit the 'DD/MM/YYYY HH24:MI:SS' mask in
				// getSql: a DATA_INICIAL rendered as DD/MM/YYYY gets ' 00:00:00' and DATA_FINAL
				// gets ' 23:59:59'. A missing key throws here through toString(), and the
				// concatenation means both strings are non-null below.
				String dataInicial = parametros.get("DATA_INICIAL").toString() + " 00:00:00";
				String dataFinal = parametros.get("DATA_FINAL").toString() + " 23:59:59";
				Empresa empresa = (Empresa) parametros.get("EMPRESA");
				PuntoVenta puntoVenta = (PuntoVenta) parametros.get("PUNTOVENTA");
				Usuario usuario = (Usuario) parametros.get("USUARIO");
				Estacion estacao = (Estacion) parametros.get("ESTACION");
				String tipoAgencias  = (String) parametros.get("TIPOPUNTOVENTA");
				
				String sql = getSql(dataInicial, dataFinal, empresa, puntoVenta, tipoAgencias, usuario, estacao, buscarPorDataDaVenda);
				log.info("query= " + sql);
				
				try {
					
					stmt = new NamedParameterStatement(conexao, sql);
					
					// Each bind is guarded by the same null test that made getSql add its
					// placeholder, so only names that the SQL contains are bound.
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
					
					// getSql has already called equals on this value, so it is non-null here.
					// Except for '-1' and 'TODAS', it is a comma-separated list of integer ids:
					// for example, '2, 5' binds tipoAgencia0=2 and tipoAgencia1=5. A non-numeric
					// entry throws NumberFormatException, which is caught below.
					if(!tipoAgencias.equals("-1") && !tipoAgencias.equals("TODAS")) {
						String[] tipos = tipoAgencias.split(",");
						for(int i = 0; i < tipos.length; i++) {
							stmt.setInt("tipoAgencia" + i, Integer.valueOf(tipos[i].trim()));
						}
					}
										
					rset = stmt.executeQuery();
					
					// The list is only created once executeQuery has succeeded.
					list = new ArrayList<RelatorioVendasCartoesBean>();
					
					BigDecimal valorTotal = BigDecimal.ZERO;
					
					while(rset.next()) {
						
						RelatorioVendasCartoesBean bean = new RelatorioVendasCartoesBean();
						bean.setDataVenda(rset.getDate("dataVenda"));
						// dataOperacao arrives as text produced by to_char in the SQL and is
						// turned back into a date by DateUtil; a null column leaves the bean's
						// date null.
						bean.setDataOperacao( rset.getString("dataOperacao") != null ? DateUtil.getDateFromString(rset.getString("dataOperacao") ,"ddMMyy") :  null);
						bean.setDescPagamento( rset.getString("descPagamento") != null ? rset.getString("descPagamento") :  null);
						bean.setValor(rset.getBigDecimal("valor") != null ? rset.getBigDecimal("valor") :  null);						
						bean.setAutorizacao(rset.getString("autorizacao") != null ? rset.getString("autorizacao") :  null);
						// getInt would give 0 for SQL NULL, but the query already coalesces the
						// installment count to 1.
						bean.setQtdParcelas(rset.getInt("qtdParcelas"));
						bean.setNumeroPuntoVenta(rset.getString("numeroPuntoVenta"));
						bean.setNomePuntoVenta(rset.getString("nomePuntoVenta") != null ? rset.getString("nomePuntoVenta") :  null);
						bean.setDescOperadoraCartao(rset.getString("descOperadoraCartao") != null ? rset.getString("descOperadoraCartao") :  null);
						bean.setNSU(rset.getString("nsu") != null ? rset.getString("nsu") :  null);
						bean.setNumeroCartao(rset.getString("numeroCartao") != null ? rset.getString("numeroCartao") :  null);
						bean.setBandeira(rset.getString("bandeira") != null ? rset.getString("bandeira") :  null);
						bean.setEstabelecimento(rset.getString("estabelecimento") != null ? rset.getString("estabelecimento") :  null);
						bean.setTerminal(rset.getString("terminal") != null ? rset.getString("terminal") :  null);

						// Running total: each bean holds the sum of its own valor and that of
						// every earlier row, and a null valor adds zero. For example, the values
						// 10, -4 and null give totals 10, 6 and 6, so the last bean carries the
						// grand total.
						valorTotal = valorTotal.add(bean.getValor() != null ? bean.getValor() : BigDecimal.ZERO);
						bean.setValorTotal(valorTotal);
						
						list.add(bean);
					}					
					
				} catch (Exception e) {
					// The error is logged and not rethrown, so the report gets the rows added
					// before the failure, or a null list if the query itself failed.
					log.error(e.getMessage(), e);
					
				} finally {
					
					// Cleanup runs in finally, so the cursor and the statement are released on
					// both success and failure; the result set is closed before the statement that
					// produced it.
					if(rset != null && ( !rset.isClosed() )){
						rset.close();
					}
					
					if(stmt != null && ( !stmt.isClosed() ) ){
						stmt.close();
					}
				}				
			}
		});
		
		// Wraps the list field for JasperReports; it holds rows only if initDados has already run
		// by this point.
		setCollectionDataSource( new JRBeanCollectionDataSource(list));
	}
	
	/**
	 * There is nothing to preprocess: initDados reads the parameter map directly.
	 */
	@Override
	protected void processaParametros() throws Exception {		
	}

	/**
	 * Builds a two-level query. The inner query yields one row per card payment detail, with its
	 * amount signed by cancellation state. The outer query sums those amounts per payment
	 * description, operation date, authorization, installments, sale timestamp, point of sale and
	 * card fields.
	 */
	private String getSql(String dataInicial, String dataFinal, Empresa empresa, 
			PuntoVenta puntoVenta, String tipoAgencias, Usuario usuario, Estacion estacion, Boolean buscarPorDataDaVenda) {
		
		StringBuilder sb = new StringBuilder();
		
		sb.append("SELECT caja.descpago as descPagamento,"); 
		sb.append("       to_char(caja.dataoperacao, 'ddMMyyyy') as dataOperacao,");
		sb.append("       caja.autorizacao as autorizacao,");
		sb.append("       coalesce(caja.qtdparcelas, 1) as qtdParcelas ,");
		sb.append("       caja.datavenda as dataVenda, ");
		// Adds up preco within each group, so card detail rows that agree in every grouped column
		// appear as a single line.
		sb.append("       sum(caja.preco) as valor, ");
		sb.append(" caja.numeroPuntoVenta as numeroPuntoVenta, ");
		sb.append(" caja.nomePuntoVenta as nomePuntoVenta, ");
		sb.append("  caja.descoperadoracartao as descOperadoraCartao,");
		sb.append("  caja.NSU as nsu,");
		sb.append(" caja.numeroCartao as numeroCartao, ");
		sb.append(" caja.bandeira as bandeira, ");
		sb.append(" caja.estabelecimento as estabelecimento, ");
		sb.append(" caja.terminal as terminal ");
		
		sb.append("FROM");
		// DISTINCT merges inner rows that are identical in every selected column, the amount
		// included, before they are summed.
		sb.append("  (SELECT DISTINCT fp.descpago AS descpago,");
		sb.append("          ct.fecoperacion AS dataoperacao,");
		sb.append("          ct.numautorizacion AS autorizacao,");
		sb.append("          ct.cantparcelas AS qtdparcelas,");
		sb.append("          c.fechorventa AS datavenda,");
		// A sale that has a cancellation reason contributes its amount negated, so cancellations
		// offset sales in the sums.
		sb.append("          case when c.motivocancelacion_id is null then cfp.importe else cfp.importe * -1 end AS preco,");
		sb.append(" pt.numpuntoventa as numeroPuntoVenta, ");
		sb.append("pt.nombpuntoventa as nomePuntoVenta, ");		
		sb.append("ct.descoperadoracartao as descoperadoracartao, ");
		sb.append("ct.nsu as NSU, ");
		sb.append(" ct.numtarjeta as numeroCartao,  ");
		sb.append(" ct.tipotarjeta as bandeira,  ");	
		sb.append(" est.numcaja as estabelecimento,  ");
		sb.append(" estSitef.numpdv as terminal  ");
		sb.append("   FROM caja c");
		sb.append("   INNER JOIN caja_formapago cfp ON c.caja_id=cfp.caja_id AND cfp.activo = 1 ");
		sb.append("   INNER JOIN marca ma on ma.marca_id = c.marca_id ");
		sb.append("   INNER JOIN forma_pago fp ON cfp.formapago_id=fp.formapago_id");
		sb.append("   INNER JOIN caja_det_pago cdp ON (c.caja_id = cdp.caja_id and cdp.cajaformapago_id = cfp.cajaformapago_id)");
		// The inner join on caja_tarjeta keeps only payments that have a card record. The LEFT
		// JOIN on estacion_sitef leaves terminal null when the station has no active row there.
		sb.append("   INNER JOIN caja_tarjeta ct ON (ct.cajadetpago_id = cdp.cajadetpago_id)");
		sb.append("   INNER JOIN punto_venta pt ON (pt.puntoventa_id = c.puntoventa_id) ");
		sb.append("   INNER JOIN estacion est ON (est.estacion_id = c.estacion_id) ");
		sb.append("   LEFT JOIN estacion_sitef  estsitef ON ( estsitef.estacion_id = c.estacion_id and estsitef.activo = 1) ");
		
		
		// Rows with indreimpresion other than 0 are excluded. Further down, only active caja rows
		// with payment-form id 2 or 3 remain.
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
		
		
		// buscarPorDataDaVenda is unboxed here, so a null value throws NullPointerException.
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
		
		// Excludes the listed agency types with NOT IN over placeholders that initDados binds; for
		// '-1' or 'TODAS' no clause is added.
		sb.append( (!tipoAgencias.equals("-1") && !tipoAgencias.equals("TODAS")) ? " and  pt.tipoptovta_id not in  (" + getParametrosTipoAgencia(tipoAgencias) + ") " : "" ); 
		
		sb.append("     AND fp.formapago_id IN(2,3)");
		sb.append("     AND c.activo = 1) caja ");		
		
		// The GROUP BY has to repeat every non-aggregated outer column, including the identical
		// to_char expression, or the database rejects the query.
		sb.append("GROUP BY caja.descpago,");
		sb.append("         to_char(caja.dataoperacao, 'ddMMyyyy'),");
		sb.append("         caja.autorizacao,");
		sb.append("         caja.qtdparcelas,");
		sb.append("         caja.datavenda,  ");
		sb.append(" caja.numeroPuntoVenta , ");
		sb.append(" caja.nomePuntoVenta, ");
		sb.append(" caja.descoperadoracartao, ");
		sb.append("  caja.NSU, ");
		sb.append(" caja.numeroCartao, ");
		sb.append(" caja.bandeira, ");
		sb.append(" caja.estabelecimento, ");
		sb.append(" caja.terminal ");
		sb.append("ORDER BY caja.nomePuntoVenta, caja.datavenda ");
		
		return sb.toString();
	}
	
	/**
	 * Returns one placeholder per comma-separated entry: for example, '2,5,7' gives
	 * ':tipoAgencia0, :tipoAgencia1, :tipoAgencia2'. It splits exactly as the binding loop does,
	 * so names and values line up by index, and the entry text itself never enters the SQL.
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
