/*
 * Builds either the closed check-in report or the open check-in report, depending on chcEncerrado,
 * which is ticked when the screen loads. Each of the four dates is stored as a dd/MM/yyyy string,
 * and only when it is filled. The service pair and the closing pair must each be complete or left
 * empty, and at least one pair must be present. Company and location are optional filters. The
 * same checkbox picks the report class, the TITULO parameter and the window title.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioCheckinAberto;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioEncerramentoCheckin;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.web.utilerias.MensagensUtils;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Datebox;

@Controller("relatorioEncerramentoCheckinController")
@Scope("prototype")
public class RelatorioCheckinEnacerramentoAbertoController extends MyGenericForwardComposer {

	  	@Autowired
	    private DataSource dataSourceRead;
	  	
	  	@Autowired
		private EmpresaService empresaService;
	  	
	  	private Datebox dataInicioServico;
	  	private Datebox dataFimServico;
	  	
	  	private Datebox dataInicioEncerramento;
	  	private Datebox dataFimEncerramento;
	  	
	  	private MyComboboxEstandar cmbEmpresa;
	  	private MyComboboxParada cmbLocalidade;
	  	
	  	private List<Empresa> lsEmpresas;
	  	
	  	private Checkbox chcEncerrado;
	  	private Checkbox chcAberto;
		
	  	@Override
	  	public void doAfterCompose(Component comp) throws Exception {
	  		super.doAfterCompose(comp);
	  		
	  		// Company list for the page, exposed through getLsEmpresas.
	  		lsEmpresas = empresaService.obtenerTodos();
	  		// Because of this default, the closed report runs unless the user unticks the box.
	  		chcEncerrado.setChecked(Boolean.TRUE);
	  	}
	  	
	  	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
	  		executarRelatorio();
	  	}

		private void executarRelatorio() throws Exception {
			// agrega parametros reporte
			Map<String, Object> parametros = new HashMap<String, Object>();
			// A date goes into the map only if it was entered, so the checks below use containsKey
			// to mean "was filled".
			putParametrosDate(parametros, "DATA_INICIO_SERVICO", dataInicioServico.getValue());
			putParametrosDate(parametros, "DATA_FIM_SERVICO", dataFimServico.getValue());
			putParametrosDate(parametros, "DATA_INICIO_ENCERRAMENTO", dataInicioEncerramento.getValue());
			putParametrosDate(parametros, "DATA_FIM_ENCERRAMENTO", dataFimEncerramento.getValue());
			
			// Rejects the case where exactly one service date is set. A start date with no end, or
			// an end with no start, stops the report here.
			if(parametros.containsKey("DATA_INICIO_SERVICO") && !parametros.containsKey("DATA_FIM_SERVICO")
					|| (!parametros.containsKey("DATA_INICIO_SERVICO") && parametros.containsKey("DATA_FIM_SERVICO"))) {
				MensagensUtils.showMessageInformation(Labels.getLabel("relatorioEncerramentoCheckinController.data.servico.obrigatoria"),
						Labels.getLabel("relatorioEncerramentoCheckinController.window.title"));
				return;
			}
			
			// Same rule for the closing pair, checked after the service pair, so the service
			// message takes priority.
			if(parametros.containsKey("DATA_INICIO_ENCERRAMENTO") && !parametros.containsKey("DATA_FIM_ENCERRAMENTO")
					|| (!parametros.containsKey("DATA_INICIO_ENCERRAMENTO") && parametros.containsKey("DATA_FIM_ENCERRAMENTO"))) {
				MensagensUtils.showMessageInformation(Labels.getLabel("relatorioEncerramentoCheckinController.data.encerramento.obrigatoria"),
						Labels.getLabel("relatorioEncerramentoCheckinController.window.title"));
				return;
			}
			
			// Reached only when each pair is full or empty, so getting past it means at least one
			// complete range exists.
			if(!parametros.containsKey("DATA_INICIO_SERVICO") && !parametros.containsKey("DATA_FIM_SERVICO")
					&& !parametros.containsKey("DATA_INICIO_ENCERRAMENTO") && !parametros.containsKey("DATA_FIM_ENCERRAMENTO")) {
				MensagensUtils.showMessageInformation(Labels.getLabel("relatorioEncerramentoCheckinController.data.obrigatoria"),
						Labels.getLabel("relatorioEncerramentoCheckinController.window.title"));
				return;
			}
			
			// A chosen company adds both empresa_id and its name. Otherwise only EMPRESA is set,
			// to a fixed text, and empresa_id is absent.
			if(cmbEmpresa.getSelectedIndex() != -1) {
				Empresa empresa = (Empresa) cmbEmpresa.getSelectedItem().getValue();
				parametros.put("empresa_id", empresa.getEmpresaId());
				parametros.put("EMPRESA", empresa.getNombempresa());
			}else {
				parametros.put("EMPRESA", "TODAS");
			}
			
			// localidade_id is added only when a location is chosen, so no location means no such
			// key.
			if(cmbLocalidade.getSelectedIndex() != -1) {
				parametros.put("localidade_id", ((Parada) cmbLocalidade.getSelectedItem().getValue()).getParadaId());
			}
					
			Relatorio relatorio = null;
			// Only chcEncerrado is read here. Unticked, it builds the open report with that
			// report's title.
			if(chcEncerrado.isChecked()) {
				parametros.put("TITULO", Labels.getLabel("relatorioEncerramentoCheckinController.window.title"));
				relatorio = new RelatorioEncerramentoCheckin(parametros, dataSourceRead.getConnection());
			}else {
				parametros.put("TITULO", Labels.getLabel("relatorioCheckinAbertoController.window.title"));
				relatorio = new RelatorioCheckinAberto(parametros, dataSourceRead.getConnection());
			}
						
			// exibe janela
			Map<String, Object> args = new HashMap<String, Object>();
			args.put("relatorio", relatorio);
			// Repeats the checkbox test for the window title, so the two branches must stay paired
			// with the ones above.
			if(chcEncerrado.isChecked()) {
				openWindow("/component/reportView.zul", Labels.getLabel("relatorioEncerramentoCheckinController.window.title"), args, MODAL);
			}else {
				openWindow("/component/reportView.zul", Labels.getLabel("relatorioCheckinAbertoController.window.title"), args, MODAL);
			}
			
		}
		
		/**
		 * Formats the date with a zero-padded two-digit day and month and a four-digit year. A
		 * null date leaves the key absent rather than mapped to null.
		 */
		private void putParametrosDate(Map<String, Object> parametros, String nomeParametro, Date data) {
			if(data != null) {
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
				parametros.put(nomeParametro, sdf.format(data));
			}
		}
		
		public List<Empresa> getLsEmpresas() {
			return lsEmpresas;
		}

		public void setLsEmpresas(List<Empresa> lsEmpresas) {
			this.lsEmpresas = lsEmpresas;
		}
}
