/*
 * Builds the summarized package sales report from a date range and an optional company, and opens
 * it in a modal report viewer. doAfterCompose loads the company list before the page is wired. The
 * run handler reads the date boxes and the company combo, packs them into a parameter map and
 * passes that map with a fresh read connection to RelatorioVendasPacotesResumido.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendasPacotesResumido;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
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
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;

@Controller("relatorioVendasPacotesResumidoController")
@Scope("prototype")
public class RelatorioVendasPacotesResumidoController extends MyGenericForwardComposer {


	private static final long serialVersionUID = 1L;
	
	@Autowired
	private DataSource dataSourceRead;
	
	@Autowired
	private EmpresaService empresaService;
	
	/**
	 * Companies offered in the combo, set once in doAfterCompose and exposed through getLsEmpresa.
	 */
	private List<Empresa> lsEmpresa;
	
	private Datebox dataInicial;
	private Datebox dataFinal;

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}
	private MyComboboxEstandar cmbEmpresa;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Filled before super.doAfterCompose so the list is already in place when composition
		// wires the page.
		lsEmpresa = empresaService.obtenerTodosIncluindoEmpresaTodas();
		super.doAfterCompose(comp);
	}
	

	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		// Both boxes need a value, because formatting a null date fails and the report is never
		// built.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		Date dataDe = dataInicial.getValue();
		Date dataAte = dataFinal.getValue();
		
		Map<String, Object> parametros = new HashMap<String, Object>();
		
		parametros.put("fecInicio", sdf.format(dataDe));
		parametros.put("fecFinal", sdf.format(dataAte));
		
		//EMPRESA
		Comboitem cbiEmpresa = cmbEmpresa.getSelectedItem();
		String empresaId = null;
		
		// Defaults keep both keys present when no company is picked: "empresa" stays empty and
		// "empresaId" is put as null.
		parametros.put("empresa", "");
		if (cbiEmpresa != null){
			Empresa empresa = (Empresa) cbiEmpresa.getValue();
			// The id is passed as text, so id 12 becomes "12".
			empresaId = empresa.getEmpresaId().toString();
			parametros.put("empresa", empresa.getNombempresa());
		}
		
		parametros.put("empresaId", empresaId);
		
		// The report gets its own connection from dataSourceRead, and the viewer window receives
		// it under the "relatorio" key.
		Relatorio relatorio = new RelatorioVendasPacotesResumido(parametros, dataSourceRead.getConnection());
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("relatorio", relatorio);
		openWindow("/component/reportView.zul", Labels.getLabel("relatorioVendasPacotesResumidoController.window.title"), args, MODAL);
		
		
	}
}
