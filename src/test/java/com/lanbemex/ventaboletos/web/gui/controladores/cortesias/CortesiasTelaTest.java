/*
 * Tests the courtesy screens by saving each kind of record through its service, then finding it
 * with a HibernateSearchObject set up like the search window's. Each test checks the lookup the
 * edit window runs before saving, deletes the row the search returned, and confirms the search
 * comes back empty. The seed types with ids 1, 2 and 3 are read through tipoFixo, and type 3's
 * group serves as the RH group. The last test goes further and drives
 * EditarTipoCortesiaController's save button with its fields injected by hand.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.cortesias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Cortesia;
import com.lanbemex.ventaboletos.entidad.CortesiaBeneficiario;
import com.lanbemex.ventaboletos.entidad.CortesiaDireccion;
import com.lanbemex.ventaboletos.entidad.Empleado;
import com.lanbemex.ventaboletos.entidad.GrupoCortesia;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.MotivoViaje;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.TipoCortesia;
import com.lanbemex.ventaboletos.entidad.TipoCortesiaDescuento;
import com.lanbemex.ventaboletos.service.CortesiaDireccionService;
import com.lanbemex.ventaboletos.service.CortesiaService;
import com.lanbemex.ventaboletos.service.EmpleadoService;
import com.lanbemex.ventaboletos.service.GrupoCortesiasService;
import com.lanbemex.ventaboletos.service.TipoCortesiaDescuentoService;
import com.lanbemex.ventaboletos.service.TipoCortesiaService;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Textbox;

/**
 * Courtesy screens (groups, types, type discounts, courtesy by direction, RH courtesies) as their
 * search and edit windows use the services: what is saved is found by the search's filters, the
 * lookups the edit windows run before saving refuse what they must, and a delete leaves the search.
 */
public class CortesiasTelaTest extends TelaSegurancaTeste {

	/**
	 * Builds a midnight Date: clear() drops the current time's hour and millisecond fields so
	 * saved and searched dates match exactly, and the month argument is 1-based, so dia(y, 2, 1)
	 * sets Calendar month 1, February.
	 */
	private static Date dia(int ano, int mes, int dia) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(ano, mes - 1, dia);
		return c.getTime();
	}

	/**
	 * Reduces discounts to their ids so membership checks compare numbers rather than entity
	 * instances from separate loads.
	 */
	private static List<Integer> ids(List<TipoCortesiaDescuento> descontos) {
		List<Integer> ids = new ArrayList<Integer>();
		for (TipoCortesiaDescuento d : descontos) {
			ids.add(d.getTipocortesiadescuentoId());
		}
		return ids;
	}

	/**
	 * Scans every type for the seed id and fails the test with an AssertionError when the row is
	 * absent, instead of returning null.
	 */
	private TipoCortesia tipoFixo(int id) {
		for (TipoCortesia tc : context.getBean(TipoCortesiaService.class).obtenerTodos()) {
			if (tc.getTipocortesiaId().intValue() == id) {
				return tc;
			}
		}
		throw new AssertionError("tipo " + id + " sem semente");
	}

	@Test
	public void grupoIncluiPesquisaRecusaRepetidoEExclui() {
		GrupoCortesiasService service = context.getBean(GrupoCortesiasService.class);
		GrupoCortesia grupo = new GrupoCortesia();
		grupo.setDescgrupo("GRUPO TESTE CORT");
		service.suscribir(grupo);
		limparSessao();

		// BusquedaGrupoCortesiasController's search
		HibernateSearchObject<GrupoCortesia> busqueda = new HibernateSearchObject<GrupoCortesia>(GrupoCortesia.class, 15);
		// The % wildcards make "TESTE CO" match "GRUPO TESTE CORT"; the sort does not affect the
		// count, and 15 is the page size.
		busqueda.addFilterLike("descgrupo", "%TESTE CO%");
		busqueda.addSortAsc("descgrupo");
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		assertEquals(1, pesquisar(busqueda).size());
		// EditarGrupoCortesiasController refuses to save when this finds anything
		assertEquals(1, service.buscar("GRUPO TESTE CORT").size());

		// Deletes the row the search returned, not the in-memory grupo; afterwards both the
		// active-row search and the name lookup must find nothing.
		service.borrar(pesquisar(busqueda).get(0));
		limparSessao();
		assertTrue(pesquisar(busqueda).isEmpty());
		assertTrue(service.buscar("GRUPO TESTE CORT").isEmpty());
	}

	@Test
	public void tipoPorGrupoPesquisaRecusaRepetidoEExclui() {
		TipoCortesiaService service = context.getBean(TipoCortesiaService.class);
		// Type 3's group is the one the RH windows work with, so the new type is filed under it.
		GrupoCortesia grupoRh = tipoFixo(3).getGrupoCortesia();
		TipoCortesia tipo = new TipoCortesia();
		tipo.setDesctipo("TIPO TESTE CORT");
		tipo.setGrupoCortesia(grupoRh);
		service.suscribir(tipo);
		limparSessao();

		// BusquedaTipoCortesiaController's search with a group picked
		HibernateSearchObject<TipoCortesia> busqueda = new HibernateSearchObject<TipoCortesia>(TipoCortesia.class, 15);
		busqueda.addFilterEqual("grupoCortesia", grupoRh);
		busqueda.addFilterLike("desctipo", "%TESTE CO%");
		busqueda.addFilterEqual("activo", true);
		busqueda.addSortAsc("desctipo");
		assertEquals(1, pesquisar(busqueda).size());
		assertEquals(1, service.buscar("TIPO TESTE CORT").size());
		// the RH courtesy windows offer the types of group 3 only
		List<TipoCortesia> doRh = service.obtenerGrupoCortesia(3);
		assertTrue(doRh.contains(tipo));
		assertFalse(doRh.contains(tipoFixo(2)));

		service.borrar(pesquisar(busqueda).get(0));
		limparSessao();
		assertTrue(pesquisar(busqueda).isEmpty());
	}

	@Test
	public void descontoDoTipoPesquisaRecusaMesmoPercentualEExclui() {
		TipoCortesiaDescuentoService service = context.getBean(TipoCortesiaDescuentoService.class);
		TipoCortesia tipo = tipoFixo(1);
		TipoCortesiaDescuento desconto = new TipoCortesiaDescuento();
		desconto.setTipoCortesia(tipo);
		// Stored with scale 2, while the lookup below uses BigDecimal.valueOf(12.5d), which has
		// scale 1, so the match must hold across scales.
		desconto.setPorcdescuento(new BigDecimal("12.50"));
		service.suscribir(desconto);
		limparSessao();

		// BusquedaTipoCortesiaDController's search with a type picked
		HibernateSearchObject<TipoCortesiaDescuento> busqueda = new HibernateSearchObject<TipoCortesiaDescuento>(TipoCortesiaDescuento.class, 15);
		busqueda.addFilterEqual("activo", true);
		busqueda.addFilterEqual("tipoCortesia", tipo);
		assertEquals(1, pesquisar(busqueda).size());
		// EditarTipoCortesiaDController's lookup: the typed 12,50 read back through Double
		assertEquals(1, service.buscar(BigDecimal.valueOf(12.5d), tipo).size());
		// The same percentage under type 2 finds nothing, so the lookup is per type and not by
		// percentage alone.
		assertTrue(service.buscar(BigDecimal.valueOf(12.5d), tipoFixo(2)).isEmpty());
		// the discounts of one type, as the courtesy-by-direction window reads those of type 2
		assertTrue(ids(service.obtenerTipoCortesia(1)).contains(desconto.getTipocortesiadescuentoId()));

		service.borrar(pesquisar(busqueda).get(0));
		limparSessao();
		assertTrue(pesquisar(busqueda).isEmpty());
		assertFalse(ids(service.obtenerTipoCortesia(1)).contains(desconto.getTipocortesiadescuentoId()));
	}

	@Test
	public void cortesiaPorDirecaoPesquisaPorVigenciaRecusaFolioSobrepostoEExclui() {
		CortesiaDireccionService service = context.getBean(CortesiaDireccionService.class);
		Marca marca = new Marca();
		marca.setDescmarca("MARCA CORT");
		marca.setActivo(Boolean.TRUE);
		gravar(marca);
		ClaseServicio clase = new ClaseServicio();
		clase.setDescclase("CLASSE CORT");
		clase.setActivo(Boolean.TRUE);
		clase.setFecmodif(new Date());
		gravar(clase);
		TipoCortesiaDescuento desconto = new TipoCortesiaDescuento();
		desconto.setTipoCortesia(tipoFixo(2));
		desconto.setPorcdescuento(new BigDecimal("50"));
		context.getBean(TipoCortesiaDescuentoService.class).suscribir(desconto);

		CortesiaDireccion cd = new CortesiaDireccion();
		cd.setMarca(marca);
		cd.setClaseServicio(clase);
		cd.setTipocortesiaDescuento(desconto);
		// The saved folio range is 100 to 199, with a six-month validity that the search range
		// below encloses.
		cd.setNumFolioInicio(100);
		cd.setNumFolioFin(199);
		cd.setFecInicioV(dia(2026, 1, 1));
		cd.setFecFinV(dia(2026, 6, 30));
		service.suscribir(cd);
		limparSessao();

		// BusquedaCortesiaTipoDireccionController's search: validity inside the range, brand, class
		HibernateSearchObject<CortesiaDireccion> busqueda = new HibernateSearchObject<CortesiaDireccion>(CortesiaDireccion.class, 15);
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		// The search keeps records whose validity lies inside the range: the start on or after the
		// lower bound and the end on or before the upper one.
		busqueda.addFilterGreaterOrEqual("fecInicioV", dia(2025, 12, 1));
		busqueda.addFilterLessOrEqual("fecFinV", dia(2026, 12, 31));
		busqueda.addFilterEqual("marca", marca);
		busqueda.addFilterEqual("claseServicio", clase);
		assertEquals(1, pesquisar(busqueda).size());

		// EditarCortesiaTipoDireccionController saves only when no valid folio range overlaps
		CortesiaDireccion outra = new CortesiaDireccion();
		// Folios 150 to 250 overlap 150 to 199 of the saved range, and this validity falls inside
		// the saved one, so buscarFolio returns that one row.
		outra.setNumFolioInicio(150);
		outra.setNumFolioFin(250);
		outra.setFecInicioV(dia(2026, 3, 1));
		outra.setFecFinV(dia(2026, 3, 31));
		assertEquals(1, service.buscarFolio(outra).size());
		// Starting at 200 leaves 200 to 250, all past 199, so no range overlaps and the lookup is
		// empty.
		outra.setNumFolioInicio(200);
		assertTrue(service.buscarFolio(outra).isEmpty());

		service.borrar(pesquisar(busqueda).get(0));
		limparSessao();
		assertTrue(pesquisar(busqueda).isEmpty());
	}

	@Test
	public void cortesiaRhComBeneficiarioPesquisaRecusaDuplicadaEExclui() {
		CortesiaService service = context.getBean(CortesiaService.class);
		Empleado empleado = new Empleado();
		empleado.setCveEmpleado("E-CORT-1");
		empleado.setNombEmpleado("JOAO");
		empleado.setNombPaterno("SILVA");
		empleado.setActivo(Boolean.TRUE);
		gravar(empleado);
		Marca marca = new Marca();
		marca.setDescmarca("MARCA CORT RH");
		marca.setActivo(Boolean.TRUE);
		gravar(marca);
		ClaseServicio clase = new ClaseServicio();
		clase.setDescclase("CLASSE CORT RH");
		clase.setActivo(Boolean.TRUE);
		clase.setFecmodif(new Date());
		gravar(clase);
		Parada origem = new Parada();
		origem.setDescparada("ORIGEM CORT");
		origem.setActivo(Boolean.TRUE);
		origem.setFecmodif(new Date());
		gravar(origem);
		Parada destino = new Parada();
		destino.setDescparada("DESTINO CORT");
		destino.setActivo(Boolean.TRUE);
		destino.setFecmodif(new Date());
		gravar(destino);
		MotivoViaje motivo = new MotivoViaje();
		motivo.setDescMotivoViaje("FERIAS CORT");
		motivo.setActivo(Boolean.TRUE);
		gravar(motivo);
		TipoCortesia tipo = tipoFixo(3);
		TipoCortesiaDescuento desconto = new TipoCortesiaDescuento();
		desconto.setTipoCortesia(tipo);
		desconto.setPorcdescuento(new BigDecimal("100"));
		context.getBean(TipoCortesiaDescuentoService.class).suscribir(desconto);

		// the employee search of EditarAltaCortesiaRHController
		assertEquals(1, context.getBean(EmpleadoService.class).pesquisaClave("E-CORT-1").size());

		Cortesia cortesia = new Cortesia();
		cortesia.setEmpleado(empleado);
		cortesia.setTipoCortesia(tipo);
		cortesia.setMarca(marca);
		cortesia.setClaseServicio(clase);
		cortesia.setOrigem(origem);
		cortesia.setDestino(destino);
		cortesia.setMotivoViaje(motivo);
		cortesia.setFecinicio(dia(2026, 2, 1));
		cortesia.setFecfinal(dia(2026, 2, 28));
		cortesia.setIndtipoviaje("R");
		cortesia.setNdstatus("P");
		CortesiaBeneficiario cb = new CortesiaBeneficiario();
		cb.setCortesia(cortesia);
		cb.setNombBenef("JOAO");
		cb.setNombPaterno("SILVA");
		cb.setIndtipobenef("E");
		cb.setDescuento(desconto);
		cb.setActivo(Boolean.TRUE);
		cb.setFecmodif(new Date());
		List<CortesiaBeneficiario> beneficiarios = new ArrayList<CortesiaBeneficiario>();
		beneficiarios.add(cb);
		cortesia.setCortesiaBeneficiarioList(beneficiarios);
		// EditarAltaCortesiaRHController saves a new courtesy only when this finds nothing
		assertTrue(service.buscarDplicidad(cortesia).isEmpty());
		service.suscribir(cortesia);
		limparSessao();

		// BusquedaAltaCortesiaRHController's search: employee key, type, pending status
		HibernateSearchObject<Cortesia> busqueda = new HibernateSearchObject<Cortesia>(Cortesia.class, 15);
		busqueda.addFilterEqual("empleado.cveEmpleado", "E-CORT-1");
		busqueda.addFilterEqual("tipoCortesia", tipo);
		busqueda.addFilterEqual("ndstatus", "P");
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		List<Cortesia> achadas = pesquisar(busqueda);
		assertEquals(1, achadas.size());
		// Reloads through the service by id so the beneficiary list is read from the stored
		// courtesy; a fresh courtesy counts as not used.
		Cortesia salva = service.obtenerID(achadas.get(0).getCortesiaId());
		assertEquals(1, salva.getCortesiaBeneficiarioList().size());
		assertFalse(service.cortesiaUtilizada(salva));

		// a second courtesy of the same employee and trip overlapping in time is a duplicate
		Cortesia outra = new Cortesia();
		outra.setEmpleado(empleado);
		outra.setTipoCortesia(tipo);
		outra.setOrigem(origem);
		outra.setDestino(destino);
		// Same employee, type, origin and destination, and this period overlaps the saved one on
		// its last nine days (the 20th to the 28th of month 2), so the lookup finds the saved
		// courtesy.
		outra.setFecinicio(dia(2026, 2, 20));
		outra.setFecfinal(dia(2026, 3, 10));
		assertEquals(1, service.buscarDplicidad(outra).size());

		// Deletes the reloaded courtesy; the search's active filter then drops it, and the query
		// below reads the beneficiary's flag directly.
		service.borrar(salva);
		limparSessao();
		assertTrue(pesquisar(busqueda).isEmpty());
		// the courtesy's beneficiaries are kept, inactive (the entity's list shows the active ones)
		assertEquals(Boolean.FALSE, sessao().createQuery("select cb.activo from CortesiaBeneficiario cb where cb.cortesia.cortesiaId = :id")
				.setParameter("id", salva.getCortesiaId()).uniqueResult());
	}

	/** A stored type saved again with its own description, only its group changed, is saved. */
	@Test
	public void tipoAlteradoComAMesmaDescricaoESalvo() throws Exception {
		TipoCortesiaService service = context.getBean(TipoCortesiaService.class);
		TipoCortesia tipo = new TipoCortesia();
		tipo.setDesctipo("TIPO GRUPO CORT");
		tipo.setGrupoCortesia(tipoFixo(2).getGrupoCortesia());
		service.suscribir(tipo);
		limparSessao();
		final GrupoCortesia grupoRh = tipoFixo(3).getGrupoCortesia();
		// Loads the stored type and changes only its group, keeping the description the text box
		// will carry, so the save must not treat its own name as a repeat.
		final TipoCortesia editado = (TipoCortesia) sessao().get(TipoCortesia.class, tipo.getTipocortesiaId());
		editado.setGrupoCortesia(grupoRh);

		// The controller comes from the context by bean name, and naTela runs the block and
		// returns the messages it produced.
		final EditarTipoCortesiaController tela = (EditarTipoCortesiaController) context.getBean("editarTipoCortesiaController");
		List<String> mensagens = naTela(() -> {
			// campo sets the controller's fields directly: the edited entity, the list, the name
			// box and the group combobox the save reads.
			campo(tela, "tipoCortesia", editado);
			campo(tela, "tipoCortesiaList", new MyListbox());
			Textbox nome = new Textbox();
			nome.setValue("TIPO GRUPO CORT");
			campo(tela, "txtNome", nome);
			campo(tela, "cmbGrupoCortesia", new Combobox());
			// The ZK handler is called directly with a null event, as the save button's click
			// would call it.
			tela.onClick$btnSalvar(null);
		});
		// The first message must be the save-OK label, not the repeated-name refusal.
		assertEquals(Labels.getLabel("editarTipoCortesiaController.MSG.suscribirOK"), mensagens.get(0));
		limparSessao();
		// Reloading shows the group change was written, not just set on the detached object.
		assertEquals(grupoRh, ((TipoCortesia) sessao().get(TipoCortesia.class, tipo.getTipocortesiaId())).getGrupoCortesia());
	}
}
