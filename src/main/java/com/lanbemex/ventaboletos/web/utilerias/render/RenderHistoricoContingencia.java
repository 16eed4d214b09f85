/*
 * Renders one contingency history log entry as six cells: reason, automatic flag, user, timestamp,
 * environment and status. Stored codes are translated into readable text. A private helper appends
 * each cell, so the call order fixes the column order.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.LogHistoricoContingencia;
import com.lanbemex.ventaboletos.enums.EAmbienteContingencia;
import com.lanbemex.ventaboletos.enums.EStatusContingencia;
import com.lanbemex.ventaboletos.utilerias.DateUtil;

import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderHistoricoContingencia implements ListitemRenderer {
	public void render(Listitem lstm, Object o) throws Exception {
		LogHistoricoContingencia log = (LogHistoricoContingencia) o;

		configuraListCell(lstm, log.getMotivo());
		// The automatic flag is unboxed and mapped to the localized yes or no label. A null flag
		// would throw on unboxing.
		configuraListCell(lstm, log.getIndautomatica() ? Labels.getLabel("MSG.SI") : Labels.getLabel("MSG.NO"));
		// The user is shown as "id - name", for example "42 - name"; an entry without a user gets
		// an empty cell.
		configuraListCell(lstm, log.getUsuario() == null ? "" : log.getUsuario().getUsuarioId() + " - " + log.getUsuario().getName());
		configuraListCell(lstm, DateUtil.getStringDate(log.getDataHora(), "dd/MM/yyyy HH:mm"));
		configuraListCell(lstm, EAmbienteContingencia.getAmbienteContingencia(log.getAmbiente()).getDescricao());
		// The status is held as a string and parsed with Integer.valueOf before the enum lookup,
		// so a non-numeric status throws NumberFormatException.
		configuraListCell(lstm, EStatusContingencia.getStatusContingencia(Integer.valueOf(log.getStatus())).getDescricao());
		lstm.setAttribute("data", log);
	}

	private void configuraListCell(Listitem listItemParent, String valor) {
		Listcell lc = new Listcell(valor);
		lc.setParent(listItemParent);
	}
}
