/*
 * Checks the station screens against the program's context on a real session, signed in as the
 * seed user. One test saves a station, finds it by description and by MAC, sees a second station
 * on the same box refused, then deletes the first and sees it leave the search. The other checks
 * the edit controller's field validation. The search helper builds the query as the search screen
 * does, and the station builder stores the MAC as the edit window does. Both must turn the same
 * MAC into the same decimal text for the MAC search to find the row.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estacion;
import com.lanbemex.ventaboletos.entidad.EstacionImpresora;
import com.lanbemex.ventaboletos.entidad.EstacionRioCard;
import com.lanbemex.ventaboletos.entidad.EstacionSitef;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.enums.TipoIntegracaoTEF;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.EstacionService;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Textbox;

/**
 * Station screen: a station saved with its MAC is found by description and by the MAC typed as
 * on screen, a second station with the same cash box at the same point of sale is refused, and a
 * deleted station leaves the list.
 */
public class EstacionTelaTest extends TelaSegurancaTeste {

	private List<Estacion> pesquisar(String descricao, String mac) {
		// the search of BusquedaEstacionController (box number empty)
		HibernateSearchObject<Estacion> busqueda = new HibernateSearchObject<Estacion>(Estacion.class, 15);
		// A blank description gives the pattern "%%", which matches every description; "CAIXA CEN"
		// gives "%CAIXA CEN%".
		busqueda.addFilterLike("descestacion", "%" + descricao.trim().concat("%"));
		// The station is saved with box 7, so the first assertion of the main test needs this null
		// filter not to drop it.
		busqueda.addFilterEqual("numcaja", null);
		busqueda.addSortAsc("descestacion");
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		if (mac != null) {
			// Dashes are removed and the twelve digits are read in base 16; the decimal text of
			// that number is matched with no wildcards, so only the whole stored value matches.
			Long l = Long.parseLong(mac.replaceAll("-", ""), 16);
			busqueda.addFilterLike("descmac", l.toString());
		}
		return pesquisar(busqueda);
	}

	private Estacion novaEstacao(String descricao, PuntoVenta puntoVenta, String mac) {
		EstacionService estacionService = context.getBean(EstacionService.class);
		Estacion estacion = new Estacion();
		estacion.setDescestacion(descricao);
		// Every station built here gets box 7, so two of them at one point of sale collide on the
		// box.
		estacion.setNumcaja(7L);
		estacion.setPuntoVenta(puntoVenta);
		// as the edit window stores it
		estacion.setDescmac(estacionService.getDecimalMAC(mac).toString());
		// The new station starts with no SiTef, RioCard or printer links, given as empty lists
		// rather than null.
		estacion.setEstacionSitefList(new ArrayList<EstacionSitef>());
		estacion.setEstacionRioCardList(new ArrayList<EstacionRioCard>());
		estacion.setLsEstacionImpresora(new ArrayList<EstacionImpresora>());
		return estacion;
	}

	@Test
	public void estacaoIncluiPesquisaEExclui() throws Exception {
		EstacionService estacionService = context.getBean(EstacionService.class);
		PuntoVenta puntoVenta = new PuntoVenta();
		puntoVenta.setNombpuntoventa("AGENCIA DA ESTACAO");
		puntoVenta.setActivo(Boolean.TRUE);
		puntoVenta.setFecmodif(new Date());
		puntoVenta.setColonia(null);
		gravar(puntoVenta);

		estacionService.suscribirActualizar(novaEstacao("CAIXA CENTRO", puntoVenta, "00-1A-2B-3C-4D-5E"));
		// Flushes and empties the session so the searches below read the stored row, not the
		// cached object.
		limparSessao();

		assertEquals(1, pesquisar("CAIXA CEN", null).size());
		assertEquals(1, pesquisar("", "00-1A-2B-3C-4D-5E").size());

		try {
			// Only the MAC and description differ from the first station, so the refusal comes
			// from the repeated box and point of sale.
			estacionService.suscribirActualizar(novaEstacao("CAIXA REPETIDO", puntoVenta, "00-1A-2B-3C-4D-5F"));
			fail("same cash box at the same point of sale");
		} catch (BusinessException e) {
			// ZK returns the second argument when the label is missing, so the check still
			// compares against the key itself.
			assertEquals(Labels.getLabel("estacionServiceImpl.msg.cajaDuplicado", "estacionServiceImpl.msg.cajaDuplicado"), e.getMessage());
		}
		limparSessao();

		// The station is reloaded by the id the search returned, since the session was cleared.
		Estacion salva = estacionService.obtenerID(pesquisar("CAIXA CENTRO", null).get(0).getEstacionId());
		estacionService.borrar(salva);
		limparSessao();
		// The search keeps only active rows, so it must come back empty after the delete.
		assertTrue(pesquisar("CAIXA CENTRO", null).isEmpty());
	}

	/**
	 * Returns a combobox holding one item, already selected, whose label is the value's text and
	 * whose value is the object itself.
	 */
	private static Combobox comboCom(Object valor) {
		Combobox combo = new Combobox();
		Comboitem item = new Comboitem(String.valueOf(valor));
		item.setValue(valor);
		combo.appendChild(item);
		combo.setSelectedItem(item);
		return combo;
	}

	/** A SiTef configuration with its text fields left blank is not accepted. */
	@Test
	public void configuracaoSitefComCamposEmBrancoERecusada() throws Exception {
		final EditarEstacionController tela = (EditarEstacionController) context.getBean("editarEstacionController");
		campo(tela, "cmbIntegracaoTef", comboCom(TipoIntegracaoTEF.SITEF));
		campo(tela, "cmbEmpresa", comboCom(new Empresa()));
		for (String nome : new String[] { "txtNumEmpresa", "txtNumPdv", "txtIpServidor", "txtCnpjTef", "txtSenhaConfig" }) {
			campo(tela, nome, new Textbox(""));
		}
		campo(tela, "txtNumFilial", new Intbox(1));

		// The result is kept in a one-slot array because the lambda can only write through an
		// effectively final reference.
		final Object[] aceita = new Object[1];
		// If validation opened a message box, naTela would stop the event and the slot would stay
		// null, failing the assertion. So the check needs a plain false return.
		naTela(() -> {
			// getDeclaredMethod also finds methods that are not public, and setAccessible allows
			// calling them.
			Method validar = EditarEstacionController.class.getDeclaredMethod("validarCampos");
			validar.setAccessible(true);
			aceita[0] = validar.invoke(tela);
		});
		// Compared with Boolean.FALSE because reflection returns the boolean boxed.
		assertEquals(Boolean.FALSE, aceita[0]);
	}
}
