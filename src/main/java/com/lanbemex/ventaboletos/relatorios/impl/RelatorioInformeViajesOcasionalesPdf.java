package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

/**
 * Occasional trips report of the express screen: the rows and headers of the trips list, every
 * page, exported to PDF or spreadsheet as RelatorioPdfAndExcel does for any list.
 */
public class RelatorioInformeViajesOcasionalesPdf extends RelatorioPdfAndExcel {

	/**
	 * All export behaviour comes from the parent; this class only passes the trips list on
	 * unchanged.
	 */
	public RelatorioInformeViajesOcasionalesPdf(MyListbox expresosList) throws Exception {
		super(expresosList);
	}
}
