/*
 * Search screen for the active company equivalence records, limited to the companies of the
 * logged-in user. The user picks a company, an external commission agent and an equivalence text.
 * refreshLista builds a paged query from these and shows it in the listbox. doAfterCompose loads
 * the agent and company lists before the composer setup, then wires the renderer and the
 * double-click, then runs the first search. Both the new button and a double-click open the same
 * modal editor through verEmpresaEquivalencia.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.equivalencia;

import com.lanbemex.ventaboletos.entidad.ComisionistaExterno;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaEquivalencia;
import com.lanbemex.ventaboletos.service.ComisionistaExternoService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderEmpresaEquivalencia;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope keeps a separate instance per screen, so the per-user company list is not
 * shared.
 */
@Controller("busquedaEmpresaEquivalenciaController")
@Scope("prototype")
public class BusquedaEmpresaEquivalenciaController extends
		MyGenericForwardComposer {
	
	/**
	 * Executes the query from refreshLista and fills the listbox and paging control.
	 */
	@Autowired
	private transient PagedListWrapper<EmpresaEquivalencia> plwEmpresaEquivalencia;
	@Autowired
	private ComisionistaExternoService comisionistaExternoService;
	@Autowired
	private EmpresaService empresaService;
	
	/**
	 * These UI components are assigned only by the setters shown. They are first used after
	 * super.doAfterCompose.
	 */
	private MyListbox empresaEquivalenciaList;
	private Paging pagingEmpresaEquivalencia;
	private Combobox cmbEmpresa;
	private Combobox cmbComissionestaExterno;
	private Textbox txtEquivalencia;
	
	private List<ComisionistaExterno> lsComisionistaExterno;
	/**
	 * Holds the user's companies. It is used both for the combobox and as the fallback filter in
	 * refreshLista.
	 */
	private List<Empresa> lsEmpresa;

	public Combobox getCmbComissionestaExterno() {
		return cmbComissionestaExterno;
	}
	public void setCmbComissionestaExterno(Combobox cmbComissionestaExterno) {
		this.cmbComissionestaExterno = cmbComissionestaExterno;
	}
	public MyListbox getEmpresaEquivalenciaList() {
		return empresaEquivalenciaList;
	}
	public void setEmpresaEquivalenciaList(
			MyListbox empresaEquivalenciaList) {
		this.empresaEquivalenciaList = empresaEquivalenciaList;
	}
	
	public List<ComisionistaExterno> getLsComisionistaExterno() {
		return lsComisionistaExterno;
	}

	public void setLsComisionistaExterno(List<ComisionistaExterno> lsComisionistaExterno) {
		this.lsComisionistaExterno = lsComisionistaExterno;
	}
	
	

	public Paging getPagingEmpresaEquivalencia() {
		return pagingEmpresaEquivalencia;
	}

	public void setPagingEmpresaEquivalencia(
			Paging pagingEmpresaEquivalencia) {
		this.pagingEmpresaEquivalencia = pagingEmpresaEquivalencia;
	}

	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}
	
	public void onClick$btnNovo(Event ev) {
		verEmpresaEquivalencia(new EmpresaEquivalencia());
	}
	
	public void doAfterCompose(Component comp) throws Exception {
		lsComisionistaExterno = comisionistaExternoService.obtenerTodos();
		// only the companies of the logged-in user
		lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		
		// The lists are filled before this call, so they are already set for whatever the setup
		// reads through the getters.
		super.doAfterCompose(comp);
		
		empresaEquivalenciaList.setItemRenderer( new RenderEmpresaEquivalencia() );
		// If no row is selected, getSelected gives null, and verEmpresaEquivalencia then ignores
		// the event.
		empresaEquivalenciaList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				EmpresaEquivalencia c = (EmpresaEquivalencia) empresaEquivalenciaList.getSelected();
				verEmpresaEquivalencia(c);
			}

		});
		
		cmbEmpresa.focus();
		// The first search runs with no company chosen, so it shows every active equivalence of
		// the user's companies.
		refreshLista();
	}
	
	/**
	 * Hands the editor both the record and the listbox, so the modal window has the list it was
	 * opened from.
	 */
	private void verEmpresaEquivalencia(EmpresaEquivalencia ee) {
		if(ee==null) return;
		Map<String, Object> args = new HashMap<String, Object>();
	    args.put("empresaEquivalencia", ee);
	    args.put("empresaEquivalenciaList", empresaEquivalenciaList);

		openWindow("/gui/equivalencia/editarEmpresaEquivalencia.zul", 
				Labels.getLabel("editarEmpresaEquivalenciaController.window.title"), 
				args,
				MODAL);
	}
	
	private void refreshLista() {
		HibernateSearchObject<EmpresaEquivalencia> empresaEquivalenciaBusqueda = new HibernateSearchObject<EmpresaEquivalencia>(EmpresaEquivalencia.class, pagingEmpresaEquivalencia.getPageSize());
	     
		
		// With no company chosen, the query is limited to the user's companies rather than left
		// open. For example, a user with companies A and B sees rows for A or B only. Choosing A
		// narrows the result to A.
		if (cmbEmpresa.getSelectedItem() != null)
			empresaEquivalenciaBusqueda.addFilterEqual("empresa", (Empresa)cmbEmpresa.getSelectedItem().getValue());
		else
			empresaEquivalenciaBusqueda.addFilterIn("empresa", lsEmpresa);
		
		Comboitem ce = cmbComissionestaExterno.getSelectedItem();
		if (ce != null) {
			ComisionistaExterno c = (ComisionistaExterno)ce.getValue();
			empresaEquivalenciaBusqueda.addFilterEqual("comisionistaExterno", c);
		}
		
		// A blank text box skips this filter. Otherwise equivalenciaId is matched
		// case-insensitively.
		if (!txtEquivalencia.getValue().equals(""))
			empresaEquivalenciaBusqueda.addFilterILike("equivalenciaId", txtEquivalencia.getValue());
		
		// Always added, so inactive equivalences are never listed.
		empresaEquivalenciaBusqueda.addFilterEqual("activo", true);
		// Ordered by the related company's name.
		empresaEquivalenciaBusqueda.addSortAsc("empresa.nombempresa");
		
		plwEmpresaEquivalencia.init( empresaEquivalenciaBusqueda, empresaEquivalenciaList, pagingEmpresaEquivalencia );

		// The row count is checked after init has loaded the page. An interrupted message box is
		// silently ignored.
		if (empresaEquivalenciaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaEmpresaEquivalenciaController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}
	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}
	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}
}
