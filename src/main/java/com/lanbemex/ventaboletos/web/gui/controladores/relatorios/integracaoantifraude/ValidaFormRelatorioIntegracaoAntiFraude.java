/*
 * Checks the report form before it runs, reading the dates and the three status lists from the
 * controller given to the constructor. isValido tests the dates first and then the status filters.
 * It stops at the first failure, so each attempt shows at most one information message, titled
 * with the controller's report label.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios.integracaoantifraude;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ValidaForm;
import com.lanbemex.ventaboletos.relatorios.utilitarios.ValidarDatas;
import com.lanbemex.ventaboletos.web.utilerias.MensagensUtils;

@SuppressWarnings("serial")
public class ValidaFormRelatorioIntegracaoAntiFraude implements ValidaForm {

	/**
	 * The three date message keys come from another report's label set, and the status keys from
	 * this report's own.
	 */
	private static final String MSG_PERIODO_NAO_INFORMADO = "relatorioPosicaoVendaBilheteIdosoController.MSG.informarFiltroData";
	private static final String MSG_PERIODO_INCOMPLETO = "relatorioPosicaoVendaBilheteIdosoController.MSG.informarData";
	private static final String MSG_DATA_INICIAL_MAIOR_FINAL = "relatorioPosicaoVendaBilheteIdosoController.MSG.dataInicialMaiorFinal";
	private static final String MSG_STATUS_KONDUTO_NAO_INFORMADO = "relatorioIntegracaoAntiFraudeController.MSG.informarStatusKonduto";
	private static final String MSG_STATUS_KONDUTO_ENVIO_NAO_INFORMADO = "relatorioIntegracaoAntiFraudeController.MSG.informarStatusKondutoEnvio";
	private static final String MSG_STATUS_KONDUTO_TOTALBUS_NAO_INFORMADO = "relatorioIntegracaoAntiFraudeController.MSG.informarStatusKondutoTotalBus";
	private RelatorioIntegracaoAntiFraudeController controller;

	public ValidaFormRelatorioIntegracaoAntiFraude(RelatorioIntegracaoAntiFraudeController controller) {
		this.controller = controller;
	}

	@Override
	public boolean isValido() {
		// Short-circuit order: when the dates fail, the status lists are never checked.
		return this.isDatasValidas() && this.isFiltrosValidos();
	}

	private boolean isFiltrosValidos() {
		// The Envio list is checked first, then Konduto, then TotalBus; the first empty list
		// decides which message appears.
		return this.possuiStatusKondutoEnvioSelecionado() && this.possuiStatusKondutoSelecionado()
				&& this.possuiStatusKondutoTotalBusSelecionado();
	}

	private boolean possuiStatusKondutoEnvioSelecionado() {
		if (this.controller.getKondutoEnvioList().getSelectedsItens().isEmpty()) {
			MensagensUtils.showMessageInformation(MSG_STATUS_KONDUTO_ENVIO_NAO_INFORMADO,
					RelatorioIntegracaoAntiFraudeController.TITULO_RELATORIO);
			return false;
		}
		return true;
	}

	private boolean possuiStatusKondutoSelecionado() {
		if (this.controller.getKondutoList().getSelectedsItens().isEmpty()) {
			MensagensUtils.showMessageInformation(MSG_STATUS_KONDUTO_NAO_INFORMADO,
					RelatorioIntegracaoAntiFraudeController.TITULO_RELATORIO);
			return false;
		}
		return true;
	}

	private Boolean possuiStatusKondutoTotalBusSelecionado() {
		if (this.controller.getKondutoTotalBusList().getSelectedsItens().isEmpty()) {
			MensagensUtils.showMessageInformation(MSG_STATUS_KONDUTO_TOTALBUS_NAO_INFORMADO,
					RelatorioIntegracaoAntiFraudeController.TITULO_RELATORIO);
			return false;
		}
		return true;
	}

	private boolean isDatasValidas() {
		ValidarDatas validadorData = new ValidarDatas(this.controller.getDtInicial(), this.controller.getDtFinal());
		// An empty period and a half-filled one get separate messages; for example, a start date
		// with no end date gives MSG_PERIODO_INCOMPLETO.
		if (validadorData.isPeriodoNaoInformado()) {
			MensagensUtils.showMessageInformation(MSG_PERIODO_NAO_INFORMADO,
					RelatorioIntegracaoAntiFraudeController.TITULO_RELATORIO);
			return false;
		} else if (validadorData.isPeriodoParcialmenteInformado()) {
			MensagensUtils.showMessageInformation(MSG_PERIODO_INCOMPLETO,
					RelatorioIntegracaoAntiFraudeController.TITULO_RELATORIO);
			return false;
		}

		// The call gets the message key and title, and its result is negated, so the period passes
		// only when that call returns false.
		return !validadorData.validarDataInicioMaiorQueTermino(MSG_DATA_INICIAL_MAIOR_FINAL,
				RelatorioIntegracaoAntiFraudeController.TITULO_RELATORIO);
	}
}
