/*
 * Renders a route combination as a listbox row of four cells: a Si/No radio group preset from
 * indventa, the segment description, the segment's road name, and a combobox over every road
 * returned by ViaService. The object is stored under "data". It extends the composer base so that
 * Spring can inject viaService.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.RutaCombinacion;
import com.lanbemex.ventaboletos.entidad.Via;
import com.lanbemex.ventaboletos.service.ViaService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Radiogroup;

/**
 * Prototype scope makes Spring build a new instance each time the bean is requested.
 */
@Scope("prototype")
public class RenderCatalogoDeRutasCombinacion extends MyGenericForwardComposer implements ListitemRenderer{

	private static final long serialVersionUID = 1L;

	@Autowired
	private ViaService viaService;

	public void render(Listitem lstm, Object o) throws Exception {
		final RutaCombinacion rutaCombinacion = (RutaCombinacion)o;

		Listcell lc;

		lc = new Listcell();
		final Radiogroup rg = new Radiogroup();	
		Radio r1 = new Radio();
		r1.setValue("si");
		r1.setLabel("Si");
		final Radio r2 = new Radio();		
		r2.setValue("no");	
		r2.setLabel("No");
		r1.setParent(rg);
		r2.setParent(rg);
		// The value is compared by reference with Boolean.TRUE. A false or null indventa checks
		// "No".
		if(rutaCombinacion.getIndventa() == Boolean.TRUE){			
			r1.setChecked(true);
		}else{
			r2.setChecked(true);
		}
		rg.addEventListener("onClick", new EventListener() {
			public void onEvent(Event event) throws Exception {						
				rg.getSelectedItem();
			}
		});
		lc.appendChild(rg);
		lc.setParent(lstm);

		// The segment and its road are reached through chained getters, so both must be non-null.
		lc = new Listcell(rutaCombinacion.getTramo().getDesctramo());
		lc.setParent(lstm);

		lc = new Listcell(rutaCombinacion.getTramo().getVia().getNombvia());
		lc.setParent(lstm);

		lc = new Listcell();		
		Combobox combo = new Combobox();
		combo.setMold("rounded");
		combo.setWidth("100%");
		viaService.obtenerTodos();
		// Each rendered row asks the service for the full road list and gets its own model over
		// it.
		List<Via> lsVia = viaService.obtenerTodos();
		combo.setModel(new ListModelList(lsVia));
		// The combobox text shows the current road name.
		combo.setValue(rutaCombinacion.getTramo().getVia().getNombvia());	
		lc.appendChild(combo);	
		lc.setParent(lstm);

		lstm.setAttribute("data", rutaCombinacion);
	}
}
