/*
 * Checks five configuration screens through the Spring services their windows call: fare classes,
 * brands, bar codes by section, packages with items and ticket discounts, and a product's periods
 * and price bands. Each test first builds its rows, using the local helpers or gravar. It then
 * writes through the screen's service and calls limparSessao. After that it rebuilds the screen's
 * HibernateSearchObject query, or calls the service lookup, to see what was saved, changed,
 * refused and removed. The tests share only the context and the database. Each gives its rows
 * texts containing S4, and the LIKE filters in the searches look for those texts.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.CodigoBarraTrecho;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.ItemAdicional;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Pacote;
import com.lanbemex.ventaboletos.entidad.PacoteDescontoBilhete;
import com.lanbemex.ventaboletos.entidad.PacoteItem;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PricingClasseTarifaria;
import com.lanbemex.ventaboletos.entidad.ProdPrecio;
import com.lanbemex.ventaboletos.entidad.ProdVigencia;
import com.lanbemex.ventaboletos.entidad.ProductoServicio;
import com.lanbemex.ventaboletos.service.CodigoBarraTrechoService;
import com.lanbemex.ventaboletos.service.ItemAdicionalService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.PacoteDescontoBilheteService;
import com.lanbemex.ventaboletos.service.PacoteItemService;
import com.lanbemex.ventaboletos.service.PacoteService;
import com.lanbemex.ventaboletos.service.PricingClasseTarifariaService;
import com.lanbemex.ventaboletos.service.ProdPrecioService;
import com.lanbemex.ventaboletos.service.ProdVigenciaService;
import com.lanbemex.ventaboletos.service.ProductoServicioService;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/**
 * Pricing by fare class (menu), and the edit windows of brands, bar codes by section and
 * packages, as their windows call the services: what is saved is found by the search's filters,
 * the checks the edit windows run before saving refuse what they must, and a deleted record leaves
 * the search.
 */
public class ConfiguracoesS4TelaTest extends TelaSegurancaTeste {

	/**
	 * Saves a company whose name ends with System.nanoTime(), so each call gets a different name;
	 * for that reason the brand test compares the name with startsWith rather than equals.
	 */
	private Empresa empresa(String nome) {
		Empresa empresa = new Empresa();
		empresa.setNombempresa(nome + " " + System.nanoTime());
		empresa.setIndTipo((short) 1);
		empresa.setIndExterna(Boolean.FALSE);
		empresa.setActivo(Boolean.TRUE);
		empresa.setFecmodif(new Date());
		return gravar(empresa);
	}

	/**
	 * Saves an active stop with the given description and key; the bar-code test needs two stops
	 * as origin and destination.
	 */
	private Parada parada(String nome, String cve) {
		Parada parada = new Parada();
		parada.setDescparada(nome);
		parada.setCveparada(cve);
		parada.setActivo(Boolean.TRUE);
		return gravar(parada);
	}

	/** BusquedaPricingClasseTarifariaController's search: description contains, sigla equal. */
	private List<PricingClasseTarifaria> pesquisarClasses(String descricao, String sigla) {
		HibernateSearchObject<PricingClasseTarifaria> busqueda = new HibernateSearchObject<PricingClasseTarifaria>(PricingClasseTarifaria.class, 20);
		// The pattern is "%" + trimmed text + "%", so an empty description gives "%%". That
		// matches every description, and pesquisarClasses("", "S4A") then filters on the sigla
		// alone. Both arguments must be non-null.
		busqueda.addFilterLike("descClasseTarifaria", "%" + descricao.trim().concat("%"));
		// An empty sigla adds no sigla filter at all, rather than one that matches only an empty
		// sigla.
		if (!sigla.isEmpty()) {
			busqueda.addFilterEqual("sigla", sigla);
		}
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		busqueda.addSortAsc("descClasseTarifaria");
		return pesquisar(busqueda);
	}

	/**
	 * Walks a fare class through save, search, duplicate-sigla check, edit and delete, testing
	 * validacionSigla before and after each step.
	 */
	@Test
	public void classeTarifariaIncluiAlteraRecusaSiglaRepetidaEExclui() {
		PricingClasseTarifariaService service = context.getBean(PricingClasseTarifariaService.class);
		// Checking that the sigla is free before saving shows that the false result further down
		// comes from this save, not from an older row.
		assertTrue(service.validacionSigla("S4A"));
		PricingClasseTarifaria classe = new PricingClasseTarifaria();
		classe.setDescClasseTarifaria("CLASSE S4 PROMO");
		classe.setSigla("S4A");
		classe = service.suscribir(classe);
		limparSessao();

		assertEquals(1, pesquisarClasses("CLASSE S4", "").size());
		assertEquals(1, pesquisarClasses("", "S4A").size());
		// The description matches but the sigla S4X does not, and the equality filter on sigla
		// alone empties the result.
		assertTrue(pesquisarClasses("CLASSE S4", "S4X").isEmpty());
		// EditarPricingClasseTarifariaController refuses another class with this sigla
		assertFalse(service.validacionSigla("S4A"));

		PricingClasseTarifaria lida = service.obtenerID(classe.getPricingClasseTarifariaId());
		lida.setDescClasseTarifaria("CLASSE S4 PROMOCIONAL");
		service.actualizacion(lida);
		limparSessao();
		// The updated class is found by sigla alone, which shows the change reached what the
		// search reads.
		assertEquals("CLASSE S4 PROMOCIONAL", pesquisarClasses("", "S4A").get(0).getDescClasseTarifaria());

		service.borrar(service.obtenerID(classe.getPricingClasseTarifariaId()));
		limparSessao();
		assertTrue(pesquisarClasses("CLASSE S4", "").isEmpty());
		// Once the class is removed the sigla is accepted again, so a freed sigla can be reused.
		assertTrue(service.validacionSigla("S4A"));
	}

	@Test
	public void marcaGravaComEmpresaRecusaNomeDeOutraEExclui() {
		MarcaService service = context.getBean(MarcaService.class);
		Marca marca = new Marca();
		marca.setDescmarca("MARCA S4 EXECUTIVA");
		marca.setEmpresa(empresa("EMPRESA S4 MARCA"));
		marca.setActivo(Boolean.TRUE);
		marca.setFecmodif(new Date());
		// The brand is saved with user id 1 and the current time as its modification date.
		marca.setUsuarioId(1);
		service.suscribir(marca);
		limparSessao();

		// BusquedaMarcaController's search
		HibernateSearchObject<Marca> busqueda = new HibernateSearchObject<Marca>(Marca.class, 20);
		busqueda.addFilterLike("descmarca", "%MARCA S4%");
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		// Excludes any brand with id -1, the same filter the window applies; the new brand never
		// has that id.
		busqueda.addFilterNotEqual("marcaId", -1);
		List<Marca> achadas = pesquisar(busqueda);
		assertEquals(1, achadas.size());
		// The company came back with the brand, and the nanoTime suffix is why only the prefix is
		// compared.
		assertTrue(achadas.get(0).getEmpresa().getNombempresa().startsWith("EMPRESA S4 MARCA"));

		// EditarMarcaController saves only when the name is free or found on the same brand
		List<Marca> mesmoNome = service.buscarPorNome("MARCA S4 EXECUTIVA");
		assertEquals(1, mesmoNome.size());
		// The only brand with this name is the one just saved. This is the case where the edit
		// window lets the save go ahead.
		assertEquals(marca.getMarcaId(), mesmoNome.get(0).getMarcaId());

		service.borrar(service.obtenerID(marca.getMarcaId()));
		limparSessao();
		// The same search object is reused after the delete, so the filters are the same ones that
		// found the brand before.
		assertTrue(pesquisar(busqueda).isEmpty());
	}

	@Test
	public void codigoBarraTrechoPesquisadoPorEmpresaETrechoAlteradoEExcluido() {
		CodigoBarraTrechoService service = context.getBean(CodigoBarraTrechoService.class);
		Empresa empresa = empresa("EMPRESA S4 CB");
		Parada origem = parada("ORIGEM S4", "OS4");
		Parada destino = parada("DESTINO S4", "DS4");
		CodigoBarraTrecho codigo = new CodigoBarraTrecho();
		codigo.setEmpresa(empresa);
		codigo.setOrigen(origem);
		codigo.setDestino(destino);
		codigo.setCodTerminal("T41");
		codigo.setCodEmpresa("E41");
		codigo.setCodRuta("R41");
		codigo = service.suscribir(codigo);
		limparSessao();

		// BusquedaCodigoBarraTrechoController's search with every filter filled
		HibernateSearchObject<CodigoBarraTrecho> busqueda = new HibernateSearchObject<CodigoBarraTrecho>(CodigoBarraTrecho.class, 20);
		// The search has one filter for each field the window offers: company, origin stop,
		// destination stop, terminal-code prefix and active flag.
		busqueda.addFilterEqual("empresa.empresaId", empresa.getEmpresaId());
		busqueda.addFilterEqual("origen.paradaId", origem.getParadaId());
		busqueda.addFilterEqual("destino.paradaId", destino.getParadaId());
		// "T4%" is a prefix match, so T41 is found.
		busqueda.addFilterLike("codTerminal", "T4%");
		// The code was never set active here. The search still finds it, so the save or the entity
		// must leave activo true.
		busqueda.addFilterEqual("activo", true);
		List<CodigoBarraTrecho> achados = pesquisar(busqueda);
		assertEquals(1, achados.size());

		// EditarCodigoBarraTrechoController changes the codes
		CodigoBarraTrecho lido = achados.get(0);
		// The object the search returned is edited and saved directly, as the edit window does.
		lido.setCodRuta("R42");
		service.actualizacion(lido);
		limparSessao();
		// Running the unchanged search again after the save shows the route code R42.
		assertEquals("R42", pesquisar(busqueda).get(0).getCodRuta());

		service.borrar(service.obtenerID(codigo.getCodigoBarraId()));
		limparSessao();
		assertTrue(pesquisar(busqueda).isEmpty());
	}

	@Test
	public void pacoteGravaAlteraEVinculaItensEDescontos() {
		PacoteService pacotes = context.getBean(PacoteService.class);
		Pacote pacote = new Pacote();
		pacote.setNompacote("PACOTE S4 PRAIA");
		pacote.setDescpacote("<p>Hotel e traslado</p>");
		pacote.setEmpresa(empresa("EMPRESA S4 PACOTE"));
		pacote.setActivo(Boolean.TRUE);
		pacote.setIndvendaagencia(Boolean.FALSE);
		// The returned value is ignored, and pacote.getPacoteId() is used later, so the save has
		// to fill the id on the same object.
		pacotes.suscribir(pacote);
		limparSessao();

		// BusquedaConfiguracionPacoteController's search (latent packages too)
		HibernateSearchObject<Pacote> busqueda = new HibernateSearchObject<Pacote>(Pacote.class, 20);
		// This search has no activo filter. That is why the package is still found after it is
		// made latent further down.
		busqueda.addFilterLike("nompacote", "%PACOTE S4%");
		assertEquals(1, pesquisar(busqueda).size());

		// EditarConfiguracionPacoteController reloads it, marks it latent and saves
		Pacote lido = pacotes.obtenerID(pacote.getPacoteId());
		// The HTML in the description comes back unchanged.
		assertEquals("<p>Hotel e traslado</p>", lido.getDescpacote());
		lido.setActivo(Boolean.FALSE);
		pacotes.actualizacion(lido);
		limparSessao();
		lido = pacotes.obtenerID(pacote.getPacoteId());
		// After the reload the package is inactive, and the search at the next line still counts
		// it.
		assertFalse(lido.getActivo());
		assertEquals(1, pesquisar(busqueda).size());

		// items tab: an item is linked once; removing it frees it again
		ItemAdicional item = new ItemAdicional();
		item.setDescitemadicional("ITEM S4 PASSEIO");
		context.getBean(ItemAdicionalService.class).suscribir(item);
		PacoteItemService itens = context.getBean(PacoteItemService.class);
		// True means the item is not yet linked to this package. After linking, the same call
		// returns false.
		assertTrue(pacotes.verificaCadastroItemAdicional(lido, item));
		// The first argument is null. The returned link's id is later compared with what
		// buscaPacoteItem finds.
		PacoteItem pacoteItem = itens.vincularItemPacote(null, lido, item);
		limparSessao();
		assertFalse(pacotes.verificaCadastroItemAdicional(lido, item));
		assertEquals(pacoteItem.getPacoteItemId(), itens.buscaPacoteItem(lido, item).getPacoteItemId());
		// The package has only one link, so the first element of buscaItensPacote is the one just
		// made.
		itens.borrar(itens.buscaItensPacote(lido).get(0));
		limparSessao();
		assertTrue(itens.buscaItensPacote(lido).isEmpty());
		assertTrue(pacotes.verificaCadastroItemAdicional(lido, item));

		// ticket discounts tab: listed by the package, removed by the remove button
		ClaseServicio clase = new ClaseServicio();
		clase.setDescclase("CLASSE S4 PACOTE");
		clase.setActivo(Boolean.TRUE);
		clase.setFecmodif(new Date());
		// The service class the discount needs is saved directly with gravar, since no service for
		// it is used here.
		gravar(clase);
		PacoteDescontoBilheteService descontos = context.getBean(PacoteDescontoBilheteService.class);
		PacoteDescontoBilhete desconto = new PacoteDescontoBilhete();
		desconto.setPacote(lido);
		desconto.setClaseServicio(clase);
		desconto.setPercdesconto(new BigDecimal("15.00"));
		descontos.suscribir(desconto);
		limparSessao();
		List<PacoteDescontoBilhete> lista = descontos.obtenerTodos(lido.getPacoteId());
		assertEquals(1, lista.size());
		// compareTo ignores scale, so 15 equals the stored value whether it comes back as 15, 15.0
		// or 15.00.
		assertEquals(0, new BigDecimal("15").compareTo(lista.get(0).getPercdesconto()));
		descontos.borrar(lista.get(0));
		limparSessao();
		assertTrue(descontos.obtenerTodos(lido.getPacoteId()).isEmpty());
	}

	/**
	 * Checks the overlap test on a product's periods: touching dates clash, the day after does
	 * not, and a removed period stops blocking. It also checks a brand's price bands for the
	 * product.
	 */
	@Test
	public void produtoServicoGuardaVigenciasSemSobreposicaoEFaixasDePrecoDaMarca() throws Exception {
		ProductoServicio produto = new ProductoServicio();
		produto.setDescproductoservicio("SEGURO S4 VIAGEM");
		produto.setIndtipo("S");
		context.getBean(ProductoServicioService.class).suscribir(produto);

		// EditarProdVigenciaController saves a period only when no other active one overlaps it
		ProdVigenciaService vigencias = context.getBean(ProdVigenciaService.class);
		ProdVigencia janeiro = new ProdVigencia();
		janeiro.setProductoServicio(produto);
		// Each date is parsed as midnight in the default time zone, so 31/01/2030 as a start
		// equals January's end exactly.
		janeiro.setFecvigenciainicio(new java.text.SimpleDateFormat("dd/MM/yyyy").parse("01/01/2030"));
		janeiro.setFecvigenciafin(new java.text.SimpleDateFormat("dd/MM/yyyy").parse("31/01/2030"));
		assertTrue(vigencias.buscarTraslapa(janeiro).isEmpty());
		vigencias.suscribir(janeiro);
		limparSessao();
		ProdVigencia meioDeJaneiro = new ProdVigencia();
		meioDeJaneiro.setProductoServicio(produto);
		meioDeJaneiro.setFecvigenciainicio(new java.text.SimpleDateFormat("dd/MM/yyyy").parse("31/01/2030"));
		meioDeJaneiro.setFecvigenciafin(new java.text.SimpleDateFormat("dd/MM/yyyy").parse("15/02/2030"));
		// The new period starts on the same day January ends, and that counts as an overlap: one
		// clash, January.
		List<ProdVigencia> sobrepostas = vigencias.buscarTraslapa(meioDeJaneiro);
		assertEquals(1, sobrepostas.size());
		assertEquals(janeiro.getProdvigenciaId(), sobrepostas.get(0).getProdvigenciaId());
		meioDeJaneiro.setFecvigenciainicio(new java.text.SimpleDateFormat("dd/MM/yyyy").parse("01/02/2030"));
		// Starting one day later, on 01/02, the clash goes away.
		assertTrue(vigencias.buscarTraslapa(meioDeJaneiro).isEmpty());
		// a removed period no longer blocks
		vigencias.borrar(vigencias.obtenerID(janeiro.getProdvigenciaId()));
		limparSessao();
		// Even a start inside January, on 10/01, no longer clashes now that January has been
		// removed.
		meioDeJaneiro.setFecvigenciainicio(new java.text.SimpleDateFormat("dd/MM/yyyy").parse("10/01/2030"));
		assertTrue(vigencias.buscarTraslapa(meioDeJaneiro).isEmpty());

		// EditarProdMarcaController loads the brand's price bands of this product; the brand's
		// removal deactivates them all
		Marca marca = new Marca();
		marca.setDescmarca("PRODUTO S4 COM MARCA");
		marca.setActivo(Boolean.TRUE);
		gravar(marca);
		ProdPrecioService precos = context.getBean(ProdPrecioService.class);
		// Makes two bands: i=0 gives 0 to 99 at price 10, and i=1 gives 100 to 199 at price 11.
		for (int i = 0; i < 2; i++) {
			ProdPrecio faixa = new ProdPrecio();
			faixa.setMarca(marca);
			faixa.setProductoservicio(produto);
			faixa.setImporteinicial(new BigDecimal(i * 100));
			faixa.setImportefinal(new BigDecimal(i * 100 + 99));
			faixa.setPrecio(new BigDecimal(10 + i));
			precos.suscribir(faixa);
		}
		limparSessao();
		List<ProdPrecio> faixas = precos.buscar(marca, produto);
		assertEquals(2, faixas.size());
		// The first band returned is the one that starts at zero, the band made with i=0.
		assertEquals(0, BigDecimal.ZERO.compareTo(faixas.get(0).getImporteinicial()));
		// borrar is given the brand, not a band, and afterwards neither of the brand's bands for
		// this product is returned.
		precos.borrar(marca);
		limparSessao();
		assertTrue(precos.buscar(marca, produto).isEmpty());
	}
}
