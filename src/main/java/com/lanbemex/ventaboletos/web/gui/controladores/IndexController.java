/*
 * Main-page composer that, once the page is composed, adds suffixes to the application caption,
 * shows the version, the current locale and its flag, and then branches on whether a user is
 * logged in. Without a user it hides the user and search buttons and opens, as a modal, either the
 * password-recovery window or the login window. With a user it registers keyboard shortcuts, shows
 * the user's name and builds the menubar from the user's profiles. The menu item map it keeps is
 * later handed to the search window, and the language combo stores a preferred locale in the
 * session and reloads the page.
 */
package com.lanbemex.ventaboletos.web.gui.controladores;

import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.FlywayUtilService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.Version;
import com.lanbemex.ventaboletos.web.utilerias.menu.ItemMenuSistema;
import com.lanbemex.ventaboletos.web.utilerias.menu.MenuFactory;
import com.lanbemex.ventaboletos.web.utilerias.menu.MenuFactoryPropertiesImpl;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.Locales;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Execution;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.KeyEvent;
import org.zkoss.zul.Button;
import org.zkoss.zul.Caption;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Image;
import org.zkoss.zul.Label;
import org.zkoss.zul.Menubar;
import org.zkoss.zul.Toolbarbutton;
import org.zkoss.zul.api.Window;

@Controller("indexController")
@Scope("prototype")
public class IndexController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private ConstanteService constanteService;
	@Autowired
	private FlywayUtilService flywayUtilService;

	private Usuario usuario;
	private Toolbarbutton toolBar;
	private Toolbarbutton toolBarUser;
	private Button toolBarSearch;
	private Menubar menubar;
	private Caption lblNombreAplicacion;
	private Label lblVersaoSistema;
	private Window win;
	private HashMap<String, ItemMenuSistema> menuItems;
	private Label lblLocale;
	private Image imgFlag;
	private Combobox cmbIdioma;
	
	private void cargarNombreAmbiente() {
		// Appends to the caption already on the page, so the result depends on this running once
		// per composition, e.g. caption "X" becomes "X - " plus the value from
		// buscarNombreAmbiente, plus a warning when it applies.
		String strNombre = this.lblNombreAplicacion.getLabel();
		strNombre += " - " + this.constanteService.buscarNombreAmbiente();
		
		// The warning suffix is added only when existeErroExecucaoScript reports true.
		if(flywayUtilService.existeErroExecucaoScript()) {
			strNombre += " - FAVOR CHECAR A ATUALIZACAO";
		}
		
		this.lblNombreAplicacion.setLabel(strNombre);
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		cargarNombreAmbiente();
		
		lblVersaoSistema.setValue(Version.readVersion());

		// Get the logged in user
		usuario = UsuarioLogado.getUsuarioLogado();

		Locale locale = Locales.getCurrent();
		
		// A null locale leaves the label without a locale name, and the flag is hidden below.
		String localeName = locale != null ? locale.getDisplayName() : "";
		
		lblLocale.setValue(localeName);
		
		if(locale != null && locale.getCountry() != null) {
			// The flag image is requested from an external image service, keyed by the locale's
			// country code.
			imgFlag.setSrc("https://flagsapi.com/"+locale.getCountry()+"/flat/24.png");
		} else {
			imgFlag.setVisible(false);
		}
			
		// With no logged-in user the page only opens the login or the password-recovery window.
		if(usuario == null) {
			toolBarUser.setVisible(Boolean.FALSE);
			toolBarSearch.setVisible(Boolean.FALSE);
			Execution exec = Executions.getCurrent();		             
            // A "param" request parameter carries the encoded token that LoginController.montarURL
            // appends to the recovery link; if it is present, the recovery window opens instead of
            // the login window.
            String param = exec.getParameter("param");
            if(param != null) {
            	Map args = new HashMap();
        		// The token is passed under the key "login", which is the key
        		// RecuperarSenhaController reads from its execution arguments.
        		args.put("login", param);
        		openWindow("/recuperarSenha.zul", "Recuperar Senha", args, MODAL, Boolean.FALSE);
            } else {
				openWindow("/login.zul", Labels.getLabel("winLogin.title"), arg, MODAL, Boolean.FALSE);
            }
		} else {
			// Registers Ctrl+Q and Ctrl+L so that the window fires onCtrlKey for them.
			win.setCtrlKeys("^q^l"); //register ctrl-q and ctrl-l
			win.addEventListener("onCtrlKey", new EventListener() {//and a listener that open one accordingly
			    public void onEvent(Event event) throws Exception {
			        if (event instanceof KeyEvent) {			        	
			            KeyEvent keyEvent = (KeyEvent) event;
			            
			            // 81 is the key code of Q, so Ctrl+Q opens the menu search; the log
			            // console also needs Alt and Shift held together with L (code 76).
			            if (keyEvent.getKeyCode() == 81) {
			            	openSearchMenu(event);
			            } else if (keyEvent.isAltKey() && keyEvent.isShiftKey() && keyEvent.getKeyCode() == 76){
			            	openLogMenu(event);
			            }
			        }
			    }
			});

			toolBarUser.setVisible(Boolean.TRUE);
			toolBarUser.setLabel(usuario.getNombusuario());
			toolBarSearch.setVisible(Boolean.TRUE);
			
			//Se o usuario nao possui perfil
			//nao deve construir o menu
			if(usuario.getUsuarioPerfilList().isEmpty()) {
				return;
			}

			// Builds the menubar from the user's profile list and keeps the factory's item map for
			// the search window.
			MenuFactory menuFactory = new MenuFactoryPropertiesImpl(desktop, usuario.getUsuarioPerfilList());
			menuFactory.construirMenu(menubar);

			menuItems = menuFactory.getMenuItems();
		}
	}

	public void onClick$toolBarSearch(Event ev) {		
		openSearchMenu();
	}
	
	public void onSelect$cmbIdioma(Event ev) {
		// The value is either a bare language code or a language and a country joined by one
		// separator character, e.g. "pt_BR" gives Locale("pt", "BR") through substring(0, 2) and
		// substring(3), and "es" gives Locale("es").
		String selecionado = (String) cmbIdioma.getSelectedItem().getValue();
		Locale prefer_locale = selecionado.length() > 2 ? new Locale(selecionado.substring(0, 2),
				selecionado.substring(3)) : new Locale(selecionado);
		// ZK reads this session attribute as the preferred locale; redirecting to an empty URI
		// reloads the current page so that the new locale takes effect.
		session.setAttribute("org.zkoss.web.preferred.locale", prefer_locale);
		execution.sendRedirect("");
	}
	
	public void onClick$toolBarUser(Event ev) {
		// Opens the user editor for the logged-in user only, with no user list and not in admin
		// mode.
		Map args = new HashMap();
		args.put("usuario", usuario);
		args.put("usuarioList", null);
		args.put("usrAdmin", Boolean.FALSE);
		openWindow("/gui/seguridad/editarUsuario.zul", Labels.getLabel("editarUsuarioController.window.title"), args, MODAL);
	}

	/**
	 * Public overload that takes an event, so the Ctrl+Q listener can call it.
	 */
	public void openSearchMenu(Event ev) {
		openSearchMenu();
	}
	
	private void openSearchMenu() {
		Map args = new HashMap();
		// menuItems stays null until doAfterCompose builds a menu.
		args.put("menuItems", menuItems);
		openWindow("/gui/catalogos/searchMenu.zul", Labels.getLabel("lb.btnPesquisa.label"), args, MODAL);
	}
	
	public void openLogMenu(Event ev) {
		Map args = new HashMap();
		// The log console opens as an overlapped window rather than a modal one, with an empty
		// argument map.
		openWindow("/gui/catalogos/logMenu.zul", "Log Console", args, OVERLAPPED, Boolean.valueOf(true));
	}
	
	/**
	 * @return the menuItems
	 */
	public HashMap<String, ItemMenuSistema> getMenuItems() {
		return menuItems;
	}

	/**
	 * @param menuItems
	 *            the menuItems to set
	 */
	public void setMenuItems(HashMap<String, ItemMenuSistema> menuItems) {
		this.menuItems = menuItems;
	}

	public Toolbarbutton getToolBar() {
		return toolBar;
	}

	public void setToolBar(Toolbarbutton toolBar) {
		this.toolBar = toolBar;
	}

	public Toolbarbutton getToolBarUser() {
		return toolBarUser;
	}

	public void setToolBarUser(Toolbarbutton toolBarUser) {
		this.toolBarUser = toolBarUser;
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	public Button getToolBarSearch() {
		return toolBarSearch;
	}

	public void setToolBarSearch(Button toolBarSearch) {
		this.toolBarSearch = toolBarSearch;
	}
}
