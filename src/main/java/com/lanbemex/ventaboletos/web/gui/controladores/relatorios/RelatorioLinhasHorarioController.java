/*
 * Screen controller that builds the lines-by-schedule report, either in full form or in one of
 * four simplified variants. Lines come from a text search into linhaList, and services come from a
 * service-id search over the chosen date range into servicoList. A double click copies an entry
 * into the matching selection list, and those selection lists are what the report receives.
 * executarRelatorio fills one parameter map from the radios, dates, comboboxes and checkboxes,
 * then picks the report class from the two simplified checkboxes and the toll checkbox. The
 * onCheck listeners set up in doAfterCompose keep those three checkboxes in a consistent state.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.GrupoRuta;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioLinhasHorario;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioLinhasHorarioSimpData;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioLinhasHorarioSimpDataConsiderarTaxaPedagio;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioLinhasHorarioSimplificado;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioLinhasHorarioSimplificadoConsiderarTaxaPedagio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.CorridaService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.GrupoRutaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCorridaOrigemDestino;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioLinhaHorarioRuta;

import java.util.ArrayList;
import java.util.Arrays;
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
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.Timebox;

@Controller("relatorioLinhasHorarioController")
@Scope("prototype")
public class RelatorioLinhasHorarioController extends MyGenericForwardComposer{
	
	private static final long serialVersionUID = 1L;

	private static Logger log = Logger.getLogger(RelatorioLinhasHorarioController.class);
	
	@Autowired
	private DataSource dataSourceRead;
	
	@Autowired
	private EmpresaService empresaService;
	
	@Autowired
	private CorridaService corridaService;
	
	@Autowired
	private RutaService rutaService;
	
	@Autowired
	private GrupoRutaService grupoRutaService;
	
	private Datebox datInicial;
	private Datebox datFinal;
	private Combobox cmbEmpresa;
	private List<Empresa> lsEmpresa;
	private Combobox cmbGrupoRuta;
	private List<GrupoRuta> lsGrupoRuta;
	
	private MyListbox linhaList;
	private MyListbox linhaListSelList;
	private Textbox txtPalavraPesquisaLinha;
	/**
	 * Rebuilt from linhaListSelList each time the report runs, so the report sees the selection
	 * list as it is at click time.
	 */
	private ArrayList<Ruta> lsNumLinha = new ArrayList<Ruta>();
	
	private MyListbox servicoList;
	private MyListbox servicoListSelList;
	private Intbox txtCorridaId;
	/**
	 * Rebuilt from servicoListSelList each time the report runs, as with the line list.
	 */
	private ArrayList<Corrida> lsNumServico = new ArrayList<Corrida>();
	
	private Radio rdOrdinario;
	private Radio rdExtraOrdinario;
	private Radio rdTodos;
	private Checkbox chkSimplificado;
	private Checkbox chkSimplificadoPorData;
	/**
	 * Enabled only while one of the two simplified checkboxes is checked, by the listeners in
	 * doAfterCompose.
	 */
	private Checkbox chkConisederarTXPedagio;
	
	//campos para o Relatório simplificado
	private Timebox horaInicial;
	private Timebox horaFinal;
	private Checkbox chkIndSentidoIda;
	private Checkbox chkIndSentidoVolta;
	
	private void executarRelatorio() throws Exception{
		
		Map<String, Object> parametros = new HashMap<String, Object>();

		// Each checked radio overwrites tipoServico with its value parsed as an integer, so if
		// more than one is selected, rdTodos wins over rdExtraOrdinario, which wins over
		// rdOrdinario. A value that does not parse is only logged at debug level. If no radio is
		// selected, the report gets null.
		Integer tipoServico = null;
		try{
			if(rdOrdinario.isSelected()){
				tipoServico = Integer.parseInt(rdOrdinario.getValue());
			}
			if(rdExtraOrdinario.isSelected()){
				tipoServico = Integer.parseInt(rdExtraOrdinario.getValue());
			}
			if(rdTodos.isSelected()){
				tipoServico = Integer.parseInt(rdTodos.getValue());
			}
		}catch(Exception e){
			log.debug(e.getMessage());
		}
		
		parametros.put("TIPOSERVICIO_ID", tipoServico);
		
		// The date bounds are passed through DateUtil's inicioFecha and fimFecha before going into
		// the map.
		parametros.put("DATA_INICIO", DateUtil.inicioFecha(datInicial.getValue()));
		parametros.put("DATA_FINAL", DateUtil.fimFecha(datFinal.getValue()));
		
		parametros.put("ISSIMPLIFICADO", chkSimplificado.isChecked());
		parametros.put("ISPORDATA", chkSimplificadoPorData.isChecked());
		
		// The logged-in user's id and name are read from UsuarioLogado and sent as text.
		parametros.put("USUARIO_ID", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
		parametros.put("NOME_USUARIO", UsuarioLogado.getUsuarioLogado().getNombusuario().toString());
		
		Empresa empresa = null;
		// With no item selected, getSelectedItem returns null and the resulting exception is
		// caught, so the company stays null and only a debug line is logged.
		try{
			empresa = (Empresa) cmbEmpresa.getSelectedItem().getValue();
		}catch(Exception e){
			
			log.debug(e.getMessage());
		}
		parametros.put("EMPRESA", empresa);
		
		GrupoRuta grupoRuta = null;
		try{
			grupoRuta = (GrupoRuta) cmbGrupoRuta.getSelectedItem().getValue();
		}catch(Exception e){
			
			log.debug(e.getMessage());
		}
		parametros.put("GRUPORUTA", grupoRuta);
		if(grupoRuta != null){
			parametros.put("DESCGRUPO", grupoRuta.getDescGrupo());
		}else{
			parametros.put("DESCGRUPO", "TODOS");
		}
		
		if(empresa != null){
			parametros.put("NOMBEMPRESA", empresa.getNombempresa());
		}else{
			parametros.put("NOMBEMPRESA", "TODOS");
		}
		
		lsNumLinha = new ArrayList<Ruta>(linhaListSelList.getListData());
		lsNumServico = new ArrayList<Corrida>(servicoListSelList.getListData());
		
		
		parametros.put("lsNumLinha", lsNumLinha);
		parametros.put("lsNumServico", lsNumServico);
		
		Relatorio relatorio = null;
		String tituloRelatorio = "";
		// With neither simplified checkbox checked, the full report is used. In that case the hour
		// bounds and direction flags are never added to the map.
		if(!chkSimplificado.isChecked() && !chkSimplificadoPorData.isChecked()){
			relatorio = new RelatorioLinhasHorario(
					parametros, 
					dataSourceRead.getConnection());
			
			tituloRelatorio = "relatorioLinhasHorarioController.window.title";
		}else{
			
			// The hour bounds are added only when set, so the report finds no key rather than a
			// null value.
			if(horaInicial.getValue() != null){
				parametros.put("HORA_INICIAL", horaInicial.getValue());
			}
			if(horaFinal.getValue() != null){
				parametros.put("HORA_FINAL", horaFinal.getValue());
			}
			
			parametros.put("ISSENTIDOIDA", chkIndSentidoIda.isChecked());
			parametros.put("ISSENTIDOVOLTA", chkIndSentidoVolta.isChecked());
			
			parametros.put("ISPORDATA", chkSimplificadoPorData.isChecked());
			
			// The report class is chosen from two checkboxes. Simplified unchecked and by-date
			// checked, with toll checked, gives
			// RelatorioLinhasHorarioSimpDataConsiderarTaxaPedagio. The listeners stop both
			// simplified checkboxes from being checked together.
			if(!chkSimplificadoPorData.isChecked()){
				if(chkConisederarTXPedagio.isChecked()){
					relatorio = new RelatorioLinhasHorarioSimplificadoConsiderarTaxaPedagio(
							parametros, 
							dataSourceRead.getConnection());
				}else{
					relatorio = new RelatorioLinhasHorarioSimplificado(
							parametros, 
							dataSourceRead.getConnection());
				}
			}else{
				if(chkConisederarTXPedagio.isChecked()){
					relatorio = new RelatorioLinhasHorarioSimpDataConsiderarTaxaPedagio(
							parametros, 
							dataSourceRead.getConnection());
				}else{
					relatorio = new RelatorioLinhasHorarioSimpData(
							parametros, 
							dataSourceRead.getConnection());
				}
			}
			
			
			// Both simplified variants share one title label, which differs from the full report's
			// title.
			tituloRelatorio = "relatorioLinhasHorarioSimplificadoController.window.title";
		}
		
		
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("relatorio", relatorio);
		openWindow("/component/reportView.zul", 
				Labels.getLabel(tituloRelatorio), args, MODAL);

	}
	
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception{
		
		executarRelatorio();
	}
	
	public void onClick$btnPesquisaLinha(Event ev){
		
		//Executa a pesquisa
		executarPesquisaLinha();
	}
	
	/**
	 * This clears the search list's selection and lsNumLinha. It does not touch linhaListSelList,
	 * from which the report rebuilds its line list.
	 */
	public void onClick$btnLimparLinha(Event ev) {
		
		//Limpa a Seleção
		linhaList.clearSelection();
		//Limpa lista
		lsNumLinha.clear();
	}
	
	public void onDoubleClick$servicoList(Event ev){
		
		Corrida corridaAux = (Corrida) servicoList.getSelected();
		//Add a lista de selecionados
		servicoListSelList.addItemNovo(corridaAux);
	}
	
	/**
	 * The line is copied, not moved: it stays in linhaList and is added to linhaListSelList
	 * through addItemNovo.
	 */
	public void onDoubleClick$linhaList(Event ev){
		
		Ruta rutaAux = (Ruta) linhaList.getSelected();
		//Add a lista de selecionados
		linhaListSelList.addItemNovo(rutaAux);
	}
	
	private void executarPesquisaLinha(){
		String palavraPesquisaRuta = txtPalavraPesquisaLinha.getText();
		// rutaService.buscaRuta receives the typed text as it is, with no wildcards added here.
		linhaList.setData(rutaService.buscaRuta(palavraPesquisaRuta));
	
		if (linhaList.getData().length == 0) {
			try {
				Messagebox.show(
						Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("relatorioLinhasHorarioController.window.title"),
						Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}
	
	/**
	 * The search uses the typed service id together with the current start and end dates, so
	 * changing the dates changes what this search returns.
	 */
	private void executarPesquisaServico(){
		
		Integer corridaId = txtCorridaId.getValue();
		
		servicoList.setData(corridaService.buscarGroupCorrridaId(corridaId, datInicial.getValue(),datFinal.getValue()));
	
		if (servicoList.getData().length == 0) {
			try {
				Messagebox.show(
						Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("relatorioLinhasHorarioController.window.title"),
						Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}
	
	/**
	 * This clears the search results and lsNumServico, but leaves servicoListSelList as it is.
	 */
	public void onClick$btnLimparServico(Event ev) {
		
		//Limpa a Seleção
		servicoList.clearSelection();
		//Limpa lista
		servicoList.setData(new ArrayList<Corrida>());
		lsNumServico.clear();
	}
	
	public void onClick$btnPesquisaServico(Event ev){
		
		//Executa a pesquisa
		executarPesquisaServico();
	}
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Here the superclass compose step runs first, and the company and group lists are loaded
		// after it.
		super.doAfterCompose(comp);
		
		lsEmpresa = empresaService.obtenerTodos();
		lsGrupoRuta = grupoRutaService.obtenerTodos();
		
		linhaList.setItemRenderer(new RenderRelatorioLinhaHorarioRuta());
		linhaListSelList.setItemRenderer(new RenderRelatorioLinhaHorarioRuta());
		servicoList.setItemRenderer(new RenderCorridaOrigemDestino());
		servicoListSelList.setItemRenderer(new RenderCorridaOrigemDestino());
		
		// The toll checkbox starts disabled because both simplified checkboxes start unchecked.
		chkConisederarTXPedagio.setDisabled(true);
		
		// The listeners make the two simplified modes exclusive. Checking one unchecks and
		// disables the other, and enables the toll checkbox in an unchecked state. Unchecking it
		// re-enables the other, then unchecks and disables the toll checkbox. So toll can be on
		// only while exactly one simplified mode is on.
		chkSimplificado.addEventListener("onCheck", new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				
				boolean isChecked = chkSimplificado.isChecked();
				
				//verifica se está marcado
				if(isChecked){
					chkSimplificadoPorData.setChecked(false);
					chkSimplificadoPorData.setDisabled(true);
					
					chkConisederarTXPedagio.setChecked(false);
					chkConisederarTXPedagio.setDisabled(false);
				}else if(!isChecked){
					chkSimplificadoPorData.setDisabled(false);
					chkConisederarTXPedagio.setChecked(false);
					chkConisederarTXPedagio.setDisabled(true);
				}
				
			}
		});
		
		// Mirror of the listener above, with the two simplified checkboxes swapped.
		chkSimplificadoPorData.addEventListener("onCheck", new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				
				boolean isChecked = chkSimplificadoPorData.isChecked();
				
				//verifica se está marcado
				if(isChecked){
					chkSimplificado.setChecked(false);
					chkSimplificado.setDisabled(true);
					
					chkConisederarTXPedagio.setChecked(false);
					chkConisederarTXPedagio.setDisabled(false);
				}else if(!isChecked){
					chkSimplificado.setDisabled(false);
					chkConisederarTXPedagio.setChecked(false);
					chkConisederarTXPedagio.setDisabled(true);
				}
				
			}
		});
	}

	/**
	 * Company options for the combobox, loaded once in doAfterCompose.
	 */
	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	/**
	 * Group options for the combobox, loaded once in doAfterCompose.
	 */
	public List<GrupoRuta> getLsGrupoRuta() {
		return lsGrupoRuta;
	}

	public void setLsGrupoRuta(List<GrupoRuta> lsGrupoRuta) {
		this.lsGrupoRuta = lsGrupoRuta;
	}
}
