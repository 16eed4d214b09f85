package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanbemex.ventaboletos.entidad.AliquotaEstadoDestino;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaImposto;
import com.lanbemex.ventaboletos.entidad.EmpresaTrocoSimples;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.InscricaoEstadual;
import com.lanbemex.ventaboletos.entidad.Pais;
import com.lanbemex.ventaboletos.service.AliquotaEstadoDestinoService;
import com.lanbemex.ventaboletos.service.EmpresaImpostoService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.EmpresaTrocoSimplesService;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * The company screens: the search lists companies without the licence filter, the company
 * window's tax tab adds a state's tax record (the state then leaves its choices) whose own window
 * saves the rates, a state registration is stored and listed, the change-rounding setting is one
 * a company; and the company window's reload is refused while the licence keys are absent.
 */
public class Cat2EmpresaTelaTest extends TelaSegurancaTeste {

	/**
	 * These are set again before every test, so each test has its own country, states and company.
	 */
	private Empresa empresa;
	private Estado sp;
	private Estado rj;

	@Before
	public void empresa() {
		Pais pais = new Pais();
		pais.setNombpais("PAIS DA EMPRESA");
		pais.setActivo(Boolean.TRUE);
		gravar(pais);
		sp = estado("SAO PAULO CAT2", "S2", pais);
		rj = estado("RIO CAT2", "R2", pais);

		empresa = new Empresa();
		// The nanoTime suffix keeps repeated setups from creating companies of the same name.
		empresa.setNombempresa("VIACAO CAT2 " + System.nanoTime());
		empresa.setIndTipo((short) 1);
		empresa.setIndExterna(Boolean.FALSE);
		empresa.setActivo(Boolean.TRUE);
		empresa.setFecmodif(new Date());
		gravar(empresa);
		limparSessao();
	}

	private Estado estado(String nome, String uf, Pais pais) {
		Estado estado = new Estado();
		estado.setNombestado(nome);
		estado.setCveestado(uf);
		estado.setPais(pais);
		estado.setActivo(Boolean.TRUE);
		return gravar(estado);
	}

	@Test
	public void pesquisaListaEmpresaSemLicenca() {
		// the search of BusquedaEmpresaController with the type chosen
		HibernateSearchObject<Empresa> busqueda = new HibernateSearchObject<Empresa>(Empresa.class, 20);
		busqueda.addFilterEqual("indTipo", (short) 1);
		// The "all companies" row with id -1 is always left out of the search.
		busqueda.addFilterNotEqual("empresaId", -1);
		// A contains match on "CAT2".
		busqueda.addFilterLike("nombempresa", "%" + "CAT2".concat("%"));
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		List<Empresa> achadas = pesquisar(busqueda);
		assertFalse(achadas.isEmpty());
		// This relies on Empresa equality, because the search result is a different instance than
		// the saved company.
		assertTrue(achadas.contains(empresa));

		// lists built through the licence check leave it out
		assertTrue(context.getBean(EmpresaService.class).filtrarApenasEmpresasLicencaValida(achadas).isEmpty());
	}

	@Test
	public void janelaDaEmpresaRecusaRecarregarSemChavesDeLicenca() {
		try {
			// Reloading by id throws instead of returning the company; fail is reached only if it
			// returns.
			context.getBean(EmpresaService.class).obtenerID(empresa.getEmpresaId());
			fail("the licence request token cannot be made here");
		} catch (IllegalStateException e) {
			// The refusal is recognized only by "Licenciamento" appearing in the message.
			assertTrue(e.getMessage().contains("Licenciamento"));
		}
	}

	@Test
	public void impostoPorEstadoComAliquotasDeDestino() {
		EmpresaImpostoService empresaImpostoService = context.getBean(EmpresaImpostoService.class);
		EstadoService estadoService = context.getBean(EstadoService.class);
		// Before a tax record exists, the state is still offered as a choice.
		assertTrue(estadoService.buscarNotInEmpresaImposto(empresa).contains(sp));

		// the company window's "add" on the tax tab
		EmpresaImposto empresaImposto = new EmpresaImposto();
		// The record is saved with just the company and the state; the rates are filled in later.
		empresaImposto.setEmpresa(empresa);
		empresaImposto.setEstado(sp);
		empresaImpostoService.suscribir(empresaImposto);
		limparSessao();
		assertFalse(estadoService.buscarNotInEmpresaImposto(empresa).contains(sp));
		assertEquals(1, empresaImpostoService.buscarByEmpresa(empresa).size());

		// the tax window: reloads by id, adds a destination rate, saves
		EmpresaImposto editado = empresaImpostoService.obtenerID(empresaImposto.getEmpresaImpostoId());
		// the window is saved in a later request than the one that opened it
		limparSessao();
		editado.setIcms(new BigDecimal("12"));
		editado.setIndAliquotaBPeUfDestino(Boolean.TRUE);
		AliquotaEstadoDestino aliquota = new AliquotaEstadoDestino();
		// The destination state is rj, so it differs from the record's own state sp.
		aliquota.setEstado(rj);
		aliquota.setAliquota(new BigDecimal("7"));
		// The back reference to the tax record links the child rate to it.
		aliquota.setEmpresaImposto(editado);
		aliquota.setActivo(Boolean.TRUE);
		aliquota.setFecmodif(new Date());
		List<AliquotaEstadoDestino> aliquotas = new ArrayList<AliquotaEstadoDestino>();
		aliquotas.add(aliquota);
		// The list replaces the record's destination rates before the update.
		editado.setLsAliquotaEstadoDestino(aliquotas);
		empresaImpostoService.actualizacion(editado);
		limparSessao();

		EmpresaImposto salvo = empresaImpostoService.obtenerID(empresaImposto.getEmpresaImpostoId());
		assertEquals(0, new BigDecimal("12").compareTo(salvo.getIcms()));
		List<AliquotaEstadoDestino> destinos = context.getBean(AliquotaEstadoDestinoService.class).getChildrens(salvo);
		assertEquals(1, destinos.size());
		assertEquals(rj, destinos.get(0).getEstado());
	}

	@Test
	public void inscricaoEstadualGravaEListaIsentaQuandoSemMunicipal() {
		EmpresaService empresaService = context.getBean(EmpresaService.class);
		// a new registration as the company window hands it to its window, saved as that window
		// does with the municipal registration left blank
		InscricaoEstadual inscricaoEstadual = new InscricaoEstadual();
		inscricaoEstadual.setEmpresa(empresa);
		inscricaoEstadual.setActivo(Boolean.TRUE);
		inscricaoEstadual.setEstado(sp);
		inscricaoEstadual.setNumInscricaoEstadual("123456789");
		inscricaoEstadual.setIndHabilitaIEDescentralizada(Boolean.FALSE);
		inscricaoEstadual.setNumInscricaoMunicipal("ISENTO");
		// The same service call stores a new registration as well as a changed one.
		empresaService.actualizaInscEstadual(inscricaoEstadual);
		limparSessao();

		List<InscricaoEstadual> inscricoes = empresaService.buscaInscricoesEstaduais(empresa);
		assertEquals(1, inscricoes.size());
		assertEquals("123456789", inscricoes.get(0).getNumInscricaoEstadual());
		assertEquals(sp, inscricoes.get(0).getEstado());
	}

	@Test
	public void trocoSimplesUmPorEmpresa() throws Exception {
		EmpresaTrocoSimplesService trocoService = context.getBean(EmpresaTrocoSimplesService.class);
		EmpresaTrocoSimples troco = new EmpresaTrocoSimples();
		troco.setEmpresa(empresa);
		troco.setCnpj("12345678000199");
		troco.setTokenEmpresa("TOKEN");
		troco.setValorSugerirTroco(new BigDecimal("0.50"));
		troco.setActivo(Boolean.TRUE);
		trocoService.suscribirActualizar(troco);
		limparSessao();

		// the edit window refuses a second setting when this lookup finds one for the company
		EmpresaTrocoSimples existente = trocoService.buscarEmpresaTrocoSimplesPorEmpresaId(empresa.getEmpresaId());
		assertEquals(troco.getEmpresaTrocoSimplesId(), existente.getEmpresaTrocoSimplesId());

		HibernateSearchObject<EmpresaTrocoSimples> busqueda = new HibernateSearchObject<EmpresaTrocoSimples>(EmpresaTrocoSimples.class, 20);
		// No leading %, so this is a prefix match, unlike the name searches.
		busqueda.addFilterLike("cnpj", "123456".concat("%"));
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		// The sort goes through the joined company's name.
		busqueda.addSortAsc("empresa.nombempresa");
		assertEquals(1, pesquisar(busqueda).size());

		trocoService.apagar(existente);
		limparSessao();
		// The lookup returns null when the company has no setting.
		assertNull(trocoService.buscarEmpresaTrocoSimplesPorEmpresaId(empresa.getEmpresaId()));
	}
}
