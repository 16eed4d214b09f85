/*
 * Builds and runs the BPe report query, then turns each result row into a map the report reads.
 * The constructor installs an ArrayDataSource whose initDados calls getSql for the SQL text and
 * binds the named parameters that text contains, reading the same entries of the parameter map.
 * getSql wraps one SELECT from getSelectFrom, plus filters from getWhere, inside an outer query.
 * When EMPRESA_ID is given it adds a second branch through UNION that matches the company through
 * ruta_empresa instead of the brand's company. Every placeholder getSql emits is guarded by the
 * same test initDados uses to bind it, so the two must change together.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class RelatorioBPe extends Relatorio {
	
	public RelatorioBPe(Map<String, Object> parametros, Connection conexao) throws Exception {		
		super(parametros, conexao);	
		
		this.setCustomDataSource(new ArrayDataSource(this)
		{
			@Override
			public void initDados() throws Exception {
				
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();				
				
				String sql = getSql(parametros);		
				Date dtInicio = (Date)parametros.get("DATA_INICIO");			
				Date dtFim = (Date)parametros.get("DATA_FIM");
				String chBpe = (String)parametros.get("CHBPE");
				String numBpe= (String)parametros.get("NUMBPE");
				String estados = (String)parametros.get("ESTADOS_ID");
				String empresaId = (String)parametros.get("EMPRESA_ID");
				
				// Placeholders exist only when getSql added their clause, and each set call below
				// is guarded by the same test as the clause that adds its placeholder.
				NamedParameterStatement ps = new NamedParameterStatement(conexao,sql.toString());
				
				if (empresaId != null){
					ps.setString("empresaId", empresaId.trim());
				}
				
				if (estados != null){
					// Splitting the same way getWhere does keeps the indices aligned: "3, 7" gives
					// :estado0 bound to "3" and :estado1 bound to "7".
					String[] estadosIds = estados.split(",");
					for (int i = 0; i < estadosIds.length; i++){
						ps.setString("estado" + i, estadosIds[i].trim());
					}
				}
				
				if (dtInicio != null && dtFim != null){
					// Dates are sent as text with whole-day bounds, 00:00:00 on the start day and
					// 23:59:59 on the end day, matching the 'DD/MM/YYYY HH24:MI:SS' mask TO_DATE
					// uses in the query, so sales made during the end day are included.
					ps.setString("dataInicio", DateUtil.getStringDate(dtInicio, "dd/MM/yyyy") + " 00:00:00");
					ps.setString("dataFinal", DateUtil.getStringDate(dtFim, "dd/MM/yyyy") + " 23:59:59");
				}
				
				// isNotBlank is the same test getWhere uses, so an empty or whitespace-only key
				// adds neither the clause nor the binding.
				if (StringUtils.isNotBlank(chBpe)){
					ps.setString("chbpe", chBpe);
				}
				
				if (StringUtils.isNotBlank(numBpe)){
					ps.setString("numbpe", numBpe);
				}
				
				ResultSet rset = ps.executeQuery();

				// Each row becomes a map keyed by the outer SELECT's column aliases, with amounts
				// kept as BigDecimal, and is appended to dados in query order.
				while (rset.next()) {
					Map<String, Object> dataResult = new HashMap<String, Object>();
					dataResult.put("dtvenda", rset.getString("dtvenda"));
					dataResult.put("hrvenda", rset.getString("hrvenda"));
					dataResult.put("locpuntoventa", rset.getString("locpuntoventa"));
					dataResult.put("numPuntoVenta", rset.getString("numPuntoVenta"));
					dataResult.put("origem", rset.getString("origem"));
					dataResult.put("destino", rset.getString("destino"));
					dataResult.put("dtviagem", rset.getString("dtviagem"));
					dataResult.put("vlbpe", rset.getBigDecimal("vlbpe"));
					dataResult.put("chbpe", rset.getString("chbpe"));
					dataResult.put("protocolo", rset.getString("protocolo"));
					dataResult.put("num_bpe", rset.getString("num_bpe"));
					dataResult.put("numserie_bpe", rset.getString("numserie_bpe"));
					dataResult.put("status", rset.getString("status"));					
					dataResult.put("obs", rset.getString("obs"));
					dataResult.put("qrcode", rset.getString("qrcode"));
					dataResult.put("valortarifa", rset.getBigDecimal("valortarifa"));
					dataResult.put("valortaxa", rset.getBigDecimal("valortaxa"));
					dataResult.put("valorpedagio", rset.getBigDecimal("valorpedagio"));
					dataResult.put("valorseguro", rset.getBigDecimal("valorseguro"));
					dataResult.put("valoroutros", rset.getBigDecimal("valoroutros"));
					dataResult.put("errocontingencia", rset.getString("errocontingencia"));
					dados.add(dataResult);															
				}

				this.resultSet = rset;											
			}
		});		

	}
	
	@Override
	protected void processaParametros() throws Exception {
		
		
	}
	
	/**
	 * Reads the filters from the parameter map and returns the full SQL text. The ConstanteService
	 * bean is taken from the Spring context because getWhere needs it to choose the date filter.
	 * STATUS and ALIAS are written into the text as literals or shape, so they have no binding.
	 */
	private String getSql(Map<String, Object> parametros){
		
		StringBuilder sql = new StringBuilder();
		
		ConstanteService constanteService = (ConstanteService) AppContext.getApplicationContext().getBean("constanteService");		
		
		String estados = (String)parametros.get("ESTADOS_ID");
		String empresaId = (String)parametros.get("EMPRESA_ID");		
		String status = (String)parametros.get("STATUS");
		String chBpe = (String)parametros.get("CHBPE");
		String numBpe = (String)parametros.get("NUMBPE");
		Date dtInicio = (Date)parametros.get("DATA_INICIO");			
		Date dtFim = (Date)parametros.get("DATA_FIM");
		String alias = (String)parametros.get("ALIAS");		
		
		sql.append(" SELECT ");
		sql.append(" 	dtvenda, hrvenda, locpuntoventa,numPuntoVenta,  origem, destino, dtviagem, vlbpe, valortarifa, valortaxa, valorpedagio,  ");
		sql.append(" 	valorseguro, valoroutros, chbpe, protocolo, num_bpe, numserie_bpe, status, obs, qrcode, errocontingencia  ");
		sql.append(" FROM ( ");
		
		// Both branches receive the same alias, so their column lists line up by position as UNION
		// requires.
		getSelectFrom(sql,alias);
				
		getWhere(sql, constanteService, estados, empresaId, status, chBpe,
				numBpe, dtInicio, dtFim);
		
		// Passing a null empresaId to getWhere drops the ep.EMPRESA_ID test; instead the ticket's
		// route must have the company as its authorizing company. UNION also discards rows that
		// both branches return identically.
		if (empresaId != null){
			sql.append(" UNION ");			
			getSelectFrom(sql,alias);
			
			sql.append(" , ruta_empresa ");
			
			getWhere(sql, constanteService, estados, null, status, chBpe,
					numBpe, dtInicio, dtFim);
			
			sql.append(" AND RUTA_EMPRESA.EMPRESA_AUTORIZADORA_ID = :empresaId ");			
			sql.append(" AND bol.ruta_id = ruta_empresa.ruta_Id ");
		}
		
		// ORDER BY sits outside the parenthesized union, so it sorts the combined rows of both
		// branches.
		sql.append(" ) ORDER BY NUM_BPE, COALESCE(NUMSERIE_BPE, '1')  ASC ");
		
		return sql.toString();
	}

	/**
	 * Appends the WHERE clause for one branch. The active-state test always applies, so a BPE
	 * whose UF matches no state row drops out; every other condition is optional.
	 */
	private void getWhere(StringBuilder sql, ConstanteService constanteService, String estados, String empresaId, 
					String status, String chBpe, String numBpe, Date dtInicio, Date dtFim) {		
		
		sql.append(" WHERE e.ACTIVO = 1 ");
		
		if (empresaId != null){
			sql.append(" AND ep.EMPRESA_ID IN ( :empresaId ) ");
		}
		
		// For "3,7" this writes "AND e.ESTADO_ID IN ( :estado0, :estado1 )".
		if (estados != null){
			sql.append( " AND e.ESTADO_ID IN ( ");
			String[] estadosIds = estados.split(",");
			for (int i = 0; i < estadosIds.length; i++){
				if (i > 0){
					sql.append(", ");
				}
				sql.append(":estado" + i);
			}
			sql.append( " )");
		}		
		
		// Only the listed codes add a filter; a null or any other value leaves the status
		// unrestricted.
		if (status != null && status.equals("A")){
			sql.append(" AND  bpe.CODSTAT = '100' AND bol.ACTIVO = 1 ");
		}
		else if (status != null && status.equals("C")){
			sql.append(" AND  bpe.CODSTAT = '135' AND bpe.TIPOEVENTO = '110111' AND bol.ACTIVO = 1 ");
		}
		else if (status != null && status.equals("S")){
			sql.append(" AND bpe.CODSTAT IN ('100', '102') AND bpeSub.BPE_ID IS NOT NULL AND bol.ACTIVO = 1 ");
		}
		else if (status != null && status.equals("SB")){
			sql.append(" AND  ((bpe.CODSTAT IN ('100', '102', '150') AND bpe.TIPOSUBSTITUICAO IS NOT NULL AND bol.ACTIVO = 1 and  bpeSub.CODSTAT IN ('100', '102', '150')) or (bpe.CODSTAT IN ('100', '102', '150') AND bpe.TIPOSUBSTITUICAO IS NOT NULL AND bol.ACTIVO = 1 ))  ");
		}
		else if (status != null && status.equals("NE")){
			sql.append(" AND bpe.CODSTAT = '135' AND bpe.TIPOEVENTO = '110115' AND bol.ACTIVO = 1 ");
		}
		else if (status != null && status.equals("R")){
			sql.append(" AND bpe.CODSTAT NOT IN ('100','135','102','150','-1','-2') ");
		}
		else if (status != null && status.equals("AA")){
			sql.append(" AND bpe.CODSTAT IN ('100', '150') AND bpe.INDCONTINGENCIA = 1 AND bol.ACTIVO = 1 ");
		}
		else if (status != null && status.equals("RC")){
			sql.append(" AND  bpe.CODSTAT IN ('-10','-20') AND bol.ACTIVO = 1 ");
		}
		else if (status != null && status.equals("PE")){
			sql.append(" AND bpe.CODSTAT IN ('-1','-2') ");
		}
		else if (status != null && status.equals("T")){
			sql.append(opcaoTodas());
		}
		
		if (dtInicio != null && dtFim != null) {
			
				// Boolean.parseBoolean is true only for "true" in any letter case, so a missing
				// constant or any other value falls to the else branch.
				Constante constanteBPeOtimizado = constanteService.buscarPorNomeConstante("RELATORIO_BPE_OTIMIZADO");
				
				if (constanteBPeOtimizado != null &&
						StringUtils.isNotBlank(constanteBPeOtimizado.getValorconstante()) &&
							Boolean.parseBoolean(constanteBPeOtimizado.getValorconstante())) {
							// The optimized form compares a single expression, the sale time from
							// FECHORVENTA_H or else FECHORVENTA.
							sql.append("  AND coalesce(bol.FECHORVENTA_H, bol.FECHORVENTA) >= TO_DATE(:dataInicio,'DD/MM/YYYY HH24:MI:SS') ");
							sql.append("  AND coalesce(bol.FECHORVENTA_H, bol.FECHORVENTA) <= TO_DATE(:dataFinal,'DD/MM/YYYY HH24:MI:SS') "); 
				}
				else{
					// Otherwise the BPE's own sale date is compared, falling back to the ticket's
					// sale time only when dt_venda is null.
					sql.append(" AND (bpe.dt_venda >= TO_DATE(:dataInicio,  'DD/MM/YYYY HH24:MI:SS'  ) OR (bpe.dt_venda is null and bol.fechorventa   >= TO_DATE(:dataInicio,  'DD/MM/YYYY HH24:MI:SS'))) ");
					sql.append(" AND (bpe.dt_venda <= TO_DATE(:dataFinal,   'DD/MM/YYYY HH24:MI:SS'  ) OR (bpe.dt_venda is null and bol.fechorventa   <= TO_DATE(:dataFinal,  'DD/MM/YYYY HH24:MI:SS'  )))");
				}
			
		}					
		
		if (StringUtils.isNotBlank(chBpe)){
			sql.append(" AND bpe.CHBPE = :chbpe ");
		}
		
		if (StringUtils.isNotBlank(numBpe)){
			sql.append(" AND bol.NUM_BPE = :numbpe ");
		}
	}	
	
	/**
	 * Repeats each single-status condition of getWhere, so a change to one of them has to be
	 * mirrored here to keep "T" in step.
	 */
	private String opcaoTodas(){
		
		StringBuilder sql = new StringBuilder();
		
		sql.append(" AND ((bpe.CODSTAT = '100' AND bol.ACTIVO = 1) OR (bpe.CODSTAT = '135' AND bpe.TIPOEVENTO = '110111' AND bol.ACTIVO = 1 ) ");
		sql.append(" OR (bpe.CODSTAT IN ('100', '102') AND bpeSub.BPE_ID IS NOT NULL AND bol.ACTIVO = 1) ");
		sql.append(" OR ((bpe.CODSTAT IN ('100', '102', '150') AND bpe.TIPOSUBSTITUICAO IS NOT NULL AND bol.ACTIVO = 1 and  bpeSub.CODSTAT IN ('100', '102', '150')) or (bpe.CODSTAT IN ('100', '102', '150') AND bpe.TIPOSUBSTITUICAO IS NOT NULL AND bol.ACTIVO = 1 )) ");
		sql.append(" OR (bpe.CODSTAT = '135' AND bpe.TIPOEVENTO = '110115' AND bol.ACTIVO = 1) ");
		sql.append(" OR (bpe.CODSTAT NOT IN ('100','135','102','150','-1','-2')) ");
		sql.append(" OR (bpe.CODSTAT IN ('100', '150') AND bpe.INDCONTINGENCIA = 1 AND bol.ACTIVO = 1) ");
		sql.append(" OR (bpe.CODSTAT IN ('-10','-20') AND bol.ACTIVO = 1) ");
		sql.append(" OR (bpe.CODSTAT IN ('-1','-2'))) ");
		
		return sql.toString();		
	}
	
	/**
	 * Appends the inner SELECT and its joins with no WHERE, so getWhere must be called right
	 * after. Sale date and hour both come from DT_VENDA, or FECHORVENTA when it is null.
	 */
	private void getSelectFrom(StringBuilder sql, String alias){
		
		sql.append("SELECT");		
		sql.append("  TO_CHAR(COALESCE(bpe.DT_VENDA,bol.FECHORVENTA),'dd/mm/yyyy') as dtvenda, ");
		sql.append("  TO_CHAR(COALESCE(bpe.DT_VENDA,bol.FECHORVENTA),'HH24:MI') as hrvenda, ");
		
		// With alias "S" the stops from ORIGENA_ID and DESTINOA_ID win and the plain stops fill in
		// when they are null; the oriA and destA joins below are added under the same test.
		if(alias != null && alias.equals("S")){
			sql.append("  COALESCE(oriA.DESCPARADA, ori.DESCPARADA) as origem,  ");
			sql.append("  COALESCE(destA.DESCPARADA, dest.DESCPARADA) as destino,");
		}
		
		sql.append("  locpv.DESCPARADA as locpuntoventa, ");
		sql.append("  pv.NUMPUNTOVENTA as numPuntoVenta, ");
		
		// origem/destino sem alias, somente quando as colunas com alias nao foram incluidas
		if(alias == null || !alias.equals("S")){
			sql.append("  ori.DESCPARADA as origem,  ");
			sql.append("  dest.DESCPARADA as destino,");		
		}
		
		sql.append("  TO_CHAR(bol.FECHORVIAJE,'dd/mm/yyyy HH24:MI') as dtviagem, ");
		// Null amounts count as zero: a fare of 50, null boarding fee, insurance 2, toll 3 and
		// null other give a vlbpe of 55.
		sql.append("  COALESCE(bol.PRECIOPAGADO,0) + coalesce(bol.IMPORTETAXAEMBARQUE,0) + coalesce(bol.IMPORTESEGURO,0) + coalesce(bol.IMPORTEPEDAGIO,0) + coalesce(bol.IMPORTEOUTROS,0)  as vlbpe, ");
		sql.append("  COALESCE(bol.PRECIOPAGADO,0) as valortarifa, ");
		sql.append("  COALESCE(bol.IMPORTETAXAEMBARQUE,0) as valortaxa, ");
		sql.append("  COALESCE(bol.IMPORTEPEDAGIO,0) as valorpedagio, ");
		sql.append("  COALESCE(bol.IMPORTESEGURO,0) as valorseguro, ");
		sql.append("  COALESCE(bol.IMPORTEOUTROS,0) as valoroutros, "); 
		sql.append("  bpe.CHBPE,  ");
		sql.append("  bpe.nprot as protocolo,  ");		
		sql.append("  bol.NUM_BPE as num_bpe, ");
		sql.append("  COALESCE(bol.NUMSERIE_BPE, '1') as numserie_bpe, ");
		// The label comes from CODSTAT. For '102' with neither substitution link the inner CASE
		// has no ELSE and yields null, for '135' with another event it yields an empty string, and
		// any unlisted code becomes 'Rejeitado'.
		sql.append("  case bpe.codstat ");
		sql.append("  when '100' then ( ");
		sql.append("                  case ");
		sql.append("                    when bpe.tiposubstituicao is null and bpeSub.bpe_id is null and bpe.indcontingencia = 0 then 'Autorizado' ");
		sql.append("                    when bpe.tiposubstituicao is null and bpeSub.bpe_id is null and bpe.indcontingencia = 1 then 'Aut.Conting.' ");
		sql.append("                    when bpe.tiposubstituicao is not null then 'Autorizado/Substitui\ufffd\ufffdo' ");
		sql.append("                    when bpeSub.bpe_id is not null then 'Autorizado/Substitu\ufffddo' ");
		sql.append("                    else 'Autorizado' ");
		sql.append("                  end ");
		sql.append("                  ) ");
		sql.append("  when '102' then ( ");
		sql.append("                case ");
		sql.append("                    when bpe.tiposubstituicao is not null then 'Substitui\ufffd\ufffdo' ");
		sql.append("                    when bpeSub.bpe_id is not null then 'Substitu\ufffddo' ");
		sql.append("                end ");
		sql.append("                ) ");
		sql.append("  when '135' then ( ");
		sql.append("                case bpe.tipoevento ");
		sql.append("                    when '110111' then 'Cancelado' ");
		sql.append("                    when '110115' then 'N\ufffdo embarcado' ");
		sql.append("                    else '' ");
		sql.append("                end ");
		sql.append("                ) ");
		sql.append("  when '150' then 'Aut.Conting.' ");
		sql.append("  when '-1' then 'Pendente Envio' ");
		sql.append("  when '-2' then 'Pendente Envio' ");
		sql.append("  when '-10' then 'Rejeitado Envio Conting\ufffdncia' ");
		sql.append("  when '-20' then 'Rejeitado Envio Conting\ufffdncia' ");
		sql.append("  else 'Rejeitado' ");
		sql.append("  end as status, ");
		// Retirar status 100 e 135 do 'OBS' do relatorio de bpe
		sql.append("  CASE WHEN bpe.CODSTAT not in ('100','135') THEN bpe.motivo  ELSE NULL END as obs, ");
		sql.append("  bpe.QRCODE, bpe.errocontingencia ");
		sql.append(" FROM BPE bpe ");
		// bpeSub is an active BPE that names this one as the BPE it substitutes; a non-null
		// bpeSub.bpe_id is what marks this BPE as substituted in the filters and labels.
		sql.append(" LEFT JOIN BPE bpeSub on (bpeSub.bpesubstituicao_id = bpe.bpe_id and bpeSub.activo = 1) ");
		// bpe.activo sits in the join condition, so it only decides whether the ticket attaches,
		// not whether the BPE row stays.
		sql.append(" LEFT JOIN BOLETO bol ON bol.BOLETO_ID = bpe.BOLETO_ID and bpe.activo = 1  ");
		sql.append(" LEFT JOIN estado e ON e.CODIBGE = bpe.UF  ");
		sql.append(" LEFT JOIN marca ma ON bol.MARCA_ID = ma.MARCA_ID  ");
		sql.append(" LEFT JOIN empresa ep on ma.EMPRESA_ID = ep.EMPRESA_ID ");
		
		if(alias != null && alias.equals("S")){
			sql.append(" LEFT JOIN PARADA oriA on bol.ORIGENA_ID = oriA.PARADA_ID ");
			sql.append(" LEFT JOIN PARADA destA on bol.DESTINOA_ID = destA.PARADA_ID ");
		}
		
		sql.append(" LEFT JOIN PARADA ori on bol.ORIGEN_ID = ori.PARADA_ID ");
		sql.append(" LEFT JOIN PARADA dest on bol.DESTINO_ID = dest.PARADA_ID ");
		sql.append(" LEFT JOIN PUNTO_VENTA pv ");
		sql.append(" ON bol.PUNTOVENTA_ID = pv.PUNTOVENTA_ID ");
		sql.append(" LEFT JOIN PARADA locpv ");
		// With locpv.activo in the join condition, an inactive stop leaves locpuntoventa null
		// instead of removing the sale row.
		sql.append(" ON pv.PARADA_ID = locpv.PARADA_ID AND locpv.activo = 1");
		
		
	}
	
}
