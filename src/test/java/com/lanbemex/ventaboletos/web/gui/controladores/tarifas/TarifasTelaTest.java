/*
 * Drives the pricing services and several search and edit controllers the way their windows do,
 * then checks what is saved, found, refused or removed. Records are persisted through gravar or
 * the service's suscribir, and limparSessao clears the session before reads that must come from
 * the database. ativos builds the common search: active rows with one field equal to a value.
 * Controller tests take the bean from the Spring context, put ZK components into its private
 * fields with campo, and run the action inside naTela; the messages naTela returns are compared
 * with labels from Labels.getLabel.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanbemex.ventaboletos.entidad.CasetaPeaje;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Cotacao;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.ExcepcionRedondo;
import com.lanbemex.ventaboletos.entidad.MercadoCompetido;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PrecioFixoPedagio;
import com.lanbemex.ventaboletos.entidad.SegVKM;
import com.lanbemex.ventaboletos.entidad.SeguradoraEmpresa;
import com.lanbemex.ventaboletos.entidad.Hotel;
import com.lanbemex.ventaboletos.entidad.PrecoApanhe;
import com.lanbemex.ventaboletos.entidad.SeguroKm;
import com.lanbemex.ventaboletos.entidad.SeguroTarifa;
import com.lanbemex.ventaboletos.entidad.TarifaKm;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.service.PrecoApanheService;
import com.lanbemex.ventaboletos.service.SeguroKmService;
import com.lanbemex.ventaboletos.service.SeguroTarifaService;
import com.lanbemex.ventaboletos.service.TarifaEmbarcadaService;
import com.lanbemex.ventaboletos.service.TarifaKmService;
import com.lanbemex.ventaboletos.service.TarifaService;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.CasetaPeajeService;
import com.lanbemex.ventaboletos.service.CotacaoService;
import com.lanbemex.ventaboletos.service.ExcepcionRedondoService;
import com.lanbemex.ventaboletos.service.MercadoCompetidoService;
import com.lanbemex.ventaboletos.service.PrecioFixoPedagioService;
import com.lanbemex.ventaboletos.service.SegVKMService;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Window;

/**
 * Fare screens (Pricing menu), as their search and edit windows use the services: what is saved is
 * found by the search's filters, the checks the edit windows run refuse what they must, and a
 * deleted record leaves the search.
 */
public class TarifasTelaTest extends TelaSegurancaTeste {

	/**
	 * Each helper saves a new active record on every call, with no lookup by name, and returns
	 * what gravar returns for use as a filter value.
	 */
	private Moneda moneda(String nome) {
		Moneda moneda = new Moneda();
		moneda.setDescmoneda(nome);
		moneda.setSimbolo("$");
		moneda.setActivo(Boolean.TRUE);
		return gravar(moneda);
	}

	private Parada parada(String nome) {
		Parada parada = new Parada();
		parada.setDescparada(nome);
		parada.setActivo(Boolean.TRUE);
		parada.setFecmodif(new Date());
		return gravar(parada);
	}

	private ClaseServicio classe(String nome) {
		ClaseServicio clase = new ClaseServicio();
		clase.setDescclase(nome);
		clase.setActivo(Boolean.TRUE);
		clase.setFecmodif(new Date());
		return gravar(clase);
	}

	private OrgaoConcedente orgao(String nome) {
		OrgaoConcedente orgao = new OrgaoConcedente();
		orgao.setDescOrgao(nome);
		orgao.setActivo(Boolean.TRUE);
		orgao.setFecmodif(new Date());
		return gravar(orgao);
	}

	/**
	 * Searches for active rows of classe whose campo equals valor; campo may be a property path.
	 * The tests use it to check that a record appears after saving and disappears after borrar.
	 */
	private <T> List<T> ativos(Class<T> classe, String campo, Object valor) {
		HibernateSearchObject<T> busqueda = new HibernateSearchObject<T>(classe, 20);
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		busqueda.addFilterEqual(campo, valor);
		return pesquisar(busqueda);
	}

	@Test
	public void cotacaoNovaInativaAAnteriorDaMoedaEExclui() throws Exception {
		CotacaoService service = context.getBean(CotacaoService.class);
		Moneda dolar = moneda("DOLAR TAR");
		Cotacao primeira = new Cotacao();
		primeira.setMoneda(dolar);
		primeira.setValor(new BigDecimal("5.10"));
		// Called before the first save as well as before the second. With no earlier rate for this
		// currency, the first call has nothing to deactivate.
		service.inativarCotacoesAntigas(dolar);
		service.suscribir(primeira);
		limparSessao();

		// EditarCotacaoController: older rates of the currency go inactive, then the new one is saved
		Cotacao segunda = new Cotacao();
		segunda.setMoneda(dolar);
		segunda.setValor(new BigDecimal("5.20"));
		service.inativarCotacoesAntigas(dolar);
		service.suscribir(segunda);
		limparSessao();

		// After the second save only the 5.20 rate is active for the currency, and the first rate
		// still exists with activo false.
		List<Cotacao> ativas = ativos(Cotacao.class, "moneda", dolar);
		assertEquals(1, ativas.size());
		assertEquals(0, new BigDecimal("5.20").compareTo(ativas.get(0).getValor()));
		assertFalse(service.obtenerID(primeira.getCotacaoId()).getActivo());

		service.borrar(service.obtenerID(segunda.getCotacaoId()));
		limparSessao();
		assertTrue(ativos(Cotacao.class, "moneda", dolar).isEmpty());
	}

	@Test
	public void excecaoDeArredondamentoRecusaOrigemIgualDestinoERepetidaEExclui() throws Exception {
		ExcepcionRedondoService service = context.getBean(ExcepcionRedondoService.class);
		Parada origem = parada("ORIGEM TAR");
		Parada destino = parada("DESTINO TAR");
		// Origin and destination are the same stop, which suscribirActualizar refuses with the
		// MSG.Origem.Igual.Destino label.
		ExcepcionRedondo igual = new ExcepcionRedondo();
		igual.setIndtipo("A");
		igual.setOrigem(origem);
		igual.setDestino(origem);
		try {
			service.suscribirActualizar(igual);
			fail();
		} catch (BusinessException e) {
			assertEquals(Labels.getLabel("MSG.Origem.Igual.Destino"), e.getMessage());
		}
		ExcepcionRedondo excecao = new ExcepcionRedondo();
		excecao.setIndtipo("A");
		excecao.setOrigem(origem);
		excecao.setDestino(destino);
		// The returned record replaces the local one, so its id can be used for the reloads below.
		excecao = service.suscribirActualizar(excecao);
		limparSessao();
		// the search of BusquedaExcepcionRedondoController: pair and type
		assertEquals(1, service.buscar("A", origem, destino).size());
		// The search matches on type as well as on the pair: the record saved with type A is not
		// found under C.
		assertTrue(service.buscar("C", origem, destino).isEmpty());
		// The pair is the same and the type differs, yet the record is still refused as existing,
		// so the repeat check covers the pair regardless of type.
		ExcepcionRedondo repetida = new ExcepcionRedondo();
		repetida.setIndtipo("C");
		repetida.setOrigem(origem);
		repetida.setDestino(destino);
		try {
			service.suscribirActualizar(repetida);
			fail();
		} catch (BusinessException e) {
			assertEquals(Labels.getLabel("MSG.Registro.Existe"), e.getMessage());
		}
		// saving the record itself again is no repeat
		ExcepcionRedondo mesma = service.obtenerID(excecao.getExcepcionredondoId());
		// The stored record is reloaded by id and switched to type C. After saving it is found
		// under C, and below it is deleted through a fresh load.
		mesma.setIndtipo("C");
		service.suscribirActualizar(mesma);
		limparSessao();
		assertEquals(1, service.buscar("C", origem, destino).size());

		service.borrar(service.obtenerID(excecao.getExcepcionredondoId()));
		limparSessao();
		assertTrue(service.buscar("C", origem, destino).isEmpty());
	}

	@Test
	public void mercadoCompetidoExisteParaClasseEParEExcluidoSaiDaPesquisa() throws Exception {
		MercadoCompetidoService service = context.getBean(MercadoCompetidoService.class);
		ClaseServicio convencional = classe("CONVENCIONAL TAR");
		ClaseServicio executivo = classe("EXECUTIVO TAR");
		Parada origem = parada("ORIGEM MC TAR");
		Parada destino = parada("DESTINO MC TAR");
		MercadoCompetido mercado = new MercadoCompetido();
		mercado.setClaseServicio(convencional);
		mercado.setOrigem(origem);
		mercado.setDestino(destino);
		service.suscribir(mercado);
		limparSessao();

		assertEquals(1, ativos(MercadoCompetido.class, "origem", origem).size());
		// what EditarMercadoCompetidoController and the fare screens ask before saving
		assertTrue(service.existe(convencional, origem, destino));
		// existe depends on the class and on the direction: another class, or the same two stops
		// reversed, gives false.
		assertFalse(service.existe(executivo, origem, destino));
		assertFalse(service.existe(convencional, destino, origem));
		// buscar takes only the pair, without a class, and finds the one record.
		assertEquals(1, service.buscar(origem, destino).size());

		service.borrar(service.obtenerID(mercado.getMercadocompetidoId()));
		limparSessao();
		assertTrue(ativos(MercadoCompetido.class, "origem", origem).isEmpty());
		assertFalse(service.existe(convencional, origem, destino));
	}

	@Test
	public void seguroPorValorEKmAchaAFaixaDoKmEASerieDaEmpresa() throws Exception {
		SegVKMService service = context.getBean(SegVKMService.class);
		OrgaoConcedente orgao = orgao("ORGAO SEGVKM TAR");
		// Two bands for series STAR under one body: the 100 km limit pays 1.50 and the 300 km
		// limit pays 2.50.
		for (String[] faixa : new String[][] { { "100", "1.50" }, { "300", "2.50" } }) {
			SegVKM seg = new SegVKM();
			seg.setSerie("STAR");
			seg.setKm(new BigDecimal(faixa[0]));
			seg.setValor(new BigDecimal(faixa[1]));
			seg.setOrgaoConcedente(orgao);
			service.suscribir(seg);
		}
		limparSessao();

		assertEquals(2, service.buscar("STAR").size());
		// The results match the smallest band limit at or above the km: 80 gives 1.50, 101 gives
		// 2.50 even with a null body, and 301 is past every band and gives null.
		assertEquals(0, new BigDecimal("1.50").compareTo(service.buscarSeguroPorKm(80L, "STAR", orgao.getOrgaoConcedenteId())));
		assertEquals(0, new BigDecimal("2.50").compareTo(service.buscarSeguroPorKm(101L, "STAR", null)));
		assertNull(service.buscarSeguroPorKm(301L, "STAR", orgao.getOrgaoConcedenteId()));

		// Company -1 comes from the data already in the database. It has no series until the
		// SeguradoraEmpresa row below links it to STAR.
		Empresa empresa = (Empresa) sessao().get(Empresa.class, -1);
		assertNull(service.seriePorEmpresa(empresa.getEmpresaId()));
		SeguradoraEmpresa seguradora = new SeguradoraEmpresa();
		seguradora.setEmpresa(empresa);
		seguradora.setSerie("STAR");
		seguradora.setActivo(Boolean.TRUE);
		gravar(seguradora);
		assertEquals("STAR", service.seriePorEmpresa(empresa.getEmpresaId()));

		// Deleting the first of the two rows leaves one row for the series.
		SegVKM primeira = service.buscar("STAR").get(0);
		service.borrar(primeira);
		limparSessao();
		assertEquals(1, service.buscar("STAR").size());
	}

	@Test
	public void pracaDePedagioRecusaNomeRepetidoEPrecoFixoRepetido() throws Exception {
		CasetaPeajeService service = context.getBean(CasetaPeajeService.class);
		CasetaPeaje praca = new CasetaPeaje();
		praca.setDesccaseta("PRACA TAR");
		praca.setImporteIda(new BigDecimal("7.50"));
		praca.setImporteVuelta(new BigDecimal("7.50"));
		// validarDescricaoCasetaPeaje is true for a name no other plaza has. Below it is false for
		// a new plaza reusing the name and true again for the saved plaza itself.
		assertTrue(service.validarDescricaoCasetaPeaje(praca));
		service.suscribir(praca);
		limparSessao();

		CasetaPeaje outra = new CasetaPeaje();
		outra.setDesccaseta("PRACA TAR");
		assertFalse(service.validarDescricaoCasetaPeaje(outra));
		CasetaPeaje salva = service.obtenerID(praca.getCasetaPeajeId());
		assertTrue(service.validarDescricaoCasetaPeaje(salva));

		// the fixed price of an authority and class is entered once
		PrecioFixoPedagioService precos = context.getBean(PrecioFixoPedagioService.class);
		// validarInclusaoPrecoFixo is true for the first price of this body, class and plaza, and
		// false afterwards for another price with the same three.
		PrecioFixoPedagio preco = new PrecioFixoPedagio();
		preco.setOrgaoConcedenteId(orgao("ORGAO PRACA TAR"));
		preco.setClasseId(classe("CLASSE PRACA TAR"));
		preco.setValorFixo(new BigDecimal("3.00"));
		preco.setPracaPedagioId(salva);
		preco.setActivo(Boolean.TRUE);
		preco.setFecmodif(new Date());
		assertTrue(precos.validarInclusaoPrecoFixo(preco));
		precos.suscribir(preco);
		limparSessao();
		PrecioFixoPedagio repetido = new PrecioFixoPedagio();
		repetido.setOrgaoConcedenteId(preco.getOrgaoConcedenteId());
		repetido.setClasseId(preco.getClasseId());
		repetido.setPracaPedagioId(salva);
		assertFalse(precos.validarInclusaoPrecoFixo(repetido));

		service.borrar(service.obtenerID(praca.getCasetaPeajeId()));
		limparSessao();
		// After borrar, no active plaza with this description remains.
		assertTrue(ativos(CasetaPeaje.class, "desccaseta", "PRACA TAR").isEmpty());
	}

	@Test
	public void precoDeApanheIncluiPesquisaEExclui() throws Exception {
		PrecoApanheService service = context.getBean(PrecoApanheService.class);
		Hotel hotel = new Hotel();
		hotel.setDeschotel("HOTEL TAR");
		hotel.setActivo(Boolean.TRUE);
		gravar(hotel);
		PrecoApanhe preco = new PrecoApanhe();
		preco.setHotel(hotel);
		preco.setPreco(new BigDecimal("12.00"));
		service.suscribir(preco);
		limparSessao();

		List<PrecoApanhe> achados = ativos(PrecoApanhe.class, "hotel", hotel);
		assertEquals(1, achados.size());
		assertEquals(0, new BigDecimal("12.00").compareTo(achados.get(0).getPreco()));
		// With all three filters null, the service returns exactly one row.
		assertEquals(1, service.buscar(null, null, null).size());

		service.borrar(service.obtenerID(preco.getPrecoapanheId()));
		limparSessao();
		assertTrue(ativos(PrecoApanhe.class, "hotel", hotel).isEmpty());
	}

	@Test
	public void tarifaESeguroPorKmETarifaSaoAchadosPeloOrgao() throws Exception {
		OrgaoConcedente orgao = orgao("ORGAO KM TAR");
		ClaseServicio clase = classe("CLASSE KM TAR");
		TarifaKmService tarifaKmService = context.getBean(TarifaKmService.class);
		TarifaKm km = new TarifaKm();
		km.setOrgaoconcedenteId(orgao);
		km.setClaseServicio(clase);
		km.setKmate(new BigDecimal("50"));
		km.setValortaxa(new BigDecimal("0.25"));
		km.setActivo(Boolean.TRUE);
		km.setFecmodif(new Date());
		tarifaKmService.suscribir(km);

		SeguroKmService seguroKmService = context.getBean(SeguroKmService.class);
		SeguroKm seguroKm = new SeguroKm();
		seguroKm.setOrgaoconcedente(orgao);
		seguroKm.setKmate(100);
		seguroKm.setValortaxa(new BigDecimal("2.50"));
		seguroKm.setTipoSeguro("SEGURO");
		seguroKm.setActivo(Boolean.TRUE);
		seguroKm.setFecmodif(new Date());
		seguroKmService.suscribir(seguroKm);

		SeguroTarifaService seguroTarifaService = context.getBean(SeguroTarifaService.class);
		SeguroTarifa seguroTarifa = new SeguroTarifa();
		seguroTarifa.setOrgaoconcedente(orgao);
		seguroTarifa.setValortarifaate(new BigDecimal("100"));
		seguroTarifa.setValortarifa(new BigDecimal("1.50"));
		seguroTarifa.setActivo(Boolean.TRUE);
		seguroTarifa.setFecmodif(new Date());
		seguroTarifaService.suscribir(seguroTarifa);
		limparSessao();

		assertEquals(1, tarifaKmService.buscarPorOrgaoAndClasse(orgao, clase).size());
		// Another class under the same body finds no km fare, so the search narrows by class as
		// well as by body.
		assertTrue(tarifaKmService.buscarPorOrgaoAndClasse(orgao, classe("OUTRA KM TAR")).isEmpty());
		assertEquals(1, seguroKmService.buscarPorOrgao(orgao).size());
		assertEquals(1, seguroTarifaService.buscarPorOrgao(orgao).size());
		// the edit window of the insurance by fare removes a row through borrar
		seguroTarifaService.borrar(seguroTarifaService.buscarPorOrgao(orgao).get(0));
		limparSessao();
		// borrar receives the row returned by the body search; afterwards that search is empty.
		assertTrue(seguroTarifaService.buscarPorOrgao(orgao).isEmpty());
	}

	@Test
	public void trocaDeVigenciaRecusaVigenciaSemTarifas() throws Exception {
		// The period starts and ends now and has no fares attached.
		VigenciaTarifa vigencia = new VigenciaTarifa();
		vigencia.setFeciniciovigencia(new Date());
		vigencia.setFecfinvigencia(new Date());
		vigencia.setActivo(Boolean.TRUE);
		gravar(vigencia);
		TarifaService tarifaService = context.getBean(TarifaService.class);
		// CambioVigenciaController refuses to copy from a validity without fares
		assertFalse(tarifaService.existeTarifas(vigencia));
		// buscarPorVigencia with a null second argument is also empty for this period.
		assertTrue(tarifaService.buscarPorVigencia(vigencia, null).isEmpty());
	}

	/** CambioVigenciaController (embarked fares): one company's copy that first deletes the destination keeps the other companies' fares. */
	@Test
	public void copiaDeTarifasEmbarcadasDeUmaEmpresaMantemAsDasOutras() throws Exception {
		VigenciaTarifa origem = new VigenciaTarifa();
		origem.setFeciniciovigencia(new Date());
		origem.setFecfinvigencia(new Date());
		origem.setActivo(Boolean.TRUE);
		gravar(origem);
		VigenciaTarifa destino = new VigenciaTarifa();
		destino.setFeciniciovigencia(new Date());
		destino.setFecfinvigencia(new Date());
		destino.setActivo(Boolean.TRUE);
		gravar(destino);
		// Companies, brands and embarked fares are inserted with plain SQL and fixed ids through
		// the application's dataSource bean.
		JdbcTemplate jdbc = new JdbcTemplate(context.getBean("dataSource", DataSource.class));
		jdbc.update("INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (87701, 'EMPRESA COPIA A', 1, SYSDATE, 1)");
		jdbc.update("INSERT INTO EMPRESA (EMPRESA_ID, NOMBEMPRESA, ACTIVO, FECMODIF, USUARIO_ID) VALUES (87702, 'EMPRESA COPIA B', 1, SYSDATE, 1)");
		jdbc.update("INSERT INTO MARCA (MARCA_ID, DESCMARCA, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (8771, 'MARCA COPIA A', 87701, 1, SYSDATE, 1)");
		jdbc.update("INSERT INTO MARCA (MARCA_ID, DESCMARCA, EMPRESA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (8772, 'MARCA COPIA B', 87702, 1, SYSDATE, 1)");
		// Company A's fare goes into the origin period and company B's into the destination
		// period.
		jdbc.update("INSERT INTO TARIFA_EMBARCADA (TARIFAEMBARCADA_ID, PRECIO, MARCA_ID, VIGENCIATARIFA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (87701, 10, 8771, ?, 1, SYSDATE, 1)",
				origem.getVigenciatarifaId());
		jdbc.update("INSERT INTO TARIFA_EMBARCADA (TARIFAEMBARCADA_ID, PRECIO, MARCA_ID, VIGENCIATARIFA_ID, ACTIVO, FECMODIF, USUARIO_ID) VALUES (87702, 20, 8772, ?, 1, SYSDATE, 1)",
				destino.getVigenciatarifaId());

		// Copies company A's fares from the origin period to the destination period, with the last
		// flag true.
		context.getBean(TarifaEmbarcadaService.class).copiarTarifas(origem, destino, (Empresa) sessao().get(Empresa.class, 87701), true);
		// The destination held B's fare and receives A's copy, so a count of 2 means the clearing
		// removed only A's rows there. Clearing every company's rows would leave only A's copy, a
		// count of 1.
		assertEquals(Integer.valueOf(2), jdbc.queryForObject("SELECT COUNT(*) FROM TARIFA_EMBARCADA WHERE VIGENCIATARIFA_ID = ?", Integer.class,
				destino.getVigenciatarifaId()));
	}

	/** EditarTarifaKmController: a km already stored for the organ and class is refused as repeated. */
	@Test
	public void tarifaKmRecusaKmJaGravadoParaOrgaoEClasse() throws Exception {
		OrgaoConcedente orgao = orgao("ORGAO KM REPETIDO TAR");
		ClaseServicio clase = classe("CLASSE KM REPETIDO TAR");
		TarifaKm km = new TarifaKm();
		km.setOrgaoconcedenteId(orgao);
		km.setClaseServicio(clase);
		km.setKmate(new BigDecimal("50"));
		km.setValortaxa(new BigDecimal("0.25"));
		km.setActivo(Boolean.TRUE);
		km.setFecmodif(new Date());
		// Stores km 50 for this body and class, the same km the window is then asked to add again.
		context.getBean(TarifaKmService.class).suscribir(km);
		limparSessao();

		final EditarTarifaKmController tela = (EditarTarifaKmController) context.getBean("editarTarifaKmController");
		// Inside naTela the window's fields are filled as the screen would fill them: the class
		// picked in its combobox, the body, an empty fare set and list, km 50, and value 0,30
		// written with a comma decimal.
		List<String> mensagens = naTela(() -> {
			MyComboboxEstandar cmbClase = new MyComboboxEstandar();
			Comboitem item = new Comboitem(clase.getDescclase());
			item.setValue(clase);
			cmbClase.appendChild(item);
			cmbClase.setSelectedItem(item);
			campo(tela, "cmbClase", cmbClase);
			campo(tela, "orgao", orgao);
			campo(tela, "lsTarifaKm", new TreeSet<TarifaKm>());
			campo(tela, "tarifaKmMyListBox", new MyListbox());
			campo(tela, "txtKm", new MyTextboxDecimal("50"));
			campo(tela, "txtValor", new MyTextboxDecimal("0,30"));
			// The add handler runs with a null event. The km matches the stored one, so the single
			// repeat message is expected.
			tela.onClick$btnAdicionarTarifaKm(null);
		});
		assertEquals(Arrays.asList(Labels.getLabel("editarTaxaEmbarqueKmController.MSG.existe")), mensagens);
	}

	/** A tariff search refused for a typed but unpicked field keeps the filters the list shows. */
	@Test
	public void pesquisaRecusadaDeTarifaEmbarcadaMantemOsFiltrosListados() throws Exception {
		final BusquedaTarifaEmbarcadaController tela = (BusquedaTarifaEmbarcadaController) context.getBean("busquedaTarifaEmbarcadaController");
		// A currency is picked in its combobox, while the brand has only typed text and no picked
		// item, which is the field refreshLista refuses.
		Combobox cmbMoneda = new Combobox();
		Comboitem item = new Comboitem("REAL");
		item.setValue(new Moneda());
		cmbMoneda.appendChild(item);
		cmbMoneda.setSelectedItem(item);
		campo(tela, "cmbMoneda", cmbMoneda);
		Combobox cmbMarca = new Combobox();
		cmbMarca.setText("MARCA DIGITADA");
		campo(tela, "cmbMarca", cmbMarca);
		// The remaining filters get empty comboboxes, so none of these fields is null.
		for (String nome : new String[] { "cmbClaseServicio", "cmbVigenciaTarifa", "cmbOrigem", "cmbDestino", "cmbRuta", "cmbVia", "cmbVende" }) {
			campo(tela, nome, new Combobox());
		}

		List<String> mensagens = naTela(() -> {
			// refreshLista is private and takes a Boolean, so it is called by reflection with
			// TRUE.
			Method refresh = BusquedaTarifaEmbarcadaController.class.getDeclaredMethod("refreshLista", Boolean.class);
			refresh.setAccessible(true);
			try {
				refresh.invoke(tela, Boolean.TRUE);
			} catch (InvocationTargetException e) {
				// Unwraps the reflective wrapper so naTela sees the exception the handler threw.
				throw (Exception) e.getCause();
			}
		});
		// Exactly one message is expected: the label asking for a correct value, followed by the
		// field name Marca.
		assertEquals(Arrays.asList(Labels.getLabel("MSG.SELECCIONE.VALOR.CORRECTO") + " Marca."), mensagens);
		// what the bulk delete removes: nothing was listed, so no currency filter is taken
		Field moneda = BusquedaTarifaEmbarcadaController.class.getDeclaredField("moneda");
		moneda.setAccessible(true);
		// The currency picked in the combobox is not copied into the moneda field, which stays
		// null.
		assertNull(moneda.get(tela));
	}

	/** A fare search refused for a typed but unpicked field leaves the bulk delete disabled. */
	@Test
	public void pesquisaRecusadaDeTarifaDesabilitaExclusaoEmLote() throws Exception {
		final BusquedaTarifaController tela = (BusquedaTarifaController) context.getBean("busquedaTarifaController");
		Combobox cmbMoneda = new Combobox();
		// The currency has typed text and no picked item, so this time the refused field is
		// Moneda.
		cmbMoneda.setText("MOEDA DIGITADA");
		campo(tela, "cmbMoneda", cmbMoneda);
		for (String nome : new String[] { "cmbMarca", "cmbClaseServicio", "cmbVigenciaTarifa", "cmbCategoria", "cmbTipoPontoVenta",
				"cmbOrigem", "cmbDestino", "cmbRuta", "cmbVia", "cmbVende" }) {
			campo(tela, nome, new Combobox());
		}
		// enabled by the previous search, which had filters and rows
		Button btnExcluirTodos = new Button();
		// A new ZK Button starts enabled, so finding it disabled afterwards can only come from the
		// refused search.
		campo(tela, "btnExcluirTodos", btnExcluirTodos);

		List<String> mensagens = naTela(() -> {
			Method refresh = BusquedaTarifaController.class.getDeclaredMethod("refreshLista", Boolean.class);
			refresh.setAccessible(true);
			try {
				refresh.invoke(tela, Boolean.TRUE);
			} catch (InvocationTargetException e) {
				throw (Exception) e.getCause();
			}
		});
		assertEquals(Arrays.asList(Labels.getLabel("MSG.SELECCIONE.VALOR.CORRECTO") + " Moneda."), mensagens);
		assertTrue(btnExcluirTodos.isDisabled());
	}

	/** The rounding exception search opens with radio A checked and lists only type A rows. */
	@Test
	public void pesquisaDeExcecaoDeArredondamentoAbreComOTipoA() throws Exception {
		ExcepcionRedondoService service = context.getBean(ExcepcionRedondoService.class);
		// Saves one exception of each type, each on its own pair of stops.
		for (String tipo : new String[] { "A", "C" }) {
			ExcepcionRedondo excecao = new ExcepcionRedondo();
			excecao.setIndtipo(tipo);
			excecao.setOrigem(parada("ORIGEM ABRE " + tipo));
			excecao.setDestino(parada("DESTINO ABRE " + tipo));
			service.suscribirActualizar(excecao);
		}
		limparSessao();

		final BusquedaExcepcionRedondoController tela = (BusquedaExcepcionRedondoController) context.getBean("busquedaExceptionRedondoController");
		campo(tela, "cmbOrigem", new Combobox());
		campo(tela, "cmbDestino", new Combobox());
		// Both radios start unchecked, so checking A is left to doAfterCompose.
		campo(tela, "radioA", new Radio());
		campo(tela, "radioC", new Radio());
		campo(tela, "pagingExcepcionRedondo", new Paging());
		final MyListbox[] lista = new MyListbox[1];
		// The list is created and set inside naTela, before doAfterCompose fills it. It is held in
		// a one-element array so the lambda can hand it back.
		naTela(() -> {
			lista[0] = new MyListbox();
			campo(tela, "excepcionRedondoList", lista[0]);
			tela.doAfterCompose(new Window());
		});
		// The list must not be empty, and every row must be type A, so the C record saved above is
		// left out.
		assertFalse(lista[0].getListData().isEmpty());
		for (Object excecao : lista[0].getListData()) {
			assertEquals("A", ((ExcepcionRedondo) excecao).getIndtipo());
		}
	}
}
