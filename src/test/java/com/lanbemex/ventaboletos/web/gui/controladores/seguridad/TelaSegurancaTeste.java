package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.lanbemex.ventaboletos.ContextoWeb;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.service.UsuarioService;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListService;

import java.util.Collections;
import java.util.List;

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

/**
 * What the security screens have in common in the tests: the program's context on H2, the seed
 * user signed in, and a session open for the request as the OpenSessionInViewFilter gives it.
 */
public abstract class TelaSegurancaTeste {

	protected static WebApplicationContext context;

	private SessionFactory sessionFactory;

	@BeforeClass
	public static void iniciarContexto() throws Exception {
		context = ContextoWeb.iniciar();
	}

	@Before
	public void entrar() {
		sessionFactory = context.getBean("sessionFactory", SessionFactory.class);
		TransactionSynchronizationManager.bindResource(sessionFactory,
				new SessionHolder(SessionFactoryUtils.getSession(sessionFactory, true)));
		Usuario admin = context.getBean(UsuarioService.class).buscarPelaCveUsuario("ADMIN").get(0);
		SecurityContextHolder.getContext().setAuthentication(
				new UsernamePasswordAuthenticationToken(admin, null, Collections.<GrantedAuthority> emptyList()));
	}

	@After
	public void sair() {
		SecurityContextHolder.clearContext();
		SessionFactoryUtils.closeSession(((SessionHolder) TransactionSynchronizationManager.unbindResource(sessionFactory)).getSession());
	}

	/** The request's session: what the screen reads is loaded through it. */
	protected Session sessao() {
		return sessionFactory.getCurrentSession();
	}

	/** Saves rows the screens only read (made elsewhere in the program). */
	protected <T> T gravar(T entidade) {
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
		sessao().flush();
		sessao().clear();
	}
}
