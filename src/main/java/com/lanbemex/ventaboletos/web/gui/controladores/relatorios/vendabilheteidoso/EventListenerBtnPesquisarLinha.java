/*
 * Searches routes for the elderly ticket report's route list, filtered by the granting body
 * currently chosen on the controller's combo. If no granting body is chosen, it shows an
 * information message and leaves the list untouched. The constructor enables the "all" option, and
 * incluiTodos builds the Ruta used for it. buscaRegistros supplies the filtered results to the
 * base class's search.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios.vendabilheteidoso;

import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.relatorios.utilitarios.PagedListGenerico;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.web.gui.controladores.relatorios.eventos.EventListenerBtnPesquisar;
import com.lanbemex.ventaboletos.web.utilerias.MensagensUtils;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

import java.util.List;

import org.zkoss.zk.ui.event.Event;

public class EventListenerBtnPesquisarLinha extends EventListenerBtnPesquisar<RutaService, Ruta> {
	
	private static final String MSG_INFORMAR_ORGAO_CONCEDENTE = "relatorioPosicaoVendaBilheteIdosoController.MSG.informarOrgaoConcedente";
	private RelatorioPosicaoVendaBilheteIdosoController controller;
	
	/**
	 * The report title key is fixed here, so the caller only passes the service bean name and
	 * widgets.
	 */
	public EventListenerBtnPesquisarLinha(String beanService, MyListbox listBox, MyTextbox textoDePesquisa, RelatorioPosicaoVendaBilheteIdosoController controller) {
		super(beanService, listBox, textoDePesquisa, "indexController.mniRelatorioPosicaoVendaBilheteIdoso.label");
		this.controller = controller;
		comIncluiOpcaoTodos(true);
	}

	@Override
	public void onEvent(Event event) throws Exception {
		
		// Guard against searching before a granting body is picked, because the route query
		// depends on it.
		if (getOrgaoConcedenteSelecionado() != null) {
			getListBox().setData(obtemRegistrosPesquisa(super.getService(), this.getTextoDePesquisa().getText()));
			PagedListGenerico.validarPagedListSemRegistro(getListBox(), "indexController.mniRelatorioPosicaoVendaBilheteIdoso.label");
		} else {
			MensagensUtils.showMessageInformation(MSG_INFORMAR_ORGAO_CONCEDENTE, "indexController.mniRelatorioPosicaoVendaBilheteIdoso.label");
		}
	}

	/**
	 * Reads the combo on every call, so a change between searches is picked up; returns null when
	 * nothing is selected.
	 */
	private OrgaoConcedente getOrgaoConcedenteSelecionado() {
		return (controller.getCmbOrgaoConcedente().getSelectedItem() != null) ? (OrgaoConcedente) controller.getCmbOrgaoConcedente().getSelectedItem().getValue() : null;
	}

	@Override
	protected Ruta incluiTodos(int valorPk, String valorDescricao) {
		return new Ruta(valorPk, valorDescricao);
	}

	@Override
	protected List<Ruta> buscaRegistros(RutaService service, String valorAPesquisar) {
		// Uses the same granting body lookup as the guard in onEvent.
		return service.buscaRuta(valorAPesquisar, getOrgaoConcedenteSelecionado());
	}

}
