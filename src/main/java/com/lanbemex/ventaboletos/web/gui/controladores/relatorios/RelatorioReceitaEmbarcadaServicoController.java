/*
 * Runs a revenue report from a ZK form. On composition it loads every company and service class
 * into lists for the page, and gives the two stop-code comboboxes a renderer. The select handlers
 * keep each origin/destination pair of comboboxes (name and code) pointing at the same Parada. The
 * execute button checks the dates, builds a parameter map and a readable filter summary from the
 * form, and opens the report viewer as a modal window with a RelatorioReceitaEmbarcadaServico
 * built on a read connection.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioReceitaEmbarcadaServico;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParadaCve;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.ComboitemRenderer;
import org.zkoss.zul.Datebox;

/**
 * Prototype scope makes Spring create a new controller on each lookup, so the widget fields below
 * are not shared between forms.
 */
@Controller("relatorioReceitaEmbarcadaServicoController")
@Scope("prototype")
public class RelatorioReceitaEmbarcadaServicoController extends	MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	// Datebox
	private Datebox datInicial;
	private Datebox datFinal;
	
	/**
	 * Origin and destination each have a name combobox and a code combobox; the onSelect$ handlers
	 * copy a selection from one to its partner, and the report reads only the name comboboxes.
	 */
	private MyComboboxParada cmbParadaOrigem;
	private MyComboboxParadaCve cmbParadaOrigemCve;
	private MyComboboxParada cmbParadaDestino;
	private MyComboboxParadaCve cmbParadaDestinoCve;
	
	// Empresa
	private List<Empresa> lsEmpresa;
		
	// Clase de Serviço
	private List<ClaseServicio> lsClase;
	
	/**
	 * A null or empty value means every service; any other text is passed through as a string, not
	 * parsed.
	 */
	private MyTextbox txtCorridaId;
	
	/**
	 * If nothing is selected here, EMPRESA_ID becomes an empty string and no company is written to
	 * the filter text.
	 */
	private MyComboboxEstandar cmbEmpresa;
	
	/**
	 * An item whose class id is -1 stands for all classes and is sent as an empty string.
	 */
	private MyComboboxEstandar cmbClase;
	
	@Autowired
	private EmpresaService empresaService;
	
	@Autowired
	private ClaseServicioService claseService;
	
	/**
	 * Each report run opens a new connection from this data source and passes it to the report
	 * object.
	 */
	@Autowired
    private DataSource dataSourceRead;

	/**
	 * Both lists are read before the base composition runs, so the list getters already return
	 * loaded data while it does.
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		lsEmpresa = empresaService.obtenerTodos();
		
		lsClase = claseService.obtenerTodos();
		
		// The renderers below dereference the code combobox fields, so they must be set up after
		// the base composition.
		super.doAfterCompose(comp);
		
		// The label is the stop code and the value is the Parada itself, so the select handlers
		// can read the Parada back with getValue().
		cmbParadaOrigemCve.setItemRenderer(new ComboitemRenderer() {
			public void render(Comboitem cmbtm, Object o) throws Exception {
				Parada parada = (Parada) o;
				cmbtm.setLabel(parada.getCveparada());
				cmbtm.setValue(parada);

			}
		});

		cmbParadaDestinoCve.setItemRenderer(new ComboitemRenderer() {
			public void render(Comboitem cmbtm, Object o) throws Exception {
				Parada parada = (Parada) o;
				cmbtm.setLabel(parada.getCveparada());
				cmbtm.setValue(parada);

			}
		});

	}
	
	// Events de Parada
	
		public void onSelect$cmbParadaOrigemCve(Event ev) {
			// A cleared selection has no item, so the partner combobox is left as it is; choosing
			// a code puts the same Parada in the name combobox.
			if (cmbParadaOrigemCve.getSelectedItem() != null) {
				cmbParadaOrigem.setComboItemByParada((Parada) cmbParadaOrigemCve.getSelectedItem().getValue());
			}
		}
		
		public void onSelect$cmbParadaOrigem(Event ev) {
			if (cmbParadaOrigem.getSelectedItem() != null) {
				cmbParadaOrigemCve.setComboItemByParada((Parada) cmbParadaOrigem.getSelectedItem().getValue());
			}			
		}
		
		public void onSelect$cmbParadaDestinoCve(Event ev) {
			if (cmbParadaDestinoCve.getSelectedItem() != null) {
				cmbParadaDestino.setComboItemByParada((Parada) cmbParadaDestinoCve.getSelectedItem().getValue());
			}		
		}
		
		public void onSelect$cmbParadaDestino(Event ev) {
			if (cmbParadaDestino.getSelectedItem() != null) {
				cmbParadaDestinoCve.setComboItemByParada((Parada) cmbParadaDestino.getSelectedItem().getValue());
			}		
			
		}
	
	private void executarRelatorio() throws Exception{
		// A final date before the initial one only shows a message and builds nothing. An empty
		// Datebox returns a null value, so a blank box is handled the same way before any
		// date is used.
		if(datInicial != null && datFinal != null && (datInicial.getValue() == null || datFinal.getValue() == null || datFinal.getValue().compareTo(datInicial.getValue()) < 0)) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("relatorioReceitaEmbarcadaServicoController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}else{
			// Every report parameter key is always put, either with a value or with null or "",
			// and filtro gathers a "label: value; " summary for display.
			Map<String, Object> parametros  = new HashMap<String, Object>();
			StringBuilder filtro = new StringBuilder();
			if(null != txtCorridaId.getValue() && !"".equals(txtCorridaId.getValue())){
				filtro.append("Serviço: ");
				filtro.append(txtCorridaId.getValue() + "; ");
				parametros.put("CORRIDA_ID", txtCorridaId.getValue());
			}else{
				filtro.append("Serviço: TODOS; ");
				parametros.put("CORRIDA_ID", null);
			}
			// Período
			filtro.append("Início período: ");
			// Calendar.MONTH is zero-based, so 1 is added; day and month are written without zero
			// padding, giving d/m/yyyy.
			Calendar cal = Calendar.getInstance();
			cal.setTime(datInicial.getValue());
			filtro.append(cal.get(Calendar.DAY_OF_MONTH) + "/");
			filtro.append((cal.get(Calendar.MONTH) + 1) + "/");
			filtro.append(cal.get(Calendar.YEAR) + "; ");
			
			filtro.append("Fim período: ");
			// The same Calendar is reused; setTime replaces the initial date with the final one.
			cal.setTime(datFinal.getValue());
			filtro.append(cal.get(Calendar.DAY_OF_MONTH) + "/");
			filtro.append((cal.get(Calendar.MONTH) + 1) + "/");
			filtro.append(cal.get(Calendar.YEAR) + "; ");
			
			// The report gets the Date objects themselves; the d/m/yyyy text above is only for the
			// summary.
			parametros.put("DATA_INICIAL", datInicial.getValue());
			parametros.put("DATA_FINAL", datFinal.getValue());
			
			// Origem
			Comboitem cbiOrigem = cmbParadaOrigem.getSelectedItem();
			// Both "no item" and the item with stop id -1 mean all origins, sending a null
			// ORIGEN_ID and "Origem: Todas; ".
			if(cbiOrigem!= null){
				Parada origem = (Parada) cbiOrigem.getValue();
				
				if(origem.getParadaId().intValue() != -1){
					parametros.put("ORIGEN_ID", origem.getParadaId());
					filtro.append("Origem: " + origem.getCveparada() + "; ");
				}else{
					parametros.put("ORIGEN_ID", null);
					filtro.append("Origem: Todas; ");
				}
			}else{
				parametros.put("ORIGEN_ID", null);
				filtro.append("Origem: Todas; ");
			}
			
			// Destino
			Comboitem cbiDestino = cmbParadaDestino.getSelectedItem();
			if(cbiDestino != null){
				Parada destino = (Parada) cbiDestino.getValue();
				
				if(destino.getParadaId().intValue() != -1){
					parametros.put("DESTINO_ID", destino.getParadaId());
					filtro.append("Destino: " + destino.getCveparada() + "; ");
				}else{
					parametros.put("DESTINO_ID", null);
					filtro.append("Destino: Todos; ");
				}
			}else{
				parametros.put("DESTINO_ID", null);
				filtro.append("Destino: Todos; ");
			}

			// Empresa
			Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
			// Unlike the stops, the missing case here sends an empty string rather than null.
			if(itemEmpresa != null){
				Empresa empresa = (Empresa) itemEmpresa.getValue();
				
				parametros.put("EMPRESA_ID", empresa.getEmpresaId());
				filtro.append("Empresa: " + empresa.getNombempresa() + "; ");
			}else{
				parametros.put("EMPRESA_ID", "");
			}
			

			// Clase de Serviço
			Comboitem itemClasse = cmbClase.getSelectedItem();
			if(itemClasse != null){
				ClaseServicio clase = (ClaseServicio) itemClasse.getValue();
				
				// Id -1 sends an empty string, yet the description of that chosen item is still
				// written to the filter.
				if(clase.getClaseservicioId().intValue() == -1){
					parametros.put("CLASESERVICIO_ID", "");
				}else{
					parametros.put("CLASESERVICIO_ID", clase.getClaseservicioId());
				}
				filtro.append("Classe: " + clase.getDescclase() + "; ");
			}else{
				parametros.put("CLASESERVICIO_ID", "");
				filtro.append("Classe: TODAS; ");
			}
			
			parametros.put("FILTROS", filtro.toString());
			parametros.put("NOME_RELATORIO", Labels.getLabel("relatorioReceitaEmbarcadaServicoController.window.title"));
			// The logged-in user's id goes in as text.
			parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
			
			// The report gets the full parameter map and a new connection from dataSourceRead.
			Relatorio relatorio = new RelatorioReceitaEmbarcadaServico(parametros, dataSourceRead.getConnection());
			Map<String, Object> args  = new HashMap<String, Object>();
			args.put("relatorio", relatorio);
			// The viewer page gets the report under the key "relatorio" and opens as a modal
			// window titled from the same label as the message box.
			openWindow("/component/reportView.zul", Labels.getLabel("relatorioReceitaEmbarcadaServicoController.window.title"), args, MODAL);
		}
	}
	
	// Button Events	
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		// The only entry point to the report run; every check and the parameter building happen in
		// executarRelatorio.
		this.executarRelatorio();
	}
	
	// Getters and Setters
	public Datebox getDatInicial() {
		return datInicial;
	}

	public void setDatInicial(Datebox datInicial) {
		this.datInicial = datInicial;
	}

	public Datebox getDatFinal() {
		return datFinal;
	}

	public void setDatFinal(Datebox datFinal) {
		this.datFinal = datFinal;
	}

	/**
	 * Returns the company list loaded in doAfterCompose.
	 */
	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public EmpresaService getEmpresaService() {
		return empresaService;
	}

	public void setEmpresaService(EmpresaService empresaService) {
		this.empresaService = empresaService;
	}

	/**
	 * Returns the service class list loaded in doAfterCompose.
	 */
	public List<ClaseServicio> getLsClase() {
		return lsClase;
	}

	public void setLsClase(List<ClaseServicio> lsClase) {
		this.lsClase = lsClase;
	}

	public MyComboboxEstandar getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(MyComboboxEstandar cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public ClaseServicioService getClaseService() {
		return claseService;
	}

	public void setClaseService(ClaseServicioService claseService) {
		this.claseService = claseService;
	}

	public MyComboboxEstandar getCmbClase() {
		return cmbClase;
	}

	public void setCmbClase(MyComboboxEstandar cmbClase) {
		this.cmbClase = cmbClase;
	}

	/**
	 * The name comboboxes are the ones executarRelatorio reads for ORIGEN_ID and DESTINO_ID.
	 */
	public MyComboboxParada getCmbParadaOrigem() {
		return cmbParadaOrigem;
	}

	public void setCmbParadaOrigem(MyComboboxParada cmbParadaOrigem) {
		this.cmbParadaOrigem = cmbParadaOrigem;
	}

	public MyComboboxParadaCve getCmbParadaOrigemCve() {
		return cmbParadaOrigemCve;
	}

	public void setCmbParadaOrigemCve(MyComboboxParadaCve cmbParadaOrigemCve) {
		this.cmbParadaOrigemCve = cmbParadaOrigemCve;
	}

	public MyComboboxParada getCmbParadaDestino() {
		return cmbParadaDestino;
	}

	public void setCmbParadaDestino(MyComboboxParada cmbParadaDestino) {
		this.cmbParadaDestino = cmbParadaDestino;
	}

	public MyComboboxParadaCve getCmbParadaDestinoCve() {
		return cmbParadaDestinoCve;
	}

	public void setCmbParadaDestinoCve(MyComboboxParadaCve cmbParadaDestinoCve) {
		this.cmbParadaDestinoCve = cmbParadaDestinoCve;
	}

	/**
	 * executarRelatorio reads this box for CORRIDA_ID.
	 */
	public MyTextbox getTxtCorridaId() {
		return txtCorridaId;
	}

	public void setTxtCorridaId(MyTextbox txtCorridaId) {
		this.txtCorridaId = txtCorridaId;
	}

}
