/*
 * Builds the data behind a card-refund report. The constructor installs an anonymous
 * ArrayDataSource whose initDados asks getSql for the query, binds the named parameters from the
 * parameter map, and copies each result row into a map added to dados. getSql and initDados test
 * each optional filter (company, payment form, CPF, card) the same way, so every placeholder
 * appended to the SQL gets a value bound. The point-of-sale filter goes straight into the SQL text
 * and the date range is always applied.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class RelatorioEstornoCartao extends Relatorio{
	
	/**
	 * Only installs the data source; no query runs here, since the database work happens later in
	 * initDados.
	 */
	protected RelatorioEstornoCartao(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		
		setCustomDataSource(new ArrayDataSource(this){

			@Override
			public void initDados() throws Exception {
				
				// Reads the connection and parameter map through the report object the data source
				// was built with.
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();

				String sql = getSql();
				// A date is formatted as day/month/year to drop its time, then parsed back with a
				// fixed time appended. For example, a start value of day 15 at 14:20 becomes day
				// 15 at 00:00:00, and the end value becomes its day at 23:59:59. This makes the
				// BETWEEN cover whole days. DATE_INICIAL and DATA_FINAL must be values DateFormat
				// can format; null makes format throw.
				SimpleDateFormat sdfDiaMesAno = new SimpleDateFormat("dd/MM/yyyy");
				SimpleDateFormat sdfDiaMesAnoHora = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				stmt.setTimestamp("data_inicial", new Timestamp(sdfDiaMesAnoHora.parse(sdfDiaMesAno.format(parametros.get("DATA_INICIAL")) + " 00:00:00").getTime()));
				stmt.setTimestamp("data_final", new Timestamp(sdfDiaMesAnoHora.parse(sdfDiaMesAno.format(parametros.get("DATA_FINAL")) + " 23:59:59").getTime()));
				
				// Appending +"" turns the stored value into text whatever its type, so an Integer
				// from the controller or a String both parse with Integer.valueOf.
				if (parametros.get("EMPRESA_ID") != null  && !parametros.get("EMPRESA_ID").equals("-1")) {
					stmt.setInt("empresaId",Integer.valueOf(parametros.get("EMPRESA_ID")+""));
				}
				
				/** CASO TENHA INCLUIDO O FILTRO DE FORMA DE PAGO */
				if (parametros.get("FORMA_PAGO") != null && !parametros.get("FORMA_PAGO").equals("-1")) {
					stmt.setInt("formapagoId", Integer.valueOf(parametros.get("FORMA_PAGO")+""));
				}
				/** CASO TENHA INCLUIDO O FILTRO DE CPF */
				if ((parametros.get("DOCUMENTO_CPF") != null) && (!"".equals(parametros.get("DOCUMENTO_CPF")))) {
					stmt.setString("documentoCPF", parametros.get("DOCUMENTO_CPF").toString());
				}
				/** CASO TENHA INCLUIDO O FILTRO DE CARTAO */
				if((parametros.get("CARTAO") != null) && (!"".equals(parametros.get("CARTAO")))) {
					stmt.setString("cartao", parametros.get("CARTAO").toString());
				}

				ResultSet rset = stmt.executeQuery();
				
				
				while (rset.next()) {
					// A new map for each row; its keys are the column aliases chosen in getSql, so
					// renaming an alias there means changing the key here too.
					Map<String, Object> dataResult = new HashMap<String, Object>();
					
					dataResult.put("agencia",  rset.getString("agencia"));
					dataResult.put("bilheteiro", rset.getString("bilheteiro"));
					// getDate returns a java.sql.Date, so any time of day stored in the column is
					// not carried into the report.
					dataResult.put("data", 	rset.getDate("data"));
					dataResult.put("cliente", rset.getString("cliente"));
					dataResult.put("cpf", rset.getString("cpf"));
					dataResult.put("email", rset.getString("email"));
					dataResult.put("telefone", rset.getString("telefone"));			
					dataResult.put("cartao",  rset.getString("cartao"));
					dataResult.put("numeroCartao", rset.getString("numeroCartao"));
					dataResult.put("nsu",  rset.getString("nsu"));
					dataResult.put("autorizacao",  rset.getString("autorizacao"));
					dataResult.put("dataTransacao", rset.getDate("dataTransacao"));
					dataResult.put("valorEstorno", rset.getBigDecimal("valorEstorno"));
					dataResult.put("origem", rset.getString("origem"));
					dataResult.put("destino",  rset.getString("destino"));
					// getInt yields 0 when the column is SQL NULL, so a row with no run id shows
					// service 0.
					dataResult.put("servico", rset.getInt("servico"));
					dataResult.put("dataServico", rset.getDate("dataServico"));
					dataResult.put("bilhete", rset.getString("bilhete"));
					dataResult.put("valorTransacao", rset.getBigDecimal("valorTransacao"));
					dataResult.put("agenciaVenda", rset.getString("agenciaVenda"));
					dataResult.put("formaPago", rset.getString("formaPago"));
					dataResult.put("nombempresa", rset.getString("nombempresa"));
					dataResult.put("descmotivo", rset.getString("descmotivo"));
					dataResult.put("adquirente", rset.getString("adquirente"));
					dataResult.put("estabelecimento", rset.getString("estabelecimento"));
					dataResult.put("nsuhost", rset.getString("nsuhost"));
					
					// Rows keep the database order, which is by company name and then registration
					// time.
					dados.add(dataResult);
				}
				
				// Stored only after the loop has read every row, so the cursor is already at its
				// end.
				resultSet = rset;
			}
			
		});
		
	}
	
	
	/**
	 * Nothing to prepare, because initDados and getSql read the raw parameter values directly.
	 */
	@Override
	protected void processaParametros() throws Exception {
		
	}

	/**
	 * Assembles the query text. Fixed joins and columns come first, then the optional filters,
	 * then the mandatory date range and the ordering. Each optional condition is added under the
	 * same test initDados uses before binding its placeholder.
	 */
	private String getSql() {
		StringBuilder sql = new StringBuilder();

		sql.append(" SELECT                                                    ");
		sql.append("   pv.NUMPUNTOVENTA agencia,                               ");
		sql.append("   u.CVEUSUARIO bilheteiro,                                ");
		sql.append("   DEC.FECREGISTRO data,                                   ");
		sql.append("   DEC.NOMBTITULAR cliente,                                ");
		sql.append("   DEC.DOCUMENTOCPF cpf,                                   ");
		sql.append("   DEC.EMAIL email,                                        ");
		sql.append("   DEC.TELEFONO telefone,                                  ");
		sql.append("   dec.TIPOCARTAO cartao,                                  ");
		sql.append("   DEC.NUMCARTAO numeroCartao,                             ");
		sql.append("   DEC.NSU nsu,                                            ");
		sql.append("   DEC.NUMAUTORIZACAO autorizacao,                         ");
		sql.append("   DEC.FECTRANSACAO dataTransacao,                         ");
		sql.append("   DEC.IMPORTEESTORNADO valorEstorno,                      ");
		sql.append("   pOrigen.CVEPARADA origem,                               ");
		sql.append("   pDestino.CVEPARADA destino,                             ");
		sql.append("   dec.CORRIDA_ID servico,                                 ");
		sql.append("   dec.FECCORRIDA dataServico,                             ");
		sql.append("   DEC.NUMFOLIOSISTEMA bilhete,                            ");
		sql.append("   DEC.IMPORTETOTAL valorTransacao,                        ");
		sql.append("   pvBoleto.NUMPUNTOVENTA agenciaVenda,                    ");
		sql.append("   fp.descpago formaPago,                                  ");
		sql.append("   e.nombempresa,                                          ");
		sql.append("   DEC.adquirente,\t\t\t\t\t\t\t\t\t\t   ");
		sql.append("   DEC.estabelecimento,                                    ");
		// The motive is taken from the first caja row tied to the same operation, origin,
		// destination, run and folio with indreimpresion = 1. It falls back to 'CANCELAMENTO' when
		// no such row exists.
		sql.append(" COALESCE(( select  mc.descmotivo                          ");
		sql.append("   from  	                                               ");
		sql.append("       motivo_cancelacion mc join caja c                   ");
		sql.append("       on c.motivocancelacion_id = mc.motivocancelacion_id ");
		sql.append("    where                                                  ");
		sql.append("    	c.numoperacion = dec.numoperacion                  ");
		sql.append("        AND c.origen_id = dec.origen_id                    ");
		sql.append(" 		AND c.destino_id = dec.destino_id                  ");
		sql.append(" 		AND c.corrida_id = dec.corrida_id                  ");
		sql.append(" 		AND c.numfoliosistema = dec.numfoliosistema        ");
		sql.append(" 		AND c.indreimpresion = 1                           ");
		sql.append(" 		AND rownum = 1), 'CANCELAMENTO') as descmotivo,    ");
		// Uses the refund's own nsuhost if present. Otherwise it takes the first card record from
		// the caja payments of the same operation, origin, destination and run whose nsuhost is
		// neither null nor '0', and otherwise uses ''.
		sql.append(" COALESCE(DEC.nsuhost, ( select  ct.nsuhost                             ");
		sql.append("   from caja c inner join caja_formapago cfp on cfp.caja_id          = c.caja_id            ");
		sql.append("                left join caja_det_pago  cdp on cdp.cajaformapago_id = cfp.cajaformapago_id ");
		sql.append("                left join caja_tarjeta    ct on ct.cajadetpago_id    = cdp.cajadetpago_id   ");
		sql.append(" 	           inner join forma_pago      fp on fp.formapago_id      = cfp.formapago_id     ");
		sql.append("    where                                                  ");
		sql.append("    	c.numoperacion        = dec.numoperacion           ");
		sql.append("        AND c.origen_id       = dec.origen_id              ");
		sql.append(" 		AND c.destino_id      = dec.destino_id             ");
		sql.append(" 		AND c.corrida_id      = dec.corrida_id             ");
		sql.append("        AND coalesce( ct.nsuhost, '0') <> '0'              ");
		sql.append(" 		AND rownum = 1), '') as nsuhost                    ");
		sql.append(" FROM                                                      ");
		sql.append("   DADOS_ESTORNO_CARTAO DEC                                ");
		// The inner joins drop refunds with no matching point of sale, user, origin or destination
		// stop, brand or company. The left joins on the sale point of the ticket and on the
		// payment form keep the row, leaving those columns null.
		sql.append(" JOIN punto_venta pv                                       ");
		sql.append(" ON                                                        ");
		sql.append("   pv.PUNTOVENTA_ID = dec.PUNTOVENTA_ID                    ");
		sql.append(" LEFT JOIN punto_venta pvBoleto ON                         ");
		sql.append("   pvBoleto.PUNTOVENTA_ID = dec.PONTO_VENDA_BOLETO_ID      ");
		sql.append(" LEFT JOIN forma_pago fp ON                                ");
		sql.append("   fp.formapago_id = dec.formapago_id                      ");
		sql.append(" JOIN usuario u                                            ");
		sql.append(" ON                                                        ");
		sql.append("   u.USUARIO_ID = DEC.USUARIO_ID                           ");
		sql.append(" JOIN parada pOrigen                                       ");
		sql.append(" ON                                                        ");
		sql.append("   pOrigen.PARADA_ID = DEC.ORIGEN_ID                       ");
		sql.append(" JOIN parada pDestino                                      ");
		sql.append(" ON                                                        ");
		sql.append("   pDestino.PARADA_ID = DEC.DESTINO_ID                     ");
		sql.append(" JOIN MARCA m                                              ");
		sql.append(" ON                                                        ");
		sql.append("   dec.MARCA_ID = m.MARCA_ID                               ");
		sql.append(" JOIN EMPRESA e                                            ");
		sql.append(" ON                                                        ");
		sql.append("   e.EMPRESA_ID = m.EMPRESA_ID                             ");
		sql.append(" WHERE                                                     ");
		sql.append("   dec.activo = 1                                          ");

		// NUMPUNTOVENTA holds a comma-separated id list such as "4,9", which is placed directly
		// inside IN (...) rather than bound.
		if ((parametros.get("NUMPUNTOVENTA") != null) && (!parametros.get("NUMPUNTOVENTA").equals("-1"))) {
			sql.append(" AND dec.PUNTOVENTA_ID IN(" + parametros.get("NUMPUNTOVENTA") + ") ");
		}
		
		if ((parametros.get("EMPRESA_ID") != null) && (!parametros.get("EMPRESA_ID").equals("-1"))) {
			sql.append(" AND e.EMPRESA_ID       = :empresaId                       ");
		}
		
		/** CASO TENHA INCLUIDO O FILTRO DE FORMA DE PAGAMENTO */
		if ((parametros.get("FORMA_PAGO") != null) && (!parametros.get("FORMA_PAGO").equals("-1"))) {
			sql.append(" AND DEC.FORMAPAGO_ID       = :formapagoId                       ");
		}
		/** CASO TENHA INCLUIDO O FILTRO DE CPF */
		if ((parametros.get("DOCUMENTO_CPF") != null) && (!"".equals(parametros.get("DOCUMENTO_CPF")))) {
			sql.append(" AND LOWER(DEC.DOCUMENTOCPF)    like LOWER(:documentoCPF) ||'%'  ");
		}
		/** CASO TENHA INCLUIDO O FILTRO POR CARTAO*/
		if((parametros.get("CARTAO") != null) && (!"".equals(parametros.get("CARTAO")))) {
			sql.append(" AND LOWER(dec.TIPOCARTAO)     like '%' || LOWER(:cartao)||'%'  ");
		}
		
		// The date range is always added, so :data_inicial and :data_final are always bound in
		// initDados.
		sql.append(" AND DEC.FECREGISTRO BETWEEN :data_inicial AND :data_final ");
	
		
		// Groups rows by company name, and within each company by registration time.
		sql.append(" ORDER BY  e.nombempresa, DEC.FECREGISTRO ");

		return sql.toString();
	}
}
