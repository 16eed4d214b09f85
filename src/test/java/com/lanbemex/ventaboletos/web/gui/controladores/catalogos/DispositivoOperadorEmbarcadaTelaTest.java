/*
 * Exercises the embarked-sale device search, operator linking to a device and the Flyway script
 * check, through the services and controller the screens use. Devices are created with
 * dispositivo, which ties each to the agency found by name in agencia. pesquisarDispositivos
 * rebuilds the filter set a search applies. The operator test runs in a fixed order: offered
 * users, link insert, lookup, then removal, with limparSessao between steps so each assertion
 * reads the database rather than the session cache. The version test drives the real controller's
 * private refreshLista by reflection inside a ZK execution opened by execucaoZk and cleared
 * afterwards.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.entidad.DispositivoEmbarcada;
import com.lanbemex.ventaboletos.entidad.EmbarcadaDispOperador;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.service.EmbarcadaDispOperadorService;
import com.lanbemex.ventaboletos.service.FlywayUtilService;
import com.lanbemex.ventaboletos.service.UsuarioService;
import com.lanbemex.ventaboletos.vo.embarcada.UsuarioEmbarcadaVO;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.zkoss.zk.ui.sys.ExecutionsCtrl;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

/**
 * Embarked-sale device operators (search of devices, operators of one device) and the page that
 * tells whether a Flyway script ran, through the services their controllers call.
 */
public class DispositivoOperadorEmbarcadaTelaTest extends TelaSegurancaTeste {

	private PuntoVenta agencia() {
		// Takes the first row of an HQL query by name, so the test data must hold a point of sale
		// named AGENCIA CENTRAL or get(0) throws IndexOutOfBoundsException.
		return (PuntoVenta) sessao().createQuery("from PuntoVenta where nombpuntoventa = 'AGENCIA CENTRAL'").list().get(0);
	}

	private DispositivoEmbarcada dispositivo(String descricao, String imei) {
		DispositivoEmbarcada d = new DispositivoEmbarcada();
		d.setDescricao(descricao);
		// The registration is derived from the IMEI, e.g. W2IMEI777 gives W2-W2IMEI777, so devices
		// built with distinct IMEIs also get distinct registrations.
		d.setRegistro("W2-" + imei);
		d.setImei(imei);
		d.setPuntoVenta(agencia());
		d.setActivo(Boolean.TRUE);
		d.setFecmodif(new Date());
		// The tests read the generated id from the entity gravar returns.
		return gravar(d);
	}

	/** The search as refreshLista builds it: contains filters on the texts, the agency if chosen. */
	private List<DispositivoEmbarcada> pesquisarDispositivos(String descricao, String imei, PuntoVenta pv) {
		HibernateSearchObject<DispositivoEmbarcada> busqueda = new HibernateSearchObject<DispositivoEmbarcada>(DispositivoEmbarcada.class, 20);
		// Each text is trimmed and wrapped in %, so " TABLET OPERADOR " becomes %TABLET OPERADOR%
		// and matches W2 TABLET OPERADOR anywhere in the description.
		busqueda.addFilterLike("descricao", "%" + descricao.trim().concat("%"));
		// The registration filter is always the pattern %%, which matches any non-null
		// registration.
		busqueda.addFilterLike("registro", "%" + "".concat("%"));
		busqueda.addFilterLike("imei", "%" + imei.trim().concat("%"));
		// A null agency adds no agency filter, so the second search in
		// pesquisaDispositivoPelosFiltros runs over every agency.
		if (pv != null) {
			busqueda.addFilterEqual("puntoVenta.puntoventaId", pv.getPuntoventaId());
		}
		return pesquisar(busqueda);
	}

	@Test
	public void pesquisaDispositivoPelosFiltros() {
		DispositivoEmbarcada d = dispositivo("W2 TABLET OPERADOR", "W2IMEI777");
		// Description and IMEI are partial and padded, yet both still match, so the single device
		// created above is found.
		List<DispositivoEmbarcada> achados = pesquisarDispositivos(" TABLET OPERADOR ", "IMEI777", agencia());
		assertEquals(1, achados.size());
		assertEquals(d.getDispositivoEmbarcadaId(), achados.get(0).getDispositivoEmbarcadaId());
		// The description matches but the IMEI OUTRO does not, and the result is empty: the
		// filters are combined, not alternatives.
		assertTrue(pesquisarDispositivos("TABLET OPERADOR", "OUTRO", null).isEmpty());
	}

	@Test
	public void operadorDaAgenciaIncluidoNoDispositivoERemovido() {
		DispositivoEmbarcada d = dispositivo("W2 DISPOSITIVO OPERADORES", "W2IMEI888");
		// The agency id is turned into a Long with longValue() for the user lookups below, which
		// take it as Long.
		Long pv = d.getPuntoVenta().getPuntoventaId().longValue();
		UsuarioService usuarioService = context.getBean(UsuarioService.class);
		EmbarcadaDispOperadorService service = context.getBean(EmbarcadaDispOperadorService.class);
		// Requires a user with key ADMIN; get(0) takes the first match.
		Usuario admin = usuarioService.buscarPelaCveUsuario("ADMIN").get(0);

		// the users offered are those with an active location at the device's agency
		boolean ofertado = false;
		// The |= keeps ofertado true once any returned user has key ADMIN; the loop scans the
		// whole list.
		for (UsuarioEmbarcadaVO vo : usuarioService.buscarUsuariosEmbarcadaPorPontoVenda(pv)) {
			ofertado |= "ADMIN".equals(vo.getCveusuario());
		}
		assertTrue(ofertado);
		// The device starts with no operators, so the single operator found later comes from this
		// test's insert.
		assertTrue(usuarioService.buscarUsuariosEmbarcadaPorDispositivo(d.getDispositivoEmbarcadaId()).isEmpty());

		// save: the controller builds the links with null date and state, which become now and active
		List<EmbarcadaDispOperador> links = Arrays.asList(new EmbarcadaDispOperador(Long.valueOf(admin.getUsuarioId()), d.getDispositivoEmbarcadaId(), pv, null, null));
		// The service answers true on success; limparSessao then makes the next lookup go to the
		// database.
		assertTrue(service.inserirListEmbarcadaDispOperador(links));
		limparSessao();
		List<UsuarioEmbarcadaVO> vinculados = usuarioService.buscarUsuariosEmbarcadaPorDispositivo(d.getDispositivoEmbarcadaId());
		assertEquals(1, vinculados.size());
		assertEquals("ADMIN", vinculados.get(0).getCveusuario());

		// removal of the same user from the device
		List<EmbarcadaDispOperador> remover = Arrays.asList(new EmbarcadaDispOperador(vinculados.get(0).getUsuarioId(), d.getDispositivoEmbarcadaId(), pv, null, null));
		// The removal link is built from the linked user's id with the same device and agency as
		// the inserted link.
		assertTrue(service.removerListEmbarcadaDispOperador(remover));
		limparSessao();
		assertTrue(usuarioService.buscarUsuariosEmbarcadaPorDispositivo(d.getDispositivoEmbarcadaId()).isEmpty());
	}

	@Test
	public void scriptExecutadoSoQuandoFlywayORodouComSucesso() {
		FlywayUtilService flyway = context.getBean(FlywayUtilService.class);
		// Expects V2__dados_iniciais.sql to be recorded as run in the test database; a script name
		// never migrated gives false.
		assertTrue(flyway.isExisteScriptExecutado("V2__dados_iniciais.sql"));
		assertFalse(flyway.isExisteScriptExecutado("V9999__nao_existe.sql"));
	}

	/** The search screen with a version chosen lists only the devices last synchronized with it. */
	@Test
	public void pesquisaDispositivoPelaVersaoDaUltimaSincronizacao() throws Exception {
		// Both devices share a description, so only the version filter can tell them apart; the
		// versions are set on the managed entities and flushed so the controller's query sees
		// them.
		DispositivoEmbarcada antigo = dispositivo("W2 TABLET VERSAO", "W2IMEI551");
		antigo.setVersaoUltimaSinc("1.0.1");
		DispositivoEmbarcada atual = dispositivo("W2 TABLET VERSAO", "W2IMEI552");
		atual.setVersaoUltimaSinc("2.0.0");
		sessao().flush();

		// The controller is taken from the Spring context by bean name, so its injected services
		// are present.
		BusquedaDispositivoOperadorVendaEmbarcadaController tela = (BusquedaDispositivoOperadorVendaEmbarcadaController) context
				.getBean("busquedaDispositivoOperadorVendaEmbarcadaController");
		MyListbox lista;
		// execucaoZk makes a ZK execution current for the components created below; the finally
		// block clears it so later tests don't inherit it.
		execucaoZk();
		try {
			// campo assigns each named private field of the controller; every field set here gets
			// a component, the text boxes and combos other than description and version left
			// empty.
			campo(tela, "txtDescricao", new Textbox("W2 TABLET VERSAO"));
			campo(tela, "txtRegistro", new Textbox());
			campo(tela, "txtMei", new Textbox());
			campo(tela, "cmbEmpresa", new MyComboboxEstandar());
			campo(tela, "cmbPuntoVenta", new MyComboboxPuntoVenta());
			// The version combo gets one item with label and value 2.0.0, selected, which is the
			// version the search should restrict to.
			MyComboboxEstandar versao = new MyComboboxEstandar();
			Comboitem item = new Comboitem("2.0.0");
			item.setValue("2.0.0");
			versao.appendChild(item);
			versao.setSelectedItem(item);
			campo(tela, "cmbVersaoUltimaSinc", versao);
			Paging paging = new Paging();
			paging.setPageSize(20);
			campo(tela, "pagingDispositivoVendaEmbarcada", paging);
			lista = new MyListbox();
			campo(tela, "dispositivoVendaEmbarcadaList", lista);
			// refreshLista is private, so it is reached by reflection with setAccessible; any
			// exception it throws arrives wrapped in InvocationTargetException.
			Method refreshLista = tela.getClass().getDeclaredMethod("refreshLista");
			refreshLista.setAccessible(true);
			refreshLista.invoke(tela);
		} finally {
			ExecutionsCtrl.setCurrent(null);
		}

		// Both devices match the description, but only the 2.0.0 one is listed.
		assertEquals(1, lista.getListData().size());
		assertEquals(atual.getDispositivoEmbarcadaId(), ((DispositivoEmbarcada) lista.getListData().get(0)).getDispositivoEmbarcadaId());
	}
}
