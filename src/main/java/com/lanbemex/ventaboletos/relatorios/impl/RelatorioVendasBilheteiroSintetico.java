/*
 * Builds a summary report per sale point and user, with counts and amounts of sold versus
 * cancelled caja rows. A row counts as cancelled when it has a cancellation reason. The amounts
 * are sums whose components, fare, toll, boarding tax and insurance, are chosen by which parameter
 * keys are present. ORGANIZADODIGITACAO and ORGANIZADOFECHAMENTO each change the selected columns,
 * the joins, the column used for the sale-point filter, and the grouping, while
 * buscarPorDataDaVenda chooses between filtering on sale time and on FECCORTE. The rows are mapped
 * into dados the same way as in the per-ticket report.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

public class RelatorioVendasBilheteiroSintetico extends Relatorio {

	public RelatorioVendasBilheteiroSintetico(Map<String, Object> parametros, Connection conexao,Boolean    buscarPorDataDaVenda) throws Exception {
		super(parametros, conexao);
		
		this.setCustomDataSource(new ArrayDataSource(this){
			
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				
				StringBuilder sql = new StringBuilder();
				
				// An absent flag counts as false, and a present value that is not a Boolean fails
				// the cast.
				Boolean isDigitacao = parametros.get("ORGANIZADODIGITACAO") == null? false:(Boolean) parametros.get("ORGANIZADODIGITACAO");
				Boolean isFechamento = parametros.get("ORGANIZADOFECHAMENTO") == null? false:(Boolean) parametros.get("ORGANIZADOFECHAMENTO");
	            
				
				sql.append("select ");
				sql.append("    pv.NUMPUNTOVENTA, us.cveusuario , tpv.DESCTIPO, ");
				
				if(isDigitacao) {
					sql.append("  CONCAT(CONCAT(est.NUMCAJA, ' - '),  est.DESCESTACION)  as NOMBUSUARIO, ");
				}else {
					sql.append("  us.NOMBUSUARIO,  ");
				}
				
				// These columns must also appear in the group by at 412, and they are only read at
				// 455 under the same flag.
				if(isFechamento) {
					sql.append("    uc.CVEUSUARIO as USUARIOFEC, pvc.NUMPUNTOVENTA as NUMPUNTOVENTAFEC, ");					
				} 
				
				// Each row falls into exactly one of the two counts, sold when
				// motivocancelacion_id is null and cancelled otherwise.
				sql.append("    sum (case when ca.motivocancelacion_id is null then 1 else 0 end) qtdVendas, ");
				sql.append("    sum (case when ca.motivocancelacion_id is null then ");
				
				// soma records whether a term has already been written, so each later term gets a
				// leading "+".
				Boolean soma = false;
				
				sql.append("        (");
				
				// Only the presence of each key matters, not its value.
				if(parametros.get("TARIFA") != null) {
					
					soma = true;
					
					sql.append(" coalesce(ca.preciopagado,0) ");				
				}
				
				if(parametros.get("PEDAGIO") != null) {
					
					if(soma) {
					
						sql.append("        + coalesce(ca.importepedagio,0) ");					
					}
					else {
						
						sql.append("  coalesce(ca.importepedagio,0) ");	
						
						soma = true;
					}
				}
				
				
				if(parametros.get("TAXADEEMBARQUE") != null ) {
				
					if(soma) {
					
						sql.append(" + coalesce(ca.importetaxaembarque,0) ");
					}else {
						
						sql.append(" coalesce(ca.importetaxaembarque,0) ");
						
						soma = true;
					}
				}
			
				
				if(parametros.get("SEGURO") != null) {
					
					if(soma) {
					
						sql.append(" + coalesce(ca.importeseguro,0) ");
					}
					else {
						
						sql.append("  coalesce(ca.importeseguro,0) ");						
					}
				}
				
				
				// The closing text supplies a 0 when no term was written. With no keys this gives
				// "( 0 ) else 0 end", and with TARIFA and PEDAGIO it gives "(
				// coalesce(ca.preciopagado,0) + coalesce(ca.importepedagio,0) )". The SEGURO test
				// covers the case where insurance is the only term.
				sql.append(soma || parametros.get("SEGURO") != null ? "  ) else 0 end ) vlrVendas, " : " 0 ) else 0 end ) vlrVendas, ");
				
				sql.append("    sum (case when ca.motivocancelacion_id is not null then 1 else 0 end) qtdCancelados, ");
				sql.append("    sum (case when ca.motivocancelacion_id is not null then ");
				
				 // soma is reset so that the cancelled sum is built from scratch, using the same
				 // keys, and so covers the same components as the sales sum.
				 soma = false;
				
				sql.append("        (");
				
                  if(parametros.get("TARIFA") != null) {					
					
					sql.append(" coalesce(ca.preciopagado,0) ");		
					
					soma = true;
				}
								
				if(parametros.get("PEDAGIO") != null) {
					
					if(soma) {
					
						sql.append("        + coalesce(ca.importepedagio,0) ");					
					}
					else {
						
						sql.append("  coalesce(ca.importepedagio,0) ");	
						
						soma = true;
					}
				}
				
				
				if(parametros.get("TAXADEEMBARQUE") != null ) {
				
					if(soma) {
					
						sql.append(" + coalesce(ca.importetaxaembarque,0) ");
					}else {
						
						sql.append(" coalesce(ca.importetaxaembarque,0) ");
						
						soma = true;
					}
				}
			
				
				if(parametros.get("SEGURO") != null) {
					
					if(soma) {
					
						sql.append(" + coalesce(ca.importeseguro,0) ");
					}
					else {
						
						sql.append("  coalesce(ca.importeseguro,0) ");						
					}
				}
				
				
				// No trailing comma is written, because this is the last column before from.
				sql.append(soma || parametros.get("SEGURO") != null ? "  ) else 0 end ) vlrCancelados " : " 0 ) else 0 end ) vlrCancelados ");				
				sql.append("from ");
				sql.append("    caja ca ");
				sql.append("    inner join usuario us on us.usuario_id = ca.usuario_id ");
				sql.append("    inner join punto_venta pv on pv.puntoventa_id = ca.puntoventa_id ");
				sql.append("    INNER JOIN  TIPO_PTOVTA tpv ON tpv.TIPOPTOVTA_ID = pv.TIPOPTOVTA_ID ");
				sql.append(" 	join MARCA m on m.marca_id = ca.marca_id ");
				
                if(isDigitacao) {					
					// The inner join keeps only rows that have a DIGITA_ITEM_BOLETO record for
					// their TRANSACAO_ID. The left joins bring the typing user's default location
					// (udu), used by the sale-point filter, and the station used for the label.
					sql.append(" 	JOIN DIGITA_ITEM_BOLETO dib on (ca.TRANSACAO_ID = dib.BOLETO_ID) ");
					sql.append(" 	LEFT JOIN DIGITA_VENTA dv on (dib.DIGITAVENTA_ID = dv.DIGITAVENTA_ID) ");
					sql.append(" 	LEFT JOIN USUARIO_UBICACION udu on (udu.USUARIO_ID = dv.USUARIO_ID and udu.ACTIVO = 1 and udu.PADRAO = 1) ");
					sql.append("    LEFT JOIN ESTACION est on ( est.estacion_id = ca.estacion_id AND est.ACTIVO = 1 ) ");
                }
                
                
                if(isFechamento) {
                	// The inner join keeps only rows that match a CORTE_TURNO on date, user, sale
                	// point and shift. uc is the closing user, and pvc is the sale point of that
                	// user's default location, which is null when there is none.
                	sql.append(" 	INNER JOIN CORTE_TURNO ct ");
                	sql.append(" 	ON ca.FECCORTE = ct.FECCORTE ");
                	sql.append(" 	AND ca.USUARIO_ID = ct.ASESOR_ID ");
                	sql.append(" 	AND ca.PUNTOVENTA_ID = ct.PUNTOVENTA_ID ");
                	sql.append(" 	AND ca.TURNO_ID = ct.TURNO_ID ");                	
                	sql.append(" 	AND ca.ACTIVO = 1 ");
                	sql.append(" 	LEFT JOIN USUARIO_UBICACION uu on uu.USUARIO_ID = ct.USUARIO_ID and uu.ACTIVO = 1 and uu.PADRAO = 1");
                	
                	sql.append(" 	INNER JOIN usuario uc ON uc.usuario_id = ct.usuario_id ");
                	sql.append(" 	LEFT JOIN punto_venta pvc ON pvc.puntoventa_id = uu.puntoventa_id ");
                	
				} 				
				
				sql.append("where ");
				sql.append(" ca.activo = 1  ");
			
				  
				// Reprint filtering has three outcomes. With NAOCONTERMPLAIMPRESSOESPOSTERIOR "1"
				// and no check-in flag, only non-reprinted rows are kept. With the check-in flag,
				// reprints with reason 99 or cancellation 27 are added. Otherwise only reason-99
				// reprints are added to the non-reprinted rows.
				if(parametros.get("NAOCONTERMPLAIMPRESSOESPOSTERIOR") != null && parametros.get("NAOCONTERMPLAIMPRESSOESPOSTERIOR").equals("1")) {
					if(parametros.get("CONTERMPLACHECKIN") != null && parametros.get("CONTERMPLACHECKIN").equals("1")) 
						sql.append("       AND ((ca.indreimpresion = 1 AND (ca.motivoreimpresion_id = 99 or ca.motivocancelacion_id in (27))) or ca.indreimpresion = 0) ");
					else
						sql.append("       AND  ca.indreimpresion = 0 ");
									
				}
				else if(parametros.get("CONTERMPLACHECKIN") != null && parametros.get("CONTERMPLACHECKIN").equals("1")) {
					sql.append("       AND ((ca.indreimpresion = 1 AND (ca.motivoreimpresion_id = 99 or ca.motivocancelacion_id in (27))) or ca.indreimpresion = 0) ");
				}
				
				else {
					sql.append("       AND ((ca.indreimpresion = 1 AND (ca.motivoreimpresion_id = 99)) or ca.indreimpresion = 0) ");
				}
				
				
				// buscarPorDataDaVenda is a Boolean, so a null value fails when it is unboxed
				// here.
				if(buscarPorDataDaVenda) {
					sql.append(" and CA.FECHORVENTA >= :DATA_INICIAL "); 
					sql.append(" AND CA.FECHORVENTA <= :DATA_FINAL ");
				}
				else {
					sql.append(" and ca.FECCORTE  >= :DATA_INICIAL ");
					sql.append(" and ca.FECCORTE  <= :DATA_FINAL");
				}

				// Unlike the per-ticket report, the company filter is optional here. It is bound
				// at 427 under the same test.
				if(parametros.get("EMPRESA_ID") != null) {
					sql.append(" and m.EMPRESA_ID = :EMPRESA_ID");
				}
				
				// Any "-1" in the text disables the filter, for example "4,-1". The column
				// filtered depends on the mode: udu in typing mode, uu in closing mode, and ca
				// otherwise. Typing takes precedence when both flags are set.
				if((parametros.get("NUMPUNTOVENTA") != null && !parametros.get("NUMPUNTOVENTA").toString().contains("-1") ) ) {
					if(isDigitacao)
						sql.append(" and udu.puntoventa_id IN ("+ listaIds(parametros.get("NUMPUNTOVENTA")) +")");
					else if(isFechamento)
						sql.append(" and uu.puntoventa_id IN ("+ listaIds(parametros.get("NUMPUNTOVENTA")) +")");
					else
						sql.append(" and ca.puntoventa_id IN ("+ listaIds(parametros.get("NUMPUNTOVENTA")) +")");
				}
				
				// In closing mode this filters by the user who closed the shift, and otherwise by
				// the user who sold.
				if(parametros.get("USUARIOIDS") != null && !parametros.get("USUARIOIDS").toString().contains("-1")) {
					if(isFechamento)
						sql.append(" and ct.usuario_id IN ("+ listaIds(parametros.get("USUARIOIDS")) +")");
					else
						sql.append(" and ca.usuario_id IN ("+ listaIds(parametros.get("USUARIOIDS")) +")");
				}

				if((parametros.get("TIPOPUNTOVENTA_ID") !=  null) && !(parametros.get("TIPOPUNTOVENTA_ID").toString().equals("-1"))) {
					sql.append(" and pv.TIPOPTOVTA_ID  = :TIPOPUNTOVENTA_ID ");
				}

				// Every non-aggregated column in the select list must also be listed here, for
				// each combination of flags.
				sql.append(" group by pv.NUMPUNTOVENTA, us.cveusuario, tpv.DESCTIPO, ");
				if(isDigitacao) {					
					sql.append("  CONCAT(CONCAT(est.NUMCAJA, ' - '),  est.DESCESTACION) ");					
                }else {
                	sql.append("  us.NOMBUSUARIO  ");
                }				
				if(isFechamento)
					sql.append(" , uc.CVEUSUARIO, pvc.NUMPUNTOVENTA ");
				
				sql.append(" order by pv.NUMPUNTOVENTA,  ");
				
				if(isDigitacao) {					
					sql.append("  CONCAT(CONCAT(est.NUMCAJA, ' - '),  est.DESCESTACION) ");
					
                }else {
                	sql.append("  us.NOMBUSUARIO  ");
                }				
				
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql.toString());

				
				if(parametros.get("EMPRESA_ID") != null) {
					
					stmt.setInt("EMPRESA_ID", Integer.valueOf(parametros.get("EMPRESA_ID").toString()));
				}
				
				// The start bound is a java.sql.Date built from the raw milliseconds, while the
				// end bound goes through DateUtil.fimFecha and is bound as a Timestamp.
				Date d  = new Date(((java.util.Date)parametros.get("DATA_INICIAL")).getTime());
				stmt.setDate("DATA_INICIAL",  d);
				                                                                            
				stmt.setTimestamp("DATA_FINAL", new Timestamp(DateUtil.fimFecha((java.util.Date) parametros.get("DATA_FINAL")).getTime()));
				
				if((parametros.get("TIPOPUNTOVENTA_ID") !=  null) && !(parametros.get("TIPOPUNTOVENTA_ID").toString().equals("-1"))) {
					stmt.setInt("TIPOPUNTOVENTA_ID",  Integer.valueOf(parametros.get("TIPOPUNTOVENTA_ID").toString()));
				}

			
				ResultSet rset = stmt.executeQuery();
				// The fetch size is a driver hint for how many rows to fetch per round trip. It is
				// set after the query has been executed.
				rset.setFetchSize(1000);
				while(rset.next()){
					Map<String, Object> dataResult = new HashMap<String, Object>();

					dataResult.put("NUMPUNTOVENTA", rset.getString("NUMPUNTOVENTA"));
					dataResult.put("CVEUSUARIO", rset.getString("CVEUSUARIO"));
					dataResult.put("NOMBUSUARIO", rset.getString("NOMBUSUARIO"));
					dataResult.put("QTDVENDAS", rset.getInt("QTDVENDAS"));
					dataResult.put("VLRVENDAS", rset.getBigDecimal("VLRVENDAS"));
					dataResult.put("QTDCANCELADOS", rset.getInt("QTDCANCELADOS"));
					dataResult.put("VLRCANCELADOS", rset.getBigDecimal("VLRCANCELADOS"));
					dataResult.put("DESCTIPO", rset.getString("DESCTIPO"));	
					if(isFechamento) {
						dataResult.put("USUARIOFEC", rset.getString("USUARIOFEC"));
						dataResult.put("NUMPUNTOVENTAFEC", rset.getString("NUMPUNTOVENTAFEC"));						
					} 
					
					dados.add(dataResult);
				}
				
				this.resultSet = rset;
			}
			
		});			
	}
	
	
	@Override
	protected void processaParametros() throws Exception { }

	/**
	 * Normalizes a comma-separated id list, so "3, 7,,12" becomes "3,7,12". Each piece is parsed
	 * as a long, and a non-numeric piece throws NumberFormatException.
	 */
	private static String listaIds(Object valor) {
		StringBuilder ids = new StringBuilder();
		for (String id : valor.toString().split(",")) {
			if (id.trim().isEmpty()) {
				continue;
			}
			if (ids.length() > 0) {
				ids.append(",");
			}
			ids.append(Long.parseLong(id.trim()));
		}
		return ids.toString();
	}

}
