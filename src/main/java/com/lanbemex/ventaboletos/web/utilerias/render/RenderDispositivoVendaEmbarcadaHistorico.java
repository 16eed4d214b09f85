/*
 * Renders one DispositivoEmbarcadaHistorico as a row of id, user id, block type description,
 * description and modification value, and keeps the entity under the key data.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.DispositivoEmbarcadaHistorico;
import com.lanbemex.ventaboletos.enums.TipoBloqueioDispositivoEmbarcadaEnum;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderDispositivoVendaEmbarcadaHistorico implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		DispositivoEmbarcadaHistorico dispositivoEmbarcadaHistorico = (DispositivoEmbarcadaHistorico) o;

		Listcell lc = new Listcell(dispositivoEmbarcadaHistorico.getDispositivoEmbarcadaHistId().toString());
		lc.setParent(lstm);

		// String.format with %s turns a null user id into the text null instead of failing.
		lc = new Listcell(String.format("%s", dispositivoEmbarcadaHistorico.getUsuarioId()));
		lc.setParent(lstm);

		// The stored block type is mapped through the enum lookup, whose result must be non-null
		// for getDescricao to work.
		lc = new Listcell(String.format("%s", TipoBloqueioDispositivoEmbarcadaEnum.getTipoDispositivoEmbarcada(dispositivoEmbarcadaHistorico.getTipoBloqueioDispositivoEmbarcada()).getDescricao()));
		lc.setParent(lstm);
	
		lc = new Listcell(dispositivoEmbarcadaHistorico.getDescricao() != null ? dispositivoEmbarcadaHistorico.getDescricao().toString() : "");
		lc.setParent(lstm);
	
		// getFecmodif has no null fallback.
		lc = new Listcell(dispositivoEmbarcadaHistorico.getFecmodif().toString());
		lc.setParent(lstm);

		lstm.setAttribute("data", dispositivoEmbarcadaHistorico);

	}

}
