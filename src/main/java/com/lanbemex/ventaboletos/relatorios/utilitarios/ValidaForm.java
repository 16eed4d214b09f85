package com.lanbemex.ventaboletos.relatorios.utilitarios;

/**
 * Implemented by report forms that check their own input before the report is generated.
 */
public interface ValidaForm {
	
	/**
	 * Retorna true caso as informacão de validação do formulario foram 
	 * atendidas. Falso, caso o formulario tenha sido preenchido incorretamente.
	 */
	public boolean isValido();

}
