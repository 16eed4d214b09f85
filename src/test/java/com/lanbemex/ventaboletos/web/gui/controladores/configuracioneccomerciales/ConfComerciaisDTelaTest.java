/*
 * Exercises the contract screens' service calls and the contract statement's row renderer against
 * the database the inherited test base provides. Two helpers build midnight dates and the
 * active-only contract search. novoContrato saves a client and a group so that a new, unsaved
 * contract can point at their ids. The database tests save through a service, clear the session,
 * then read back through the search or obtenerID. The last two tests render CaixaContrato rows
 * into bare Listitems and read the cell labels.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.entidad.CaixaContrato;
import com.lanbemex.ventaboletos.entidad.ClienteCorporativo;
import com.lanbemex.ventaboletos.entidad.ContratoCorporativo;
import com.lanbemex.ventaboletos.entidad.GrupoContrato;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Voucher;
import com.lanbemex.ventaboletos.enums.SituacaoVoucher;
import com.lanbemex.ventaboletos.enums.TipoLancamentoCaixa;
import com.lanbemex.ventaboletos.service.ContratoService;
import com.lanbemex.ventaboletos.service.VoucherService;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;

/**
 * Commercial settings, part D: the contract search and edit windows and the voucher invoicing, as
 * their controllers call the services.
 */
public class ConfComerciaisDTelaTest extends TelaSegurancaTeste {

	/**
	 * Calendar months start at 0, hence mes - 1, so data(2030, 7, 1) sets month 6, July. clear()
	 * first wipes the time of day, so two calls with the same arguments give equal Dates, which
	 * the dataCorte assertion relies on.
	 */
	private static Date data(int ano, int mes, int dia) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(ano, mes - 1, dia);
		return c.getTime();
	}

	/** The search of BusquedaContratoController by number: active contracts only. */
	private List<ContratoCorporativo> pesquisarContrato(String numero) {
		// Page size is 15. Trimming before wrapping turns "CD-70" into "%CD-70%", which matches
		// both CD-7001 and CD-7002, so one search serves before and after the renumbering.
		HibernateSearchObject<ContratoCorporativo> busqueda = new HibernateSearchObject<ContratoCorporativo>(ContratoCorporativo.class, 15);
		busqueda.addFilterLike("numContrato", "%" + numero.trim().concat("%"));
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		busqueda.addSortAsc("numContrato");
		return pesquisar(busqueda);
	}

	private ContratoCorporativo novoContrato(String numero) {
		ClienteCorporativo cliente = new ClienteCorporativo();
		cliente.setNomeClienteCorp("CLIENTE " + numero);
		cliente.setActivo(true);
		cliente.setFecModif(new Date());
		// Client and group are saved first so that their generated ids can be copied into the
		// contract; the contract is returned unsaved so each test picks how to save it.
		gravar(cliente);
		GrupoContrato grupo = new GrupoContrato();
		grupo.setNomeGrupoContrato("GRUPO " + numero);
		grupo.setActivo(true);
		grupo.setFecmodif(new Date());
		gravar(grupo);

		ContratoCorporativo contrato = new ContratoCorporativo();
		contrato.setNumContrato(numero);
		contrato.setDataInicial(data(2030, 1, 1));
		contrato.setDataFinal(data(2030, 12, 31));
		contrato.setClienteCorporativoId(cliente.getClienteCorporativoId());
		contrato.setGrupoContratoId(grupo.getGrupoContratoId());
		return contrato;
	}

	@Test
	public void contratoNovoAtivoPesquisadoAlteradoEExcluidoSoDesativa() throws Exception {
		ContratoService service = context.getBean(ContratoService.class);
		ContratoCorporativo contrato = novoContrato("CD-7001");
		contrato.setIndBilhetesAbertos(true);
		// suscribirActualizar is expected to fill the contract's id, which the later obtenerID
		// calls reuse after the renumbering.
		service.suscribirActualizar(contrato);
		limparSessao();

		List<ContratoCorporativo> achados = pesquisarContrato("CD-70");
		assertEquals(1, achados.size());
		ContratoCorporativo lido = achados.get(0);
		// a new contract starts active with status 1
		assertEquals(Integer.valueOf(1), lido.getStatusContrato());
		assertTrue(lido.isIndBilhetesAbertos());
		// existe gets a contract that carries only the number.
		assertTrue(service.existe(new ContratoCorporativo("CD-7001")));

		// EditarContratoController: an update keeps the status the window chose
		lido.setStatusContrato(2);
		// The new number still falls inside the "CD-70" search, so the next check shows the stored
		// number changed, not that the row went missing.
		lido.setNumContrato("CD-7002");
		service.suscribirActualizar(lido);
		limparSessao();
		assertEquals(Integer.valueOf(2), service.obtenerID(contrato.getContratoId()).getStatusContrato());
		assertEquals("CD-7002", pesquisarContrato("CD-70").get(0).getNumContrato());

		service.borrar(service.obtenerID(contrato.getContratoId()));
		limparSessao();
		// borrar is expected to deactivate the contract rather than remove it: the active-only
		// search loses it while obtenerID still loads it with activo false.
		assertTrue(pesquisarContrato("CD-70").isEmpty());
		assertFalse(service.obtenerID(contrato.getContratoId()).isActivo());
	}

	@Test
	public void faturarSoVoucherLegalizadoQueFicaComFaturaECorte() throws Exception {
		ContratoCorporativo contrato = novoContrato("CD-7101");
		context.getBean(ContratoService.class).suscribirActualizar(contrato);
		// The first stop in the table serves as both origin and destination; only a valid
		// reference is needed.
		Parada parada = (Parada) sessao().createCriteria(Parada.class).list().get(0);
		Voucher legalizado = voucher(contrato, 7710001L, SituacaoVoucher.LEGALIZADO, parada);
		// The emitted voucher sits in the same number range, so only the status filter keeps it
		// out of the list.
		voucher(contrato, 7710002L, SituacaoVoucher.EMITIDO, parada);
		limparSessao();

		// BusquedaFaturarVoucherController: the number range and the legalized status
		VoucherService service = context.getBean(VoucherService.class);
		List<Voucher> lista = service.buscarListaVoucher(7710000L, 7710009L, "CD-7101", null, null,
				SituacaoVoucher.LEGALIZADO.getValor(), null, null);
		assertEquals(1, lista.size());
		assertEquals(legalizado.getVoucherId(), lista.get(0).getVoucherId());

		// with no invoice number anywhere the voucher is left as it was
		service.faturar(lista, null, data(2030, 7, 1));
		limparSessao();
		assertEquals(SituacaoVoucher.LEGALIZADO.getValor(), service.obtenerID(legalizado.getVoucherId()).getStatus());

		// FaturarVoucherController: the window's number and cut-off date fill the blanks
		service.faturar(lista, 5501L, data(2030, 7, 1));
		limparSessao();
		Voucher faturado = service.obtenerID(legalizado.getVoucherId());
		assertEquals(SituacaoVoucher.FATURADO.getValor(), faturado.getStatus());
		// The window passes the number as a Long, and it is read back as the text "5501".
		assertEquals("5501", faturado.getNumFatura());
		assertEquals(data(2030, 7, 1), faturado.getDataCorte());
		// Once invoiced, the voucher is no longer legalized, so the same range with no contract
		// filter finds nothing.
		assertTrue(service.buscarListaVoucher(7710000L, 7710009L, null, null, null,
				SituacaoVoucher.LEGALIZADO.getValor(), null, null).isEmpty());
	}

	private Voucher voucher(ContratoCorporativo contrato, Long numero, SituacaoVoucher situacao, Parada parada) {
		Voucher voucher = new Voucher();
		voucher.setNumBono(numero);
		voucher.setContrato(contrato);
		voucher.setStatus(situacao.getValor());
		voucher.setValorLicitado(new BigDecimal("40.00"));
		voucher.setDataInclusao(new Date());
		voucher.setOrigem(parada);
		voucher.setDestino(parada);
		voucher.setActivo(true);
		voucher.setFecModif(new Date());
		// The voucher's id used by the test comes from what the inherited gravar returns.
		return gravar(voucher);
	}

	@Test
	public void extratoDoContratoMostraSoAcrescimoPositivo() throws Exception {
		CaixaContratoItemRenderer renderer = new CaixaContratoItemRenderer();
		List<String> valores = new java.util.ArrayList<String>();
		// Each type renders a 50.00 entry, and its value is read from the second cell, index 1.
		// Only ACRESCIMO keeps the sign, giving "50.00"; REDUCAO and VOUCHER give "-50.00".
		for (TipoLancamentoCaixa tipo : Arrays.asList(TipoLancamentoCaixa.ACRESCIMO, TipoLancamentoCaixa.REDUCAO, TipoLancamentoCaixa.VOUCHER)) {
			CaixaContrato caixa = new CaixaContrato();
			caixa.setDataLancamento(data(2030, 3, 1));
			caixa.setValor(new BigDecimal("50.00"));
			caixa.setTipoLancamento(tipo);
			Listitem item = new Listitem();
			renderer.render(item, caixa);
			valores.add(((Listcell) item.getChildren().get(1)).getLabel());
		}
		assertEquals(Arrays.asList("50.00", "-50.00", "-50.00"), valores);
	}

	@Test
	public void extratoDoContratoMostraCancelamentoComSeuRotulo() throws Exception {
		CaixaContrato caixa = new CaixaContrato();
		caixa.setDataLancamento(data(2030, 3, 1));
		caixa.setValor(new BigDecimal("50.00"));
		caixa.setTipoLancamento(TipoLancamentoCaixa.CANCELAMENTO);
		Listitem item = new Listitem();
		new CaixaContratoItemRenderer().render(item, caixa);
		// The third cell, index 2, carries the type's label.
		assertEquals("Cancelamento", ((Listcell) item.getChildren().get(2)).getLabel());
	}
}
