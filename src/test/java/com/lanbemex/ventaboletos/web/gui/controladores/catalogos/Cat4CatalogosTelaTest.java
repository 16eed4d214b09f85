/*
 * Covers more catalog screens by calling the same services their windows call, against the test
 * database of TelaSegurancaTeste. Each test builds and saves a record and clears the session so
 * reads hit the database. It then checks the window's search filter and duplicate lookup, deletes
 * the record, and checks that the active-only search comes back empty. The services refuse repeats
 * in different ways. The OCD parameter service returns null from suscribirActualizar, while others
 * expose a lookup that the window checks itself. Package agreements and document types end up
 * inactive rather than gone. Companies get a nanoTime suffix that keeps each name distinct per
 * call, and points of sale are taken from rows already in the database.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.constantes.ContanteTipoComprovante;
import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Imagem;
import com.lanbemex.ventaboletos.entidad.ImpresionLayoutConfig;
import com.lanbemex.ventaboletos.entidad.MensagemRecusa;
import com.lanbemex.ventaboletos.entidad.OCDParam;
import com.lanbemex.ventaboletos.entidad.OCDPtoVtaParam;
import com.lanbemex.ventaboletos.entidad.OrgaoCancelacion;
import com.lanbemex.ventaboletos.entidad.OrgaoComprovanteCustomizado;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.PacoteConvenio;
import com.lanbemex.ventaboletos.entidad.ProductoServicio;
import com.lanbemex.ventaboletos.entidad.PtovtaEmpresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.TipoIdentificacion;
import com.lanbemex.ventaboletos.enums.EnumLinguagemImpresion;
import com.lanbemex.ventaboletos.service.ImagemService;
import com.lanbemex.ventaboletos.service.ImpresionLayoutConfigService;
import com.lanbemex.ventaboletos.service.MensagemRecusaService;
import com.lanbemex.ventaboletos.service.OCDParamService;
import com.lanbemex.ventaboletos.service.OrgaoCancelacionService;
import com.lanbemex.ventaboletos.service.OrgaoComprovanteCustomizadoService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.PacoteConvenioService;
import com.lanbemex.ventaboletos.service.ProductoServicioService;
import com.lanbemex.ventaboletos.service.PtovtaEmpresaService;
import com.lanbemex.ventaboletos.service.TipoIdentificacionService;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/**
 * Catalog screens I to Z (OCD parameters, products and services, package agreements, print
 * layouts), as their search and edit windows use the services.
 */
public class Cat4CatalogosTelaTest extends TelaSegurancaTeste {

	/** The search of a Busqueda window: a contains filter on the field, active rows only. */
	private <T> List<T> pesquisar(Class<T> classe, String campo, String texto) {
		// The same contains search as the other catalog tests: "SEGURO CA" becomes "%SEGURO CA%",
		// with page size 20, only active rows, and sorting by the filtered field.
		HibernateSearchObject<T> busqueda = new HibernateSearchObject<T>(classe, 20);
		busqueda.addFilterLike(campo, "%" + texto.trim().concat("%"));
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		busqueda.addSortAsc(campo);
		return pesquisar(busqueda);
	}

	/**
	 * Saves an active, non-external company of the given type; the name gets System.nanoTime()
	 * appended, e.g. "VIACAO OCD 123456789", so repeated calls never share a name.
	 */
	private Empresa empresa(String nome, short tipo) {
		Empresa empresa = new Empresa();
		empresa.setNombempresa(nome + " " + System.nanoTime());
		empresa.setIndTipo(tipo);
		empresa.setIndExterna(Boolean.FALSE);
		empresa.setActivo(Boolean.TRUE);
		empresa.setFecmodif(new Date());
		return gravar(empresa);
	}

	/** BusquedaOCDParamController's search with a company chosen. */
	private List<OCDParam> pesquisarOCD(Empresa empresa) {
		// Matches on the company entity and the active flag with the newest id first, so get(0) is
		// the latest parameter of that company.
		HibernateSearchObject<OCDParam> busqueda = new HibernateSearchObject<OCDParam>(OCDParam.class, 20);
		busqueda.addFilterEqual("activo", true);
		busqueda.addFilterEqual("empresa", empresa);
		busqueda.addSortDesc("ocdparamId");
		return pesquisar(busqueda);
	}

	@Test
	public void ocdParamGravaComPontosDeVendaRecusaSegundoDaEmpresaEExclui() {
		OCDParamService service = context.getBean(OCDParamService.class);
		Empresa empresa = empresa("VIACAO OCD", (short) 1);
		// Uses whichever point of sale the query returns first; at least one must exist, otherwise
		// puntoVenta is null.
		PuntoVenta puntoVenta = (PuntoVenta) sessao().createQuery("from PuntoVenta").setMaxResults(1).uniqueResult();

		OCDParam param = new OCDParam();
		param.setEmpresa(empresa);
		param.setDiasPagar(30);
		param.setPenalizacion(new BigDecimal("10"));
		param.setIndPenalizacionOCD(Boolean.TRUE);
		param.setIndOcdDinheiro(Boolean.TRUE);
		param.setActivo(Boolean.TRUE);
		param.setFecmodif(new Date());
		// Starts with an empty list so the single row added below is the only child; the search
		// later expects exactly one.
		param.setListOCDPtoVtaParam(new ArrayList<OCDPtoVtaParam>());
		// as EditarOCDParamController's Adicionar button builds the row
		OCDPtoVtaParam ptoVta = new OCDPtoVtaParam();
		// The row points back to its parameter as well as being added to the parameter's list, so
		// both sides of the link agree when saved.
		ptoVta.setOcdParam(param);
		ptoVta.setPuntoventa(puntoVenta);
		param.addOCDPtoVtaParam(ptoVta);
		// A non-null result means the save was accepted; null is how the service signals refusal,
		// as the second parameter shows.
		assertNotNull(service.suscribirActualizar(param));
		limparSessao();

		List<OCDParam> achados = pesquisarOCD(empresa);
		assertEquals(1, achados.size());
		// The child point-of-sale row was saved along with its parameter.
		assertEquals(1, achados.get(0).getListOCDPtoVtaParam().size());
		assertEquals(Integer.valueOf(30), achados.get(0).getDiasPagar());

		// a second new parameter for the same company is refused (the window shows empresaJaCadastrada)
		OCDParam outro = new OCDParam();
		outro.setEmpresa(empresa);
		outro.setDiasPagar(5);
		outro.setActivo(Boolean.TRUE);
		// Refused because the company already has a parameter; outro has no id, unlike the
		// reloaded record below.
		assertNull(service.suscribirActualizar(outro));

		// changing the saved one is accepted
		OCDParam salvo = achados.get(0);
		// salvo still carries its id from the database, which distinguishes it from outro, and the
		// same call accepts it.
		salvo.setDiasPagar(45);
		assertNotNull(service.suscribirActualizar(salvo));
		limparSessao();
		assertEquals(Integer.valueOf(45), pesquisarOCD(empresa).get(0).getDiasPagar());

		// buscaOCDParamPorEmpresa returns the company's parameter, which is deleted; afterwards it
		// returns null for that company.
		service.borrar(service.buscaOCDParamPorEmpresa(empresa));
		limparSessao();
		assertTrue(pesquisarOCD(empresa).isEmpty());
		assertNull(service.buscaOCDParamPorEmpresa(empresa));
	}

	@Test
	public void produtoServicoGravaAchaRepetidoEExcluiComOsFilhos() {
		ProductoServicioService service = context.getBean(ProductoServicioService.class);
		Empresa empresa = empresa("EMPRESA PS", (short) 2);
		ProductoServicio ps = new ProductoServicio();
		ps.setDescproductoservicio("SEGURO CAT4");
		ps.setEmpresa(empresa);
		ps.setIndtipo("S");
		service.suscribir(ps);
		limparSessao();

		assertEquals(1, pesquisar(ProductoServicio.class, "descproductoservicio", "SEGURO CA").size());

		// EditarProductoServicioController refuses a new one with the same description and company
		ProductoServicio repetido = new ProductoServicio();
		repetido.setDescproductoservicio("SEGURO CAT4");
		repetido.setEmpresa(empresa);
		// obtener is given an unsaved example with the same description and company; its id is
		// null, so the id of the found record cannot equal it.
		List<ProductoServicio> achados = service.obtener(repetido);
		assertEquals(1, achados.size());
		assertFalse(achados.get(0).getProductoservicioId().equals(repetido.getProductoservicioId()));
		// ... but saving the record itself finds only itself
		assertEquals(ps.getProductoservicioId(), service.obtener(ps).get(0).getProductoservicioId());

		// The saved instance is passed to borrar directly; afterwards both the search and the
		// example lookup are empty.
		service.borrar(ps);
		limparSessao();
		assertTrue(pesquisar(ProductoServicio.class, "descproductoservicio", "SEGURO CA").isEmpty());
		assertTrue(service.obtener(repetido).isEmpty());
	}

	@Test
	public void convenioDePacoteIncluiAlteraEExclui() {
		PacoteConvenioService service = context.getBean(PacoteConvenioService.class);
		PacoteConvenio convenio = new PacoteConvenio();
		convenio.setNomconvenio("CONVENIO CAT4");
		service.suscribir(convenio);
		limparSessao();
		assertEquals(1, pesquisar(PacoteConvenio.class, "nomconvenio", "CONVENIO CA").size());

		// convenio is detached after the clear, and actualizacion saves the rename through its id.
		convenio.setNomconvenio("CONVENIO CAT4 B");
		service.actualizacion(convenio);
		limparSessao();
		assertEquals(1, service.buscar("CONVENIO CAT4 B").size());

		service.borrar(service.obtenerID(convenio.getPacoteconvenioId()));
		limparSessao();
		assertTrue(pesquisar(PacoteConvenio.class, "nomconvenio", "CONVENIO CA").isEmpty());
		// borrar only deactivates the agreement: the row still loads by id with activo false,
		// which is why the active-only search no longer shows it.
		assertFalse(service.obtenerID(convenio.getPacoteconvenioId()).getActivo());
	}

	@Test
	public void layoutDeImpressaoGravaRecusaMesmaDescricaoEExclui() {
		ImpresionLayoutConfigService service = context.getBean(ImpresionLayoutConfigService.class);
		ImpresionLayoutConfig layout = new ImpresionLayoutConfig();
		layout.setDescricao("RECIBO CAT4");
		// The language enum must come back unchanged after the save and reload, as checked below.
		layout.setLinguagem(EnumLinguagemImpresion.HTML);
		layout.setTexto("<p>Recibo</p>");
		layout.setActivo(Boolean.TRUE);
		layout.setFecmodif(new Date());
		service.suscribir(layout);
		limparSessao();

		List<ImpresionLayoutConfig> achados = pesquisar(ImpresionLayoutConfig.class, "descricao", "RECIBO CA");
		assertEquals(1, achados.size());
		assertEquals(EnumLinguagemImpresion.HTML, achados.get(0).getLinguagem());
		// the edit window refuses a new layout when this finds anything
		assertEquals(1, service.buscar("RECIBO CAT4").size());

		// Deletes the instance the search returned; after that, the exact-description lookup is
		// empty too.
		service.borrar(achados.get(0));
		limparSessao();
		assertTrue(pesquisar(ImpresionLayoutConfig.class, "descricao", "RECIBO CA").isEmpty());
		assertTrue(service.buscar("RECIBO CAT4").isEmpty());
	}

	@Test
	public void imagemGravaAchaPeloNomeEExclui() {
		ImagemService service = context.getBean(ImagemService.class);
		Imagem imagem = new Imagem();
		imagem.setNombImagem("LOGO CAT4");
		// Three bytes of content let the reload check that the binary column round-trips with its
		// length.
		imagem.setImagem(new byte[] { 1, 2, 3 });
		service.suscribir(imagem);
		limparSessao();

		assertEquals(1, pesquisar(Imagem.class, "nombImagem", "LOGO CA").size());
		// EditarImagemController saves only when this finds nothing or the record itself
		List<Imagem> mesmoNome = service.buscar("LOGO CAT4");
		assertEquals(1, mesmoNome.size());
		// The matching id and a byte length of 3 show that the lookup returns the stored image,
		// content included.
		assertEquals(imagem.getImagemId(), mesmoNome.get(0).getImagemId());
		assertEquals(3, mesmoNome.get(0).getImagem().length);

		service.borrar(mesmoNome.get(0));
		limparSessao();
		assertTrue(pesquisar(Imagem.class, "nombImagem", "LOGO CA").isEmpty());
	}

	@Test
	public void pontoDeVendaDaEmpresaRecusaRepetidoEExclui() {
		PtovtaEmpresaService service = context.getBean(PtovtaEmpresaService.class);
		Empresa empresa = empresa("EMPRESA PTOVTA", (short) 1);
		// The same first point of sale as in the OCD test; it is null if none exists.
		PuntoVenta puntoVenta = (PuntoVenta) sessao().createQuery("from PuntoVenta").setMaxResults(1).uniqueResult();
		PtovtaEmpresa vinculo = new PtovtaEmpresa();
		vinculo.setEmpresa(empresa);
		vinculo.setPuntoVenta(puntoVenta);
		vinculo.setActivo(Boolean.TRUE);
		vinculo.setFecmodif(new Date());
		// Keeps the returned instance, since its generated id is used for the duplicate check and
		// the delete.
		vinculo = service.suscribir(vinculo);
		limparSessao();

		// the search of BusquedaPtovtaEmpresaController with both combos chosen
		HibernateSearchObject<PtovtaEmpresa> busqueda = new HibernateSearchObject<PtovtaEmpresa>(PtovtaEmpresa.class, 20);
		busqueda.addFilterEqual("empresa", empresa);
		busqueda.addFilterEqual("puntoVenta", puntoVenta);
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		assertEquals(1, pesquisar(busqueda).size());

		// a new link of the same pair is refused by EditarPtovtaEmpresaController
		PtovtaEmpresa repetido = new PtovtaEmpresa();
		repetido.setEmpresa(empresa);
		repetido.setPuntoVenta(puntoVenta);
		// The duplicate lookup takes an unsaved link with the same company and point of sale and
		// returns the saved link first.
		assertEquals(vinculo.getPtovtaempresaId(), service.buscar(repetido).get(0).getPtovtaempresaId());

		// After the delete, both the search and the lookup by pair are empty.
		service.borrar(service.obtenerID(vinculo.getPtovtaempresaId()));
		limparSessao();
		assertTrue(pesquisar(busqueda).isEmpty());
		assertTrue(service.buscar(repetido).isEmpty());
	}

	@Test
	public void mensagemDeRecusaUmaPadraoDaApiPorCategoria() throws Exception {
		MensagemRecusaService service = context.getBean(MensagemRecusaService.class);
		Categoria categoria = new Categoria();
		categoria.setDesccategoria("CATEGORIA CAT4");
		categoria.setActivo(Boolean.TRUE);
		categoria.setFecmodif(new Date());
		gravar(categoria);
		// Before any message exists, the category has no default API message.
		assertFalse(service.existeCategoriaPadraoAPI(categoria.getCategoriaId()));

		MensagemRecusa mensagem = new MensagemRecusa();
		mensagem.setCategoria(categoria);
		mensagem.setDescricao("RECUSA CAT4");
		// Flagged as the API default, which existeCategoriaPadraoAPI then reports for this
		// category.
		mensagem.setPadraoAPI(Boolean.TRUE);
		mensagem.setActivo(Boolean.TRUE);
		mensagem.setFecmodif(new Date());
		service.suscribirActualizar(mensagem);
		limparSessao();

		// the search of BusquedaMensagemRecusaController with the category chosen
		HibernateSearchObject<MensagemRecusa> busqueda = new HibernateSearchObject<MensagemRecusa>(MensagemRecusa.class, 20);
		busqueda.addFilterLike("descricao", "%RECUSA CA%");
		busqueda.addFilterEqual("categoria", categoria);
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		assertEquals(1, pesquisar(busqueda).size());
		// EditarMensagemRecusaController refuses a second default message of the category
		assertTrue(service.existeCategoriaPadraoAPI(categoria.getCategoriaId()));
		// A null category id gives false rather than an exception.
		assertFalse(service.existeCategoriaPadraoAPI(null));

		service.borrar(service.obtenerID(mensagem.getMensagemRecusaId()));
		limparSessao();
		assertTrue(pesquisar(busqueda).isEmpty());
		// Once the message is deleted, the category again reports no default message.
		assertFalse(service.existeCategoriaPadraoAPI(categoria.getCategoriaId()));
	}

	@Test
	public void orgaoConcedenteAlteraComRegrasDeCancelamentoEComprovantes() {
		OrgaoConcedenteService orgaoService = context.getBean(OrgaoConcedenteService.class);
		OrgaoCancelacionService cancelacionService = context.getBean(OrgaoCancelacionService.class);
		OrgaoComprovanteCustomizadoService comprovanteService = context.getBean(OrgaoComprovanteCustomizadoService.class);
		OrgaoConcedente orgao = new OrgaoConcedente();
		orgao.setDescOrgao("AGENCIA CAT4");
		orgao.setIndDefaultSeguro(Boolean.FALSE);
		orgao.setIndSubSeguro(Boolean.FALSE);
		orgao.setActivo(Boolean.TRUE);
		orgao.setFecmodif(new Date());
		gravar(orgao);
		limparSessao();

		// the search of BusquedaOrgaoConcedenteController (case-insensitive)
		HibernateSearchObject<OrgaoConcedente> busqueda = new HibernateSearchObject<OrgaoConcedente>(OrgaoConcedente.class, 20);
		// ILike makes the lowercase pattern match the uppercase name "AGENCIA CAT4".
		busqueda.addFilterILike("descOrgao", "%agencia ca%");
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		assertEquals(1, pesquisar(busqueda).size());

		// the edit window reloads the body, adds a cancellation rule of a company and saves
		OrgaoConcedente editado = orgaoService.obtenerID(orgao.getOrgaoConcedenteId());
		editado.setIndicePeaje(new BigDecimal("1.50"));
		// The toll index is saved before the session is cleared; the rule and the receipt below
		// reference this same edited instance.
		orgaoService.actualizacion(editado);
		OrgaoCancelacion regra = new OrgaoCancelacion();
		regra.setEmpresa(empresa("VIACAO ORGAO", (short) 1));
		regra.setOrgao(editado);
		regra.setPorcmulta(new BigDecimal("5"));
		regra.setPorccambio(new BigDecimal("2"));
		// The rule is reassigned from the return value, whose id is used later for the delete.
		regra = cancelacionService.suscribirActualizacion(regra);
		// and the customized return receipt
		OrgaoComprovanteCustomizado comprovante = new OrgaoComprovanteCustomizado();
		comprovante.setOrgaoConcedente(editado);
		// Both the id and the description of DEVOLUCAO are stored on the receipt; the id is what
		// the lookups below use.
		comprovante.setTipoComprovanteId(ContanteTipoComprovante.DEVOLUCAO.getId());
		comprovante.setCveTipoComprovante(ContanteTipoComprovante.DEVOLUCAO.getDescricao());
		comprovante.setTxtComprovanteCustomizado("<p>Devolucao</p>");
		comprovanteService.suscribir(comprovante);
		limparSessao();

		OrgaoConcedente relido = orgaoService.obtenerID(orgao.getOrgaoConcedenteId());
		// compareTo ignores scale, e.g. 1.5 and 1.50 compare as equal, where equals would not.
		assertEquals(0, new BigDecimal("1.50").compareTo(relido.getIndicePeaje()));
		assertEquals(1, cancelacionService.buscarPorOrgao(relido).size());
		OrgaoComprovanteCustomizado achado = comprovanteService.buscarPorOrgaoPorTipoComprovanteId(relido, ContanteTipoComprovante.DEVOLUCAO.getId());
		assertEquals("<p>Devolucao</p>", achado.getTxtComprovanteCustomizado());
		// the window maps the stored type id back to the editor it fills
		assertEquals(ContanteTipoComprovante.DEVOLUCAO, ContanteTipoComprovante.buscarContanteTipoComprovantePorId(achado.getTipoComprovanteId()));
		// No receipt was saved for REMARCACAO, so that lookup is null, and the id 99 maps to no
		// constant.
		assertNull(comprovanteService.buscarPorOrgaoPorTipoComprovanteId(relido, ContanteTipoComprovante.REMARCACAO.getId()));
		assertNull(ContanteTipoComprovante.buscarContanteTipoComprovantePorId(99));

		// Only the cancellation rule is deleted; the issuing body and its receipt remain.
		cancelacionService.borrar(cancelacionService.obtenerID(regra.getOrgaoCancelacionId()));
		limparSessao();
		assertTrue(cancelacionService.buscarPorOrgao(relido).isEmpty());
	}

	@Test
	public void tipoDeDocumentoRecusaNomeRepetidoEExcluiSoDesativando() {
		TipoIdentificacionService service = context.getBean(TipoIdentificacionService.class);
		TipoIdentificacion tipo = new TipoIdentificacion();
		tipo.setDesctipo("PASSAPORTE CAT4");
		tipo.setActivo(Boolean.TRUE);
		tipo.setFecmodif(new Date());
		service.suscribir(tipo);
		limparSessao();

		assertEquals(1, pesquisar(TipoIdentificacion.class, "desctipo", "PASSAPORTE CA").size());
		// EditarTipoDocumentoController refuses a new type when the trimmed name finds one
		assertNotNull(service.buscarPorNome("PASSAPORTE CAT4"));

		// its Excluir marks the type inactive and updates it
		TipoIdentificacion salvo = service.buscarPorNome("PASSAPORTE CAT4");
		// No borrar is called here; actualizacion persists the inactive flag.
		salvo.setActivo(false);
		service.actualizacion(salvo);
		limparSessao();
		assertTrue(pesquisar(TipoIdentificacion.class, "desctipo", "PASSAPORTE CA").isEmpty());
		// After deactivation, the same name returns null from buscarPorNome.
		assertNull(service.buscarPorNome("PASSAPORTE CAT4"));
	}
}
