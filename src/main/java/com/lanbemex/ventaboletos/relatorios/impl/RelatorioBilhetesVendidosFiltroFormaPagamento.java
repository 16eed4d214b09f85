/*
 * Builds a sold-tickets report that can be filtered by payment form. The constructor installs a
 * data source whose initDados gets the query text from getSQL, binds company, date range and
 * payment form by name, and copies each result row into a map added to dados. getSQL emits a
 * round-trip branch, a regular branch, or both joined by UNION ALL, depending on the IDAVOLTA and
 * STATUS parameters, and always ends with an ORDER BY. The same parameter map drives both the SQL
 * text and the bindings, so any placeholder added in getSQL needs a matching bind in initDados.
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

public class RelatorioBilhetesVendidosFiltroFormaPagamento extends Relatorio {

	/**
	 * DATA_VENDA is a value of the TIPO_DATA parameter, not a map key; the other constants are map
	 * keys, and DATA_INICIAL, DATA_FINAL and FORMAPAGO_ID also serve as named SQL placeholders.
	 */
	private final static String DATA_VENDA = "DATA_VENDA";
	private final static String DATA_FINAL = "DATA_FINAL";
	private final static String DATA_INICIAL = "DATA_INICIAL";
	private final static String TIPO_DATA = "TIPO_DATA";
	private final static String FORMA_PAGO = "FORMAPAGO_ID";

	public RelatorioBilhetesVendidosFiltroFormaPagamento(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);

		// The anonymous data source reads the connection and parameters through relatorio, the
		// report passed in as this, so it sees exactly what was handed to super.
		this.setCustomDataSource(new ArrayDataSource(this) {
			@Override
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();

				StringBuilder sql = getSQL(parametros);

				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql.toString());

				// EMPRESA_ID is required: it is read via toString and parsed, so a missing key or
				// a non-numeric value throws before the query runs.
				stmt.setInt("EMPRESA_ID", Integer.valueOf(parametros.get("EMPRESA_ID").toString()));

				// Both ends must be present, which mirrors the first two checks getSQL makes
				// before it writes the date placeholders; each date goes through DateUtil before
				// becoming a Timestamp.
				if (parametros.get(DATA_INICIAL) != null && parametros.get(DATA_FINAL) != null) {
					stmt.setTimestamp(DATA_INICIAL, new Timestamp(DateUtil.inicioFecha((Date) parametros.get(DATA_INICIAL)).getTime()));
					stmt.setTimestamp(DATA_FINAL, new Timestamp(DateUtil.fimFecha((Date) parametros.get(DATA_FINAL)).getTime()));
				}
				
				// Only null is checked here, while getSQL writes :FORMAPAGO_ID only when the value
				// is also not "-1".
				if(parametros.get(FORMA_PAGO) != null) {
					stmt.setInt(FORMA_PAGO, Integer.valueOf(parametros.get(FORMA_PAGO).toString()));
				}

				ResultSet rset = stmt.executeQuery();
				while (rset.next()) {

					Map<String, Object> dataResult = new HashMap<>();

					dataResult.put("NUMERO_PASSAGEM", rset.getString("NUMERO_PASSAGEM"));

					// Splits on the dash: "12-3" gives SERIE 12 and SUB_SERIE 3, "12" gives only
					// SERIE, and "12-" also stays whole because split drops trailing empty parts;
					// the query's SUB_SERIE column is never read.
					if (rset.getString("SERIE") != null) {
						if (rset.getString("SERIE").split("-").length == 1) {
							dataResult.put("SERIE", rset.getString("SERIE"));
						} else {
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
					// getDate yields date values; the time of travel is carried separately in
					// HORA, which the SQL formats as hh24:mi:ss.
					dataResult.put("DATA_VENDA", rset.getDate("DATA_VENDA"));
					dataResult.put("DATA_EMISSAO", rset.getDate("DATA_EMISSAO"));
					dataResult.put("DATA_VIAGEM", rset.getDate("DATA_VIAGEM"));
					dataResult.put("SERVICO", rset.getString("SERVICO"));
					dataResult.put("HORA", rset.getString("HORA"));
					dataResult.put("NUMASIENTO", rset.getString("NUMASIENTO"));
					dataResult.put("CATEGORIA", rset.getString("CATEGORIA"));
					// getInt returns 0 when the column is SQL NULL.
					dataResult.put("SENTIDO", rset.getInt("SENTIDO"));
					dataResult.put("COD_LINHA", rset.getString("COD_LINHA"));
					dataResult.put("DESC_LINHA", rset.getString("DESC_LINHA"));

					// The SQL CASE always yields 'V' or 'C', and that letter is mapped through
					// IndStatusBoleto before being stored.
					if (rset.getString("STATUS_PASSAGEM") != null) {
						dataResult.put("STATUS_PASSAGEM", IndStatusBoleto.valueOf(rset.getString("STATUS_PASSAGEM")).getValue());
					}

					dataResult.put("TARIFA", rset.getString("TARIFA"));
					dataResult.put("TX_EMBARQUE", rset.getString("TX_EMBARQUE"));
					dataResult.put("PEDAGIO", rset.getString("PEDAGIO"));
					dataResult.put("SEGURO", rset.getString("SEGURO"));
					dataResult.put("BILHETEIRO", rset.getString("BILHETEIRO"));
					dataResult.put("BILHETEIRO_CANCELAMENTO", rset.getString("BILHETEIRO_CANCELAMENTO"));
					dataResult.put("PASSAGEIRO", rset.getString("PASSAGEIRO"));
					dataResult.put("DOC", rset.getString("DOC"));
					dataResult.put("LOCALIZADOR", rset.getString("LOCALIZADOR"));
					// A comma-separated list of every payment form on the sale, built by the
					// correlated subquery in getSQL.
					dataResult.put("FORMA_PAGAMENTO", rset.getString("FORMA_PAGAMENTO"));

					dados.add(dataResult);

				}

				// Keeps the result set, already read to its end, on the data source after all rows
				// are copied into dados.
				this.resultSet = rset;
			}

		});
	}

	/**
	 * Nothing to prepare here: parameters are read directly in initDados and getSQL when the data
	 * source loads.
	 */
	@Override
	protected void processaParametros() throws Exception {
		// nada a fazer

	}

	/**
	 * Returns the full query text. IDAVOLTA and STATUS must both be present in the map, since they
	 * are dereferenced without null checks.
	 */
	private StringBuilder getSQL(Map<String, Object> parametros) {

		StringBuilder sql = new StringBuilder();
		// Only the String "1" matches this equals call. This branch selects round-trip rows
		// (INDVIAJEREDONDO = 1) and, unlike the regular branch, applies neither the STATUS nor the
		// ACTIVO filter.
		if (parametros.get("IDAVOLTA").equals("1")) {

			sql.append(" select distinct ");
			sql.append(" u.CVEUSUARIO CVEBILHETEIRO, ");
			sql.append(" uc.CVEUSUARIO CVEBILHETEIRO_CANCELADO, ");
			sql.append(" B.indstatusboleto IMPRESSAO_POSTERIOR, ");
			sql.append(" B.NUMFOLIOSISTEMA NUMERO_PASSAGEM, ");
			sql.append(" B.NUMSERIEPREIMPRESA SERIE, ");
			sql.append(" B.NUMSERIEPREIMPRESA SUB_SERIE, ");
			sql.append(" B.NUMFOLIOPREIMPRESO PRE_IMPRESSO, ");
			sql.append(" p_origen.PARADA_ID COD_ORIGEM, ");
			sql.append(" p_origen.DESCPARADA ORIGEM, ");
			sql.append(" p_destino.PARADA_ID COD_DESTINO, ");
			sql.append(" p_destino.DESCPARADA DESTINO, ");
			sql.append(" pv.NUMPUNTOVENTA COD_AGENCIA, ");
			sql.append(" pv.NOMBPUNTOVENTA NOME_AGENCIA, ");
			// For rows with status 'E', DATA_VENDA comes from the original ticket joined as
			// utilizado. DATA_EMISSAO falls back to utilizado only when the row's own fechorventa
			// is null.
			sql.append(" CASE WHEN B.indstatusboleto = 'E' THEN utilizado.fechorventa_h  ELSE B.fechorventa_h END DATA_VENDA, ");
			sql.append(" CASE WHEN b.fechorventa  is null THEN utilizado.fechorventa ELSE b.fechorventa_h END DATA_EMISSAO, ");
			sql.append(" B.fechorviaje DATA_VIAGEM, ");
			sql.append(" B.CORRIDA_ID SERVICO, ");
			sql.append(" to_char(B.fechorviaje, 'hh24:mi:ss') HORA, ");
			sql.append(" B.NUMASIENTO NUMASIENTO, ");
			sql.append(" ct.DESCCATEGORIA CATEGORIA, ");
			sql.append(" R.INDSENTIDOIDA SENTIDO, ");
			sql.append(" R.NUMRUTA COD_LINHA, ");
			sql.append(" R.DESCRUTA DESC_LINHA, ");
			// A row counts as cancelled ('C') exactly when it has a cancellation reason, whatever
			// its indstatusboleto.
			sql.append(" CASE WHEN b.MOTIVOCANCELACION_ID IS NULL THEN 'V' ELSE 'C' END STATUS_PASSAGEM, ");
			sql.append(" B.PRECIOPAGADO TARIFA, ");
			sql.append(" B.IMPORTETAXAEMBARQUE TX_EMBARQUE, ");
			sql.append(" B.IMPORTEPEDAGIO PEDAGIO, ");
			sql.append(" B.IMPORTESEGURO SEGURO, ");
			sql.append(" u.NOMBUSUARIO BILHETEIRO, ");
			sql.append(" uc.NOMBUSUARIO BILHETEIRO_CANCELAMENTO, ");
			sql.append(" B.NOMBPASAJERO AS PASSAGEIRO, ");
			sql.append(" B.DESCNUMDOC AS DOC, ");
			// Uses the row's own operation number, falling back to the original ticket joined as
			// bo, which is only present for status 'C'.
			sql.append(" COALESCE(b.NUMOPERACION, bo.NUMOPERACION) AS LOCALIZADOR, ");
			// The subquery is correlated on b.CAJA_ID and ignores the outer payment-form join, so
			// it lists all forms even when the outer filter matched just one. For example, a sale
			// paid by X and Y that is filtered on X still shows "X,Y".
			sql.append("(SELECT distinct LISTAGG(formaPago.DESCPAGO, ',') WITHIN GROUP (ORDER BY formaPago.DESCPAGO) ");
			sql.append("FROM CAJA caja2 ");
			sql.append("INNER JOIN CAJA_FORMAPAGO cajaFormaPago ON cajaFormaPago.CAJA_ID = caja2.CAJA_ID ");
			sql.append("INNER JOIN FORMA_PAGO formaPago ON formaPago.FORMAPAGO_ID = cajaFormaPago.FORMAPAGO_ID ");
			sql.append("WHERE caja2.CAJA_ID = b.CAJA_ID) AS FORMA_PAGAMENTO ");
			sql.append(" FROM caja B ");
			// bo, and through it uc, is filled only for rows with status 'C'; other rows get NULL
			// for the cancelling user and the fallback locator.
			sql.append(" LEFT JOIN boleto bo ON (bo.boleto_id = b.transacaooriginal_id  AND b.indstatusboleto = 'C') ");
			sql.append(" JOIN RUTA R ON R.RUTA_ID = B.RUTA_ID ");
			sql.append(" JOIN PUNTO_VENTA pv on B.PUNTOVENTA_ID = pv.PUNTOVENTA_ID ");
			sql.append(" JOIN USUARIO u on u.USUARIO_ID = B.USUARIO_ID ");
			sql.append(" LEFT JOIN USUARIO uc ON uc.USUARIO_ID = bo.USUARIO_ID ");
			sql.append(" JOIN PARADA p_origen on p_origen.PARADA_ID = B.ORIGEN_ID ");
			sql.append(" JOIN PARADA p_destino on p_destino.PARADA_ID = B.DESTINO_ID ");
			sql.append(" JOIN CATEGORIA ct on ct.CATEGORIA_ID = B.CATEGORIA_ID ");
			sql.append(" JOIN CLASE_SERVICIO cs on cs.CLASESERVICIO_ID = B.CLASESERVICIO_ID ");
			sql.append(" JOIN MARCA m on m.marca_id = b.marca_id ");
			// This inner join yields one row per payment form and excludes sales with none.
			// Because the selected columns do not depend on it, DISTINCT folds a sale paid by two
			// forms back into one row.
			sql.append(" JOIN CAJA_FORMAPAGO cajaFormaPago ON cajaFormaPago.CAJA_ID = b.CAJA_ID ");
			sql.append(" JOIN FORMA_PAGO formaPago ON formaPago.FORMAPAGO_ID = cajaFormaPago.FORMAPAGO_ID ");

			// State is reached through the origin stop's city using left joins; rows with no state
			// survive unless ESTADO_ID is given, since the equality then fails on NULL.
			sql.append(" left join ciudad co ON co.ciudad_id = p_origen.ciudad_id ");
			sql.append(" left join estado est ON est.estado_id = co.estado_id ");

			// utilizado is joined only for status 'E' rows, which the WHERE clause below admits
			// even when they are reprints.
			sql.append(" LEFT JOIN boleto utilizado ON (utilizado.boleto_id = b.transacaooriginal_id AND b.INDSTATUSBOLETO = 'E') ");
			sql.append(" WHERE ");
			sql.append(" (b.indreimpresion = 0 OR b.INDSTATUSBOLETO = 'E') ");
			sql.append(" and m.EMPRESA_ID = :EMPRESA_ID ");

			if (parametros.get(DATA_INICIAL) != null && parametros.get(DATA_FINAL) != null && parametros.get(TIPO_DATA) != null) {
				if (parametros.get(TIPO_DATA).toString().equals(DATA_VENDA)) {
					// Filters on the row's own FECHORVENTA_H, not on the CASE expression shown as
					// the DATA_VENDA column, so 'E' rows are matched by their own sale time.
					sql.append(" and b.FECHORVENTA_H >= :DATA_INICIAL ");
					sql.append(" and b.FECHORVENTA_H <= :DATA_FINAL ");
				}
				// DATA_EMISSAO filters on the same expression as the DATA_EMISSAO column, using the
				// original ticket only when the row has no sale date of its own.
				if (parametros.get(TIPO_DATA).toString().equals("DATA_EMISSAO")) {
					sql.append(" and CASE WHEN b.fechorventa  is null THEN utilizado.fechorventa ELSE b.fechorventa_h END >= :DATA_INICIAL ");
					sql.append(" and CASE WHEN b.fechorventa  is null THEN utilizado.fechorventa ELSE b.fechorventa_h END <= :DATA_FINAL ");
				}
				if (parametros.get(TIPO_DATA).toString().equals("DATA_VIAGEM")) {
					// Travel date filtering uses FECCORRIDA, while the DATA_VIAGEM column shows
					// fechorviaje.
					sql.append(" and b.FECCORRIDA >= :DATA_INICIAL ");
					sql.append(" and b.FECCORRIDA <= :DATA_FINAL ");
				}
			}

			// ids are concatenated into the SQL, so only digits and commas are kept
			if (parametros.get("NUMPUNTOVENTA") != null && !parametros.get("NUMPUNTOVENTA").equals("-1")) {
				sql.append(" and pv.PUNTOVENTA_ID IN (" + parametros.get("NUMPUNTOVENTA").toString().replaceAll("[^0-9,]", "") + ")");
			}

			if (parametros.get("MOEDA_ID") != null) {
				// A NULL currency on the row counts as 1. Only digits are kept, so no "-1" skip
				// exists here and a value of "-1" becomes 1.
				sql.append(" and NVL(B.MONEDA_ID, 1) = " + parametros.get("MOEDA_ID").toString().replaceAll("[^0-9]", ""));
			}

			if (parametros.get("ESTADO_ID") != null && !parametros.get("ESTADO_ID").equals("-1")) {
				sql.append(" and est.estado_id = " + parametros.get("ESTADO_ID").toString().replaceAll("[^0-9]", "") + "");
			}

			// The two branches are disjoint on INDVIAJEREDONDO (1 here, NULL in the regular
			// branch), so UNION ALL cannot repeat a row across them.
			sql.append(" AND b.INDVIAJEREDONDO = 1 ");
			
			if (parametros.get("FORMAPAGO_ID") != null && !parametros.get("FORMAPAGO_ID").equals("-1")) {
				sql.append(" and formaPago.FORMAPAGO_ID =:FORMAPAGO_ID ");
			}
			
		}

		// The regular branch runs only if STATUS asks for cancelled, valid or both; a STATUS such
		// as "CV" includes both.
		if (parametros.get("STATUS").toString().contains("C") || parametros.get("STATUS").toString().contains("V")) {
			if (parametros.get("IDAVOLTA").equals("1")) {
				// UNION ALL requires both SELECT lists to keep the same columns in the same order,
				// so any column change must be made in both branches.
				sql.append(" UNION ALL ");
			}

			sql.append(" select distinct ");
			sql.append(" u.CVEUSUARIO CVEBILHETEIRO, ");
			sql.append(" uc.CVEUSUARIO CVEBILHETEIRO_CANCELADO, ");
			sql.append(" B.indstatusboleto IMPRESSAO_POSTERIOR, ");
			sql.append(" B.NUMFOLIOSISTEMA NUMERO_PASSAGEM, ");
			sql.append(" B.NUMSERIEPREIMPRESA SERIE, ");
			sql.append(" B.NUMSERIEPREIMPRESA SUB_SERIE, ");
			sql.append(" B.NUMFOLIOPREIMPRESO PRE_IMPRESSO, ");
			sql.append(" p_origen.PARADA_ID COD_ORIGEM, ");
			sql.append(" p_origen.DESCPARADA ORIGEM, ");
			sql.append(" p_destino.PARADA_ID COD_DESTINO, ");
			sql.append(" p_destino.DESCPARADA DESTINO, ");
			sql.append(" pv.NUMPUNTOVENTA COD_AGENCIA, ");
			sql.append(" pv.NOMBPUNTOVENTA NOME_AGENCIA, ");
			sql.append(" CASE WHEN B.indstatusboleto = 'E' THEN utilizado.fechorventa_h  ELSE B.fechorventa_h END DATA_VENDA, ");
			sql.append(" CASE WHEN b.fechorventa  is null THEN utilizado.fechorventa ELSE b.fechorventa_h END DATA_EMISSAO, ");
			sql.append(" B.fechorviaje DATA_VIAGEM, ");
			sql.append(" B.CORRIDA_ID SERVICO, ");
			sql.append(" to_char(B.fechorviaje, 'hh24:mi:ss') HORA, ");
			sql.append(" B.NUMASIENTO NUMASIENTO, ");
			sql.append(" ct.DESCCATEGORIA CATEGORIA, ");
			sql.append(" R.INDSENTIDOIDA SENTIDO, ");
			sql.append(" R.NUMRUTA COD_LINHA, ");
			sql.append(" R.DESCRUTA DESC_LINHA, ");
			sql.append(" CASE WHEN b.MOTIVOCANCELACION_ID IS NULL THEN 'V' ELSE 'C' END STATUS_PASSAGEM, ");
			sql.append(" B.PRECIOPAGADO TARIFA, ");
			sql.append(" B.IMPORTETAXAEMBARQUE TX_EMBARQUE, ");
			sql.append(" B.IMPORTEPEDAGIO PEDAGIO, ");
			sql.append(" B.IMPORTESEGURO SEGURO, ");
			sql.append(" u.NOMBUSUARIO BILHETEIRO, ");
			sql.append(" uc.NOMBUSUARIO BILHETEIRO_CANCELAMENTO, ");
			sql.append(" B.NOMBPASAJERO AS PASSAGEIRO, ");
			sql.append(" B.DESCNUMDOC AS DOC, ");
			sql.append(" COALESCE(b.NUMOPERACION, bo.NUMOPERACION) AS LOCALIZADOR, ");
			sql.append("(SELECT distinct LISTAGG(formaPago.DESCPAGO, ',') WITHIN GROUP (ORDER BY formaPago.DESCPAGO) ");
			sql.append("FROM CAJA caja2 ");
			sql.append("INNER JOIN CAJA_FORMAPAGO cajaFormaPago ON cajaFormaPago.CAJA_ID = caja2.CAJA_ID ");
			sql.append("INNER JOIN FORMA_PAGO formaPago ON formaPago.FORMAPAGO_ID = cajaFormaPago.FORMAPAGO_ID ");
			sql.append("WHERE caja2.CAJA_ID = b.CAJA_ID) AS FORMA_PAGAMENTO ");
			sql.append(" FROM caja B ");
			sql.append(" LEFT JOIN boleto bo ON (bo.boleto_id = b.transacaooriginal_id  AND b.indstatusboleto = 'C') ");
			sql.append(" JOIN RUTA R ON R.RUTA_ID = B.RUTA_ID ");
			sql.append(" JOIN PUNTO_VENTA pv on B.PUNTOVENTA_ID = pv.PUNTOVENTA_ID ");
			sql.append(" JOIN USUARIO u on u.USUARIO_ID = B.USUARIO_ID ");
			sql.append(" LEFT JOIN USUARIO uc ON uc.USUARIO_ID = bo.USUARIO_ID ");
			sql.append(" JOIN PARADA p_origen on p_origen.PARADA_ID = B.ORIGEN_ID ");
			sql.append(" JOIN PARADA p_destino on p_destino.PARADA_ID = B.DESTINO_ID ");
			sql.append(" JOIN CATEGORIA ct on ct.CATEGORIA_ID = B.CATEGORIA_ID ");
			sql.append(" JOIN CLASE_SERVICIO cs on cs.CLASESERVICIO_ID = B.CLASESERVICIO_ID ");
			sql.append(" JOIN MARCA m on m.marca_id = b.marca_id ");
			sql.append(" JOIN CAJA_FORMAPAGO cajaFormaPago ON cajaFormaPago.CAJA_ID = b.CAJA_ID ");
			sql.append(" JOIN FORMA_PAGO formaPago ON formaPago.FORMAPAGO_ID = cajaFormaPago.FORMAPAGO_ID ");

			sql.append(" left join ciudad co ON co.ciudad_id = p_origen.ciudad_id ");
			sql.append(" left join estado est ON est.estado_id = co.estado_id ");

			sql.append(" LEFT JOIN boleto utilizado ON (utilizado.boleto_id = b.transacaooriginal_id AND b.INDSTATUSBOLETO = 'E') ");

			sql.append(" WHERE ");
			sql.append(" (b.indreimpresion = 0 OR b.INDSTATUSBOLETO = 'E') ");
			sql.append(" and m.EMPRESA_ID = :EMPRESA_ID ");

			if (parametros.get(DATA_INICIAL) != null && parametros.get(DATA_FINAL) != null && parametros.get(TIPO_DATA) != null) {
				if (parametros.get(TIPO_DATA).toString().equals(DATA_VENDA)) {
					sql.append(" and b.FECHORVENTA_H >= :DATA_INICIAL ");
					sql.append(" and b.FECHORVENTA_H <= :DATA_FINAL ");
				}
				if (parametros.get(TIPO_DATA).toString().equals("DATA_EMISSAO")) {
					sql.append(" and CASE WHEN b.fechorventa  is null THEN utilizado.fechorventa ELSE b.fechorventa_h END >= :DATA_INICIAL ");
					sql.append(" and CASE WHEN b.fechorventa  is null THEN utilizado.fechorventa ELSE b.fechorventa_h END <= :DATA_FINAL ");
				}
				if (parametros.get(TIPO_DATA).toString().equals("DATA_VIAGEM")) {
					sql.append(" and b.FECCORRIDA >= :DATA_INICIAL ");
					sql.append(" and b.FECCORRIDA <= :DATA_FINAL ");
				}
			}

			if (parametros.get("NUMPUNTOVENTA") != null && !parametros.get("NUMPUNTOVENTA").equals("-1")) {
				sql.append(" and pv.PUNTOVENTA_ID IN (" + parametros.get("NUMPUNTOVENTA").toString().replaceAll("[^0-9,]", "") + ")");
			}

			if (parametros.get("MOEDA_ID") != null) {
				sql.append(" and NVL(B.MONEDA_ID, 1) = " + parametros.get("MOEDA_ID").toString().replaceAll("[^0-9]", ""));
			}

			if (parametros.get("ESTADO_ID") != null && !parametros.get("ESTADO_ID").equals("-1")) {
				sql.append(" and est.estado_id = " + parametros.get("ESTADO_ID").toString().replaceAll("[^0-9]", "") + "");
			}

			// Filters only when exactly one letter is present: "C" keeps rows with a cancellation
			// reason, "V" keeps those without, and "CV" applies no filter.
			if (!parametros.get("STATUS").toString().contains("V") || !parametros.get("STATUS").toString().contains("C")) {

				if (parametros.get("STATUS").toString().contains("C")) {
					sql.append(" AND b.motivocancelacion_id is not null ");
				} else if (parametros.get("STATUS").toString().contains("V")) {
					sql.append(" AND b.motivocancelacion_id is null ");
				}

			}

			// The regular branch is restricted to active rows that are not round trips.
			sql.append(" and B.ACTIVO = 1 AND b.INDVIAJEREDONDO IS NULL ");
			
			if (parametros.get("FORMAPAGO_ID") != null && !parametros.get("FORMAPAGO_ID").equals("-1")) {
				sql.append(" and formaPago.FORMAPAGO_ID =:FORMAPAGO_ID ");
			}

		}

		// Sorts by output aliases, which works for a single SELECT as well as for the whole UNION.
		// Round-trip reports order by ticket clerk first, and the rest by issue date first.
		sql.append(" order by  ");
		if (parametros.get("IDAVOLTA").equals("1")) {
			sql.append(" BILHETEIRO, ");
			sql.append(" DATA_EMISSAO, ");
		} else {
			sql.append(" DATA_EMISSAO, ");
			sql.append(" BILHETEIRO, ");
		}

		sql.append(" COD_AGENCIA, ");
		sql.append(" NOME_AGENCIA, ");
		sql.append(" NUMERO_PASSAGEM, ");
		sql.append(" ORIGEM, ");
		sql.append(" DESTINO, ");
		sql.append(" CATEGORIA, ");
		sql.append(" IMPRESSAO_POSTERIOR, ");
		sql.append(" SERVICO ");

		return sql;

	}
}
