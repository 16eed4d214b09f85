package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.lanbemex.ventaboletos.ContextoWeb;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.service.UsuarioService;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListService;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.orm.hibernate3.SessionHolder;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.web.context.WebApplicationContext;
import org.zkoss.zk.ui.Desktop;
import org.zkoss.zk.ui.Execution;
import org.zkoss.zk.ui.WebApp;
import org.zkoss.zk.ui.sys.DesktopCtrl;
import org.zkoss.zk.ui.sys.ExecutionCtrl;
import org.zkoss.zk.ui.sys.ExecutionsCtrl;

/**
 * What the security screens have in common in the tests: the program's context on H2, the seed
 * user signed in, and a session open for the request as the OpenSessionInViewFilter gives it.
 */
public abstract class TelaSegurancaTeste {

	/**
	 * Static: built once per test class in iniciarContexto and shared by all its tests.
	 */
	protected static WebApplicationContext context;

	private SessionFactory sessionFactory;

	@BeforeClass
	public static void iniciarContexto() throws Exception {
		context = ContextoWeb.iniciar();
	}

	@Before
	public void entrar() {
		// The bound session is what getCurrentSession and the services use for the whole test, as
		// in one request. It must be unbound in sair, or binding again in the next test fails
		// because the factory is already bound.
		sessionFactory = context.getBean("sessionFactory", SessionFactory.class);
		TransactionSynchronizationManager.bindResource(sessionFactory,
				new SessionHolder(SessionFactoryUtils.getSession(sessionFactory, true)));
		// The seed user ADMIN must exist, or get(0) fails before any test runs.
		Usuario admin = context.getBean(UsuarioService.class).buscarPelaCveUsuario("ADMIN").get(0);
		SecurityContextHolder.getContext().setAuthentication(
				new UsernamePasswordAuthenticationToken(admin, null, Collections.<GrantedAuthority> emptyList()));
	}

	@After
	public void sair() {
		// Clears the sign-in so no user carries over to the next test on this thread.
		SecurityContextHolder.clearContext();
		// Unbinds and closes the session bound in entrar. Nothing is flushed here.
		SessionFactoryUtils.closeSession(((SessionHolder) TransactionSynchronizationManager.unbindResource(sessionFactory)).getSession());
	}

	/** The request's session: what the screen reads is loaded through it. */
	protected Session sessao() {
		return sessionFactory.getCurrentSession();
	}

	/** Saves rows the screens only read (made elsewhere in the program). */
	protected <T> T gravar(T entidade) {
		// Flushed at once so the row exists for SQL and for searches that follow in the same
		// session.
		sessao().save(entidade);
		sessao().flush();
		return entidade;
	}

	/** Runs the search a screen builds, as its PagedListWrapper does for a page. */
	protected <T> List<T> pesquisar(HibernateSearchObject<T> busqueda) {
		return context.getBean(PagedListService.class).getSRBySearchObject(busqueda).getResult();
	}

	/** Forgets what the session holds, so the next reads come from the database. */
	protected void limparSessao() {
		// Flush before clear. Clearing first would drop pending changes without writing them.
		sessao().flush();
		sessao().clear();
	}

	/** Sets a screen's field (a component or a value its composer wires). */
	protected static void campo(Object alvo, String nome, Object valor) throws Exception {
		// Only fields declared on the object's own class are found, not inherited ones.
		Field f = alvo.getClass().getDeclaredField(nome);
		f.setAccessible(true);
		f.set(alvo, valor);
	}

	/** The components and the Spring lookups of the screen run on the current execution of a desktop. */
	protected void execucaoZk() {
		final Object webApp = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { WebApp.class }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				// Only getNativeContext answers, with the servlet context. Every other call gets
				// null.
				return "getNativeContext".equals(method.getName()) ? context.getServletContext() : null;
			}
		});
		final Object desktop = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Desktop.class, DesktopCtrl.class },
				new InvocationHandler() {
					private int uuid;

					public Object invoke(Object proxy, Method method, Object[] args) {
						if ("getNextUuid".equals(method.getName())) {
							// Each call gives a new id: u0, u1, u2, and so on.
							return "u" + uuid++;
						}
						if ("getWebApp".equals(method.getName())) {
							return webApp;
						}
						return "getDeviceType".equals(method.getName()) ? "ajax" : null;
					}
				});
		ExecutionsCtrl.setCurrent((Execution) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { Execution.class, ExecutionCtrl.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						return "getDesktop".equals(method.getName()) ? desktop : null;
					}
				}));
	}

	/** Ends a screen's event at its message box. */
	private static class MensagemMostrada extends RuntimeException {
		private static final long serialVersionUID = 1L;
	}

	protected interface Evento {
		void executar() throws Exception;
	}

	/** What an unset proxy method answers: false, 0 or null. */
	private static Object padrao(Method m) {
		// A proxy returning null where the method returns boolean or int fails on unboxing, so
		// those get a value.
		return m.getReturnType() == boolean.class ? Boolean.FALSE : m.getReturnType() == int.class ? Integer.valueOf(0) : null;
	}

	/**
	 * Runs a screen's event in a ZK execution with no page, returning the messages it showed.
	 */
	protected List<String> naTela(Evento evento) throws Exception {
		final List<String> mensagens = new ArrayList<String>();
		ClassLoader cl = getClass().getClassLoader();
		final Object webApp = Proxy.newProxyInstance(cl, new Class<?>[] { WebApp.class },
				(p, m, a) -> "getAppName".equals(m.getName()) ? "ADM" : padrao(m));
		// An array, so the lambda can change the counter.
		final int[] uuid = { 0 };
		final Object desktop = Proxy.newProxyInstance(cl, new Class<?>[] { Desktop.class, DesktopCtrl.class }, (p, m, a) -> {
			if ("getNextUuid".equals(m.getName())) {
				return "u" + uuid[0]++;
			}
			if ("getWebApp".equals(m.getName())) {
				return webApp;
			}
			return "getDeviceType".equals(m.getName()) ? "ajax" : padrao(m);
		});
		ExecutionsCtrl.setCurrent((Execution) Proxy.newProxyInstance(cl, new Class<?>[] { Execution.class, ExecutionCtrl.class }, (p, m, a) -> {
			// A message box arrives as a three-argument createComponents whose last argument is a
			// map. Its "message" is recorded and the event stops there.
			if ("createComponents".equals(m.getName()) && a.length == 3 && a[2] instanceof Map) {
				mensagens.add((String) ((Map<?, ?>) a[2]).get("message"));
				// Throwing ends the event at the box, as if the user had to close it. It is caught
				// below.
				throw new MensagemMostrada();
			}
			return "getDesktop".equals(m.getName()) ? desktop : padrao(m);
		}));
		try {
			evento.executar();
		} catch (MensagemMostrada e) {
			// the event ends at the message box
		} finally {
			// Resets the current execution even when the event fails, so it does not stay on the
			// thread.
			ExecutionsCtrl.setCurrent(null);
		}
		return mensagens;
	}
}
