/*
 * Checks the report filters in a fixed order and stops at the first failure, showing one
 * information message with the report title. Dates come first (period missing, period partly
 * filled, start after end), then company, route and ticket type. Each check reads state from the
 * controller passed in, so the validator must be built after the controller's components are
 * composed.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios.vendabilheteidoso;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ValidaForm;
import com.lanbemex.ventaboletos.relatorios.utilitarios.ValidarDatas;
import com.lanbemex.ventaboletos.web.utilerias.MensagensUtils;

public class ValidaFormRelatorioVendaBilheteIdoso implements ValidaForm{

	/**
	 * These constants are message keys, each passed to MensagensUtils together with the report
	 * title.
	 */
	private static final String MSG_PERIODO_NAO_INFORMADO = "relatorioPosicaoVendaBilheteIdosoController.MSG.informarFiltroData";
	private static final String MSG_PERIODO_INCOMPLETO = "relatorioPosicaoVendaBilheteIdosoController.MSG.informarData";
	private static final String MSG_DATA_INICIAL_MAIOR_FINAL = "relatorioPosicaoVendaBilheteIdosoController.MSG.dataInicialMaiorFinal";
	private static final String MSG_EMPRESA_NAO_INFORMADO = "relatorioPosicaoVendaBilheteIdosoController.MSG.informarEmpresa";
	private static final String MSG_LINHA_NAO_INFORMADO = "relatorioPosicaoVendaBilheteIdosoController.MSG.informarLinha";
	private static final String MSG_TP_PASSAGEM_NAO_INFORMADO = "relatorioPosicaoVendaBilheteIdosoController.MSG.informarTpPassagem";
	
	private RelatorioPosicaoVendaBilheteIdosoController controller;
	
	public ValidaFormRelatorioVendaBilheteIdoso(RelatorioPosicaoVendaBilheteIdosoController controller) {
		this.controller = controller;
	}

	@Override
	public boolean isValido() {
		// Because && short-circuits, the user sees at most one message per call. For example, with
		// both dates empty only the period message shows and no filter check runs; with valid
		// dates but no company, only the company message shows.
		return isDatasValidas() && isFiltrosValidos();
	}

	private boolean isFiltrosValidos() {
		// Evaluated left to right, so a missing route is reported only once a company is chosen.
		return possuiEmpresaSelecionada()
				&& possuiLinhaSelecionada()
				&& possuiTipoPassagemSelecionado();				
	}

	private Boolean possuiTipoPassagemSelecionado() {
		if(! controller.possuiTipoPassagemSelecionado()) {
			MensagensUtils.showMessageInformation(MSG_TP_PASSAGEM_NAO_INFORMADO, RelatorioPosicaoVendaBilheteIdosoController.TITULO_RELATORIO);
			return false;
		}
		return true;
	}

	private Boolean possuiLinhaSelecionada() {
		if (!controller.possuiLinhaSelecionada()) {
			MensagensUtils.showMessageInformation(MSG_LINHA_NAO_INFORMADO, RelatorioPosicaoVendaBilheteIdosoController.TITULO_RELATORIO);
			return false;			
		}
		return true;
	}

	private boolean possuiEmpresaSelecionada() {
		
		if( controller.getEmpresaSelecionada() == null) {
			MensagensUtils.showMessageInformation(MSG_EMPRESA_NAO_INFORMADO, RelatorioPosicaoVendaBilheteIdosoController.TITULO_RELATORIO);
			return false;
		}
		return true;
	}

	private boolean isDatasValidas() {
		
		// A new ValidarDatas is built on each call, so it always reads the current values of both
		// date boxes.
		ValidarDatas validadorData = new ValidarDatas(controller.getDtInicial(), controller.getDtFinal());

		if( validadorData.isPeriodoNaoInformado()) {
		
			MensagensUtils.showMessageInformation(MSG_PERIODO_NAO_INFORMADO, RelatorioPosicaoVendaBilheteIdosoController.TITULO_RELATORIO);
			return false;
			
		} else if( validadorData.isPeriodoParcialmenteInformado()) {
			
			MensagensUtils.showMessageInformation(MSG_PERIODO_INCOMPLETO, RelatorioPosicaoVendaBilheteIdosoController.TITULO_RELATORIO);
			return false;
			

		} else if( validadorData.validarDataInicioMaiorQueTermino(MSG_DATA_INICIAL_MAIOR_FINAL, RelatorioPosicaoVendaBilheteIdosoController.TITULO_RELATORIO)){
			
			return false;
		
		}
		
		return true;
	}

}
