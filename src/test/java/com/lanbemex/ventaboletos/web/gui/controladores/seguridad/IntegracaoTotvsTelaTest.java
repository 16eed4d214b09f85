/*
 * Checks that asking to integrate a point of sale's sales again works end to end. It saves a
 * company and a point of sale, then writes one already integrated sale for yesterday straight into
 * CAJA. Next it calls the service for yesterday's whole day and reads back the request it
 * recorded. Finally it runs the integration screen's search, which only finds the sale if the
 * service changed its integration flag from 1.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import static org.junit.Assert.assertEquals;

import com.lanbemex.ventaboletos.entidad.Caja;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.IntegracaoTotvs;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.IntegracaoTotvsService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;

import java.util.Date;
import java.util.List;

import org.hibernate.criterion.Restrictions;
import org.junit.Test;

/**
 * Integration screen: asking to integrate yesterday's tickets of a point of sale again marks its
 * sales for integration, records the request, and the screen's search then lists them.
 */
public class IntegracaoTotvsTelaTest extends TelaSegurancaTeste {

	@Test
	public void bilhetesDeOntemVoltamParaIntegracao() throws Exception {
		Empresa empresa = new Empresa();
		empresa.setNombempresa("EMPRESA INTEGRADA");
		empresa.setActivo(Boolean.TRUE);
		empresa.setFecmodif(new Date());
		gravar(empresa);
		PuntoVenta puntoVenta = new PuntoVenta();
		puntoVenta.setNombpuntoventa("AGENCIA INTEGRADA");
		puntoVenta.setActivo(Boolean.TRUE);
		puntoVenta.setFecmodif(new Date());
		puntoVenta.setColonia(null);
		gravar(puntoVenta);
		// Yesterday is taken as the current time minus 86,400,000 ms, which is 24 hours.
		Date ontem = new Date(System.currentTimeMillis() - 86400000L);
		// a sale already integrated (the sales side writes CAJA)
		sessao().createSQLQuery("insert into CAJA (CAJA_ID, NUMFOLIOSISTEMA, FECHORVENTA, PUNTOVENTA_ID, EMPRESACORRIDA_ID, INTEGRADOTOTVS) "
				+ "values (:id, '000123', :venda, :pv, :empresa, 1)")
				.setLong("id", 900001L).setTimestamp("venda", ontem).setInteger("pv", puntoVenta.getPuntoventaId())
				.setInteger("empresa", empresa.getEmpresaId()).executeUpdate();

		// The range runs from the start to the end of yesterday, and the return value is the
		// number of sales marked.
		Integer marcados = context.getBean(IntegracaoTotvsService.class).solicitaReIntegracaoBilhete(empresa,
				DateUtil.inicioFecha(ontem), DateUtil.fimFecha(ontem), puntoVenta, UsuarioLogado.getUsuarioLogado());
		limparSessao();

		// The single inserted sale is the only one marked.
		assertEquals(Integer.valueOf(1), marcados);
		// uniqueResult fails if more than one request row has this point of sale, so exactly one
		// request must have been recorded.
		IntegracaoTotvs pedido = (IntegracaoTotvs) sessao().createCriteria(IntegracaoTotvs.class)
				.add(Restrictions.eq("puntoVentaId", puntoVenta.getPuntoventaId())).uniqueResult();
		assertEquals(Integer.valueOf(1), pedido.getQtdadeResgistrosAtualizados());

		// the search of BusquedaIntegracaoTotvsController
		HibernateSearchObject<Caja> busqueda = new HibernateSearchObject<Caja>(Caja.class, 15);
		// The sale was written with flag 1, so it is listed only if the service set its flag to 2
		// or 3.
		busqueda.addFilterIn("integradoTotvs", new Object[] { 2, 3 });
		busqueda.addFilterEqual("puntoventaId", puntoVenta.getPuntoventaId());
		// Both bounds are inclusive and cover the same day passed to the service.
		busqueda.addFilterGreaterOrEqual("fechorventa", DateUtil.inicioFecha(ontem));
		busqueda.addFilterLessOrEqual("fechorventa", DateUtil.fimFecha(ontem));
		List<Caja> cajas = pesquisar(busqueda);
		assertEquals(1, cajas.size());
		// The folio is text, so its leading zeros survive.
		assertEquals("000123", cajas.get(0).getNumfoliosistema());
	}
}
