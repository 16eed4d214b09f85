package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.GrupoRuta;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioIndiceIRK;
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
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioIndiceIRK;

import java.sql.Timestamp;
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
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Textbox;

@Controller("relatorioIndiceIRKController")
@Scope("prototype")
public class RelatorioIndiceIRKController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Only used to record failures from executarRelatorio, which does not pass them on.
	 */
	private static Logger log = Logger.getLogger(RelatorioIndiceIRKController.class);
	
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
	

	/**
	 * These component fields are never assigned in this class. They are used as the page's date
	 * boxes, comboboxes, listboxes and inputs.
	 */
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
	 * Replaced on each run by a copy of linhaListSelList's data. btnLimparLinha empties this list
	 * but leaves linhaListSelList as it is, so the next run rebuilds it from the selection list.
	 */
	private ArrayList<Ruta> lsNumLinha = new ArrayList<Ruta>();
	private MyListbox servicoList;
	private MyListbox servicoListSelList;
	private Intbox txtCorridaId;
	private ArrayList<Corrida> lsNumServico = new ArrayList<Corrida>();
	
    /**
     * Any exception, including a failure to get a connection, is logged and swallowed, so the user
     * sees no report window and no error.
     */
    private void executarRelatorio()
	        throws Exception {
		try {
			
			Map<String, Object> parametros = new HashMap<String, Object>();
			
			// Both dates go through DateUtil before becoming Timestamps: the start through
			// inicioFecha and the end through fimFecha.
			Timestamp dataInicio = new Timestamp(DateUtil.inicioFecha(datInicial.getValue()).getTime());
			parametros.put("DATA_INICIO", dataInicio);
			
			Timestamp dataFinal = new Timestamp(DateUtil.fimFecha(datFinal.getValue()).getTime());
			parametros.put("DATA_FINAL", dataFinal);
			
			parametros.put("USUARIO_ID", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
			parametros.put("NOME_USUARIO", UsuarioLogado.getUsuarioLogado().getNombusuario().toString());
			
			Empresa empresa = null;
			if(cmbEmpresa.getSelectedItem() != null){
				empresa = (Empresa) cmbEmpresa.getSelectedItem().getValue();
			}
			parametros.put("EMPRESA", empresa);
			parametros.put("NOMBEMPRESA", empresa != null ? empresa.getNombempresa() : "TODOS");
			
			GrupoRuta grupoRuta = null;
			if(cmbGrupoRuta.getSelectedItem() != null){
				grupoRuta = (GrupoRuta) cmbGrupoRuta.getSelectedItem().getValue();
			}
			
			parametros.put("GRUPORUTA_ID", grupoRuta != null ? grupoRuta.getGrupoRutaId() : "TODOS");
			parametros.put("DESCGRUPO", grupoRuta != null ? grupoRuta.getDescGrupo() : "TODOS");
			
			lsNumLinha = new ArrayList<Ruta>(linhaListSelList.getListData());
			String rutasIds = getRutasIds(lsNumLinha);
			
			parametros.put("LINHA_FILTRO", lsNumLinha != null && !lsNumLinha.isEmpty() ? rutasIds : "TODOS");
			parametros.put("lsNumLinha", lsNumLinha);
			
			lsNumServico = new ArrayList<Corrida>(servicoListSelList.getListData());
			String corridasIds = getCorridasIds(lsNumServico);
			
			parametros.put("SERVICO_FILTRO", lsNumServico != null && !lsNumServico.isEmpty() ? corridasIds : "TODOS");
			parametros.put("lsNumServico", lsNumServico);
			
			// The connection is handed to the report and is not closed here.
			Relatorio relatorio = new RelatorioIndiceIRK(parametros, dataSourceRead.getConnection());

			Map args = new HashMap();
			args.put("relatorio", relatorio);
			openWindow("/component/reportView.zul", Labels
					.getLabel("relatorioIndiceIRKController.window.title"),
					args, MODAL);
			
		} catch (Exception e) {
			log.error("Erro ao executar relatório", e);
		}
    }
    
    /**
     * Joins the service ids with ", " placed only between items, since the separator needs i below
     * size-1. [5, 7, 9] gives "5, 7, 9", a single item gives "5", and an empty list gives "".
     */
    private String getCorridasIds(ArrayList<Corrida> lsNumServico) {
		StringBuilder corridasIds = new StringBuilder();
		for(int i = 0; i < lsNumServico.size(); i++){
			corridasIds.append(lsNumServico.get(i).getId().getCorridaId());
			if(lsNumServico.size() > 1 && i < lsNumServico.size() - 1){
				corridasIds.append(", ");
			}
		}
		return corridasIds.toString();
	}
    
    /**
     * Same joining as getCorridasIds, using route ids: [10, 25] gives "10, 25".
     */
    private String getRutasIds(ArrayList<Ruta> lsNumLinha) {
		StringBuilder rutasIds = new StringBuilder();
		for(int i = 0; i < lsNumLinha.size(); i++){
			rutasIds.append(lsNumLinha.get(i).getRutaId());
			if(lsNumLinha.size() > 1 && i < lsNumLinha.size() - 1){
				rutasIds.append(", ");
			}
		}
		return rutasIds.toString();
	}

	public void onClick$btnExecutarRelatorio(Event ev)
	        throws Exception {
		this.executarRelatorio();
	}
	
	public void onClick$btnPesquisaLinha(Event ev) {
		executarPesquisaLinha();
	}
	
	public void onClick$btnLimparLinha(Event ev){
		// Clears only the search results' selection and lsNumLinha; the results list data stays in
		// place.
		linhaList.clearSelection();
		lsNumLinha.clear();
	}
	
	public void onDoubleClick$servicoList(Event ev) {
		// Adds the currently selected result to the selection list through addItemNovo.
		Corrida corridaAux = (Corrida)servicoList.getSelected();
		servicoListSelList.addItemNovo(corridaAux);
	}
	
	public void onDoubleClick$linhaList(Event ev) {
		Ruta rutaAux = (Ruta)linhaList.getSelected();
		linhaListSelList.addItemNovo(rutaAux);
	}
	
	/**
	 * Replaces the route results with rutaService.buscaRuta for the typed text. If nothing is
	 * found, an information box is shown, and an interrupt while it is showing is ignored.
	 */
	private void executarPesquisaLinha() {
		String palavraPesquisaRuta = txtPalavraPesquisaLinha.getText();
		linhaList.setData(rutaService.buscaRuta(palavraPesquisaRuta));
		if (linhaList.getData().length == 0) {
			try {
				Messagebox
						.show(Labels.getLabel("MSG.ningunRegistro"),
								Labels.getLabel("relatorioIndiceIRKController.window.title"),
								Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}
	
	/**
	 * Looks up services by the typed id, limited to the two chosen dates, and shows the no-records
	 * message when the result is empty.
	 */
	private void executarPesquisaServico() {
		Integer corridaId = txtCorridaId.getValue();
		servicoList.setData(corridaService.buscarGroupCorrridaId(corridaId,
				datInicial.getValue(), datFinal.getValue()));
		if (servicoList.getData().length == 0) {
			try {
				Messagebox
						.show(Labels.getLabel("MSG.ningunRegistro"),
								Labels.getLabel("relatorioLinhasHorarioController.window.title"),
								Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}
	
	/**
	 * Unlike the route reset, this also empties the results list data, not just its selection.
	 */
	public void onClick$btnLimparServico(Event ev){
		servicoList.clearSelection();
		servicoList.setData(new ArrayList<Corrida>());
		lsNumServico.clear();
	}
	
	public void onClick$btnPesquisaServico(Event ev){
		executarPesquisaServico();
	}

	/**
	 * Calls super first, then sets renderers on the four listboxes that this class never assigns.
	 * Routes use RenderRelatorioIndiceIRK and services use RenderCorridaOrigemDestino in both the
	 * results and the selection lists.
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		lsEmpresa = this.empresaService.obtenerTodos();
		lsGrupoRuta = this.grupoRutaService.obtenerTodos();
		
		linhaList.setItemRenderer(new RenderRelatorioIndiceIRK());
		linhaListSelList.setItemRenderer(new RenderRelatorioIndiceIRK());
		
		servicoList.setItemRenderer(new RenderCorridaOrigemDestino());
		servicoListSelList.setItemRenderer(new RenderCorridaOrigemDestino());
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

	/**
	 * Returns the route-group list loaded in doAfterCompose.
	 */
	public List<GrupoRuta> getLsGrupoRuta() {
		return lsGrupoRuta;
	}

	public void setLsGrupoRuta(List<GrupoRuta> lsGrupoRuta) {
		this.lsGrupoRuta = lsGrupoRuta;
	}
	
}
