/*
 * Finds, per state and BPE series, the number right after each sold BPE that is not itself in use.
 * It also stamps each row with a final number for its state. The data source's initDados gets the
 * SQL from getSql, binds values under the placeholder names montarParametros wrote into it, and
 * reads each row into a bean of the shared list. It then calls buscarInicialFinalPorUf on that
 * list before setLsDadosRelatorio wraps it for JasperReports.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioBpeNumeracaoReusoBean;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioBpeNumeracaoReuso extends Relatorio {

	private List<RelatorioBpeNumeracaoReusoBean> lsDadosRelatorio;

	public RelatorioBpeNumeracaoReuso(Map<String,Object> parametros, Connection conexao) throws Exception{
		super(parametros,conexao);
		
		setCustomDataSource(new ArrayDataSource(this){
			
			@Override
			public void initDados() throws Exception
			{
				Connection conexao = relatorio.getConexao();
				Map<String,Object> parametros = relatorio.getParametros();
				String sql = getSql(parametros);
				Date dtInicio  = (Date) parametros.get("DATA_INICIO");
				Date dtFim = (Date) parametros.get("DATA_FIM");
	 
				NamedParameterStatement ps = new NamedParameterStatement(conexao, sql.toString());
				
				String estados = (String) parametros.get("ESTADOS_ID");
				String empresaId = (String) parametros.get("EMPRESA_ID");
				
				// The company and state lists appear twice in the SQL, once on each side of the
				// MINUS, so both the A and B placeholder sets are bound with the same values.
				if(empresaId != null){
					setParametros(ps, "empresaA", empresaId);
					setParametros(ps, "empresaB", empresaId);
				}
				
				if(estados != null){
					setParametros(ps, "estadoA", estados);
					setParametros(ps, "estadoB", estados);
				}
				
				// The dates are bound as text with start-of-day and end-of-day times to fit the
				// 'dd/MM/yyyy hh24:mi:ss' mask, so both days count in full. They are bound only
				// when both are set, the same check getSql uses before writing the placeholders.
				if(dtInicio != null && dtFim != null){
					ps.setString("dataInicio", DateUtil.getStringDate(dtInicio, "dd/MM/yyyy")+" 00:00:00");
					ps.setString("dataFinal", DateUtil.getStringDate(dtFim, "dd/MM/yyyy")+" 23:59:59");
				}
				
				ResultSet rset = ps.executeQuery();

				lsDadosRelatorio = new ArrayList<RelatorioBpeNumeracaoReusoBean>();

				while(rset.next())
				{
					
					RelatorioBpeNumeracaoReusoBean bean = new RelatorioBpeNumeracaoReusoBean();

					bean.setEstado(rset.getString("estado"));
					bean.setSerieBPE(rset.getString("serieBPE"));
					bean.setNumeroBPE(rset.getInt("numeroBPE"));
					
					lsDadosRelatorio.add(bean);
					
				}

				

				// This must run after the loop has filled the list and before setLsDadosRelatorio,
				// since it changes the beans that the Jasper source then exposes.
				buscarInicialFinalPorUf();
							
				setLsDadosRelatorio(lsDadosRelatorio);

				resultSet = rset;

			}
		});
	}

	@Override
	protected void processaParametros() throws Exception
	{

	}
	
	private String getSql(Map<String,Object> parametros){
		String estados = (String) parametros.get("ESTADOS_ID");
		String empresaId		           = (String) parametros.get("EMPRESA_ID");
		Date   dtInicio        = (Date)parametros.get("DATA_INICIO");
		Date   dtFim           = (Date)parametros.get("DATA_FIM");
		
		String sql = getSql(estados,empresaId,dtInicio,dtFim);
		
		return sql.toString();
	}
	
	/**
	 * The first branch takes each sold ticket's BPE number plus one, and the MINUS removes tuples
	 * that already exist as tickets. Example: sold numbers 7 and 8 in one series and state give
	 * candidates 8 and 9; 8 exists, so only 9 is listed. The date range only limits which tickets
	 * seed the candidates, while the second branch checks tickets of any date.
	 */
	private String getSql(String estados,String empresaId ,Date dtInicio,Date dtFim){
		
		StringBuilder sql = new StringBuilder();
		
		
		sql.append("select ");
		sql.append("tabela.estado as estado , tabela.serieBPE as serieBPE, to_number(tabela.numeroBPE) as numeroBPE, estadoId as estadoId ");
		sql.append(" from ( ");
	
			//Numeros seguintes aos BPEs vendidos no periodo, menos os numeros ja existentes
			
		sql.append("select (to_number(bol.num_bpe) + 1) as numeroBPE,  BOL.NUMSERIE_BPE as serieBPE, E.NOMBESTADO as estado,  e.estado_id as estadoId   ");
		sql.append(" FROM BOLETO bol ");

		sql.append("   LEFT outer JOIN BOLETO  r on bol.num_bpe + 1 = r.num_bpe ");
				
		sql.append("   inner join parada origem  on origem.parada_id = bol.origen_id    ");
		sql.append("    inner join ciudad cidade  on cidade.ciudad_id = origem.ciudad_id   ");		
		sql.append("   inner join estado e on (e.estado_id = cidade.estado_id)    ");
			
		if(empresaId !=null ){
			sql.append(" AND bol.EMPRESACORRIDA_ID IN(  "+montarParametros("empresaA", empresaId)+" ) ");
		}
		
		if (estados!=null)
			sql.append(" AND e.ESTADO_ID IN ( "+ montarParametros("estadoA", estados) + " )");
		
		if(dtInicio != null && dtFim != null){
			sql.append("  and bol.fechorventa between to_date(:dataInicio,'dd/MM/yyyy hh24:mi:ss') and to_date(:dataFinal,'dd/MM/yyyy hh24:mi:ss') ");
		}

		// MINUS compares all four selected columns, so a number counts as used only if it exists
		// in the same series and the same state.
		sql.append("  minus ");

		sql.append("select  to_number(bol.num_bpe) as numeroBPE ,  BOL.NUMSERIE_BPE as serieBPE, E.NOMBESTADO as estado, e.estado_id as estadoId  ");
		sql.append(" FROM BOLETO bol ");   		
		sql.append("   inner join parada origem  on origem.parada_id = bol.origen_id    ");
		sql.append("    inner join ciudad cidade  on cidade.ciudad_id = origem.ciudad_id   ");		
		sql.append("    inner join estado e on (e.estado_id = cidade.estado_id)    ");
		
		if(empresaId !=null ){
			sql.append(" AND bol.EMPRESACORRIDA_ID IN(  "+montarParametros("empresaB", empresaId)+" ) ");
		}
		
		if (estados!=null)
			sql.append(" AND e.ESTADO_ID IN ( "+ montarParametros("estadoB", estados) + " )");
		
		
			    
		sql.append(" ) tabela "); 
		// The order (state, then series, then number as a numeric value) is what
		// buscarInicialFinalPorUf relies on when it takes each state's last row.
		sql.append("  group by tabela.estado, tabela.serieBPE,  numeroBPE, estadoId ");
		sql.append("  ORDER BY tabela.estado,  tabela.serieBPE, tabela.numeroBPE ASC  ");

		
		
		
		return sql.toString();
	
	}
	
	
	
	
	/**
	 * Turns a comma list into numbered placeholders: prefix empresaA with "3,5" gives ":empresaA0,
	 * :empresaA1". It splits exactly as setParametros does, so the names line up.
	 */
	private String montarParametros(String prefixo, String lista){
		String[] valores = lista.split(",");
		StringBuilder parametros = new StringBuilder();
		for(int i = 0; i < valores.length; i++){
			if(i > 0){
				parametros.append(", ");
			}
			parametros.append(":").append(prefixo).append(i);
		}
		return parametros.toString();
	}
	
	private void setParametros(NamedParameterStatement ps, String prefixo, String lista) throws Exception{
		String[] valores = lista.split(",");
		for(int i = 0; i < valores.length; i++){
			ps.setString(prefixo + i, valores[i].trim());
		}
	}
	
	public void setLsDadosRelatorio(List<RelatorioBpeNumeracaoReusoBean> lsDadosRelatorio) {
		this.setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	
	/**
	 * For each distinct non-null state, adds that state's numbers to bpes, then gives every row of
	 * the state the last number added. Example: SP rows 10 and 15 in series 1 and row 3 in series
	 * 2 all get 3, because in query order the state's last row is its highest number in its last
	 * series. bpes grows across states, but its last element is always the current state's final
	 * row. Rows with a null state get no value.
	 */
	private void buscarInicialFinalPorUf(){
		String estado = "";
		List<Integer> bpes = new ArrayList<Integer>();
		Map<String, String> 		 estados       = converterListaParaMap(lsDadosRelatorio);
		
	    for (Map.Entry<String, String> entry : estados.entrySet()) {
	    	estado = entry.getValue();
		    if(estado != null){
			    for (RelatorioBpeNumeracaoReusoBean relatorio : lsDadosRelatorio) {
				   if(estado.equals(relatorio.getEstado())){
					   bpes.add(relatorio.getNumeroBPE());
				   }
			    }
			
			    for (RelatorioBpeNumeracaoReusoBean relatorio : lsDadosRelatorio) {
					if(estado.equals(relatorio.getEstado())){
						relatorio.setFinalAutorizado(bpes.get(bpes.size() - 1 ));
					}
				}
			
			}
		}	
	}
			


	/**
	 * Maps each state to itself only to collect the distinct states; a null state becomes one null
	 * key, which the caller skips.
	 */
	public Map<String, String> converterListaParaMap(List<RelatorioBpeNumeracaoReusoBean> list){
		Map<String, String> map = new HashMap<String, String>();
		for(RelatorioBpeNumeracaoReusoBean relatorio : list){
			map.put(relatorio.getEstado(), relatorio.getEstado());
		}
		return map;
	}
}
