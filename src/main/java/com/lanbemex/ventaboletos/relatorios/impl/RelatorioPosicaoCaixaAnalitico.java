/*
 * Supplies data for a cash-position detail report: a JDBC query over the caja table, joined to
 * sale type, route and brand, selects active tickets that are neither reprints nor cancelled and
 * whose cut date falls in a date range. The SQL is built as text with named placeholders and bound
 * through NamedParameterStatement from the report's parameter map. Each result row is copied into
 * a map and added to the data source's list. The optional brand and point-of-sale filters each add
 * both SQL text and bindings, so these two steps must change together.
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

public class RelatorioPosicaoCaixaAnalitico extends Relatorio {

	/**
	 * The data source is registered during construction; initDados runs later and reads the
	 * connection and parameters back from the report.
	 */
	public RelatorioPosicaoCaixaAnalitico(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		
		setCustomDataSource
		(
		  //-- DATASOURCE 
		  //--------------------------------------------------------------------------------------------
			new ArrayDataSource(this)
			{
			  @Override
			  public void initDados() throws Exception 
			  {
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				
			    // -- Construir SQL
			    StringBuilder sql = new StringBuilder();
			    sql.append(" SELECT                                            ");
			    sql.append("   C.NUMSERIEPREIMPRESA numSerie,                           ");
			    sql.append("   C.NUMFOLIOPREIMPRESO numFolioPreImpreso,                          ");
			    sql.append("   C.NUMFOLIOSISTEMA numFolioSistema,                              ");
			    // DECODE maps the direction flag 1 to 'IDA' and 0 to 'VOLTA'; any other value
			    // gives null.
			    sql.append("   DECODE(R.INDSENTIDOIDA,1,'IDA',0,'VOLTA') sentido,                                ");
			    sql.append("   TV.DESCTIPOVENTA tipoVenta,                               ");
			    sql.append("   C.FECHORVENTA fecHorVenta,  ");
			    sql.append("   C.PRECIOPAGADO precioPagado,                                 ");
			    sql.append("   C.IMPORTETAXAEMBARQUE importeTaxaEmbarque,                          ");
			    sql.append("   C.IMPORTEPEDAGIO importePedagio,                               ");
			    sql.append("   C.IMPORTESEGURO importeSeguro                                ");
			    sql.append(" FROM                                              ");
			    sql.append("   caja c                                          ");
			    sql.append(" JOIN TIPO_VENTA tv                                ");
			    sql.append(" ON                                                ");
			    sql.append("   TV.TIPOVENTA_ID = C.TIPOVENTA_ID                ");
			    sql.append(" JOIN ruta r                                       ");
			    sql.append(" ON                                                ");
			    sql.append("   R.RUTA_ID = C.RUTA_ID                           ");
			    sql.append(" JOIN marca m                                      ");
			    sql.append(" ON                                                ");
			    sql.append("   M.MARCA_ID = C.MARCA_ID                         ");
			    
			    sql.append(" WHERE                                             ");
			    // BETWEEN includes both bounds.
			    sql.append("   C.FECCORTE BETWEEN :DATA_INICIAL AND :DATA_FINAL  ");			    
			    // The MARCA_ID parameter is compared with the brand's EMPRESA_ID column, not with
			    // MARCA_ID.
			    if(parametros.get("MARCA_ID") != null){
			    	sql.append(" AND M.EMPRESA_ID   = :MARCA_ID                     ");
			    }
			    
			    // Each point of sale id is bound as its own parameter
			    String[] puntosVenta = null;
			    // NUMPUNTOVENTA is a comma-separated list. For "12, 7" the split gives two
			    // entries, the SQL gets IN (:PUNTOVENTA_0,:PUNTOVENTA_1), and the loop below binds
			    // 12 and 7 after trimming. An empty or non-numeric entry makes Integer.valueOf
			    // throw NumberFormatException.
			    if(parametros.get("NUMPUNTOVENTA") != null){
			    	puntosVenta = parametros.get("NUMPUNTOVENTA").toString().split(",");
			    	StringBuilder marcadores = new StringBuilder();
			    	for(int i = 0; i < puntosVenta.length; i++){
			    		marcadores.append(i == 0 ? "" : ",").append(":PUNTOVENTA_").append(i);
			    	}
			    	sql.append(" and c.PUNTOVENTA_ID IN (" + marcadores + ")");  
			    }
			    
			    sql.append(" AND C.ACTIVO       = 1                           ");
			    sql.append(" AND C.INDREIMPRESION = 0 ");
			    sql.append(" AND C.MOTIVOCANCELACION_ID IS NULL ");
			    sql.append(" ORDER BY ");
			    sql.append("   C.NUMSERIEPREIMPRESA,                           ");
			    sql.append("   C.NUMFOLIOPREIMPRESO,                          ");
			    sql.append("   C.NUMFOLIOSISTEMA,                              ");
			    // The ORDER BY repeats the selected expressions, so rows sort by series first,
			    // then pre-printed folio, then system folio, and so on.
			    sql.append("   DECODE(R.INDSENTIDOIDA,1,'IDA',0,'VOLTA'),                                ");
			    sql.append("   TV.DESCTIPOVENTA,                               ");
			    sql.append("   C.FECHORVENTA,  ");
			    sql.append("   C.PRECIOPAGADO,                                 ");
			    sql.append("   C.IMPORTETAXAEMBARQUE,                          ");
			    sql.append("   C.IMPORTEPEDAGIO,                               ");
			    sql.append("   C.IMPORTESEGURO                                ");

			    // -- Criar comando
			    NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql.toString());

			    // Guarded by the same test as the clause added above, so this placeholder is bound
			    // only when it appears in the SQL.
			    if(parametros.get("MARCA_ID") != null){
			    	stmt.setInt("MARCA_ID", Integer.valueOf(parametros.get("MARCA_ID").toString()));
			    }

			    if(puntosVenta != null){
			    	for(int i = 0; i < puntosVenta.length; i++){
			    		stmt.setInt("PUNTOVENTA_" + i, Integer.valueOf(puntosVenta[i].trim()));
			    	}
			    }

			    // The start date passes through DateUtil.inicioFecha and the end date through
			    // DateUtil.fimFecha before becoming timestamps. Both parameters must be Date
			    // instances or the cast throws ClassCastException.
			    stmt.setTimestamp("DATA_INICIAL", new Timestamp(DateUtil.inicioFecha((Date)parametros.get("DATA_INICIAL")).getTime()));
			    stmt.setTimestamp("DATA_FINAL"  , new Timestamp(DateUtil.fimFecha((Date)parametros.get("DATA_FINAL")).getTime()));
			    
			    // -- Executar e iterar resultados
			    ResultSet rset = stmt.executeQuery();
			    // Each row becomes a map keyed by the SELECT aliases, with monetary columns kept
			    // as BigDecimal.
			    while (rset.next()) 
			    {
			      // --- Montar resultados
			      Map<String, Object> dataResult = new HashMap<>();
			      
			      dataResult.put("numSerie"             , rset.getString("numSerie"));
			      dataResult.put("numFolioPreImpreso"   , rset.getString("numFolioPreImpreso"));
			      dataResult.put("numFolioSistema"      , rset.getString("numFolioSistema"));
			      dataResult.put("sentido"              , rset.getString("sentido"));
			      dataResult.put("tipoVenta"            , rset.getString("tipoVenta"));
			      dataResult.put("fecHorVenta"          , rset.getDate("fecHorVenta"));
			      dataResult.put("precioPagado"         , rset.getBigDecimal("precioPagado"));
			      dataResult.put("importeTaxaEmbarque"  , rset.getBigDecimal("importeTaxaEmbarque"));
			      dataResult.put("importePedagio"       , rset.getBigDecimal("importePedagio"));
			      dataResult.put("importeSeguro"        , rset.getBigDecimal("importeSeguro"));
				
			      // --- Add na lista
			      this.dados.add(dataResult);
			    }
			  }
				
			}
		);
	  
	}
	
	/**
	 * Left empty, so initDados uses the parameters exactly as given.
	 */
	@Override
	protected void processaParametros() throws Exception {
	}

}
