/*
 * Collects the contract-detail filters from the form and opens RelatorioDetalheContrato in a modal
 * viewer. Before anything runs, validarPesquisa requires either a contract number or both dates.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.enums.DataGeracaoLegalizacaoEnum;
import com.lanbemex.ventaboletos.enums.EstadoBilheteConsultarEnum;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioDetalheContrato;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.CaixaContratoService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

import java.sql.Date;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radio;

@Controller("relatorioDetalheContratoController")
@Scope("prototype")
public class RelatorioDetalheContratoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private DataSource dataSourceRead;

	@Autowired
	private CaixaContratoService caixaContratoService;

	private Datebox datInicial;
	private Datebox datFinal;

	private MyTextbox txtNumContrato;

	private Checkbox cbxSaldoContrato;

	private Radio rdbCriacao;
	private Radio rdbLegalizacao;

	private Radio rdbFaturado;
	private Radio rdbNaoFaturado;
	private Radio rdbTodos;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
	}

	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		if (validarPesquisa()) {
			Map<String, Object> parametros = new HashMap<String, Object>();

			// Optional filters are added only when filled, so an empty contract number or date
			// leaves its key out of the map.
			if (txtNumContrato.getValue() != null && !txtNumContrato.getValue().isEmpty()) {
				parametros.put("NUM_CONTRATO", txtNumContrato.getValue());
			}
			if (datInicial.getValue() != null) {
				// The Datebox value becomes a java.sql.Date built from the same millisecond value.
				parametros.put("DATA_DE", new Date(datInicial.getValue().getTime()));
			}
			if (datFinal.getValue() != null) {
				parametros.put("DATA_ATE", new Date(datFinal.getValue().getTime()));
			}

			// Only rdbCriacao is read: any other state, including rdbLegalizacao checked, gives
			// LEGALIZACAO.
			parametros.put("GERACAO",
					rdbCriacao.isChecked() ? DataGeracaoLegalizacaoEnum.GERACAO : DataGeracaoLegalizacaoEnum.LEGALIZACAO);
			parametros.put("ESTADO_BILHETES",
					rdbFaturado.isChecked() ? EstadoBilheteConsultarEnum.FATURADO : (rdbNaoFaturado.isChecked()
							? EstadoBilheteConsultarEnum.NAO_FATURADO : EstadoBilheteConsultarEnum.TODOS));
			parametros.put("SALDO_CONTRATO", cbxSaldoContrato.isChecked());

			// The service instance goes into the report along with a new connection from the read
			// DataSource.
			Relatorio relatorio = new RelatorioDetalheContrato(parametros, dataSourceRead.getConnection(),
					caixaContratoService);
			Map<String, Object> args = new HashMap<String, Object>();
			args.put("relatorio", relatorio);
			openWindow("/component/reportView.zul", Labels.getLabel("relatorioDetalheContratoController.window.title"),
					args, MODAL);
		}
	}

	private boolean validarPesquisa() {
		try {
			// The dates are needed only when no contract number is given. For example, an empty
			// number with a start date but no end date shows the warning and returns false, while
			// a number alone passes.
			if (txtNumContrato.getValue() == null || txtNumContrato.getValue().isEmpty()) {
				if (datInicial.getValue() == null || datFinal.getValue() == null) {
					Messagebox.show(Labels.getLabel("relatorioDetalheContratoController.msg.parametros.pesquisas"),
							Labels.getLabel("relatorioDetalheContratoController.window.title"), Messagebox.OK,
							Messagebox.EXCLAMATION);
					return false;
				}
			}
			return true;
		} catch (Exception e) {
			// If the check throws, an alert is shown and the method still returns true, so the
			// report goes ahead.
			Clients.alert(Labels.getLabel("MSG.Error"),
					Labels.getLabel("relatorioDetalheContratoController.window.title"), Messagebox.EXCLAMATION);
			return true;
		}
	}
}
