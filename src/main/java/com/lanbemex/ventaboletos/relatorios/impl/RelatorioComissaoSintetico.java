/*
 * Builds the synthetic commission report. The constructor installs a DataSource whose initDados
 * reads the parameters, gets query text from getSqlDadosTotaisdeVenda, binds the date range and
 * optional company id, and maps each row into a RelatorioComissaoSinteticoBean. The list then goes
 * to setLsDadosRelatorio, which wraps it for JasperReports. Point-of-sale ids are written into the
 * SQL text after normalizaListaIds reparses them, while dates and the company id are bound as
 * named parameters.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioComissaoSinteticoBean;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioComissaoSintetico extends Relatorio {
	/**
	 * Beans from the latest initDados run; each run replaces the list rather than appending to it.
	 */
	private List<RelatorioComissaoSinteticoBean> lsDadosRelatorio;

	public RelatorioComissaoSintetico(Map<String, Object> parametros,
			Connection conexao) throws Exception {
		super(parametros, conexao);
		
		// The anonymous DataSource reaches the connection and parameters through relatorio, so the
		// query runs when initDados is called, not during construction.
		setCustomDataSource(new DataSource(this) {
			
			@Override
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				
				String empresaID = parametros.get("EMPRESA_ID") != null ? 
					parametros.get("EMPRESA_ID").toString() : "";
				// The string "-1" means every point of sale; any other value is read as a
				// comma-separated id list such as "12, 40", which ends up in an IN clause.
				String puntoVentaID = parametros.get("NUMPUNTOVENTA").equals("-1") ?
					"" : parametros.get("NUMPUNTOVENTA").toString();
					
					
				String sqlTotaisVendas = getSqlDadosTotaisdeVenda(empresaID, puntoVentaID);
								
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sqlTotaisVendas);
				try {
				// After DateUtil.inicioFecha and fimFecha adjust them, the same two bounds limit
				// both the commission movement date and the current-account cut date.
				stmt.setTimestamp("DATA_INICIAL", new Timestamp(DateUtil.inicioFecha((Date) parametros.get("DATA_INICIAL")).getTime()));
				stmt.setTimestamp("DATA_FINAL", new Timestamp(DateUtil.fimFecha((Date) parametros.get("DATA_FINAL")).getTime()));
				
				// This test must agree with the empty checks in getSqlDadosTotaisdeVenda, because
				// the :EMPRESA_ID placeholder exists only when empresaID is non-empty. parseInt
				// throws NumberFormatException for a non-numeric id.
				if(empresaID != null && !empresaID.equals(""))
                    stmt.setInt("EMPRESA_ID", Integer.parseInt(empresaID));
				
				ResultSet rset = stmt.executeQuery();

				lsDadosRelatorio = new ArrayList<RelatorioComissaoSinteticoBean>();
				
				while (rset.next()) {
					// getInt returns 0 for SQL NULL, so null ids reach the bean as zero.
					Integer comissaoID = rset.getInt("comissao_id");
					Date dataEvento = rset.getDate("data_evento");
					Integer agenciaID = rset.getInt("agencia_id");
					Integer retEmpresaID = rset.getInt("empresa_id");
					String puntoVenta = rset.getString("punto_venta");
					// comissao_registrada_CC is null whenever the left-joined current-account
					// subquery finds no match; every amount goes through
					// MoneyHelper.trataCampoNull first.
					BigDecimal totalTarifa = MoneyHelper.trataCampoNull(rset.getBigDecimal("total_venda"));
					BigDecimal comissaoBPR = MoneyHelper.trataCampoNull(rset.getBigDecimal("comissao_venda"));
					BigDecimal totalvendaGap = MoneyHelper.trataCampoNull(rset.getBigDecimal("total_imp_posterior"));
					BigDecimal comissaoGAP = MoneyHelper.trataCampoNull(rset.getBigDecimal("comissao_gap"));
					BigDecimal totalImpressa = MoneyHelper.trataCampoNull(rset.getBigDecimal("total_entrega_passagems"));
					BigDecimal comissaoImpressa = MoneyHelper.trataCampoNull(rset.getBigDecimal("comissao_impressao"));
					BigDecimal totalExBagagem = MoneyHelper.trataCampoNull(rset.getBigDecimal("total_excesso_bagagem"));
					BigDecimal comissaoExcBagem = MoneyHelper.trataCampoNull(rset.getBigDecimal("comissao_excesso_bagagem"));
					BigDecimal totalOutros = MoneyHelper.trataCampoNull(rset.getBigDecimal("total_outros"));
					BigDecimal comissaoOutros = MoneyHelper.trataCampoNull(rset.getBigDecimal("comissao_outros"));
					BigDecimal totalSeguroOP = MoneyHelper.trataCampoNull(rset.getBigDecimal("total_seguro_opcional"));
					BigDecimal comissaoSeguroOP = MoneyHelper.trataCampoNull(rset.getBigDecimal("comissao_seguro_opcional"));
					BigDecimal totalRecarga = MoneyHelper.trataCampoNull(rset.getBigDecimal("total_recarga_celular"));
					BigDecimal comissaoRecarga = MoneyHelper.trataCampoNull(rset.getBigDecimal("comissao_regarga_celular"));
					BigDecimal totalVendaBruta = MoneyHelper.trataCampoNull(rset.getBigDecimal("total_venda_bruta"));
					BigDecimal comissaoFinal = MoneyHelper.trataCampoNull(rset.getBigDecimal("comissao_registrada_CC"));

				 RelatorioComissaoSinteticoBean comissaoBean = new RelatorioComissaoSinteticoBean();
				
				 comissaoBean.setComissaoID(comissaoID);
				 comissaoBean.setDataEvento(dataEvento);
				 comissaoBean.setPontoVendaID(agenciaID);
				 comissaoBean.setEmpresaID(retEmpresaID);
				 comissaoBean.setPontoVenda(puntoVenta);
				 comissaoBean.setTotalTarifa(totalTarifa);
				 comissaoBean.setComissaoTarifa(comissaoBPR);
				 comissaoBean.setTotalVendaGAP(totalvendaGap);
				 comissaoBean.setComissaoGAP(comissaoGAP);
				 comissaoBean.setTotalImpGAP(totalImpressa);
				 comissaoBean.setComissaoImpGAP(comissaoImpressa);
				 comissaoBean.setTotalExcBagagem(totalExBagagem);
				 comissaoBean.setComissaoExcBagagem(comissaoExcBagem);
				 comissaoBean.setTotalOutros(totalOutros);
				 comissaoBean.setComissaoOutros(comissaoOutros);
				 comissaoBean.setTotalSegOpcional(totalSeguroOP);
				 comissaoBean.setComissaoSegOpcional(comissaoSeguroOP);
				 comissaoBean.setTotalRecargaCell(totalRecarga);
				 comissaoBean.setComissaoRecargaCell(comissaoRecarga);
				 comissaoBean.setTotalReceitaBruta(totalVendaBruta);
				 comissaoBean.setComissaoTotal(comissaoFinal);
				
				 lsDadosRelatorio.add(comissaoBean);
				}
				} finally {
					// The statement is closed on success and on failure; after a failure the new
					// list is not published.
					stmt.close();
				}
				
				setLsDadosRelatorio(lsDadosRelatorio);					
			}
		});			
		
	}

	/**
	 * A non-empty agencia is written into the text twice, in the subquery and in the outer WHERE,
	 * so current-account amounts and commission rows cover the same points of sale.
	 */
	private String getSqlDadosTotaisdeVenda(String empresa, String agencia) {
		// Empty input skips normalizing because splitting "" yields one empty item, and parseLong
		// would throw on it.
		agencia = agencia.isEmpty() ? agencia : normalizaListaIds(agencia);
		StringBuilder sql = new StringBuilder(3400);
		sql.append("SELECT\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		sql.append("\tcm.comissao_id,\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		sql.append("\tcm.datamovimento    \t\t\tas data_evento,\t\t\t\t\t\t\t\t\t\t\t");
		sql.append("\tcm.puntoventa_id\t\t\t\tas agencia_id,\t\t\t\t\t\t\t\t\t\t\t");
		sql.append("\tcm.empresa_id \t\t\t\t\tas empresa_id,\t\t\t\t\t\t\t\t\t\t\t");
		sql.append("\tpv.nombpuntoventa   \t\t\tas punto_venta,\t\t\t\t\t\t\t\t\t\t\t");
		sql.append("\tcm.receita_BPR      \t\t\tas total_venda, \t\t\t\t\t\t\t\t\t\t");
		sql.append("\tcm.comissao_BPR     \t\t\tas comissao_venda, \t\t\t\t\t\t\t\t\t\t");
		sql.append("\tcm.receita_gap      \t\t\tas total_imp_posterior, \t\t\t\t\t\t\t\t");
		sql.append("\tcm.comissao_gap     \t\t\tas comissao_gap,\t\t\t\t\t\t\t\t\t\t");
		sql.append("\tcm.tarifa_entregas_passagem \tas total_entrega_passagems, \t\t\t\t\t\t\t");
		sql.append("\tcm.entregas_passagem \t\t\tas comissao_impressao,\t\t\t\t\t\t\t\t\t");
		sql.append("\tcm.receita_bruta_excessobagagem as total_excesso_bagagem,\t\t\t\t\t\t\t\t");
		sql.append("\tcm.receita_excessobagagem \t\tas comissao_excesso_bagagem,\t\t\t\t\t\t\t");
		sql.append("\tcm.receita_bruta_outros \t\tas total_outros, \t\t\t\t\t\t\t\t\t\t");
		sql.append("\tcm.receita_outros \t\t\t\tas comissao_outros, \t\t\t\t\t\t\t\t\t");
		sql.append("\tcm.receita_bruta_seguroopcional as total_seguro_opcional, \t\t\t\t\t\t\t\t");
		sql.append("\tcm.receita_seguroopcional \t\tas comissao_seguro_opcional, \t\t\t\t\t\t\t");
		sql.append("\tcm.receita_bruta_recargacelular as total_recarga_celular, \t\t\t\t\t\t\t\t");
		sql.append("\tcm.receita_recargacelular \t\tas comissao_regarga_celular, \t\t\t\t\t\t\t");
		sql.append("\tcm.receita_bruta_tarifa \t\tas total_venda_bruta,\t\t\t\t\t\t\t\t\t");
		sql.append("\tcc.importe\t\t\t\t\t\tas comissao_registrada_CC\t\t\t\t\t\t\t\t");
		sql.append(" FROM ");
		sql.append("   comissao    cm\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		sql.append("   LEFT JOIN punto_venta pv ON ( cm.puntoventa_id = pv.puntoventa_id AND pv.activo = 1 )\t");
		// Active current-account entries with operation type id 5 are matched on company, point of
		// sale and operation date equal to the movement date. Because the join uses
		// pv.puntoventa_id, a commission row without an active point of sale gets no amount.
		// Several matching entries repeat the commission row once per entry.
		sql.append("   LEFT JOIN (SELECT importe, puntoventa_id, empresa_id, fechoroperacion FROM conta_corrente_ptovta  \t\t");
		sql.append("                WHERE feccorte BETWEEN :DATA_INICIAL AND :DATA_FINAL \t\t\t\t\t\t");
		if(!agencia.isEmpty())
		sql.append("                   AND puntoventa_id in  ("+agencia+")\t\t\t\t\t\t\t\t\t");
		if(!empresa.isEmpty())
		sql.append("                   AND empresa_id = :EMPRESA_ID\t\t\t\t\t\t\t\t\t\t\t");
		sql.append("                   AND activo = 1       \t\t\t\t\t\t\t\t\t\t\t\t    ");
		sql.append("                   AND tipooperacioncc_id = 5) cc on (cc.empresa_id = cm.empresa_id \t\t");
		sql.append(" \t\t\t\t\t\t\t\t\t\t\t\tand cc.puntoventa_id = pv.puntoventa_id\t\t");
		sql.append(" \t\t\t\t\t\t\t\t\t\t\t\tand cc.fechoroperacion = cm.datamovimento\t");
		sql.append(" \t\t\t\t\t\t\t\t\t\t\t\tand importe is not null)       \t\t\t\t");
		sql.append(" WHERE ");
		sql.append("  \tcm.datamovimento  BETWEEN :DATA_INICIAL AND :DATA_FINAL \t\t\t\t\t\t\t\t");
		if(!agencia.isEmpty())
		sql.append("    AND cm.puntoventa_id in ("+agencia+")\t\t\t\t\t\t\t\t\t\t\t\t");
		if(!empresa.isEmpty())
		sql.append("    AND cm.empresa_id = :EMPRESA_ID\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		sql.append("    AND cm.activo = 1                \t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		sql.append(" ORDER  BY pv.nombpuntoventa,  cm.datamovimento \t\t\t\t\t\t\t\t\t\t\t");
		return sql.toString();
	}	

	/**
	 * Parses each trimmed item as a long and rejoins them, so " 3, 7 ,12" becomes "3,7,12". A
	 * non-numeric or empty item, as in "3,,7", throws NumberFormatException.
	 */
	private String normalizaListaIds(String lista) {
		StringBuilder ids = new StringBuilder();
		for (String item : lista.split(",")) {
			if (ids.length() > 0)
				ids.append(",");
			ids.append(Long.parseLong(item.trim()));
		}
		return ids.toString();
	}
	
	public void setLsDadosRelatorio(List<RelatorioComissaoSinteticoBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	/**
	 * Left empty because loading happens in the custom DataSource's initDados.
	 */
	@Override
	protected void processaParametros() throws Exception {}
}
