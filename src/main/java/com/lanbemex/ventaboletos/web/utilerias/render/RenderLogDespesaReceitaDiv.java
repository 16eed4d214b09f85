/*
 * Renders one LogDespesaReceitaDiversa run as a seven-cell row. The cells are the configuration
 * id, user key, execution date, start date, end date, operating company and processed flag, and
 * the log is kept under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.LogDespesaReceitaDiversa;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderLogDespesaReceitaDiv implements ListitemRenderer {

    public void render(Listitem lstm, Object o) throws Exception {
	LogDespesaReceitaDiversa log = (LogDespesaReceitaDiversa) o;
	// One day-only formatter serves all three date cells and lives only for this call.
	SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

	// ID CONFIGURACAO
	Listcell lc = new Listcell(log.getDespesaReceitaDivId().toString());
	lc.setParent(lstm);

	// USUARIO
	lc = new Listcell(log.getUsuario().getClaveUsuario().toString());
	lc.setParent(lstm);

	// DATA EXECUCAO
	lc = new Listcell(sdf.format(log.getDataExecucao()));
	lc.setParent(lstm);

	// DATA INICIO
	lc = new Listcell(sdf.format(log.getDataInicio()));
	lc.setParent(lstm);

	// DATA FIM
	lc = new Listcell(sdf.format(log.getDataFim()));
	lc.setParent(lstm);

	// OPERADORA
	Empresa empresa = log.getEmpresa();
	// A missing company still adds an empty cell, so later columns stay aligned with the header.
	if (empresa != null) {
	    lc = new Listcell(empresa.getNombempresa());
	} else {
	    lc = new Listcell("");
	}
	lc.setParent(lstm);

	// PROCESSADO
	lc = new Listcell(log.getIndProcessado() ? "Sim" : "Não");
	// The processed flag shows the fixed texts "Sim" or "Não" rather than translated labels.
	lc.setParent(lstm);

	lstm.setAttribute("data", log);
    }
}
