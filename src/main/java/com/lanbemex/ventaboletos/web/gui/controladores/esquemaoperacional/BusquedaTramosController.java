/*
 * Lists active route segments in a paged listbox filtered by description text, origin,
 * destination, route and real kilometres, and opens a modal editor for a chosen or new segment.
 * Composition wires the renderer and double-click handler, loads the route choices, runs an
 * initial search and focuses the name box. Every button press or double-click reuses the same
 * search and editor helpers.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.Via;
import com.lanbemex.ventaboletos.service.ViaService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTramo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller("busquedaTramosController")
@Scope("prototype")
public class BusquedaTramosController extends MyGenericForwardComposer{
	
	private static final long serialVersionUID = 1L;
	
	@Autowired
	private transient PagedListWrapper<Tramo> plwTramos;
	
	@Autowired
	private ViaService viaService;
	
	private MyListbox tramosList;
	private Paging pagingTramos;

	private Textbox txtNome;
	private Combobox cmbParadaOrigem;
	private Combobox cmbParadaDestino;
	
	private Combobox cmbVia;
	private Intbox txtKmReal;
	
	private List<Via> lsVias;
	
	public List<Via> getLsVias() {
		return lsVias;
	}

	public void setLsVias(List<Via> lsVias) {
		this.lsVias = lsVias;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
	
		lsVias = viaService.obtenerTodos();
		
		tramosList.setItemRenderer(new RenderTramo());
		
		tramosList.addEventListener("onDoubleClick", new EventListener() {
			
			@Override
			public void onEvent(Event event) throws Exception {
				Tramo c = (Tramo) tramosList.getSelected();
				verTramos(c);
				
			}
		});
		
		refreshLista();
		
		txtNome.focus();		
	}
	
	
	/**
	 * Returns on null, so a double-click without a selection does nothing. Otherwise the segment
	 * and this listbox go to the modal editor as arguments.
	 */
	private void verTramos(Tramo t) {
		if (t == null)
			return;
		Map args = new HashMap();
		args.put("tramo", t);
		args.put("tramosList", tramosList);

		openWindow("/gui/esquema_operacional/editarTramos.zul",
				Labels.getLabel("editarTramosController.window.title"), args,
				MODAL);
	}
	
	private void refreshLista() {
		HibernateSearchObject<Tramo> tramoBusqueda = new HibernateSearchObject<Tramo>(
				Tramo.class, pagingTramos.getPageSize());
		
		// The typed text is trimmed and wrapped in % wildcards, so "Norte" becomes "%Norte%". An
		// empty box gives "%%", which under LIKE matches any non-null description.
		tramoBusqueda.addFilterLike("desctramo","%" + txtNome.getText().trim()
				.concat("%"));
		
		Comboitem cbiOrigem = cmbParadaOrigem.getSelectedItem();
		if (cbiOrigem != null) {
			Parada origem = (Parada) cbiOrigem.getValue();
			tramoBusqueda.addFilterEqual("origem", origem);	
		}
		
		Comboitem cbiDestino = cmbParadaDestino.getSelectedItem();
		if(cbiDestino != null){
			Parada destino =  (Parada)cbiDestino.getValue();
			tramoBusqueda.addFilterEqual("destino", destino);
		}
		
		Comboitem cbiVia = cmbVia.getSelectedItem();
		if (cbiVia != null) {
			Via via = (Via) cbiVia.getValue();
			tramoBusqueda.addFilterEqual("via", via);	
		}
		
		// Unlike the combobox filters, this filter is added on every search, including when the
		// box is empty and getValue returns null.
		tramoBusqueda.addFilterEqual("kmReal", txtKmReal.getValue());
		
		// Rows are ordered by description, and the activo filter keeps inactive segments out of
		// every result.
		tramoBusqueda.addSortAsc("desctramo");
		
		tramoBusqueda.addFilterEqual("activo", true);
		
		plwTramos.init(tramoBusqueda, tramosList, pagingTramos);
		// An empty current page triggers the no-records notice, and the checked
		// InterruptedException from show is ignored.
		if(tramosList.getData().length == 0)
			try {
				Messagebox.show(
						Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaTramosController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e){}
	}
	
	public void onClick$btnPesquisa(Event ev) {
		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}
	
	/**
	 * A new, empty segment is opened in the same editor used for existing ones.
	 */
	public void onClick$btnNovo(Event ev) {
		verTramos(new Tramo());
	}
}
