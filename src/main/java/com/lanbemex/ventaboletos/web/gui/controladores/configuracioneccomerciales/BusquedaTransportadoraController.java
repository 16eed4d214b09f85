/*
 * Drives a search screen for Transportadora records. On composition it sets a RenderPadrao
 * renderer for the entity class, makes a double-click open the editor under negcorporativos, runs
 * a first search and focuses the NIT box. refreshLista adds contains filters for NIT and name when
 * those boxes have text, hides inactive records unless chkInativos is ticked, sorts by name and
 * lets plwpagingTransportadora fill the paged list. An empty result shows a message, and an
 * interruption while showing it is logged. The search and refresh buttons rerun the search, and
 * the new button opens the editor with a blank Transportadora.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.Transportadora;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPadrao;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope makes Spring create a new controller on each lookup, so each screen keeps its
 * own component fields.
 */
@Controller("busquedaTransportadoraController")
@Scope("prototype")
public class BusquedaTransportadoraController extends MyGenericForwardComposer
{
	/**
	 * Shared by all instances; used only to record an interruption while the empty-result message
	 * is shown.
	 */
	private static Logger log = LogManager.getLogger(BusquedaTransportadoraController.class);

	private static final long serialVersionUID = 1L;
	
	/**
	 * Injected by Spring; transient keeps it out of Java serialization of the controller.
	 */
	@Autowired
	private transient PagedListWrapper<Transportadora> plwpagingTransportadora;
	

	private MyListbox transportadoraList;
	private Paging pagingTransportadora;
	private Textbox txtNit;
	private Textbox txtNome;
	private Checkbox chkInativos;
	
	
	@Override
	public void doAfterCompose(Component comp) throws Exception 
	{
		super.doAfterCompose(comp);
		
		// The generic renderer takes the entity class to draw rows; it is set before the first
		// search fills the list.
		this.transportadoraList.setItemRenderer(new RenderPadrao<Transportadora>(Transportadora.class));
		this.transportadoraList.addEventListener("onDoubleClick", new EventListener() 
		{
			@Override
			public void onEvent(Event event) throws Exception 
			{
				Transportadora transportadora = (Transportadora) transportadoraList.getSelected();
				verTransportadora(transportadora);
			}
		});
		this.refreshLista();
		
		this.txtNit.focus();
		
	}
	
	
	private void verTransportadora(Transportadora transportadora) 
	{
		// A null selection opens nothing.
		if (transportadora == null)
		{
			return;
		}
		Map args = new HashMap();
		args.put("transportadora", transportadora);
		// The listbox goes along with the record, so the edit window receives both.
		args.put("transportadoraList", transportadoraList);
		openWindow("/gui/configuraciones_comerciales/negcorporativos/editarTransportadora.zul", Labels.getLabel("editarTransportadoraController.window.title"), args, MODAL);
	}


	private void refreshLista() 
	{
		HibernateSearchObject<Transportadora> transportadoraBusqueda
		= new HibernateSearchObject<Transportadora>(Transportadora.class, this.pagingTransportadora.getPageSize());
		
		// Length is tested before trimming, so a box of only spaces still adds a filter, with
		// pattern "%%"; "  12 " becomes "%12%".
		if(this.txtNit.getText().length() > 0)
		{
			transportadoraBusqueda.addFilterLike("nit", "%".concat(this.txtNit.getText().trim()).concat("%"));
		}
		// Same contains match on the name, under the same trimming rule.
		if(this.txtNome.getText().length() > 0)
		{
			transportadoraBusqueda.addFilterLike("nomeTransportadora", "%".concat(this.txtNome.getText().trim()).concat("%"));
		}
		// Unticked limits the list to active records; ticked drops the filter, so active and
		// inactive both appear.
		if(!this.chkInativos.isChecked())
		{
			transportadoraBusqueda.addFilterEqual("activo", Boolean.TRUE);
		}
		transportadoraBusqueda.addSortAsc("nomeTransportadora");
		// Gives the search to the wrapper with the listbox and pager; the length check below reads
		// what it loaded.
		this.plwpagingTransportadora.init(transportadoraBusqueda, transportadoraList, pagingTransportadora); 
		if (this.transportadoraList.getData().length == 0) 
		{
			try 
			{
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), 
						Labels.getLabel("busquedaTransportadoraController.window.title"), 
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				log.error(ex);
			}
		}
	}
	

	public void onClick$btnPesquisa(Event ev) 
	{
		this.refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev) 
	{
		// Same effect as the search button: both rebuild the query from the current inputs.
		this.refreshLista();
	}
	
	public void onClick$btnNovo(Event ev) 
	{
		// A blank record lets the edit window serve for creating one.
		this.verTransportadora(new Transportadora());	
	}

	
	
	//GETTERS AND SETTERS
	public PagedListWrapper<Transportadora> getPlwpagingTransportadora() {
		return plwpagingTransportadora;	}

	public MyListbox getTransportadoraList() {
		return transportadoraList;
	}

	public Paging getPagingTransportadora() {
		return pagingTransportadora;
	}

	public Textbox getTxtNit() {
		return txtNit;
	}

	public Textbox getTxtNome() {
		return txtNome;
	}

	public Checkbox getChkInativos() {
		return chkInativos;
	}

	public void setPlwpagingTransportadora(
			PagedListWrapper<Transportadora> plwpagingTransportadora) {
		this.plwpagingTransportadora = plwpagingTransportadora;
	}

	public void setTransportadoraList(MyListbox transportadoraList) {
		this.transportadoraList = transportadoraList;
	}

	public void setPagingTransportadora(Paging pagingTransportadora) {
		this.pagingTransportadora = pagingTransportadora;
	}

	public void setTxtNit(Textbox txtNit) {
		this.txtNit = txtNit;
	}

	public void setTxtNome(Textbox txtNome) {
		this.txtNome = txtNome;
	}

	public void setChkInativos(Checkbox chkInativos) {
		this.chkInativos = chkInativos;
	}
	
	
}
