/*
 * Reuses the parent report's query and data loading unchanged; the constructor forwards parameters
 * and connection, and this class never assigns its own list field.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioGratuidadeAGRBean;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

public class RelatorioGratuidadeAGRCliente extends RelatorioGratuidadeAGR
{
	@SuppressWarnings("unused")
	private  List<RelatorioGratuidadeAGRBean>		lsDadosRelatorio;
	
	public RelatorioGratuidadeAGRCliente( Map< String, Object > parametros, Connection conexao ) throws Exception
	{
		super( parametros, conexao );
	}
}
