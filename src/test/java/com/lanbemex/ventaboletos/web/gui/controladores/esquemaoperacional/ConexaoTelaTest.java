/*
 * Saves stops, then a connection control with its legs and group settings in the order the edit
 * window uses, and checks the searches, the exception list and the deletes through the services.
 * Three of the tests build their data with the helpers: parada stores a stop, trecho builds an
 * unsaved leg between two stops, and salvar gives the legs a new control and adds one setting per
 * group number. The last two tests fill a screen controller's fields by name and call its button
 * handler. They then check what the handler leaves in the lists, or that the screen shows nothing.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.entidad.Conexion;
import com.lanbemex.ventaboletos.entidad.ConexionConf;
import com.lanbemex.ventaboletos.entidad.ConexionCtrl;
import com.lanbemex.ventaboletos.entidad.ConexionDescuento;
import com.lanbemex.ventaboletos.entidad.ConexionExcepcion;
import com.lanbemex.ventaboletos.entidad.ConexionRutaConf;
import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.service.ConexionConfService;
import com.lanbemex.ventaboletos.service.ConexionCtrlService;
import com.lanbemex.ventaboletos.service.ConexionExcepcionService;
import com.lanbemex.ventaboletos.service.ConexionRutaConfService;
import com.lanbemex.ventaboletos.service.ConexionService;
import com.lanbemex.ventaboletos.vo.conexion.ConexionVO;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.zkoss.zk.ui.sys.ExecutionsCtrl;

/**
 * Connections (BusquedaConexion / EditarConexion / EditarConexionExcepcion windows), through the
 * services as the windows call them: a saved control with its groups is listed by the search
 * (by stops, and grouped), an exception is listed for its control, and a deleted control leaves
 * the search.
 */
public class ConexaoTelaTest extends TelaSegurancaTeste {

	private Parada parada(String desc) {
		Parada p = new Parada();
		p.setDescparada(desc);
		// The key is the first three characters, so a description shorter than three throws;
		// "ORIGEM CONX W3" gives "ORI".
		p.setCveparada(desc.substring(0, 3));
		p.setActivo(Boolean.TRUE);
		p.setFecmodif(new Date());
		p.setUsuarioId(1);
		return gravar(p);
	}

	/**
	 * The leg gets its control id, modification date and user only in salvar, so it is complete
	 * once passed there; the sequence is cast to short and must fit in that range.
	 */
	private Conexion trecho(Parada origem, Parada destino, int grupo, int secuencia) {
		Conexion c = new Conexion();
		c.setOrigenId(origem.getParadaId());
		c.setDestinoId(destino.getParadaId());
		c.setActivo(true);
		c.setNumgrupo(grupo);
		c.setNumsecuencia((short) secuencia);
		c.setConexionesDescuentos(new ArrayList());
		return c;
	}

	/** What btnSalvar does for a new control: control, then its connections, then the group conf. */
	private ConexionCtrl salvar(Parada origem, Parada destino, List<Conexion> conexiones, int... grupos) {
		ConexionCtrl ctrl = new ConexionCtrl();
		ctrl.setOrigenId(origem.getParadaId());
		ctrl.setDestinoId(destino.getParadaId());
		// The control is saved first because the loop below copies its id onto every leg.
		context.getBean(ConexionCtrlService.class).suscribir(ctrl);
		for (Conexion c : conexiones) {
			c.setConexionctrlId(ctrl.getConexionctrlId());
			c.setFecmodif(new Date());
			c.setUsuarioId(1);
		}
		// All legs are saved in one call, after each carries the control id.
		context.getBean(ConexionService.class).suscribirTodos(conexiones);
		List<ConexionConf> confs = new ArrayList<ConexionConf>();
		// One setting per group number passed, each with minimum 10 and maximum 120, linked to the
		// control object; with no numbers the saved list is empty.
		for (int g : grupos) {
			ConexionConf conf = new ConexionConf();
			conf.setGrupo(g);
			conf.setTiempoMin(10);
			conf.setTiempoMax(120);
			conf.setIndisponible(false);
			conf.setActivo(true);
			conf.setConexionCtrl(ctrl);
			conf.setFecmodif(new Date());
			conf.setUsuarioId(1);
			confs.add(conf);
		}
		context.getBean(ConexionConfService.class).suscribirTodos(confs);
		// Called once, after all three writes and before the caller's searches.
		limparSessao();
		return ctrl;
	}

	@Test
	public void conexaoGravadaPesquisadaAgrupadaEExcluida() throws Exception {
		Parada a = parada("ORIGEM CONX W3");
		Parada b = parada("MEIO CONX W3");
		Parada c = parada("DESTINO CONX W3");
		ConexionService conexionService = context.getBean(ConexionService.class);
		// Groups 1 and 2 each hold the same path, sequence 1 A to B and sequence 2 B to C, so the
		// control has 4 legs and 2 group settings.
		ConexionCtrl ctrl = salvar(a, c, new ArrayList<Conexion>(Arrays.asList(
				trecho(a, b, 1, 1), trecho(b, c, 1, 2), trecho(a, b, 2, 1), trecho(b, c, 2, 2))), 1, 2);

		// Ungrouped, every leg between these ends is listed; the first row names A as origin and B
		// as its leg's end.
		List<ConexionVO> lista = conexionService.buscarConexiones(false, a.getParadaId(), c.getParadaId());
		assertEquals(4, lista.size());
		assertEquals("ORIGEM CONX W3", lista.get(0).getConOrigen());
		assertEquals("MEIO CONX W3", lista.get(0).getTramoDestino());
		// grouped, the second group repeats the legs of the first and is left out
		assertEquals(2, conexionService.buscarConexiones(true, a.getParadaId(), c.getParadaId()).size());
		// the edit window's duplicate check finds the control for the same ends
		assertFalse(conexionService.buscarConexiones(false, a.getParadaId(), c.getParadaId()).isEmpty());
		// By control id the legs of both groups come back, 2 plus 2.
		assertEquals(4, conexionService.buscarPorConexionCtrl(ctrl.getConexionctrlId()).size());

		ConexionCtrlService ctrlService = context.getBean(ConexionCtrlService.class);
		// The control is loaded again by id and then deleted, and the same search by its ends
		// comes back empty.
		ctrlService.borrar(ctrlService.obtenerID(ctrl.getConexionctrlId()));
		limparSessao();
		assertTrue(conexionService.buscarConexiones(false, a.getParadaId(), c.getParadaId()).isEmpty());
	}

	@Test
	public void excecaoDeServicoListadaParaOControleEExcluida() throws Exception {
		Parada a = parada("ORIGEM EXC W3");
		Parada b = parada("MEIO EXC W3");
		Parada c = parada("DESTINO EXC W3");
		// A single group of two legs is enough here, since the exception only needs the control's
		// id.
		ConexionCtrl ctrl = salvar(a, c, new ArrayList<Conexion>(Arrays.asList(trecho(a, b, 1, 1), trecho(b, c, 1, 2))), 1);
		ConexionExcepcionService service = context.getBean(ConexionExcepcionService.class);
		ConexionExcepcion ce = new ConexionExcepcion();
		ce.setNumcorrida(77);
		ce.setConexionctrlId(ctrl.getConexionctrlId());
		service.suscribir(ce);
		limparSessao();

		// The control has one active exception, trip 77; deleting it leaves the same call empty.
		List<ConexionExcepcion> lista = service.obtenerConexionExcepcionsActivo(ctrl.getConexionctrlId());
		assertEquals(1, lista.size());
		assertEquals(Integer.valueOf(77), lista.get(0).getNumcorrida());

		service.borrar(lista.get(0));
		limparSessao();
		assertTrue(service.obtenerConexionExcepcionsActivo(ctrl.getConexionctrlId()).isEmpty());
	}

	/** BusquedaConexionPorRuta: by id (active only), by part of the description, and gone once deleted. */
	@Test
	public void configuracaoPorLinhaPesquisadaPorIdEDescricaoEExcluida() throws Exception {
		ConexionRutaConfService service = context.getBean(ConexionRutaConfService.class);
		ConexionRutaConf conf = new ConexionRutaConf();
		conf.setDescricao("CONEXAO LINHA W3");
		conf.setTiempoMin(5);
		conf.setTiempoMax(90);
		service.suscribir(conf);
		limparSessao();

		assertEquals("CONEXAO LINHA W3", service.getByIdActivo(conf.getConexionRutaConfId()).getDescricao());
		// The lower-case fragment "linha w3" matches "CONEXAO LINHA W3", so the search matches
		// part of the text whatever its case.
		assertEquals(1, service.buscarPorDescricao("linha w3").size());

		service.borrar(service.obtenerID(conf.getConexionRutaConfId()));
		limparSessao();
		// Once deleted, the lookup by id gives null instead of throwing.
		assertNull(service.getByIdActivo(conf.getConexionRutaConfId()));
		assertTrue(service.buscarPorDescricao("linha w3").isEmpty());
	}

	@Test
	public void gruposDeControlesDiferentesAgrupadosSeparados() throws Exception {
		Parada a = parada("ORIGEM CONX W4");
		Parada b = parada("MEIO CONX W4");
		Parada c = parada("DESTINO CONX W4");
		// Two controls with the same ends, the same two legs and the same group number 1.
		salvar(a, c, new ArrayList<Conexion>(Arrays.asList(trecho(a, b, 1, 1), trecho(b, c, 1, 2))), 1);
		salvar(a, c, new ArrayList<Conexion>(Arrays.asList(trecho(a, b, 1, 1), trecho(b, c, 1, 2))), 1);

		// each control's group 1 is a group of its own; the second repeats the legs of the first
		assertEquals(2, context.getBean(ConexionService.class).buscarConexiones(true, a.getParadaId(), c.getParadaId()).size());
	}

	/** EditarConexionConf closed without confirming: the connection's discounts and the pending removals stay, and a removed one is active again. */
	@Test
	public void descontosFechadosSemConfirmarSaoMantidos() throws Exception {
		// The controller comes from the context and its fields are filled by name, without opening
		// a window.
		EditarConexionConfController tela = (EditarConexionConfController) context.getBean("editarConexionConfController");
		ConexionDescuento desconto = new ConexionDescuento();
		// The discount is inactive and also sits in the local removal list, as if removed in this
		// window and not confirmed.
		desconto.setActivo(false);
		Conexion conexion = new Conexion();
		conexion.setConexionesDescuentos(new ArrayList<ConexionDescuento>(Arrays.asList(desconto)));
		// One removal pending from before, which closing must keep, so its size stays 1.
		List<ConexionDescuento> removidas = new ArrayList<ConexionDescuento>(Arrays.asList(new ConexionDescuento()));
		campo(tela, "conexion", conexion);
		campo(tela, "conexoesDescontoRemovidas", removidas);
		campo(tela, "conexoesDescontoRemovidasLocal", new ArrayList<ConexionDescuento>(Arrays.asList(desconto)));

		// Closed with a null event; afterwards the connection still holds its 1 discount and that
		// discount is active again.
		tela.onClick$btnFechar(null);

		assertEquals(1, conexion.getConexionesDescuentos().size());
		assertEquals(1, removidas.size());
		assertTrue(desconto.getActivo());
	}

	/** EditarConexionExcepcion saves an edited exception that keeps its trip, with no "repeated trip" message. */
	@Test
	public void excecaoEditadaComOMesmoServicoGravada() throws Exception {
		// An exception for trip 78 saved with no control id.
		ConexionExcepcion ce = new ConexionExcepcion();
		ce.setNumcorrida(78);
		context.getBean(ConexionExcepcionService.class).suscribir(ce);
		final EditarConexionExcepcionController tela = (EditarConexionExcepcionController) context.getBean("editarConexionExcepcionController");
		// The listboxes are built under a ZK execution, and the finally block clears the current
		// execution whether or not building them fails.
		execucaoZk();
		try {
			MyListbox selecionados = new MyListbox();
			// The selected trip, 78, is the one the exception already has, so this is an edit that
			// keeps its trip.
			selecionados.addItemNovo(new Corrida(78, new Date()));
			MyListbox excecoes = new MyListbox();
			excecoes.addItemNovo(ce);
			campo(tela, "servicoListSelList", selecionados);
			campo(tela, "conexionExcepcionList", excecoes);
		} finally {
			ExecutionsCtrl.setCurrent(null);
		}
		campo(tela, "conexionExcepcion", ce);
		campo(tela, "corridaIdList", new ArrayList<Integer>(Arrays.asList(78)));

		// The save must not throw, and the check expects an empty result from naTela around it.
		assertTrue(naTela(() -> tela.onClick$btnSalvar(null)).isEmpty());
	}
}
