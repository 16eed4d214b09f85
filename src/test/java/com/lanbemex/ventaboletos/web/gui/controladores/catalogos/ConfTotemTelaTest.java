package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.entidad.ConfTotem;
import com.lanbemex.ventaboletos.entidad.ConfTotemVentaRapida;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.service.ConfTotemService;
import com.lanbemex.ventaboletos.service.ConfTotemVentaRapidaService;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;

import java.util.Date;
import java.util.List;

import org.junit.Test;

/**
 * The self-service totem screens through the services their windows call: the settings saved as
 * key/value rows and read back by key, and the quick-sale origin/destination pairs of one origin.
 */
public class ConfTotemTelaTest extends TelaSegurancaTeste {

	/**
	 * The stop code is the first three characters of the description, so a description shorter
	 * than three throws; the three stops below all get "TOT".
	 */
	private Parada parada(String desc) {
		Parada p = new Parada();
		p.setDescparada(desc);
		p.setCveparada(desc.substring(0, 3));
		p.setActivo(Boolean.TRUE);
		p.setFecmodif(new Date());
		p.setUsuarioId(1);
		return gravar(p);
	}

	/** The quick-sale list as buscarOrigenDestinosVentaRapida builds it for a chosen origin. */
	private List<ConfTotemVentaRapida> pesquisarVendaRapida(Parada origem) {
		// Pages of 10 rows, active pairs only, ordered by origin then destination, so two pairs of
		// one origin fit on the first page.
		HibernateSearchObject<ConfTotemVentaRapida> busqueda = new HibernateSearchObject<ConfTotemVentaRapida>(ConfTotemVentaRapida.class, 10);
		busqueda.addFilterEqual("origen", origem);
		busqueda.addSortAsc("origen");
		busqueda.addSortAsc("destino");
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		return pesquisar(busqueda);
	}

	@Test
	public void configuracaoSalvaEAchadaPelaChaveAteSerExcluida() {
		ConfTotemService service = context.getBean(ConfTotemService.class);
		// the seed's quick-sale flag is updated in place, a new key is inserted
		ConfTotem vendaRapida = service.buscar("isVendaRapidaHabilitado");
		vendaRapida.setValor("true");
		service.actualizacion(vendaRapida);
		ConfTotem nova = new ConfTotem();
		nova.setChave("bandeirasCartao");
		nova.setValor("VISA,ELO");
		service.suscribir(nova);
		// Clears the session so the lookups below read what was stored, not the instances just
		// saved.
		limparSessao();

		// The upper-case key still finds "isVendaRapidaHabilitado", so the key lookup ignores
		// case.
		assertEquals("true", service.buscar("ISVENDARAPIDAHABILITADO").getValor());
		ConfTotem achada = service.buscar("bandeirasCartao");
		assertEquals("VISA,ELO", achada.getValor());
		assertTrue(service.obtenerTodos().contains(achada));

		// delete only deactivates the row: neither the list nor the key lookup find it
		service.borrar(achada);
		limparSessao();
		assertNull(service.buscar("bandeirasCartao"));
		// The lookup by id still returns the row, now with activo false.
		assertEquals(Boolean.FALSE, service.obtenerID(achada.getConfTotemId()).getActivo());
	}

	@Test
	public void vendaRapidaGravadaPesquisadaEApagadaPorOrigem() {
		ConfTotemVentaRapidaService service = context.getBean(ConfTotemVentaRapidaService.class);
		Parada origem = parada("TOTEM ORIGEM");
		Parada destinoA = parada("TOTEM DESTINO A");
		Parada destinoB = parada("TOTEM DESTINO B");
		service.suscribir(new ConfTotemVentaRapida(origem, destinoA));
		service.suscribir(new ConfTotemVentaRapida(origem, destinoB));
		limparSessao();

		// Both pairs share the origin, so the filter on it returns the two.
		assertEquals(2, pesquisarVendaRapida(origem).size());
		assertNotNull(service.buscarOrigemDestino(origem, destinoB));
		assertEquals(2, service.buscarOrigem(origem).size());

		// saving the edit window first removes the origin's pairs
		service.apagarPorOrigem(origem);
		limparSessao();
		assertTrue(pesquisarVendaRapida(origem).isEmpty());
		assertNull(service.buscarOrigemDestino(origem, destinoA));
	}
}
