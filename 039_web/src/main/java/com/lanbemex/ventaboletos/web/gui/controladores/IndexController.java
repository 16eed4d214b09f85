/*
 * Drives the main index page: once ZK composes the page, it adds the environment name to the
 * application caption and, when the service reports a script execution error, a warning as well.
 * It then checks for a logged-in user. With none, it hides the user button and opens the login
 * window as a modal. Otherwise it binds Ctrl+Q to a search window, reloads the user from the
 * service and shows the user's name. It then builds the menubar from the user's profile list and
 * keeps the resulting menu items for that search window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores;

import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.FlywayUtilService;
import com.lanbemex.ventaboletos.service.UsuarioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.menu.ItemMenuSistema;
import com.lanbemex.ventaboletos.web.utilerias.menu.MenuFactory;
import com.lanbemex.ventaboletos.web.utilerias.menu.MenuFactoryPropertiesImpl;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Caption;
import org.zkoss.zul.Menubar;
import org.zkoss.zul.Toolbarbutton;
import org.zkoss.zul.api.Window;

@Controller("indexController")
@Scope("prototype")
public class IndexController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;

	@Autowired
	private UsuarioService usuarioService;

	@Autowired
	private ConstanteService constanteService;

	@Autowired
	private FlywayUtilService flywayUtilService;

	/*
	 * Componentes de la clase Index
	 */
	private Usuario usuario;

	private Toolbarbutton toolBar;

	private Toolbarbutton toolBarUser;

	private Menubar menubar;

	private Caption lblNombreAplicacion;

	private Window win;

	/**
	 * Filled by the menu factory in doAfterCompose; null before then and whenever the user has no
	 * profiles.
	 */
	private HashMap<String, ItemMenuSistema> menuItems;

	/**
	 * @return the toolBar
	 */
	public Toolbarbutton getToolBar() {
		return toolBar;
	}

	/**
	 * @param toolBar
	 *            the toolBar to set
	 */
	public void setToolBar(Toolbarbutton toolBar) {
		this.toolBar = toolBar;
	}

	/**
	 * @return the toolBarUser
	 */
	public Toolbarbutton getToolBarUser() {
		return toolBarUser;
	}

	/**
	 * @param toolBarUser
	 *            the toolBarUser to set
	 */
	public void setToolBarUser(Toolbarbutton toolBarUser) {
		this.toolBarUser = toolBarUser;
	}

	/**
	 * @return the usuario
	 */
	public Usuario getUsuario() {
		return usuario;
	}

	/**
	 * @param usuario
	 *            the usuario to set
	 */
	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	/**
	 * Appends to the caption's current label rather than replacing it, so a caption "Ventas" in
	 * environment "PROD" becomes "Ventas - PROD". Calling this a second time would append the
	 * suffix again.
	 */
	private void cargarNombreAmbiente() {
		String strNombre = lblNombreAplicacion.getLabel();
		strNombre += " - " + constanteService.buscarNombreAmbiente();
		if (flywayUtilService.existeErroExecucaoScript()) {
			strNombre += " - FAVOR CHECAR A ATUALIZAÇÃO";
		}
		lblNombreAplicacion.setLabel(strNombre);
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		cargarNombreAmbiente();

		// A null result means no user is in the session, so the page shows only the login modal,
		// which receives the page's own arg.
		usuario = UsuarioLogado.getUsuarioLogado();
		if (usuario == null) {
			// Ocultando el botón que muestra el usuario logado
			toolBarUser.setVisible(Boolean.FALSE);
			openWindow("/login.zul", Labels.getLabel("winLogin.title"), arg, MODAL, Boolean.FALSE);
		} else {
			// "^q" is ZK's notation for Ctrl+Q. The listener opens the search menu with whatever
			// menuItems holds when the key is pressed.
			win.setCtrlKeys("^q");
			win.addEventListener("onCtrlKey", new EventListener() {
				@Override
				public void onEvent(Event event) throws Exception {
					openSearchMenu(event);
				}
			});

			
			// Reloads the user by id, replacing the session object, so the displayed name and the
			// profile list come from the service's data.
			usuario = usuarioService.obtenerID(usuario.getUsuarioId());

			// Mostrando el nombre del usuario logado
			toolBarUser.setVisible(Boolean.TRUE);
			toolBarUser.setLabel(usuario.getNombusuario());
			// With no profiles the menubar stays empty and menuItems stays null, yet the Ctrl+Q
			// listener is already registered, so the search window then receives null.
			if (usuario.getUsuarioPerfilList().isEmpty()) {
				return;
			}
			MenuFactory menuFactory = new MenuFactoryPropertiesImpl(desktop, usuario.getUsuarioPerfilList());
			menuFactory.construirMenu(menubar);
			menuItems = menuFactory.getMenuItems();
		}
	}

	/**
	 * Opens the user editor on the logged-in user as a non-admin edit, with no user list.
	 */
	public void onClick$toolBarUser(Event ev) {
		Map args = new HashMap();
		args.put("usuario", usuario);
		args.put("usuarioList", null);
		args.put("usrAdmin", false);

		openWindow("/gui/seguridad/editarUsuario.zul", Labels.getLabel("editarUsuarioController.window.title"), args,
				MODAL);
	}

	/**
	 * Hands the map built in doAfterCompose to the search window; it is null if no menu was built.
	 */
	public void openSearchMenu(Event ev) {
		Map args = new HashMap();
		args.put("menuItems", menuItems);
		openWindow("/gui/catalogos/searchMenu.zul", Labels.getLabel("lb.btnPesquisa.label"), args, MODAL);
	}

	public HashMap<String, ItemMenuSistema> getMenuItems() {
		return menuItems;
	}

	public void setMenuItems(HashMap<String, ItemMenuSistema> menuItems) {
		this.menuItems = menuItems;
	}
	

}
