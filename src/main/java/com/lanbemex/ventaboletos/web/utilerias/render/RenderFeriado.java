/*
 * Renders one holiday per listbox row: id, date as dd/MM/yyyy, description, then the company and
 * state names, each left blank when absent.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.Feriado;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderFeriado implements ListitemRenderer {

	public RenderFeriado() {

	}

	@Override
	public void render(Listitem item, Object data) throws Exception {
		Feriado feriado = (Feriado) data;

		Listcell lc = new Listcell(feriado.getFeriadoId().toString());
		lc.setParent(item);
		// A new formatter is built for each row; the holiday date is formatted with no null check,
		// so it is expected to be set.
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		lc = new Listcell(dateFormat.format(feriado.getFecferiado()));
		lc.setParent(item);
		lc = new Listcell(feriado.getDescferiado());
		lc.setParent(item);

		// Recupera o nome da empresa relacionada, quando não existir atribui
		// branco na listcell.
		Empresa empresa = feriado.getEmpresa();
		if (empresa != null){
			lc = new Listcell(empresa.getNombempresa());
		}else{
			lc = new Listcell("");
		}
		lc.setParent(item);

		// Recupera o nome do estado relacionado, quando não existir atribui
		// branco na listcell.
		Estado estado = feriado.getEstado();
		if (estado != null) {
			lc = new Listcell(estado.getNombestado());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(item);

		// Stores the Feriado so screen code can read the selected holiday back from the item.
		item.setAttribute("data", feriado);
	}
}
