/*
 * Tests the data paths of the category control, reservation control and ticket layout screens.
 * novaConfiguracao saves the referenced catalog rows and returns an unsaved CategoriaCtrl with one
 * discount, brand, market, class and route child, each pointing back at it. The tests then save it
 * through CategoriaCtrlService. novaEmpresa gives each test its own company, so category searches
 * don't meet other tests' rows. Each test saves, clears the session with limparSessao, then checks
 * searches, overlap lookups or changes against what the database returns. The layout test needs no
 * database.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.dao.CategoriaDescuentoDAO;
import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.CategoriaClase;
import com.lanbemex.ventaboletos.entidad.CategoriaCtrl;
import com.lanbemex.ventaboletos.entidad.CategoriaDescuento;
import com.lanbemex.ventaboletos.entidad.CategoriaMarca;
import com.lanbemex.ventaboletos.entidad.CategoriaMercado;
import com.lanbemex.ventaboletos.entidad.CategoriaPeriodo;
import com.lanbemex.ventaboletos.entidad.CategoriaRuta;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.ReservacionCtrl;
import com.lanbemex.ventaboletos.entidad.ReservacionPuntoVenta;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.service.CategoriaCtrlService;
import com.lanbemex.ventaboletos.service.CategoriaMarcaService;
import com.lanbemex.ventaboletos.service.CategoriaPeriodoService;
import com.lanbemex.ventaboletos.service.ReservacionCtrlService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.configuracioneccomerciales.ConfigCoordenadas;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/**
 * Category and reservation settings and the ticket print layout, as their windows use the
 * services: the search finds what is saved with the filters the Busqueda windows build, the edit
 * windows change and delete it, and the checks they run before saving refuse clashing periods.
 */
public class ConfigCategoriaReservaTelaTest extends TelaSegurancaTeste {

	/**
	 * Counter used to give each created origin/destination pair its own key (CO1/CD1, CO2/CD2,
	 * ...); static because JUnit 4 builds a new instance for each test method.
	 */
	private static int paradas;

	private Date data(int ano, int mes, int dia) {
		// clear() zeroes every field, so the date falls at midnight; mes is 1-based and shifted to
		// Calendar's 0-based month, e.g. data(2027, 3, 1) sets month 2, March 1 2027.
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(ano, mes - 1, dia);
		return c.getTime();
	}

	/** The search of BusquedaConfiguracionCategoriaController for the given companies. */
	private List<CategoriaCtrl> pesquisarCategorias(String nome, List<Empresa> empresas) {
		HibernateSearchObject<CategoriaCtrl> busqueda = new HibernateSearchObject<CategoriaCtrl>(CategoriaCtrl.class, 20);
		// The name filter is on the company name, so any prefix of the name matches thanks to the
		// trailing %.
		busqueda.addFilterLike("empresa.nombempresa", "%" + nome.trim().concat("%"));
		busqueda.addFilterEqual("empresa.activo", Boolean.TRUE);
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		busqueda.addSortAsc("empresa.nombempresa");
		// Restricts results to the given companies; passing the signed-in user's companies
		// reproduces the screen's own search.
		busqueda.addFilterIn("empresa", empresas);
		return pesquisar(busqueda);
	}

	/** What EditarConfiguracionCategoriaController builds before its first save. */
	private CategoriaCtrl novaConfiguracao(Empresa empresa) throws Exception {
		// The catalog rows are saved first so every child below refers to a persisted entity.
		Categoria categoria = new Categoria();
		categoria.setDesccategoria("ESTUDANTE CFGC");
		categoria.setActivo(Boolean.TRUE);
		categoria.setFecmodif(new Date());
		gravar(categoria);
		Marca marca = new Marca();
		marca.setDescmarca("MARCA CFGC");
		marca.setActivo(Boolean.TRUE);
		gravar(marca);
		ClaseServicio clase = new ClaseServicio();
		clase.setDescclase("CLASSE CFGC");
		clase.setActivo(Boolean.TRUE);
		clase.setFecmodif(new Date());
		gravar(clase);
		Ruta ruta = new Ruta();
		ruta.setDescruta("LINHA CFGC");
		ruta.setActivo(Boolean.TRUE);
		gravar(ruta);
		Parada origem = new Parada();
		origem.setDescparada("ORIGEM CFGC");
		// paradas is incremented once here and reused for the destination, so both stops of a call
		// share one number.
		origem.setCveparada("CO" + (++paradas));
		origem.setActivo(Boolean.TRUE);
		gravar(origem);
		Parada destino = new Parada();
		destino.setDescparada("DESTINO CFGC");
		destino.setCveparada("CD" + paradas);
		destino.setActivo(Boolean.TRUE);
		gravar(destino);
		// The signed-in user's id is stamped on each child row.
		Integer usuarioId = UsuarioLogado.getUsuarioLogado().getUsuarioId();

		CategoriaCtrl ctrl = new CategoriaCtrl();
		ctrl.setEmpresa(empresa);
		ctrl.setDescricao("CONFIG CFGC");

		CategoriaDescuento desconto = new CategoriaDescuento();
		desconto.setCategoriaCtrl(ctrl);
		desconto.setActivo(true);
		desconto.setFecmodif(new Date());
		desconto.setUsuarioId(usuarioId);
		desconto.setCategoria(categoria);
		desconto.setCantautorizada(2);
		desconto.setDescuentoimporte(BigDecimal.ZERO);
		desconto.setDescuentoporc(new BigDecimal("50"));
		// The holiday flag takes the value of the first constant of DisponibilidadeFeriado.
		desconto.setIndAplicaFeriado(CategoriaDescuento.DisponibilidadeFeriado.values()[0].valor());
		desconto.setIndSegunda(true);
		// Each list is wrapped in a new ArrayList so it can grow or shrink later; Arrays.asList
		// alone is fixed-size.
		ctrl.setCategoriaDescuentoList(new ArrayList<CategoriaDescuento>(Arrays.asList(desconto)));

		CategoriaMarca cMarca = new CategoriaMarca();
		cMarca.setCategoriaCtrl(ctrl);
		cMarca.setActivo(true);
		cMarca.setMarca(marca);
		cMarca.setFecmodif(new Date());
		cMarca.setUsuarioId(usuarioId);
		ctrl.setCategoriaMarcaList(new ArrayList<CategoriaMarca>(Arrays.asList(cMarca)));

		CategoriaMercado cMercado = new CategoriaMercado();
		cMercado.setCategoriaCtrl(ctrl);
		cMercado.setActivo(true);
		cMercado.setOrigem(origem);
		cMercado.setDestino(destino);
		cMercado.setFecmodif(new Date());
		cMercado.setUsuarioId(usuarioId);
		ctrl.setCategoriaMercadoList(new ArrayList<CategoriaMercado>(Arrays.asList(cMercado)));

		CategoriaClase cClase = new CategoriaClase();
		cClase.setCategoriaCtrl(ctrl);
		cClase.setActivo(true);
		cClase.setClaseServicio(clase);
		cClase.setFecmodif(new Date());
		cClase.setUsuarioId(usuarioId);
		ctrl.setCategoriaClaseList(new ArrayList<CategoriaClase>(Arrays.asList(cClase)));

		CategoriaRuta cRuta = new CategoriaRuta();
		cRuta.setCategoriaCtrl(ctrl);
		cRuta.setActivo(true);
		cRuta.setRuta(ruta);
		cRuta.setQtdPoltronasAutorizadas(3);
		cRuta.setFecmodif(new Date());
		cRuta.setUsuarioId(usuarioId);
		ctrl.setCategoriarutaList(new ArrayList<CategoriaRuta>(Arrays.asList(cRuta)));
		return ctrl;
	}

	private Empresa novaEmpresa() {
		Empresa empresa = new Empresa();
		// System.nanoTime makes each company name distinct, so the searches by name reach only
		// this test's company.
		empresa.setNombempresa("EMPRESA CFGC " + System.nanoTime());
		empresa.setIndTipo((short) 1);
		empresa.setIndExterna(Boolean.FALSE);
		empresa.setActivo(Boolean.TRUE);
		empresa.setFecmodif(new Date());
		return gravar(empresa);
	}

	@Test
	public void configuracaoCategoriaIncluiPesquisaAlteraEExclui() throws Exception {
		CategoriaCtrlService service = context.getBean(CategoriaCtrlService.class);
		Empresa empresa = novaEmpresa();
		CategoriaCtrl ctrl = service.suscribir(novaConfiguracao(empresa));
		limparSessao();

		// The 15-character prefix is "EMPRESA CFGC " plus the first two digits of the timestamp;
		// the company list filter keeps the result to this company.
		List<CategoriaCtrl> achados = pesquisarCategorias(empresa.getNombempresa().substring(0, 15), Arrays.asList(empresa));
		assertEquals(1, achados.size());
		// The discount and route children saved with the control come back with it.
		assertEquals(1, achados.get(0).getCategoriaDescuentoList().size());
		assertEquals(1, achados.get(0).getCategoriaRutaList().size());
		// the search is limited to the signed-in user's companies: none has a valid licence here
		assertTrue(pesquisarCategorias(empresa.getNombempresa(), UsuarioLogado.getUsuarioLogado().getEmpresa()).isEmpty());

		// change: the window reloads by id, removes the brand (inactive) and saves
		CategoriaCtrl editado = service.obtenerID(ctrl.getCategoriactrlId());
		// The brand is deactivated and saved through CategoriaMarcaService before the control's
		// brand list is replaced by an empty one, so the reload finds no brands.
		List<CategoriaMarca> marcas = editado.getCategoriaMarcaList();
		marcas.get(0).setActivo(false);
		context.getBean(CategoriaMarcaService.class).actualizacionAuditagem(marcas);
		editado.setCategoriaMarcaList(new ArrayList<CategoriaMarca>());
		editado.setDescricao("CONFIG CFGC ALTERADA");
		service.actualizacion(editado);
		limparSessao();
		CategoriaCtrl relido = service.obtenerID(ctrl.getCategoriactrlId());
		assertEquals("CONFIG CFGC ALTERADA", relido.getDescricao());
		assertTrue(relido.getCategoriaMarcaList().isEmpty());

		// After borrar the search, which keeps only active controls, no longer finds it.
		service.borrar(relido);
		limparSessao();
		assertTrue(pesquisarCategorias(empresa.getNombempresa(), Arrays.asList(empresa)).isEmpty());
	}

	@Test
	public void vigenciaDoDescontoRecusaPeriodoSobrepostoEExclui() throws Exception {
		// The discount is read back from the saved control, so the periods refer to a persisted
		// discount.
		CategoriaCtrl ctrl = context.getBean(CategoriaCtrlService.class).suscribir(novaConfiguracao(novaEmpresa()));
		limparSessao();
		CategoriaDescuento desconto = context.getBean(CategoriaCtrlService.class).obtenerID(ctrl.getCategoriactrlId()).getCategoriaDescuentoList().get(0);
		CategoriaPeriodoService service = context.getBean(CategoriaPeriodoService.class);
		CategoriaPeriodo janeiro = new CategoriaPeriodo();
		janeiro.setCategoriaDescuento(desconto);
		janeiro.setFecinicio(data(2027, 1, 1));
		janeiro.setFecfin(data(2027, 1, 31));
		service.suscribir(janeiro);
		limparSessao();

		// EditarConfiguracionCategoriaPeriodoController saves only when this finds nothing
		CategoriaPeriodo sobreposto = new CategoriaPeriodo();
		sobreposto.setCategoriaDescuento(desconto);
		sobreposto.setFecinicio(data(2027, 1, 20));
		sobreposto.setFecfin(data(2027, 2, 10));
		// 20 Jan to 10 Feb overlaps the saved 1 to 31 Jan, so one period is found; 1 to 31 March
		// shares no day with January and finds none.
		assertEquals(1, service.buscarPeriodoIntervalo(sobreposto).size());
		CategoriaPeriodo marco = new CategoriaPeriodo();
		marco.setCategoriaDescuento(desconto);
		marco.setFecinicio(data(2027, 3, 1));
		marco.setFecfin(data(2027, 3, 31));
		assertTrue(service.buscarPeriodoIntervalo(marco).isEmpty());

		List<CategoriaPeriodo> periodos = service.obtenerPorCategoriaDescuento(desconto);
		// Only the January period was saved; the overlap checks above saved nothing.
		assertEquals(1, periodos.size());
		service.borrar(periodos.get(0));
		limparSessao();
		assertTrue(service.obtenerPorCategoriaDescuento(desconto).isEmpty());
	}

	@Test
	public void configuracaoReservaIncluiPesquisaPorPeriodoAlteraEExclui() throws Exception {
		ReservacionCtrlService service = context.getBean(ReservacionCtrlService.class);
		ReservacionCtrl reserva = new ReservacionCtrl();
		reserva.setDescConfig("RESERVA CFGC");
		// inicioFecha and fimFecha stretch the period from the start of 1 May to the end of 31 May
		// 2031.
		reserva.setFecinicio(DateUtil.inicioFecha(data(2031, 5, 1)));
		reserva.setFecfinal(DateUtil.fimFecha(data(2031, 5, 31)));
		reserva.setNumasientoscorrida((short) 4);
		reserva.setIndapliclun(true);
		reserva.setIndTipoReserva(false);
		reserva.setIndSemLiberacaoAutomatica(false);
		reserva.setIndFormaPago(true);
		reserva.setTempoConfirmacao(0, 0);
		reserva.setTiempoliberacion(1, 30);
		reserva.setTiempoliberacioninternet(0, 0);
		reserva.setTiempoprevio(0, 0);
		reserva.setTiempopreviointernet(0, 0);
		reserva.setTiempoliberacionCaduc(0, 0);
		reserva.setTiempoliberacioninternetCaduc(0, 0);
		ReservacionPuntoVenta rPuntoVenta = new ReservacionPuntoVenta();
		rPuntoVenta.setReservacionCtrl(reserva);
		rPuntoVenta.setActivo(true);
		// Links the first point of sale the criteria returns, giving the reservation one
		// point-of-sale row.
		rPuntoVenta.setPuntoVenta((PuntoVenta) sessao().createCriteria(PuntoVenta.class).setMaxResults(1).uniqueResult());
		rPuntoVenta.setFecmodif(new Date());
		rPuntoVenta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		reserva.setReservacionPuntoVentaList(new ArrayList<ReservacionPuntoVenta>(Arrays.asList(rPuntoVenta)));
		service.suscribir(reserva);
		limparSessao();

		// The search keeps reservations lying wholly inside the range: 1 Apr to 30 Jun holds the
		// May period, while a range starting 10 May excludes one starting 1 May.
		assertTrue(pesquisarReservas(data(2031, 4, 1), data(2031, 6, 30)).contains(reserva));
		assertFalse(pesquisarReservas(data(2031, 5, 10), data(2031, 6, 30)).contains(reserva));
		// the edit window refuses a new setting whose period overlaps, or with the same description
		ReservacionCtrl nova = new ReservacionCtrl();
		nova.setDescConfig("RESERVA CFGC");
		nova.setFecinicio(DateUtil.inicioFecha(data(2031, 5, 20)));
		nova.setFecfinal(DateUtil.fimFecha(data(2031, 6, 20)));
		// 20 May to 20 Jun overlaps the saved May period; buscar also finds it, sharing the
		// description RESERVA CFGC.
		assertTrue(service.buscarFechaTraslapa(nova).contains(reserva));
		assertTrue(service.buscar(nova).contains(reserva));

		ReservacionCtrl editada = service.obtenerID(reserva.getReservacionctrlId());
		// The point-of-sale row is expected to be loaded with the reloaded control.
		assertEquals(1, editada.getReservacionPuntoVentaList().size());
		editada.setDescConfig("RESERVA CFGC ALTERADA");
		service.actualizacion(editada);
		limparSessao();
		assertEquals("RESERVA CFGC ALTERADA", service.obtenerID(reserva.getReservacionctrlId()).getDescConfig());

		service.borrar(service.obtenerID(reserva.getReservacionctrlId()));
		limparSessao();
		// After the delete, the search over the same range no longer lists the reservation.
		assertFalse(pesquisarReservas(data(2031, 4, 1), data(2031, 6, 30)).contains(reserva));
	}

	/** The search of BusquedaConfiguracionReservacionController with both dates given. */
	private List<ReservacionCtrl> pesquisarReservas(Date inicio, Date fim) {
		HibernateSearchObject<ReservacionCtrl> busqueda = new HibernateSearchObject<ReservacionCtrl>(ReservacionCtrl.class, 20);
		// The start is compared from the beginning of inicio's day and the end up to the end of
		// fim's day, so both dates count as whole days.
		busqueda.addFilterGreaterOrEqual("fecinicio", DateUtil.inicioFecha(inicio));
		busqueda.addFilterLessOrEqual("fecfinal", DateUtil.fimFecha(fim));
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		busqueda.addSortAsc("fecinicio");
		return pesquisar(busqueda);
	}

	@Test
	public void layoutImpressaoRecusaCampoRepetidoNaMesmaPosicao() {
		// ConfigLayoutImpressaoBoletoController adds an entry only when the list does not contain it
		ConfigCoordenadas passageiro = new ConfigCoordenadas();
		passageiro.setCampo("getNombPasajero");
		passageiro.setLinha(3);
		passageiro.setColuna(10);
		ConfigCoordenadas repetido = new ConfigCoordenadas();
		repetido.setCampo("getNombPasajero");
		repetido.setLinha(3);
		repetido.setColuna(10);
		repetido.setTamanho(30);
		ConfigCoordenadas outraLinha = new ConfigCoordenadas();
		outraLinha.setCampo("getNombPasajero");
		outraLinha.setLinha(4);
		outraLinha.setColuna(10);
		List<ConfigCoordenadas> lista = new ArrayList<ConfigCoordenadas>(Arrays.asList(passageiro));
		assertTrue(lista.contains(repetido));
		assertFalse(lista.contains(outraLinha));
	}

	@Test
	public void descontoQueNaoAplicaTarifaMinimaDispensaATarifaMinima() throws Exception {
		Empresa empresa = novaEmpresa();
		CategoriaCtrl ctrl = novaConfiguracao(empresa);
		CategoriaDescuento desconto = ctrl.getCategoriaDescuentoList().get(0);
		// The flag is set on the discount before the first save, so it is saved with the control.
		desconto.setIndnaoaplicatarifaminima(Boolean.TRUE);
		context.getBean(CategoriaCtrlService.class).suscribir(ctrl);
		limparSessao();

		// as the route synchronisation asks before raising a fare to the minimum
		CategoriaDescuentoDAO dao = context.getBean(CategoriaDescuentoDAO.class);
		// For the discount's own company the DAO answers that the minimum fare does not apply; for
		// a fresh company without that discount it answers true.
		assertFalse(dao.isAplicaTarifaMinima(desconto.getCategoria().getCategoriaId(), empresa.getEmpresaId()));
		assertTrue(dao.isAplicaTarifaMinima(desconto.getCategoria().getCategoriaId(), novaEmpresa().getEmpresaId()));
	}
}
