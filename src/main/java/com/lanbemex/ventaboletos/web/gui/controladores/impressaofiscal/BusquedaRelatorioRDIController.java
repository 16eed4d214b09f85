/*
 * Drives a search screen that builds the RDI fiscal report for a date range, an optional company
 * and one or more chosen states. doAfterCompose loads the company and state lists and fills the
 * state listbox. The execute button calls executar, which requires at least one state, fetches
 * FiscalRdi rows from FiscalService, puts them with the filters into a parameter map and opens the
 * report viewer in a modal window. Any failure is logged and shown to the user as a message.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.impressaofiscal;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioRDI;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.service.FiscalService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.utilerias.fiscal.vo.FiscalRdi;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderEstadoUf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Radio;

@Controller("busquedaRelatorioRDIController")
@Scope("prototype")
public class BusquedaRelatorioRDIController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(BusquedaRelatorioRDIController.class);
	
	/**
	 * Read-side data source. Each run takes a new connection from it and hands that connection to
	 * the report.
	 */
	@Autowired private DataSource dataSourceRead;
	
	@Autowired private FiscalService fiscalService;
	@Autowired private EmpresaService empresaService;
	@Autowired private EstadoService estadoService;
	
	private List<Empresa> lsEmpresa;
	private List<Estado> lsEstado;
	
	private Datebox datInicial, datFinal;
	private MyComboboxEstandar cmbEmpresa;
	private MyListbox estadoList;
	private Radio radSim;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Both lists are loaded before the super call. The listbox calls after it need estadoList,
		// which the composer only wires during that call.
		lsEmpresa = empresaService.obtenerTodos();
		lsEstado = estadoService.obtenerTodos();
		super.doAfterCompose(comp);
		estadoList.setItemRenderer(new RenderEstadoUf());
		estadoList.setData(lsEstado);
	}
	
	@SuppressWarnings("unchecked")
	private void executar() throws InterruptedException {
		try{
			Empresa empresa = cmbEmpresa.getSelectedItem() == null ? null : (Empresa) cmbEmpresa.getSelectedItem().getValue();
			List<Estado> estados = new ArrayList<Estado>();
			// Each selected entry is cast to Estado, since the listbox data is lsEstado.
			for(Object ob : estadoList.getSelectedItemsByIndex())
				estados.add((Estado) ob);

			// With no state selected, an error box is shown and neither the search nor the report
			// runs.
			if(estados.isEmpty()){
				Messagebox.show(Labels.getLabel("busquedaRelatorioRDIController.seleciona.estado"), 
				        Labels.getLabel("indexController.mnImpressaoRMD.label"), Messagebox.OK, Messagebox.ERROR);
				return;	
			}
			
			// radSim.isChecked() is sent to the search and again below as the receitaTerceiros
			// parameter, so both see the same choice.
			List<FiscalRdi> list = fiscalService.buscarRelatorioRDI(
					datInicial.getValue(), datFinal.getValue(), empresa, estados, radSim.isChecked());
			
			Map<String, Object> parametros = new HashMap<String, Object>();
			parametros.put("list", list);
			// A null company from the combo is passed on as a null company name.
			parametros.put("empresa", empresa == null ? null : empresa.getNombempresa());
			parametros.put("inicio", datInicial.getValue());
			parametros.put("fim", datFinal.getValue());
			parametros.put("estados", estados);
			parametros.put("receitaTerceiros", radSim.isChecked());
			parametros.put("usuario", UsuarioLogado.getUsuarioLogado().getClaveUsuario());
			Relatorio relatorio = new RelatorioRDI(parametros, dataSourceRead.getConnection());
			
			Map args = new HashMap();
			args.put("relatorio", relatorio);
			
			// The viewer page receives the built report under the key relatorio.
			openWindow("/component/reportView.zul",
					Labels.getLabel("indexController.mnRelatorioRDI.label"), args, MODAL);
		} catch (Exception e){
			log.error("", e);
			Messagebox.show(e.getMessage(), 
			        Labels.getLabel("indexController.mnImpressaoRMD.label"), Messagebox.OK, Messagebox.INFORMATION);
		}
	}
	
	public void onClick$btnExecutar (Event ev) throws InterruptedException{
		executar();
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public List<Estado> getLsEstado() {
		return lsEstado;
	}

}
