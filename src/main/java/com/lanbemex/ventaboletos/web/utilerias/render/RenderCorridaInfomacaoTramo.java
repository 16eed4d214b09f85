package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.EsquemaCorridaInfo;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Lists the section messages (EsquemaCorridaInfo) of a run scheme: origin, destination and the
 * message shown for that section.
 */
public class RenderCorridaInfomacaoTramo implements ListitemRenderer {
	@Override
	public void render(Listitem listItem, Object object) throws Exception {
		EsquemaCorridaInfo esquemaCorridaInfo = (EsquemaCorridaInfo) object;

		// A missing origin or destination shows as an empty cell. The message cell below is passed
		// to Listcell as it stands.
		new Listcell(esquemaCorridaInfo.getOrigem() == null ? "" : esquemaCorridaInfo.getOrigem().getDescparada()).setParent(listItem);
		new Listcell(esquemaCorridaInfo.getDestino() == null ? "" : esquemaCorridaInfo.getDestino().getDescparada()).setParent(listItem);
		new Listcell(esquemaCorridaInfo.getInfoCorrida()).setParent(listItem);
		// Selection handlers read the row's EsquemaCorridaInfo back from "data".
		listItem.setAttribute("data", esquemaCorridaInfo);
	}
}
