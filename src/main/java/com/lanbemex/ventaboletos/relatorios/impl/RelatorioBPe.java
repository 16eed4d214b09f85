/*
 * Builds and runs the BPe report query and turns each result row into a map for the report. The
 * constructor installs an ArrayDataSource whose initDados asks getSql for the SQL text, binds the
 * named parameters, executes it and appends one map per row to dados. getSql wraps an inner select
 * (getSelectFrom plus getWhere) in an outer SELECT with ORDER BY, and adds a UNION branch when
 * EMPRESA_ID is set. Placeholders are emitted by getWhere under the same conditions initDados uses
 * to bind them, so both sides must change together. STATUS and ALIAS only shape the SQL text and
 * are never bound.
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
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class RelatorioBPe extends Relatorio {

	public RelatorioBPe(Map<String, Object> parametros, Connection conexao) throws Exception {

		super(parametros, conexao);

		// The data source reaches the report's connection and parameters through relatorio, so it
		// reads the same map that getSql receives.
		setCustomDataSource(new ArrayDataSource(this) {

			@Override
			public void initDados() throws Exception {

				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();

				String sql = getSql(parametros);

				Date dtInicio = (Date) parametros.get("DATA_INICIO");
				Date dtFim = (Date) parametros.get("DATA_FIM");
				String chBpe = (String) parametros.get("CHBPE");
				String numBpe = (String) parametros.get("NUMBPE");
				String estados = (String) parametros.get("ESTADOS_ID");
				String empresaId = (String) parametros.get("EMPRESA_ID");

				// Each binding below is guarded by the same condition getWhere uses to emit its
				// placeholder, so a bound name always has a matching placeholder in the SQL.
				NamedParameterStatement ps = new NamedParameterStatement(conexao, sql.toString());

				// getWhere tests only for null and not for blank, so a blank EMPRESA_ID still
				// emits the :empresaId placeholders and is bound here as an empty string after
				// trimming.
				if (empresaId != null) {
					ps.setString("empresaId", empresaId.trim());
				}
				// The indexes line up with getWhere's :estado0, :estado1 and so on because both
				// sides run splitIds on the same string: "12, ,15" binds estado0=12 and
				// estado1=15.
				if (estados != null) {
					String[] idsEstados = splitIds(estados);
					for (int i = 0; i < idsEstados.length; i++) {
						ps.setString("estado" + i, idsEstados[i]);
					}
				}

				// The dates are widened to whole days, so 00:00:00 on the start day through
				// 23:59:59 on the end day, both inclusive. If only one date is given, neither the
				// filter nor the binding is added.
				if (dtInicio != null && dtFim != null) {
					ps.setString("dataInicio", DateUtil.getStringDate(dtInicio, "dd/MM/yyyy") + " 00:00:00");
					ps.setString("dataFinal", DateUtil.getStringDate(dtFim, "dd/MM/yyyy") + " 23:59:59");
				}
				// isNotBlank matches the test in getWhere, so an empty or blank key adds neither
				// the condition nor a binding.
				if (StringUtils.isNotBlank(chBpe)) {
					ps.setString("chbpe", chBpe);
				}
				if (StringUtils.isNotBlank(numBpe)) {
					ps.setString("numbpe", numBpe);
				}

				ResultSet rset = ps.executeQuery();

				while (rset.next()) {

					Map<String, Object> dataResult = new HashMap<String, Object>();

					// Map keys are the lowercase column aliases from the outer SELECT. The money
					// columns are read as BigDecimal and everything else as String.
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
					dataResult.put("evento", rset.getString("evento"));

					dados.add(dataResult);

				}

				// The result set has already been read to the end when it is stored here.
				resultSet = rset;
			}

		});

	}

	/**
	 * Nothing is pre-processed here, because getSql and initDados read the raw parameters
	 * directly.
	 */
	@Override
	protected void processaParametros() throws Exception {

	}

	/**
	 * The outer SELECT lists the inner select's aliases by name, so any alias added in
	 * getSelectFrom must also be added here and in initDados.
	 */
	private String getSql(Map<String, Object> parametros) {
		StringBuilder sql = new StringBuilder();

		ConstanteService constanteService = (ConstanteService) AppContext.getApplicationContext().getBean("constanteService");

		String estados = (String) parametros.get("ESTADOS_ID");
		String empresaId = (String) parametros.get("EMPRESA_ID");
		String status = (String) parametros.get("STATUS");
		String chBpe = (String) parametros.get("CHBPE");
		String numBpe = (String) parametros.get("NUMBPE");
		Date dtInicio = (Date) parametros.get("DATA_INICIO");
		Date dtFim = (Date) parametros.get("DATA_FIM");
		String alias = (String) parametros.get("ALIAS");

		sql.append(" SELECT ");
		sql.append(" 	dtvenda, hrvenda, locpuntoventa,numPuntoVenta,  origem, destino, dtviagem, vlbpe, valortarifa, valortaxa, valorpedagio,  ");
		sql.append(" 	valorseguro, valoroutros, chbpe, protocolo, num_bpe, numserie_bpe, status, obs, qrcode, errocontingencia, evento ");
		sql.append(" FROM ( ");
		getSelectFrom(sql, alias);
		getWhere(sql, constanteService, estados, empresaId, status, chBpe, numBpe, dtInicio, dtFim);
		// The second branch passes a null company to getWhere, which drops the ep.EMPRESA_ID
		// filter. It matches instead on the route's authorizing company through ruta_empresa.
		// UNION removes rows that both branches return.
		if (empresaId != null) {
			sql.append(" UNION ");
			getSelectFrom(sql, alias);
			sql.append(" , ruta_empresa ");
			getWhere(sql, constanteService, estados, null, status, chBpe, numBpe, dtInicio, dtFim);
			sql.append(" AND RUTA_EMPRESA.EMPRESA_AUTORIZADORA_ID = :empresaId ");
			sql.append(" AND bol.ruta_id = ruta_empresa.ruta_Id ");
		}
		// The sort applies to the combined result. Its COALESCE repeats the '1' default used for
		// numserie_bpe in the select.
		sql.append(" ) ORDER BY NUM_BPE, COALESCE(NUMSERIE_BPE, '1')  ASC ");
		return sql.toString();
	}

	/**
	 * Adds conditions to the inner select from getSelectFrom, whose aliases bpe, bpeSub, bol, e
	 * and ep the conditions refer to.
	 */
	private void getWhere(StringBuilder sql, ConstanteService constanteService, String estados, String empresaId,
			String status, String chBpe, String numBpe, Date dtInicio, Date dtFim) {
		sql.append(" WHERE e.ACTIVO = 1 ");

		if (empresaId != null) {
			sql.append(" AND ep.EMPRESA_ID IN ( :empresaId ) ");
		}
		// If the list holds only blanks, such as " , ", splitIds returns nothing and no IN clause
		// is emitted, which matches initDados binding no estado names.
		if (estados != null) {
			String[] idsEstados = splitIds(estados);
			StringBuilder marcadores = new StringBuilder();
			for (int i = 0; i < idsEstados.length; i++) {
				if (i > 0) {
					marcadores.append(", ");
				}
				marcadores.append(":estado").append(i);
			}
			if (idsEstados.length > 0) {
				sql.append(" AND e.ESTADO_ID IN ( " + marcadores + " )");
			}
		}
		// Each status code maps to a fixed CODSTAT filter. A null or unknown code adds no status
		// filter, and "T" adds the OR of every case through opcaoTodas.
		if (status != null && status.equals("A")) {
			sql.append(" AND  bpe.CODSTAT = '100' AND bol.ACTIVO = 1 ");

		} else if (status != null && status.equals("C")) {
			sql.append(" AND  bpe.CODSTAT = '135' AND bpe.TIPOEVENTO = '110111' AND bol.ACTIVO = 1 ");

		} else if (status != null && status.equals("S")) {
			sql.append(" AND bpe.CODSTAT IN ('100', '102') AND bpeSub.BPE_ID IS NOT NULL AND bol.ACTIVO = 1 ");

		} else if (status != null && status.equals("SB")) {
			sql.append(
					" AND  ((bpe.CODSTAT IN ('100', '102', '150') AND bpe.TIPOSUBSTITUICAO IS NOT NULL AND bol.ACTIVO = 1 and  bpeSub.CODSTAT IN ('100', '102', '150')) or (bpe.CODSTAT IN ('100', '102', '150') AND bpe.TIPOSUBSTITUICAO IS NOT NULL AND bol.ACTIVO = 1 ))  ");
		} else if (status != null && status.equals("NE")) {
			sql.append(" AND bpe.CODSTAT = '135' AND bpe.TIPOEVENTO = '110115' AND bol.ACTIVO = 1 ");
		} else if (status != null && status.equals("R")) {
			sql.append(
					" AND bpe.CODSTAT NOT IN ('100','135','102','150','-1','-2') ");
		} else if (status != null && status.equals("AA")) {
			sql.append(
					" AND bpe.CODSTAT IN ('100', '150') AND bpe.INDCONTINGENCIA = 1 AND bol.ACTIVO = 1 ");
		} else if (status != null && status.equals("RC")) {
			sql.append(
					" AND  bpe.CODSTAT IN ('-10','-20') AND bol.ACTIVO = 1 ");
		} else if (status != null && status.equals("PE")) {
			sql.append(
					" AND bpe.CODSTAT IN ('-1','-2') ");
		} else if (status != null && status.equals("T")) {
			sql.append(opcaoTodas());

		}

		// The RELATORIO_BPE_OTIMIZADO constant picks the date column. When it parses as true, the
		// filter uses the boleto sale time and prefers FECHORVENTA_H. Otherwise it uses
		// bpe.dt_venda and falls back to bol.fechorventa when that is null. The constant is looked
		// up once per getWhere call, so twice when the UNION branch is built.
		if (dtInicio != null && dtFim != null) {
			Constante constanteBPeOtimizado = constanteService.buscarPorNomeConstante("RELATORIO_BPE_OTIMIZADO");
			if(constanteBPeOtimizado != null && StringUtils.isNotBlank(constanteBPeOtimizado.getValorconstante())  && Boolean.parseBoolean(constanteBPeOtimizado.getValorconstante())) {
				sql.append("  AND coalesce(bol.FECHORVENTA_H, bol.FECHORVENTA) >= TO_DATE(:dataInicio,'DD/MM/YYYY HH24:MI:SS') ");
				sql.append("  AND coalesce(bol.FECHORVENTA_H, bol.FECHORVENTA) <= TO_DATE(:dataFinal,'DD/MM/YYYY HH24:MI:SS') ");

			}else {
				sql.append(" AND (bpe.dt_venda >= TO_DATE(:dataInicio,  'DD/MM/YYYY HH24:MI:SS'  ) OR (bpe.dt_venda is null and bol.fechorventa   >= TO_DATE(:dataInicio,  'DD/MM/YYYY HH24:MI:SS'))) ");
				sql.append(" AND (bpe.dt_venda <= TO_DATE(:dataFinal,   'DD/MM/YYYY HH24:MI:SS'  ) OR (bpe.dt_venda is null and bol.fechorventa   <= TO_DATE(:dataFinal,  'DD/MM/YYYY HH24:MI:SS'  )))");
			}
		}

		if (StringUtils.isNotBlank(chBpe)) {
			sql.append(" AND bpe.CHBPE = :chbpe ");
		}
		if (StringUtils.isNotBlank(numBpe)) {
			sql.append(" AND bol.NUM_BPE = :numbpe ");
		}

	}

	/**
	 * Splits on commas, drops blank pieces and trims the rest, so "3, 7,,9 " gives ["3","7","9"].
	 * A string with no non-blank piece gives an empty array.
	 */
	private String[] splitIds(String valores) {
		List<String> ids = new ArrayList<String>();
		for (String valor : valores.split(",")) {
			if (StringUtils.isNotBlank(valor)) {
				ids.add(valor.trim());
			}
		}
		return ids.toArray(new String[ids.size()]);
	}

	/**
	 * Every single-status condition from getWhere is ORed inside one parenthesized AND clause, so
	 * a change to any status branch must be repeated here.
	 */
	private String opcaoTodas() {
		StringBuilder sql = new StringBuilder();
		sql.append(" AND ((bpe.CODSTAT = '100' AND bol.ACTIVO = 1) OR (bpe.CODSTAT = '135' AND bpe.TIPOEVENTO = '110111' AND bol.ACTIVO = 1 ) ");
		sql.append(" OR (bpe.CODSTAT IN ('100', '102') AND bpeSub.BPE_ID IS NOT NULL AND bol.ACTIVO = 1) ");
		sql.append(
				" OR ((bpe.CODSTAT IN ('100', '102', '150') AND bpe.TIPOSUBSTITUICAO IS NOT NULL AND bol.ACTIVO = 1 and  bpeSub.CODSTAT IN ('100', '102', '150')) or (bpe.CODSTAT IN ('100', '102', '150') AND bpe.TIPOSUBSTITUICAO IS NOT NULL AND bol.ACTIVO = 1 )) ");
		sql.append(" OR (bpe.CODSTAT = '135' AND bpe.TIPOEVENTO = '110115' AND bol.ACTIVO = 1) ");
		sql.append(
				" OR (bpe.CODSTAT NOT IN ('100','135','102','150','-1','-2')) ");
		sql.append(" OR (bpe.CODSTAT IN ('100', '150') AND bpe.INDCONTINGENCIA = 1 AND bol.ACTIVO = 1) ");
		sql.append(" OR (bpe.CODSTAT IN ('-10','-20') AND bol.ACTIVO = 1) ");
		sql.append(" OR (bpe.CODSTAT IN ('-1','-2'))) ");
		return sql.toString();
	}

	/**
	 * Emits only the SELECT list and the FROM and join clauses. The caller appends the WHERE. When
	 * alias is "S", the extra oriA and destA joins let the alternate stop names win, falling back
	 * to the regular stop.
	 */
	private void getSelectFrom(StringBuilder sql, String alias) {
		sql.append("SELECT");
		sql.append("  TO_CHAR(COALESCE(bpe.DT_VENDA,bol.FECHORVENTA),'dd/mm/yyyy') as dtvenda, ");
		sql.append("  TO_CHAR(COALESCE(bpe.DT_VENDA,bol.FECHORVENTA),'HH24:MI') as hrvenda, ");

		if(alias != null && alias.equals("S")) {
			sql.append("  COALESCE(oriA.DESCPARADA, ori.DESCPARADA) as origem,  ");
			sql.append("  COALESCE(destA.DESCPARADA, dest.DESCPARADA) as destino,");
		}else {
			sql.append("  ori.DESCPARADA as origem,  ");
			sql.append("  dest.DESCPARADA as destino,");
		}
		sql.append("  locpv.DESCPARADA as locpuntoventa, ");
		sql.append("  pv.NUMPUNTOVENTA as numPuntoVenta, ");
		sql.append("  TO_CHAR(bol.FECHORVIAJE,'dd/mm/yyyy HH24:MI') as dtviagem, ");
		// Null amounts count as zero, so tariff 50, tax null, insurance 2, toll 3 and other 0 give
		// vlbpe 55.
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
		sql.append("  CASE bpe.tipoevento WHEN '110111' THEN 'Cancelado' ");
		sql.append("  	WHEN '110116' THEN 'Alteração de Poltrona' ");
		sql.append("  	WHEN '110115' THEN 'Não embarcado' ELSE '' END as evento, ");
		// The label comes from codstat, refined by substitution, substituted-by and contingency
		// state. A '102' row with neither substitution link falls through the inner CASE and gets
		// null.
		sql.append("  case bpe.codstat when '100' then ( ");
		sql.append("                  case ");
		sql.append("                    when bpe.tiposubstituicao is null and bpeSub.bpe_id is null and bpe.indcontingencia = 0 then 'Autorizado' ");
		sql.append("                    when bpe.tiposubstituicao is null and bpeSub.bpe_id is null and bpe.indcontingencia = 1 then 'Aut.Conting.' ");
		sql.append("                    when bpe.tiposubstituicao is not null then 'Autorizado/Substituição' ");
		sql.append("                    when bpeSub.bpe_id is not null then 'Autorizado/Substituído' ");
		sql.append("                    else 'Autorizado' ");
		sql.append("                  end ");
		sql.append("                  ) ");
		sql.append("  when '102' then ( ");
		sql.append("                case ");
		sql.append("                    when bpe.tiposubstituicao is not null then 'Substituição' ");
		sql.append("                    when bpeSub.bpe_id is not null then 'Substituído' ");
		sql.append("                end ");
		sql.append("                ) ");
		sql.append("  when '135' then ( ");
		sql.append("                case bpe.tipoevento ");
		sql.append("                    when '110111' then 'Cancelado' ");
		sql.append("                    when '110115' then 'Não embarcado' ");
		sql.append("                    else '' ");
		sql.append("                end ");
		sql.append("                ) ");
		sql.append("  when '150' then 'Aut.Conting.' ");
		sql.append("  when '-1' then 'Pendente Envio' ");
		sql.append("  when '-2' then 'Pendente Envio' ");
		sql.append("  when '-10' then 'Rejeitado Envio Contingência' ");
		sql.append("  when '-20' then 'Rejeitado Envio Contingência' ");
		sql.append("  else 'Rejeitado' ");
		sql.append("  end as status, ");
		// The rejection reason is shown only for rows that are not authorized (100) and have no
		// registered event (135).
		sql.append("  CASE WHEN bpe.CODSTAT not in ('100','135') THEN bpe.motivo  ELSE NULL END as obs, ");
		sql.append("  bpe.QRCODE, bpe.errocontingencia ");
		sql.append(" FROM BPE bpe ");
		sql.append(" LEFT JOIN BPE bpeSub on (bpeSub.bpesubstituicao_id = bpe.bpe_id and bpeSub.activo = 1) ");
		// bpe.activo is part of the join condition, not the WHERE, so the join itself does not
		// drop an inactive BPe. Such a row just gets null boleto columns.
		sql.append(" LEFT JOIN BOLETO bol ON bol.BOLETO_ID = bpe.BOLETO_ID and bpe.activo = 1  ");
		sql.append(" LEFT JOIN estado e ON e.CODIBGE = bpe.UF  ");
		sql.append(" LEFT JOIN marca ma ON bol.MARCA_ID = ma.MARCA_ID  ");
		sql.append(" LEFT JOIN empresa ep on ma.EMPRESA_ID = ep.EMPRESA_ID ");
		if (alias != null && alias.equals("S")) {
			sql.append(" LEFT JOIN PARADA oriA on bol.ORIGENA_ID = oriA.PARADA_ID ");
			sql.append(" LEFT JOIN PARADA destA on bol.DESTINOA_ID = destA.PARADA_ID ");
		}
		sql.append(" LEFT JOIN PARADA ori on bol.ORIGEN_ID = ori.PARADA_ID ");
		sql.append(" LEFT JOIN PARADA dest on bol.DESTINO_ID = dest.PARADA_ID ");
		sql.append(" LEFT JOIN PUNTO_VENTA pv ");
		sql.append(" ON bol.PUNTOVENTA_ID = pv.PUNTOVENTA_ID ");
		sql.append(" LEFT JOIN PARADA locpv ");
		// An inactive point-of-sale stop gives a null locpuntoventa instead of removing the row.
		sql.append(" ON pv.PARADA_ID = locpv.PARADA_ID AND locpv.activo = 1");

	}

}
