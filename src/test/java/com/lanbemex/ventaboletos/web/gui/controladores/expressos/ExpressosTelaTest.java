/*
 * Exercises the express-request services, renderers and controllers against the database through
 * the inherited helpers gravar, limparSessao, sessao, pesquisar and context. Each test makes its
 * own requests with solicitud, clears the Hibernate session so the next read comes from the
 * database, and then checks one of these: a screen's search, leg totals, the audit log, the
 * passenger report, the OPTZ parsing, or the button listeners of a rendered row. Tests that need a
 * current ZK execution either call execucaoZk or install a proxy Execution, and both reset it to
 * null in a finally block so it does not leak into later tests.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.expressos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;
import com.lanbemex.ventaboletos.entidad.LogAuditoria;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.SolicitudExpreso;
import com.lanbemex.ventaboletos.entidad.StatusSolicitudExpreso;
import com.lanbemex.ventaboletos.entidad.TrayectosExpresos;
import com.lanbemex.ventaboletos.service.LogAuditoriaService;
import com.lanbemex.ventaboletos.service.SolicitudExpresosService;
import com.lanbemex.ventaboletos.service.StatusSolicitudExpresosService;
import com.lanbemex.ventaboletos.service.TrayectosExpresosService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.MyDatebox;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.api.ApiOPTZ;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderExpresosPorCotizar;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderProgramacionVehiculosExpresos;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;

import org.json.JSONArray;
import org.junit.Test;
import org.zkoss.util.media.Media;
import org.zkoss.zk.au.AuResponse;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Desktop;
import org.zkoss.zk.ui.Execution;
import org.zkoss.zk.ui.WebApp;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.sys.DesktopCtrl;
import org.zkoss.zk.ui.sys.ExecutionCtrl;
import org.zkoss.zk.ui.sys.ExecutionsCtrl;
import org.zkoss.zk.ui.sys.UiEngine;
import org.zkoss.zk.ui.sys.WebAppCtrl;
import org.zkoss.zk.ui.util.DeferredValue;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.Paging;

/**
 * Express (charter) screens, as their controllers use the services: the status lists of the
 * quote and contract screens, the legs a quote adds and totals, the tracking search over the legs,
 * the status log, and how the plate lookup reads the OPTZ answer.
 */
public class ExpressosTelaTest extends TelaSegurancaTeste {

	/** A request as the sales site records it (the back office only reads and changes them). */
	private SolicitudExpreso solicitud(String status) {
		// The stop is saved before the request because the request points to it as both origin and
		// destination.
		Parada origem = new Parada();
		origem.setDescparada("ORIGEM EXP");
		origem.setActivo(Boolean.TRUE);
		origem.setFecmodif(new Date());
		gravar(origem);
		SolicitudExpreso expreso = new SolicitudExpreso();
		expreso.setCiudadOrigen(origem);
		expreso.setCiudadDestino(origem);
		expreso.setFechaSolicitud(new Date());
		expreso.setIndViajeRedondo(Boolean.FALSE);
		expreso.setIndRequiereDispVehiculo(0);
		expreso.setCantidadPasajeros(20);
		expreso.setActivo(Boolean.TRUE);
		// The status is looked up by its description, and the id the status table holds for it is
		// stored. The searches below pass ids 1, 2 and 3 for these statuses directly.
		expreso.setStatusSolicitudExpresoId(context.getBean(StatusSolicitudExpresosService.class).obtenerStatusPorDesc(status).getStatusSolicitudExpresoId());
		// The saved request is returned with its generated id, which the callers use as the number
		// filter.
		return gravar(expreso);
	}

	/** The search of the quote, contract and scheduling windows: by number and status ids. */
	private List<SolicitudExpreso> pesquisar(Integer numero, Integer... status) {
		// Page size 15. The number filter is an equality, so each search can match at most the one
		// request the test made.
		HibernateSearchObject<SolicitudExpreso> busca = new HibernateSearchObject<SolicitudExpreso>(SolicitudExpreso.class, 15);
		busca.addFilterEqual("solicitudExpresoId", numero);
		// The varargs become the IN list, so pesquisar(id, 1, 2) matches status 1 or 2.
		busca.addFilterIn("statusSolicitudExpresoId", Arrays.asList(status));
		return pesquisar(busca);
	}

	@Test
	public void aCotarListaSolicitadasECargaDeContratoSoAutorizadas() throws Exception {
		SolicitudExpreso solicitada = solicitud("SOLICITADA");
		SolicitudExpreso autorizada = solicitud("AUTORIZADA");
		// The session is cleared so the searches below hit the database instead of the session
		// cache.
		limparSessao();

		// ExpressosPorCotizarController: SOLICITADA and COTIZACION_ENVIADA (1, 2)
		assertEquals(1, pesquisar(solicitada.getSolicitudExpresoId(), 1, 2).size());
		// The AUTORIZADA request has neither id 1 nor id 2, so the quote screen's filter leaves it
		// out.
		assertTrue(pesquisar(autorizada.getSolicitudExpresoId(), 1, 2).isEmpty());
		// CargaContratoExpressosController: status 3 only; the uploaded contract is saved
		SolicitudExpreso achada = pesquisar(autorizada.getSolicitudExpresoId(), 3).get(0);
		// Three bytes stand for the uploaded contract file. The read below, from a fresh session,
		// finds length 3 only if update persisted them.
		achada.setDocContrato(new byte[] { 1, 2, 3 });
		context.getBean(SolicitudExpresosService.class).actualizacion(achada);
		limparSessao();
		assertEquals(3, ((SolicitudExpreso) sessao().get(SolicitudExpreso.class, autorizada.getSolicitudExpresoId())).getDocContrato().length);
	}

	@Test
	public void cotacaoIncluiTrechosSomaValorEExcluiTrecho() throws Exception {
		SolicitudExpreso expreso = solicitud("SOLICITADA");
		TrayectosExpresosService trayectos = context.getBean(TrayectosExpresosService.class);
		// Two legs worth 500 and 300, so the total checked below is 800.
		for (int valor : new int[] { 500, 300 }) {
			TrayectosExpresos trayecto = new TrayectosExpresos();
			trayecto.setSolicitudExpresoId(expreso);
			trayecto.setDescTrayecto("ORIGEM EXP - ORIGEM EXP");
			trayecto.setCantVehiculos(1);
			trayecto.setValorTrayecto(valor);
			trayecto.setKm(120);
			trayecto.setFecCorrida(new Date());
			// suscribir inserts each leg and gives it an id in insertion order, which the order
			// check below relies on.
			trayectos.suscribir(trayecto);
		}
		limparSessao();

		// CotizarExpresoController.procesarTrayectosExpreso totals the legs of the request
		List<TrayectosExpresos> lista = trayectos.obtenerTrayectosPorServicioId(expreso);
		assertEquals(2, lista.size());
		int total = 0;
		for (TrayectosExpresos t : lista) {
			total += t.getValorTrayecto();
		}
		assertEquals(800, total);
		// Of the two legs, the one with the larger id was created second, so its creation order is
		// expected to be 2.
		TrayectosExpresos segundo = lista.get(0).getTrayectoExpresoId() > lista.get(1).getTrayectoExpresoId() ? lista.get(0) : lista.get(1);
		assertEquals(Integer.valueOf(2), trayectos.obtenerOrdenCreacionPorId(segundo.getTrayectoExpresoId()));

		// btnBorrarTrayecto only marks the leg inactive; the list of active legs drops it
		segundo.setActivo(false);
		// update persists activo=false. The row stays in the table, as the tracking search below
		// shows.
		trayectos.actualizacion(segundo);
		limparSessao();
		// obtenerTrayectosPorServicioId returns only active legs, so the count drops from 2 to 1.
		assertEquals(1, trayectos.obtenerTrayectosPorServicioId(expreso).size());

		// SeguimientoExpresosController: legs found through the request's number
		HibernateSearchObject<TrayectosExpresos> busca = new HibernateSearchObject<TrayectosExpresos>(TrayectosExpresos.class, 15);
		busca.addFilterEqual("solicitudExpresoId.solicitudExpresoId", expreso.getSolicitudExpresoId());
		// The tracking search has no active filter, so it still counts both legs, including the
		// deactivated one.
		assertEquals(2, pesquisar(busca).size());
	}

	@Test
	public void logListaMudancaDeSituacaoDaSolicitacao() throws Exception {
		SolicitudExpreso expreso = solicitud("SOLICITADA");
		limparSessao();
		// Reloaded into a fresh session so the clone records the stored state, not the object
		// built in memory.
		expreso = (SolicitudExpreso) sessao().get(SolicitudExpreso.class, expreso.getSolicitudExpresoId());
		expreso.clonar();
		// The snapshot taken by clonar is the "before" state that auditar compares with the
		// changed request.
		SolicitudExpreso antes = expreso.getCloneObject();
		expreso.setStatusSolicitudExpresoId(context.getBean(StatusSolicitudExpresosService.class).obtenerStatusPorDesc("COTIZACION_ENVIADA").getStatusSolicitudExpresoId());
		context.getBean(SolicitudExpresosService.class).actualizacion(expreso);
		// auditar writes a LogAuditoria row for each changed field; here only the status changes.
		context.getBean(LogAuditoriaService.class).auditar(antes, expreso, null);
		limparSessao();

		// LogExpresosController's search
		HibernateSearchObject<LogAuditoria> busca = new HibernateSearchObject<LogAuditoria>(LogAuditoria.class, 15);
		// Field names are recorded in upper case, hence the pattern on STATUSSOLICITUDEXPRESOID.
		busca.addFilterLike("campoAlterado", "%STATUSSOLICITUDEXPRESOID%");
		busca.addFilterEqual("tela", "auditarClasse.SolicitudExpreso");
		List<LogAuditoria> logs = pesquisar(busca);
		assertEquals(1, logs.size());
		// The new value is stored as text: the status id of COTIZACION_ENVIADA.
		assertEquals("2", logs.get(0).getValorNovo());
	}

	/** DocumentosExpresosController's "Ver Lista de Passageiros": its query, filling the webapp's template. */
	private List<String> listaPassageiros(Connection conn, SolicitudExpreso expreso) throws Exception {
		// The same query the documents screen runs, bound to the request id.
		PreparedStatement stmt = conn.prepareStatement("select * from expreso_pasajero where solicitudexpreso_id = ?");
		stmt.setInt(1, expreso.getSolicitudExpresoId());
		// The template is compiled from the webapp sources on each call. The fill has no
		// parameters and reads rows from the live result set.
		JasperReport jr = JasperCompileManager.compileReport("src/main/webapp/gui/expressos/listaPasajerosExpreso.jrxml");
		JasperPrint print = JasperFillManager.fillReport(jr, new HashMap<String, Object>(), new JRResultSetDataSource(stmt.executeQuery()));
		// One page is expected both with two passengers and with none.
		assertEquals(1, print.getPages().size());
		List<String> textos = new ArrayList<String>();
		for (JRPrintPage pagina : print.getPages()) {
			for (JRPrintElement e : pagina.getElements()) {
				// Every printed element is cast to JRPrintText, so a non-text element in the
				// template would throw ClassCastException here.
				textos.add(((JRPrintText) e).getFullText());
			}
		}
		return textos;
	}

	@Test
	public void listaDePassageirosDoExpresso() throws Exception {
		SolicitudExpreso expreso = solicitud("SOLICITADA");
		SolicitudExpreso semPassageiros = solicitud("SOLICITADA");
		// A raw JDBC connection, because passengers are inserted with plain SQL. It is closed in
		// the finally block.
		Connection conn = context.getBean("dataSource", DataSource.class).getConnection();
		try {
			// the passengers, as the sales site writes them
			PreparedStatement ins = conn.prepareStatement("INSERT INTO EXPRESO_PASAJERO (EXPRESOPASAJERO_ID, SOLICITUDEXPRESO_ID, NOMBPASAJERO, NUMIDENTIFICACION) VALUES (EXPRESO_PASAJERO_SEQ.NEXTVAL, ?, ?, ?)");
			for (String nome : new String[] { "ANA SOUZA", "BRUNO LIMA" }) {
				ins.setInt(1, expreso.getSolicitudExpresoId());
				ins.setString(2, nome);
				// The identification is "RG " plus the name length, e.g. "RG 9" for ANA SOUZA and
				// "RG 10" for BRUNO LIMA.
				ins.setString(3, "RG " + nome.length());
				ins.executeUpdate();
			}
			List<String> textos = listaPassageiros(conn, expreso);
			assertTrue(textos.contains("ANA SOUZA") && textos.contains("BRUNO LIMA"));
			// The report also prints the request number, so its text must appear among the
			// elements.
			assertTrue(textos.contains(expreso.getSolicitudExpresoId().toString()));
			// none: the page with the title and the column header
			assertTrue(listaPassageiros(conn, semPassageiros).contains("Passageiro"));
		} finally {
			conn.close();
		}
	}

	@Test
	public void placaLidaDaRespostaDaOptz() {
		// Built only for its parsing. The failed lookup below is expected to give extraerDatos
		// nothing to map.
		ApiOPTZ api = new ApiOPTZ("http://localhost:1/optz", "token");
		// Two vehicles are given, but only the first one's plate is expected. Its drivers come
		// once as an object with Nome and once as a plain string, and both end up as plain names.
		// The Servico key is read into Servicio.
		Map<String, Object> datos = api.extraerDatos(new JSONArray("[{\"Placa\":\"ABC1234\",\"Servico\":\"EXECUTIVO\",\"Codigo\":\"77\",\"Conductores\":[{\"Nome\":\"JOAO\"},\"MARIA\"]},"
				+ "{\"Placa\":\"XYZ9999\",\"Conductores\":[\"JOAO\"]}]"));
		assertEquals("ABC1234", datos.get("Placa"));
		assertEquals("EXECUTIVO", datos.get("Servicio"));
		assertEquals(Arrays.asList("JOAO", "MARIA"), datos.get("Conductores"));
		// no answer: the screen shows its "nothing found" message
		assertTrue(api.extraerDatos(api.consultarApi(new String[][] { { "CodigoServico", "1" } })).isEmpty());
	}

	/**
	 * ExpressosPorCotizarController: a request made during the end day of the search is listed,
	 * since the end date (a day) covers the whole day.
	 */
	@Test
	public void aCotarIncluiSolicitacaoFeitaNoDiaFinal() throws Exception {
		SolicitudExpreso solicitada = solicitud("SOLICITADA");
		// Midnight of today. The request is moved 10 hours later (36,000,000 ms), still within
		// today.
		Date hoje = DateUtil.inicioFecha(new Date());
		solicitada.setFechaSolicitud(new Date(hoje.getTime() + 10 * 3600 * 1000L));
		gravar(solicitada);
		limparSessao();

		ExpressosPorCotizarController controller = (ExpressosPorCotizarController) context.getBean("expressosPorCotizarController");
		MyListbox lista;
		// execucaoZk gives the thread a current execution so ZK components can be created. It is
		// cleared in the finally block.
		execucaoZk();
		try {
			lista = new MyListbox();
			MyDatebox fim = new MyDatebox();
			// The end date is today at midnight. Compared as a plain timestamp, it would leave out
			// the 10:00 request, so the listing proves the controller widens it to the end of the
			// day.
			fim.setValue(hoje);
			// campo sets the controller's wired components by field name: an empty start date, an
			// unchecked inactive box, the request number, a pager and the result list.
			campo(controller, "txtFechaInicio", new MyDatebox());
			campo(controller, "txtFechaFin", fim);
			campo(controller, "ckServiciosInactivos", new Checkbox());
			campo(controller, "txtNumSolicitud", new Intbox(solicitada.getSolicitudExpresoId()));
			campo(controller, "pagingExpresos", new Paging());
			campo(controller, "expresosList", lista);
			// refreshLista runs the search and places the result in the listbox model, whose size
			// is checked after the execution is cleared.
			controller.refreshLista();
		} finally {
			ExecutionsCtrl.setCurrent(null);
		}
		assertEquals(1, lista.getModel().getSize());
	}

	/** Clicks a button of a rendered row, as ZK runs its onClick listeners. */
	private static void clicar(Component botao) throws Exception {
		// Runs every onClick listener registered on the button, directly on this thread, each with
		// a new event.
		for (Iterator<?> it = botao.getListenerIterator("onClick"); it.hasNext();) {
			((EventListener) it.next()).onEvent(new Event("onClick", botao));
		}
	}

	/**
	 * ExpressosPorCotizar: the credit payment of a quoted request is authorised only when its
	 * window saves; a window closed without saving leaves the request as it was.
	 */
	@Test
	public void pagoCreditoAutorizadoSoQuandoAJanelaGrava() throws Exception {
		final StatusSolicitudExpresosService statusService = context.getBean(StatusSolicitudExpresosService.class);
		SolicitudExpreso expreso = solicitud("COTIZACION_ENVIADA");
		// A one-element array, so the anonymous override can read a flag the test flips between
		// clicks.
		final boolean[] grava = { false };
		// The overrides supply the status list from the service, deny every permission check, and
		// replace the pagoCreditoExpreso window: the request passed as "expreso" is updated only
		// while the flag is set, and otherwise nothing happens.
		ExpressosPorCotizarController tela = new ExpressosPorCotizarController() {
			@Override
			public List<StatusSolicitudExpreso> getStatus() {
				return statusService.obtenerTodos();
			}

			@Override
			public boolean usuarioPossuiPermissaoFuncionalidade(Integer usuarioId, String descRuta) {
				return false;
			}

			@Override
			public void openWindow(String component, String title, Map args, int type) {
				// pagoCreditoExpreso.zul: btnGuardar saves the request, or the window is closed
				if (grava[0]) {
					context.getBean(SolicitudExpresosService.class).actualizacion((SolicitudExpreso) args.get("expreso"));
				}
			}
		};
		Listitem item = new Listitem();
		new RenderExpresosPorCotizar(tela).render(item, expreso);
		// In the rendered row, cell 9 holds the action buttons. The second one is credit payment.
		Component pagoCredito = (Component) ((Component) item.getChildren().get(9)).getChildren().get(1);

		// First click with the window "closed": the request keeps no payment form and status id 2.
		clicar(pagoCredito);
		assertNull(expreso.getFormaPagoId());
		assertEquals(Integer.valueOf(2), expreso.getStatusSolicitudExpresoId());
		grava[0] = true;
		// Second click with the window "saving": the request object ends up with the AUTORIZADA
		// status id.
		clicar(pagoCredito);
		assertEquals(statusService.obtenerStatusPorDesc("AUTORIZADA").getStatusSolicitudExpresoId(), expreso.getStatusSolicitudExpresoId());
	}

	/** ProgramacionVehiculosExpresos' detail button: the FUEC documents of the legs in one PDF. */
	@Test
	public void detalheJuntaOsFuecDosTrechosNumPdf() throws Exception {
		SolicitudExpreso expreso = solicitud("AUTORIZADA");
		// Two one-page PDFs made with iText, each stored as the FUEC document of its own leg.
		for (String texto : new String[] { "FUEC 1", "FUEC 2" }) {
			ByteArrayOutputStream pdf = new ByteArrayOutputStream();
			Document documento = new Document();
			PdfWriter.getInstance(documento, pdf);
			documento.open();
			documento.add(new Paragraph(texto));
			documento.close();
			TrayectosExpresos trayecto = new TrayectosExpresos();
			trayecto.setSolicitudExpresoId(expreso);
			trayecto.setDescTrayecto("ORIGEM EXP - ORIGEM EXP");
			trayecto.setCantVehiculos(1);
			trayecto.setValorTrayecto(100);
			trayecto.setKm(120);
			trayecto.setFecCorrida(new Date());
			trayecto.setDocFluec(pdf.toByteArray());
			context.getBean(TrayectosExpresosService.class).suscribir(trayecto);
		}
		limparSessao();
		Listitem item = new Listitem();
		// Renders with a null controller, so the detail button's listener works only from the
		// request and its legs.
		new RenderProgramacionVehiculosExpresos(null).render(item, expreso);

		// the download the button sends, as the desktop hands it out
		final Media[] baixado = new Media[1];
		ClassLoader cl = getClass().getClassLoader();
		// Proxies stand in for the ZK runtime. The execution returns the desktop, the desktop
		// returns the web app, and the web app returns the UI engine. On addResponse, the UI
		// engine evaluates the response's DeferredValue, which makes the download call
		// getDownloadMediaURI. The desktop captures the media passed to that call. Every other
		// method returns null.
		final Object uiEngine = Proxy.newProxyInstance(cl, new Class<?>[] { UiEngine.class },
				(p, m, a) -> "addResponse".equals(m.getName()) ? ((DeferredValue) ((AuResponse) a[0]).getRawData()[0]).getValue() : null);
		final Object webApp = Proxy.newProxyInstance(cl, new Class<?>[] { WebApp.class, WebAppCtrl.class },
				(p, m, a) -> "getUiEngine".equals(m.getName()) ? uiEngine : null);
		final Object desktop = Proxy.newProxyInstance(cl, new Class<?>[] { Desktop.class, DesktopCtrl.class }, (p, m, a) -> {
			if ("getDownloadMediaURI".equals(m.getName())) {
				baixado[0] = (Media) a[0];
			}
			return "getWebApp".equals(m.getName()) ? webApp : null;
		});
		ExecutionsCtrl.setCurrent((Execution) Proxy.newProxyInstance(cl, new Class<?>[] { Execution.class, ExecutionCtrl.class },
				(p, m, a) -> "getDesktop".equals(m.getName()) ? desktop : null));
		try {
			// Cell 9's first button is the detail button.
			clicar((Component) ((Component) item.getChildren().get(9)).getChildren().get(0));
		} finally {
			ExecutionsCtrl.setCurrent(null);
		}
		// The downloaded media is expected to be one PDF with both legs' pages, one page each.
		assertEquals(2, new PdfReader(baixado[0].getByteData()).getNumberOfPages());
	}
}
