/*
 * Produces the RDI report for an optional company and one or more selected states over a date
 * range, and opens it in a modal report viewer. Composition loads companies and states, then fills
 * estadoList in code with RenderEstadoUf drawing each row. The button handler delegates to
 * executar. executar refuses to run without a selected state, fetches FiscalRdi rows from
 * BpeService and packs them with the filters and the logged-in user's key into a parameter map. It
 * then builds a RelatorioRDI on a connection from dataSourceRead and hands it to reportView.zul.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.bpe;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioRDI;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.BpeService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.EstadoService;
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
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Radio;

@Controller("busquedaBpeRdiController")
@Scope("prototype")
public class BusquedaBpeRdiController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	private static Logger log = Logger.getLogger(BusquedaBpeRdiController.class);
	
	@Autowired
	private DataSource dataSourceRead;
	@Autowired
	private BpeService bpeService;
	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private EstadoService estadoService;
	
	private List<Empresa> lsEmpresa;
	private List<Estado> lsEstado;
	
	private Datebox datInicial;
	private Datebox datFinal;
	private MyComboboxEstandar cmbEmpresa;
	private MyListbox estadoList;
	private Radio radSim;
	
	private Checkbox consultaOtimizada;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		lsEmpresa = empresaService.obtenerTodos();
		lsEstado = estadoService.obtenerTodos();
		super.doAfterCompose(comp);
		// estadoList is populated after composition because it exists only then. Its data is the
		// same Estado list that getLsEstado exposes.
		estadoList.setItemRenderer(new RenderEstadoUf());
		estadoList.setData(lsEstado);
	}
 
	@SuppressWarnings("unchecked")
	private void executar() throws InterruptedException{
		try {
			
			// The company is optional. With no selection it stays null, both as a query filter and
			// as the "empresa" report parameter.
			Empresa empresa = cmbEmpresa.getSelectedItem()==null?null:(Empresa)cmbEmpresa.getSelectedItem().getValue();
			List<Estado> estados = new ArrayList<>();
			
			// Each selected entry is cast to Estado, which holds because setData received
			// lsEstado.
			for (Object ob : estadoList.getSelectedItemsByIndex()) {
				estados.add((Estado) ob);
			}
			
			// At least one state is required. Without one, an error box is shown and no query
			// runs.
			if(estados.isEmpty()){
				Messagebox.show(Labels.getLabel("busquedaRelatorioRDIController.seleciona.estado"),
						Labels.getLabel("indexController.mnImpressaoRMD.label"),
						Messagebox.OK, Messagebox.ERROR);
				return;
			}
			
			// radSim's state is passed as a flag here and is also stored as "receitaTerceiros" so
			// the report shows the same choice. The last argument is always true.
			List<FiscalRdi> list = bpeService.buscarBpeRDI(datInicial.getValue(), datFinal.getValue(), empresa,  estados,radSim.isChecked(), true);
			
			Map<String, Object> parametros = new HashMap<>();
			
			parametros.put("list", list);
			parametros.put("empresa", empresa == null ? null : empresa.getNombempresa());
			
			parametros.put("inicio", datInicial.getValue());
			parametros.put("fim", datFinal.getValue());
			parametros.put("estados", estados);
			parametros.put("receitaTerceiros", radSim.isChecked());

			parametros.put("usuario", UsuarioLogado.getUsuarioLogado().getClaveUsuario());
			
		
			// The report receives both the prefetched list and a new connection taken from
			// dataSourceRead.
			Relatorio relatorio = new RelatorioRDI(parametros, dataSourceRead.getConnection());

			Map args = new HashMap<>();
			args.put("relatorio", relatorio);
			// The report travels to the modal viewer page under the "relatorio" argument key.
			openWindow("/component/reportView.zul", Labels.getLabel("indexController.mnRelatorioRDI.label"), args,MODAL);

		} catch (Exception e) {
			log.error("",e);
			// Unlike the validation message, failures show the exception's own message in an
			// information-style box after logging it.
			Messagebox.show(e.getMessage(), 
					Labels.getLabel("indexController.mnImpressaoRMD.label"), 
					Messagebox.OK, "z-msgbox z-msgbox-information");
		}
	}
	
	/**
	 * ZK's naming convention binds this method to click events of the component with id
	 * btnExecutar.
	 */
	public void onClick$btnExecutar(Event ev) throws InterruptedException{
		executar();
	}
	
	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public List<Estado> getLsEstado() {
		return lsEstado;
	}
}
