/*
 * Backs a ZK form for the service revenue report, using the same form and flow as the boarded
 * revenue controller. Composition loads all companies and service classes and makes the origin and
 * destination code comboboxes show stop codes. The select handlers keep each name/code combobox
 * pair on the same Parada. On the button click, valid dates lead to a parameter map and a filter
 * summary, which go into a RelatorioReceitaServico opened modally in the report viewer. Unlike the
 * boarded version, the summary here carries no period text.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioReceitaServico;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParadaCve;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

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
 * Each Spring lookup yields a new controller, so form state stays with its own form.
 */
@Controller("relatorioReceitaServicoController")
@Scope("prototype")
public class RelatorioReceitaServicoController extends	MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	// Datebox
	private Datebox datInicial;
	private Datebox datFinal;
	
	/**
	 * The onSelect$ handlers copy a selection between the name and code comboboxes of each pair;
	 * only the name ones feed the report.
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
	 * Left blank, this gives all services; otherwise the raw text becomes CORRIDA_ID.
	 */
	private MyTextbox txtCorridaId;
	
	private MyComboboxEstandar cmbEmpresa;
	
	private MyComboboxEstandar cmbClase;
	
	@Autowired
	private EmpresaService empresaService;
	
	@Autowired
	private ClaseServicioService claseService;
	
	/**
	 * A new connection is taken from here on each run and given to the report.
	 */
	@Autowired
    private DataSource dataSourceRead;

	/**
	 * The lists are loaded before the base composition, and the renderers are set after it because
	 * they use the combobox fields.
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		lsEmpresa = empresaService.obtenerTodos();
		
		lsClase = claseService.obtenerTodos();
		
		super.doAfterCompose(comp);
		
		// Shows the stop code as the label and keeps the whole Parada as the value, which the
		// select handlers then read back.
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
			// With no selected item the partner stays unchanged.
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
		// A final date before the initial one only shows a message. A blank Datebox has a null
		// value, so an empty box also only shows the message.
		if(datInicial != null && datFinal != null && (datInicial.getValue() == null || datFinal.getValue() == null || datFinal.getValue().compareTo(datInicial.getValue()) < 0)) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("relatorioReceitaServicoController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}else{
			// Each parameter key is set on every run, with a value, null or "" as the "all"
			// marker.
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
			
			// The dates go in unformatted and never appear in the filter text.
			parametros.put("DATA_INICIAL", datInicial.getValue());
			parametros.put("DATA_FINAL", datFinal.getValue());
			
			// Origem
			Comboitem cbiOrigem = cmbParadaOrigem.getSelectedItem();
			// The placeholder stop id -1 and a missing selection both mean all origins and send
			// null.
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
			// A missing company sends "" rather than null and writes no company to the filter.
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
				
				// Class id -1 becomes "", while its description still goes into the summary.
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
			parametros.put("NOME_RELATORIO", Labels.getLabel("relatorioReceitaServicoController.window.title"));
			parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
			
			// The report gets the parameter map and a new read connection.
			Relatorio relatorio = new RelatorioReceitaServico(parametros, dataSourceRead.getConnection());
			Map<String, Object> args  = new HashMap<String, Object>();
			args.put("relatorio", relatorio);
			// The report is handed to the viewer page under the "relatorio" key.
			openWindow("/component/reportView.zul", Labels.getLabel("relatorioReceitaServicoController.window.title"), args, MODAL);
		}
	}
	
	// Button Events	
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		// Delegates all checks and parameter building to executarRelatorio.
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
	 * Returns the companies read during doAfterCompose.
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
	 * Returns the service classes read during doAfterCompose.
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
	 * executarRelatorio reads this combobox, not its code partner, for ORIGEN_ID.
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
	 * The box read for CORRIDA_ID.
	 */
	public MyTextbox getTxtCorridaId() {
		return txtCorridaId;
	}

	public void setTxtCorridaId(MyTextbox txtCorridaId) {
		this.txtCorridaId = txtCorridaId;
	}

}
