package com.lanbemex.ventaboletos.relatorios.utilitarios;

import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Base for report sources built from a named-parameter SQL query; subclasses supply the SQL, the
 * parameter binding and the mapping of each row.
 */
public abstract class ArrayCustomDataSourceRelatorio extends ArrayDataSource {

	public ArrayCustomDataSourceRelatorio(Relatorio relatorio) throws Exception {
		super(relatorio);
	}
	
	/**
	 * @see com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource#initDados()
	 */
	@Override
	public void initDados() throws Exception {
		// This runs inside the ArrayDataSource constructor, which closes the connection
		// afterwards, so every row must be copied into dados here.
		Connection conexao = relatorio.getConexao();
		Map<String, Object> parametros = relatorio.getParametros();
		
		StringBuilder instrucaoSql = new StringBuilder();
		// The subclass builds the SQL first, so binding in the next step can only use names
		// present in that text.
		getSql(instrucaoSql, parametros);
		
		NamedParameterStatement stmt = new NamedParameterStatement(conexao, instrucaoSql.toString());	
		configuraParametrosConsultaSql(parametros, stmt);
		
		ResultSet rset = stmt.executeQuery();
		while (rset.next()) {
			Map<String, Object> dataResult = new HashMap<String, Object>();
			// A fresh map per row keeps rows from sharing values.
			populaValoresDataResult(dataResult, rset);
			dados.add(dataResult);
		}
		
		// The result set is kept only for reference; its connection is closed once the constructor
		// returns.
		resultSet = rset;
	}
	
	/**
	 * Retorna as instruções SQL responsavéis em resgatar as informações para o preenchimento 
	 * dos itens centrais do relatório a ser gerado.
	 * @param instrucaoSql instrução sql a ser setada os comandos
	 * @param parametros parâmetros do relatório
	 */
	protected abstract void getSql(StringBuilder instrucaoSql, Map<String, Object> parametros);
	
	/**
	 * Preenche os valores de dataResult a partir da linha atual do {@link ResultSet}
	 * @param dataResult informações resultantes do relatório
	 * @param rset resultset
	 */
	protected abstract void populaValoresDataResult(Map<String, Object> dataResult, ResultSet rset) throws SQLException;
	
	/**
	 * Configura os parâmetros do relatório
	 * @param parametros parâmetros do relatório
	 * @param stmt statement da consulta
	 */
	protected abstract void configuraParametrosConsultaSql(Map<String, Object> parametros, NamedParameterStatement stmt) throws SQLException;
}
