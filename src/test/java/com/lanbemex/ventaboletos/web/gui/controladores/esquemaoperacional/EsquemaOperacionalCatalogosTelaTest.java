/*
 * Tests the catalog services and two edit windows of the operational scheme against the test
 * database. Each test writes through a service bean, a window's save handler or raw JDBC. It then
 * reads back through a search built the way the matching search window builds it, or through SQL
 * counts. The private helpers pesquisar, novaParada, novoTramo and combo hold the shared setup, so
 * a change in how a window filters or fills an entity should be mirrored there. The tests need
 * city 9121, stop type 1 and at least one node to exist, and the literal ids 87731 and 87741 to be
 * free.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanbemex.ventaboletos.entidad.AgrupamentoParada;
import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.ConfComprovantePassagem;
import com.lanbemex.ventaboletos.entidad.ConfRestricaoVendaWeb;
import com.lanbemex.ventaboletos.entidad.DetDiagramaAutobus;
import com.lanbemex.ventaboletos.entidad.DiagramaAutobus;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EsquemaAgrupacion;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.RolOperativo;
import com.lanbemex.ventaboletos.entidad.TipoParada;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.TramoKm;
import com.lanbemex.ventaboletos.entidad.TramoServicio;
import com.lanbemex.ventaboletos.entidad.TramoTiempo;
import com.lanbemex.ventaboletos.entidad.OrgaoTramo;
import com.lanbemex.ventaboletos.entidad.Via;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.AgruparParadaService;
import com.lanbemex.ventaboletos.service.ConfComprovantePassagemService;
import com.lanbemex.ventaboletos.service.ConfRestricaoVendaWebService;
import com.lanbemex.ventaboletos.service.DiagramaAutobusService;
import com.lanbemex.ventaboletos.service.EsquemaAgrupacionService;
import com.lanbemex.ventaboletos.service.NodoService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.RolOperativoService;
import com.lanbemex.ventaboletos.service.TipoParadaService;
import com.lanbemex.ventaboletos.service.TramoService;
import com.lanbemex.ventaboletos.service.ViaService;
import com.lanbemex.ventaboletos.utilerias.RegistroConDependenciaException;
import com.lanbemex.ventaboletos.web.gui.controladores.catalogos.EditarDetDiagramaAutobusController;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Textbox;

/**
 * The catalog screens of the operational scheme (ways, stop types, stops, population centres,
 * stop groups, operational rosters) as their search and edit windows use the services: what is
 * saved is found by the search's filters, the rules the edit windows rely on refuse what they
 * must, and a deleted record leaves the search.
 */
public class EsquemaOperacionalCatalogosTelaTest extends TelaSegurancaTeste {

	/** The search of the Via and stop windows: a contains filter on the field, active rows only. */
	private <T> List<T> pesquisar(Class<T> classe, String campo, String texto) {
		HibernateSearchObject<T> busqueda = new HibernateSearchObject<T>(classe, 20);
		// Trims the text and wraps it in wildcards, so " VIA ES " becomes "%VIA ES%" and matches
		// any value containing it; a null texto throws at trim.
		busqueda.addFilterLike(campo, "%" + texto.trim().concat("%"));
		// Rows whose activo is not TRUE are left out, and the tests' checks that a deleted record
		// is gone go through this filter.
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		// Results are sorted by the filtered field, so get(0) in the callers reads the first match
		// in that order.
		busqueda.addSortAsc(campo);
		return pesquisar(busqueda);
	}

	/** A stop as the stop window fills it before suscribirActualizar. */
	private Parada novaParada(String nome, String cve, Integer codAntt) {
		Parada parada = new Parada();
		parada.setDescparada(nome);
		parada.setCveparada(cve);
		parada.setCodantt(codAntt);
		// City 9121 and stop type 1 are read by id and must already exist; Hibernate's get returns
		// null for a missing row, which would leave the field null instead of failing here.
		parada.setCiudad((Ciudad) sessao().get(Ciudad.class, 9121));
		parada.setTipoParada((TipoParada) sessao().get(TipoParada.class, (short) 1));
		// Takes the first node obtenerTodos returns; an empty list throws
		// IndexOutOfBoundsException.
		parada.setNodo(context.getBean(NodoService.class).obtenerTodos().get(0));
		// The four flags are set explicitly; centroPopulacionalListaSoOsForaDoTotalbus relies on
		// indDisponibleTotalBus starting FALSE and flips it only on the stop it wants left out.
		parada.setIndVendeTotem(Boolean.TRUE);
		parada.setIndVisibleInternet(Boolean.FALSE);
		parada.setIndIntegracaoW2i(Boolean.FALSE);
		parada.setIndDisponibleTotalBus(Boolean.FALSE);
		// The stop is returned unsaved; callers store it with suscribirActualizar and use the stop
		// that call returns.
		return parada;
	}

	@Test
	public void viaIncluiPesquisaAlteraEExcluiMasNaoComTrecho() throws Exception {
		ViaService service = context.getBean(ViaService.class);
		Via via = new Via();
		via.setNombvia("VIA ESQA");
		// suscribir gives the new way its id, and via.getViaId() is used later to load it again
		// after the session is cleared.
		service.suscribir(via);
		limparSessao();
		// "VIA ES" becomes "%VIA ES%", which matches "VIA ESQA"; a count of exactly one also
		// requires that no other active way contains that text.
		assertEquals(1, pesquisar(Via.class, "nombvia", "VIA ES").size());
		// EditarViaController refuses a name this finds
		assertEquals(1, service.buscar("VIA ESQA").size());

		via = service.obtenerID(via.getViaId());
		// The new name still contains "VIA ES", so the same search finds the updated row and
		// get(0) shows the new name.
		via.setNombvia("VIA ESQA 2");
		service.actualizacion(via);
		limparSessao();
		assertEquals("VIA ESQA 2", pesquisar(Via.class, "nombvia", "VIA ES").get(0).getNombvia());

		// a way some tramo runs on is refused
		Via usada = new Via();
		// This name does not contain "VIA ES", so keeping this way after the refused delete does
		// not disturb the empty result checked at the end.
		usada.setNombvia("VIA COM TRECHO");
		service.suscribir(usada);
		Tramo tramo = new Tramo();
		tramo.setDesctramo("TRECHO ESQA");
		// The section points at usada, and that is the dependency borrar must detect.
		tramo.setVia(usada);
		tramo.setActivo(Boolean.TRUE);
		gravar(tramo);
		try {
			service.borrar(usada);
			// Reached only when borrar returns normally; an exception other than
			// RegistroConDependenciaException also fails the test.
			fail("a way with a tramo was deleted");
		} catch (RegistroConDependenciaException esperado) {
		}

		// The first way has no section, so this delete goes through.
		service.borrar(service.obtenerID(via.getViaId()));
		limparSessao();
		assertTrue(pesquisar(Via.class, "nombvia", "VIA ES").isEmpty());
		// The refused way is still active and is found, which shows that the failed delete left it
		// in place.
		assertEquals(1, pesquisar(Via.class, "nombvia", "VIA COM").size());
	}

	@Test
	public void tipoDeLocalidadeAlteradoEAchadoPeloNome() throws Exception {
		TipoParadaService service = context.getBean(TipoParadaService.class);
		TipoParada tipo = (TipoParada) sessao().get(TipoParada.class, (short) 1);
		// Type 1 must be the only active type whose description contains "TERM" before the rename.
		assertEquals(1, pesquisar(TipoParada.class, "desctipo", "TERM").size());
		tipo.setDesctipo("TERMINAL RODOVIARIO");
		service.actualizacion(tipo);
		limparSessao();
		// EditarTipoParadaController refuses a name this finds
		assertEquals(1, service.buscar("TERMINAL RODOVIARIO").size());
		// Reloads type 1 and puts "TERMINAL" back, the description that
		// tipoDeLocalidadeSalvoComAMesmaDescricao types into the window for the same type.
		tipo = (TipoParada) sessao().get(TipoParada.class, (short) 1);
		tipo.setDesctipo("TERMINAL");
		service.actualizacion(tipo);
	}

	/** A stop type saved again under its own description is updated, not refused as a repeat. */
	@Test
	public void tipoDeLocalidadeSalvoComAMesmaDescricao() throws Exception {
		// The window comes from the Spring context, and its fields are set directly to what the
		// save handler reads: the loaded type 1 and a textbox holding its description.
		final EditarTipoParadaController tela = (EditarTipoParadaController) context.getBean("editarTipoParadaController");
		campo(tela, "tipoParada", sessao().get(TipoParada.class, (short) 1));
		campo(tela, "txtNome", new Textbox("TERMINAL"));
		// The test reads the list naTela returns as the messages the window showed, first one
		// first.
		List<String> mensagens = naTela(() -> {
			campo(tela, "tipoParadaList", new MyListbox());
			tela.onClick$btnSalvar(null);
		});
		// Saving type 1 under its own description must give the success label as the first
		// message, not the refusal of a repeated name.
		assertEquals(Labels.getLabel("editarTipoParadaController.MSG.suscribirOK"), mensagens.get(0));
	}

	@Test
	public void localidadeSalvaPesquisaAlteraEExclui() throws Exception {
		ParadaService service = context.getBean(ParadaService.class);
		// suscribirActualizar returns the stored stop, and its id is the handle for the later
		// loads and the delete.
		Parada parada = service.suscribirActualizar(novaParada("CAMPINAS ESQA", "CPQ", 7101));
		limparSessao();
		// "CAMPINAS E" matches both the first and the renamed description, so the same search
		// follows the record through each step.
		assertEquals(1, pesquisar(Parada.class, "descparada", "CAMPINAS E").size());

		parada = service.obtenerID(parada.getParadaId());
		parada.setDescparada("CAMPINAS ESQA 2");
		service.suscribirActualizar(parada);
		limparSessao();
		assertEquals("CAMPINAS ESQA 2", pesquisar(Parada.class, "descparada", "CAMPINAS E").get(0).getDescparada());

		// After this delete the active-only search must come back empty.
		service.borrar(service.obtenerID(parada.getParadaId()));
		limparSessao();
		assertTrue(pesquisar(Parada.class, "descparada", "CAMPINAS E").isEmpty());
	}

	@Test
	public void localidadeRecusaCodigoAnttRepetidoOuMaximo() throws Exception {
		ParadaService service = context.getBean(ParadaService.class);
		service.suscribirActualizar(novaParada("JUNDIAI ESQA", "JDI", 7201));
		limparSessao();
		try {
			// Name and key differ from the saved stop, so only the repeated ANTT code 7201 can
			// cause the refusal.
			service.suscribirActualizar(novaParada("JUNDIAI OUTRA", "JDO", 7201));
			fail("a repeated ANTT code was saved");
		} catch (BusinessException esperado) {
		}
		try {
			// The ANTT code is new, but 99999 itself is expected to be refused.
			service.suscribirActualizar(novaParada("LIMITE ESQA", "LIM", 99999));
			fail("ANTT code 99999 was saved");
		} catch (BusinessException esperado) {
		}
	}

	@Test
	public void centroPopulacionalListaSoOsForaDoTotalbus() throws Exception {
		ParadaService service = context.getBean(ParadaService.class);
		// A null ANTT code is accepted, so neither stop here can clash with the codes used by the
		// other tests.
		service.suscribirActualizar(novaParada("VILA ESQA", "VLA", null));
		Parada totalbus = novaParada("VILA TOTALBUS", "VLT", null);
		// This stop differs from the first one only in this flag, which is the one the search
		// filters on.
		totalbus.setIndDisponibleTotalBus(Boolean.TRUE);
		service.suscribirActualizar(totalbus);
		limparSessao();

		// the search of BusquedaCatalogoDeCentroPobladoController
		HibernateSearchObject<Parada> busqueda = new HibernateSearchObject<Parada>(Parada.class, 20);
		busqueda.addFilterLike("descparada", "%VILA%");
		// The pattern "%%" matches any non-null key, so this filter narrows nothing here.
		busqueda.addFilterLike("cveparada", "%%");
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		busqueda.addFilterEqual("indDisponibleTotalBus", Boolean.FALSE);
		// Leaves out the row with id -1, as the window's search does.
		busqueda.addFilterNotEqual("paradaId", -1);
		List<Parada> achadas = pesquisar(busqueda);
		// Both stops contain "VILA", but the TRUE flag removes "VILA TOTALBUS", so one stop is
		// left.
		assertEquals(1, achadas.size());
		assertEquals("VILA ESQA", achadas.get(0).getDescparada());
	}

	@Test
	public void agrupamentoGuardaLocalidadesRecusaRepetidoEExclui() throws Exception {
		AgruparParadaService service = context.getBean(AgruparParadaService.class);
		ParadaService paradaService = context.getBean(ParadaService.class);
		// The stop is stored before the group exists and is linked once the group has been saved.
		Parada parada = paradaService.suscribirActualizar(novaParada("SOROCABA ESQA", "SOR", null));
		AgrupamentoParada grupo = new AgrupamentoParada();
		grupo.setDescAgrupamentoParada("GRUPO ESQA");
		grupo.setCveAgrupamentoParada("GEA");
		service.suscribirActualizar(grupo);
		// the edit window links the added stop and saves it after the group
		parada.setAgrupamentoParada(grupo);
		paradaService.suscribirActualizar(parada);
		limparSessao();

		assertEquals(1, pesquisar(AgrupamentoParada.class, "descAgrupamentoParada", "GRUPO E").size());
		// buscarPorAgrupamentoParadaId returns the stop linked to the group, read back with its
		// description.
		assertEquals("SOROCABA ESQA", paradaService.buscarPorAgrupamentoParadaId(grupo).get(0).getDescparada());

		AgrupamentoParada repetido = new AgrupamentoParada();
		repetido.setDescAgrupamentoParada("GRUPO ESQA");
		// Only the description repeats and the key differs, so the refusal shows that the
		// description alone must be unique.
		repetido.setCveAgrupamentoParada("GEB");
		try {
			service.suscribirActualizar(repetido);
			fail("a repeated group description was saved");
		} catch (BusinessException esperado) {
		}

		// deleting the group detaches its stops
		service.borrar(grupo);
		// Reloads the stop, clears its group link and saves it; these are the steps taken after
		// the group is deleted.
		parada = paradaService.obtenerID(parada.getParadaId());
		parada.setAgrupamentoParada(null);
		paradaService.suscribirActualizar(parada);
		limparSessao();
		assertTrue(pesquisar(AgrupamentoParada.class, "descAgrupamentoParada", "GRUPO E").isEmpty());
		// Read back after the session is cleared, the stop must carry no group.
		assertNull(paradaService.obtenerID(parada.getParadaId()).getAgrupamentoParada());
	}

	@Test
	public void escalaOperacionalPesquisadaPorDiagramaEDescricao() throws Exception {
		DiagramaAutobus diagrama = new DiagramaAutobus();
		diagrama.setDescDiagrama("DIAGRAMA ESQA");
		diagrama.setCantasientos((short) 42);
		diagrama.setActivo(Boolean.TRUE);
		diagrama.setFecmodif(new Date());
		// The diagram is stored with gravar, not through a service, to give the roster the bus
		// layout it points to.
		gravar(diagrama);
		RolOperativoService service = context.getBean(RolOperativoService.class);
		RolOperativo rol = new RolOperativo();
		rol.setDescroloperativo("ESCALA ESQA");
		rol.setTiempoprevio(new Date());
		rol.setDiagramaAutobus(diagrama);
		rol.setActivo(Boolean.TRUE);
		rol.setFecmodif(new Date());
		rol.setUsuarioId(0);
		// The roster refers to the diagram saved above, and the search below filters by that
		// diagram.
		service.suscribir(rol);
		limparSessao();

		// BusquedaRolOperativoController's search, and the name check of the edit window
		assertEquals(1, service.pesquisar(diagrama, "escala es").size());
		// With the same diagram but text that is not in the description, no rows come back.
		assertTrue(service.pesquisar(diagrama, "OUTRA").isEmpty());
		// buscar takes the full description and finds the one roster that has it.
		assertEquals(1, service.buscar("ESCALA ESQA").size());

		service.borrar(service.obtenerID(rol.getRoloperativoId()));
		limparSessao();
		// With a null diagram the search goes by text alone, and it finds nothing once the roster
		// is deleted.
		assertTrue(service.pesquisar(null, "ESCALA ESQA").isEmpty());
	}

	@Test
	public void trechoSalvoComTempoPorClasseRecusaRepetidoEExclui() throws Exception {
		ParadaService paradaService = context.getBean(ParadaService.class);
		Parada origem = paradaService.suscribirActualizar(novaParada("ORIGEM ESQA", "ORQ", null));
		Parada destino = paradaService.suscribirActualizar(novaParada("DESTINO ESQA", "DSQ", null));
		Via via = new Via();
		via.setNombvia("VIA TRECHO ESQA");
		context.getBean(ViaService.class).suscribir(via);
		ClaseServicio clase = new ClaseServicio();
		clase.setDescclase("CLASSE ESQA");
		clase.setActivo(Boolean.TRUE);
		clase.setFecmodif(new Date());
		gravar(clase);
		TramoService service = context.getBean(TramoService.class);

		// as EditarTramosController fills it: the stops, the way, the name, the km and one time by class
		Tramo tramo = novoTramo(origem, destino, via, clase);
		// The description is generated from origin, destination and way, as the window does,
		// instead of being typed.
		tramo.setDesctramo(service.gerarDescripcionTramo(origem, destino, via));
		tramo = service.suscribirActualizar(tramo);
		limparSessao();
		HibernateSearchObject<Tramo> busqueda = new HibernateSearchObject<Tramo>(Tramo.class, 20);
		// The section is found by its two stops rather than by description; busqueda is kept and
		// run again after the delete.
		busqueda.addFilterEqual("origem", origem);
		busqueda.addFilterEqual("destino", destino);
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		List<Tramo> achados = pesquisar(busqueda);
		assertEquals(1, achados.size());
		// The single TramoServicio built by novoTramo is stored with the section and read back.
		assertEquals(1, achados.get(0).getTramoServicioList().size());

		try {
			// Same stops and same way as the stored section, with no description set, so it is
			// refused as a second section.
			service.suscribirActualizar(novoTramo(origem, destino, via, clase));
			fail("a second tramo with the same stops and way was saved");
		} catch (BusinessException esperado) {
		}
		try {
			// Origin and destination here are the same stop.
			service.suscribirActualizar(novoTramo(origem, origem, via, clase));
			fail("a tramo from a stop to itself was saved");
		} catch (BusinessException esperado) {
		}

		service.borrar(service.obtenerID(tramo.getTramoId()));
		limparSessao();
		// The search by stops that found one section must now find none.
		assertTrue(pesquisar(busqueda).isEmpty());
	}

	/** Deleting a section keeps its switched-off time and class rows linked to it. */
	@Test
	public void trechoExcluidoMantemTemposDesativados() throws Exception {
		// The template is built on the same dataSource bean the services use.
		JdbcTemplate jdbc = new JdbcTemplate(context.getBean("dataSource", DataSource.class));
		ClaseServicio clase = new ClaseServicio();
		clase.setDescclase("CLASSE TEMPOS ESQA");
		clase.setActivo(Boolean.TRUE);
		clase.setFecmodif(new Date());
		gravar(clase);
		// Written by SQL with fixed ids and SYSDATE, so the service first meets these rows when it
		// loads section 87731.
		jdbc.update("INSERT INTO TRAMO (TRAMO_ID, DESCTRAMO, CANTKMREAL, ACTIVO, FECMODIF, USUARIO_ID) VALUES (87731, 'TRECHO TEMPOS', 10, 1, SYSDATE, 1)");
		// Two passes, where i is both the id offset and the ACTIVO value, so each table gets id
		// 87731 inactive and id 87732 active.
		for (int i = 0; i <= 1; i++) {
			jdbc.update("INSERT INTO TRAMO_TIEMPO (TRAMOTIEMPO_ID, TIEMPORECORRIDO, HORAINICIO, HORAFIN, INDAPLICLUN, INDAPLICMAR, INDAPLICMIE, INDAPLICJUE, "
					+ "INDAPLICVIE, INDAPLICSAB, INDAPLICDOM, ACTIVO, FECMODIF, USUARIO_ID, TRAMO_ID, CLASESERVICIO_ID) VALUES (?, TIMESTAMP '1970-01-01 01:00:00', "
					+ "TIMESTAMP '1970-01-01 00:00:00', TIMESTAMP '1970-01-01 23:59:00', 1, 1, 1, 1, 1, 1, 1, ?, SYSDATE, 1, 87731, ?)", 87731 + i, i, clase.getClaseservicioId());
			// TRAMO_SERVICIO gets the same pair, one inactive row and one active row for the same
			// class.
			jdbc.update("INSERT INTO TRAMO_SERVICIO (TRAMOSERVICIO_ID, TRAMO_ID, CLASESERVICIO_ID, TIEMPORECORRIDO, ACTIVO, FECMODIF, USUARIO_ID) "
					+ "VALUES (?, 87731, ?, TIMESTAMP '1970-01-01 01:00:00', ?, SYSDATE, 1)", 87731 + i, clase.getClaseservicioId(), i);
		}
		limparSessao();
		TramoService service = context.getBean(TramoService.class);

		// Deleted through the service after loading the section by id.
		service.borrar(service.obtenerID(87731));
		limparSessao();

		// A count of 2 means both rows, the inactive one included, still exist with TRAMO_ID 87731
		// after the delete.
		assertEquals(Integer.valueOf(2), jdbc.queryForObject("SELECT COUNT(*) FROM TRAMO_TIEMPO WHERE TRAMO_ID = 87731", Integer.class));
		// The same holds for the class rows in TRAMO_SERVICIO.
		assertEquals(Integer.valueOf(2), jdbc.queryForObject("SELECT COUNT(*) FROM TRAMO_SERVICIO WHERE TRAMO_ID = 87731", Integer.class));
	}

	/** Reading a section's active body coefficients keeps its switched-off ones linked to it. */
	@Test
	public void coeficientesAtivosDoTrechoLidosMantemOsDesativados() throws Exception {
		JdbcTemplate jdbc = new JdbcTemplate(context.getBean("dataSource", DataSource.class));
		jdbc.update("INSERT INTO TRAMO (TRAMO_ID, DESCTRAMO, CANTKMREAL, ACTIVO, FECMODIF, USUARIO_ID) VALUES (87741, 'TRECHO ORGAOS', 10, 1, SYSDATE, 1)");
		for (int i = 0; i <= 1; i++) {
			// The pass with i = 0 writes id 87741 inactive and the pass with i = 1 writes 87742
			// active, both for section 87741.
			jdbc.update("INSERT INTO ORGAO_TRAMO (ORGAOTRAMO_ID, TRAMO_ID, KMCOEFICIENTE1, ACTIVO, FECMODIF, USUARIO_ID) VALUES (?, 87741, 10, ?, SYSDATE, 1)", 87741 + i, i);
		}
		limparSessao();
		TramoService service = context.getBean(TramoService.class);

		// Of the two coefficient rows, only the active one is returned, hence 1.
		assertEquals(1, service.getLsOrgaoTramoByTramo(new Tramo(87741)).size());
		limparSessao();

		// After the read, both rows are still in the table under section 87741, the inactive one
		// included.
		assertEquals(Integer.valueOf(2), jdbc.queryForObject("SELECT COUNT(*) FROM ORGAO_TRAMO WHERE TRAMO_ID = 87741", Integer.class));
	}

	/**
	 * Builds a section as the edit window fills it: the two stops, the way, a real km of 95 and
	 * one active travel time for the given class, with no description.
	 */
	private Tramo novoTramo(Parada origem, Parada destino, Via via, ClaseServicio clase) {
		Tramo tramo = new Tramo();
		tramo.setOrigem(origem);
		tramo.setDestino(destino);
		tramo.setVia(via);
		tramo.setKmReal(new BigDecimal("95"));
		TramoServicio tempo = new TramoServicio();
		tempo.setClaseServicio(clase);
		// Date(0) is the epoch instant, given here as the travel time.
		tempo.setTiemporecorrido(new Date(0));
		// The time row points back at its section, the other side of the list set below.
		tempo.setTramo(tramo);
		tempo.setActivo(Boolean.TRUE);
		tempo.setFecmodif(new Date());
		List<TramoServicio> tempos = new ArrayList<TramoServicio>();
		tempos.add(tempo);
		tramo.setTramoServicioList(tempos);
		// The remaining collections are set to empty lists rather than left null.
		tramo.setLsTramoTiempo(new ArrayList<TramoTiempo>());
		tramo.setTramoKms(new ArrayList<TramoKm>());
		tramo.setLsOrgaoTramo(new ArrayList<OrgaoTramo>());
		return tramo;
	}

	@Test
	public void diagramaGuardaAssentosEContaOsVendaveis() throws Exception {
		DiagramaAutobusService service = context.getBean(DiagramaAutobusService.class);
		DiagramaAutobus diagrama = new DiagramaAutobus();
		diagrama.setDescDiagrama("DIAGRAMA VENDAVEIS");
		// Two seats are declared, matching the two rows built below.
		diagrama.setCantasientos((short) 2);
		diagrama.setIndtipo(1);
		List<DetDiagramaAutobus> assentos = new ArrayList<DetDiagramaAutobus>();
		for (int i = 1; i <= 2; i++) {
			DetDiagramaAutobus assento = new DetDiagramaAutobus();
			assento.setAsiento(String.valueOf(i));
			assento.setNumefila((short) 1);
			assento.setNumecolumna((short) i);
			// Only seat 1 is vendible; seat 2 is not.
			assento.setVendible(i == 1);
			assento.setActivo(Boolean.TRUE);
			assento.setFecmodif(new Date());
			assento.setDiagramaAutobus(diagrama);
			assentos.add(assento);
		}
		diagrama.setDetDiagramaAutobusList(assentos);
		// The seats are handed over inside the diagram's list to a single suscribir call.
		service.suscribir(diagrama);
		limparSessao();

		// the DAO counts the vendible seats into the column the reports read
		Number vendaveis = (Number) sessao().createSQLQuery(
				"SELECT CANTASIENTOSVENDIBLES FROM DIAGRAMA_AUTOBUS WHERE DIAGRAMAAUTOBUS_ID = :id")
				.setParameter("id", diagrama.getDiagramaautobusId()).uniqueResult();
		// Seat 1 vendible and seat 2 not gives a count of 1.
		assertEquals(1, vendaveis.intValue());
		assertEquals(1, pesquisar(DiagramaAutobus.class, "descDiagrama", "DIAGRAMA VEND").size());

		service.borrar(service.obtenerID(diagrama.getDiagramaautobusId()));
		limparSessao();
		assertTrue(pesquisar(DiagramaAutobus.class, "descDiagrama", "DIAGRAMA VEND").isEmpty());
	}

	@Test
	public void comprovanteDePassagemUnicoPorEmpresaTipoEVia() throws Exception {
		Empresa empresa = new Empresa();
		empresa.setNombempresa("EMPRESA COMPROVANTE");
		empresa.setActivo(Boolean.TRUE);
		empresa.setFecmodif(new Date());
		// The company is new, so this configuration is the only one under it.
		gravar(empresa);
		ConfComprovantePassagemService service = context.getBean(ConfComprovantePassagemService.class);
		ConfComprovantePassagem conf = new ConfComprovantePassagem();
		conf.setEmpresa(empresa);
		conf.setTipoIntegracao("INFOBIP");
		conf.setViaComprovante("EMAIL");
		conf.setUrl("http://localhost:9999/envio");
		conf.setActivo(Boolean.TRUE);
		// The returned configuration carries the id that is compared below.
		conf = service.suscribirActualizar(conf);
		limparSessao();

		// the search of BusquedaIntegracaoCompPassagemController, and the lookup the edit window
		// runs before saving (a second row for the same three values is refused there)
		HibernateSearchObject<ConfComprovantePassagem> busqueda = new HibernateSearchObject<ConfComprovantePassagem>(ConfComprovantePassagem.class, 20);
		busqueda.addFilterEqual("empresa", empresa);
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		assertEquals(1, pesquisar(busqueda).size());
		// The lookup by company, integration type and channel returns the row just saved.
		assertEquals(conf.getConfComprovantePassagemId(),
				service.buscarConfiguracao(empresa.getEmpresaId(), "INFOBIP", "EMAIL").getConfComprovantePassagemId());
		// Changing only the channel to "SMS" finds nothing, so all three values take part in the
		// match.
		assertNull(service.buscarConfiguracao(empresa.getEmpresaId(), "INFOBIP", "SMS"));

		// deleting only marks it inactive
		conf.setActivo(Boolean.FALSE);
		// Saved as inactive, the row drops out of the search's active filter.
		service.suscribirActualizar(conf);
		limparSessao();
		assertTrue(pesquisar(busqueda).isEmpty());
	}

	@Test
	public void valorMinimoPorEmpresaListadoEExcluido() throws Exception {
		Empresa empresa = new Empresa();
		empresa.setNombempresa("EMPRESA VALOR MINIMO");
		empresa.setActivo(Boolean.TRUE);
		empresa.setFecmodif(new Date());
		gravar(empresa);
		ConfRestricaoVendaWebService service = context.getBean(ConfRestricaoVendaWebService.class);
		// as ConfRestricaoCanalVentaEmpValMinController adds it: "12,50" typed
		ConfRestricaoVendaWeb restricao = new ConfRestricaoVendaWeb();
		restricao.setEmpresa(empresa);
		// The comma of the typed value is turned into a point before parsing, so "12,50" becomes
		// "12.50" and then 12.5.
		restricao.setValor(new Double("12,50".replace(',', '.')));
		service.suscribir(restricao);
		limparSessao();

		List<ConfRestricaoVendaWeb> todas = service.obtenerTodos();
		// obtenerTodos lists every row, so a count of 1 requires the table to hold no other
		// restriction.
		assertEquals(1, todas.size());
		// Compared as a double within 0.001.
		assertEquals(12.5d, todas.get(0).getValor(), 0.001d);
		assertEquals("EMPRESA VALOR MINIMO", todas.get(0).getEmpresa().getNombempresa());

		service.borrar(todas.get(0));
		limparSessao();
		assertTrue(service.obtenerTodos().isEmpty());
	}

	@Test
	public void identificacaoDeTremNumeroUnicoPesquisaEExclusao() throws Exception {
		EsquemaAgrupacionService service = context.getBean(EsquemaAgrupacionService.class);
		EsquemaAgrupacion trem = new EsquemaAgrupacion();
		trem.setNumagrupacion(7101);
		trem.setDescagrupacion("TREM ESQA");
		service.suscribir(trem);
		limparSessao();

		// EditarEsquemaAgrupacionController refuses a new train whose number this finds
		assertTrue(service.buscarNumAgrupacion(7101));
		// obtenerByEsquemaAgrupacion looks the train up by its number, not by its id, and also
		// supplies the record deleted below.
		assertEquals("TREM ESQA", service.obtenerByEsquemaAgrupacion(7101).getDescagrupacion());
		// the search of BusquedaEsquemaAgrupacionController
		HibernateSearchObject<EsquemaAgrupacion> busqueda = new HibernateSearchObject<EsquemaAgrupacion>(EsquemaAgrupacion.class, 20);
		// The filters match the window: active, the exact number 7101 and a description containing
		// "TREM".
		busqueda.addFilterEqual("activo", true);
		busqueda.addFilterEqual("numagrupacion", 7101);
		busqueda.addFilterLike("descagrupacion", "%TREM%");
		assertEquals(1, pesquisar(busqueda).size());

		service.borrar(service.obtenerByEsquemaAgrupacion(7101));
		limparSessao();
		assertTrue(pesquisar(busqueda).isEmpty());
		// After the delete, the number is reported as free again.
		assertTrue(!service.buscarNumAgrupacion(7101));
	}

	/**
	 * Builds a combobox holding one item whose label and value are both valor, already selected,
	 * as a user's choice would leave it.
	 */
	private static Combobox combo(String valor) {
		Combobox combo = new Combobox();
		Comboitem item = new Comboitem(valor);
		item.setValue(valor);
		combo.appendChild(item);
		combo.setSelectedItem(item);
		return combo;
	}

	/** A seat typed with leading zeros is the same number as a seat already in the diagram. */
	@Test
	public void assentoComZerosAEsquerdaRepeteNumeroDoDiagrama() throws Exception {
		DetDiagramaAutobus sete = new DetDiagramaAutobus();
		// The diagram already has seat "7" at row 1, column 1.
		sete.setAsiento("7");
		sete.setNumefila((short) 1);
		sete.setNumecolumna((short) 1);
		sete.setActivo(Boolean.TRUE);
		DiagramaAutobus diagrama = new DiagramaAutobus();
		// The diagram is built in memory only, and nothing in this test is saved.
		diagrama.setDetDiagramaAutobusList(new ArrayList<DetDiagramaAutobus>(Arrays.asList(sete)));
		DetDiagramaAutobus novo = new DetDiagramaAutobus();

		final EditarDetDiagramaAutobusController tela = (EditarDetDiagramaAutobusController) context.getBean("editarDetDiagramaAutobusController");
		campo(tela, "diagramaAutobus", diagrama);
		campo(tela, "detDiagramaAutobus", novo);
		// Row 2, column 1 is an empty place, so only the seat number can clash.
		campo(tela, "numefila", Short.valueOf((short) 2));
		campo(tela, "numecolumna", Short.valueOf((short) 1));
		campo(tela, "cmbTipo", combo(EditarDetDiagramaAutobusController.ASIENTO));
		campo(tela, "cmbDireccion", combo("W"));
		MyTextbox asiento = new MyTextbox();
		// "007", with its leading zeros, is the number 7 of the existing seat.
		asiento.setValue("007");
		campo(tela, "txtAsiento", asiento);
		campo(tela, "chkVendible", new Checkbox());
		campo(tela, "button", new Button());

		List<String> mensagens = naTela(() -> tela.onClick$btnSalvar(null));
		// The refused seat number is not copied into the new detail, so its asiento stays null.
		assertNull(novo.getAsiento());
		// the save's own catch shows the stopped message box again as an error; the first one counts
		assertEquals(Labels.getLabel("editarDiagramaAutobusController.Existe.Asiento"), mensagens.get(0));
	}
}
