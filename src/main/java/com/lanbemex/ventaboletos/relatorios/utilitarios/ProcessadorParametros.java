/*
 * Default IParametros that keeps the given Relatorio for subclasses and processes no parameters
 * itself.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

public class ProcessadorParametros implements IParametros {

	protected Relatorio relatorio;

	public ProcessadorParametros(Relatorio relatorio) {
		this.relatorio = relatorio;
	}

	@Override
	public void processaParametros() throws Exception { }
}
