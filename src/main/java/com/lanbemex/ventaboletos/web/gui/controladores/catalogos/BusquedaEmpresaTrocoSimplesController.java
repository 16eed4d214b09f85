/*
 * Runs the search screen for EmpresaTrocoSimples records, limited to active ones and sorted by the
 * name of their linked company. doAfterCompose calls the superclass first, then stores the
 * logged-in user's companies, installs the renderer and double-click handler, and runs an initial
 * search. refreshLista turns the optional company combo and CNPJ box into filters and lets the
 * injected PagedListWrapper fill the listbox and paging bar. Double-click and the new button both
 * go through editar, which passes this controller itself to the modal edit window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaTrocoSimples;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderEmpresaTrocoSimples;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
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
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller("busquedaEmpresaTrocoSimples")
@Scope("prototype")
public class BusquedaEmpresaTrocoSimplesController extends MyGenericForwardComposer 
{
	private static final long serialVersionUID = 1L;
	@Autowired
	private transient PagedListWrapper<EmpresaTrocoSimples> plwEmpresaTrocoSimples;
	
	private MyListbox empresaTrocoSimplesList;
	private Paging pagingEmpresaTrocoSimples; 
	private Textbox txtCnpj;
	private Combobox cmbEmpresa;
	/**
	 * Holds the logged-in user's companies. It is assigned only in doAfterCompose after the
	 * superclass call, so it is still null while the superclass composes.
	 */
	private List<Empresa> lsEmpresas;

	public Combobox getCmbEmpresa() 
	{
		return cmbEmpresa;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) 
	{
		this.cmbEmpresa = cmbEmpresa;
	}

	public Paging getPagingEmpresaTrocoSimples() 
	{
		return pagingEmpresaTrocoSimples;
	}

	public void setPagingEmpresaTrocoSimples(Paging pagingEmpresaTrocoSimples) 
	{
		this.pagingEmpresaTrocoSimples = pagingEmpresaTrocoSimples;
	}

	public MyListbox getEmpresaTrocoSimplesList() 
	{
		return empresaTrocoSimplesList;
	}

	public void setEmpresaTrocoSimplesList(MyListbox empresaTrocoSimplesList) 
	{
		this.empresaTrocoSimplesList = empresaTrocoSimplesList;
	}

	public PagedListWrapper<EmpresaTrocoSimples> getPlwEmpresaTrocoSimples() 
	{
		return plwEmpresaTrocoSimples;
	}

	public void setPlwEmpresaTrocoSimples(PagedListWrapper<EmpresaTrocoSimples> plwEmpresaTrocoSimples) 
	{
		this.plwEmpresaTrocoSimples = plwEmpresaTrocoSimples;
	}
	
	/**
	 * The search and refresh buttons run the same query with the current filters. The onClick$
	 * naming follows ZK's forward-composer convention, which binds each method to a click on the
	 * component with that id.
	 */
	public void onClick$btnPesquisa(Event ev) throws InterruptedException 
	{
		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev) 
	{
		refreshLista();
	}
	
	/**
	 * Creating a record opens the edit window with a new EmpresaTrocoSimples.
	 */
	public void onClick$btnNovo(Event ev) 
	{
		editar(new EmpresaTrocoSimples());
	}

	public List<Empresa> getLsEmpresas() 
	{
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) 
	{
		this.lsEmpresas = lsEmpresas;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception 
	{
		super.doAfterCompose(comp);
		
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
		
		empresaTrocoSimplesList.setItemRenderer(new RenderEmpresaTrocoSimples());
		
		empresaTrocoSimplesList.addEventListener("onDoubleClick", new EventListener() {			
			public void onEvent(Event event) throws Exception {
				EmpresaTrocoSimples e = (EmpresaTrocoSimples)empresaTrocoSimplesList.getSelected();
				editar(e);				
			}
		});
		
		refreshLista();
	}

	/**
	 * A null record opens nothing. Unlike the other search screens, this one passes the controller
	 * rather than the listbox, so the window can reach the public refreshLista.
	 */
	private void editar(EmpresaTrocoSimples e) 
	{
		if(e == null)
			return;
		
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("empresaTrocoSimples", e);
		args.put("busquedaEmpresaTrocoSimples", this);
		openWindow("/gui/esquema_operacional/editarEmpresaTrocoSimples.zul",
				Labels.getLabel("editarPuntoVentaController.window.title"), args, MODAL);		
	}
	
	public void refreshLista() 
	{
		HibernateSearchObject<EmpresaTrocoSimples> empresaTrocoSimplesBusqueda = new HibernateSearchObject<EmpresaTrocoSimples>(EmpresaTrocoSimples.class, pagingEmpresaTrocoSimples.getPageSize());
		
		// The company filter applies only when an item is selected, and the item value is cast
		// straight to Empresa.
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		if (itemEmpresa!= null) {
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			empresaTrocoSimplesBusqueda.addFilterEqual("empresa", empresa);	
		}
		
		// isNotBlank skips empty or whitespace-only input. Otherwise the trimmed text is matched
		// as a prefix only, so " 12.345 " becomes "12.345%".
		if (StringUtils.isNotBlank(txtCnpj.getText())) {
			empresaTrocoSimplesBusqueda.addFilterLike("cnpj", txtCnpj.getText().trim().concat("%"));
		}
				
		empresaTrocoSimplesBusqueda.addFilterEqual("activo", Boolean.TRUE);
		// The sort follows the nested path through the empresa association, so results are ordered
		// by the company name, not by any field of this record.
		empresaTrocoSimplesBusqueda.addSortAsc("empresa.nombempresa");
		plwEmpresaTrocoSimples.init(empresaTrocoSimplesBusqueda, empresaTrocoSimplesList, pagingEmpresaTrocoSimples);
		
		// An empty result shows a notice, and the InterruptedException from the dialog is ignored,
		// so this public method declares no checked exception for its callers.
		if(empresaTrocoSimplesList.getData().length == 0)
    	{
    		try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("editarEmpresaTrocoSimples.window.title"),
					Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {}
    	}
		
	}

}
