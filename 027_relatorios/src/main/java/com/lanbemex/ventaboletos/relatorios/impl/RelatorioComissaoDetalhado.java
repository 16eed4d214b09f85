/*
 * Builds a detailed commission report for a date range, optionally narrowed to one company and to
 * a list of sale points. It reads commission log rows joined either to ticket-sale cash records or
 * to miscellaneous-entry records. The constructor only registers an anonymous DataSource. Its
 * initDados builds the SQL through getSqlDadosTotaisdeVenda, binds the dates and the company,
 * turns each row into a RelatorioComissaoDetalhadoBean and passes the list to setLsDadosRelatorio.
 * The SQL text and the binding code must agree on which optional filters are present.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioComissaoDetalhadoBean;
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

public class RelatorioComissaoDetalhado extends Relatorio {
	/**
	 * Rows from the last query run; filled in initDados and stored again through
	 * setLsDadosRelatorio.
	 */
	private List<RelatorioComissaoDetalhadoBean> lsDadosRelatorio;
	
	/**
	 * Nothing is queried here; the database work happens in initDados of the DataSource registered
	 * below, using the parameters map and connection handed to super.
	 */
	public RelatorioComissaoDetalhado(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		
		setCustomDataSource(new DataSource(this) {
			@Override
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				
				// A missing EMPRESA_ID becomes an empty string, which both drops the company
				// filter from the SQL and skips binding :EMPRESA_ID.
				String empresaID = (parametros.get("EMPRESA_ID") != null ? parametros.get("EMPRESA_ID").toString() : "");
				// A NUMPUNTOVENTA of "-1" means all sale points and becomes an empty string, so no
				// IN clause is added; any other value is used as text, e.g. "12, 34" ends up as IN
				// (12, 34).
				String puntoVentaID = (parametros.get("NUMPUNTOVENTA").equals("-1") ? "" : parametros.get("NUMPUNTOVENTA").toString());
				
				String sqlTotaisVendas = getSqlDadosTotaisdeVenda(empresaID, puntoVentaID);
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sqlTotaisVendas);
				
				// The SQL compares these bounds against TRUNC(CL.FECCORTE), the cut date with its
				// time of day dropped.
				stmt.setTimestamp("DATA_INICIAL", new Timestamp(DateUtil.inicioFecha((Date)parametros.get("DATA_INICIAL")).getTime()));
				stmt.setTimestamp("DATA_FINAL", new Timestamp(DateUtil.fimFecha((Date)parametros.get("DATA_FINAL")).getTime()));
				
				// Must stay in step with the empty check in getSqlDadosTotaisdeVenda, since
				// :EMPRESA_ID is written into the SQL only when empresaID is non-empty;
				// Integer.parseInt throws NumberFormatException for a non-numeric id.
				if (empresaID != null && !empresaID.equals(""))
					stmt.setInt("EMPRESA_ID", Integer.parseInt(empresaID));
				
				ResultSet rset = stmt.executeQuery();
				
				lsDadosRelatorio = new ArrayList<RelatorioComissaoDetalhadoBean>();
				
				// One bean per row; the amount columns arrive as 0 instead of null through NVL in
				// the SQL, while DESCCOMISSAO, BPE and BILHETE can be null when their left joins
				// find nothing.
				while(rset.next()) {
					String descComissao = rset.getString("DESCCOMISSAO");
					String bpe = rset.getString("BPE");
					String bilhete = rset.getString("BILHETE");
					Date dataEmissao = rset.getDate("DATAEMISSAO");
					BigDecimal valor = rset.getBigDecimal("VALOR");
					BigDecimal taxaEmbarque = rset.getBigDecimal("TAXAEMBARQUE");
					BigDecimal seguro = rset.getBigDecimal("SEGURO");
					BigDecimal pedagio = rset.getBigDecimal("PEDAGIO");
					BigDecimal baseComissao = rset.getBigDecimal("BASECOMISSAO");
					BigDecimal percentComissao = rset.getBigDecimal("PERCENT_COMISSAO");
					BigDecimal totalComissao = rset.getBigDecimal("TOTALCOMISSAO");
					String tipo = rset.getString("TIPO");
					BigDecimal ordenar = rset.getBigDecimal("ORDENAR");
										
					RelatorioComissaoDetalhadoBean comissaoBean = new RelatorioComissaoDetalhadoBean();
					comissaoBean.setDescComissao(descComissao);
					comissaoBean.setBpe(bpe);
					comissaoBean.setBilhete(bilhete);
					comissaoBean.setDataEmissao(dataEmissao);
					comissaoBean.setValor(valor);
					comissaoBean.setTaxaEmbarque(taxaEmbarque);
					comissaoBean.setSeguro(seguro);
					comissaoBean.setPedagio(pedagio);
					comissaoBean.setBaseComissao(baseComissao);
					comissaoBean.setPercentComissao(percentComissao);
					comissaoBean.setTotalComissao(totalComissao);
					comissaoBean.setTipo(tipo);
					comissaoBean.setOrdenar(ordenar);
					lsDadosRelatorio.add(comissaoBean);
				}
						
				// The filled list reaches the report only through this call, which also wraps it
				// as the collection data source.
				setLsDadosRelatorio(lsDadosRelatorio);
			}
		});
	}
	
	/**
	 * Returns a UNION ALL over active COMISSAO_LOG rows (ACTIVO = 1). The first branch joins CAJA
	 * and tags rows 'VENDA DE PASSAGEM'. The second joins CAJA_DIVERSOS and EVENTO_EXTRA, reaches
	 * the ticket through a left join to BOLETO and tags rows 'OUTRAS ENTRADAS'. Both branches
	 * carry the same optional filters, so a change to one filter has to be repeated in both.
	 */
	private String getSqlDadosTotaisdeVenda(String empresa, String agencia) {
		// agencia is inlined into the SQL, so only a list of numeric ids is accepted
		if (!agencia.isEmpty() && !agencia.matches("[0-9,\\s]+"))
			throw new IllegalArgumentException("NUMPUNTOVENTA");
		
		StringBuilder sql = new StringBuilder(3400);
		
		sql.append("       SELECT ");
		sql.append("		      TV.DESCTIPOVENTA                       AS DESCCOMISSAO,");
		sql.append("              C.NUMSERIE_BPE                         AS BPE, ");
		sql.append("		      C.NUMFOLIOSISTEMA                      AS BILHETE, ");
		sql.append("              CL.FECCORTE                            AS DATAEMISSAO, ");
		sql.append("              NVL(C.PRECIOPAGADO, 0)                 AS VALOR, ");
		sql.append("              NVL(C.IMPORTETAXAEMBARQUE, 0)          AS TAXAEMBARQUE, ");
		sql.append("              NVL(C.IMPORTESEGURO, 0)                AS SEGURO, ");
		sql.append("              NVL(C.IMPORTEPEDAGIO, 0)               AS PEDAGIO, ");
		sql.append("              NVL(CL.VALOR_BASE, 0)                  AS BASECOMISSAO, ");
		sql.append("              NVL(CL.PORC_COMISSAO, 0)               AS PERCENT_COMISSAO, ");
		sql.append("              NVL(CL.VALOR_COMISSAO, 0)              AS TOTALCOMISSAO, ");
		sql.append("		      'VENDA DE PASSAGEM'                    AS TIPO, ");
		sql.append("		      1                                      AS ORDENAR ");
		sql.append("		 FROM COMISSAO_LOG CL INNER JOIN EMPRESA        E ON ( CL.EMPRESA_ID = E.EMPRESA_ID ) ");
		sql.append("		      				  INNER JOIN PUNTO_VENTA   PV ON ( CL.PUNTOVENTA_ID = PV.PUNTOVENTA_ID )");
		sql.append("		      				  INNER JOIN CAJA           C ON ( CL.CAJA_ID = C.CAJA_ID ) ");
		sql.append("		      				   LEFT JOIN ESTACION      EC ON ( EC.ESTACION_ID = C.ESTACION_ID ) ");
		sql.append("		                       LEFT JOIN TIPO_VENTA    TV ON ( C.TIPOVENTA_ID = TV.TIPOVENTA_ID) ");
		sql.append("	    WHERE TRUNC(CL.FECCORTE) BETWEEN :DATA_INICIAL AND :DATA_FINAL ");
		
		if (!empresa.isEmpty())
			 sql.append("          AND CL.EMPRESA_ID = :EMPRESA_ID ");
		
		if (!agencia.isEmpty())
			 sql.append("          AND CL.PUNTOVENTA_PROC IN  (" + agencia + ") ");
		
		 sql.append("          AND CL.ACTIVO = 1  ");
		 sql.append("	      UNION ALL  ");
		 
		 sql.append("  	    SELECT ");
		 sql.append("              TEE.DESCTIPOEVENTO                     AS DESCCOMISSAO, ");
		 sql.append("              B.NUMSERIE_BPE                         AS BPE, ");
		 sql.append("		      B.NUMFOLIOSISTEMA                      AS BILHETE, ");
		 sql.append("              CL.FECCORTE                            AS DATAEMISSAO, ");
		 sql.append("              NVL(B.PRECIOPAGADO, 0)                 AS VALOR, ");
		 sql.append("              NVL(B.IMPORTETAXAEMBARQUE, 0)          AS TAXAEMBARQUE, ");
		 sql.append("              NVL(B.IMPORTESEGURO, 0)                AS SEGURO, ");
		 sql.append("              NVL(B.IMPORTEPEDAGIO, 0)               AS PEDAGIO, ");
		 sql.append("              NVL(CL.VALOR_BASE, 0)                  AS BASECOMISSAO, ");
		 sql.append("              NVL(CL.PORC_COMISSAO, 0)               AS PERCENT_COMISSAO, ");
		 sql.append("              NVL(CL.VALOR_COMISSAO, 0)              AS TOTALCOMISSAO, ");
		 sql.append("		      'OUTRAS ENTRADAS'                      AS TIPO, ");
		 sql.append("		      1                                      AS ORDENAR ");
		 sql.append("		  FROM COMISSAO_LOG CL INNER JOIN EMPRESA              E ON ( CL.EMPRESA_ID = E.EMPRESA_ID )  ");
		 sql.append("		      				   INNER JOIN PUNTO_VENTA         PV ON ( CL.PUNTOVENTA_ID = PV.PUNTOVENTA_ID )  ");
		 sql.append("		      				   INNER JOIN CAJA_DIVERSOS       CJ ON ( CL.CAJADIVERSOS_ID = CJ.CAJADIVERSOS_ID ) ");
		 sql.append("		      				   INNER JOIN EVENTO_EXTRA        EE ON ( CJ.EVENTOEXTRA_ID = EE.EVENTOEXTRA_ID )  ");
		 sql.append("		      			 	    LEFT JOIN TIPO_EVENTO_EXTRA  TEE ON ( EE.TIPOEVENTOEXTRA_ID = TEE.TIPOEVENTOEXTRA_ID)  ");
		 sql.append("		       					LEFT JOIN BOLETO               B ON ( EE.BOLETO_ID = B.BOLETO_ID ) ");
		 sql.append("		       					LEFT JOIN ESTACION           ECD ON ( ECD.ESTACION_ID = CJ.ESTACION_ID )  ");
		 sql.append("		 WHERE TRUNC(CL.FECCORTE) BETWEEN :DATA_INICIAL AND :DATA_FINAL ");
		 
		 if (!empresa.isEmpty())
			 sql.append("        AND CL.EMPRESA_ID = :EMPRESA_ID ");
		 
		 if(!agencia.isEmpty())
			 sql.append("        AND CL.PUNTOVENTA_PROC IN  (" + agencia + ") ");
		 
		 sql.append("	        AND CL.ACTIVO = 1 ");
		 // Sorts the whole union by select-list position: 12 is TIPO, 4 DATAEMISSAO and 3 BILHETE.
		 // TIPO descending puts 'VENDA DE PASSAGEM' before 'OUTRAS ENTRADAS' because V follows O.
		 sql.append("		  ORDER BY 12 desc,4,3 ");
		 
		 return sql.toString();
		}
	
	/**
	 * Wraps the list in a JRBeanCollectionDataSource, which reads report fields through this
	 * bean's getters by property name.
	 */
	public void setLsDadosRelatorio(List<RelatorioComissaoDetalhadoBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}
	
	private BigDecimal trataCampoNull(BigDecimal campo) {
		if (campo == null)
			return BigDecimal.ZERO;
		
		return campo;
	}
	
	/**
	 * Left empty; the parameters are read and converted inside initDados instead.
	 */
	@Override
	protected void processaParametros() throws Exception {}
}
