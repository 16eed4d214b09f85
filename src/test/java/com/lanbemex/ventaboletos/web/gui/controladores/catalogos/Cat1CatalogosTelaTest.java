/*
 * Catalog records are saved through their services or directly with gravar, then found with the
 * same filters the search windows build, checked against the lookups the edit windows run before
 * saving, and deleted or edited to see what the search still returns. Every test writes, calls
 * limparSessao, and only then searches or looks up, and it calls limparSessao again after a delete
 * or edit before checking the result. The context, session and screen helpers come from
 * TelaSegurancaTeste, and pesquisar(busqueda) there runs the built search.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanbemex.ventaboletos.entidad.Articulo;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.CoeficienteTarifa;
import com.lanbemex.ventaboletos.entidad.ContaMD;
import com.lanbemex.ventaboletos.entidad.CuponConvenio;
import com.lanbemex.ventaboletos.entidad.Curso;
import com.lanbemex.ventaboletos.entidad.DescontoMonitrip;
import com.lanbemex.ventaboletos.entidad.EmbarqueCatracaRodoviaria;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.MarcaClaseServicio;
import com.lanbemex.ventaboletos.entidad.MarcaClaseServicioPK;
import com.lanbemex.ventaboletos.entidad.OrgaoTramo;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.TipoConvenio;
import com.lanbemex.ventaboletos.service.ArticuloService;
import com.lanbemex.ventaboletos.service.CoeficienteTarifaService;
import com.lanbemex.ventaboletos.service.ContaMDService;
import com.lanbemex.ventaboletos.service.CuponConvenioService;
import com.lanbemex.ventaboletos.service.CursoService;
import com.lanbemex.ventaboletos.service.DescontoMonitripService;
import com.lanbemex.ventaboletos.service.EmbarqueCatracaRodoviariaService;
import com.lanbemex.ventaboletos.service.MarcaClaseServicioService;
import com.lanbemex.ventaboletos.utilerias.RegistroConDependenciaException;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;

/**
 * Catalog screens A to C (and Curso, Custom's neighbours), as their search and edit windows use
 * the services: what is saved is found by the search's filters, the lookups the edit windows run
 * before saving refuse what they must, and a deleted record leaves the search.
 */
public class Cat1CatalogosTelaTest extends TelaSegurancaTeste {

	/** The search of a Busqueda window: a contains filter on the field, active rows only. */
	private <T> List<T> pesquisar(Class<T> classe, String campo, String texto) {
		// The second argument, 20, is the page size the search object is built with, as in the
		// search windows.
		HibernateSearchObject<T> busqueda = new HibernateSearchObject<T>(classe, 20);
		// The text is trimmed and wrapped in wildcards, so "ARTIGO CA" becomes "%ARTIGO CA%" and
		// matches "ARTIGO CAT1" anywhere in the field.
		busqueda.addFilterLike(campo, "%" + texto.trim().concat("%"));
		// Only active rows are returned, so a record that a delete only deactivates also leaves
		// these results.
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		busqueda.addSortAsc(campo);
		return pesquisar(busqueda);
	}

	@Test
	public void artigoIncluiPesquisaRecusaRepetidoEExclui() throws Exception {
		ArticuloService articuloService = context.getBean(ArticuloService.class);
		Articulo articulo = new Articulo();
		articulo.setDescarticulo("ARTIGO CAT1");
		articuloService.suscribir(articulo);
		limparSessao();

		// The count is exactly 1, so no other active article containing "ARTIGO CA" may exist in
		// the test data.
		assertEquals(1, pesquisar(Articulo.class, "descarticulo", "ARTIGO CA").size());
		// EditarArticuloController refuses to save when this finds anything
		assertEquals(1, articuloService.buscar("ARTIGO CAT1").size());

		// The article is reloaded by its id after the session was cleared, and that loaded copy is
		// what is deleted.
		articuloService.borrar(articuloService.obtenerID(articulo.getArticuloId()));
		limparSessao();
		assertTrue(pesquisar(Articulo.class, "descarticulo", "ARTIGO CA").isEmpty());
	}

	@Test
	public void associacaoMarcaClasseAchadaPelaChaveEExcluidaSoDesativa() throws Exception {
		Marca marca = new Marca();
		marca.setDescmarca("MARCA CAT1");
		marca.setActivo(Boolean.TRUE);
		// Brand and class are stored first because the association's composite key holds both of
		// them.
		gravar(marca);
		ClaseServicio clase = new ClaseServicio();
		clase.setDescclase("CLASSE CAT1");
		clase.setActivo(Boolean.TRUE);
		clase.setFecmodif(new Date());
		gravar(clase);
		MarcaClaseServicioService service = context.getBean(MarcaClaseServicioService.class);
		MarcaClaseServicioPK pk = new MarcaClaseServicioPK();
		pk.setMarca(marca);
		pk.setClaseservicio(clase);
		MarcaClaseServicio associacao = new MarcaClaseServicio();
		associacao.setMarcaClaseservicioPK(pk);
		service.suscribir(associacao);
		limparSessao();

		// the search by brand name of BusquedaAsociacionClaseServicioMarcaController
		HibernateSearchObject<MarcaClaseServicio> busqueda = new HibernateSearchObject<MarcaClaseServicio>(MarcaClaseServicio.class, 20);
		// The like filter follows a path through the composite key to the brand's name.
		busqueda.addFilterLike("marcaClaseservicioPK.marca.descmarca", "%MARCA CAT%");
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		assertEquals(1, pesquisar(busqueda).size());
		// buscar(clase) returns the brands associated with the class, here the single one just
		// saved.
		assertEquals("MARCA CAT1", service.buscar(clase).get(0).getDescmarca());

		// the edit window looks the pair up by a new key built from the combos
		MarcaClaseServicioPK mesmaChave = new MarcaClaseServicioPK();
		mesmaChave.setMarca(marca);
		mesmaChave.setClaseservicio(clase);
		// The lookup uses a new key object with the same brand and class, and the assertion below
		// shows that the loaded key equals the original one.
		MarcaClaseServicio achada = service.obtenerID(mesmaChave);
		assertEquals(pk, achada.getMarcaClaseservicioPK());

		service.borrar(achada);
		limparSessao();
		assertTrue(pesquisar(busqueda).isEmpty());
		// After borrar, neither the active-only search nor buscar(clase) finds the pair, yet
		// obtenerID still loads it with activo false.
		assertTrue(service.buscar(clase).isEmpty());
		// kept inactive, so saving the pair again reactivates it
		assertFalse(service.obtenerID(mesmaChave).getActivo());
	}

	/** An association edited to another class leaves its old pair, which the search no longer finds. */
	@Test
	public void associacaoAlteradaParaOutraClasseDesativaAChaveAntiga() throws Exception {
		Marca marca = new Marca();
		marca.setDescmarca("MARCA CAT1 ALTERADA");
		marca.setActivo(Boolean.TRUE);
		gravar(marca);
		ClaseServicio[] classes = new ClaseServicio[2];
		for (int i = 0; i < 2; i++) {
			classes[i] = new ClaseServicio();
			classes[i].setDescclase("CLASSE CAT1 " + i);
			classes[i].setActivo(Boolean.TRUE);
			classes[i].setFecmodif(new Date());
			gravar(classes[i]);
		}
		MarcaClaseServicioService service = context.getBean(MarcaClaseServicioService.class);
		MarcaClaseServicio associacao = new MarcaClaseServicio();
		// The association starts on the first class; the edit below moves it to the second.
		associacao.setMarcaClaseservicioPK(chave(marca, classes[0]));
		service.suscribir(associacao);
		limparSessao();

		final EditarAsociacionClaseServicioMarcaController tela = (EditarAsociacionClaseServicioMarcaController) context
				.getBean("editarAsociacionClaseServicioMarcaController");
		// The window's fields are filled as the edit screen would hold them: the loaded
		// association, a brand combo and a class combo selecting the other class.
		campo(tela, "marcaClaseServicio", service.obtenerID(chave(marca, classes[0])));
		campo(tela, "cmbMarca", combo(marca));
		campo(tela, "cmbClaseServicio", combo(classes[1]));
		limparSessao();
		// The save runs through naTela, with an empty MyListbox set as the window's list before
		// onClick$btnSalvar is called.
		naTela(() -> {
			campo(tela, "marcaClaseServicioList", new MyListbox());
			tela.onClick$btnSalvar(null);
		});
		limparSessao();

		// After the edit, the old brand and class pair is kept but inactive, and the new pair is
		// active.
		assertFalse(service.obtenerID(chave(marca, classes[0])).getActivo());
		assertTrue(service.obtenerID(chave(marca, classes[1])).getActivo());
	}

	/**
	 * A fresh key is built for each lookup, and the lookups rely on the key matching by its brand
	 * and class values.
	 */
	private static MarcaClaseServicioPK chave(Marca marca, ClaseServicio clase) {
		MarcaClaseServicioPK pk = new MarcaClaseServicioPK();
		pk.setMarca(marca);
		pk.setClaseservicio(clase);
		return pk;
	}

	/**
	 * One item is added and selected, with the entity as its value and its toString as its label,
	 * so code reading the selected item's value gets the entity back.
	 */
	private static Combobox combo(Object valor) {
		Combobox combo = new Combobox();
		Comboitem item = new Comboitem(valor.toString());
		item.setValue(valor);
		combo.appendChild(item);
		combo.setSelectedItem(item);
		return combo;
	}

	@Test
	public void contaMDRecusaMesmoNomeETipoMasNaoASiMesma() throws Exception {
		ContaMDService service = context.getBean(ContaMDService.class);
		ContaMD conta = new ContaMD();
		conta.setCodigoContabil(4101);
		conta.setNome("TARIFA CAT1");
		conta.setTipo("C");
		conta.setStatus(Boolean.TRUE);
		service.suscribir(conta);
		limparSessao();

		assertEquals("TARIFA CAT1", pesquisar(ContaMD.class, "nome", "TARIFA CA").get(0).getNome());
		ContaMD outra = new ContaMD();
		outra.setNome("TARIFA CAT1");
		outra.setTipo("C");
		// existeConta gives false for an account with the same name and type "C" as the saved one,
		// true once the type is "D", and true for the saved account itself.
		assertFalse(service.existeConta(outra));
		outra.setTipo("D");
		assertTrue(service.existeConta(outra));
		assertTrue(service.existeConta(service.obtenerID(conta.getContaId())));
	}

	@Test
	public void coeficienteUsadoNumTrechoNaoSeExclui() throws Exception {
		CoeficienteTarifaService service = context.getBean(CoeficienteTarifaService.class);
		CoeficienteTarifa usado = new CoeficienteTarifa();
		usado.setDescCoeficiente("COEF CAT1");
		usado.setCoeficiente(new BigDecimal("1.25"));
		service.suscribir(usado);
		OrgaoTramo trecho = new OrgaoTramo();
		// The section refers to the coefficient through setCoeficienteTarifa2, which is enough to
		// block the delete below.
		trecho.setCoeficienteTarifa2(usado);
		trecho.setActivo(Boolean.TRUE);
		gravar(trecho);
		// While an active section refers to the coefficient, borrar throws
		// RegistroConDependenciaException and the record stays searchable.
		try {
			service.borrar(usado);
			fail("a coefficient a section uses was deleted");
		} catch (RegistroConDependenciaException e) {
			// EditarCoeficienteTarifaController shows this and keeps the record
		}
		limparSessao();
		assertEquals(1, pesquisar(CoeficienteTarifa.class, "descCoeficiente", "COEF CAT").size());

		// Once the section is set inactive and updated in the session, the same delete goes
		// through on a copy reloaded by id.
		trecho.setActivo(Boolean.FALSE);
		sessao().update(trecho);
		service.borrar(service.obtenerID(usado.getCoeficienteId()));
		limparSessao();
		assertTrue(pesquisar(CoeficienteTarifa.class, "descCoeficiente", "COEF CAT").isEmpty());
	}

	@Test
	public void descontoMonitripDaCategoriaPelaConfiguracao() throws Exception {
		// Three rows: tipo "01" exists under both DIS1 and DIS2, and tipo "02" only under DIS1.
		for (String[] linha : new String[][] { { "01", "ESTUDANTE", "DIS1" }, { "02", "IDOSO", "DIS1" }, { "01", "ESTUDANTE", "DIS2" } }) {
			DescontoMonitrip desconto = new DescontoMonitrip();
			desconto.setTipo(linha[0]);
			desconto.setDescricao(linha[1]);
			desconto.setDis(linha[2]);
			desconto.setActivo(Boolean.TRUE);
			gravar(desconto);
		}
		limparSessao();
		DescontoMonitripService service = context.getBean(DescontoMonitripService.class);
		// the combo of EditarCategoriaController, then the discount a saved category shows
		assertEquals(2, service.buscarPorDis("DIS1").size());
		// buscar(tipo, dis) picks the single row for that pair, and its toString joins tipo and
		// descricao with " - ".
		DescontoMonitrip doCategoria = service.buscar("02", "DIS1");
		assertEquals("02 - IDOSO", doCategoria.toString());
		// Tipo "02" has no row under DIS2, so the lookup returns null instead of a row from DIS1.
		assertNull(service.buscar("02", "DIS2"));
	}

	@Test
	public void cursoECupomPesquisadosPeloNomeEPeloTipo() throws Exception {
		CursoService cursoService = context.getBean(CursoService.class);
		Curso curso = new Curso();
		curso.setNomcurso("CURSO CAT1");
		cursoService.suscribir(curso);
		TipoConvenio tipo = new TipoConvenio();
		tipo.setDescTipo("CONVENIO CAT1");
		tipo.setActivo(Boolean.TRUE);
		gravar(tipo);
		CuponConvenioService cuponService = context.getBean(CuponConvenioService.class);
		CuponConvenio cupon = new CuponConvenio();
		cupon.setTipoConvenio(tipo);
		// The coupon covers folios 100 to 199, and the search below returns that range unchanged.
		cupon.setFolioInicio(100);
		cupon.setFolioFinal(199);
		cuponService.suscribir(cupon);
		limparSessao();

		assertEquals(1, pesquisar(Curso.class, "nomcurso", "CURSO CA").size());
		assertEquals(curso.getCursoId(), cursoService.buscar("CURSO CAT1").get(0).getCursoId());
		// the search button of BusquedaCuponConvenioController
		List<CuponConvenio> cupons = cuponService.pesquisar(tipo);
		assertEquals(1, cupons.size());
		assertEquals(Integer.valueOf(199), cupons.get(0).getFolioFinal());

		cuponService.borrar(cupons.get(0));
		limparSessao();
		assertTrue(cuponService.pesquisar(tipo).isEmpty());
	}

	@Test
	public void codigoDeBarrasPesquisadoPelaSequenciaEExcluido() throws Exception {
		Parada parada = new Parada();
		parada.setDescparada("PARADA CAT1");
		parada.setActivo(Boolean.TRUE);
		parada.setFecmodif(new Date());
		gravar(parada);
		EmbarqueCatracaRodoviariaService service = context.getBean(EmbarqueCatracaRodoviariaService.class);
		EmbarqueCatracaRodoviaria codigo = new EmbarqueCatracaRodoviaria();
		codigo.setActivo(Boolean.TRUE);
		codigo.setEmpresaRod(12);
		codigo.setSequenciaRod(34567);
		codigo.setParada(parada);
		service.suscribir(codigo);
		limparSessao();

		HibernateSearchObject<EmbarqueCatracaRodoviaria> busqueda = new HibernateSearchObject<EmbarqueCatracaRodoviaria>(
				EmbarqueCatracaRodoviaria.class, 20);
		// The sequence is matched with an equality filter instead of the like filter of the other
		// searches.
		busqueda.addFilterEqual("sequenciaRod", 34567);
		busqueda.addFilterEqual("activo", true);
		List<EmbarqueCatracaRodoviaria> achados = pesquisar(busqueda);
		assertEquals(1, achados.size());

		service.borrar(achados.get(0));
		limparSessao();
		assertTrue(pesquisar(busqueda).isEmpty());
	}
}
