/*
 * Lists electronic ticket events of excess baggage with company, sale and trip dates, route,
 * states, value, key and protocol, filtered by sale period, companies and states. The constructor
 * installs an ArrayDataSource whose initDados gets the SQL from getSql, binds the date bounds as
 * text, and adds one map per row to dados, keyed by the column aliases. The company and state
 * filters are comma-separated id lists stripped to digits and commas and written into the SQL. The
 * dates are bound as named parameters and converted by to_date.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RelatorioCteos extends Relatorio {

	public RelatorioCteos(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		
		this.setCustomDataSource(new ArrayDataSource(this){

			@Override
			public void initDados() throws Exception {

				Connection conexao = relatorio.getConexao();
				Map<String,Object> parametros = relatorio.getParametros();
				
				// The SQL is built before the statement is prepared because the id-list filters
				// are spliced into the text rather than bound.
				String sql = getSql(parametros);
	            
	            Date dtInicio = (Date) parametros.get("DATA_INICIO");
				Date dtFim = (Date) parametros.get("DATA_FIM");
					
				NamedParameterStatement ps = new NamedParameterStatement(conexao, sql.toString());		
				
				// The bounds are bound only when both dates are given.
				if (dtInicio != null && dtFim != null){	
					// The start is set to 00:00:00 and the end to 23:59:59 so both whole days fall
					// inside the range. The dd/MM/yyyy HH:mm:ss shape matches the to_date mask in
					// the query.
					ps.setString("dataInicio", DateUtil.getStringDate(dtInicio, "dd/MM/yyyy") + " 00:00:00");
					ps.setString("dataFinal", DateUtil.getStringDate(dtFim, "dd/MM/yyyy") + " 23:59:59" );
				}
				
				ResultSet rset = ps.executeQuery();

				while (rset.next()){
					// Each row becomes a map whose keys are the SQL aliases, which is how the
					// report fields find their values. Only valor is kept as a BigDecimal; every
					// other value, qtd included, is read as a String.
					Map<String,Object> dataResult = new HashMap<String,Object>();
										
					dataResult.put("empresa_id", rset.getString("empresa_id"));
					dataResult.put("nombempresa", rset.getString("nombempresa"));
					dataResult.put("dtvenda", rset.getString("dtvenda"));
					dataResult.put("num_bpe", rset.getString("num_bpe"));
					dataResult.put("origem", rset.getString("origem"));
					dataResult.put("destino", rset.getString("destino"));
					dataResult.put("uforigem", rset.getString("uforigem"));
					dataResult.put("ufdestino", rset.getString("ufdestino"));
					dataResult.put("dtviagem", rset.getString("dtviagem"));
					dataResult.put("valor", rset.getBigDecimal("valor"));
					dataResult.put("chbpe", rset.getString("chbpe"));
					dataResult.put("protocolo", rset.getString("protocolo"));
					dataResult.put("num_bpe", rset.getString("num_bpe"));
					dataResult.put("numserie_bpe", rset.getString("numserie_bpe"));
					dataResult.put("evento", rset.getString("evento"));
					dataResult.put("qtd", rset.getString("qtd"));

					
					dados.add(dataResult);
				}
				
				// The ResultSet is kept on the data source after its rows have been copied into
				// dados.
				this.resultSet = rset;
				
			}
			
		});
	}

	@Override
	protected void processaParametros() throws Exception {

	}
	
	
	private String getSql(Map<String,Object> parametros){
		
		// The builder starts with room for 1400 characters.
		StringBuilder sql = new StringBuilder(1400);
		
		// Filtro de estado
		String estados = (String) parametros.get("ESTADOS_ID");
		String empresaId = (String)parametros.get("EMPRESA_ID");
		
		sql.append(" SELECT ");
		sql.append("     ep.empresa_id, ");
		sql.append("     ep.nombempresa , ");
		// The sale date prefers the bpe record and falls back to the ticket's sale time. It is
		// rendered as text.
		sql.append("     to_char(coalesce(bpe.dt_venda, bol.fechorventa), 'dd/mm/yyyy') AS dtvenda, ");
		sql.append("     bol.num_bpe, ");
		// A ticket without a series number is reported as series '1'.
		sql.append("     coalesce(bol.numserie_bpe, '1') AS numserie_bpe, ");
		sql.append("     to_char(bol.fechorviaje, 'dd/mm/yyyy HH24:MI') AS dtviagem, ");
		sql.append("     bpe.chbpe, ");
		sql.append("     ori.descparada AS origem, ");
		sql.append("     e.cveestado AS uforigem, ");
		sql.append("     dest.descparada AS destino, ");
		sql.append("     desta.cveestado AS ufdestino, ");
		// Every row is a single excess-baggage event, so evento and qtd are constants.
		sql.append("     'EXCESSO BAGAGEM' AS evento, ");
		sql.append("     1 AS qtd, ");
		sql.append("     coalesce(bpe.valorpago, bol.preciopagado) AS valor,  ");
		sql.append("     bpe.nprot AS protocolo ");
		
		sql.append(" FROM ");		
		sql.append("     bpe  bpe ");
		// Because bpe.activo = 1 sits in the join condition, an inactive bpe row gets null ticket
		// columns. The sale-date bounds below then compare null and drop that row.
		sql.append("     LEFT JOIN boleto       bol ON bol.boleto_id = bpe.boleto_id AND bpe.activo = 1 ");
		// The origin state comes from the bpe UF code matched to codibge. The destination state is
		// reached through the destination stop's city.
		sql.append("     LEFT JOIN estado       e ON e.codibge = bpe.uf ");
		sql.append("     LEFT JOIN marca        ma ON bol.marca_id = ma.marca_id ");
		sql.append("     LEFT JOIN empresa      ep ON ma.empresa_id = ep.empresa_id ");
		sql.append("     LEFT JOIN parada       ori ON bol.origen_id = ori.parada_id ");
		sql.append("     LEFT JOIN parada       dest ON bol.destino_id = dest.parada_id ");
		sql.append("     LEFT JOIN ciudad       dcit on dest.ciudad_id = dcit.ciudad_id ");
		sql.append("     LEFT JOIN estado       desta ON dcit.estado_id = desta.estado_id ");
		
		sql.append(" WHERE ");
		// Requiring e.activo = 1 also removes rows whose UF code matches no estado, because e's
		// columns are null for them.
		sql.append("     e.activo = 1 ");
		sql.append("     and bpe.codstat = 135 ");
		sql.append("     AND bpe.tipoevento = 110117 "); // tipo de evento excesso de bagagem
		
		// only digits and commas of the id lists go into the SQL
		if (empresaId != null){
			// Stripping keeps only digits and commas, so "1, 3" becomes "1,3"; the spliced list
			// still has to form a valid IN list.
			sql.append(" AND ep.EMPRESA_ID IN ( " + empresaId.replaceAll("[^0-9,]", "") + " ) ");
		}
		if (estados != null){
			sql.append(" AND e.ESTADO_ID IN ( " + estados.replaceAll("[^0-9,]", "") + " )");
		}
		
		// The sale time prefers fechorventa_h over fechorventa, and both bounds are inclusive.
		sql.append("     AND coalesce(bol.fechorventa_h, bol.fechorventa) >= to_date(:dataInicio, 'DD/MM/YYYY HH24:MI:SS') ");
		sql.append("     AND coalesce(bol.fechorventa_h, bol.fechorventa) <= to_date(:dataFinal, 'DD/MM/YYYY HH24:MI:SS') ");
		
		sql.append(" ORDER BY ");
		// Rows are sorted by company, then by the formatted sale date, then by origin name.
		sql.append("     ep.empresa_id,dtvenda, origem ");
		
		return sql.toString();
	}

}
