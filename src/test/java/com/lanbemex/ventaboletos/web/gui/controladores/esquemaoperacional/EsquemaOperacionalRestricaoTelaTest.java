/*
 * Exercises the sales-channel restriction screens and the boarding-fee service through the
 * application context inherited from TelaSegurancaTeste. The helpers parada and salvar build the
 * data, and pesquisar rebuilds the search window's query so each test checks what a user would
 * find. Every test writes, calls limparSessao, reads back through a search or a service lookup,
 * deletes, calls limparSessao again and then checks the effect of the delete.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.entidad.ConfRestricaoCanalVenta;
import com.lanbemex.ventaboletos.entidad.ConfRestricaoTramo;
import com.lanbemex.ventaboletos.entidad.ConfRestricaoTramoOC;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.TaxaEmbarqueParada;
import com.lanbemex.ventaboletos.service.ConfRestricaoCanalVentaService;
import com.lanbemex.ventaboletos.service.ConfRestricaoTramoOCService;
import com.lanbemex.ventaboletos.service.ConfRestricaoTramoService;
import com.lanbemex.ventaboletos.service.TaxaEmbarqueParadaService;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/**
 * "Restrição por Canal de Venda": the edit window saves a restriction with its sections and
 * granting-body sections, the search finds it by description and by a section's origin, the
 * section removal drops it from the restriction, and the search's delete takes it out of the list.
 */
public class EsquemaOperacionalRestricaoTelaTest extends TelaSegurancaTeste {

	/**
	 * Writes an active stop with the given description and code through gravar and hands back its
	 * result. The tests use that result as origin, destination or fee location.
	 */
	private Parada parada(String desc, String cve) {
		Parada p = new Parada();
		p.setDescparada(desc);
		p.setCveparada(cve);
		p.setActivo(Boolean.TRUE);
		p.setFecmodif(new Date());
		p.setUsuarioId(1);
		return gravar(p);
	}

	/** The search of BusquedaConfRestricaoCanalVentaController with description and origin. */
	private List<ConfRestricaoCanalVenta> pesquisar(String desc, Parada origem) {
		HibernateSearchObject<ConfRestricaoCanalVenta> busqueda = new HibernateSearchObject<ConfRestricaoCanalVenta>(ConfRestricaoCanalVenta.class, 20);
		// The trailing % makes this a prefix match, so "RESTRICAO R" finds "RESTRICAO RCV" and
		// misses any description that starts otherwise.
		busqueda.addFilterLike("descConfRestricaoCanalVenta", desc + "%");
		if (origem != null) {
			// The origin filter reaches through the restriction's section list and looks only at
			// origins, which is why a search by the destination stop finds nothing.
			busqueda.addFilterEqual("lsConfRestricaoTramo.origem", origem);
		}
		busqueda.addFilterEqual("activo", true);
		// Distinct keeps one row per restriction when the filter joins through the section list,
		// so a restriction with several matching sections still counts once in size().
		busqueda.setDistinct(true);
		return pesquisar(busqueda);
	}

	private ConfRestricaoCanalVenta salvar(String desc, Parada origem, Parada destino) throws Exception {
		ConfRestricaoCanalVenta conf = new ConfRestricaoCanalVenta();
		conf.setDescConfRestricaoCanalVenta(desc);
		conf.setFeciniciovigencia(new Date());
		// The validity runs from now to 86,400,000 ms (one day) later, so the restriction is
		// current while the tests run.
		conf.setFecfinvigencia(new Date(System.currentTimeMillis() + 86400000L));
		ConfRestricaoTramo tramo = new ConfRestricaoTramo();
		tramo.setOrigem(origem);
		tramo.setDestino(destino);
		tramo.setSegunda(Boolean.TRUE);
		tramo.setActivo(Boolean.TRUE);
		// The section points back at conf and is also put in conf's list, so the link is set from
		// both sides before the single save at the end.
		tramo.setConfRestricaoCanalVenta(conf);
		List<ConfRestricaoTramo> tramos = new ArrayList<ConfRestricaoTramo>();
		tramos.add(tramo);
		conf.setLsConfRestricaoTramo(tramos);
		ConfRestricaoTramoOC tramoOC = new ConfRestricaoTramoOC();
		tramoOC.setOrigem(origem);
		tramoOC.setDestino(destino);
		tramoOC.setActivo(Boolean.TRUE);
		tramoOC.setConfRestricaoCanalVenta(conf);
		List<ConfRestricaoTramoOC> tramosOC = new ArrayList<ConfRestricaoTramoOC>();
		tramosOC.add(tramoOC);
		conf.setLsConfRestricaoTramoOC(tramosOC);
		context.getBean(ConfRestricaoCanalVentaService.class).suscribirActualizar(conf);
		// Callers read conf's id after this, so the tests rely on the save having filled it in on
		// this same object.
		limparSessao();
		return conf;
	}

	@Test
	public void restricaoSalvaComTrechosAchadaPelaOrigemEExcluidaDaPesquisa() throws Exception {
		Parada a = parada("ORIGEM RCV", "ORV");
		Parada b = parada("DESTINO RCV", "DRV");
		ConfRestricaoCanalVenta conf = salvar("RESTRICAO RCV", a, b);

		assertEquals(1, pesquisar("RESTRICAO R", null).size());
		assertEquals(1, pesquisar("RESTRICAO R", a).size());
		// b is only a destination, so the origin filter leaves no match.
		assertTrue(pesquisar("RESTRICAO R", b).isEmpty());

		ConfRestricaoCanalVenta lida = context.getBean(ConfRestricaoCanalVentaService.class).obtenerID(conf.getConfRestricaoCanalVentaId());
		assertEquals(1, lida.getLsConfRestricaoTramo().size());
		// The expected text is the origin's description, " - ", then the destination's
		// description, built from the two stops made above.
		assertEquals("ORIGEM RCV - DESTINO RCV", lida.getLsConfRestricaoTramoOC().get(0).toString());

		context.getBean(ConfRestricaoCanalVentaService.class).borrarList(Collections.singleton(lida));
		limparSessao();
		// The search keeps only active restrictions, so after the delete nothing remains under the
		// prefix.
		assertTrue(pesquisar("RESTRICAO R", null).isEmpty());
	}

	@Test
	public void trechoRemovidoSaiDaRestricaoEDaPesquisaPelaOrigem() throws Exception {
		Parada a = parada("ORIGEM TRX", "OTX");
		Parada b = parada("DESTINO TRX", "DTX");
		ConfRestricaoCanalVenta conf = salvar("RESTRICAO TRX", a, b);

		ConfRestricaoCanalVentaService service = context.getBean(ConfRestricaoCanalVentaService.class);
		ConfRestricaoCanalVenta lida = service.obtenerID(conf.getConfRestricaoCanalVentaId());
		// Both sections are removed through their own services, not by editing conf's lists.
		context.getBean(ConfRestricaoTramoService.class).borrar(lida.getLsConfRestricaoTramo().get(0));
		context.getBean(ConfRestricaoTramoOCService.class).borrar(lida.getLsConfRestricaoTramoOC().get(0));
		limparSessao();

		lida = service.obtenerID(conf.getConfRestricaoCanalVentaId());
		assertTrue(lida.getLsConfRestricaoTramo().isEmpty());
		assertTrue(lida.getLsConfRestricaoTramoOC().isEmpty());
		// The restriction itself survives. The origin search is empty because no section is left,
		// while the description search still finds it once.
		assertTrue(pesquisar("RESTRICAO TRX", a).isEmpty());
		assertEquals(1, pesquisar("RESTRICAO TRX", null).size());
	}

	/** The boarding-fee DAO behind "Estoque W2i" and the stop's fee window: only the stop's active fees. */
	@Test
	public void taxasDeEmbarqueDaLocalidadeSoAsAtivas() {
		Parada a = parada("LOCAL TAXA", "LTX");
		Parada b = parada("OUTRO TAXA", "OTA");
		TaxaEmbarqueParadaService service = context.getBean(TaxaEmbarqueParadaService.class);
		// a appears twice and b once. a's lookup must give 2, which shows b's fee is left out, and
		// deleting one of the two leaves 1.
		for (Parada p : new Parada[] { a, a, b }) {
			TaxaEmbarqueParada taxa = new TaxaEmbarqueParada();
			taxa.setParadaId(p);
			taxa.setIndtipo('K');
			taxa.setKmate(100);
			taxa.setValortaxa(BigDecimal.TEN);
			service.suscribir(taxa);
		}
		limparSessao();
		List<TaxaEmbarqueParada> taxas = service.buscarPorLocalidade(a);
		assertEquals(2, taxas.size());

		service.borrar(taxas.get(0));
		limparSessao();
		assertEquals(1, service.buscarPorLocalidade(a).size());
	}
}
