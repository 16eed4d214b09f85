package com.lanbemex.ventaboletos.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.FlyWay;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyLabelLocatorGeneral;
import com.lanbemex.ventaboletos.web.utilerias.menu.MenuFactoryPropertiesImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.ServletContextEvent;
import javax.sql.DataSource;
import javax.xml.parsers.DocumentBuilderFactory;

import org.hibernate.SessionFactory;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.orm.hibernate3.SessionHolder;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.context.HttpSessionSecurityContextRepository;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Menu;
import org.zkoss.zul.Menubar;
import org.zkoss.zul.Menuitem;

/**
 * The program's start as web.xml and MyAppInit join it: the Spring context on H2, the seed data
 * from Flyway, the sign-in through the security filter chain, and the main menu of the seed user.
 */
public class InicioSistemaTest {

	private static final String WEBAPP = "002_lanbemex/src/main/webapp";

	private static MockServletContext servletContext;
	private static WebApplicationContext context;

	@BeforeClass
	public static void iniciar() throws Exception {
		servletContext = new MockServletContext("file:" + WEBAPP, new FileSystemResourceLoader());
		NodeList params = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File(WEBAPP, "WEB-INF/web.xml")).getElementsByTagName("context-param");
		for (int i = 0; i < params.getLength(); i++) {
			Element param = (Element) params.item(i);
			servletContext.addInitParameter(param.getElementsByTagName("param-name").item(0).getTextContent().trim(),
					param.getElementsByTagName("param-value").item(0).getTextContent().trim());
		}
		new ContextLoaderListener().contextInitialized(new ServletContextEvent(servletContext));
		context = WebApplicationContextUtils.getRequiredWebApplicationContext(servletContext);

		// as MyAppInit does at start: migrations (the seed) and the label locator
		FlyWay.getInstance().defineDataSource(context.getBean("dataSource", DataSource.class));
		assertTrue(FlyWay.getInstance().start());
		Labels.register(new MyLabelLocatorGeneral(servletContext));
	}

	@After
	public void limpar() {
		SecurityContextHolder.clearContext();
	}

	private MockHttpServletResponse entrar(MockHttpServletRequest request, String login, String senha) throws Exception {
		request.setMethod("POST");
		request.setServletPath("/j_spring_security_check");
		request.addParameter("j_username", login);
		request.addParameter("j_password", senha);
		MockHttpServletResponse response = new MockHttpServletResponse();
		context.getBean("springSecurityFilterChain", Filter.class).doFilter(request, response, new MockFilterChain());
		return response;
	}

	@Test
	public void usuarioInicialEntraEVeMenuCompleto() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest(servletContext);
		MockHttpServletResponse response = entrar(request, "admin", "admin");
		assertEquals("/index.zul", response.getRedirectedUrl());

		SecurityContext securityContext = (SecurityContext) request.getSession()
				.getAttribute(HttpSessionSecurityContextRepository.SPRING_SECURITY_CONTEXT_KEY);
		assertEquals("ADMIN", ((Usuario) securityContext.getAuthentication().getPrincipal()).getClaveUsuario());

		// the next request, as the OpenSessionInViewFilter serves it
		SessionFactory sessionFactory = context.getBean("sessionFactory", SessionFactory.class);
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
			for (Object item : ((Menu) menubar.getChildren().get(menus.indexOf(Labels.getLabel("indexController.mnSeguridad.label"))))
					.getMenupopup().getChildren()) {
				if (item instanceof Menuitem && Labels.getLabel("indexController.mniUsuario.label").equals(((Menuitem) item).getLabel())) {
					usuarios = (Menuitem) item;
				}
			}
			assertNotNull(usuarios);
			assertTrue(usuarios.isVisible());
		} finally {
			SessionFactoryUtils.closeSession(((SessionHolder) TransactionSynchronizationManager.unbindResource(sessionFactory)).getSession());
		}
	}

	@Test
	public void senhaErradaVoltaAoAcessoComErro() throws Exception {
		MockHttpServletResponse response = entrar(new MockHttpServletRequest(servletContext), "admin", "errada");
		assertEquals("/index.zul?login_error=1", response.getRedirectedUrl());
	}
}
