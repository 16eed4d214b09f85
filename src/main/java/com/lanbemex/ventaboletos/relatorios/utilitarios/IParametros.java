/*
 * Single-method contract whose processaParametros may throw any checked Exception.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

public interface IParametros {

	void processaParametros() throws Exception;
	
}
