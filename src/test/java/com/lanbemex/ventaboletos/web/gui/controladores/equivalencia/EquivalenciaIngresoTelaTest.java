/*
 * Tests the equivalence and income screens. An equivalence links a local entity (service class,
 * company, cancellation reason or stop) with an external agent and a code, and each test saves one
 * through its service. It is then found with the search window's filters, checked against the
 * lookups the edit window uses to refuse a repeated pair or code, and deleted until the search
 * finds nothing. The bank and extra-event-type tests follow the same path with an update in
 * between, and the event type also gets a company link. Company -1 is read from the database and
 * several tests rely on it.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.equivalencia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.entidad.Banco;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.ClaseservicioEquivalencia;
import com.lanbemex.ventaboletos.entidad.ComisionistaExterno;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaEquivalencia;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.MotivoCancelacion;
import com.lanbemex.ventaboletos.entidad.MotivocancelacionEquivalencia;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.ParadaEquivalencia;
import com.lanbemex.ventaboletos.entidad.TipoEventoExtra;
import com.lanbemex.ventaboletos.service.BancoService;
import com.lanbemex.ventaboletos.service.ClaseservicioEquivalenciaService;
import com.lanbemex.ventaboletos.service.EmpresaEquivalenciaService;
import com.lanbemex.ventaboletos.service.MotivocancelacionEquivalenciaService;
import com.lanbemex.ventaboletos.service.ParadaEquivalenciaService;
import com.lanbemex.ventaboletos.service.TipoEventoExtraEmpresaService;
import com.lanbemex.ventaboletos.service.TipoEventoExtraService;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.Test;

/**
 * Equivalence screens (service class, company, cancellation reason, stop) and the income screens
 * (bank, extra event type), as their search and edit windows use the services: what is saved is
 * found by the search's filters, the lookups the edit windows run before saving refuse a repeated
 * pair or equivalence code, and a deleted record leaves the search.
 */
public class EquivalenciaIngresoTelaTest extends TelaSegurancaTeste {

	/**
	 * Saves a fresh external agent; each test passes its own name so the agents of different tests
	 * stay apart.
	 */
	private ComisionistaExterno comisionista(String nome) {
		ComisionistaExterno c = new ComisionistaExterno();
		c.setDesccomisionista(nome);
		c.setActivo(Boolean.TRUE);
		c.setFecmodif(new Date());
		c.setUsuarioId(1);
		return gravar(c);
	}

	/** The search windows' query: the entity filter, the equivalence code (ILIKE), active rows. */
	private <T> int pesquisar(Class<T> classe, String campo, Object valor, String equivalencia) {
		// Page size 20; ILIKE compares the code without regard to case, and the method returns
		// only the number of active rows found.
		HibernateSearchObject<T> busqueda = new HibernateSearchObject<T>(classe, 20);
		busqueda.addFilterEqual(campo, valor);
		busqueda.addFilterILike("equivalenciaId", equivalencia);
		busqueda.addFilterEqual("activo", true);
		return pesquisar(busqueda).size();
	}

	@Test
	public void classeServicoEquivalenciaSalvaPesquisaRecusaRepetidaEExclui() throws Exception {
		ClaseservicioEquivalenciaService service = context.getBean(ClaseservicioEquivalenciaService.class);
		ClaseServicio clase = new ClaseServicio();
		clase.setDescclase("CLASSE EQUI");
		clase.setActivo(Boolean.TRUE);
		clase.setFecmodif(new Date());
		clase.setUsuarioId(1);
		gravar(clase);
		ComisionistaExterno com = comisionista("COMIS EQUI CS");
		ClaseservicioEquivalencia eq = new ClaseservicioEquivalencia();
		eq.setClaseservicio(clase);
		eq.setComisionistaExterno(com);
		eq.setEquivalenciaId("CS-EQUI");
		service.suscribir(eq);
		limparSessao();

		// The lowercase "cs-equi" still finds "CS-EQUI" because of the ILIKE filter.
		assertEquals(1, pesquisar(ClaseservicioEquivalencia.class, "claseservicio", clase, "cs-equi"));
		// EditarClaseservicioEquivalenciaController refuses a new record when either lookup finds a row
		assertEquals(1, service.buscar(clase, com).size());
		// This record carries only the code, so buscarEquivalencia finds the saved row by code
		// alone.
		ClaseservicioEquivalencia outra = new ClaseservicioEquivalencia();
		outra.setEquivalenciaId("CS-EQUI");
		assertEquals(1, service.buscarEquivalencia(outra).size());

		service.borrar(service.obtenerID(eq.getClaseservicioequivalenciaId()));
		limparSessao();
		assertEquals(0, pesquisar(ClaseservicioEquivalencia.class, "claseservicio", clase, "cs-equi"));
		// After the delete the code lookup is empty, so the same code can be saved again.
		assertTrue(service.buscarEquivalencia(outra).isEmpty());
	}

	@Test
	public void empresaEquivalenciaSalvaPesquisaRecusaRepetidaEExclui() throws Exception {
		EmpresaEquivalenciaService service = context.getBean(EmpresaEquivalenciaService.class);
		// Company -1 must exist in the test database; the entity is read, not created here.
		Empresa empresa = (Empresa) sessao().get(Empresa.class, -1);
		ComisionistaExterno com = comisionista("COMIS EQUI EMP");
		EmpresaEquivalencia eq = new EmpresaEquivalencia();
		eq.setEmpresa(empresa);
		eq.setComisionistaExterno(com);
		eq.setEquivalenciaId("EMP-EQUI");
		service.suscribir(eq);
		limparSessao();

		assertEquals(1, pesquisar(EmpresaEquivalencia.class, "comisionistaExterno", com, "EMP-EQUI"));
		assertEquals(1, service.buscar(empresa, com).size());
		assertEquals(1, service.buscarEquivalencia(eq).size());

		EmpresaEquivalencia salva = service.obtenerID(eq.getEmpresaequivalenciaId());
		// Changes only the code and updates; the search by the new code, in lowercase, must find
		// the same row.
		salva.setEquivalenciaId("EMP-EQUI-2");
		service.actualizacion(salva);
		limparSessao();
		assertEquals(1, pesquisar(EmpresaEquivalencia.class, "comisionistaExterno", com, "emp-equi-2"));

		service.borrar(service.obtenerID(eq.getEmpresaequivalenciaId()));
		limparSessao();
		assertTrue(service.buscar(empresa, com).isEmpty());
	}

	@Test
	public void motivoCancelamentoEquivalenciaSalvaPesquisaRecusaRepetidaEExclui() throws Exception {
		MotivocancelacionEquivalenciaService service = context.getBean(MotivocancelacionEquivalenciaService.class);
		MotivoCancelacion motivo = new MotivoCancelacion();
		motivo.setDescmotivo("MOTIVO EQUI");
		motivo.setTipomotivo("B");
		motivo.setActivo(Boolean.TRUE);
		gravar(motivo);
		ComisionistaExterno com = comisionista("COMIS EQUI MC");
		MotivocancelacionEquivalencia eq = new MotivocancelacionEquivalencia();
		eq.setMotivoCancelacion(motivo);
		eq.setComisionistaExterno(com);
		eq.setEquivalenciaId("MC-EQUI");
		service.suscribir(eq);
		limparSessao();

		assertEquals(1, pesquisar(MotivocancelacionEquivalencia.class, "motivoCancelacion", motivo, "MC-EQUI"));
		// This service takes the agent first and the reason second, the reverse of the class and
		// company lookups.
		assertEquals(1, service.buscar(com, motivo).size());
		assertEquals(1, service.buscarEquivalencia(eq).size());

		service.borrar(service.obtenerID(eq.getMotivoequivalenciaId()));
		limparSessao();
		assertEquals(0, pesquisar(MotivocancelacionEquivalencia.class, "motivoCancelacion", motivo, "MC-EQUI"));
	}

	@Test
	public void localidadeEquivalenciaSalvaPesquisaRecusaRepetidaEExclui() throws Exception {
		ParadaEquivalenciaService service = context.getBean(ParadaEquivalenciaService.class);
		Parada parada = new Parada();
		parada.setDescparada("LOCALIDADE EQUI");
		parada.setCveparada("LEQ");
		parada.setActivo(Boolean.TRUE);
		gravar(parada);
		ComisionistaExterno com = comisionista("COMIS EQUI PAR");
		ParadaEquivalencia eq = new ParadaEquivalencia();
		eq.setParada(parada);
		eq.setComisionistaExterno(com);
		eq.setEquivalenciaId("PAR-EQUI");
		service.suscribir(eq);
		limparSessao();

		assertEquals(1, pesquisar(ParadaEquivalencia.class, "parada", parada, "par-equi"));
		// EditarParadaEquivalenciaController passes no stop: the agent and the code narrow the lookup
		assertEquals(1, service.buscar(null, com, "PAR-EQUI").size());
		assertTrue(service.buscar(null, com, "OUTRA").isEmpty());
		// Here the code lookup takes the code as a String, not an entity.
		assertEquals(1, service.buscarEquivalencia("PAR-EQUI").size());

		service.borrar(service.obtenerID(eq.getParadaequivalenciaId()));
		limparSessao();
		assertTrue(service.buscarEquivalencia("PAR-EQUI").isEmpty());
	}

	@Test
	public void bancoSalvaPesquisaAlteraEExclui() throws Exception {
		BancoService service = context.getBean(BancoService.class);
		Empresa empresa = (Empresa) sessao().get(Empresa.class, -1);
		Moneda moneda = new Moneda();
		moneda.setDescmoneda("MOEDA EQUI");
		moneda.setActivo(Boolean.TRUE);
		gravar(moneda);
		Banco banco = new Banco();
		banco.setNombbanco("BANCO EQUI");
		banco.setRefcontrato("CT-EQUI");
		banco.setNumcuenta(new BigDecimal("12345"));
		banco.setEmpresa(empresa);
		banco.setMoneda(moneda);
		banco.setActivo(Boolean.TRUE);
		banco.setFecmodif(new Date());
		banco.setUsuarioId(1);
		service.suscribir(banco);
		limparSessao();

		// BusquedaBancoController: name like, active rows
		HibernateSearchObject<Banco> busqueda = new HibernateSearchObject<Banco>(Banco.class, 20);
		busqueda.addFilterLike("nombbanco", "%BANCO EQ%");
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		assertEquals(1, pesquisar(busqueda).size());
		// Renames the bank through the service; "%BANCO EQ%" still matches the new name, so get(0)
		// reads the updated row.
		Banco salvo = service.obtenerID(banco.getBancoId());
		salvo.setNombbanco("BANCO EQUI ALTERADO");
		service.actualizacion(salvo);
		limparSessao();
		assertEquals("BANCO EQUI ALTERADO", pesquisar(busqueda).get(0).getNombbanco());

		service.borrar(service.obtenerID(banco.getBancoId()));
		limparSessao();
		assertEquals(0, pesquisar(busqueda).size());
	}

	@Test
	public void tipoEventoExtraSalvaPesquisaLigaEmpresaEExclui() throws Exception {
		TipoEventoExtraService service = context.getBean(TipoEventoExtraService.class);
		TipoEventoExtra tipo = new TipoEventoExtra();
		tipo.setDescTipoEvento("EVENTO EQUI");
		tipo.setIndtipo("1");
		tipo.setIndoperacion(TipoEventoExtra.OPERACION_NORMAL);
		tipo.setIndboleto(false);
		tipo.setPorciva(BigDecimal.ZERO);
		tipo.setImpmax(new BigDecimal("50.00"));
		// The key constant is fully qualified because the imported entity has the same simple name
		// TipoEventoExtra.
		tipo.setCvetipoevento(com.lanbemex.ventaboletos.constantes.TipoEventoExtra.EXCESSO_BAGAGEM);
		tipo.setActivo(true);
		tipo.setFecmodif(new Date());
		tipo.setUsuarioId(1);
		service.suscribir(tipo);
		limparSessao();

		HibernateSearchObject<TipoEventoExtra> busqueda = new HibernateSearchObject<TipoEventoExtra>(TipoEventoExtra.class, 20);
		busqueda.addFilterLike("descTipoEvento", "%EVENTO EQ%");
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		assertEquals(1, pesquisar(busqueda).size());
		// EditarTipoEventoExtraController refuses another type with the same description
		assertEquals(1, service.buscar("EVENTO EQUI").size());

		// the window shows the excess-baggage rows when the key's text is EXCESSO_BAGAGEM
		TipoEventoExtra salvo = service.obtenerID(tipo.getTipoeventoextraId());
		assertEquals(com.lanbemex.ventaboletos.constantes.TipoEventoExtra.EXCESSO_BAGAGEM.getDescricao(), salvo.getCvetipoevento().getDescricao());
		// The key's description text is the literal "EXCESSO_BAGAGEM", which the window compares
		// against.
		assertEquals("EXCESSO_BAGAGEM", salvo.getCvetipoevento().getDescricao());

		// Empresas tab: the window's (detached) saved type gets the company link at once
		Empresa todas = (Empresa) sessao().get(Empresa.class, -1);
		limparSessao();
		// addEmpresa's result goes straight to the link service's actualizacion, which must store
		// the type and its company link.
		context.getBean(TipoEventoExtraEmpresaService.class).actualizacion(salvo.addEmpresa(todas));
		limparSessao();
		// A reload by id must show exactly one linked company.
		assertEquals(1, service.obtenerID(tipo.getTipoeventoextraId()).getEmpresas().size());

		// Deletes the reloaded type; the active-row search then counts zero.
		service.borrar(service.obtenerID(tipo.getTipoeventoextraId()));
		limparSessao();
		assertEquals(0, pesquisar(busqueda).size());
	}
}
