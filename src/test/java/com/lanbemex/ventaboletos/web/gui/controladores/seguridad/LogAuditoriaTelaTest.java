package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.LogAuditoria;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.LogAuditoriaService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.trg.search.Filter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/**
 * Audit log screen: a change the program audits is found by the screen's filters (today's range,
 * screen, changed field, the user's companies or none) with the old and new values, and its
 * screen is offered in the screen list.
 */
public class LogAuditoriaTelaTest extends TelaSegurancaTeste {

	@Test
	public void alteracaoAuditadaApareceNoLog() throws Exception {
		LogAuditoriaService logAuditoriaService = context.getBean(LogAuditoriaService.class);
		PuntoVenta puntoVenta = new PuntoVenta();
		puntoVenta.setNombpuntoventa("AGENCIA ANTIGA");
		puntoVenta.setActivo(Boolean.TRUE);
		puntoVenta.setFecmodif(new Date());
		puntoVenta.setColonia(null);
		gravar(puntoVenta);

		// as the point of sale service audits an update: the stored state, then the changed one
		PuntoVenta original = new PuntoVenta();
		original.setPuntoventaId(puntoVenta.getPuntoventaId());
		original.setNombpuntoventa("AGENCIA ANTIGA");
		original.setActivo(Boolean.TRUE);
		original.setFecmodif(puntoVenta.getFecmodif());
		original.setColonia(null);
		puntoVenta.setNombpuntoventa("AGENCIA RENOMEADA");
		logAuditoriaService.auditar(original, puntoVenta, null);
		limparSessao();

		assertTrue(logAuditoriaService.listarTodasAsTelas().contains("auditarClasse.PuntoVenta"));

		// the search of BusquedaLogAuditoriaController
		List<Empresa> lsEmpresa = new ArrayList<Empresa>();
		// The screen's list starts with its "all" entry, id -1, ahead of the signed-in user's own
		// companies.
		lsEmpresa.add(new Empresa(-1, "TODAS"));
		lsEmpresa.addAll(UsuarioLogado.getUsuarioLogado().getEmpresa());
		HibernateSearchObject<LogAuditoria> busqueda = new HibernateSearchObject<LogAuditoria>(LogAuditoria.class, 15);
		// Both bounds are today, so the entry must carry the current date for the search to find
		// it.
		busqueda.addFilterGreaterOrEqual("fecmodif", DateUtil.inicioFecha(new Date()));
		busqueda.addFilterLessOrEqual("fecmodif", DateUtil.fimFecha(new Date()));
		busqueda.addFilterLike("valorNovo", "%" + "RENOMEADA".trim().concat("%"));
		// The login must contain ADMIN. The base class signs in the seed user ADMIN.
		busqueda.addFilterLike("usuario.claveUsuario", "%" + "ADMIN".concat("%"));
		// An entry with no company passes as well as one of a listed company.
		busqueda.addFilterOr(Filter.in("empresa", lsEmpresa), Filter.isNull("empresa"));
		busqueda.addFilterEqual("tela", "auditarClasse.PuntoVenta");
		busqueda.addSortAsc("fecmodif");
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		List<LogAuditoria> logs = pesquisar(busqueda);

		assertEquals(1, logs.size());
		assertEquals("AGENCIA ANTIGA", logs.get(0).getValorAnterior());
		assertEquals("AGENCIA RENOMEADA", logs.get(0).getValorNovo());
	}
}
