/*
 * Checks the embarked-sale device screens through their services. It covers the device search's
 * filters, the history entry saved for a blocking reason, the refusal of a second device with the
 * same IMEI, and how the history list renders the user. pesquisar rebuilds the search window's
 * filters, and dispositivo builds a device flagged blocked and written off. The first test saves a
 * company, a point of sale, a device and its history before searching.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.lanbemex.ventaboletos.entidad.DispositivoEmbarcada;
import com.lanbemex.ventaboletos.entidad.DispositivoEmbarcadaHistorico;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.enums.TipoBloqueioDispositivoEmbarcadaEnum;
import com.lanbemex.ventaboletos.exception.DispositivoEmbarcadaJaCadastradoException;
import com.lanbemex.ventaboletos.service.DispositivoEmbarcadaHistoricoService;
import com.lanbemex.ventaboletos.service.DispositivoEmbarcadaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderDispositivoVendaEmbarcadaHistorico;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;

/**
 * Embarked-sale device screens: a device saved with a blocking reason is found by the search's
 * filters and keeps the reason in its history; a second device with the same IMEI is refused.
 */
public class VendaEmbarcadaTelaTest extends TelaSegurancaTeste {

	private List<DispositivoEmbarcada> pesquisar(String imei, Boolean bloqueado) {
		// the search of BusquedaDispositivoVendaEmbarcada
		HibernateSearchObject<DispositivoEmbarcada> busqueda = new HibernateSearchObject<DispositivoEmbarcada>(DispositivoEmbarcada.class);
		// LIKE with "%%" accepts any value that is not null, so these two filters only leave out
		// rows whose description or registration is null.
		busqueda.addFilterLike("descricao", "%%");
		busqueda.addFilterLike("registro", "%%");
		// Contains match on the IMEI: 3580000000000 matches 358000000000001.
		busqueda.addFilterLike("imei", "%" + imei + "%");
		// Exact match on the blocked flag, so the same IMEI text finds the device only under TRUE.
		busqueda.addFilterEqual("indDispBloqueado", bloqueado);
		return pesquisar(busqueda);
	}

	/**
	 * Builds an unsaved device, blocked and written off with reason Perdido and not in
	 * maintenance; two calls with one IMEI give two separate devices.
	 */
	private DispositivoEmbarcada dispositivo(Empresa empresa, PuntoVenta puntoVenta, String imei, Usuario usuario) {
		DispositivoEmbarcada dispositivo = new DispositivoEmbarcada();
		dispositivo.setEmpresa(empresa);
		dispositivo.setPuntoVenta(puntoVenta);
		dispositivo.setDescricao("POS DO ONIBUS 10");
		dispositivo.setRegistro("REG-10");
		dispositivo.setImei(imei);
		dispositivo.setUsuario(usuario);
		dispositivo.setFecmodif(new Date());
		dispositivo.setActivo(Boolean.TRUE);
		dispositivo.setIndDispBloqueado(Boolean.TRUE);
		dispositivo.setMotivoDispBloqueado("Perdido");
		dispositivo.setIndDispBaixado(Boolean.TRUE);
		dispositivo.setMotivoDispBaixado("Perdido");
		dispositivo.setIndDispManutencao(Boolean.FALSE);
		return dispositivo;
	}

	@Test
	public void dispositivoBloqueadoPesquisadoComHistorico() throws Exception {
		DispositivoEmbarcadaService dispositivoService = context.getBean(DispositivoEmbarcadaService.class);
		DispositivoEmbarcadaHistoricoService historicoService = context.getBean(DispositivoEmbarcadaHistoricoService.class);
		Usuario usuario = UsuarioLogado.getUsuarioLogado();

		Empresa empresa = new Empresa();
		empresa.setNombempresa("EMPRESA DO DISPOSITIVO");
		empresa.setActivo(Boolean.TRUE);
		empresa.setFecmodif(new Date());
		gravar(empresa);
		PuntoVenta puntoVenta = new PuntoVenta();
		puntoVenta.setNombpuntoventa("AGENCIA DO DISPOSITIVO");
		puntoVenta.setActivo(Boolean.TRUE);
		puntoVenta.setFecmodif(new Date());
		puntoVenta.setColonia(null);
		gravar(puntoVenta);

		// the edit window saves the device, then one history entry per reason
		DispositivoEmbarcada dispositivo = dispositivoService.suscribirActualizar(dispositivo(empresa, puntoVenta, "358000000000001", usuario));
		DispositivoEmbarcadaHistorico historico = new DispositivoEmbarcadaHistorico();
		historico.setDispositivoEmbarcada(dispositivo);
		historico.setDescricao("Perdido");
		historico.setTipoBloqueioDispositivoEmbarcada(TipoBloqueioDispositivoEmbarcadaEnum.DISPOSITIVO_BLOQUEADO.getValor());
		historico.setFecmodif(new Date());
		historico.setActivo(true);
		historico.setUsuarioId(usuario.getUsuarioId());
		historicoService.suscribir(historico);
		limparSessao();

		assertEquals(1, pesquisar("3580000000000", Boolean.TRUE).size());
		assertEquals(0, pesquisar("3580000000000", Boolean.FALSE).size());
		// the seed device is not blocked, so the list can render its flag
		assertEquals(1, pesquisar("350000000000001", Boolean.FALSE).size());
		// History is read by the saved device's id; its one entry stores the blocked type, whose
		// description is Bloqueado.
		List<DispositivoEmbarcadaHistorico> historicos = historicoService.buscarHistoricoDispositivoPorId(dispositivo.getDispositivoEmbarcadaId());
		assertEquals(1, historicos.size());
		assertEquals("Bloqueado", TipoBloqueioDispositivoEmbarcadaEnum
				.getTipoDispositivoEmbarcada(historicos.get(0).getTipoBloqueioDispositivoEmbarcada()).getDescricao());

		// A second device with the same IMEI must be refused with
		// DispositivoEmbarcadaJaCadastradoException; fail() runs only if the save goes through.
		try {
			dispositivoService.suscribirActualizar(dispositivo(empresa, puntoVenta, "358000000000001", usuario));
			fail();
		} catch (DispositivoEmbarcadaJaCadastradoException e) {
		}
	}

	/** The history list of the device's edit window shows the user who made each entry. */
	@Test
	public void historicoMostraOUsuarioDaAlteracao() throws Exception {
		DispositivoEmbarcadaHistorico historico = new DispositivoEmbarcadaHistorico();
		historico.setDispositivoEmbarcadaHistId(1L);
		// A user id one above the logged user's, so the cell can't take its text from the
		// session's user.
		historico.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId() + 1);
		historico.setTipoBloqueioDispositivoEmbarcada(TipoBloqueioDispositivoEmbarcadaEnum.DISPOSITIVO_BLOQUEADO.getValor());
		historico.setFecmodif(new Date());
		Listitem item = new Listitem();
		new RenderDispositivoVendaEmbarcadaHistorico().render(item, historico);
		// The renderer builds the item's cells; the second must show the user id as plain text.
		assertEquals(historico.getUsuarioId().toString(), ((Listcell) item.getChildren().get(1)).getLabel());
	}
}
