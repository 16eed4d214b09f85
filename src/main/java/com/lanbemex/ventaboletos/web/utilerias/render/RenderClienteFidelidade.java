/*
 * Renders a ClienteFidelidad as a three-cell row of its id, card number and company name, and
 * stores it under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ClienteFidelidad;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderClienteFidelidade implements ListitemRenderer{

	@Override
	public void render(Listitem lstm, Object item) throws Exception {
		
		ClienteFidelidad clienteFidelidad = (ClienteFidelidad)item;
		
		// A null id shows "-", and so does a missing card or card number. The company must be set,
		// since its name is read directly.
		Listcell lc = new Listcell(clienteFidelidad.getClienteFidelidadId() == null ? "-" : clienteFidelidad.getClienteFidelidadId().toString());
		lc.setParent(lstm);

        if (clienteFidelidad.getTarjetaFidelidad() != null && clienteFidelidad.getTarjetaFidelidad().getNumTarjeta() != null) {
            lc = new Listcell(clienteFidelidad.getTarjetaFidelidad().getNumTarjeta().toString());
        }else{
            lc = new Listcell("-");
        }
        lc.setParent(lstm);

        lc = new Listcell(clienteFidelidad.getEmpresa().getNombempresa());
        lc.setParent(lstm);
		
		lstm.setAttribute("data", clienteFidelidad);
	}

}
