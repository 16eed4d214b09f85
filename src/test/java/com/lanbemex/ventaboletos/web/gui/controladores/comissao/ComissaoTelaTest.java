/*
 * Exercises the commission screens through the services and controllers they call. It covers
 * discount items, registering and cancelling a commission calculation, and the daily retention for
 * agencies with parameters. It also covers the movement conference with pouch labels, logs and day
 * closing, the commission reports, and a concurrency check on the receipt text. Helpers create a
 * uniquely named company and point of sale, the commission parameters that calculation needs, and
 * a day of last month, since the current month is refused as still open. Tests mostly write, call
 * limparSessao and read again.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.comissao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanbemex.ventaboletos.dao.ComissaoDAO;
import com.lanbemex.ventaboletos.entidad.Conferencia;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.ItemDesconto;
import com.lanbemex.ventaboletos.entidad.LogConferencia;
import com.lanbemex.ventaboletos.entidad.PtovtaComissao;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.enums.comissao.StatusLogConferencia;
import com.lanbemex.ventaboletos.enums.comissao.TipoLogConferencia;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.exception.ComissaoException;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioCalculoComissao;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioCalculoComissaoAnalitico;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioHistoricoComissaoGeral;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioReciboComissao;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.SaidaRelatorio;
import com.lanbemex.ventaboletos.service.CalculoComissaoService;
import com.lanbemex.ventaboletos.service.ComissaoService;
import com.lanbemex.ventaboletos.service.ConferenciaComissaoService;
import com.lanbemex.ventaboletos.service.ItemDescontoService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.vo.comissao.ComissaoReceita;
import com.lanbemex.ventaboletos.vo.comissao.ConferenciaComissaoVO;
import com.lanbemex.ventaboletos.vo.comissao.DiaConferenciaComissaoVO;
import com.lanbemex.ventaboletos.vo.comissao.EtiquetaMalote;
import com.lanbemex.ventaboletos.vo.comissao.HistoricoComissao;
import com.lanbemex.ventaboletos.vo.comissao.LogConferenciaVO;
import com.lanbemex.ventaboletos.vo.comissao.RegistroCalculo;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.sys.ExecutionsCtrl;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Textbox;

/**
 * Commission screens: discount items, commission calculation, its history, daily retention and the
 * movement conference, through the services as their controllers call them.
 */
public class ComissaoTelaTest extends TelaSegurancaTeste {

	/**
	 * User id passed to every calculation and report call.
	 */
	private static final Integer USUARIO = 1;

	private Empresa empresa(String nome) {
		Empresa empresa = new Empresa();
		// The nanoTime suffix keeps company names unique, so tests don't collide on the name.
		empresa.setNombempresa(nome + " " + System.nanoTime());
		empresa.setIndTipo((short) 1);
		empresa.setIndExterna(Boolean.FALSE);
		empresa.setActivo(Boolean.TRUE);
		empresa.setFecmodif(new Date());
		return gravar(empresa);
	}

	private PuntoVenta puntoVenta(String nome) {
		PuntoVenta puntoVenta = new PuntoVenta();
		puntoVenta.setNombpuntoventa(nome);
		// Number from the clock, kept to at most five digits, 0 to 99999.
		puntoVenta.setNumPuntoVenta(String.valueOf(System.nanoTime() % 100000));
		puntoVenta.setActivo(Boolean.TRUE);
		puntoVenta.setFecmodif(new Date());
		puntoVenta.setColonia(null);
		return gravar(puntoVenta);
	}

	/** Loads the month's conferences and confirms the arrival of pouch number malote for the days inicio to fim. */
	private void maloteDoPeriodoRecebido(ConferenciaComissaoService service, Empresa empresa, PuntoVenta pv, Date inicio, Date fim, int malote)
			throws Exception {
		service.carregarConferenciaComissao(DateUtil.getStringDate(inicio, "MM/yyyy"), empresa, pv, null, false);
		// Label layout: company id in 4 digits, point of sale in 5, pouch number in 10, then both
		// days as ddMMyyyy. Company 12, point of sale 345 and pouch 78 give 0012, 00345 and
		// 0000000078, 35 characters with the dates.
		service.confirmarChegadaMalote(service.decodificarEtiquetaMalote(String.format("%04d%05d%010d%s%s", empresa.getEmpresaId(),
				pv.getPuntoventaId(), malote, DateUtil.getStringDate(inicio, "ddMMyyyy"), DateUtil.getStringDate(fim, "ddMMyyyy"))));
	}

	/**
	 * Day dia of the previous month, normalised; it is only called with days 1 to 3, so the day
	 * never rolls into another month.
	 */
	private Date mesPassado(int dia) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MONTH, -1);
		cal.set(Calendar.DAY_OF_MONTH, dia);
		return DateUtil.normalizarToFecha(cal.getTime());
	}

	@Test
	public void itemDescontoSalvaPesquisaAlteraExclui() {
		ItemDescontoService service = context.getBean(ItemDescontoService.class);
		ItemDesconto item = new ItemDesconto();
		item.setNomitemdesconto("BAGAGEM EXTRA");
		item.setPreco(new BigDecimal("12.50"));
		service.suscribir(item);
		limparSessao();

		// Equal filter, not LIKE: only the full name BAGAGEM EXTRA matches, so BAGAGEM alone finds
		// nothing.
		assertEquals(1, pesquisar(busquedaItem("BAGAGEM EXTRA")).size());
		assertEquals(0, pesquisar(busquedaItem("BAGAGEM")).size());

		item = service.obtenerID(item.getItemdescontoId());
		item.setPreco(new BigDecimal("15.00"));
		service.actualizacion(item);
		limparSessao();
		// compareTo ignores the scale, so 15.00 matches however the database returns the price.
		assertEquals(0, new BigDecimal("15.00").compareTo(pesquisar(busquedaItem("BAGAGEM EXTRA")).get(0).getPreco()));

		service.borrar(service.obtenerID(item.getItemdescontoId()));
		limparSessao();
		assertEquals(0, pesquisar(busquedaItem("BAGAGEM EXTRA")).size());
	}

	/**
	 * Search of the item window: exact name, active only, pages of 15.
	 */
	private HibernateSearchObject<ItemDesconto> busquedaItem(String nome) {
		HibernateSearchObject<ItemDesconto> busqueda = new HibernateSearchObject<ItemDesconto>(ItemDesconto.class, 15);
		busqueda.addFilterEqual("nomitemdesconto", nome);
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		return busqueda;
	}

	/**
	 * Commission parameters without retention and 10 for both ticket rates, saved with gravar;
	 * without them registrarCalculoComissao refuses the point of sale.
	 */
	private PtovtaComissao parametroComissao(PuntoVenta pv, Empresa empresa) {
		PtovtaComissao pc = new PtovtaComissao();
		pc.setPuntoventaId(pv);
		pc.setEmpresaId(empresa);
		pc.setIndretercomissao(false);
		pc.setPassagemAlta(new BigDecimal("10"));
		pc.setPassagemBaixa(new BigDecimal("10"));
		pc.setActivo(true);
		pc.setFecmodif(new Date());
		pc.setUsuarioId(1);
		return gravar(pc);
	}

	@Test
	public void calculoComissaoRegistraRelatorioApaga() throws Exception {
		Empresa empresa = empresa("EMPRESA CALCULO");
		PuntoVenta pv = puntoVenta("AGENCIA CALCULO");
		CalculoComissaoService calculo = context.getBean(CalculoComissaoService.class);
		ComissaoDAO comissaoDAO = context.getBean(ComissaoDAO.class);
		Date periodo = mesPassado(1);
		String competencia = DateUtil.getStringDate(periodo, "MM/yyyy");

		// without commission parameters for the point of sale nothing is calculated
		try {
			// The first call fails with the missing-parameters message; the parameters are added
			// only after it.
			calculo.registrarCalculoComissao(pv, empresa, periodo, false, USUARIO, false, false);
			fail("point of sale without commission parameters");
		} catch (ComissaoException e) {
			assertEquals("O ponto de venda não possui parâmetros de comissão para a empresa.", e.getMessage());
		}
		parametroComissao(pv, empresa);

		calculo.registrarCalculoComissao(pv, empresa, periodo, false, USUARIO, false, false);
		limparSessao();
		// The registered calculation is found by point of sale, company and competence as MM/yyyy.
		assertNotNull(comissaoDAO.buscaComissaoVigencia(pv.getPuntoventaId(), empresa.getEmpresaId(), competencia));
		assertNotNull(calculo.relatorioCalculoComissao(pv.getPuntoventaId(), empresa.getEmpresaId(), periodo, USUARIO, false, false));
		try {
			// A second registration for the same period is refused with a message naming the
			// agency.
			calculo.registrarCalculoComissao(pv, empresa, periodo, false, USUARIO, false, false);
			fail("commission already registered");
		} catch (ComissaoException e) {
			assertTrue(e.getMessage().contains("AGENCIA CALCULO"));
		}
		// "ignorar gerados" keeps the registered one without complaint
		calculo.registrarCalculoComissao(pv, empresa, periodo, true, USUARIO, false, false);

		// Cancelling removes it; a second cancel has nothing to remove and is refused.
		calculo.cancelarCalculoComissao(pv.getPuntoventaId(), empresa.getEmpresaId(), periodo);
		limparSessao();
		assertNull(comissaoDAO.buscaComissaoVigencia(pv.getPuntoventaId(), empresa.getEmpresaId(), competencia));
		try {
			calculo.cancelarCalculoComissao(pv.getPuntoventaId(), empresa.getEmpresaId(), periodo);
			fail("nothing left to cancel");
		} catch (ComissaoException e) {
			assertEquals("Não existe cálculo de comissão registrado para apagar.", e.getMessage());
		}
	}

	@Test
	public void calculoComissaoRecusaCompetenciaAberta() {
		try {
			// Today's date lies in the current month, which is not closed, so registration is
			// refused.
			context.getBean(CalculoComissaoService.class).registrarCalculoComissao(puntoVenta("AGENCIA ABERTA"), empresa("EMPRESA ABERTA"),
					DateUtil.normalizarToFecha(new Date()), false, USUARIO, false, false);
			fail("the current month is still open");
		} catch (ComissaoException e) {
			assertTrue(e.getMessage().startsWith("A competência informada ainda não foi encerrada"));
		}
	}

	@Test
	public void retencaoDiariaCalculaAgenciasParametrizadas() throws Exception {
		Empresa empresa = empresa("EMPRESA RETENCAO");
		PuntoVenta pv = puntoVenta("AGENCIA RETENCAO");
		// only approved points of sale are calculated for the whole company
		pv.setStatusaprobacion("A");
		parametroComissao(pv, empresa);
		limparSessao();
		// "all agencies" takes the points of sale with commission parameters for the company
		List<PuntoVenta> agencias = context.getBean(ComissaoService.class).buscaPuntoVentasEmpresaComComissaoParametrizada(empresa.getEmpresaId());
		assertEquals(1, agencias.size());
		assertEquals(pv.getPuntoventaId(), agencias.get(0).getPuntoventaId());
		Date dia = mesPassado(3);
		// Registers a single day, day 3 of last month as both start and end, for the agency found;
		// the test passes if nothing is thrown.
		context.getBean(CalculoComissaoService.class).registrarCalculoComissao(agencias.get(0), empresa, dia, dia, USUARIO);
	}

	@Test
	public void conferenciaMaloteEncerramentoEObservacao() throws Exception {
		Empresa empresa = empresa("EMPRESA CONFERENCIA");
		PuntoVenta pv = puntoVenta("AGENCIA CONFERENCIA");
		ConferenciaComissaoService service = context.getBean(ConferenciaComissaoService.class);
		Date dia1 = mesPassado(1);
		Date dia2 = mesPassado(2);
		String competencia = DateUtil.getStringDate(dia1, "MM/yyyy");

		// One conference entry for the agency, with one day per day of the month: 28 for a
		// February outside a leap year, 31 for January.
		List<ConferenciaComissaoVO> mes = service.carregarConferenciaComissao(competencia, empresa, pv, null, false);
		assertEquals(1, mes.size());
		Calendar cal = Calendar.getInstance();
		cal.setTime(dia1);
		assertEquals(cal.getActualMaximum(Calendar.DAY_OF_MONTH), mes.get(0).getDias().size());

		// the pouch label: company (4), point of sale (5), pouch number (10), first and last day
		String etiqueta = String.format("%04d%05d%010d%s%s", empresa.getEmpresaId(), pv.getPuntoventaId(), 77,
				DateUtil.getStringDate(dia1, "ddMMyyyy"), DateUtil.getStringDate(dia2, "ddMMyyyy"));
		// Decoding the label looks up the company and the point of sale and returns their names.
		EtiquetaMalote malote = service.decodificarEtiquetaMalote(etiqueta);
		assertEquals(empresa.getNombempresa(), malote.getNombempresa());
		assertEquals("AGENCIA CONFERENCIA", malote.getNombpuntoventa());
		service.confirmarChegadaMalote(malote);
		limparSessao();
		// After confirming, the conference of the label's last day is marked received.
		Conferencia conferencia = service.obtenerConferenciaDataMovimento(dia2, pv.getPuntoventaId(), empresa.getEmpresaId());
		assertTrue(conferencia.getIndmaloterecebido());

		// Cancelling returns the conference, which the log below is attached to.
		conferencia = service.cancelarChegadaMalote(conferencia);
		limparSessao();
		assertFalse(service.obtenerConferenciaDataMovimento(dia2, pv.getPuntoventaId(), empresa.getEmpresaId()).getIndmaloterecebido());

		LogConferencia log = new LogConferencia();
		log.setConferencia(conferencia);
		log.setObservacao("DIFERENCA NO CAIXA");
		log.setPreco(new BigDecimal("5.00"));
		log.setStatus(StatusLogConferencia.PENDENCIA);
		log.setTipo(TipoLogConferencia.AVULSO);
		log.setIndcredito((short) 0);
		log.setIndmesmodia(true);
		service.suscribirLogConferencia(log);
		limparSessao();
		List<LogConferenciaVO> logs = service.carregarLogConferencia(conferencia);
		assertEquals(1, logs.size());
		assertEquals("DIFERENCA NO CAIXA", logs.get(0).getObservacao());
		// The log is reloaded by id before it is deleted.
		service.borrarLogConferencia(service.obtenerLogConferenciaID(logs.get(0).getLogconferenciaId()));
		limparSessao();
		assertTrue(service.carregarLogConferencia(conferencia).isEmpty());

		// Closing day 1 sets indconferido; reopening the returned conference clears it.
		conferencia = service.encerrarMovimentoDiario(service.obtenerConferenciaDataMovimento(dia1, pv.getPuntoventaId(), empresa.getEmpresaId()));
		limparSessao();
		assertTrue(service.obtenerConferenciaDataMovimento(dia1, pv.getPuntoventaId(), empresa.getEmpresaId()).getIndconferido());
		service.reabrirMovimentoDiario(conferencia);
		limparSessao();
		assertFalse(service.obtenerConferenciaDataMovimento(dia1, pv.getPuntoventaId(), empresa.getEmpresaId()).getIndconferido());
	}

	@Test
	public void etiquetaMaloteDeEmpresaInexistente() {
		try {
			// Same layout as the labels above, with a company id the service doesn't find;
			// decoding must fail with BusinessException.
			context.getBean(ConferenciaComissaoService.class).decodificarEtiquetaMalote("99990000100000000770101202001012020");
			fail("no such company");
		} catch (BusinessException e) {
			assertEquals("Empresa do malote não localizada.", e.getMessage());
		}
	}

	/**
	 * Renders the report twice: the PDF only has its first five bytes checked for the %PDF header,
	 * and the returned text comes from the XLS output.
	 */
	private static String textoPdf(Relatorio relatorio) throws Exception {
		byte[] pdf = relatorio.getConteudo(SaidaRelatorio.PDF);
		assertTrue(new String(pdf, 0, 5, "ISO-8859-1").startsWith("%PDF"));
		byte[] xls = relatorio.getConteudo(SaidaRelatorio.XLS);
		// First sheet of the XLS, read with jxl; every cell's contents are joined row by row, each
		// followed by a | character.
		Sheet sheet = Workbook.getWorkbook(new ByteArrayInputStream(xls)).getSheet(0);
		StringBuilder texto = new StringBuilder();
		for (int r = 0; r < sheet.getRows(); r++) {
			for (Cell cell : sheet.getRow(r)) {
				texto.append(cell.getContents()).append('|');
			}
		}
		return texto.toString();
	}

	@Test
	public void relatoriosDeCalculoHistoricoERecibo() throws Exception {
		Empresa empresa = empresa("EMPRESA RELATORIO");
		PuntoVenta pv = puntoVenta("AGENCIA RELATORIO");
		parametroComissao(pv, empresa);
		Date periodo = mesPassado(1);
		// The calculation result comes from the service; the agency name and one receipt line are
		// then set by hand so the report has known values.
		RegistroCalculo rc = context.getBean(CalculoComissaoService.class).relatorioCalculoComissao(pv.getPuntoventaId(), empresa.getEmpresaId(), periodo, USUARIO, false, false);
		rc.setNombpuntoventa("AGENCIA RELATORIO");
		ComissaoReceita receita = new ComissaoReceita();
		receita.setData(periodo);
		receita.setNombpuntoventa(pv.getNombpuntoventa());
		receita.setReceitaBPR(new BigDecimal("321.45"));
		List<ComissaoReceita> receitas = new ArrayList<ComissaoReceita>();
		receitas.add(receita);
		rc.setLsReceitas(receitas);

		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("empresa", empresa.getNombempresa());
		// Classpath of the subreport template for the receipt lines.
		parametros.put("subReport", "/com/lanbemex/ventaboletos/relatorios/templates/RelatorioCalculoComissaoReceitas.jasper");
		parametros.put("competencia", DateUtil.getStringDate(periodo, "MM/yyyy"));
		parametros.put("puntoventa", pv.getNombpuntoventa());
		parametros.put("registroCalculo", rc);
		String calculo = textoPdf(new RelatorioCalculoComissao(parametros, conexao(), "RelatorioCalculoComissaoReceitas"));
		assertTrue(calculo.contains("AGENCIA RELATORIO"));
		assertTrue(calculo.contains("321.45"));
		// The analytic report takes a list under registrosCalculo instead of the single
		// registroCalculo.
		parametros.remove("registroCalculo");
		parametros.put("registrosCalculo", Arrays.asList(rc));
		assertTrue(textoPdf(new RelatorioCalculoComissaoAnalitico(parametros, conexao())).contains("321.45"));

		HistoricoComissao historico = new HistoricoComissao();
		historico.setCompetencia(DateUtil.getStringDate(periodo, "MM/yyyy"));
		historico.setNombpuntoventa("AGENCIA RELATORIO");
		historico.setNombempresa(empresa.getNombempresa());
		historico.setComissaoBpr(new BigDecimal("80.55"));
		historico.setRoyaties(new BigDecimal("5.00"));
		historico.setPagamento("PENDENTE");
		parametros = new HashMap<String, Object>();
		parametros.put("puntoventa", "Todos");
		parametros.put("empresa", empresa.getNombempresa());
		parametros.put("periodoInicial", periodo);
		parametros.put("periodoFinal", periodo);
		parametros.put("historico", Arrays.asList(historico));
		String geral = textoPdf(new RelatorioHistoricoComissaoGeral(parametros, conexao()));
		assertTrue(geral.contains("PENDENTE"));
		// 75.55 is the 80.55 commission minus the 5.00 royalties, so the sheet must show that
		// difference.
		assertTrue(geral.contains("75.55"));
		parametros.put("recibos", Arrays.asList(historico));
		// The receipt report reads the same history entry under recibos and must show the company
		// name.
		assertTrue(textoPdf(new RelatorioReciboComissao(parametros, conexao())).contains(empresa.getNombempresa()));
	}

	private Connection conexao() throws Exception {
		// A new connection from the dataSourceRead bean for each report.
		return context.getBean("dataSourceRead", DataSource.class).getConnection();
	}

	/** In period mode the conference screen cancels the pouch arrival of each open day of the period. */
	@Test
	public void conferenciaPorPeriodoCancelaChegadaDoMalote() throws Exception {
		Empresa empresa = empresa("EMPRESA CONFERENCIA PERIODO");
		PuntoVenta pv = puntoVenta("AGENCIA CONFERENCIA PERIODO");
		ConferenciaComissaoService service = context.getBean(ConferenciaComissaoService.class);
		Date dia1 = mesPassado(1);
		Date dia2 = mesPassado(2);
		// Pouch 78 covers day 1 to day 2 of last month, so both days are marked received.
		maloteDoPeriodoRecebido(service, empresa, pv, dia1, dia2, 78);
		limparSessao();

		final ConferenciaController tela = (ConferenciaController) context.getBean("conferenciaController");
		// Period mode, with both days' conferences as the screen's list.
		campo(tela, "isPeriodo", Boolean.TRUE);
		campo(tela, "conferencias", new ArrayList<Conferencia>(Arrays.asList(
				service.obtenerConferenciaDataMovimento(dia1, pv.getPuntoventaId(), empresa.getEmpresaId()),
				service.obtenerConferenciaDataMovimento(dia2, pv.getPuntoventaId(), empresa.getEmpresaId()))));
		// naTela returns the messages shown; exactly one is expected, the cancel-arrival label.
		assertEquals(Arrays.asList(Labels.getLabel("conferenciaController.msg.cancelarChegadaMalote")),
				naTela(() -> tela.onClick$btnCancelarChegada(null)));
		limparSessao();

		assertFalse(service.obtenerConferenciaDataMovimento(dia1, pv.getPuntoventaId(), empresa.getEmpresaId()).getIndmaloterecebido());
		assertFalse(service.obtenerConferenciaDataMovimento(dia2, pv.getPuntoventaId(), empresa.getEmpresaId()).getIndmaloterecebido());
	}

	/** In period mode each day of a registered conference carries its own date. */
	@Test
	public void conferenciaPorPeriodoDataDeCadaDia() throws Exception {
		Empresa empresa = empresa("EMPRESA CONFERENCIA DATAS");
		PuntoVenta pv = puntoVenta("AGENCIA CONFERENCIA DATAS");
		ConferenciaComissaoService service = context.getBean(ConferenciaComissaoService.class);
		Date dia1 = mesPassado(1);
		Date dia2 = mesPassado(2);
		maloteDoPeriodoRecebido(service, empresa, pv, dia1, dia2, 79);
		limparSessao();

		// Period overload from day 1 to day 2: one entry with two days, each with dia equal to the
		// day of month of its own date.
		List<ConferenciaComissaoVO> periodo = service.carregarConferenciaComissao(dia1, dia2, empresa, pv, null, false);
		assertEquals(1, periodo.size());
		assertEquals(2, periodo.get(0).getDias().size());
		for (DiaConferenciaComissaoVO dia : periodo.get(0).getDias()) {
			assertEquals(dia.getDia(), Integer.valueOf(DateUtil.getStringDate(dia.getData(), "dd")));
		}
	}

	/** Registered for the whole company, a company listed for AG integration has its titles generated for the company. */
	@Test
	public void calculoDaEmpresaInteiraGeraTitulosAGDaEmpresa() throws Exception {
		final Empresa empresa = empresa("EMPRESA AG");
		Constante integraAG = new Constante();
		// Lists the new company's id in EMPRESAS_INTEGRACAO_AG.
		integraAG.setNombconstante("EMPRESAS_INTEGRACAO_AG");
		integraAG.setValorconstante(empresa.getEmpresaId().toString());
		integraAG.setActivo(Boolean.TRUE);
		integraAG.setFecmodif(new Date());
		gravar(integraAG);

		final BusquedaCalculoComissaoController tela = (BusquedaCalculoComissaoController) context.getBean("busquedaCalculoComissaoController");
		// MyComboboxPuntoVenta needs a current execution to be built; left without a selection, it
		// stands for the whole company.
		execucaoZk();
		try {
			campo(tela, "cmbPuntoVenta", new MyComboboxPuntoVenta());
		} finally {
			ExecutionsCtrl.setCurrent(null);
		}
		List<String> mensagens = naTela(() -> {
			Textbox competencia = new Textbox();
			competencia.setValue(DateUtil.getStringDate(mesPassado(1), "MM/yyyy"));
			campo(tela, "txtCompetencia", competencia);
			Combobox cmbEmpresa = new Combobox();
			Comboitem item = new Comboitem(empresa.getNombempresa());
			item.setValue(empresa);
			cmbEmpresa.appendChild(item);
			cmbEmpresa.setSelectedItem(item);
			campo(tela, "cmbEmpresa", cmbEmpresa);
			// An unchecked box, so calculations already generated are not ignored.
			campo(tela, "chkIgnorarGerados", new Checkbox());
			tela.onClick$btnRegistrar(null);
		});
		// One message, naming the company by its id.
		assertEquals(1, mensagens.size());
		assertTrue(mensagens.get(0), mensagens.get(0).contains("empresa " + empresa.getEmpresaId()));
	}

	/** Two receipts rendered at the same time each show their own amount. */
	@Test
	public void recibosAoMesmoTempoMostramCadaUmSeuValor() throws Exception {
		// Both threads compare getTexto against the text computed here on the main thread; the
		// first mismatch seen is kept in errado.
		final String[] esperado = new String[2];
		final String[] errado = new String[1];
		Thread[] threads = new Thread[2];
		for (int i = 0; i < 2; i++) {
			final HistoricoComissao recibo = new HistoricoComissao();
			recibo.setNombempresa("EMPRESA RECIBO");
			// Amounts of different size, 1234.56 and 98765432.10, so a text built for one can't
			// pass for the other.
			recibo.setComissaoBpr(new BigDecimal(i == 0 ? "1234.56" : "98765432.10"));
			esperado[i] = recibo.getTexto();
			final String texto = esperado[i];
			threads[i] = new Thread() {
				public void run() {
					// Up to 20000 rounds each, stopping early once either thread records a
					// mismatch.
					for (int n = 0; n < 20000 && errado[0] == null; n++) {
						String outro = recibo.getTexto();
						if (!texto.equals(outro)) {
							errado[0] = outro;
						}
					}
				}
			};
		}
		for (Thread t : threads) {
			t.start();
		}
		for (Thread t : threads) {
			// join waits for both threads before errado is checked.
			t.join();
		}
		assertNull(errado[0]);
	}
}
