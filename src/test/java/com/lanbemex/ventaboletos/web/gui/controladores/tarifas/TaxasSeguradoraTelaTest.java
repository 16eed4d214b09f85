package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.entidad.AsistenciaDeViajeEmpresa;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Peaje;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.SeguradoraEmpresa;
import com.lanbemex.ventaboletos.entidad.TaxaEmbLevante;
import com.lanbemex.ventaboletos.entidad.TaxaEmbLevanteCtrl;
import com.lanbemex.ventaboletos.entidad.TaxaEmbarqueKm;
import com.lanbemex.ventaboletos.entidad.TaxaEmbarqueParada;
import com.lanbemex.ventaboletos.service.AsistenciaDeViajeEmpresaService;
import com.lanbemex.ventaboletos.service.CalcularPeajeService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.SeguradoraEmpresaService;
import com.lanbemex.ventaboletos.service.TaxaEmbLevanteCtrlService;
import com.lanbemex.ventaboletos.service.TaxaEmbarqueKmService;
import com.lanbemex.ventaboletos.service.TaxaEmbarqueParadaService;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/**
 * Boarding fees (per km, per stop, boarding/pick-up by route), insurer series and travel
 * assistance per company, and the toll calculation, as their windows use the services.
 */
public class TaxasSeguradoraTelaTest extends TelaSegurancaTeste {

	private OrgaoConcedente orgao(String nome) {
		OrgaoConcedente orgao = new OrgaoConcedente();
		orgao.setDescOrgao(nome);
		orgao.setActivo(Boolean.TRUE);
		orgao.setFecmodif(new Date());
		return gravar(orgao);
	}

	private Parada parada(String nome) {
		Parada parada = new Parada();
		parada.setDescparada(nome);
		parada.setActivo(Boolean.TRUE);
		parada.setFecmodif(new Date());
		return gravar(parada);
	}

	private Empresa empresa(String nome) {
		Empresa empresa = new Empresa();
		empresa.setNombempresa(nome + " " + System.nanoTime());
		empresa.setActivo(Boolean.TRUE);
		empresa.setFecmodif(new Date());
		return gravar(empresa);
	}

	private Ruta ruta(String nome, OrgaoConcedente orgao) {
		Ruta ruta = new Ruta();
		ruta.setDescruta(nome);
		ruta.setOrgaoConcedente(orgao);
		ruta.setActivo(Boolean.TRUE);
		ruta.setFecmodif(new Date());
		return gravar(ruta);
	}

	private <T> List<T> ativos(Class<T> classe, String campo, Object valor) {
		HibernateSearchObject<T> busqueda = new HibernateSearchObject<T>(classe, 20);
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		busqueda.addFilterEqual(campo, valor);
		return pesquisar(busqueda);
	}

	@Test
	public void taxaPorKmDoOrgaoGravaPesquisaERemove() throws Exception {
		TaxaEmbarqueKmService service = context.getBean(TaxaEmbarqueKmService.class);
		OrgaoConcedente orgao = orgao("ORGAO TAXA KM TARB");

		// BusquedaTaxaEmbarqueKmController: active bodies whose name starts with the text typed
		HibernateSearchObject<OrgaoConcedente> busqueda = new HibernateSearchObject<OrgaoConcedente>(OrgaoConcedente.class, 20);
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		busqueda.addFilterLike("descOrgao", "%ORGAO TAXA KM%");
		assertEquals(1, pesquisar(busqueda).size());

		// EditarTaxaEmbarqueKmController: rows added in the window are saved on Salvar
		for (int km : new int[] { 300, 100 }) {
			TaxaEmbarqueKm taxa = new TaxaEmbarqueKm();
			taxa.setOrgaoconcedenteId(orgao);
			taxa.setKmate(km);
			taxa.setValortaxa(new BigDecimal(km / 100 + ".50"));
			service.suscribir(taxa);
		}
		limparSessao();
		List<TaxaEmbarqueKm> taxas = service.buscarPorOrgao(orgao);
		assertEquals(2, taxas.size());
		assertEquals(Integer.valueOf(100), taxas.get(0).getKmate());

		// Remover: the row goes inactive at once and leaves the body's list
		TaxaEmbarqueKm primeira = taxas.get(0);
		primeira.setActivo(Boolean.FALSE);
		service.actualizacion(primeira);
		limparSessao();
		assertEquals(1, service.buscarPorOrgao(orgao).size());
	}

	@Test
	public void taxaPorLocalidadeGravaPorKmEFixaERemove() throws Exception {
		TaxaEmbarqueParadaService service = context.getBean(TaxaEmbarqueParadaService.class);
		Parada parada = parada("LOCALIDADE TAXA TARB");
		OrgaoConcedente orgao = orgao("ORGAO TAXA PARADA TARB");
		Empresa todas = (Empresa) sessao().get(Empresa.class, -1);

		HibernateSearchObject<Parada> busqueda = new HibernateSearchObject<Parada>(Parada.class, 20);
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		busqueda.addFilterLike("descparada", "%LOCALIDADE TAXA%");
		assertEquals(1, pesquisar(busqueda).size());

		TaxaEmbarqueParada porKm = new TaxaEmbarqueParada();
		porKm.setParadaId(parada);
		porKm.setOrgaoconcedenteId(orgao);
		porKm.setEmpresa(todas);
		porKm.setKmate(50);
		porKm.setValortaxa(new BigDecimal("3.00"));
		porKm.setIndtipo('K');
		TaxaEmbarqueParada fixa = new TaxaEmbarqueParada();
		fixa.setParadaId(parada);
		fixa.setOrgaoconcedenteId(orgao);
		fixa.setEmpresa(todas);
		fixa.setValortaxa(new BigDecimal("4.50"));
		fixa.setIndtipo('F');
		service.suscribir(porKm);
		service.suscribir(fixa);
		limparSessao();

		List<TaxaEmbarqueParada> taxas = service.buscarPorLocalidade(parada);
		assertEquals(2, taxas.size());
		TaxaEmbarqueParada salva = taxas.get(0).getIndtipo() == 'K' ? taxas.get(0) : taxas.get(1);
		assertEquals(Integer.valueOf(50), salva.getKmate());

		salva.setActivo(Boolean.FALSE);
		service.actualizacion(salva);
		limparSessao();
		taxas = service.buscarPorLocalidade(parada);
		assertEquals(1, taxas.size());
		assertEquals('F', taxas.get(0).getIndtipo());
	}

	@Test
	public void seguradoraDaEmpresaRecusaSerieRepetidaEExclui() throws Exception {
		SeguradoraEmpresaService service = context.getBean(SeguradoraEmpresaService.class);
		Empresa empresa = empresa("EMPRESA SEGURADORA TARB");
		SeguradoraEmpresa seguradora = new SeguradoraEmpresa();
		assertFalse(service.existe(empresa, "S1"));
		seguradora.setEmpresa(empresa);
		seguradora.setSerie("S1");
		service.suscribir(seguradora);
		limparSessao();

		// EditarSeguradoraEmpresaController refuses the same series for the company
		assertTrue(service.existe(empresa, "S1"));
		assertFalse(service.existe(empresa, "S2"));
		List<SeguradoraEmpresa> achadas = ativos(SeguradoraEmpresa.class, "empresa", empresa);
		assertEquals(1, achadas.size());

		service.borrar(achadas.get(0));
		limparSessao();
		assertTrue(ativos(SeguradoraEmpresa.class, "empresa", empresa).isEmpty());
	}

	@Test
	public void assistenciaDeViagemUmaPorEmpresaAlteraEExclui() throws Exception {
		AsistenciaDeViajeEmpresaService service = context.getBean(AsistenciaDeViajeEmpresaService.class);
		Empresa empresa = empresa("EMPRESA ASSISTENCIA TARB");
		assertFalse(service.existe(empresa));
		AsistenciaDeViajeEmpresa assistencia = new AsistenciaDeViajeEmpresa();
		assistencia.setEmpresa(empresa);
		assistencia.setTarifa(new BigDecimal("10.00"));
		service.suscribir(assistencia);
		limparSessao();

		// a second one for the company is refused by the edit window
		assertTrue(service.existe(empresa));
		AsistenciaDeViajeEmpresa salva = ativos(AsistenciaDeViajeEmpresa.class, "empresa", empresa).get(0);
		salva.setTarifa(new BigDecimal("12.50"));
		service.actualizacion(salva);
		limparSessao();
		salva = service.obtenerID(salva.getAsistenciaDeViajeEmpresaId());
		assertEquals(0, new BigDecimal("12.50").compareTo(salva.getTarifa()));

		service.borrar(salva);
		limparSessao();
		assertFalse(service.existe(empresa));
		assertTrue(ativos(AsistenciaDeViajeEmpresa.class, "empresa", empresa).isEmpty());
	}

	@Test
	public void taxaDeEmbarqueLevanteGravaComLocalidadesPesquisaEExclui() throws Exception {
		TaxaEmbLevanteCtrlService service = context.getBean(TaxaEmbLevanteCtrlService.class);
		Ruta ruta = ruta("LINHA LEVANTE TARB", orgao("ORGAO LEVANTE TARB"));
		Parada origem = parada("ORIGEM LEVANTE TARB");
		Parada destino = parada("DESTINO LEVANTE TARB");

		// EditarTaxaEmbLevanteController + EditarTaxaEmbLevanteParadaController: the stop rows
		// travel with the control and are saved with it
		TaxaEmbLevanteCtrl ctrl = new TaxaEmbLevanteCtrl();
		ctrl.setRuta(ruta);
		ctrl.setOrigem(origem);
		ctrl.setDestino(destino);
		TaxaEmbLevante taxa = new TaxaEmbLevante();
		taxa.setParada(origem);
		taxa.setImporte(new BigDecimal("12.50"));
		taxa.setActivo(Boolean.TRUE);
		taxa.setFecmodif(new Date());
		taxa.setTaxaEmbLevanteCtrl(ctrl);
		List<TaxaEmbLevante> taxas = new ArrayList<TaxaEmbLevante>();
		taxas.add(taxa);
		ctrl.setTaxaEmbLevanteList(taxas);
		service.suscribir(ctrl);
		limparSessao();

		List<TaxaEmbLevanteCtrl> achados = ativos(TaxaEmbLevanteCtrl.class, "ruta", ruta);
		assertEquals(1, achados.size());
		ctrl = service.obtenerID(achados.get(0).getTaxaEmbLevanteCtrlId());
		assertEquals(1, ctrl.getTaxaEmbLevanteList().size());

		// Excluir in the edit window deactivates the stop row; Salvar writes it back
		List<TaxaEmbLevante> lista = ctrl.getTaxaEmbLevanteList();
		lista.get(0).setActivo(Boolean.FALSE);
		ctrl.setTaxaEmbLevanteList(lista);
		service.actualizacion(ctrl);
		limparSessao();
		ctrl = service.obtenerID(ctrl.getTaxaEmbLevanteCtrlId());
		assertTrue(ctrl.getTaxaEmbLevanteList().isEmpty());

		// Excluir in the search window
		service.borrar(ctrl);
		limparSessao();
		assertTrue(ativos(TaxaEmbLevanteCtrl.class, "ruta", ruta).isEmpty());
	}

	@Test
	public void calculoDePedagioDoOrgaoDesativaOsPedagiosAntigos() throws Exception {
		OrgaoConcedente orgao = orgao("ORGAO PEDAGIO TARB");
		orgao.setIndicePeaje(new BigDecimal("1.5"));
		Ruta ruta = ruta("LINHA PEDAGIO TARB", orgao);
		Peaje antigo = new Peaje();
		antigo.setRuta(ruta);
		antigo.setOrgaoConcedente(orgao);
		antigo.setImportePeaje(BigDecimal.ONE);
		antigo.setActivo(Boolean.TRUE);
		gravar(antigo);
		limparSessao();

		// CalcularPeajeController with only the body chosen: its routes, then the calculation
		List<Ruta> rutas = context.getBean(RutaService.class).buscaRutasFromOrgao(orgao);
		assertEquals(1, rutas.size());
		context.getBean(CalcularPeajeService.class).gerarSQLInserirPeajes(rutas, orgao, false, null);
		limparSessao();
		assertFalse(((Peaje) sessao().get(Peaje.class, antigo.getPejaeId())).getActivo());
	}
}
