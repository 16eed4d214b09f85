/*
 * Backs a search screen for stations: it builds a paged query from description, sale point, box
 * number, IMEI and MAC inputs, fills a listbox through the shared paged list wrapper and opens a
 * modal edit window for a double-clicked or new station. A MAC that is not a complete hex address
 * stops the search before the query runs and shows a warning instead. doAfterCompose attaches the
 * renderer and listener, runs a first search and focuses the description box.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.lanbemex.ventaboletos.entidad.Estacion;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderEstacion;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Longbox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@SuppressWarnings({ "rawtypes", "unchecked" })
@Controller("busquedaEstacionController")
@Scope("prototype")
public class BusquedaEstacionController extends
		MyGenericForwardComposer {

	/**
	 * 
	 */
	private static final long serialVersionUID = 1L;

	// Wire variables
	@Autowired
	private transient PagedListWrapper<Estacion> plwEstacion;

	private MyListbox estacionList;
	private Paging pagingEstacion;
	private Textbox txtDescEstacion;
	// Each item's value is expected to hold a PuntoVenta, which refreshLista casts and filters on.
	private Combobox cmbPuntoVenta;
	private Textbox txtMAC;
	private Textbox txtIMEI;
	// Its value goes straight into an equality filter on numcaja on every search.
	private Longbox txtNumCaja;
	
	private static Logger log = Logger.getLogger(BusquedaEstacionController.class);

	@Override
	public void doAfterCompose(Component comp)
			throws Exception {
		// Runs first so the wired components exist before the renderer and listener are attached.
		super.doAfterCompose(comp);

		estacionList.setItemRenderer(new RenderEstacion());
		estacionList.addEventListener("onDoubleClick",
				new EventListener() {
					public void onEvent(Event event) throws Exception {
						Estacion s = (Estacion) estacionList
								.getSelected();
						// A null selection is ignored by verEstacion's early return.
						verEstacion(s);
					}
				});

		refreshLista();
		txtDescEstacion.focus();
	}

	private void verEstacion(Estacion e) {

		if (e == null) {
			return;
		}

		// open the edit form in modal mode
		final Map args = new HashMap();
		args.put("estacion", e);
		args.put("estacionList", estacionList);

		openWindow("/gui/seguridad/editarEstacion.zul", Labels
				.getLabel("editarEstacionController.window.title"), args,
				MODAL);
	}

	private void refreshLista() {

		// One page of pagingEstacion's size is fetched per query.
		final HibernateSearchObject<Estacion> estacionBusqueda = new HibernateSearchObject(
				Estacion.class, pagingEstacion.getPageSize());

		// Always added: the trimmed text is wrapped in %, so "Caja" becomes "%Caja%" and an empty
		// box gives "%%", which matches any description.
		estacionBusqueda.addFilterLike("descestacion", "%"+txtDescEstacion.getText().trim().concat("%"));
		
		Comboitem cbiPuntoVenta=cmbPuntoVenta.getSelectedItem();
		// With no item chosen there is no sale-point filter.
		if(cbiPuntoVenta!=null) {
			PuntoVenta pv=(PuntoVenta) cbiPuntoVenta.getValue();
			estacionBusqueda.addFilterEqual("puntoVenta", pv);
		}
		estacionBusqueda.addFilterEqual("numcaja", txtNumCaja.getValue());
		
		estacionBusqueda.addSortAsc("descestacion");
		estacionBusqueda.addFilterEqual("activo", Boolean.TRUE);

		if(txtIMEI.getValue()!=null && !txtIMEI.getValue().isEmpty()) {
			// Unlike the description, no % is added around the typed IMEI.
			estacionBusqueda.addFilterLike("imei", txtIMEI.getValue());	
		}
		
		
		if(txtMAC.getValue()!=null && !txtMAC.getValue().isEmpty()) {
			
			Long l=null;
			try {
				// Hyphens are removed and the rest is read as base 16; any non-hex character makes
				// parsing fail and leaves l null.
				l=Long.parseLong(txtMAC.getValue().replaceAll("-", ""),16);
			} catch (NumberFormatException nfe) {
				l=null;
			}

			// a complete MAC address has 17 characters (XX-XX-XX-XX-XX-XX)
			if(txtMAC.getValue().length()!=17 || l==null) {

				try {

					Messagebox.show(Labels
							.getLabel("editarEstacionController.MSG.informarMACCompleto"),
							Labels.getLabel("editarEstacionController.window.title"), Messagebox.OK,
							"z-msgbox z-msgbox-information");
							
				} catch (InterruptedException ex) {
					log.error(ex);
					Clients.alert(Labels.getLabel("MSG.Error"),  							
							Labels.getLabel("editarEstacionController.window.title"), "z-msgbox z-msgbox-information");
				}
				
				// Returning here leaves the list as it was, without running the query.
				return;
			}
			
			// the MAC is stored as the decimal value of its hex digits
			estacionBusqueda.addFilterLike("descmac", l.toString());
		}
		
		
		plwEstacion.init(estacionBusqueda, estacionList, pagingEstacion);

		// On an empty result an information box is shown; if showing it is interrupted the error
		// is logged and a plain alert appears instead.
		if (estacionList.getData().length == 0)
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("editarEstacionController.window.title"), Messagebox.OK,"z-msgbox z-msgbox-information");
			} catch (InterruptedException ex) {
				log.error(ex);
				Clients.alert(Labels.getLabel("MSG.Error"),  							
							Labels.getLabel("editarEstacionController.window.title"), "z-msgbox z-msgbox-information");
			}
	}

	public void onClick$btnPesquisa(org.zkoss.zk.ui.event.Event ev) {
		refreshLista();
	}

	public void onClick$btnRefresh(org.zkoss.zk.ui.event.Event ev) {
		refreshLista();
	}

	public void onClick$btnNovo(org.zkoss.zk.ui.event.Event ev) {
		// A new, non-null Estacion always opens the edit window.
		verEstacion(new Estacion());
	}

}
