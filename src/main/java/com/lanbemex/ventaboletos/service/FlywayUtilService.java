package com.lanbemex.ventaboletos.service;

/*
 * Interface responsável pelo FlywayUtilServiceImpl que retorna
 * informações da tabela de controle do Flyway.
 * */
public interface FlywayUtilService {
	
	/*
	 * Método retorna TRUE caso tenha erro em algum script executado
	 * */
	boolean existeErroExecucaoScript();

	/*
	 * Método retorna TRUE se o número do script recebido for encontrado
	 * na tabela de controle do Flyway.
	 * */
	boolean isExisteScriptExecutado(String nomeScript);

}
