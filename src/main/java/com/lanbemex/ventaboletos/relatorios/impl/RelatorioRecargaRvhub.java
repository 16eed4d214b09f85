/*
 * Builds the rows of a mobile top-up report. An anonymous ArrayDataSource queries recarga_celular
 * joined to its extra event, sales point, event type and user, filtered by company and date range,
 * and optionally by sales points and statuses. Those optional filters arrive as comma-separated
 * strings: separarValores splits them into values, and montarMarcadores turns the count into
 * numbered named placeholders. The binding loops must then fill those placeholders with the same
 * prefix and index. Each result row becomes a map of report fields, appended to the data source's
 * list.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.enums.StatusRecargaEnum;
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

public class RelatorioRecargaRvhub extends Relatorio {


    public RelatorioRecargaRvhub(Map<String, Object> parametros, Connection conexao) throws Exception {
        super(parametros, conexao);
        
        // Row loading lives in initDados of this anonymous data source, and each map appended to
        // dados becomes one report line.
        this.setCustomDataSource(new ArrayDataSource(this) {
			
			@Override
			public void initDados() throws Exception {
				
				Connection conexao = relatorio.getConexao();
				
				Map<String, Object> parametros = relatorio.getParametros();
	            
				StringBuilder sql = new StringBuilder();
			
					sql.append(" SELECT ");
					sql.append("   rc.created_at as dataVenda, ");
					sql.append("   pv.nombpuntoventa, ");
					sql.append("   rc.area_code as ddd, ");
					sql.append("   rc.cell_phone_number as telefone, ");
					sql.append("   ee.impingreso as valor, ");
					sql.append("   rc.status, ");
					sql.append("   tee.desctipoevento as descTipoEvento, ");
					sql.append("   rc.rvhub_id as rvhubId, ");
					sql.append("   u.cveusuario as usuario ");
					sql.append(" FROM recarga_celular rc ");
					sql.append("   left join evento_extra ee on ee.eventoextra_id = rc.eventoextra_id ");
					sql.append("   left join punto_venta pv on ee.puntoventa_id = pv.puntoventa_id ");
					sql.append("   left join tipo_evento_extra tee on tee.tipoeventoextra_id = ee.tipoeventoextra_id ");
					sql.append("   left join usuario u on rc.usuario_id = u.usuario_id ");
					sql.append(" where created_at >= :datInicial ");
					sql.append(" and created_at <= :datFinal ");
					sql.append(" and ee.empresa_id = :empresa_id ");
					List<String> puntosVenta = new ArrayList<String>();
					List<String> status = new ArrayList<String>();
					// The filter is skipped when the parameter is absent or is exactly the string
					// "-1"; any other value, even a single id, goes into the IN list.
					if(parametros.get("NUMPUNTOVENTA") != null && !parametros.get("NUMPUNTOVENTA").equals("-1")) {
						puntosVenta = separarValores(parametros.get("NUMPUNTOVENTA"));
						// For "10,'20'" this appends "and ee.puntoventa_id in ( :numPuntoVenta0,
						// :numPuntoVenta1 )", and the loop further down binds "10" and "20" to
						// those two names.
						sql.append(" and ee.puntoventa_id in ( "+ montarMarcadores("numPuntoVenta", puntosVenta.size()) +" ) ");
					}
					if(parametros.get("STATUS") != null) {
						status = separarValores(parametros.get("STATUS"));
						sql.append(" and rc.status in ( "+ montarMarcadores("status", status.size()) +" ) ");
					}
					// Rows come out by sale time first, then sales point, status, area code and
					// phone number.
					sql.append(" order by rc.created_at, ");
					sql.append(" pv.nombpuntoventa, ");
					sql.append(" rc.status, ");
					sql.append(" rc.area_code, ");
					sql.append(" rc.cell_phone_number ");
					

				
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql.toString());

				// EMPRESA_ID is read through toString, so it may be held as a number or as a
				// numeric string; a non-numeric value throws NumberFormatException.
				stmt.setInt("empresa_id", Integer.valueOf(parametros.get("EMPRESA_ID").toString()));
				// Both bounds pass through the DateUtil helpers before becoming Timestamps, and
				// the casts require java.util.Date values under datInicial and datFinal.
				stmt.setTimestamp("datInicial", new java.sql.Timestamp(DateUtil.inicioFecha((Date) parametros.get("datInicial")).getTime()));
				stmt.setTimestamp("datFinal", new java.sql.Timestamp(DateUtil.fimFecha((Date) parametros.get("datFinal")).getTime()));
				for (int i = 0; i < puntosVenta.size(); i++) {
					stmt.setString("numPuntoVenta" + i, puntosVenta.get(i));
				}
				for (int i = 0; i < status.size(); i++) {
					stmt.setString("status" + i, status.get(i));
				}

				ResultSet rset = stmt.executeQuery();

				while (rset.next()) {
					Map<String,Object> dataResult = new HashMap<String, Object>();
					dataResult.put("dataVenda", rset.getDate("dataVenda"));
					dataResult.put("nombPuntoVenta", rset.getString("nombpuntoventa"));
					dataResult.put("ddd", rset.getString("ddd"));
					dataResult.put("telefone", rset.getString("telefone"));
					dataResult.put("valor", rset.getBigDecimal("valor"));
					dataResult.put("descTipoEvento", rset.getString("descTipoEvento"));
					dataResult.put("rvhubId", rset.getString("rvhubId"));
					dataResult.put("usuario", rset.getString("usuario"));
					// The raw status code is looked up in StatusRecargaEnum, and the report stores
					// the constant's name rather than the code.
					dataResult.put("status", StatusRecargaEnum.buscarPorCodigo(rset.getString("STATUS")).name());
					this.dados.add(dataResult);
				}
				// The ResultSet is kept on the data source after all its rows have been copied
				// into dados.
				resultSet = rset;
				
			}
			
		});
        
        
        
    }

    /**
     * Left empty because initDados reads the parameter map directly.
     */
    @Override
    protected void processaParametros() throws Exception {

    }

    /**
     * Splits on commas, trims each piece, strips one pair of enclosing single quotes and drops
     * empty pieces. For example, "'A', B ,,''" gives [A, B], and an empty or all-comma string
     * gives an empty list.
     */
    private static List<String> separarValores(Object valor) {
        List<String> valores = new ArrayList<String>();
        for (String item : valor.toString().split(",")) {
            String v = item.trim();
            if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'")) {
                v = v.substring(1, v.length() - 1);
            }
            if (!v.isEmpty()) {
                valores.add(v);
            }
        }
        return valores;
    }

    /**
     * Joins numbered placeholders with ", ". For example, ("status", 3) gives ":status0, :status1,
     * :status2", and a count of 0 gives an empty string.
     */
    private static String montarMarcadores(String prefixo, int quantidade) {
        StringBuilder marcadores = new StringBuilder();
        for (int i = 0; i < quantidade; i++) {
            if (i > 0) {
                marcadores.append(", ");
            }
            marcadores.append(":").append(prefixo).append(i);
        }
        return marcadores.toString();
    }

}
