/*
 * Checks the agreement screens through ConvenioService and ConvenioVigenciaService as their
 * windows call them. novoConvenio builds an unsaved agreement with one discount detail and one
 * origin/destination pair, and both point back to the agreement. The pesquisar method repeats the
 * search window's query. The data and vigencia methods build validity periods in March 2030. The
 * tests cover the search filters; save, edit, copy and period removal with the overlap check; and
 * the delete, after which the search no longer finds the agreement but the row is still there,
 * inactive.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.entidad.Convenio;
import com.lanbemex.ventaboletos.entidad.ConvenioDet;
import com.lanbemex.ventaboletos.entidad.ConvenioTramo;
import com.lanbemex.ventaboletos.entidad.ConvenioVigencia;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.service.ConvenioService;
import com.lanbemex.ventaboletos.service.ConvenioVigenciaService;
import com.lanbemex.ventaboletos.service.TramoService;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.adapter.AdapterUtil;
import com.lanbemex.ventaboletos.web.utilerias.adapter.ParadaSelecionavelAdapter;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/**
 * Agreement (convenio) screens through the services as their windows call them: the search with
 * its text, stop and discount filters, saving an agreement with a detail, a stop pair and its
 * validity periods (one refused for overlapping, one removed), the copy and the delete.
 */
public class ConvenioTelaTest extends TelaSegurancaTeste {

	private Parada parada(String desc) {
		Parada p = new Parada();
		p.setDescparada(desc);
		// The key is the description's first three characters, so the description needs at least
		// three, and stops such as "ORIGEM CONV A" and "ORIGEM CONV E" get the same key "ORI".
		p.setCveparada(desc.substring(0, 3));
		p.setActivo(Boolean.TRUE);
		p.setFecmodif(new Date());
		p.setUsuarioId(1);
		return gravar(p);
	}

	/** What EditarConvenioController builds before convenioService.suscribir. */
	private Convenio novoConvenio(String desc, String cve, String porc, Parada origem, Parada destino) {
		Convenio c = new Convenio();
		c.setDescconvenio(desc);
		c.setCveconvenio(cve);
		c.setIndGeral((short) 1);
		c.setValidafolio(Boolean.FALSE);
		c.setImprimeprecio(Convenio.IMPRIME_PRECO_TOTAL);
		ConvenioDet det = new ConvenioDet();
		det.setActivo(Boolean.TRUE);
		det.setFecmodif(new Date());
		det.setUsuarioId(1);
		det.setPorcdescuento(new BigDecimal(porc));
		det.setIndPorcentaje(Boolean.TRUE);
		// The detail points back to the agreement, and the list is copied into an ArrayList
		// because Arrays.asList has a fixed size that cannot grow.
		det.setConvenio(c);
		c.setConvenioDetList(new ArrayList<ConvenioDet>(Arrays.asList(det)));
		ConvenioTramo tramo = new ConvenioTramo();
		tramo.setActivo(Boolean.TRUE);
		tramo.setFecmodif(new Date());
		tramo.setUsuarioId(1);
		tramo.setParadaOrigem(origem);
		tramo.setParadaDestino(destino);
		// The stop pair is linked to the agreement in the same way as the detail, on both sides.
		tramo.setConvenio(c);
		c.setConvenioTramoList(new ArrayList<ConvenioTramo>(Arrays.asList(tramo)));
		return c;
	}

	/** BusquedaConvenioController.refreshLista with the description, origin and discount filters. */
	private List<Convenio> pesquisar(String desc, List<ParadaSelecionavelAdapter> origens, String porcMin) {
		HibernateSearchObject<Convenio> busqueda = new HibernateSearchObject<Convenio>(Convenio.class, 20);
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		busqueda.addFilterLike("descconvenio", "%" + desc.trim().concat("%"));
		// An empty origin list adds neither filter. A non-empty one also requires the matching
		// stop pair to be active.
		if (!origens.isEmpty()) {
			busqueda.addFilterEqual("convenioTramoList.activo", Boolean.TRUE);
			busqueda.addFilterIn("convenioTramoList.paradaOrigem", AdapterUtil.extrairOriginais(origens));
		}
		// With null the discount is not filtered. With "20", an agreement is kept only if one of
		// its details gives 20 or more.
		if (porcMin != null) {
			busqueda.addFilter(new com.trg.search.Filter("convenioDetList.porcdescuento", new BigDecimal(porcMin),
					com.trg.search.Filter.OP_GREATER_OR_EQUAL));
		}
		// Filtering on fields of the lists joins the child rows, so without distinct one agreement
		// could be returned once for each matching row.
		busqueda.setDistinct(true);
		busqueda.addSortAsc("descconvenio");
		return pesquisar(busqueda);
	}

	private Date data(int dia, int hora) {
		Calendar c = Calendar.getInstance();
		// clear() resets minutes, seconds and milliseconds, so the result is exactly the given
		// hour on that March 2030 day, in the local time zone.
		c.clear();
		c.set(2030, Calendar.MARCH, dia, hora, 0);
		return c.getTime();
	}

	private ConvenioVigencia vigencia(Convenio c, int diaIni, int diaFim) {
		ConvenioVigencia v = new ConvenioVigencia();
		v.setConvenio(c);
		v.setFecinicioviaje(data(diaIni, 0));
		// A period runs from 00:00 on the first day to 23:00 on the last, so (1,10) ends on 10
		// March and (11,20) starts on 11 March without overlapping.
		v.setFecfinviaje(data(diaFim, 23));
		v.setFecinicioventa(data(diaIni, 0));
		v.setFecfinventa(data(diaFim, 23));
		v.setActivo(Boolean.TRUE);
		v.setFecmodif(new Date());
		v.setUsuarioId(1);
		return v;
	}

	@Test
	public void pesquisaFiltraPorTextoOrigemMarcadaEDesconto() throws Exception {
		ConvenioService convenioService = context.getBean(ConvenioService.class);
		Parada a = parada("ORIGEM CONV A"), b = parada("DESTINO CONV B"), x = parada("OUTRA CONV X");
		convenioService.suscribir(novoConvenio("CONVTESTE BUSCA 1", "CVB1", "10", a, b));
		convenioService.suscribir(novoConvenio("CONVTESTE BUSCA 2", "CVB2", "30", x, b));
		limparSessao();

		assertEquals(2, pesquisar("CONVTESTE BUSCA", new ArrayList<ParadaSelecionavelAdapter>(), null).size());
		// the origin list is rebuilt on every keystroke; a stop marked before stays marked
		List<ParadaSelecionavelAdapter> marcadas = new ArrayList<ParadaSelecionavelAdapter>();
		marcadas.add(new ParadaSelecionavelAdapter(a));
		// A new adapter built from the same stop is equal to the one in the list. That equality is
		// what keeps a stop marked when the list is rebuilt.
		assertTrue(marcadas.contains(new ParadaSelecionavelAdapter(a)));
		List<Convenio> porOrigem = pesquisar("CONVTESTE BUSCA", marcadas, null);
		assertEquals(1, porOrigem.size());
		assertEquals("CONVTESTE BUSCA 1", porOrigem.get(0).getDescconvenio());
		// Agreement 1 gives 10, which is below 20, and agreement 2 gives 30, so only CVB2 is left.
		List<Convenio> porDesconto = pesquisar("CONVTESTE BUSCA", new ArrayList<ParadaSelecionavelAdapter>(), "20");
		assertEquals(1, porDesconto.size());
		assertEquals("CVB2", porDesconto.get(0).getCveconvenio());
	}

	@Test
	public void salvaAlteraComVigenciasRecusaSobrepostaECopia() throws Exception {
		ConvenioService convenioService = context.getBean(ConvenioService.class);
		ConvenioVigenciaService vigenciaService = context.getBean(ConvenioVigenciaService.class);
		Parada origem = parada("ORIGEM CONV E"), destino = parada("DESTINO CONV E");
		// the save refuses a stop pair with no section between them (verificarOrigemDestinoTrechos)
		assertNull(context.getBean(TramoService.class).obtenerPorOrigemDestino(origem, destino).getTramoId());
		Convenio c = novoConvenio("CONVTESTE EDITA", "CVE1", "15", origem, destino);
		convenioService.suscribir(c);
		// EditarConvenioVigenciaController asks podeSalvar before each save
		ConvenioVigencia v1 = vigencia(c, 1, 10);
		assertTrue(vigenciaService.podeSalvar(c, v1, v1.getFecinicioviaje(), v1.getFecfinviaje()));
		vigenciaService.suscribir(v1);
		ConvenioVigencia sobreposta = vigencia(c, 5, 20);
		// 5 to 20 March overlaps v1's 1 to 10 March, so the check refuses it.
		assertFalse(vigenciaService.podeSalvar(c, sobreposta, sobreposta.getFecinicioviaje(), sobreposta.getFecfinviaje()));
		ConvenioVigencia v2 = vigencia(c, 11, 20);
		// 11 March starts the day after v1 ends, so the check accepts it.
		assertTrue(vigenciaService.podeSalvar(c, v2, v2.getFecinicioviaje(), v2.getFecfinviaje()));
		vigenciaService.suscribir(v2);
		limparSessao();

		// the edit window reloads the agreement and saves the changed description
		Convenio editado = convenioService.obtenerID(c.getConvenioId());
		assertEquals(2, editado.getConvenioVigenciaList().size());
		editado.setDescconvenio("CONVTESTE EDITADO");
		convenioService.actualizacion(editado);
		limparSessao();
		// its duplicate check finds the saved one by description or key
		assertEquals(1, convenioService.buscar("CONVTESTE EDITADO", "NENHUMA").size());
		assertEquals(1, convenioService.buscar("NENHUMA", "CVE1").size());

		// CopiarConvenioController
		assertTrue(convenioService.clonarConvenio(c.getConvenioId(), "CONVTESTE COPIA", "CVC1"));
		limparSessao();
		Convenio copia = convenioService.buscar("CONVTESTE COPIA", "CVC1").get(0);
		// The copy carries the detail's percentage, the single stop pair and both validity
		// periods.
		assertEquals(0, new BigDecimal("15").compareTo(copia.getConvenioDetList().get(0).getPorcdescuento()));
		assertEquals(1, copia.getConvenioTramoList().size());
		assertEquals(2, copia.getConvenioVigenciaList().size());

		// EditarConvenioVigenciaController.onClick$btnRemoverVigencia: the period leaves the list
		vigenciaService.borrar(vigenciaService.obtenerID(v1.getConvenioVigenciaId()));
		limparSessao();
		// After v1 is removed, only v2 is left on the original agreement.
		assertEquals(1, convenioService.obtenerID(c.getConvenioId()).getConvenioVigenciaList().size());
	}

	@Test
	public void excluiDesativaEConvenioSaiDaPesquisa() throws Exception {
		ConvenioService convenioService = context.getBean(ConvenioService.class);
		Convenio c = novoConvenio("CONVTESTE APAGA", "CVA1", "5", parada("ORIGEM CONV D"), parada("DESTINO CONV D"));
		convenioService.suscribir(c);
		limparSessao();

		// BusquedaConvenioController.onClick$btnApagar
		convenioService.borrar(convenioService.obtenerID(c.getConvenioId()));
		limparSessao();
		assertTrue(pesquisar("CONVTESTE APAGA", new ArrayList<ParadaSelecionavelAdapter>(), null).isEmpty());
		// The record is read straight from the session because the search filters on activo. The
		// row is still there, marked inactive, and its details have been removed.
		Convenio apagado = (Convenio) sessao().get(Convenio.class, c.getConvenioId());
		assertFalse(apagado.getActivo());
		assertTrue(apagado.getConvenioDetList().isEmpty());
	}
}
