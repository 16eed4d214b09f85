/*
 * Lists the two output formats a report can be produced in, PDF and XLS.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

public enum SaidaRelatorio {

	PDF,
	XLS;

}
