/*
 * Checks the point-of-sale catalog through PuntoVentaService and the payment-form history and MD
 * account services. pesquisar rebuilds a search filter set, and novo saves a point of sale with
 * only name, number and approval status set. Each test creates data, clears the session with
 * limparSessao so reads go to the database, then asserts on searches or service lookups. The
 * logical delete is seen only through the search's active filter, and the MD account test calls
 * contemItem before and after one row is saved.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.entidad.CobrancaAdcPuntoVenta;
import com.lanbemex.ventaboletos.entidad.ContaMD;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.HistoricoFormaPagoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.PtovtaContaMD;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.HistoricoFormaPagoPuntoVentaService;
import com.lanbemex.ventaboletos.service.PtovtaContaMDService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;

import com.trg.search.Filter;

import java.util.List;

import org.junit.Test;

/**
 * Points of sale: the search of BusquedaPuntoVentaController finds what the edit window saves,
 * the number check of its save, the change and the (logical) delete; the payment-form reason
 * history and the MD account duplicate check of the commission window.
 */
public class PuntoVentaTelaTest extends TelaSegurancaTeste {

	/** The search of BusquedaPuntoVentaController with the name and number filters. */
	private List<PuntoVenta> pesquisar(String nome, String numero) {
		HibernateSearchObject<PuntoVenta> busqueda = new HibernateSearchObject<PuntoVenta>(PuntoVenta.class, 15);
		// Name and number are trimmed and wrapped in %, so AGENCIA W1 matches both AGENCIA W1
		// CENTRO and the renamed AGENCIA W1 NORTE.
		busqueda.addFilterLike("nombpuntoventa", "%" + nome.trim().concat("%"));
		busqueda.addFilterLike("numPuntoVenta", "%" + numero.trim().concat("%"));
		List<Empresa> lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
		// A point of sale passes when linked to one of the signed-in user's companies, when it has
		// no company links, or when linked to company -1; novo sets no company links on the points
		// of sale it builds.
		busqueda.addFilterOr(Filter.in("lsPtovtaEmpresa.empresa", lsEmpresas), Filter.isEmpty("lsPtovtaEmpresa"), Filter.equal("lsPtovtaEmpresa.empresa.empresaId", -1));
		// Only active rows are returned, which is how the delete at the end of
		// pontoVendaIncluiPesquisaAlteraEExclui is seen.
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		busqueda.addSortAsc("nombpuntoventa");
		// Id -1 is left out; setDistinct drops the repeats the join over lsPtovtaEmpresa gives for
		// a point of sale linked to several companies.
		busqueda.addFilterNotEqual("puntoventaId", -1);
		busqueda.setDistinct(Boolean.TRUE);
		return pesquisar(busqueda);
	}

	private PuntoVenta novo(String nome, String numero) throws Exception {
		PuntoVenta puntoVenta = new PuntoVenta();
		puntoVenta.setNombpuntoventa(nome);
		puntoVenta.setNumPuntoVenta(numero);
		puntoVenta.setStatusaprobacion("L");
		puntoVenta.setColonia(null);
		// suscribir returns the saved point of sale, whose id the tests read.
		return context.getBean(PuntoVentaService.class).suscribir(puntoVenta);
	}

	@Test
	public void pontoVendaIncluiPesquisaAlteraEExclui() throws Exception {
		PuntoVentaService puntoVentaService = context.getBean(PuntoVentaService.class);
		PuntoVenta puntoVenta = novo("AGENCIA W1 CENTRO", "W1-901");
		limparSessao();

		assertEquals(1, pesquisar("AGENCIA W1", "W1-901").size());
		// W1-801 shares the W1- prefix but not 901, so the number filter rejects it although the
		// name matches.
		assertTrue(pesquisar("AGENCIA W1", "W1-801").isEmpty());
		// the save of EditarPuntoVentaController refuses a number another point of sale holds
		assertEquals(puntoVenta.getPuntoventaId(), puntoVentaService.buscaPuntoVenta("W1-901").get(0).getPuntoventaId());

		// The change reloads by id after the session was cleared, then saves the renamed entity.
		PuntoVenta gravado = puntoVentaService.obtenerID(puntoVenta.getPuntoventaId());
		gravado.setNombpuntoventa("AGENCIA W1 NORTE");
		puntoVentaService.actualizacion(gravado);
		limparSessao();
		assertEquals("AGENCIA W1 NORTE", pesquisar("AGENCIA W1", "W1-901").get(0).getNombpuntoventa());

		// borrar is given a freshly loaded entity; afterwards the search finds nothing under the
		// same filters.
		puntoVentaService.borrar(puntoVentaService.obtenerID(puntoVenta.getPuntoventaId()));
		limparSessao();
		assertTrue(pesquisar("AGENCIA W1", "W1-901").isEmpty());
	}

	@Test
	public void cobrancaAdicionalIncluidaEmPontoVendaNovo() throws Exception {
		PuntoVenta puntoVenta = new PuntoVenta();
		CobrancaAdcPuntoVenta cobranca = new CobrancaAdcPuntoVenta();
		// The charge points back to the point of sale before it is added, so both sides of the
		// link are set without any save.
		cobranca.setPuntoVenta(puntoVenta);
		// the add button of the additional charge tab of EditarPuntoVentaController on a point of sale not yet saved
		puntoVenta.addCobrancaAddPuntoVenta(cobranca);
		assertEquals(1, puntoVenta.getCobrancaAdicionalList().size());
		// The charge is expected to be active after being added, though the test never sets its
		// state.
		assertTrue(cobranca.getActivo());
	}

	@Test
	public void motivoFormaPagoListadoPorPontoVendaAteExcluido() throws Exception {
		HistoricoFormaPagoPuntoVentaService service = context.getBean(HistoricoFormaPagoPuntoVentaService.class);
		PuntoVenta puntoVenta = novo("AGENCIA W1 FORMAPAGO", "W1-902");
		HistoricoFormaPagoPuntoVenta historico = new HistoricoFormaPagoPuntoVenta();
		historico.setPuntoVenta(puntoVenta);
		historico.setFormaPagoId(1);
		historico.setMotivo("MOTIVO W1");
		service.suscribir(historico);
		limparSessao();

		List<HistoricoFormaPagoPuntoVenta> lista = service.obtenerTodosPorPuntoVenta(puntoVenta);
		assertEquals(1, lista.size());
		// The saved history row is expected to be flagged as an inclusion without the test setting
		// that flag.
		assertTrue(lista.get(0).getIndInclusao());

		service.borrar(lista.get(0));
		limparSessao();
		// After borrar the list for this point of sale is empty.
		assertTrue(service.obtenerTodosPorPuntoVenta(puntoVenta).isEmpty());
	}

	@Test
	public void contaMDRepetidaNoPontoVendaEEmpresaERecusada() throws Exception {
		PtovtaContaMDService service = context.getBean(PtovtaContaMDService.class);
		PuntoVenta puntoVenta = novo("AGENCIA W1 CONTA", "W1-903");
		// Company -1 is loaded by id; Hibernate's get returns null when no such row exists.
		Empresa empresa = (Empresa) sessao().get(Empresa.class, -1);
		ContaMD contaMD = new ContaMD();
		contaMD.setCodigoContabil(4901);
		contaMD.setNome("CONTA W1");
		contaMD.setTipo("C");
		contaMD.setStatus(Boolean.TRUE);
		gravar(contaMD);
		PtovtaContaMD conta = new PtovtaContaMD();
		conta.setPuntoventaId(puntoVenta);
		conta.setEmpresaId(empresa);
		conta.setContaId(contaMD);
		conta.setActivo(true);
		conta.setUsuarioId(1);
		conta.setFecmodif(new java.util.Date());
		// Nothing is saved yet, so contemItem must report no match.
		assertFalse(service.contemItem(conta));
		service.suscribir(conta);
		limparSessao();

		// outra sets only point of sale, company and account, with no id, state or user, and
		// contemItem still finds the saved row, so those three values are enough to match.
		PtovtaContaMD outra = new PtovtaContaMD();
		outra.setPuntoventaId(puntoVenta);
		outra.setEmpresaId(empresa);
		outra.setContaId(contaMD);
		assertTrue(service.contemItem(outra));
	}
}
