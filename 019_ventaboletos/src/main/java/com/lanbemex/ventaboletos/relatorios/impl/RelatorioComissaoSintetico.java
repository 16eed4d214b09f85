/*
 * Builds the rows of the summary commission report. The constructor registers an anonymous
 * DataSource whose initDados reads the parameters and connection back from the report. It gets its
 * SQL from getSqlDadosTotaisdeVenda, binds the dates and the optional company, and turns each row
 * into a RelatorioComissaoSinteticoBean with null amounts set to zero. It then hands the list to
 * setLsDadosRelatorio, which wraps it for Jasper. processaParametros is left empty because all
 * loading happens inside initDados.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioComissaoSinteticoBean;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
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

	
	/*DADOS DO RELATORIO*/
	private List<RelatorioComissaoSinteticoBean>	lsDadosRelatorio;

	
	/**
	 * construtor
	 * @param Map<String, Object> parametros
	 * @param Connection conexao
	 * @throws Exception
	 */
	public RelatorioComissaoSintetico(Map<String, Object> parametros, Connection conexao)
	        throws Exception {
		// The parent keeps the parameters and connection; initDados reads them back through
		// relatorio.getConexao and relatorio.getParametros.
		super(parametros, conexao);
		
		//DATASOURCE  (DADOS DO RELATORIO)
		this.setCustomDataSource(new DataSource(this) {
			
			/**
			 * inicializa dados
			 * @throws Exception 
			 */
			@Override
			public void initDados() throws Exception {
				
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				// A missing EMPRESA_ID becomes an empty string, which drops the company condition
				// from both the subquery and the outer WHERE and skips binding :EMPRESA_ID.
				String empresaID = parametros.get("EMPRESA_ID") != null ? parametros.get("EMPRESA_ID").toString() : "";
				// The value "-1" means all points of sale and becomes empty, so no IN clause is
				// added; any other value is read as a comma-separated list of ids, for example
				// "12, 15" becoming "12,15" after the filter below.
				String puntoVentaID = parametros.get("NUMPUNTOVENTA").equals("-1") ? "" : parametros.get("NUMPUNTOVENTA").toString();
				//MANTEM APENAS DIGITOS E VIRGULAS NA LISTA DE PONTOS DE VENDA, POIS ELA E CONCATENADA NO SQL
				puntoVentaID = puntoVentaID.replaceAll("[^0-9,]", "");
				// Both arguments must already be filtered, because the same empty checks decide
				// which conditions and named parameters appear in the SQL.
				String sqlTotaisVendas = getSqlDadosTotaisdeVenda(empresaID, puntoVentaID);
				
				//CRIA STATEMENT E SETA PARAMETROS
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sqlTotaisVendas);
				// The SQL uses :DATA_INICIAL and :DATA_FINAL both in the current-account subquery
				// (feccorte) and in the outer WHERE (datamovimento), so these two values bound the
				// whole period.
				stmt.setTimestamp("DATA_INICIAL", new Timestamp(DateUtil.inicioFecha((Date) parametros.get("DATA_INICIAL")).getTime()));
				stmt.setTimestamp("DATA_FINAL", new Timestamp(DateUtil.fimFecha((Date) parametros.get("DATA_FINAL")).getTime()));
				
				// Bound only when non-empty, mirroring the condition that adds :EMPRESA_ID to the
				// SQL; a non-numeric value makes Integer.parseInt throw NumberFormatException.
				if (empresaID != null && !empresaID.equals(""))
					stmt.setInt("EMPRESA_ID", Integer.parseInt(empresaID));
					
				//EXECUTA QUERY PRINCIPAL
				ResultSet rset = stmt.executeQuery();
				
				// A fresh list on each call, so running initDados again does not add rows twice.
				lsDadosRelatorio = new ArrayList<RelatorioComissaoSinteticoBean>();
				
				//PERCORRE RESULTSET DA QUERY QUE CONTEM DADOS DAS VENDAS
				while (rset.next()) {
					
					//CAPTURA DADOS DA QUERY PARA O BEAN
					Integer comissaoID = rset.getInt("comissao_id");
					Date dataEvento = rset.getDate("data_evento");
					Integer agenciaID = rset.getInt("agencia_id");
					Integer retEmpresaID = rset.getInt("empresa_id");
					// Comes from the LEFT JOIN on active points of sale, so it is null when the
					// point is missing or inactive.
					String puntoVenta = rset.getString("punto_venta");
					// Every amount passes through trataCampoNull, so the bean never holds a null
					// BigDecimal.
					BigDecimal totalPassgens = trataCampoNull(rset.getBigDecimal("total_venda"));
					BigDecimal comissaoBPR = trataCampoNull(rset.getBigDecimal("comissao_venda"));
					BigDecimal totalvendaGap = trataCampoNull(rset.getBigDecimal("total_imp_posterior"));
					BigDecimal comissaoGAP = trataCampoNull(rset.getBigDecimal("comissao_gap"));
					BigDecimal totalImpressa = trataCampoNull(rset.getBigDecimal("total_entrega_passagems"));
					BigDecimal comissaoImpressa = trataCampoNull(rset.getBigDecimal("comissao_impressao"));
					BigDecimal totalExBagagem = trataCampoNull(rset.getBigDecimal("total_excesso_bagagem"));
					BigDecimal comissaoExcBagem = trataCampoNull(rset.getBigDecimal("comissao_excesso_bagagem"));
					BigDecimal totalOutros = trataCampoNull(rset.getBigDecimal("total_outros"));
					BigDecimal comissaoOutros = trataCampoNull(rset.getBigDecimal("comissao_outros"));
					BigDecimal totalSeguroOP = trataCampoNull(rset.getBigDecimal("total_seguro_opcional"));
					BigDecimal comissaoSeguroOP = trataCampoNull(rset.getBigDecimal("comissao_seguro_opcional"));
					BigDecimal totalRecarga = trataCampoNull(rset.getBigDecimal("total_recarga_celular"));
					BigDecimal comissaoRecarga = trataCampoNull(rset.getBigDecimal("comissao_regarga_celular"));
					BigDecimal totalVendaBruta = trataCampoNull(rset.getBigDecimal("total_venda_bruta"));					
					// Taken from cc.importe, which is zero when no current-account row matched the
					// commission row.
					BigDecimal comissaoFinal = trataCampoNull(rset.getBigDecimal("comissao_registrada_CC"));								
				 
					
					//CRIA BEAN COM DADOS DO RESULTSET PARA A QUERY, ADICIONA BEAN EM LISTA DE DADOS DO RELATORIO
					RelatorioComissaoSinteticoBean comissaoBean = new RelatorioComissaoSinteticoBean();
					comissaoBean.setComissaoID(comissaoID);
					comissaoBean.setDataEvento(dataEvento);
					// agencia_id is cm.puntoventa_id, so it is stored as the point-of-sale id.
					comissaoBean.setPontoVendaID(agenciaID);
					comissaoBean.setEmpresaID(retEmpresaID);
					comissaoBean.setPontoVenda(puntoVenta);
					comissaoBean.setTotalTarifa(totalPassgens); 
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
				
				setLsDadosRelatorio(lsDadosRelatorio);
			}
		});
	}
	
	
	/**
	 * retorna um comando sql para extrair os dados de comissao para o relatorio
	 * @param empresa
	 * @param agencia
	 * @return
	 */
	private String getSqlDadosTotaisdeVenda(String empresa, String agencia) {
		
		// 3400 only pre-sizes the buffer; the trailing spaces and tabs inside the literals keep
		// the appended fragments separated in the SQL.
		StringBuilder sql = new StringBuilder(3400);
		
		///COLUNAS
		sql.append("SELECT											");
		sql.append("	cm.comissao_id,								");
		sql.append("	cm.datamovimento    			as data_evento,				");
		sql.append("	cm.puntoventa_id				as agencia_id,			    ");
		sql.append("	cm.empresa_id 					as empresa_id,			    ");
		sql.append("	pv.nombpuntoventa   			as punto_venta,				");
		// Each alias must match the name read in initDados; if one side is renamed,
		// rset.getBigDecimal throws SQLException.
		sql.append("	cm.receita_BPR      			as total_venda, 			");
		sql.append("	cm.comissao_BPR     			as comissao_venda, 			");
		sql.append("	cm.receita_gap      			as total_imp_posterior, 	");
		sql.append("	cm.comissao_gap     			as comissao_gap,			");
		sql.append("	cm.tarifa_entregas_passagem 	as total_entrega_passagems, 	");
		sql.append("	cm.entregas_passagem 			as comissao_impressao,		");
		sql.append("	cm.receita_bruta_excessobagagem as total_excesso_bagagem,		");
		sql.append("	cm.receita_excessobagagem 		as comissao_excesso_bagagem,	");
		sql.append("	cm.receita_bruta_outros 		as total_outros, 				");
		sql.append("	cm.receita_outros 				as comissao_outros, 			");
		sql.append("	cm.receita_bruta_seguroopcional as total_seguro_opcional, 		");
		sql.append("	cm.receita_seguroopcional 		as comissao_seguro_opcional, 	");
		sql.append("	cm.receita_bruta_recargacelular as total_recarga_celular, 		");
		sql.append("	cm.receita_recargacelular 		as comissao_regarga_celular, 	");
		sql.append("	cm.receita_bruta_tarifa 		as total_venda_bruta,			");
		sql.append("	cc.importe						as comissao_registrada_CC						");
		
		///TABELAS
		sql.append(" FROM ");
		sql.append("   comissao    cm								");
		// LEFT JOIN keeps commission rows whose point of sale is inactive, leaving pv columns
		// null.
		sql.append("   LEFT JOIN punto_venta pv ON ( cm.puntoventa_id = pv.puntoventa_id AND pv.activo = 1 )	");
		// Current-account entries of operation type 5 in the same period, narrowed by the same
		// point and company filters as the outer query.
		sql.append("   LEFT JOIN (SELECT importe, puntoventa_id, empresa_id, fechoroperacion FROM conta_corrente_ptovta  		");
		sql.append("                WHERE feccorte BETWEEN :DATA_INICIAL AND :DATA_FINAL 						");
		if(!agencia.isEmpty())
			sql.append("                   AND puntoventa_id in  ("+agencia+")					");
		if(!empresa.isEmpty())
			sql.append("                   AND empresa_id = :EMPRESA_ID									");
		sql.append("                   AND activo = 1        											    ");
		sql.append("                   AND tipooperacioncc_id = 5) cc on (cc.empresa_id = cm.empresa_id 		");
		// The match uses pv.puntoventa_id, so when the point-of-sale join found nothing, cc stays
		// null and the bean's total commission becomes zero.
		sql.append(" 											and cc.puntoventa_id = pv.puntoventa_id		");
		// Requires equal values of fechoroperacion and datamovimento, not just the same day.
		sql.append(" 											and cc.fechoroperacion = cm.datamovimento	");
		sql.append(" 											and importe is not null)        				");

		sql.append(" WHERE ");		
		sql.append("  	cm.datamovimento  BETWEEN :DATA_INICIAL AND :DATA_FINAL 						");
		if(!agencia.isEmpty())
			sql.append("    AND cm.puntoventa_id in (" + agencia + ")    							");
		if(!empresa.isEmpty())
			sql.append("    AND cm.empresa_id = :EMPRESA_ID												");
		sql.append("    AND cm.activo = 1                											");
		
		//ORDER BY
		sql.append(" ORDER  BY pv.nombpuntoventa,  cm.datamovimento 							");
				
		return sql.toString();
	}
	
	
	/**
	 * Wraps the list in a JRBeanCollectionDataSource for the report and also keeps it in the
	 * field.
	 */
	public void setLsDadosRelatorio(
	        List<RelatorioComissaoSinteticoBean> lsDadosRelatorio) {
		
		this.setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	
	/**
	 * Nothing to prepare here because initDados reads and applies the parameters itself.
	 */
	@Override
	protected void processaParametros() throws Exception {

	}
	
	
	/**
	 * metodo auxiliar que retorna zero quando o campo for nulo
	 * @param campo
	 * @return
	 */
	private BigDecimal trataCampoNull(BigDecimal campo) {
		// Maps a SQL NULL amount to BigDecimal.ZERO; for example, a point with no baggage sales
		// shows 0 in both baggage columns.
		if(campo == null){
			return BigDecimal.ZERO;
		}
		else
			return campo;
	}

}
