/*
 * Searches active stops page by page and opens the stop editor. On compose it installs the row
 * renderer and a double-click handler, focuses the name box and runs a first search. The search
 * and refresh buttons rerun the same query, and the new button opens the editor with an empty
 * stop. refreshLista rebuilds the query from the current filter boxes on each call, and plwParada
 * loads the results into paradaList through pagingParada, whose page size also sets the query's
 * page size.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxCiudad;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCatalogoDeParadas;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.api.Intbox;

@Controller("busquedaCatalogoDeParadaController")
@Scope("prototype")
public class BusquedaCatalogoDeParadaController extends MyGenericForwardComposer {

	
	/**
	 * Paging helper that runs the query and loads the results into the list and paging bar; it is
	 * transient, so it is left out when the composer is serialized.
	 */
	@Autowired
	private transient PagedListWrapper<Parada> plwParada;
	
	private MyListbox paradaList;
	private Paging pagingParada;
	
	private Textbox txtNombre;
	private Textbox txtCVE;
	private Intbox txtCodANTT;
	private MyComboboxCiudad cmbCiudad;
	
	public BusquedaCatalogoDeParadaController() {
		super();
	}
	
	public Paging getPagingParada() {
		return pagingParada;
	}
	public void setPagingParada(Paging pagingParada) {
		this.pagingParada = pagingParada;
	}
	public MyListbox getParadaList() {
		return paradaList;
	}
	public void setParadaList(MyListbox paradaList) {
		this.paradaList = paradaList;
	}
	public PagedListWrapper<Parada> getPlwParada() {
		return plwParada;
	}
	public void setPlwParada(PagedListWrapper<Parada> plwParada) {
		this.plwParada = plwParada;
	}
	
	public Intbox getTxtCodANTT() {
		return txtCodANTT;
	}

	public void setTxtCodANTT(Intbox txtCodANTT) {
		this.txtCodANTT = txtCodANTT;
	}

	public Textbox getTxtCVE() {
		return txtCVE;
	}

	public void setTxtCVE(Textbox txtCVE) {
		this.txtCVE = txtCVE;
	}

	public Textbox getTxtNombre() {
		return txtNombre;
	}

	public void setTxtNombre(Textbox txtNombre) {
		this.txtNombre = txtNombre;
	}

	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}
	
	/**
	 * Opens the editor with a new, unsaved stop.
	 */
	public void onClick$btnNovo(Event ev) {
		verPeriodo(new Parada());
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		paradaList.setItemRenderer(new RenderCatalogoDeParadas());
		
		paradaList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener()
		{

			@Override
			public void onEvent(Event event) throws Exception
			{
				Parada c = (Parada)paradaList.getSelected();
				// verPeriodo ignores a null selection.
				verPeriodo(c);
				
			}
			
		});
		
		txtNombre.focus();
		// Runs once on open, so an empty catalogue shows the no-records message right away.
		refreshLista();
	}
	
	private void verPeriodo(Parada c)
	{
		// Null means no row was selected, so no window opens.
		if (c == null)
		{
			return;
		}
		else
		{
			// The editor receives the stop and the list component under the keys "parada" and
			// "paradaList".
			Map args = new HashMap();
			args.put("parada", c);
			args.put("paradaList", paradaList);
			openWindow("/gui/esquema_operacional/editarParada.zul", Labels.getLabel("editarCatalogoDeParadaController.window.title"), args, MODAL);
		}

	}
	
	private void refreshLista() 
	{
		// Every call starts a fresh query; its page size comes from the paging bar.
		HibernateSearchObject<Parada> parada = new HibernateSearchObject<Parada>(Parada.class, pagingParada.getPageSize());

		// The city filter applies only when the box has text and an item is selected; typed text
		// with no selected item adds no city filter.
		if (cmbCiudad.getValue()!=null && !cmbCiudad.getValue().isEmpty() && cmbCiudad.getSelectedItem() != null) {
    		parada.addFilterEqual("ciudad", cmbCiudad.getSelectedItem().getValue());
		}
		
		// Both text filters are always added as contains-matches: " Cen " becomes "%Cen%", and an
		// empty box becomes "%%".
		parada.addFilterLike("descparada", "%" + txtNombre.getText().trim().concat("%"));
		parada.addFilterLike("cveparada", "%" + txtCVE.getText().trim().concat("%"));
		
		// Tests the raw text rather than the value, so an empty box adds no code filter.
		if (!txtCodANTT.getText().isEmpty()) {
			parada.addFilterEqual("codantt", txtCodANTT.getValue());
		}		
		// Inactive stops and the row with id -1 are always excluded, and results are sorted by
		// description.
		parada.addFilterEqual("activo", Boolean.TRUE);
		parada.addFilterNotEqual("paradaId", -1);
		parada.addSortAsc("descparada");
		
		plwParada.init(parada, paradaList, pagingParada);
		
		// Only the loaded data is checked; if it is empty, an information box reports that no
		// records were found, and an interrupted dialog is ignored.
		if ( paradaList.getData().length == 0 )
		{
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
								Labels.getLabel("busquedaCatalogoDeParadaController.window.title"),	Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}	

	}
	
	public MyComboboxCiudad getCmbCiudad() {
		return cmbCiudad;
	}

	public void setCmbCiudad(MyComboboxCiudad cmbCiudad) {
		this.cmbCiudad = cmbCiudad;
	}
}
