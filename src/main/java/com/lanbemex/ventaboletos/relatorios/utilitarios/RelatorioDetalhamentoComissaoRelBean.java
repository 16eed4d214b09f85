/*
 * Declares an empty class with no fields or methods.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

public class RelatorioDetalhamentoComissaoRelBean {
	
}
