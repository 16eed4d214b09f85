/*
 * Builds the rows of a boarding-tax detail report. There is one row per active tax record sold in
 * the period and one negative-value row per tax record cancelled in the period. The constructor
 * registers an anonymous DataSource whose initDados parses the request parameters, asks getSql for
 * a query sized to the chosen sales points, binds the named placeholders and maps each result row
 * into a RelatorioW2IBean. Only when rows come back does setLsDadosRelatorio wrap the list as the
 * Jasper collection data source. initDados binds PUNTO_VENTA_n names that must match the ones
 * gerarBindPuntoVenta writes for the same count.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioW2IBean;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioW2ITaxaEmbarqueAnalitico extends Relatorio{

	
	
	/** Lista de resultados. */
	private List<RelatorioW2IBean> lsDadosRelatorio;
	
	public RelatorioW2ITaxaEmbarqueAnalitico(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		
		// Loading is deferred: initDados reads the connection and the parameters from the outer
		// report when the data source is initialised, not when the constructor runs.
		setCustomDataSource(new DataSource(this) {
			public void initDados() throws Exception {
				
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				
				String puntosVentaIds = (String)parametros.get("NUMPUNTOVENTA");
				
				List<Integer> puntosVentaIdsList = new ArrayList<>();
				boolean isTodasAgencias = false;
				// NUMPUNTOVENTA is comma-separated; a missing one counts as all agencies. The first
				// "-1" stops parsing and selects all agencies. Any other non-numeric entry throws
				// NumberFormatException.
				for(String id : (puntosVentaIds == null ? "-1" : puntosVentaIds).split(",")){
					if("-1".equals(id)){
						isTodasAgencias = true;
						break;
					}
					puntosVentaIdsList.add(Integer.parseInt(id));
				}
				
				lsDadosRelatorio = new ArrayList<RelatorioW2IBean>();
				
				Integer empresaID = (Integer)parametros.get("EMPRESA_ID");
				Integer origemID  = (Integer)parametros.get("ORIGEN_ID");
				Integer destinoID = (Integer)parametros.get("DESTINO_ID");
				
				// Passing 0 when all agencies are selected makes getSql leave out the IN clause,
				// so there are no PUNTO_VENTA_n placeholders to bind. For "3,7" the count is 2 and
				// the query gets :PUNTO_VENTA_0 and :PUNTO_VENTA_1.
				String sql = getSql(isTodasAgencias ? 0 : puntosVentaIdsList.size(), empresaID, origemID, destinoID);
				
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				
				ResultSet rset = null;
				try {
				//chavando data inicial e data final
				Timestamp dataInicial = new Timestamp( DateUtil.inicioFecha((java.util.Date)parametros.get("DATA_INICIAL")).getTime() );
				Timestamp dataFinal = new Timestamp( DateUtil.fimFecha((java.util.Date)parametros.get("DATA_FINAL")).getTime() );
				
				
				// The same pair of bounds is bound twice because the sale-date half and the
				// cancellation-date half of the union use separate placeholder names.
				stmt.setTimestamp("DATA_INICIAL", dataInicial);
				stmt.setTimestamp("DATA_FINAL", dataFinal);
				stmt.setTimestamp("DATA_INICIAL_CANCEL", dataInicial);
				stmt.setTimestamp("DATA_FINAL_CANCEL", dataFinal);
				
				//verificando se exite empresaId  Integer
				if(empresaID != null)
					stmt.setInt("EMPRESA_ID", empresaID);
				
				//verificando origemId
				if(origemID != null)					
					stmt.setInt("ORIGEN_ID", origemID);
				
				//verificando destinoId
				if(destinoID != null)
				
					stmt.setInt("DESTINO_ID", destinoID);
				
				int paramIndex = 0;
				// Ids are bound in list order with suffixes 0, 1, 2 and so on, so they line up
				// with the placeholders gerarBindPuntoVenta generated from the same count.
				if(!isTodasAgencias){
					for(Integer id : puntosVentaIdsList){
						stmt.setInt("PUNTO_VENTA_" + paramIndex, id);
						paramIndex++;
					}					
				}
				
				rset = stmt.executeQuery();
				
				RelatorioW2IBean relatorioW2IBean = null;
				
				while(rset.next())
				{
					
					relatorioW2IBean = new RelatorioW2IBean();
					relatorioW2IBean.setEmpresaId(rset.getInt("empresaId"));
					relatorioW2IBean.setEmpresa(rset.getString("empresa"));
					relatorioW2IBean.setPuntoVentaId(rset.getInt("puntoVentaId"));
					relatorioW2IBean.setAgencia(rset.getString("agencia"));
					relatorioW2IBean.setNumBilhete(rset.getLong("numBilhete"));
					relatorioW2IBean.setOrigem(rset.getString("origem"));
					relatorioW2IBean.setDestino(rset.getString("destino"));
					
					relatorioW2IBean.setDataVenda(rset.getDate("dataVenda"));
					relatorioW2IBean.setDataViaje(rset.getDate("dataViaje"));
					
					relatorioW2IBean.setPoltrona(rset.getString("poltrona"));
					relatorioW2IBean.setStatus(rset.getString("status"));
					// A null tax value becomes zero so the bean never holds a null amount;
					// cancelled rows already arrive negative from the query.
					relatorioW2IBean.setValorTaxa(rset.getBigDecimal("valorTaxa") == null ? BigDecimal.ZERO :  rset.getBigDecimal("valorTaxa"));
					
					lsDadosRelatorio.add(relatorioW2IBean);
				}
				} finally {
					// The result set and the statement are opened inside initDados, so they are
					// released here even when binding or row mapping throws.
					if (rset != null)
						rset.close();
					stmt.close();
				}
				
				// With no rows this method never sets the collection data source.
				if (lsDadosRelatorio.size() > 0) {
					setLsDadosRelatorio(lsDadosRelatorio);
				}
			}
			 
		});
	
	}
	
	/**
	 * Wraps the given list in a JRBeanCollectionDataSource for the Jasper engine and keeps the
	 * same list in the field.
	 */
	public void setLsDadosRelatorio(List<RelatorioW2IBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	/**
	 * There is nothing to pre-process here; all parameter handling happens inside initDados.
	 */
	@Override
	protected void processaParametros() throws Exception {		
	}

	/**
	 * Returns a two-part UNION. The first part holds active tax records filtered by sale date. The
	 * second holds cancelled ones (indcancelado = 1) filtered by cancellation date, with the value
	 * negated. The optional company, origin-stop and destination-stop filters and the sales-point
	 * IN list are appended the same way to both halves. The final ORDER BY applies to the whole
	 * union and sorts by the dataVenda alias.
	 */
	private String getSql(int numPuntosVentaIds, Integer empresaID, Integer origemID, Integer destinoID) {
		
		// montando a string SQL
		StringBuilder sql = new StringBuilder();

		sql.append("SELECT DISTINCT ");

		// campos da union 
		sql.append("em.empresa_id AS empresaId, ");
		sql.append("em.nombempresa AS empresa, ");              
		sql.append("pv.puntoventa_id AS puntoVentaId, ");
		sql.append("pv.nombpuntoventa As agencia, ");

		sql.append("b.numfoliosistema AS numBilhete, ");
		sql.append("po.descparada AS origem, ");
		sql.append("pd.descparada AS destino, ");

		sql.append("b.fechorviaje dataViaje, ");
		sql.append("b.fechorventa dataVenda, ");

		sql.append("b.numasiento AS poltrona, ");
		sql.append("sx.valortaxa AS valorTaxa, ");
		// 'V' marks the row as sold, and the second half uses 'C' for cancelled, so the bean's
		// status tells the two apart.
		sql.append("'V' AS status ");

		//tabela principal
		sql.append("FROM taxpolv sx ");

		//juncao da tabela boleto para pegar os dados do bilhete
		sql.append("INNER JOIN boleto b on b.boleto_id=sx.boleto_id ");

		//juncao tabela punto_venda para get nombpuntoventa e puntoventa_id
		sql.append("INNER JOIN punto_venta pv ON pv.PUNTOVENTA_ID = b.PUNTOVENTA_ID ");

		// juncao tabela empresa usando o empresa.empresa_id e o b.empresacorrida_id para get nombempresa
		sql.append("INNER JOIN empresa em ON em.empresa_id=b.empresacorrida_id ");

		//segregando o local da origen e destino com base na tabela parada
		sql.append("INNER JOIN parada po ON po.parada_id=b.origen_id ");
		sql.append("INNER JOIN parada pd ON pd.parada_id=b.destino_id ");

		//juncao da cidade de cada parada
		sql.append("INNER JOIN CIUDAD co ON co.ciudad_id=po.ciudad_id ");
		sql.append("INNER JOIN CIUDAD cd ON cd.ciudad_id=pd.ciudad_id ");

		// filtrando pela data de venda do bilhete
		sql.append("WHERE b.fechorventa BETWEEN :DATA_INICIAL AND :DATA_FINAL ");
	   	sql.append("AND sx.ACTIVO = 1 ");

		if (empresaID != null)
			sql.append("AND em.empresa_id = :EMPRESA_ID ");

		if (origemID != null)
			sql.append("AND po.parada_id = :ORIGEN_ID ");

		if (destinoID != null)
			sql.append("AND pd.parada_id = :DESTINO_ID  ");
		
		if(numPuntosVentaIds > 0)
			gerarBindPuntoVenta(numPuntosVentaIds, sql);
			
		// UNION drops duplicate rows, but a sold row and a cancelled row always differ in status,
		// so both survive.
		sql.append(" UNION ");

		// union com as taxas canceladas
		sql.append("SELECT DISTINCT ");

		sql.append("em.empresa_id AS empresaId, ");
		sql.append("em.nombempresa AS empresa, ");
		sql.append("pv.puntoventa_id AS puntoVentaId, ");
		sql.append("pv.nombpuntoventa As agencia, ");

		sql.append("b.numfoliosistema AS numBilhete, ");
		sql.append("po.descparada AS origem, ");
		sql.append("pd.descparada AS destino, ");

		sql.append("b.fechorviaje dataViaje, ");
		sql.append("b.fechorventa dataVenda, ");

		sql.append("b.numasiento AS poltrona, ");
		// Cancelled amounts come out negative, and a null tax value becomes zero in SQL before the
		// sign flip.
		sql.append("(COALESCE(sx.valortaxa, 0) * -1) AS valorTaxa, ");
		sql.append("'C' AS status ");

		sql.append("FROM taxpolv sx ");
		sql.append("INNER JOIN boleto b on b.boleto_id=sx.boleto_id ");

		sql.append("INNER JOIN punto_venta pv ON pv.PUNTOVENTA_ID = b.PUNTOVENTA_ID ");
		sql.append("INNER JOIN empresa em ON em.empresa_id=b.empresacorrida_id ");

		sql.append("INNER JOIN parada po ON po.parada_id=b.origen_id ");
		sql.append("INNER JOIN parada pd ON pd.parada_id=b.destino_id ");

		sql.append("INNER JOIN CIUDAD co ON co.ciudad_id=po.ciudad_id ");
		sql.append("INNER JOIN CIUDAD cd ON cd.ciudad_id=pd.ciudad_id ");

		// filtrando pela data de cancelamento
		sql.append("WHERE TO_DATE(sx.DATACANCELAMENTO ,'ddMMyy') BETWEEN :DATA_INICIAL_CANCEL AND :DATA_FINAL_CANCEL ");
		sql.append("AND sx.indcancelado = 1 ");

		if (empresaID != null)
			sql.append("AND em.empresa_id = :EMPRESA_ID ");

		if (origemID != null)
			sql.append("AND po.parada_id = :ORIGEN_ID ");

		if (destinoID != null)
			sql.append("AND pd.parada_id = :DESTINO_ID  ");
		
		if(numPuntosVentaIds > 0)
			gerarBindPuntoVenta(numPuntosVentaIds, sql);
		
		sql.append("ORDER BY dataVenda ASC ");

		return sql.toString();
	}

	/**
	 * Appends an IN list of numbered placeholders. For 3 ids it emits AND b.puntoventa_id IN
	 * (:PUNTO_VENTA_0, :PUNTO_VENTA_1, :PUNTO_VENTA_2). The inner check repeats the caller's count
	 * test, so a count of 0 appends nothing.
	 */
	private void gerarBindPuntoVenta(int numPuntosVentaIds, StringBuilder sql) {
		if (numPuntosVentaIds > 0) {
			sql.append("AND b.puntoventa_id IN (");
			for (int i = 0; i< numPuntosVentaIds ; i++) {
				if (i > 0)
					sql.append(", ");
				sql.append(":PUNTO_VENTA_" + i);
			}
			sql.append(") ");
		}
	}
	

}
