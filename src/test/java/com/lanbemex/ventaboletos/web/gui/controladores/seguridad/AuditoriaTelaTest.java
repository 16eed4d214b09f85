/*
 * Tests the audit screen's logging and searches against the Spring context and Hibernate session
 * that TelaSegurancaTeste supplies. Each test saves the setup it needs with gravar and runs the
 * service or controller under test. It calls limparSessao before reading anything back, so the
 * asserts query what was stored rather than objects still held in memory. Auditing is switched on
 * through the AUDITAR_SISTEMA constant and AuditManager, and is always switched off again in a
 * finally block, because both outlive a single test.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.auditoria.AuditControl;
import com.lanbemex.ventaboletos.auditoria.AuditManager;
import com.lanbemex.ventaboletos.entidad.AuditLog;
import com.lanbemex.ventaboletos.entidad.AuditModule;
import com.lanbemex.ventaboletos.entidad.AuditService;
import com.lanbemex.ventaboletos.entidad.CompaniaBancaria;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.FuncionSistema;
import com.lanbemex.ventaboletos.enums.auditoria.EnumAuditAction;
import com.lanbemex.ventaboletos.service.AuditLogService;
import com.lanbemex.ventaboletos.service.AuditModuleService;
import com.lanbemex.ventaboletos.service.CompaniaBancariaService;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Restrictions;
import org.junit.Test;
import org.zkoss.zk.ui.Session;
import org.zkoss.zk.ui.sys.SessionsCtrl;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

/**
 * Audit screen: with auditing on and a module marked auditable for a menu item, a record saved
 * after that item was opened is logged, and the screen's search by module and action finds it,
 * as does the free text search; the logged entity can be read back for the detail window.
 */
public class AuditoriaTelaTest extends TelaSegurancaTeste {

	/**
	 * The descruta of a menu function, used twice: servico ties the audit service to the
	 * FuncionSistema with this value, and AuditManager.getINSTANCE takes it as the key of the
	 * opened screen, so the save is logged under that service's module.
	 */
	private static final String CLAVE_MENU = "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.COMPANIABANCARIA";

	@Test
	public void registroGravadoApareceNaAuditoria() throws Exception {
		// Saved as active here; the finally block deactivates it and saves it again, so later
		// tests do not run with system auditing on.
		Constante auditar = auditarSistema();
		AuditModule modulo = servico("BANCOS", CLAVE_MENU).getModule();
		try {
			// as the menu item does when it opens the screen
			AuditManager.getINSTANCE(CLAVE_MENU).setCheckModuleAudit(Boolean.TRUE);
			CompaniaBancaria companhia = new CompaniaBancaria();
			companhia.setCvecompania("BANCO-AUDITADO");
			companhia.setCvesucursal("0009");
			context.getBean(CompaniaBancariaService.class).suscribir(companhia);
		} finally {
			// Reset in finally so a failing suscribir still leaves the shared AuditManager with
			// auditing off.
			AuditManager.getINSTANCE().setAuditar(Boolean.FALSE);
			auditar.setActivo(Boolean.FALSE);
			gravar(auditar);
		}
		limparSessao();

		// Depends on AuditModule equality, since the reloaded list holds other instances than the
		// one saved before limparSessao.
		assertTrue(context.getBean(AuditModuleService.class).obtenerTodos().contains(modulo));

		// the paged search of AuditoriaController
		HibernateSearchObject<AuditLog> busqueda = new HibernateSearchObject<AuditLog>(AuditLog.class, 15);
		// Filters on the nested path service.module and on the action id, as the screen's paged
		// search does; the module is created by this test, so exactly one creation log is
		// expected.
		busqueda.addFilterEqual("service.module", modulo);
		busqueda.addFilterEqual("action", EnumAuditAction.CRIACAO.getId());
		List<AuditLog> logs = pesquisar(busqueda);
		assertEquals(1, logs.size());
		assertEquals("CompaniaBancaria", logs.get(0).getEntityName());
		// The class to parse into is built from the entity package plus entityName, e.g.
		// "CompaniaBancaria" gives com.lanbemex.ventaboletos.entidad.CompaniaBancaria, and the
		// JSON is read with AuditControl's own Gson.
		CompaniaBancaria lida = (CompaniaBancaria) AuditControl.getGson()
				.fromJson(logs.get(0).getEntityDetail(), Class.forName("com.lanbemex.ventaboletos.entidad." + logs.get(0).getEntityName()));
		assertEquals("BANCO-AUDITADO", lida.getCvecompania());

		// the free text search: the logs of the range, narrowed by the text
		AuditLog filtro = new AuditLog();
		// 3600000 ms is one hour, so the range runs from an hour before now to an hour after and
		// covers the log just written.
		filtro.setDataInicio(new Date(System.currentTimeMillis() - 3600000L));
		filtro.setDataFim(new Date(System.currentTimeMillis() + 3600000L));
		filtro.setAction(EnumAuditAction.CRIACAO.getId());
		List<AuditLog> comTexto = new ArrayList<AuditLog>();
		// filtrarLog applies only the range and the action; the text narrowing is done here with
		// contains on the logged JSON.
		for (AuditLog log : context.getBean(AuditLogService.class).filtrarLog(filtro)) {
			if (log.getEntityDetail().contains("BANCO-AUDITADO")) {
				comTexto.add(log);
			}
		}
		assertEquals(1, comTexto.size());
	}

	@Test
	public void auditoriaUsaATelaDaPropriaSessao() throws Exception {
		Constante auditar = auditarSistema();
		AuditService servico = servico("ESTACOES", "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.ESTACION");
		// Each call of sessaoZk has its own attribute map, so the two sessions below do not share
		// what AuditManager stores in them.
		Session sessaoA = sessaoZk();
		try {
			// one user opens the screen, another user then opens a screen of their own
			SessionsCtrl.setCurrent(sessaoA);
			// Session A opens the ESTACION screen, another session then opens MENSAJE, and A is
			// made current again before the save; the log is expected under the ESTACOES service,
			// so the second session must not replace A's screen.
			AuditManager.getINSTANCE("COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.ESTACION").setCheckModuleAudit(Boolean.TRUE);
			SessionsCtrl.setCurrent(sessaoZk());
			AuditManager.getINSTANCE("COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.MENSAJE").setCheckModuleAudit(Boolean.TRUE);
			SessionsCtrl.setCurrent(sessaoA);
			CompaniaBancaria companhia = new CompaniaBancaria();
			companhia.setCvecompania("BANCO-SESSAO-A");
			companhia.setCvesucursal("0010");
			context.getBean(CompaniaBancariaService.class).suscribir(companhia);
			AuditManager.getINSTANCE().setAuditar(Boolean.FALSE);
		} finally {
			// Clears the current ZK session so later tests do not run with the proxy set.
			SessionsCtrl.setCurrent((Session) null);
			auditar.setActivo(Boolean.FALSE);
			gravar(auditar);
		}
		limparSessao();

		assertEquals(1, sessao().createCriteria(AuditLog.class).add(Restrictions.eq("service", servico)).list().size());
	}

	/** A date with an afternoon time reads back from the logged entity with the same time. */
	@Test
	public void dataDaTardeLidaDoRegistroComAMesmaHora() throws Exception {
		CompaniaBancaria companhia = new CompaniaBancaria();
		// The assert compares the two Date values exactly, so the hours, minutes and seconds of
		// 14:05:00 must survive toJson and the Gson read back.
		companhia.setFecmodif(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse("10/03/2024 14:05:00"));
		CompaniaBancaria lida = AuditControl.getGson().fromJson(AuditControl.toJson(companhia), CompaniaBancaria.class);
		assertEquals(companhia.getFecmodif(), lida.getFecmodif());
	}

	/**
	 * A dynamic proxy of Session in which only setAttribute and getAttribute act, backed by the
	 * map; every other method returns null, and by the Proxy rules a method with a primitive
	 * return type would then throw NullPointerException.
	 */
	private static Session sessaoZk() {
		final Map<Object, Object> atributos = new HashMap<Object, Object>();
		return (Session) Proxy.newProxyInstance(AuditoriaTelaTest.class.getClassLoader(), new Class<?>[] { Session.class },
				(p, m, a) -> "setAttribute".equals(m.getName()) ? atributos.put(a[0], a[1])
						: "getAttribute".equals(m.getName()) ? atributos.get(a[0]) : null);
	}

	@Test
	public void pesquisaPorTextoFiltraPeloModulo() throws Exception {
		AuditService servico = servico("MENSAGENS", "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.MENSAJE");
		// The log is saved directly, so no auditing setup is needed here.
		AuditLog log = log(servico);
		limparSessao();

		// the free text search with a module chosen
		AuditService filtroServico = new AuditService();
		filtroServico.setModule(servico.getModule());
		AuditLog filtro = new AuditLog();
		filtro.setService(filtroServico);
		List<AuditLog> logs = context.getBean(AuditLogService.class).filtrarLog(filtro);
		assertEquals(1, logs.size());
		assertEquals(log.getAuditLogId(), logs.get(0).getAuditLogId());
	}

	/** The AUDITAR_SISTEMA constant, on. */
	private Constante auditarSistema() {
		Constante auditar = new Constante();
		auditar.setNombconstante("AUDITAR_SISTEMA");
		auditar.setValorconstante("true");
		auditar.setActivo(Boolean.TRUE);
		return gravar(auditar);
	}

	/** An auditable module and its service, tied to the menu function descruta when one is given. */
	private AuditService servico(String nomeModulo, String descruta) {
		AuditModule modulo = new AuditModule();
		modulo.setNameModule(nomeModulo);
		modulo.setIndAuditable(Boolean.TRUE);
		gravar(modulo);
		AuditService servico = new AuditService();
		servico.setModule(modulo);
		if (descruta != null) {
			servico.setFuncionSistema((FuncionSistema) sessao().createCriteria(FuncionSistema.class)
					.add(Restrictions.eq("descruta", descruta)).uniqueResult());
		}
		return gravar(servico);
	}

	/** A creation log of the service. */
	private AuditLog log(AuditService servico) {
		AuditLog log = new AuditLog();
		log.setCreatedDate(new Date());
		log.setEntityName("CompaniaBancaria");
		// An empty JSON object, enough for a log that is only searched and never parsed.
		log.setEntityDetail("{}");
		log.setAction(EnumAuditAction.CRIACAO.getId());
		log.setService(servico);
		return gravar(log);
	}

	/** The detail search with a module chosen lists only that module's logs. */
	@Test
	public void pesquisaDetalhadaPorModuloSoTrazOModulo() throws Exception {
		// Two modules with one log each; only the first is put in the combobox, so a log of the
		// other in the result would fail the loop below.
		final AuditService escolhido = servico("MODULO ESCOLHIDO", null);
		log(escolhido);
		log(servico("OUTRO MODULO", null));
		limparSessao();

		// The controller is taken from the context and its components are set by reflection with
		// campo, since no page is rendered to create them.
		final AuditoriaController tela = (AuditoriaController) context.getBean("auditoriaController");
		Combobox cmbModulo = new Combobox();
		Comboitem item = new Comboitem("MODULO ESCOLHIDO");
		// The item's value is the module itself, which is what the controller reads from the
		// selected item.
		item.setValue(escolhido.getModule());
		cmbModulo.appendChild(item);
		cmbModulo.setSelectedItem(item);
		campo(tela, "cmbModulo", cmbModulo);
		campo(tela, "cmbAmbiente", new Combobox());
		campo(tela, "cmbAcao", new Combobox());
		campo(tela, "dtDataInicial", new Datebox());
		campo(tela, "dtDataFinal", new Datebox());
		campo(tela, "txtMdUsuario", new Textbox(""));
		campo(tela, "txtMdCustom", new Textbox(""));
		campo(tela, "pagingModuleDetail", new Paging());
		final List<MyListbox> listas = new ArrayList<MyListbox>();
		naTela(() -> {
			campo(tela, "auditoriaList", new MyListbox());
			listas.add(new MyListbox());
			campo(tela, "auditoriaModelDetailList", listas.get(0));
			// The private method is invoked by reflection; the cause of an
			// InvocationTargetException is rethrown so the test fails with the controller's own
			// exception, and a cause that is an Error would end in ClassCastException instead.
			Method gerar = AuditoriaController.class.getDeclaredMethod("gerarLogModelDetail");
			gerar.setAccessible(true);
			try {
				gerar.invoke(tela);
			} catch (InvocationTargetException e) {
				throw (Exception) e.getCause();
			}
		});

		Object[] logs = listas.get(0).getData();
		// Asserting a non-empty result keeps the loop below from passing on an empty list.
		assertTrue(logs.length > 0);
		for (Object log : logs) {
			assertEquals(escolhido.getModule(), ((AuditLog) log).getService().getModule());
		}
	}
}
