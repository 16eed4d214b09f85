/*
 * Builds a report of cancelled tickets tied to fiscal records, one row per caja entry, with up to
 * three payment forms each. The constructor installs an anonymous ArrayDataSource whose initDados
 * runs the main query from getSql, copies each row into a map and adds it to dados. For every main
 * row it reruns the montaSqlComplementar query, keyed by that row's cajaId, to fill the payment
 * slots. Filters are added to the SQL in getSql and bound in initDados under the same conditions,
 * so the two must change together.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RelatorioCancelamentoAutomaticoECF extends Relatorio {
	
	public RelatorioCancelamentoAutomaticoECF(Map<String, Object> parametros,
			Connection conexao) throws Exception {
		super(parametros, conexao);
		// initDados reads the connection and parameters back through relatorio and leaves its
		// results in the inherited dados list and resultSet field.
		setCustomDataSource(new ArrayDataSource(this) {
			
			@Override
			public void initDados() throws Exception {
				
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
								

				NamedParameterStatement stmt = 
						new NamedParameterStatement(conexao, getSql(parametros));
				// This statement is prepared once and reused for every main row, with only :cajaId
				// rebound each time.
				NamedParameterStatement stmtComplemento = 
						new NamedParameterStatement(conexao, montaSqlComplementar());
				
				// CANCELAMENTOECF must be present: a null value fails on toString, and text that
				// is not a number fails in Integer.valueOf.
				stmt.setInt("CANCELAMENTOECF", Integer.valueOf(parametros.get("CANCELAMENTOECF").toString()));
				// getSql only adds :EMPRESA_ID when this same parameter is non-null, so this check
				// must stay in step with it.
				if (parametros.get("EMPRESA_ID") != null) {
					stmt.setInt("EMPRESA_ID", Integer.valueOf(parametros.get("EMPRESA_ID").toString()));
				}
				
				// Both dates pass through DateUtil.inicioFecha and fimFecha before being bound as
				// Timestamps, and the SQL compares them with the parsed fiscal DATAMOV.
				stmt.setTimestamp("DATA_INICIAL", new Timestamp(DateUtil.inicioFecha((Date) parametros.get("DATA_INICIAL")).getTime()));
				stmt.setTimestamp("DATA_FINAL", new Timestamp(DateUtil.fimFecha((Date) parametros.get("DATA_FINAL")).getTime()));
				// The value -1 is skipped along with null; the SQL only contains :TIPOPUNTOVENTA_ID
				// when getSql saw the same condition, so this check must stay in step with getSql.
				if (parametros.get("TIPOPUNTOVENTA_ID") != null && !parametros.get("TIPOPUNTOVENTA_ID").toString().equals("-1")) {
					stmt.setInt("TIPOPUNTOVENTA_ID", Integer.valueOf(parametros.get("TIPOPUNTOVENTA_ID").toString()));
				}
				
				// Each row from this query is one CAJA_ID, because getSql groups by every selected
				// column that is not a sum.
				ResultSet rset = stmt.executeQuery();

			    while (rset.next()) {			   		
			   		
			   		Map<String, Object> dataResult = new HashMap<String, Object>();
			   		
			   		dataResult.put("empresa", rset.getString("empresa"));
			   		dataResult.put("agencia", rset.getString("agencia"));
			   		dataResult.put("bilheteiro", rset.getString("bilheteiro"));
			   		dataResult.put("bilheteiroNome", rset.getString("bilheteiroNome"));
			   		dataResult.put("dataHoraMD", (Date) rset.getObject("dataHoraMD"));
			   		dataResult.put("dataServico", (Date) rset.getObject("dataServico"));
			   		dataResult.put("servico", rset.getString("servico"));
			   		dataResult.put("codLinha", rset.getString("codLinha"));
			   		dataResult.put("linha", rset.getString("linha"));
			   		dataResult.put("horaServico", (Date) rset.getObject("horaServico"));
			   		dataResult.put("codOrigem", rset.getString("codOrigem"));
			   		dataResult.put("origem", rset.getString("origem"));
			   		dataResult.put("codDestino", rset.getString("codDestino"));
			   		dataResult.put("destino", rset.getString("destino"));
			   		dataResult.put("poltronas", rset.getString("poltronas"));
			   		dataResult.put("ECF", rset.getString("ECF"));
			   		dataResult.put("bilhete", rset.getString("bilhete"));
			   		dataResult.put("CCF", rset.getString("CCF"));
			   		dataResult.put("tipoVenda", rset.getString("tipoVenda"));
			   		dataResult.put("siglaTipoPassagem", rset.getString("siglaTipoPassagem"));
			   		dataResult.put("tipoPassagem", rset.getString("tipoPassagem"));
			   		dataResult.put("valorPassagem", rset.getBigDecimal("valorPassagem"));
			   		dataResult.put("percentual", rset.getBigDecimal("percentual"));
			   		dataResult.put("valorTotal", rset.getBigDecimal("valorTotal"));
			   		dataResult.put("tarifa", rset.getBigDecimal("tarifa"));
			   		dataResult.put("pedagio", rset.getBigDecimal("pedagio"));
			   		dataResult.put("seguro", rset.getBigDecimal("seguro"));
			   		dataResult.put("UTR", rset.getBigDecimal("UTR"));
			   		dataResult.put("TPP", rset.getString("TPP"));
			   		
			   		// One extra query runs for each main row, so a report with n rows makes n + 1
			   		// round trips.
			   		stmtComplemento.setString("cajaId", rset.getString("cajaId"));
			   		ResultSet rsetComplemento = stmtComplemento.executeQuery();
			   		
			   		// up to three payment forms per ticket
			   		for (int i = 1; i < 4; i++) {
			   			// Payment rows fill slots in CAJAFORMAPAGO_ID order. Any row past the
			   			// third is ignored, and unused slots are set to null so the keys
			   			// formaPagamento1..3 and nsu1..3 always exist. For example, two payment
			   			// rows give slots 1 and 2 and a null slot 3.
			   			if (rsetComplemento.next()) {
			   				dataResult.put("formaPagamento" + i, rsetComplemento.getString("formaPagamento"));
			   				dataResult.put("nsu" + i, rsetComplemento.getString("nsu"));
			   			} else {
			   				dataResult.put("formaPagamento" + i, null);
			   				dataResult.put("nsu" + i, null);
			   			}			   			
			   		}
			   		
			   		dados.add(dataResult);

				}
			    
			    // rset has been read to the end by the loop when it is handed over here.
			    resultSet = rset;
			}
		});
		
	}

	/**
	 * Builds the main query; the optional filters depend on the same parameter checks that
	 * initDados uses for binding.
	 */
	private String getSql(Map<String, Object> parametros) {
		StringBuilder sql = new StringBuilder(3200);
		sql.append(" SELECT  ");
		sql.append("    e.NOMBEMPRESA AS empresa,  ");
		sql.append("    pv.NOMBPUNTOVENTA AS agencia , ");
		sql.append("    c.USUARIO_ID AS bilheteiro, ");
		sql.append("    UR.NOMBUSUARIO bilheteiroNome, ");
		sql.append("    c.FECHORVENTA_H as dataHoraMD, ");
		sql.append("    c.FECCORRIDA as dataServico,  ");
		sql.append("    c.CORRIDA_ID AS servico, ");
		sql.append("    c.RUTA_ID AS codLinha,   ");
		sql.append("    rr.DESCRUTA as linha, ");
		sql.append("    cor.FECHORSALIDA as horaServico, ");
		sql.append("    pOrigem.CVEPARADA AS codOrigem, ");
		sql.append("    pOrigem.DESCPARADA AS origem,  ");
		sql.append("    pDestino.CVEPARADA AS codDestino, ");
		sql.append("    pDestino.DESCPARADA AS destino,  ");
		sql.append("    c.NUMASIENTO AS poltronas,  ");
		sql.append("    r2.NUMSERIE20 AS ECF,  ");
		sql.append("    c.NUMFOLIOSISTEMA AS bilhete,  ");
		sql.append("    c.CCF AS CCF, ");
		sql.append("    tv.DESCTIPOVENTA AS tipoVenda, ");
		sql.append("    car.CVECATEGORIA AS siglaTipoPassagem, ");
		sql.append("    car.DESCCATEGORIA AS tipoPassagem, ");
		sql.append("    c.PRECIOBASE AS valorPassagem,  ");
		// The CASE guards the division when PRECIOBASE is zero or negative. For example, a base of
		// 80 and a paid price of 60 give 100 - 75 = 25.00, truncated to two decimals.
		sql.append("    CASE ");
		sql.append("     WHEN c.PRECIOBASE > 0 ");
		sql.append("     THEN TRUNC(((100 - (c.PRECIOPAGADO * 100) / c.PRECIOBASE)),2) ");
		sql.append("     ELSE 0 ");
		sql.append("    END AS percentual, ");
		// The join to CAJA_FORMAPAGO yields one row per payment form, and the GROUP BY folds them
		// back into one line whose valorTotal is the sum of their importe.
		sql.append("    sum(cfp.importe) AS valorTotal,  ");
		sql.append("    c.PRECIOPAGADO AS tarifa,  ");
		sql.append("    c.IMPORTEPEDAGIO AS pedagio,  ");
		sql.append("    c.IMPORTESEGURO AS seguro, ");
		sql.append("    c.IMPORTETAXAEMBARQUE AS UTR, ");
		sql.append("    c.IMPORTETPP AS TPP, ");
		sql.append("    c.CAJA_ID AS cajaId ");
		sql.append(" FROM caja c  ");
		sql.append(" INNER JOIN FISCAL_R4 fr4  ");
		sql.append("   ON c.CAJA_ID = fr4.CAJA_ID  ");	
		// This is a LEFT JOIN, so a ticket with no matching FISCAL_R2 record by serial and DATAMOV
		// is still listed, with a null ECF.
		sql.append(" LEFT JOIN FISCAL_R2 r2 ");
		sql.append("   ON (fr4.NUMSERIE20 = r2.NUMSERIE20 ");
		sql.append("   AND fr4.DATAMOV    = r2.DATAMOV) ");
		sql.append(" INNER JOIN PARADA pOrigem  ");
		sql.append("   ON pOrigem.PARADA_ID = c.ORIGEN_ID  ");
		sql.append(" INNER JOIN PARADA pDestino  ");
		sql.append("   ON pDestino.PARADA_ID = c.DESTINO_ID  ");
		sql.append(" INNER JOIN CORRIDA cor ");
		sql.append("   ON cor.CORRIDA_ID = c.CORRIDA_ID ");
		sql.append("   and cor.FECCORRIDA = c.FECCORRIDA ");
		sql.append(" INNER JOIN PUNTO_VENTA pv ");
		sql.append("   on c.PUNTOVENTA_ID = pv.PUNTOVENTA_ID ");
		sql.append(" INNER JOIN RUTA rr ");
		sql.append("   ON c.RUTA_ID = rr.RUTA_ID ");
		sql.append(" INNER JOIN CLASE_SERVICIO cs  ");
		sql.append("   ON cs.CLASESERVICIO_ID  = c.CLASESERVICIO_ID  ");
		sql.append(" INNER JOIN EMPRESA e  ");
		sql.append("   ON e.EMPRESA_ID  = c.EMPRESACORRIDA_ID  ");		
		sql.append(" INNER JOIN USUARIO UR ");
		sql.append("   ON c.USUARIO_ID = UR.USUARIO_ID ");
		sql.append(" INNER JOIN CATEGORIA car ");
		sql.append("   ON c.CATEGORIA_ID     = car.CATEGORIA_ID ");
		sql.append(" INNER JOIN TIPO_VENTA tv ");
		sql.append("   on c.TIPOVENTA_ID = tv.TIPOVENTA_ID ");
		sql.append(" INNER JOIN CAJA_FORMAPAGO cfp  ");
		sql.append("   ON cfp.CAJA_ID = c.CAJA_ID  ");
		sql.append(" LEFT JOIN TIPO_IDENTIFICACION tir ");
		sql.append("   ON (tir.TIPOIDENTIFICACION_ID = c.TIPOIDENTIFICACION_ID) ");
		// A row qualifies when the fiscal record is flagged as cancelled or when the caja's
		// cancellation motive equals the CANCELAMENTOECF parameter.
		sql.append(" WHERE ( fr4.INDCANCELAMENTO = 'S' ");
		sql.append("    OR c.MOTIVOCANCELACION_ID = :CANCELAMENTOECF ) ");
		// DATAMOV is parsed with the yyyyMMdd mask before it is compared to the bound timestamps.
		sql.append("    and to_date(fr4.DATAMOV,'yyyyMMdd') >= :DATA_INICIAL");
		sql.append("    and to_date(fr4.DATAMOV,'yyyyMMdd') <= :DATA_FINAL ");
		
		if (parametros.get("EMPRESA_ID") != null) {
			sql.append(" and c.EMPRESAPUNTOVENTA_ID = :EMPRESA_ID");
		}
		
		if (parametros.get("TIPOPUNTOVENTA_ID") != null && !parametros.get("TIPOPUNTOVENTA_ID").toString().equals("-1")) {
			sql.append(" and pv.TIPOPTOVTA_ID = :TIPOPUNTOVENTA_ID");
		}
		
		// The value is written straight into the SQL rather than bound. Every character except
		// digits, commas, whitespace and hyphens is stripped, so "12, 15" passes through
		// unchanged.
		if (parametros.get("NUMPUNTOVENTA") != null) {
			// list of ids: keep only digits, separators and signs
			sql.append(" and c.puntoventa_id IN (" + parametros.get("NUMPUNTOVENTA").toString().replaceAll("[^0-9,\\s-]", "") + ")");
		}
		
		// The GROUP BY lists every non-aggregated selected column, including CAJA_ID, so a column
		// added to the SELECT must be added here too.
		sql.append("   group by e.NOMBEMPRESA, pv.NOMBPUNTOVENTA, c.USUARIO_ID, UR.NOMBUSUARIO, c.FECHORVENTA_H,  ");
		sql.append("         c.FECCORRIDA, c.CORRIDA_ID, c.RUTA_ID, rr.DESCRUTA, cor.FECHORSALIDA,  ");
		sql.append("         pOrigem.CVEPARADA, pOrigem.DESCPARADA, pDestino.CVEPARADA, pDestino.DESCPARADA, c.NUMASIENTO,  ");
		sql.append("         r2.NUMSERIE20, c.NUMFOLIOSISTEMA, c.CCF, tv.DESCTIPOVENTA, car.CVECATEGORIA,  ");
		sql.append("         car.DESCCATEGORIA, c.PRECIOBASE, c.PRECIOPAGADO, c.IMPORTEPEDAGIO,  ");
		sql.append("         c.IMPORTESEGURO, c.IMPORTETAXAEMBARQUE, c.IMPORTETPP, c.CAJA_ID ");
		sql.append(" ORDER BY empresa, agencia, bilheteiroNome ");		
		return sql.toString();
	}
	
	/**
	 * Lists the payment forms of one caja entry, active ones only, ordered by CAJAFORMAPAGO_ID,
	 * which sets their slot order in initDados. Because of the left joins, NSU is null when no
	 * card detail exists, and a form with several detail rows produces several rows.
	 */
	private String montaSqlComplementar() {
		StringBuilder sql = new StringBuilder(400);
		sql.append(" SELECT ");
		sql.append("    ct.NSU, fp.DESCPAGO AS formaPagamento ");
		sql.append(" FROM CAJA_FORMAPAGO cfp  ");
		sql.append(" INNER JOIN FORMA_PAGO fp  ");
		sql.append("    ON fp.FORMAPAGO_ID = cfp.FORMAPAGO_ID  ");
		sql.append(" LEFT JOIN CAJA_DET_PAGO cdp  ");
		sql.append("    ON cdp.CAJAFORMAPAGO_ID = cfp.CAJAFORMAPAGO_ID  ");
		sql.append(" LEFT JOIN CAJA_TARJETA ct  ");
		sql.append("    ON ct.CAJADETPAGO_ID = cdp.CAJADETPAGO_ID ");
		sql.append(" where cfp.CAJA_ID = :cajaId ");
		sql.append("    and cfp.ACTIVO = 1 ");
		sql.append(" order by cfp.CAJAFORMAPAGO_ID ");

		return sql.toString();
	}

	/**
	 * No parameter preprocessing is done, so initDados reads the raw parameter values.
	 */
	@Override
	protected void processaParametros() throws Exception {		
	}

}
