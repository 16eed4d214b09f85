/*
 * Prototype-scoped ZK composer that collects stop, company, date and trip-id filters and opens the
 * RelatorioCorridas report in the shared modal report viewer. Origin and destination each have a
 * combo by description and a combo by code, and the onSelect handlers copy a choice made in one
 * into the other, so the pair stays on the same Parada. doAfterCompose sets the code combos'
 * renderers after wiring. The execute click builds the parameter map and passes the report as
 * "relatorio" to /component/reportView.zul.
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
public class RelatorioCorridasController extends MyGenericForwardComposer{

	private static final long serialVersionUID = 1L;

	@Autowired
	private DataSource dataSourceRead;

	private Datebox datInicial;
	private Datebox datFinal;
	private Intbox txtCorridaId;
	private Combobox cmbEmpresa;

	/**
	 * Description and code combos come in pairs for each end of the trip; the code ones are drawn
	 * by the renderers set in doAfterCompose.
	 */
	private MyComboboxParada cmbParadaOrigem;
	private MyComboboxParadaCve cmbParadaOrigemCve;
	private MyComboboxParada cmbParadaDestino;
	private MyComboboxParadaCve cmbParadaDestinoCve;

	public RelatorioCorridasController(){
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Wiring must come first: the combo fields are null until super.doAfterCompose fills them.
		super.doAfterCompose(comp);

		// Items show the stop's cveparada as label and keep the whole Parada as value, which the
		// onSelect handlers cast back before calling setComboItemByParada.
		cmbParadaOrigemCve.setItemRenderer(new ComboitemRenderer() {
			@Override
			public void render(Comboitem cmbtm, Object o) throws Exception {
				Parada parada = (Parada)o;
				cmbtm.setLabel(parada.getCveparada());
				cmbtm.setValue(parada);

			}
		});

		cmbParadaDestinoCve.setItemRenderer(new ComboitemRenderer() {
			@Override
			public void render(Comboitem cmbtm, Object o) throws Exception {
				Parada parada = (Parada)o;
				cmbtm.setLabel(parada.getCveparada());
				cmbtm.setValue(parada);

			}
		});

	}

	/**
	 * Origin, destination and company go in only when selected; here EMPRESA_ID is sent as a
	 * String.
	 */
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();

		Comboitem cbiOrigem = cmbParadaOrigem.getSelectedItem();
		if(cbiOrigem != null) {
			Parada origem = (Parada) cbiOrigem.getValue();
			parametros.put("ORIGEN_ID", origem.getParadaId());
			parametros.put("ORIGEN", origem.getDescparada());
		}

		Comboitem cbiDestino = cmbParadaDestino.getSelectedItem();
		if(cbiDestino != null) {
			Parada destino = (Parada) cbiDestino.getValue();
			parametros.put("DESTINO_ID", destino.getParadaId());
			parametros.put("DESTINO", destino.getDescparada());
		}
		Comboitem cbiEmpresa = this.cmbEmpresa.getSelectedItem();
		if(cbiEmpresa != null) {
			Empresa empresa = (Empresa)cbiEmpresa.getValue();
			parametros.put("EMPRESA_ID", empresa.getEmpresaId().toString());
			parametros.put("EMPRESA", empresa.getNombempresa() );
		}
		// Dates are turned into java.sql.Date from their millisecond value; an empty Intbox puts a
		// null CORRIDA_ID.
		parametros.put("DATA_DE", new java.sql.Date(datInicial.getValue().getTime()));
		parametros.put("DATA_ATE", new java.sql.Date(datFinal.getValue().getTime()));
		parametros.put("CORRIDA_ID", txtCorridaId.getValue());

		Relatorio relatorio = new RelatorioCorridas(parametros, this.dataSourceRead.getConnection());
		Map<String, Object> args = new HashMap();
		args.put("relatorio", relatorio);
		openWindow("/component/reportView.zul", Labels.getLabel("relatorioCorridasController.window.title"), args, MODAL);
	}

	/**
	 * Each handler ignores a cleared selection and otherwise hands the chosen Parada to the paired
	 * combo's setComboItemByParada.
	 */
	public void onSelect$cmbParadaOrigemCve(Event ev) {
		if( cmbParadaOrigemCve.getSelectedItem() != null ) {
			cmbParadaOrigem.setComboItemByParada((Parada)cmbParadaOrigemCve.getSelectedItem().getValue());
		}
	}

	public void onSelect$cmbParadaOrigem(Event ev) {
		if( cmbParadaOrigem.getSelectedItem() != null ) {
			cmbParadaOrigemCve.setComboItemByParada((Parada)cmbParadaOrigem.getSelectedItem().getValue());
		}
	}

	public void onSelect$cmbParadaDestinoCve(Event ev) {
		if( cmbParadaDestinoCve.getSelectedItem() != null ) {
			cmbParadaDestino.setComboItemByParada((Parada)cmbParadaDestinoCve.getSelectedItem().getValue());
		}
	}

	public void onSelect$cmbParadaDestino(Event ev) {
		if( cmbParadaDestino.getSelectedItem() != null ) {
			cmbParadaDestinoCve.setComboItemByParada((Parada)cmbParadaDestino.getSelectedItem().getValue());
		}
	}

}
