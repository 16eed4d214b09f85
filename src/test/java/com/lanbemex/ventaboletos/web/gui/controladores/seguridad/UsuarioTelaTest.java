/*
 * Covers the user screens through UsuarioService, EmpleadoService, UsuarioSesionService and two
 * controllers, with the seed ADMIN as the logged user. The @Before method copies that user's
 * companies into empresasDoUsuario, which pesquisarLogin needs for its company filter. Users are
 * built with novoUsuario and saved with suscribirActualizar, and limparSessao between steps makes
 * each later read come as from a new request. The private controller methods refreshLista and
 * validaUsuarioAdmin are reached by reflection after campo fills their fields with plain
 * components. The custom flag test restores the flag's row in a finally block.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanbemex.ventaboletos.entidad.Custom;
import com.lanbemex.ventaboletos.entidad.Empleado;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Perfil;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.entidad.UsuarioSesion;
import com.lanbemex.ventaboletos.entidad.UsuarioUbicacion;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.CustomService;
import com.lanbemex.ventaboletos.service.EmpleadoService;
import com.lanbemex.ventaboletos.service.PerfilService;
import com.lanbemex.ventaboletos.service.UsuarioService;
import com.lanbemex.ventaboletos.service.UsuarioSesionService;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.trg.search.Filter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Textbox;

import javax.sql.DataSource;

/**
 * User screens: a user saved with its profile is listed by the search, edited in a later request
 * (the password kept when left unchanged), changes its own password and is deleted; a login in
 * use is refused with the screen's message; the employee search and the session release.
 */
public class UsuarioTelaTest extends TelaSegurancaTeste {

	private List<Empresa> empresasDoUsuario;

	@Before
	public void lerEmpresasDoUsuario() {
		// as the search window reads them when it opens
		empresasDoUsuario = UsuarioLogado.getUsuarioLogado().getEmpresa();
	}

	/** The search of BusquedaUsuarioController with only the login typed and no company chosen. */
	private List<Usuario> pesquisarLogin(String cveUsuario) {
		// Page size 15, as in the other searches of this package.
		HibernateSearchObject<Usuario> busqueda = new HibernateSearchObject<Usuario>(Usuario.class, 15);
		// No trim here: the login is wrapped as typed, so SEG1USR becomes %SEG1USR%.
		busqueda.addFilterLike("claveUsuario", "%" + cveUsuario + "%");
		// A user passes if it has an active company link to one of the logged user's companies, or
		// if it has no active company link at all; a user just saved with no company matches
		// through the second branch.
		busqueda.addFilter(Filter.and(Filter.or(
				Filter.some("usuarioEmpresaList", Filter.and(Filter.in("empresa", empresasDoUsuario), Filter.equal("activo", true))),
				Filter.not(Filter.some("usuarioEmpresaList", Filter.equal("activo", true))))));
		busqueda.addSortAsc("claveUsuario");
		// Only active users are listed, which is why the deleted user drops out at the end of the
		// first test.
		busqueda.addFilterEqual("activo", true);
		return pesquisar(busqueda);
	}

	/**
	 * An unsaved user with only a login and names; the password and profile come with
	 * suscribirActualizar.
	 */
	private Usuario novoUsuario(String cveUsuario) {
		Usuario usuario = new Usuario();
		usuario.setClaveUsuario(cveUsuario);
		usuario.setNombusuario("Usuario");
		usuario.setNombpaterno("Teste");
		return usuario;
	}

	@Test
	public void usuarioIncluidoAlteradoComSenhaTrocadaEExcluido() throws Exception {
		UsuarioService usuarioService = context.getBean(UsuarioService.class);
		// The seed must hold an ADMINISTRADOR profile, otherwise get(0) throws.
		Perfil perfil = context.getBean(PerfilService.class).buscar("ADMINISTRADOR").get(0);

		usuarioService.suscribirActualizar(novoUsuario("SEG1USR"), "senha1", perfil);
		limparSessao();
		List<Usuario> lista = pesquisarLogin("SEG1USR");
		assertEquals(1, lista.size());
		// The save is expected to create the profile link, read here from the user the search
		// found.
		assertEquals(perfil, lista.get(0).getUsuarioPerfilList().get(0).getPerfil());

		// the edit window loads the user, the save comes in a later request
		Usuario editado = usuarioService.obtenerID(lista.get(0).getUsuarioId());
		limparSessao();
		// the save counts the default locations of the loaded user
		assertTrue(editado.getUsuarioUbicacionActivoList().isEmpty());
		editado.setNombusuario("Alterado");
		// A null password is the unchanged case: the next lookup still finds the user with the
		// first password.
		usuarioService.suscribirActualizar(editado, null, perfil);
		limparSessao();
		// buscarPeloNomeSenha returns the user for a matching login and password and null
		// otherwise, as the checks after the password change expect.
		Usuario salvo = usuarioService.buscarPeloNomeSenha("SEG1USR", "senha1");
		assertEquals("Alterado", salvo.getNombusuario());

		// the password screen
		usuarioService.cambiarContrasena(salvo, "senha2");
		limparSessao();
		assertNull(usuarioService.buscarPeloNomeSenha("SEG1USR", "senha1"));
		assertNotNull(usuarioService.buscarPeloNomeSenha("SEG1USR", "senha2"));

		usuarioService.borrar(salvo);
		limparSessao();
		assertTrue(pesquisarLogin("SEG1USR").isEmpty());
	}

	@Test
	public void administradorDaSementeTemUmaLocalizacaoPadrao() {
		// the user window saves a user only with exactly one default location
		int padroes = 0;
		// padrao is unboxed, so a location with a null flag would throw here instead of counting
		// as false.
		for (UsuarioUbicacion ub : UsuarioLogado.getUsuarioLogado().getUsuarioUbicacionActivoList()) {
			padroes += ub.getPadrao() ? 1 : 0;
		}
		assertEquals(1, padroes);
	}

	@Test
	public void loginEmUsoRecusadoComAMensagemDaTela() throws Exception {
		Perfil perfil = context.getBean(PerfilService.class).buscar("ADMINISTRADOR").get(0);
		try {
			// ADMIN is the seed user's login, so saving a new user with it must throw a
			// BusinessException that carries the screen's MSG.Registro.Existe label.
			context.getBean(UsuarioService.class).suscribirActualizar(novoUsuario("ADMIN"), "x", perfil);
			// Reached only when the save did not refuse the login.
			fail("login em uso aceito");
		} catch (BusinessException e) {
			assertEquals(Labels.getLabel("MSG.Registro.Existe"), e.getLocalizedMessage());
		}
	}

	@Test
	public void empregadoAchadoSoPelaMatriculaExataEAtiva() {
		// Employees are inserted with SQL on the context's dataSource, taking the id from
		// EMPLEADO_SEQ and writing ACTIVO as 1 or 0.
		JdbcTemplate jdbc = new JdbcTemplate(context.getBean("dataSource", DataSource.class));
		String sql = "INSERT INTO EMPLEADO (EMPLEADO_ID, CVEEMPLEADO, NOMBEMPLEADO, ACTIVO, FECMODIF, USUARIO_ID) VALUES (EMPLEADO_SEQ.NEXTVAL, ?, ?, ?, SYSDATE, 1)";
		jdbc.update(sql, "SEG1EMP", "Empregado", 1);
		jdbc.update(sql, "SEG1INA", "Inativo", 0);
		EmpleadoService empleadoService = context.getBean(EmpleadoService.class);

		// pesquisaClave matches the whole key and active rows only: the prefix SEG1 and the
		// inactive SEG1INA both find nothing.
		List<Empleado> achados = empleadoService.pesquisaClave("SEG1EMP");
		assertEquals(1, achados.size());
		assertEquals("Empregado", achados.get(0).getNombEmpleado());
		assertTrue(empleadoService.pesquisaClave("SEG1").isEmpty());
		assertTrue(empleadoService.pesquisaClave("SEG1INA").isEmpty());
	}

	@Test
	public void sessaoDoUsuarioEncerrada() {
		UsuarioSesionService usuarioSesionService = context.getBean(UsuarioSesionService.class);
		Usuario admin = UsuarioLogado.getUsuarioLogado();
		UsuarioSesion sesion = new UsuarioSesion();
		sesion.setUsuario(admin);
		// Signed in and active, the two flags the session search filters on.
		sesion.setIndFirmado(true);
		sesion.setFecHorInicio(new Date());
		sesion.setActivo(true);
		sesion.setFecmodif(new Date());
		// sessions are made by the sale client when a user signs in there
		gravar(sesion);
		limparSessao();

		// the search of BusquedaUsuarioSesionController with "signed in" checked
		HibernateSearchObject<UsuarioSesion> busqueda = new HibernateSearchObject<UsuarioSesion>(UsuarioSesion.class, 15);
		// A contains match on the login; the count of 1 expects no other active, signed-in session
		// whose login contains ADMIN.
		busqueda.addFilterLike("usuario.claveUsuario", "%ADMIN%");
		busqueda.addFilterEqual("indFirmado", Boolean.TRUE);
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		assertEquals(1, pesquisar(busqueda).size());

		// the user window's "end session"
		usuarioSesionService.liberarUsuario(admin);
		limparSessao();
		assertTrue(pesquisar(busqueda).isEmpty());
	}

	/**
	 * Saves a new ADMINISTRADOR user under the login, reads it back by login taking the first
	 * match, and stores a signed-in, active session of that user in the given company; the stored
	 * session is returned.
	 */
	private UsuarioSesion sessaoNaEmpresa(String cveUsuario, Empresa empresa) throws Exception {
		UsuarioService usuarioService = context.getBean(UsuarioService.class);
		Perfil perfil = context.getBean(PerfilService.class).buscar("ADMINISTRADOR").get(0);
		usuarioService.suscribirActualizar(novoUsuario(cveUsuario), "senha1", perfil);
		UsuarioSesion sesion = new UsuarioSesion();
		sesion.setUsuario(usuarioService.buscarPelaCveUsuario(cveUsuario).get(0));
		sesion.setEmpresa(empresa);
		sesion.setIndFirmado(true);
		sesion.setFecHorInicio(new Date());
		sesion.setActivo(true);
		sesion.setFecmodif(new Date());
		return gravar(sesion);
	}

	/** With no company chosen, the session search lists only sessions of the user's companies. */
	@Test
	public void sessoesSemEmpresaEscolhidaSoDasEmpresasDoUsuario() throws Exception {
		Empresa minha = new Empresa();
		minha.setNombempresa("EMPRESA DA SESSAO");
		minha.setActivo(Boolean.TRUE);
		minha.setFecmodif(new Date());
		gravar(minha);
		Empresa outra = new Empresa();
		outra.setNombempresa("OUTRA EMPRESA DA SESSAO");
		outra.setActivo(Boolean.TRUE);
		outra.setFecmodif(new Date());
		gravar(outra);
		// Both logins start with SEGSES, so the login filter keeps both sessions and only the
		// company filter can tell them apart.
		UsuarioSesion daMinha = sessaoNaEmpresa("SEGSES1", minha);
		sessaoNaEmpresa("SEGSES2", outra);
		limparSessao();

		final BusquedaUsuarioSesionController tela = (BusquedaUsuarioSesionController) context.getBean("busquedaUsuarioSesionController");
		// lsEmpresas holds the logged user's companies as the controller sees them; with only
		// minha in it, a search with no company chosen must leave out the session in outra.
		campo(tela, "lsEmpresas", Arrays.asList(minha));
		campo(tela, "txtNombUsuario", new Textbox(""));
		campo(tela, "txtNombPaterno", new Textbox(""));
		campo(tela, "txtNombMaterno", new Textbox(""));
		campo(tela, "txtCveUsuario", new Textbox("SEGSES"));
		campo(tela, "cmbEmpresa", new Combobox());
		// Neither radio is checked, and cmbEmpresa has no item chosen.
		campo(tela, "radFirmadoSi", new Radio());
		campo(tela, "radFirmadoNo", new Radio());
		campo(tela, "pagingUsuarioSesion", new Paging());
		final List<MyListbox> listas = new ArrayList<MyListbox>();
		// The listbox is created and injected inside naTela, then the private refreshLista runs by
		// reflection; an exception it throws is unwrapped from InvocationTargetException so that
		// the test fails with the real cause.
		naTela(() -> {
			listas.add(new MyListbox());
			campo(tela, "usuarioSesionList", listas.get(0));
			Method refresh = BusquedaUsuarioSesionController.class.getDeclaredMethod("refreshLista");
			refresh.setAccessible(true);
			try {
				refresh.invoke(tela);
			} catch (InvocationTargetException e) {
				throw (Exception) e.getCause();
			}
		});

		// getData holds the rows refreshLista put in the listbox: exactly one, the session in
		// minha.
		Object[] sessoes = listas.get(0).getData();
		assertEquals(1, sessoes.length);
		assertEquals(daMinha.getUsuarioSesionId(), ((UsuarioSesion) sessoes[0]).getUsuarioSesionId());
	}

	/** With the custom flag on, the seed ADMIN opening another ADMIN profile user keeps the admin controls. */
	@Test
	public void adminEditandoUsuarioAdminComFlagNaoBloqueia() throws Exception {
		// the key may already stand (other screens store their customs' defaults), and the first row is read
		Custom custom = context.getBean(CustomService.class).buscar(CustomEnum.IS_DESABILITA_USUARIO_ADMINISTRADORES_PERFIL.getDescricao());
		// nova records whether the row was made here, so the finally block either deletes it or
		// only puts back the earlier value.
		boolean nova = custom == null;
		String valorAntes = nova ? null : custom.getValor();
		if (nova) {
			custom = new Custom();
			custom.setChave(CustomEnum.IS_DESABILITA_USUARIO_ADMINISTRADORES_PERFIL.getDescricao());
			custom.setActivo(Boolean.TRUE);
		}
		// 1 turns the flag on for this test.
		custom.setValor("1");
		gravar(custom);
		try {
			// The seed admin's first profile serves as both the selected profile and the argument,
			// so the admin is opening a user of the admin's own profile.
			Perfil perfil = UsuarioLogado.getUsuarioLogado().getUsuarioPerfilList().get(0).getPerfil();
			final EditarUsuarioController tela = (EditarUsuarioController) context.getBean("editarUsuarioController");
			// Plain, unbound components fill the controller's fields before the private check
			// runs.
			campo(tela, "perfilSeleccionada", perfil);
			campo(tela, "chkCorteTurnoAutomatico", new Checkbox());
			Combobox cmbPerfil = new Combobox();
			campo(tela, "cmbPerfil", cmbPerfil);
			for (String nome : new String[] { "cmbParada", "cmbPuntoVenta" }) {
				campo(tela, nome, new Combobox());
			}
			campo(tela, "txtCveUsuario", new Textbox());
			for (String nome : new String[] { "btnApagar", "btnAdicionarUbicacion", "btnRemoverUbicacion", "btnAdicionarEmpresa", "btnRemoverEmpresa" }) {
				campo(tela, nome, new Button());
			}
			Method valida = EditarUsuarioController.class.getDeclaredMethod("validaUsuarioAdmin", Perfil.class);
			valida.setAccessible(true);
			// Called directly by reflection, so an exception would arrive wrapped in
			// InvocationTargetException.
			valida.invoke(tela, perfil);
			// With the flag on, the profile combo stays enabled for the seed admin.
			assertFalse(cmbPerfil.isDisabled());
		} finally {
			if (nova) {
				sessao().delete(custom);
			} else {
				// Only the value is set back on the object; the flush below sends the pending
				// change to the database.
				custom.setValor(valorAntes);
			}
			sessao().flush();
		}
	}
}
