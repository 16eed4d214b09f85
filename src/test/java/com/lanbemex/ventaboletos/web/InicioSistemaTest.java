/*
 * Starts the web application context once for the class and signs in by passing a mock login POST
 * through the springSecurityFilterChain bean. The redirect in the response tells success from
 * failure. The menu test then takes the security context the filters saved in the HTTP session and
 * serves a second request with it. For that request it puts the context on the thread and binds a
 * Hibernate session. It builds the menu bar from the user's profiles and undoes the binding in
 * finally.
 */
package com.lanbemex.ventaboletos.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.ContextoWeb;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.menu.MenuFactoryPropertiesImpl;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.Filter;

import org.hibernate.SessionFactory;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.orm.hibernate3.SessionHolder;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.context.HttpSessionSecurityContextRepository;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.web.context.WebApplicationContext;
import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Menu;
import org.zkoss.zul.Menubar;
import org.zkoss.zul.Menuitem;

/**
 * The program's start: the seed user signs in through the security filter chain and gets the main
 * menu with every item of its profile.
 */
public class InicioSistemaTest {

	private static WebApplicationContext context;

	@BeforeClass
	public static void iniciar() throws Exception {
		context = ContextoWeb.iniciar();
	}

	@After
	public void limpar() {
		// SecurityContextHolder keeps the context per thread, so without this the user set in the
		// menu test would stay signed in for the next test.
		SecurityContextHolder.clearContext();
	}

	private MockHttpServletResponse entrar(MockHttpServletRequest request, String login, String senha) throws Exception {
		request.setMethod("POST");
		request.setServletPath("/j_spring_security_check");
		request.addParameter("j_username", login);
		request.addParameter("j_password", senha);
		MockHttpServletResponse response = new MockHttpServletResponse();
		// MockFilterChain ends the chain, and the outcome of the login is read from the redirect
		// the filters put in the response.
		context.getBean("springSecurityFilterChain", Filter.class).doFilter(request, response, new MockFilterChain());
		return response;
	}

	@Test
	public void usuarioInicialEntraEVeMenuCompleto() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest(ContextoWeb.getServletContext());
		// The login is typed in lower case, yet the principal's claveUsuario comes back as ADMIN.
		MockHttpServletResponse response = entrar(request, "admin", "admin");
		assertEquals("/index.zul", response.getRedirectedUrl());

		// This is the context the filters saved in the HTTP session, under the repository's key,
		// for later requests to restore.
		SecurityContext securityContext = (SecurityContext) request.getSession()
				.getAttribute(HttpSessionSecurityContextRepository.SPRING_SECURITY_CONTEXT_KEY);
		assertEquals("ADMIN", ((Usuario) securityContext.getAuthentication().getPrincipal()).getClaveUsuario());

		// the next request, as the OpenSessionInViewFilter serves it
		SessionFactory sessionFactory = context.getBean("sessionFactory", SessionFactory.class);
		// Binding a session to the factory on this thread lets code that asks SessionFactoryUtils
		// for the current session find it while the user and the menu are read.
		TransactionSynchronizationManager.bindResource(sessionFactory,
				new SessionHolder(SessionFactoryUtils.getSession(sessionFactory, true)));
		try {
			SecurityContextHolder.setContext(securityContext);
			Usuario usuario = UsuarioLogado.getUsuarioLogado();
			assertNotNull(usuario);

			Menubar menubar = new Menubar();
			MenuFactoryPropertiesImpl menuFactory = new MenuFactoryPropertiesImpl(null, usuario.getUsuarioPerfilList());
			menuFactory.construirMenu(menubar);

			List<String> menus = new ArrayList<String>();
			for (Object menu : menubar.getChildren()) {
				menus.add(((Menu) menu).getLabel());
			}
			assertTrue(menus.toString(), menus.contains(Labels.getLabel("indexController.mnSeguridad.label")));
			assertFalse(menuFactory.getMenuItems().isEmpty());
			for (Object item : menuFactory.getMenuItems().keySet()) {
				assertFalse("--".equals(item));
			}
			Menuitem usuarios = null;
			// The security menu is found by the position of its label among the top-level labels.
			// Only the Menuitem children of its popup are compared with the users label.
			for (Object item : ((Menu) menubar.getChildren().get(menus.indexOf(Labels.getLabel("indexController.mnSeguridad.label"))))
					.getMenupopup().getChildren()) {
				if (item instanceof Menuitem && Labels.getLabel("indexController.mniUsuario.label").equals(((Menuitem) item).getLabel())) {
					usuarios = (Menuitem) item;
				}
			}
			assertNotNull(usuarios);
			assertTrue(usuarios.isVisible());
		} finally {
			// Done in finally so that the session is closed and the holder removed even when an
			// assertion fails. bindResource refuses a factory that is already bound, so a leftover
			// would break the next binding on this thread.
			SessionFactoryUtils.closeSession(((SessionHolder) TransactionSynchronizationManager.unbindResource(sessionFactory)).getSession());
		}
	}

	@Test
	public void senhaErradaVoltaAoAcessoComErro() throws Exception {
		MockHttpServletResponse response = entrar(new MockHttpServletRequest(ContextoWeb.getServletContext()), "admin", "errada");
		// With the wrong password, the filters send the browser back to the entry page with the
		// error flag.
		assertEquals("/index.zul?login_error=1", response.getRedirectedUrl());
	}
}
