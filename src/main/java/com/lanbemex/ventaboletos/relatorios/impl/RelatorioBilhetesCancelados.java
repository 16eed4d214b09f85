/*
 * Builds the rows of a cancelled-tickets report: the constructor installs an ArrayDataSource whose
 * initDados assembles a SQL query over the caja table, appends optional filters taken from the
 * parameter map, binds the named parameters, and copies each result row into a map added to dados.
 * The point-of-sale, currency, state and reason filters each note, in a list or a flag, whether
 * they appended a placeholder, so the binding step sets only those. Two static helpers turn a
 * comma-separated ID string into integers and generate matching placeholder names.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RelatorioBilhetesCancelados extends Relatorio{

	/**
	 * Only DATA_VENDA is compared against TIPO_DATA; the other date types are matched by literal
	 * strings below.
	 */
	private static final String DATA_VENDA = "DATA_VENDA";
	private static final String DATA_FINAL = "DATA_FINAL";
	private static final String DATA_INICIAL = "DATA_INICIAL";
	private static final String TIPO_DATA = "TIPO_DATA";

	/**
	 * The query is not run in the constructor body; it is built and executed inside the data
	 * source's initDados.
	 */
	public RelatorioBilhetesCancelados(Map<String, Object> parametros, Connection conexao) throws Exception {

		super(parametros, conexao);

		setCustomDataSource(new ArrayDataSource(this) {			

			@Override
			public void initDados() throws Exception {

				// Connection and parameters come from the report passed to ArrayDataSource, i.e.
				// this instance.
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();

				StringBuilder sql = new StringBuilder();
				sql.append(" select ");
				sql.append(" mc.descmotivo, ");
				sql.append(" u.CVEUSUARIO CVEBILHETEIRO, ");
				sql.append(" uc.CVEUSUARIO CVEBILHETEIRO_CANCELADO, ");
				sql.append(" B.indstatusboleto IMPRESSAO_POSTERIOR, ");	
				sql.append(" B.NUMFOLIOSISTEMA NUMERO_PASSAGEM, ");
				sql.append(" B.NUMSERIEPREIMPRESA SERIE, ");
				// The row loop never reads this column; the output SUB_SERIE comes from splitting
				// SERIE instead.
				sql.append(" B.NUMSERIEPREIMPRESA SUB_SERIE, ");
				sql.append(" B.NUMFOLIOPREIMPRESO PRE_IMPRESSO, ");

				sql.append(" p_origen.PARADA_ID COD_ORIGEM, ");
				sql.append(" p_origen.DESCPARADA ORIGEM, ");

				sql.append(" p_destino.PARADA_ID COD_DESTINO, ");
				sql.append(" p_destino.DESCPARADA DESTINO, ");

				sql.append(" pv.NUMPUNTOVENTA COD_AGENCIA, ");
				sql.append(" pv.NOMBPUNTOVENTA NOME_AGENCIA, ");	

				// For status 'E' rows the sale date comes from the original ticket joined as
				// utilizado; for any other status that join yields nulls, so the row's own date is
				// used.
				sql.append(" CASE WHEN B.indstatusboleto = 'E' THEN utilizado.fechorventa_h " +
						" ELSE B.fechorventa_h END DATA_VENDA, ");

				sql.append(" CASE WHEN b.fechorventa  is null THEN utilizado.fechorventa ELSE b.fechorventa_h END DATA_EMISSAO, ");
				sql.append(" B.fechorviaje DATA_VIAGEM, ");
				sql.append(" B.CORRIDA_ID SERVICO, ");
				sql.append(" to_char(B.fechorviaje, 'hh24:mi:ss') HORA, ");
				sql.append(" B.NUMASIENTO NUMASIENTO, ");
				sql.append(" ct.DESCCATEGORIA CATEGORIA, ");
				sql.append(" R.INDSENTIDOIDA SENTIDO, ");
				sql.append(" R.NUMRUTA COD_LINHA, ");
				sql.append(" R.DESCRUTA DESC_LINHA, ");

				// Every row is reported with status 'C', whatever its indstatusboleto holds.
				sql.append(" 'C' as STATUS_PASSAGEM, ");

				sql.append(" B.PRECIOPAGADO TARIFA, ");
				sql.append(" B.IMPORTETAXAEMBARQUE TX_EMBARQUE, ");
				sql.append(" B.IMPORTEPEDAGIO PEDAGIO, ");
				sql.append(" B.IMPORTESEGURO SEGURO, ");
				sql.append(" u.NOMBUSUARIO BILHETEIRO, ");

				sql.append(" uc.NOMBUSUARIO BILHETEIRO_CANCELAMENTO, ");

				sql.append(" B.NOMBPASAJERO AS PASSAGEIRO, ");
				sql.append(" B.DESCNUMDOC AS DOC, ");
				// Prefers the caja row's own operation number, falling back to the original
				// boleto, which is joined only for status 'C' rows.
				sql.append(" COALESCE(b.NUMOPERACION, bo.NUMOPERACION) AS LOCALIZADOR ");

				sql.append(" FROM caja B ");
				sql.append(" LEFT JOIN boleto bo ON (bo.boleto_id = b.transacaooriginal_id  AND b.indstatusboleto = 'C') ");

				sql.append(" JOIN RUTA R ON R.RUTA_ID = B.RUTA_ID ");		
				sql.append(" JOIN PUNTO_VENTA pv on B.PUNTOVENTA_ID = pv.PUNTOVENTA_ID ");	
				sql.append(" JOIN USUARIO u on u.USUARIO_ID = B.USUARIO_ID ");	

				// Depends on bo, so the cancelling user's key and name are null whenever bo did
				// not match.
				sql.append(" LEFT JOIN USUARIO uc ON uc.USUARIO_ID = bo.USUARIO_ID ");

				sql.append(" JOIN PARADA p_origen on p_origen.PARADA_ID = B.ORIGEN_ID ");	
				sql.append(" JOIN PARADA p_destino on p_destino.PARADA_ID = B.DESTINO_ID ");
				sql.append(" JOIN CATEGORIA ct on ct.CATEGORIA_ID = B.CATEGORIA_ID ");
				sql.append(" JOIN CLASE_SERVICIO cs on cs.CLASESERVICIO_ID = B.CLASESERVICIO_ID ");

				sql.append(" JOIN MARCA m on m.marca_id = b.marca_id ");

				// Left joins keep rows whose origin has no city or state, unless the ESTADO_ID
				// filter is applied, which then excludes them.
				sql.append(" left join ciudad co ON co.ciudad_id = p_origen.ciudad_id "); 
				sql.append(" left join estado est ON est.estado_id = co.estado_id "); 

				// This join applies only to status 'E' rows. DATA_VENDA and DATA_EMISSAO may
				// take their dates from the original ticket.
				sql.append(" LEFT JOIN boleto utilizado ON (utilizado.boleto_id = b.transacaooriginal_id AND b.INDSTATUSBOLETO = 'E') ");

				sql.append(" LEFT JOIN motivo_cancelacion mc ON mc.motivocancelacion_id = b.motivocancelacion_id ");

				sql.append(" WHERE m.EMPRESA_ID = :EMPRESA_ID ");

				// Date filters are appended only when all three parameters are present and
				// TIPO_DATA names one of the three supported types; any other value appends no
				// date condition.
				if (parametros.get("DATA_INICIAL") != null && parametros.get("DATA_FINAL") != null && parametros.get("TIPO_DATA") != null) {

					if (parametros.get("TIPO_DATA").toString().equals(DATA_VENDA)){
						sql.append(" and b.FECHORVENTA_H >= :DATA_INICIAL ");
						sql.append(" and b.FECHORVENTA_H <= :DATA_FINAL ");					
					} 
					
					// This filters on the same expression as the DATA_EMISSAO column, using the
					// joined "utilizado" ticket only when the row has no sale date of its own.
					if (parametros.get("TIPO_DATA").toString().equals("DATA_EMISSAO")){
						sql.append(" and CASE WHEN b.fechorventa is null THEN utilizado.fechorventa ELSE b.fechorventa_h END >= :DATA_INICIAL ");
						sql.append(" and CASE WHEN b.fechorventa is null THEN utilizado.fechorventa ELSE b.fechorventa_h END <= :DATA_FINAL ");					
					} 

					if (parametros.get("TIPO_DATA").toString().equals("DATA_VIAGEM")) {
						// Travel-date filtering uses FECCORRIDA, while the DATA_VIAGEM column
						// shows fechorviaje.
						sql.append(" and b.FECCORRIDA >= :DATA_INICIAL ");
						sql.append(" and b.FECCORRIDA <= :DATA_FINAL ");
					}
				}	


				List<Integer> pontosVenda = null;
				// The String "-1" means every point of sale. For example "3, 7" gives [3, 7] and
				// the clause IN (:PUNTOVENTA_0, :PUNTOVENTA_1).
				if(parametros.get("NUMPUNTOVENTA") != null && !parametros.get("NUMPUNTOVENTA").equals("-1")) {
					pontosVenda = listaIds(parametros.get("NUMPUNTOVENTA"));
					sql.append(" and pv.PUNTOVENTA_ID IN (" + nomesParametros("PUNTOVENTA_", pontosVenda.size()) + ")");
				}


				boolean filtraMoeda = false;
				if(parametros.get("MOEDA_ID") != null ){
					filtraMoeda = true;
					// Rows with no currency are treated as currency 1.
					sql.append(" and NVL(B.MONEDA_ID, 1) = :MOEDA_ID ");
				} 

				boolean filtraEstado = false;
				if (parametros.get("ESTADO_ID") != null 
						&& !parametros.get("ESTADO_ID").equals("-1")) { 
					filtraEstado = true;
					sql.append(" and est.estado_id = :ESTADO_ID ");
				} 

				// MOTIVOSCANCELACION must be present; a null value makes toString throw
				// NullPointerException.
				List<Integer> motivos = listaIds(parametros.get("MOTIVOSCANCELACION").toString());
				sql.append(" AND b.motivocancelacion_id in (" + nomesParametros("MOTIVO_", motivos.size()) + ")");

				// Only active rows are reported.
				sql.append(" and B.ACTIVO = 1 ");

				// Sorting uses the select-list aliases rather than table columns.
				sql.append(" order by  ");
				sql.append(" DATA_EMISSAO, ");
				sql.append(" BILHETEIRO, ");
				sql.append(" COD_AGENCIA, ");
				sql.append(" NOME_AGENCIA, ");	
				sql.append(" NUMERO_PASSAGEM, ");
				sql.append(" ORIGEM, ");
				sql.append(" DESTINO, ");
				sql.append(" CATEGORIA, ");
				sql.append(" IMPRESSAO_POSTERIOR, ");
				sql.append(" SERVICO ");


				NamedParameterStatement stmt2 = new NamedParameterStatement(conexao, sql.toString());
				// EMPRESA_ID is required and parsed from its string form; a null or non-numeric
				// value throws.
				stmt2.setInt("EMPRESA_ID", Integer.valueOf(parametros.get("EMPRESA_ID").toString()));

				if (pontosVenda != null) {
					for (int i = 0; i < pontosVenda.size(); i++) {
						stmt2.setInt("PUNTOVENTA_" + i, pontosVenda.get(i));
					}
				}

				if (filtraMoeda) {
					// The value is trimmed before parsing, so " 2 " binds as 2.
					stmt2.setInt("MOEDA_ID", Integer.valueOf(parametros.get("MOEDA_ID").toString().trim()));
				}

				if (filtraEstado) {
					stmt2.setInt("ESTADO_ID", Integer.valueOf(parametros.get("ESTADO_ID").toString().trim()));
				}

				for (int i = 0; i < motivos.size(); i++) {
					stmt2.setInt("MOTIVO_" + i, motivos.get(i));
				}

				// Binding depends only on the two dates being present, not on TIPO_DATA; DateUtil
				// adjusts each value, which must be a java.util.Date or the cast fails.
				if (parametros.get("DATA_INICIAL") != null && parametros.get("DATA_FINAL") != null) {
					stmt2.setTimestamp("DATA_INICIAL", new java.sql.Timestamp(DateUtil.inicioFecha((Date)parametros.get("DATA_INICIAL")).getTime()));
					stmt2.setTimestamp("DATA_FINAL", new java.sql.Timestamp(DateUtil.fimFecha((Date)parametros.get("DATA_FINAL")).getTime()));
				}

				ResultSet rset = stmt2.executeQuery();

				while(rset.next()){
					Map<String, Object> dataResult = new HashMap<String, Object>(); 

					dataResult.put("NUMERO_PASSAGEM", rset.getString("NUMERO_PASSAGEM"));

					// SERIE may hold "serie-subserie"; split it when a hyphen is present
					if (rset.getString("SERIE")!= null) {
						// split drops trailing empty strings, so "12-A" gives SERIE "12" and
						// SUB_SERIE "A", "12" and "12-" are stored whole, and "12-A-3" keeps only
						// the first two parts.
						if (rset.getString("SERIE").split("-").length==1) {
							dataResult.put("SERIE", rset.getString("SERIE"));  
						}else{
							dataResult.put("SERIE", rset.getString("SERIE").split("-")[0]);  
							dataResult.put("SUB_SERIE", rset.getString("SERIE").split("-")[1]); 
						}
					}

					dataResult.put("CVEBILHETEIRO", rset.getString("CVEBILHETEIRO")); 
					dataResult.put("CVEBILHETEIRO_CANCELADO", rset.getString("CVEBILHETEIRO_CANCELADO")); 

					dataResult.put("IMPRESSAO_POSTERIOR", rset.getString("IMPRESSAO_POSTERIOR")); 
					dataResult.put("PRE_IMPRESSO", rset.getString("PRE_IMPRESSO")); 
					dataResult.put("COD_ORIGEM", rset.getString("COD_ORIGEM")); 
					dataResult.put("ORIGEM", rset.getString("ORIGEM")); 
					dataResult.put("COD_DESTINO", rset.getString("COD_DESTINO")); 
					dataResult.put("DESTINO", rset.getString("DESTINO")); 
					dataResult.put("NOME_AGENCIA", rset.getString("NOME_AGENCIA")); 
					dataResult.put("COD_AGENCIA", rset.getString("COD_AGENCIA")); 
					// getDate returns a java.sql.Date without the time of day; the travel time is
					// carried separately in HORA.
					dataResult.put("DATA_VENDA", rset.getDate("DATA_VENDA")); 
					dataResult.put("DATA_EMISSAO", rset.getDate("DATA_EMISSAO")); 
					dataResult.put("DATA_VIAGEM", rset.getDate("DATA_VIAGEM")); 
					dataResult.put("SERVICO", rset.getString("SERVICO")); 
					dataResult.put("HORA", rset.getString("HORA")); 
					dataResult.put("NUMASIENTO", rset.getString("NUMASIENTO")); 
					dataResult.put("CATEGORIA", rset.getString("CATEGORIA")); 
					// getInt turns a null SENTIDO into 0.
					dataResult.put("SENTIDO", rset.getInt("SENTIDO")); 
					dataResult.put("COD_LINHA", rset.getString("COD_LINHA")); 
					dataResult.put("DESC_LINHA", rset.getString("DESC_LINHA"));

					dataResult.put("DESCMOTIVO", rset.getString("DESCMOTIVO"));

					dataResult.put("TARIFA", rset.getString("TARIFA")); 
					dataResult.put("TX_EMBARQUE", rset.getString("TX_EMBARQUE")); 
					dataResult.put("PEDAGIO", rset.getString("PEDAGIO")); 
					dataResult.put("SEGURO", rset.getString("SEGURO")); 
					dataResult.put("BILHETEIRO", rset.getString("BILHETEIRO")); 

					dataResult.put("BILHETEIRO_CANCELAMENTO", rset.getString("BILHETEIRO_CANCELAMENTO")); 

					dataResult.put("PASSAGEIRO", rset.getString("PASSAGEIRO")); 
					dataResult.put("DOC", rset.getString("DOC")); 
					dataResult.put("LOCALIZADOR", rset.getString("LOCALIZADOR")); 

					dados.add(dataResult);				
				}
				// The result set is kept after the loop has read every row.
				resultSet = rset;
			}
		});

	}

	/**
	 * Splits on commas, trims each part and skips blanks, so "4, ,9" yields [4, 9]; a non-numeric
	 * part throws NumberFormatException.
	 */
	private static List<Integer> listaIds(Object valor) {
		List<Integer> ids = new ArrayList<Integer>();
		for (String parte : valor.toString().split(",")) {
			String id = parte.trim();
			if (!id.isEmpty()) {
				ids.add(Integer.valueOf(id));
			}
		}
		return ids;
	}

	/**
	 * Produces names that bind in order, e.g. prefix "MOTIVO_" with 3 gives ":MOTIVO_0, :MOTIVO_1,
	 * :MOTIVO_2"; a count of 0 gives an empty string.
	 */
	private static String nomesParametros(String prefixo, int quantidade) {
		StringBuilder nomes = new StringBuilder();
		for (int i = 0; i < quantidade; i++) {
			if (i > 0) {
				nomes.append(", ");
			}
			nomes.append(":").append(prefixo).append(i);
		}
		return nomes.toString();
	}

	/**
	 * Parameters are read directly in initDados, so nothing is prepared here.
	 */
	@Override
	protected void processaParametros() throws Exception {
	}


}
