/*
 * Runs a filtered, paged search over UsuarioSesion records and lets the operator clear the signed
 * flag on one of them. doAfterCompose stores the logged user's companies, wires the list renderer,
 * adds a double-click handler unless the page was opened read-only, and runs the first search.
 * refreshLista builds a HibernateSearchObject from the text boxes, the company combobox and the
 * radios, then hands it to plwFormaPago, which fills usuarioSesionList and pagingUsuarioSesion.
 * The search buttons and a successful update all rerun refreshLista, and lsEmpresas is the company
 * fallback it shares with the page.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.UsuarioSesion;
import com.lanbemex.ventaboletos.service.UsuarioSesionService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderUsuarioSesion;
import com.trg.search.Filter;

import java.util.ArrayList;
import java.util.List;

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
import org.zkoss.zul.Radio;
import org.zkoss.zul.Textbox;

@Controller("busquedaUsuarioSesionController")
@Scope("prototype")
public class BusquedaUsuarioSesionController extends MyGenericForwardComposer{
	
	@Autowired
	private transient PagedListWrapper<UsuarioSesion> plwFormaPago;
	
	@Autowired
	private UsuarioSesionService usuarioSesionService;
	
	private MyListbox usuarioSesionList;
	
	private Paging pagingUsuarioSesion;
	
	private Textbox txtNombUsuario;
	
	private Textbox txtNombPaterno;
	
	private Textbox txtNombMaterno;
	
	private Textbox txtCveUsuario;
	
	private Textbox txtCveEmpleado;

	private Radio radFirmadoSi;
	private Radio radFirmadoNo;
	
	private Combobox cmbEmpresa;

	private List<Empresa> lsEmpresas;
		
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Filled before super.doAfterCompose, so getLsEmpresas already returns the logged user's
		// companies while the page is composed and wired.
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
		
		super.doAfterCompose(comp);
				
		usuarioSesionList.setItemRenderer(new RenderUsuarioSesion());
		
		// An absent "isReadOnly" argument leaves the list editable. A present argument must be a
		// Boolean, or the cast fails.
		Boolean isReadOnly = false;

		if (arg.get("isReadOnly") != null) {
			isReadOnly = (Boolean)arg.get("isReadOnly");
		}
		
		// In read-only mode no listener is added, so verUsuario can never be reached from the
		// list.
		if (!isReadOnly) {		
			usuarioSesionList.addEventListener("onDoubleClick",
					new EventListener() {
						public void onEvent(Event event) throws Exception {
							// With no row selected getSelected gives null, and verUsuario returns
							// at once.
							UsuarioSesion s = (UsuarioSesion) usuarioSesionList.getSelected();
							verUsuario(s);
						}
					});
		}

				
		refreshLista();
	}
	
	/**
	 * Only a record whose flag is set can be changed. The operator must confirm with YES, then the
	 * flag is cleared, saved and the list reloaded. Any other record only gets an information
	 * message. Any exception ends in the generic error box.
	 */
	private void verUsuario(UsuarioSesion u) {
		if (u == null) return;
	
		try {
			if(u.getIndFirmado()){
				int resp = Messagebox.show(
						Labels.getLabel("busquedaUsuarioSesionController.MSG.gerarPergunta", new Object []{u.getUsuario().getClaveUsuario()}),
						Labels.getLabel("busquedaUsuarioSesionController.window.title"),
						Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
				if (resp == Messagebox.YES) {
					// The change is made on the selected instance itself and then persisted
					// through actualizacion.
					u.setIndFirmado(false);
					usuarioSesionService.actualizacion(u);
					Messagebox.show(Labels.getLabel("busquedaUsuarioSesionController.MSG.ok"),
							Labels.getLabel("busquedaUsuarioSesionController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
					// Reloads the list so the new flag shows and the "signed" radio filter is
					// applied again.
					refreshLista();					
				}		
			}else{
				Messagebox.show(Labels.getLabel("busquedaUsuarioSesionController.MSG.informa"),
						Labels.getLabel("busquedaUsuarioSesionController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
			}
		} catch (Exception e) {
			try {
				Messagebox.show(Labels.getLabel("MSG.Error"),
						Labels.getLabel("busquedaUsuarioSesionController.window.title"),
						Messagebox.OK, "z-msgbox z-msgbox-error");
			} catch (InterruptedException e1) {
			}
		}
	}
	

	/**
	 * Builds the query from the current screen state each time, and nothing is kept between calls.
	 * Example: name "ana" and no company chosen gives usuario.nombusuario LIKE "%ana%", empresa IN
	 * the logged user's companies, and activo = true.
	 */
	private void refreshLista() {	
		// The page size comes from the paging component, so each query fetches one page.
		HibernateSearchObject<UsuarioSesion> usuarioSesionBusqueda = new HibernateSearchObject<UsuarioSesion>(
				UsuarioSesion.class, pagingUsuarioSesion.getPageSize());
		
		String nombUsuario = txtNombUsuario.getText();
		// Only an exactly empty box is skipped. A box of spaces passes, trims to nothing and
		// yields "%%", which matches any name.
		if (!nombUsuario.equals("")) {
			usuarioSesionBusqueda.addFilterLike("usuario.nombusuario", "%" + nombUsuario.trim().concat("%"));
		}
		
		String nombPaterno = txtNombPaterno.getText();
		if (!nombPaterno.equals("")) {
			usuarioSesionBusqueda.addFilterLike("usuario.nombpaterno", "%" + nombPaterno.trim().concat("%"));
		}
		
		String nombMaterno = txtNombMaterno.getText();
		if (!nombMaterno.equals("")) {
			usuarioSesionBusqueda.addFilterLike("usuario.nombmaterno", "%" + nombMaterno.trim().concat("%"));
		}
		
		String cveUsuario = txtCveUsuario.getText();
		// This compares to null instead of the empty string, so an empty key box still adds the
		// filter "%%".
		if (cveUsuario != null) {
			usuarioSesionBusqueda.addFilterLike("usuario.claveUsuario", "%" + cveUsuario.trim().concat("%"));
		}
						
		List<Empresa> lsEmpresaTmp = null;
		
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		// With a company selected, results are limited to that company. With none selected,
		// results are limited to the logged user's companies.
		if(itemEmpresa != null){
			// Each combobox item carries the Empresa object itself as its value.
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			lsEmpresaTmp = new ArrayList<Empresa>();
			lsEmpresaTmp.add(empresa);
			usuarioSesionBusqueda.addFilter(Filter.and(
					Filter.in("empresa", lsEmpresaTmp),
					Filter.equal("activo", true)
					));
		}else{
			lsEmpresaTmp = lsEmpresas;
			usuarioSesionBusqueda.addFilter(Filter.and(
					Filter.in("empresa", lsEmpresaTmp),
					Filter.equal("activo", true)
					));
		}
		
		// If neither radio is checked, no indFirmado filter is added and both states are listed.
		if (radFirmadoSi.isChecked()){
			usuarioSesionBusqueda.addFilterEqual("indFirmado", Boolean.TRUE);
		}else if (radFirmadoNo.isChecked()){
			usuarioSesionBusqueda.addFilterEqual("indFirmado", Boolean.FALSE);
		}
			
		usuarioSesionBusqueda.addFilterEqual("activo", Boolean.TRUE);
		
		// Runs the query and binds the results to the list and the pager. After this call, getData
		// holds the first page.
		plwFormaPago.init(usuarioSesionBusqueda, usuarioSesionList, pagingUsuarioSesion);
		
		// An empty first page means no record matched, and the operator is told so.
		if (usuarioSesionList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaUsuarioController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Both buttons run the same search with whatever the filters currently hold.
	 */
	public void onClick$btnPesquisa(Event ev) {
		refreshLista();
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

	public Textbox getTxtCveUsuario() {
		return txtCveUsuario;
	}

	public void setTxtCveUsuario(Textbox txtCveUsuario) {
		this.txtCveUsuario = txtCveUsuario;
	}

	public Paging getPagingUsuario() {
		return pagingUsuarioSesion;
	}

	public void setPagingUsuario(Paging pagingUsuarioSesion) {
		this.pagingUsuarioSesion = pagingUsuarioSesion;
	}

	public Textbox getTxtNombMaterno() {
		return txtNombMaterno;
	}

	public void setTxtNombMaterno(Textbox txtNombMaterno) {
		this.txtNombMaterno = txtNombMaterno;
	}

	public Textbox getTxtNombPaterno() {
		return txtNombPaterno;
	}

	public void setTxtNombPaterno(Textbox txtNombPaterno) {
		this.txtNombPaterno = txtNombPaterno;
	}

	public Textbox getTxtNombUsuario() {
		return txtNombUsuario;
	}

	public void setTxtNombUsuario(Textbox txtNombUsuario) {
		this.txtNombUsuario = txtNombUsuario;
	}

	public MyListbox getUsuarioList() {
		return usuarioSesionList;
	}

	public void setUsuarioList(MyListbox usuarioSesionList) {
		this.usuarioSesionList = usuarioSesionList;
	}

	public Textbox getTxtCveEmpleado() {
		return txtCveEmpleado;
	}

	public void setTxtCveEmpleado(Textbox txtCveEmpleado) {
		this.txtCveEmpleado = txtCveEmpleado;
	}
}
