/*
 * Drives a ZK search screen over active profiles. doAfterCompose sets the row renderer, makes a
 * double-click open the profile editor and runs the first search; the search and refresh buttons
 * rerun it, and the new button opens the editor with an empty Perfil. refreshLista builds a paged
 * search from the name box and narrows it by the hierarchy of the logged-in user's first profile.
 * It then hands the search to the PagedListWrapper and post-processes the rows that land in the
 * listbox.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.lanbemex.ventaboletos.entidad.Perfil;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.service.PerfilService;
import com.lanbemex.ventaboletos.service.UsuarioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.segurida.PerfilJerarquia;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPerfil;
import com.trg.search.Filter;

import java.util.HashMap;
import java.util.List;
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
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@SuppressWarnings("serial")
@Controller("busquedaPerfilController")
@Scope("prototype")
public class BusquedaPerfilController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	/**
	 * Only used to log an interruption of the "no records" message box.
	 */
	private static Logger log = Logger.getLogger(BusquedaPerfilController.class);

	/**
	 * Runs the built search and fills perfilList and pagingPerfil on every refresh.
	 */
	@Autowired
	private transient PagedListWrapper<Perfil> plwPerfil;
	
	@Autowired
	private PerfilService perfilService;
	
	@Autowired
	private UsuarioService usuarioService;

	
	/**
	 * These component fields have no setters here, so they rely on the composer's wiring by
	 * component id and stay null until super.doAfterCompose has run.
	 */
	private MyListbox perfilList;	

	private Paging pagingPerfil;

	private Textbox txtNome;

	public void doAfterCompose(Component comp) throws Exception {
		// Must run first, because the lines after it use the wired components.
		super.doAfterCompose(comp);
		perfilList.setItemRenderer(new RenderPerfil());
		perfilList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			public void onEvent(Event event) throws Exception{
				// getSelected gives null when no row is selected, and verSistema then does
				// nothing.
				Perfil s = (Perfil) perfilList.getSelected();
				verSistema(s);				
			}
		});
		refreshLista();
		txtNome.focus();
	}

	/**
	 * Chama a tela Editar Perfil.<br>
	 * 
	 * @throws InterruptedException
	 */
	private void verSistema(Perfil s) throws InterruptedException {
		if (s == null)
			return;

		// The editor receives the listbox itself as well as the profile, so it can act on this
		// screen's list.
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("perfil", s);
		args.put("perfilList", perfilList);
		openWindow("/gui/seguridad/editarPerfil.zul",
				Labels.getLabel("editarPerfilController.window.title"), args, MODAL);
	}

	private void refreshLista() {
		// The page size comes from the paging component, so each query fetches one page.
		HibernateSearchObject<Perfil> perfilBusqueda = new HibernateSearchObject<Perfil>(Perfil.class, pagingPerfil.getPageSize());				       
		String descPerfil = txtNome.getText();
		if (descPerfil != null) {
			// The typed text is trimmed and wrapped in wildcards, for example " adm " becomes
			// "%adm%"; an empty box gives "%%".
			perfilBusqueda.addFilterLike("descperfil", "%" + descPerfil.trim().concat("%"));
		}
		perfilBusqueda.addSortAsc("descperfil");
		perfilBusqueda.addFilterEqual("activo", true);
		
		Usuario usuarioLogado = this.usuarioService.obtenerID(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		// Assumes the logged-in user has at least one profile; only the first one decides the
		// hierarchy.
		Perfil perfilUsuario = (usuarioLogado.getUsuarioPerfilList().get(0)).getPerfil();
		// A profile without a hierarchy value is treated as NORMAL.
		PerfilJerarquia usuarioJerarquia = perfilUsuario.getIndJerarquia() == null ?
								 			PerfilJerarquia.NORMAL 
								 			: PerfilJerarquia.buscar(perfilUsuario.getIndJerarquia());
		
		// ADMIN users get no hierarchy filter and see every active profile.
		if(!usuarioJerarquia.equals(PerfilJerarquia.ADMIN)) {
			if(!usuarioJerarquia.equals(PerfilJerarquia.NORMAL)) {
				// Other non-NORMAL users see profiles matched against their own hierarchy value,
				// profiles with no hierarchy, and profiles matched against NORMAL's value.
				perfilBusqueda.addFilterOr(
						new Filter("indJerarquia",usuarioJerarquia.getValor(),5),
						new Filter("indJerarquia",null,Filter.OP_NULL),
						new Filter("indJerarquia",PerfilJerarquia.NORMAL.getValor(),4)
				);
			} else {
				// NORMAL users see only profiles with no hierarchy or those matched against
				// NORMAL's value.
				perfilBusqueda.addFilterOr(
						new Filter("indJerarquia",null,Filter.OP_NULL),
						new Filter("indJerarquia",PerfilJerarquia.NORMAL.getValor(),4)
				);
			}
		}				       

		// The removal and the empty check below read the listbox, so they must come after it has
		// been filled here.
		plwPerfil.init(perfilBusqueda, perfilList, pagingPerfil);
		
		// The first profile found for "RJ" is taken out of the displayed rows. This happens after
		// paging, so a page can show one row fewer.
		List<Perfil> perfilRJ = this.perfilService.buscar("RJ");
		if(perfilRJ!=null && !perfilRJ.isEmpty())
		  perfilList.removeItem(this.perfilService.buscar("RJ").get(0));
		// Checked after the removal, so a page whose only row was that profile also shows the "no
		// records" message.
		if(perfilList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),Labels.getLabel("busquedaPerfilController.window.title"), 
				        Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				log.error("", ex);
			}
		}
	}    	

	public void onClick$btnPesquisa(Event ev) {
		refreshLista();
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	public void onClick$btnNovo(Event ev) throws InterruptedException {
		verSistema(new Perfil());
	}
}
