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
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.criterion.Restrictions;
import org.junit.Test;

/**
 * Audit screen: with auditing on and a module marked auditable for a menu item, a record saved
 * after that item was opened is logged, and the screen's search by module and action finds it,
 * as does the free text search; the logged entity can be read back for the detail window.
 */
public class AuditoriaTelaTest extends TelaSegurancaTeste {

	private static final String CLAVE_MENU = "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.COMPANIABANCARIA";

	@Test
	public void registroGravadoApareceNaAuditoria() throws Exception {
		Constante auditar = new Constante();
		auditar.setNombconstante("AUDITAR_SISTEMA");
		auditar.setValorconstante("true");
		auditar.setActivo(Boolean.TRUE);
		gravar(auditar);
		FuncionSistema funcao = (FuncionSistema) sessao().createCriteria(FuncionSistema.class)
				.add(Restrictions.eq("descruta", CLAVE_MENU)).uniqueResult();
		AuditModule modulo = new AuditModule();
		modulo.setNameModule("BANCOS");
		modulo.setIndAuditable(Boolean.TRUE);
		gravar(modulo);
		AuditService servico = new AuditService();
		servico.setModule(modulo);
		servico.setFuncionSistema(funcao);
		gravar(servico);
		try {
			// as the menu item does when it opens the screen
			AuditManager.getINSTANCE(CLAVE_MENU).setCheckModuleAudit(Boolean.TRUE);
			CompaniaBancaria companhia = new CompaniaBancaria();
			companhia.setCvecompania("BANCO-AUDITADO");
			companhia.setCvesucursal("0009");
			context.getBean(CompaniaBancariaService.class).suscribir(companhia);
		} finally {
			AuditManager.getINSTANCE().setAuditar(Boolean.FALSE);
			auditar.setActivo(Boolean.FALSE);
			gravar(auditar);
		}
		limparSessao();

		assertTrue(context.getBean(AuditModuleService.class).obtenerTodos().contains(modulo));

		// the paged search of AuditoriaController
		HibernateSearchObject<AuditLog> busqueda = new HibernateSearchObject<AuditLog>(AuditLog.class, 15);
		busqueda.addFilterEqual("service.module", modulo);
		busqueda.addFilterEqual("action", EnumAuditAction.CRIACAO.getId());
		List<AuditLog> logs = pesquisar(busqueda);
		assertEquals(1, logs.size());
		assertEquals("CompaniaBancaria", logs.get(0).getEntityName());
		CompaniaBancaria lida = (CompaniaBancaria) AuditControl.getGson()
				.fromJson(logs.get(0).getEntityDetail(), Class.forName("com.lanbemex.ventaboletos.entidad." + logs.get(0).getEntityName()));
		assertEquals("BANCO-AUDITADO", lida.getCvecompania());

		// the free text search: the logs of the range, narrowed by the text
		AuditLog filtro = new AuditLog();
		filtro.setDataInicio(new Date(System.currentTimeMillis() - 3600000L));
		filtro.setDataFim(new Date(System.currentTimeMillis() + 3600000L));
		filtro.setAction(EnumAuditAction.CRIACAO.getId());
		List<AuditLog> comTexto = new ArrayList<AuditLog>();
		for (AuditLog log : context.getBean(AuditLogService.class).filtrarLog(filtro)) {
			if (log.getEntityDetail().contains("BANCO-AUDITADO")) {
				comTexto.add(log);
			}
		}
		assertEquals(1, comTexto.size());
	}
}
