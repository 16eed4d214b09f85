/*
 * Runs the fiscal printer search and edit flows against the application context and database
 * reached through the inherited helpers. Fixtures are stored with gravar or a service.
 * limparSessao is called between a write and the read that checks it, as separate requests would
 * be, and the assertions read back through the same services or through the search the window
 * builds. The private pesquisar rebuilds the printer search's filters, and impressora stores
 * printers that differ only in id, brand and active flag, so a test can tell which rows a filter
 * keeps. Two tests call the edit controller's handlers after campo fills its fields with plain ZK
 * components.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.FiscalImpressora;
import com.lanbemex.ventaboletos.entidad.FiscalImpressoraEstado;
import com.lanbemex.ventaboletos.entidad.FiscalRelgerencialEmpresa;
import com.lanbemex.ventaboletos.service.FiscalImpressoraEstadoService;
import com.lanbemex.ventaboletos.service.FiscalImpressoraService;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Textbox;

/**
 * Fiscal printer screens: the search lists the active printers whose brand matches, the edit
 * window saves a change and adds and removes the states the printer may be used in.
 */
public class ImpressoraFiscalTelaTest extends TelaSegurancaTeste {

	/**
	 * The brand must not be null, since it is trimmed; the page size is 15.
	 */
	private List<FiscalImpressora> pesquisar(String marca) {
		// the search of BusquedaFiscalImpressora
		HibernateSearchObject<FiscalImpressora> busqueda = new HibernateSearchObject<FiscalImpressora>(FiscalImpressora.class, 15);
		// The concat binds before the +, so " TESTEFISCAL " becomes "%TESTEFISCAL%", a contains
		// match on the brand.
		busqueda.addFilterLike("marca", "%" + marca.trim().concat("%"));
		busqueda.addSortAsc("marca");
		// This filter is what leaves printer 9102 out of the first test's result.
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		return pesquisar(busqueda);
	}

	/**
	 * Model and serial are fixed, so calls differ only in the id, brand and active flag given; the
	 * object gravar returns is returned.
	 */
	private FiscalImpressora impressora(Integer id, String marca, Boolean activo) {
		FiscalImpressora impressora = new FiscalImpressora();
		impressora.setFiscalimpressoraId(id);
		impressora.setMarca(marca);
		impressora.setModelo("MP-4000");
		impressora.setNumserie20("BE0000000000000001");
		impressora.setActivo(activo);
		return gravar(impressora);
	}

	@Test
	public void impressoraPesquisadaAlteradaComEstadosPermitidos() {
		FiscalImpressoraService impressoraService = context.getBean(FiscalImpressoraService.class);
		FiscalImpressoraEstadoService estadoImpressoraService = context.getBean(FiscalImpressoraEstadoService.class);

		// Both brands contain TESTEFISCAL, so only the active flag separates them in the search.
		impressora(9101, "TESTEFISCAL A", Boolean.TRUE);
		impressora(9102, "TESTEFISCAL B", Boolean.FALSE);
		Estado estado = new Estado();
		estado.setNombestado("ESTADO DA IMPRESSORA");
		estado.setCveestado("EI");
		estado.setActivo(Boolean.TRUE);
		gravar(estado);
		limparSessao();

		// an inactive printer is not listed
		List<FiscalImpressora> achadas = pesquisar("TESTEFISCAL");
		assertEquals(1, achadas.size());

		// The printer is reloaded by the id the search found, changed and updated, then read again
		// as id 9101, the only active match.
		FiscalImpressora impressora = impressoraService.obtenerID(achadas.get(0).getFiscalimpressoraId());
		impressora.setCniee("123456");
		impressoraService.actualizacion(impressora);
		limparSessao();
		assertEquals("123456", impressoraService.obtenerID(9101).getCniee());

		// the edit window adds a permitted state, then removes it
		FiscalImpressoraEstado permitido = new FiscalImpressoraEstado();
		permitido.setEstado(estado);
		permitido.setFiscalImpressora(impressora);
		permitido.setUsuarioId(1);
		permitido.setFecmodif(new Date());
		permitido.setActivo(Boolean.TRUE);
		// suscribir stores the link between the state and the printer; the link's toString is then
		// expected to give the state's name.
		estadoImpressoraService.suscribir(permitido);
		limparSessao();
		List<FiscalImpressoraEstado> estados = estadoImpressoraService.retornaEstadosFiscalImpressora(impressora);
		assertEquals(1, estados.size());
		assertEquals("ESTADO DA IMPRESSORA", estados.get(0).toString());

		// After borrar the printer's state list must be empty, so the removal has to reach
		// storage.
		estadoImpressoraService.borrar(estados.get(0));
		limparSessao();
		assertTrue(estadoImpressoraService.retornaEstadosFiscalImpressora(impressora).isEmpty());
	}

	@Test
	public void relatorioGerencialObtidoPeloId() {
		FiscalImpressoraService impressoraService = context.getBean(FiscalImpressoraService.class);
		FiscalRelgerencialEmpresa relatorio = new FiscalRelgerencialEmpresa();
		relatorio.setTiporelgerencial("RG");
		relatorio.setDescricao("RELATORIO GERENCIAL TESTE");
		relatorio.setActivo(Boolean.TRUE);
		relatorio.setFecmodif(new Date());
		relatorio.setUsuarioId(1);
		impressoraService.suscribirRelgerencialEmpresa(relatorio);
		limparSessao();

		// The id is read from the same object after the save, so suscribirRelgerencialEmpresa is
		// expected to set it there.
		FiscalRelgerencialEmpresa achado = impressoraService.obtenerIDRelgerencialEmpresa(relatorio.getFiscalrelgerencialId());
		assertEquals("RELATORIO GERENCIAL TESTE", achado.getDescricao());
	}

	/** Saved from the edit window with no state, company or sealing state chosen: the stored printer is blocked. */
	@Test
	public void impressoraSemEstadoGravadaBloqueada() throws Exception {
		impressora(9103, "SEM ESTADO FISCAL", Boolean.TRUE);
		limparSessao();
		final EditarFiscalImpressoraController tela = (EditarFiscalImpressoraController) context.getBean("editarFiscalImpressoraController");
		tela.setFiscalImpressora(context.getBean(FiscalImpressoraService.class).obtenerID(9103));
		limparSessao();
		// The combos have no item chosen and the checkbox is unchecked, yet once the save handler
		// runs the stored printer is expected to be blocked.
		naTela(() -> {
			campo(tela, "txtCniee", new Textbox());
			campo(tela, "cmbEstado", new Combobox());
			campo(tela, "cmbEmpresa", new Combobox());
			campo(tela, "cmbEstadoLacracao", new Combobox());
			campo(tela, "chkBloqueoECF", new Checkbox());
			tela.onClick$btnSalvar();
		});
		limparSessao();
		assertEquals(Boolean.TRUE, context.getBean(FiscalImpressoraService.class).obtenerID(9103).getIndBloqueaECF());
	}

	/** A state added to a printer not yet saved is refused by storage and is not left in the list. */
	@Test
	public void estadoNaoGravadoNaoFicaNaLista() throws Exception {
		Estado estado = new Estado();
		estado.setNombestado("ESTADO NAO GRAVADO");
		estado.setCveestado("EN");
		estado.setActivo(Boolean.TRUE);
		gravar(estado);
		final EditarFiscalImpressoraController tela = (EditarFiscalImpressoraController) context.getBean("editarFiscalImpressoraController");
		// The printer has no id, so the state link cannot be stored; naTela must return exactly
		// one message and the listbox must hold no row afterwards.
		tela.setFiscalImpressora(new FiscalImpressora());
		Combobox cmbEstadoPermitir = new Combobox();
		Comboitem item = new Comboitem(estado.getNombestado());
		item.setValue(estado);
		cmbEstadoPermitir.appendChild(item);
		cmbEstadoPermitir.setSelectedItem(item);
		tela.setCmbEstadoPermitir(cmbEstadoPermitir);
		List<String> mensagens = naTela(() -> {
			tela.setEstadosList(new MyListbox());
			tela.onClick$btnAdicionarEstado();
		});
		assertEquals(1, mensagens.size());
		assertTrue(tela.getEstadosList().getListData().isEmpty());
	}
}
