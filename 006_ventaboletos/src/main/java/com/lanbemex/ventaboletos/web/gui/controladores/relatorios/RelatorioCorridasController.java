/*
 * Collects report filters from the page and generates a RelatorioCorridas from them on a
 * connection taken from dataSourceRead. It then opens the shared report viewer modally, with the
 * result under the "relatorio" argument. Stops can be chosen either by description or by code: the
 * onSelect handlers keep each pair of combos in step, so picking a stop in one selects the same
 * Parada in the other. Only the description combos are read when the parameters are built.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioCorridas;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParadaCve;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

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
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.ComboitemRenderer;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Intbox;

@Controller("relatorioCorridasController")
@Scope("prototype")
public class RelatorioCorridasController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;

	@Autowired
	private DataSource dataSourceRead;

	private Datebox datInicial;
	private Datebox datFinal;

	private Intbox txtCorridaId;

	private Combobox cmbEmpresa;
	private MyComboboxParada cmbParadaOrigem;
	private MyComboboxParadaCve cmbParadaOrigemCve;
	private MyComboboxParada cmbParadaDestino;
	private MyComboboxParadaCve cmbParadaDestinoCve;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		// Code combos show the stop code as the label but keep the whole Parada as the value,
		// which the onSelect handlers below copy into the description combos.
		cmbParadaOrigemCve.setItemRenderer(new ComboitemRenderer() {

			@Override
			public void render(Comboitem cmbtm, Object o) throws Exception {

				Parada parada = (Parada) o;

				cmbtm.setLabel(parada.getCveparada());
				cmbtm.setValue(parada);

			}
		});
		
		cmbParadaDestinoCve.setItemRenderer(new ComboitemRenderer() {

			@Override
			public void render(Comboitem cmbtm, Object o) throws Exception {

				Parada parada = (Parada) o;

				cmbtm.setLabel(parada.getCveparada());
				cmbtm.setValue(parada);

			}
		});
	}

	/**
	 * Origin, destination and company keys are added only when something is selected, so the
	 * report finds them absent rather than null.
	 */
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {

		// Montando parametros
		Map<String, Object> parametros = new HashMap<String, Object>();
		
		// Origem
		Comboitem cbiOrigem = this.cmbParadaOrigem.getSelectedItem();
		if (cbiOrigem != null) {
			Parada origem = (Parada) cbiOrigem.getValue();
			parametros.put("ORIGEN_ID", origem.getParadaId());
			parametros.put("ORIGEN", origem.getDescparada());
		}
		
		// Destino
		Comboitem cbiDestino = this.cmbParadaDestino.getSelectedItem();
		if (cbiDestino != null) {
			Parada destino = (Parada) cbiDestino.getValue();
			parametros.put("DESTINO_ID", destino.getParadaId());
			parametros.put("DESTINO", destino.getDescparada());
		}
		
		// Empresa
		Comboitem cbiEmpresa = this.cmbEmpresa.getSelectedItem();
		if (cbiEmpresa != null) {
			Empresa empresa = (Empresa) cbiEmpresa.getValue();
			// The company id is passed as a String, while the stop ids keep the type returned by
			// getParadaId.
			parametros.put("EMPRESA_ID", empresa.getEmpresaId().toString());
			parametros.put("EMPRESA", empresa.getNombempresa());
		}
		
		// Both dates are required here: an empty Datebox gives null, and calling getTime on it
		// would throw. The java.util dates are wrapped as java.sql.Date with the same millisecond
		// value.
		parametros.put("DATA_DE", new Date(this.datInicial.getValue().getTime()));
		parametros.put("DATA_ATE", new Date(this.datFinal.getValue().getTime()));
		// Passed through unchanged, so an empty box gives the report a null trip id.
		parametros.put("CORRIDA_ID", this.txtCorridaId.getValue());
		
		// Gerando relatorio 
		Relatorio relatorio = new RelatorioCorridas(parametros, dataSourceRead.getConnection());
		
		// Chamando janela de exibicao do relatorio
		// colocando relatorio no argumento
		Map<String, Object> args = new HashMap<String, Object>();
		// The key must match the one RelatorioController reads in its doAfterCompose.
		args.put("relatorio", relatorio);
		openWindow("/component/reportView.zul", Labels.getLabel("relatorioCorridasController.window.title"), args, MODAL);
	}

	/**
	 * Mirrors only an actual selection; when nothing is selected, the other combo is left as it
	 * is.
	 */
	public void onSelect$cmbParadaOrigemCve(Event ev) {
		if (this.cmbParadaOrigemCve.getSelectedItem() != null) {
			this.cmbParadaOrigem.setComboItemByParada((Parada) this.cmbParadaOrigemCve.getSelectedItem().getValue());
		}
	}
	
	public void onSelect$cmbParadaOrigem(Event ev) {
		if (this.cmbParadaOrigem.getSelectedItem() != null) {
			this.cmbParadaOrigemCve.setComboItemByParada((Parada) this.cmbParadaOrigem.getSelectedItem().getValue());
		}
	}
	
	/**
	 * The destination pair uses the same two-way mirroring as the origin pair.
	 */
	public void onSelect$cmbParadaDestinoCve(Event ev) {
		if (this.cmbParadaDestinoCve.getSelectedItem() != null) {
			this.cmbParadaDestino.setComboItemByParada((Parada) this.cmbParadaDestinoCve.getSelectedItem().getValue());
		}
	}
	
	public void onSelect$cmbParadaDestino(Event ev) {
		if (this.cmbParadaDestino.getSelectedItem() != null) {
			this.cmbParadaDestinoCve.setComboItemByParada((Parada) this.cmbParadaDestino.getSelectedItem().getValue());
		}
	}
}
