/*
 * Builds a per-ticket sales report by installing an ArrayDataSource whose initDados method queries
 * caja. That query joins each row to its sale point, user, origin and destination stops, category,
 * service class and brand, plus the route when one is active. It filters by company and sale-time
 * range, and optionally by sale points and by a user-name prefix. Each result row becomes a map
 * appended to dados, and the ResultSet is kept in the data source's resultSet field.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.IndStatusBoleto;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RelatorioVendasBilheteiro extends Relatorio {

	public RelatorioVendasBilheteiro(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		
		this.setCustomDataSource(new ArrayDataSource(this){
			
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();

				StringBuilder sql = new StringBuilder();
				
				sql.append(" select pv.NUMPUNTOVENTA CODIGO_AGENCIA, ");
				sql.append(" pv.NOMBPUNTOVENTA NOME_AGENCIA, ");
				sql.append(" u.CVEUSUARIO CODIGO_BILHETEIRO, ");
				sql.append(" u.NOMBUSUARIO NOME_BILHETEIRO, ");
				sql.append(" c.NUMFOLIOSISTEMA NUMERO_PASSAGEM, ");
				sql.append(" p_origen.DESCPARADA ORIGEM, ");
				sql.append(" p_destino.DESCPARADA DESTINO, ");
				sql.append(" ct.DESCCATEGORIA TIPO_BILHETE, ");
				sql.append(" case when (c.INDREIMPRESION = 1 and c.MOTIVOREIMPRESION_ID = 99) then ");
				sql.append("		'R' else c.INDSTATUSBOLETO end STATUS_PASSAGEM,");
				sql.append(" c.FECCORRIDA DATA_VIAGEM, "); 
				sql.append(" c.CORRIDA_ID SERVICO, ");
				sql.append(" c.IMPORTEPEDAGIO PEDAGIO,");
				sql.append(" c.IMPORTETAXAEMBARQUE TX_EMBARQUE,");
				sql.append(" c.IMPORTEOUTROS OUTROS,");
				sql.append(" c.IMPORTESEGURO AS VALOR_SEGURO, ");
				sql.append(" c.PRECIOPAGADO TARIFA,");
				// Each component is coalesced to 0 so that one null fee does not make the whole
				// sum null. For example, fare 50.00, toll null, boarding tax 5.00, insurance 2.00
				// and others null give 57.00.
				sql.append(" (coalesce(c.PRECIOPAGADO,0)+(coalesce(c.IMPORTEPEDAGIO,0)+ coalesce(c.IMPORTETAXAEMBARQUE,0)+ coalesce(c.IMPORTESEGURO,0)+ coalesce(c.IMPORTEOUTROS,0))) TOTAL_BILHETE, ");
				sql.append(" cs.DESCCLASE CLASSE, ");
				sql.append(" r.ruta_id as NUM_LINHA, ");
				sql.append(" r.DESCRUTA as DESC_LINHA, ");			
				// This correlated subquery joins the row's payment methods, only where both links
				// are active, into one comma-separated, alphabetically ordered string. The column
				// is null when the row has no active method.
				sql.append("(select distinct LISTAGG(fp.DESCPAGO, ',') WITHIN GROUP (ORDER BY fp.DESCPAGO) ");
				sql.append("   from caja caja inner join caja_formapago cfp on caja.caja_id = cfp.caja_id and cfp.activo = 1 ");
				sql.append("                  inner join forma_pago fp on cfp.formapago_id =  fp.formapago_id and fp.activo = 1 ");
				sql.append("  where caja.caja_id  = c.caja_id) AS FORMA_PAGO ");		
				sql.append(" from caja c ");
				sql.append(" join PUNTO_VENTA pv on c.PUNTOVENTA_ID = pv.PUNTOVENTA_ID ");
				sql.append(" join USUARIO u on u.USUARIO_ID = c.USUARIO_ID ");
				sql.append(" join PARADA p_origen on p_origen.PARADA_ID = c.ORIGEN_ID ");
				sql.append(" join PARADA p_destino on p_destino.PARADA_ID = c.DESTINO_ID ");
				sql.append(" join CATEGORIA ct on ct.CATEGORIA_ID = c.CATEGORIA_ID ");
				sql.append(" join CLASE_SERVICIO cs on cs.CLASESERVICIO_ID = c.CLASESERVICIO_ID ");
				sql.append(" join MARCA m on m.marca_id = c.marca_id ");
				// A left join keeps tickets that have no active route, and their NUM_LINHA and
				// DESC_LINHA are then null.
				sql.append(" left join ruta r on r.ruta_id = c.ruta_id and r.activo = 1 ");
				
				sql.append(" where ");
				sql.append(" m.EMPRESA_ID  = :EMPRESA_ID ");
				sql.append(" and c.FECHORVENTA >= :DATA_INICIAL ");
				sql.append(" and c.FECHORVENTA <= :DATA_FINAL ");			
				
				
				// The check compares against the String "1", so a numeric 1 does not match. When
				// it matches, reprints whose cancellation reason is 27 are also included, besides
				// non-reprinted rows and reason-99 reprints.
				if(parametros.get("CONTERMPLACHECKIN") != null && parametros.get("CONTERMPLACHECKIN").equals("1")) {
					
					sql.append("  and ((c.indreimpresion = 1 AND (c.motivoreimpresion_id = 99 or c.motivocancelacion_id in (27))) or c.indreimpresion = 0) ");
				}else {
					sql.append("  and ((c.indreimpresion = 1 AND (c.motivoreimpresion_id = 99)) or c.indreimpresion = 0) ");
				}
				
				if((parametros.get("NUMPUNTOVENTA") != null) && !possuiFiltroTodos("NUMPUNTOVENTA")) {
					
					// listaIds parses every id, so only numbers are concatenated into the IN list.
					sql.append(" and pv.PUNTOVENTA_ID IN ("+ listaIds(parametros.get("NUMPUNTOVENTA")) +")");
				}
				
	            // This condition must stay identical to the one at 105, because the :BILHETEIRO
	            // placeholder exists only when this clause is appended.
	            if(parametros.get("BILHETEIRO") != null && !parametros.get("BILHETEIRO").equals("")) {
	            	
	                sql.append(" and u.NOMBUSUARIO like :BILHETEIRO");
	    		}
				
				// Rows are sorted first by user code and name, so each user's tickets come out
				// together.
				sql.append(" order by u.CVEUSUARIO, ");
				sql.append(" u.NOMBUSUARIO, ");
				sql.append(" pv.NUMPUNTOVENTA, ");
				sql.append(" pv.NOMBPUNTOVENTA, ");
				sql.append(" c.NUMFOLIOSISTEMA, ");
				sql.append(" p_origen.DESCPARADA, ");
				sql.append(" p_destino.DESCPARADA, ");
				sql.append(" ct.DESCCATEGORIA, ");
				sql.append(" c.INDSTATUSBOLETO, ");
				sql.append(" c.FECCORRIDA, ");
				sql.append(" c.CORRIDA_ID ");
			
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql.toString());
				// EMPRESA_ID is required here, and a null value fails on toString. Either a String
				// or a Number is accepted because it is parsed from its text.
				stmt.setInt("EMPRESA_ID", Integer.valueOf(parametros.get("EMPRESA_ID").toString()));
				// DATA_INICIAL and DATA_FINAL must be java.util.Date instances for these casts.
				// Their bounds come from DateUtil.inicioFecha and fimFecha.
				stmt.setTimestamp("DATA_INICIAL", new Timestamp(DateUtil.inicioFecha((Date) parametros.get("DATA_INICIAL")).getTime()));
				stmt.setTimestamp("DATA_FINAL", new Timestamp(DateUtil.fimFecha((Date) parametros.get("DATA_FINAL")).getTime()));
				
				if(parametros.get("BILHETEIRO") != null && !parametros.get("BILHETEIRO").equals("")) {
					// Appending "%" turns the LIKE into a prefix match, so "ANA" matches every
					// name that starts with ANA.
					stmt.setString("BILHETEIRO", parametros.get("BILHETEIRO") + "%");
				}
			
				ResultSet rset = stmt.executeQuery();
				
				while(rset.next()){
					Map<String, Object> dataResult = new HashMap<String, Object>();
					
					dataResult.put("CODIGO_AGENCIA", rset.getString("CODIGO_AGENCIA"));
					dataResult.put("NOME_AGENCIA", rset.getString("NOME_AGENCIA"));
					dataResult.put("CODIGO_BILHETEIRO", rset.getString("CODIGO_BILHETEIRO"));
					dataResult.put("NOME_BILHETEIRO", rset.getString("NOME_BILHETEIRO"));
					dataResult.put("NUMERO_PASSAGEM", rset.getBigDecimal("NUMERO_PASSAGEM"));
					dataResult.put("ORIGEM", rset.getString("ORIGEM"));
					dataResult.put("DESTINO", rset.getString("DESTINO"));
					dataResult.put("TIPO_BILHETE", rset.getString("TIPO_BILHETE"));
					dataResult.put("TX_EMBARQUE", rset.getBigDecimal("TX_EMBARQUE"));
					dataResult.put("PEDAGIO", rset.getBigDecimal("PEDAGIO"));
					dataResult.put("TARIFA", rset.getBigDecimal("TARIFA"));
					dataResult.put("OUTROS", rset.getBigDecimal("OUTROS"));
					dataResult.put("TOTAL_BILHETE", rset.getBigDecimal("TOTAL_BILHETE"));
					dataResult.put("STATUS_PASSAGEM", IndStatusBoleto.valueOf(rset.getString("STATUS_PASSAGEM")).getValue());
					dataResult.put("SERVICO", rset.getBigDecimal("SERVICO"));
					dataResult.put("DATA_VIAGEM", rset.getDate("DATA_VIAGEM"));
					dataResult.put("CLASSE", rset.getString("CLASSE"));
					dataResult.put("FORMA_PAGO", rset.getString("FORMA_PAGO"));
					dataResult.put("VALOR_SEGURO", rset.getBigDecimal("VALOR_SEGURO"));
					dataResult.put("NUM_LINHA", rset.getString("NUM_LINHA"));
					dataResult.put("DESC_LINHA", rset.getString("DESC_LINHA"));
					
					
					dados.add(dataResult);
				}
				
				// The ResultSet is not closed here but stored in the inherited resultSet field.
				this.resultSet = rset;
			}
			
		});				
	}
	
	@Override
	protected void processaParametros() throws Exception { }
	
	/**
	 * Turns a comma-separated value into a normalized id list. Blank pieces are skipped and each
	 * piece is parsed as a long, so "3, 7,,12" becomes "3,7,12". A non-numeric piece throws
	 * NumberFormatException, and an input with only blanks returns "".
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
