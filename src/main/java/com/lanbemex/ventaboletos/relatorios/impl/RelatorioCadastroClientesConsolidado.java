/*
 * Counts active clients per company, point of sale and point-of-sale type for a report. initDados
 * gets the SQL from getSql and binds the optional point-of-sale list under the names
 * montarParametros wrote. It then adds one map per grouped row to the inherited dados list. A
 * client reaches a point of sale through the user who registered them and that user's active
 * default location.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RelatorioCadastroClientesConsolidado extends Relatorio
{

	public RelatorioCadastroClientesConsolidado(Map<String,Object> parametros, Connection conexao) throws Exception
	{
		super(parametros, conexao);
		
		setCustomDataSource(new ArrayDataSource(this){
			
			@Override
			public void initDados() throws Exception
			{
				Connection conexao = relatorio.getConexao();
				Map<String,Object> parametros = relatorio.getParametros();
				
				String sql = getSql(parametros);
				
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				
				String puntoVentas = (String)parametros.get("NUMPUNTOVENTA");
				// This check is the same non-null, non-empty test getSql uses, so values are bound
				// only when the placeholders were written.
				if(puntoVentas != null && !puntoVentas.isEmpty()){
					setParametros(stmt, "puntoVenta", puntoVentas);
				}
				
				ResultSet rset = stmt.executeQuery();
				
				while(rset.next()){
					
					Map<String, Object> dataResult = new HashMap<String, Object>();
					
					dataResult.put("empresa", rset.getString("empresa"));
					dataResult.put("codigoPuntoVenta", rset.getString("codigoPuntoVenta"));
					dataResult.put("puntoVenta", rset.getString("puntoVenta"));
					dataResult.put("tipoPuntoVenta", rset.getString("tipoPuntoVenta"));
					dataResult.put("quantidadeCadastrada", rset.getInt("quantidadeCadastrada"));
					
					dados.add(dataResult);
					
				}
				resultSet = rset;
			}
		});
	}

	/**
	 * This is left empty because all parameter handling happens in getSql and initDados.
	 */
	@Override
	protected void processaParametros() throws Exception{
		
	}
	
	@SuppressWarnings("unused")
	private String getSql(Map<String, Object> parametros){
		StringBuilder sql = new StringBuilder();
		String formatToDate = "'dd/MM/yyyy hh24:mi:ss'";
		SimpleDateFormat formatSemHora = new SimpleDateFormat("dd/MM/yyyy");
		
		Date         dataCadastroInicial = (Date)parametros.get("DATA_CADASTRO_INICIAL");
		Date           dataCadastroFinal = (Date)parametros.get("DATA_CADASTRO_FINAL");
		Integer           empresaId      = (Integer)parametros.get("EMPRESA_ID");
		Integer         puntoVentaId     = (Integer)parametros.get("PUNTOVENTA_ID");
		String       puntoVentas       = (String)parametros.get("NUMPUNTOVENTA");

		// Quoted aliases keep the mixed-case names that initDados reads back from the result set.
		sql.append("SELECT empresa.NOMBEMPRESA AS \"empresa\", ");
		sql.append("puntoVenta.NUMPUNTOVENTA   AS \"codigoPuntoVenta\", ");
		sql.append("puntoVenta.NOMBPUNTOVENTA  AS \"puntoVenta\", ");
		sql.append("tipoPuntoVenta.DESCTIPO    AS \"tipoPuntoVenta\", ");
		sql.append("COUNT(cliente.CLIENTE_ID)  AS \"quantidadeCadastrada\" ");
		sql.append("FROM CLIENTE cliente ");
		sql.append("INNER JOIN USUARIO                    usuario ON usuario.USUARIO_ID             = cliente.USUARIO_ID ");
		sql.append("INNER JOIN USUARIO_UBICACION usuarioUbicacion ON usuario.USUARIO_ID             = usuarioUbicacion.USUARIO_ID ");
		sql.append("INNER JOIN PUNTO_VENTA             puntoVenta ON usuarioUbicacion.PUNTOVENTA_ID = puntoVenta.PUNTOVENTA_ID ");
		sql.append("INNER JOIN TIPO_PTOVTA         tipoPuntoVenta ON tipoPuntoVenta.TIPOPTOVTA_ID   = puntoVenta.TIPOPTOVTA_ID ");
		// The LEFT JOIN keeps clients without a company in the counts. When the company filter
		// below is applied they drop out, since their company id is null.
		sql.append("LEFT JOIN EMPRESA                     empresa ON empresa.EMPRESA_ID             = cliente.EMPRESA_ID ");
		sql.append("WHERE cliente.ACTIVO = 1 ");
		sql.append("AND usuarioUbicacion.ACTIVO = 1 ");
		sql.append("AND usuarioUbicacion.PADRAO = 1 ");
		sql.append("AND usuario.ACTIVO = 1 ");
		
		if(puntoVentas != null && !puntoVentas.isEmpty()){
		    // NUMPUNTOVENTA values are bound as strings and compared against PUNTOVENTA_ID, not
		    // against the NUMPUNTOVENTA column.
		    sql.append("AND puntoVenta.PUNTOVENTA_ID IN ("+montarParametros("puntoVenta", puntoVentas)+") ");
		}
		// -1 means no company filter; the id is written into the SQL text rather than bound.
		if(empresaId !=null && empresaId !=-1){
		    sql.append("AND empresa.EMPRESA_ID = "+empresaId+" ");
		}
		// The range applies only when both dates are given. It starts at 00:00:00 and ends at
		// 23:59:59, so both days count in full.
		if(dataCadastroInicial != null && dataCadastroFinal != null){
			sql.append("AND cliente.FECCADASTRO BETWEEN TO_DATE('"+formatSemHora.format(dataCadastroInicial)+" 00:00:00', "+formatToDate+") AND TO_DATE('"+formatSemHora.format(dataCadastroFinal)+" 23:59:59', "+formatToDate+") ");
		}
		
		// Every non-aggregate column of the select is listed here, so each row is one company,
		// point and type combination with its client count.
		sql.append("GROUP BY empresa.NOMBEMPRESA,");
		sql.append("puntoVenta.NUMPUNTOVENTA,");
		sql.append("puntoVenta.NOMBPUNTOVENTA,");
		sql.append("tipoPuntoVenta.DESCTIPO");
		
		
		return sql.toString();
	}
	
	/**
	 * Builds indexed placeholders: "4,9" with prefix puntoVenta gives ":puntoVenta0,
	 * :puntoVenta1".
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
	
	/**
	 * Binds each trimmed item under prefix plus index. It must split the list exactly as
	 * montarParametros does, so the names it binds are the ones in the SQL.
	 */
	private void setParametros(NamedParameterStatement stmt, String prefixo, String lista) throws Exception{
		String[] valores = lista.split(",");
		for(int i = 0; i < valores.length; i++){
			stmt.setString(prefixo + i, valores[i].trim());
		}
	}

}
