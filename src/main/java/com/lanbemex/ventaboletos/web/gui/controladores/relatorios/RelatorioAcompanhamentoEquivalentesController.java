/*
 * Collects report filters from a screen and opens the result in a modal viewer. Composition loads
 * lsEmpresa before the widgets are wired. The run button builds a parameter map from the month
 * date, the indicator radios, the tariff checkbox, an optional company and an optional service
 * type. It then creates a RelatorioAcompanhamentoEquivalentes over a new connection from
 * dataSourceRead and hands it to /component/reportView.zul under the key "relatorio".
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioAcompanhamentoEquivalentes;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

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
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Radiogroup;

@Controller("relatorioAcompanhamentoEquivalentesController")
@Scope("prototype")
public class RelatorioAcompanhamentoEquivalentesController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;

	@Autowired
	private DataSource dataSourceRead;
	
	@Autowired
	private EmpresaService empresaService;
	
	private List<Empresa> lsEmpresa;
	
	private Datebox datMes;	

	private Radiogroup rdGroupIndicador;
	private Radiogroup rdGroupServico;
	
	private Checkbox considerarApenasTarifa;
	
	private MyComboboxEstandar cmbEmpresa;
	
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception{
		executarRelatorio();
	}

	private void executarRelatorio() throws Exception{
		Map<String, Object> parametros = new HashMap<String, Object>();

		parametros.put("DATA_MES", datMes.getValue());
		parametros.put("NOME_RELATORIO", Labels.getLabel("relatorioAcompanhamentoEquivalentesController.window.title"));
		// The chosen indicator radio's value must be an integer string, since it is parsed here;
		// its label travels alongside as INDICADOR_NOME.
		parametros.put("INDICADOR", Integer.parseInt(rdGroupIndicador.getSelectedItem().getValue()));
		parametros.put("INDICADOR_NOME", rdGroupIndicador.getSelectedItem().getLabel());
		parametros.put("CONSIDERAR_APENAS_TARIFA", considerarApenasTarifa.isChecked());
		
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		// With no company picked, EMPRESA_ID and EMPRESA are absent from the map rather than
		// present with null values.
		if(itemEmpresa != null){
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			parametros.put("EMPRESA_ID", empresa.getEmpresaId());
			parametros.put("EMPRESA", empresa.getNombempresa());
		}

		// A service radio valued "-1", or no service selection at all, leaves TIPOSERVICIO_ID out
		// of the map entirely.
		if(rdGroupServico.getSelectedItem() != null && !rdGroupServico.getSelectedItem().getValue().equals("-1"))
			parametros.put("TIPOSERVICIO_ID", Integer.parseInt(rdGroupServico.getSelectedItem().getValue()));
		
		// The report is built on a connection freshly taken from dataSourceRead each time the
		// button is clicked.
		Relatorio relatorio = new RelatorioAcompanhamentoEquivalentes(parametros, (dataSourceRead.getConnection()));
				
		//apos setar os parametros do relatorio levar para controller de vizualizacao.
		Map<String,Relatorio> args = new HashMap<String, Relatorio>();
		args.put("relatorio", relatorio);
		
		openWindow("/component/reportView.zul", Labels.getLabel("relatorioAcompanhamentoEquivalentesController.window.title"), args, MODAL);
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Fetched before super.doAfterCompose so getLsEmpresa already returns the companies while
		// the page components are wired and bound.
		lsEmpresa = empresaService.obtenerTodos();
		
		super.doAfterCompose(comp);
	}	

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public Checkbox getConsiderarApenasTarifa() {
		return considerarApenasTarifa;
	}

	public void setConsiderarApenasTarifa(Checkbox considerarApenasTarifa) {
		this.considerarApenasTarifa = considerarApenasTarifa;
	}
}
