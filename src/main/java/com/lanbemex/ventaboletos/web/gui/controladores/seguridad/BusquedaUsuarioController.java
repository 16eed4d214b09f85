/*
 * Drives a ZK search screen for active users. doAfterCompose loads the profile and company lists,
 * wires the renderer and a double-click handler, and runs the first search. refreshLista turns
 * every filled box and combo into a filter on a paged Usuario query: name parts, user and employee
 * keys, profile, company and sale point. It then fills the listbox through the PagedListWrapper.
 * Double-click and the new button both open the user editor, passing the listbox along and
 * flagging the caller as admin.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Perfil;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.service.PerfilService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderUsuario;
import com.trg.search.Filter;

import java.util.ArrayList;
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
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@SuppressWarnings("serial")
@Controller("busquedaUsuarioController")
@Scope("prototype")
public class BusquedaUsuarioController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	/**
	 * Despite its name, this wrapper pages Usuario rows into usuarioList and pagingUsuario.
	 */
	@Autowired
	private transient PagedListWrapper<Usuario> plwFormaPago;
	
	@Autowired
	private PerfilService perfilService;
	
	/**
	 * The profiles offered by cmbPerfil; loaded once per screen in doAfterCompose.
	 */
	private List<Perfil> lsPerfil;
	
	private MyListbox usuarioList;	

	private Paging pagingUsuario;

	private Textbox txtNombUsuario;
	private Textbox txtNombPaterno;
	private Textbox txtNombMaterno;
	private Textbox txtCveUsuario;
	private Textbox txtCveEmpleado;
	private Combobox cmbPerfil;
	private Combobox cmbEmpresa; 
	/**
	 * The logged-in user's companies; they become the company filter when cmbEmpresa has no
	 * selection.
	 */
	private List<Empresa> lsEmpresas;
	/**
	 * Starts as an empty list in doAfterCompose; nothing in this class fills it.
	 */
	private List<PuntoVenta> lsPuntoVenta;
	private MyComboboxPuntoVenta cmbPuntoVenta;
	
	public Textbox getTxtCveUsuario() {
		return txtCveUsuario;
	}

	public void setTxtCveUsuario(Textbox txtCveUsuario) {
		this.txtCveUsuario = txtCveUsuario;
	}

	public List<Perfil> getLsPerfil() {
		return lsPerfil;
	}

	public void setLsPerfil(List<Perfil> lsPerfil) {
		this.lsPerfil = lsPerfil;
	}

	public Combobox getCmbPerfil() {
		return cmbPerfil;
	}

	public void setCmbPerfil(Combobox cmbPerfil) {
		this.cmbPerfil = cmbPerfil;
	}

	public Paging getPagingUsuario() {
		return pagingUsuario;
	}

	public void setPagingUsuario(Paging pagingUsuario) {
		this.pagingUsuario = pagingUsuario;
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
		return usuarioList;
	}

	public void setUsuarioList(MyListbox usuarioList) {
		this.usuarioList = usuarioList;
	}

	public Textbox getTxtCveEmpleado() {
		return txtCveEmpleado;
	}

	public void setTxtCveEmpleado(Textbox txtCveEmpleado) {
		this.txtCveEmpleado = txtCveEmpleado;
	}

	public void doAfterCompose(Component comp) throws Exception {
		// The lists are set before super.doAfterCompose, so they already hold data when the page's
		// components are wired and read them through the getters.
		lsPerfil = this.perfilService.obtenerTodos();
		lsEmpresas =  UsuarioLogado.getUsuarioLogado().getEmpresa();
		setLsPuntoVenta(new ArrayList<PuntoVenta>());
		super.doAfterCompose(comp);
		// The components used from here on are only available after super.doAfterCompose.
		usuarioList.setItemRenderer(new RenderUsuario());
		usuarioList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			public void onEvent(Event event) throws Exception{
				// No selection gives null, which verUsuario ignores.
				Usuario s = (Usuario) usuarioList.getSelected();
				verUsuario(s);				
			}
		});
		refreshLista();
		txtCveEmpleado.focus();
	}

	/**
	 * Dispara edição de usuários.<br>
	 */
	private void verUsuario(Usuario u) {
		if (u == null)
			return;

		Map<String, Object> args = new HashMap<String, Object>();
		args.put("usuario", u);
		args.put("usuarioList", usuarioList);
		// Each editor opened from this screen is told the caller is an admin.
		args.put("usrAdmin",Boolean.TRUE);
		openWindow("/gui/seguridad/editarUsuario.zul",
				Labels.getLabel("editarUsuarioController.window.title"), args, MODAL); 
	}

	/**
	 * Atualiza lista de usuários.<br>
	 * 
	 */
	private void refreshLista() {
		// Each refresh fetches one page, sized by the paging component.
		HibernateSearchObject<Usuario> usuarioBusqueda = new HibernateSearchObject<Usuario>(Usuario.class, pagingUsuario.getPageSize());				       

		String nombUsuario = txtNombUsuario.getText();
		// The three name boxes add a wildcard ILike filter only when not empty, for example "gar "
		// becomes "%gar%".
		if (! nombUsuario.equals("")) {
			usuarioBusqueda.addFilterILike("nombusuario", "%" + nombUsuario.trim().concat("%"));
		}
		
		String nombPaterno = txtNombPaterno.getText();
		if (! nombPaterno.equals("")) {
			usuarioBusqueda.addFilterILike("nombpaterno", "%" + nombPaterno.trim().concat("%"));
		}
		
		String nombMaterno = txtNombMaterno.getText();
		if (! nombMaterno.equals("")) {
			usuarioBusqueda.addFilterILike("nombmaterno", "%" + nombMaterno.trim().concat("%"));
		}
		
		String cveUsuario = txtCveUsuario.getText();
		// Only a null check here, so an empty key box still adds the pattern "%%".
		if (cveUsuario != null) {
			usuarioBusqueda.addFilterLike("claveUsuario", "%" + cveUsuario.trim().concat("%"));
		}
		
		String cveEmpleado = txtCveEmpleado.getText();
		if (! cveEmpleado.equals("")) {
			// The employee key must match exactly after trimming, with no wildcards.
			usuarioBusqueda.addFilterEqual("empleado.cveEmpleado", cveEmpleado.trim());
		}
		
		Comboitem comboItem = cmbPerfil.getSelectedItem();
		// A chosen profile keeps only users with an active link to that profile.
		if(comboItem != null ) {
			Perfil perfil = (Perfil) comboItem.getValue();
			usuarioBusqueda.addFilterSome("usuarioPerfilList", Filter.and(Filter.equal("perfil", perfil), Filter.equal("activo",true)));
		}	
		
		// A chosen company narrows the filter to that single company; otherwise all companies of
		// the logged-in user are used.
		List<Empresa> lsEmpresaTmp = null;
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		if(itemEmpresa!=null) {
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			lsEmpresaTmp = new ArrayList<Empresa>();
			lsEmpresaTmp.add(empresa);
		}else {
			lsEmpresaTmp = lsEmpresas;
		}
		// Keeps users who have an active company link to one of the listed companies, and also
		// users with no active company link at all.
		usuarioBusqueda.addFilter(Filter.and(Filter.or(Filter.some("usuarioEmpresaList", Filter.and(Filter.in("empresa",lsEmpresaTmp), Filter.equal("activo",true))),Filter.not(Filter.some("usuarioEmpresaList",Filter.equal("activo",true))))));
		
		Comboitem puntoVentaSeleccionada = cmbPuntoVenta.getSelectedItem();
		if(puntoVentaSeleccionada != null ) {
			PuntoVenta puntoVenta = (PuntoVenta) puntoVentaSeleccionada.getValue();
			// A chosen sale point keeps only users with an active link to it.
			usuarioBusqueda.addFilterSome("usuarioUbicacionList", Filter.and(Filter.equal("puntoVenta",puntoVenta),Filter.equal("activo",Boolean.TRUE)));
		}
		
		// Results are ordered by user key and limited to active users.
		usuarioBusqueda.addSortAsc("claveUsuario");
		usuarioBusqueda.addFilterEqual("activo", true);				

		// Runs the query and loads the first page before the emptiness check reads the listbox.
		plwFormaPago.init(usuarioBusqueda, usuarioList, pagingUsuario);       
		// An empty first page brings up an informational box; an interruption of it is ignored.
		if(usuarioList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),Labels.getLabel("busquedaUsuarioController.window.title"), 
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {				
			}
		}
	}    	

	public void onClick$btnPesquisa(Event ev) {
		refreshLista();
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	public void onClick$btnNovo(Event ev) {
		// Opens the editor with a blank Usuario to create a new user.
		verUsuario(new Usuario());
	}

	public List<PuntoVenta> getLsPuntoVenta() {
		return lsPuntoVenta;
	}

	public void setLsPuntoVenta(List<PuntoVenta> lsPuntoVenta) {
		this.lsPuntoVenta = lsPuntoVenta;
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

	public MyComboboxPuntoVenta getCmbPuntoVenta() {
		return cmbPuntoVenta;
	}

	public void setCmbPuntoVenta(MyComboboxPuntoVenta cmbPuntoVenta) {
		this.cmbPuntoVenta = cmbPuntoVenta;
	}
}
