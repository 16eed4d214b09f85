/*
 * Backs a ZK report page that collects filters and opens a report of movement by OrgaoConcedente.
 * doAfterCompose loads the lists of companies, OrgaoConcedente entries, the logged user's routes
 * and all EsquemaCorrida entries once. The two onChange handlers narrow the EsquemaCorrida and
 * route dropdowns from those lists. The add and remove buttons keep two selection lists that are
 * shown in listboxes. Running the report turns the fields, the selections, the radios and the
 * dates into a parameter map, builds RelatorioMovimentoPorOrgaoConcedente with a connection from
 * the read data source, and opens it in a modal report viewer.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.InscricaoEstadual;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.RutaEmpresa;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioMovimentoPorOrgaoConcedente;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.EsquemaCorridaService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderEsquemaCorrida;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRuta;

import java.util.ArrayList;
import java.util.Date;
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
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Radio;

/**
 * Prototype scope gives each lookup its own instance, so the lists and selections below belong to
 * a single page and are not shared between users.
 */
@Controller("relatorioMovimentoPorOrgaoConcedenteController")
@Scope("prototype")
public class RelatorioMovimentoPorOrgaoConcedenteController extends MyGenericForwardComposer {

    /**
     * Source of the JDBC connection that executarRelatorio hands to the report object.
     */
    @Autowired
    private DataSource dataSourceRead;

    @Autowired
    private EmpresaService empresaService;
    /**
     * Full company list loaded at compose time. empresa is assigned in this code only through
     * setEmpresa, and executarRelatorio reads it to fill the company header parameters.
     */
    private List<Empresa> lsEmpresas;
    private Combobox cmbEmpresa;
    private Empresa empresa;
    
    @Autowired
    private OrgaoConcedenteService orgaoConcedenteService;
    private List<OrgaoConcedente> lsOrgaoConcedente;
    private Combobox cmbOrgaoConcedente;
    private OrgaoConcedente orgaoConcedente;
    
    private Radio radTipoServicioTodos;
    private Radio radTipoServicioOrdinarios;
    private Radio radTipoServicioExtraOrdinarios;
    
    private Datebox fecInicio;
    private Datebox fecFinal;

    @Autowired
    private EsquemaCorridaService esquemaCorridaService;
    /**
     * lsEsquemaCorrida is the unfiltered master list that both onChange handlers filter.
     * lsSelectedEsquemaCorrida accumulates what the user adds and backs
     * listboxSelectedEsquemaCorrida.
     */
    private List<EsquemaCorrida> lsEsquemaCorrida;
    private List<EsquemaCorrida> lsSelectedEsquemaCorrida;
    private MyComboboxEstandar cmbEsquemaCorrida;
    private MyListbox listboxSelectedEsquemaCorrida;
    
    @Autowired
    private RutaService rutaService;
    /**
     * Unlike the other lists, lsRuta holds only the routes returned for the logged user's company,
     * so the route filters can never offer routes outside that set.
     */
    private List<Ruta> lsRuta;
    private List<Ruta> lsSelectedRuta;
    private Combobox cmbRuta;
    private MyListbox listboxSelectedRuta;
    
    public List<Ruta> getLsRuta() {
        return lsRuta;
    }

    public void setLsRuta(List<Ruta> lsRuta) {
        this.lsRuta = lsRuta;
    }

    /**
     * The four lists are filled before super.doAfterCompose, and the listbox renderers are set
     * after it, because the listbox fields are used only once the composer has run. The selection
     * lists are created last, and the add and remove handlers depend on them being non-null.
     */
    @Override
    public void doAfterCompose(Component comp) throws Exception {
    	lsEmpresas = empresaService.obtenerTodos();
    	
        lsOrgaoConcedente = orgaoConcedenteService.obtenerTodos();

        lsRuta = rutaService.buscarRutasPorEmpresas(UsuarioLogado.getUsuarioLogado().getEmpresa());
        
        lsEsquemaCorrida = esquemaCorridaService.obtenerTodos();
        
        super.doAfterCompose(comp);

        // Renderers decide how each EsquemaCorrida and Ruta row is drawn when setData is called on
        // the listboxes.
        listboxSelectedEsquemaCorrida.setItemRenderer(new RenderEsquemaCorrida());
        
        lsSelectedEsquemaCorrida = new ArrayList<EsquemaCorrida>();
        
        listboxSelectedRuta.setItemRenderer(new RenderRuta());
        
        lsSelectedRuta = new ArrayList<Ruta>();
    }

    public OrgaoConcedenteService getOrgaoConcedenteService() {
        return orgaoConcedenteService;
    }

    public void setOrgaoConcedenteService(OrgaoConcedenteService orgaoConcedenteService) {
        this.orgaoConcedenteService = orgaoConcedenteService;
    }

    public Combobox getCmbOrgaoConcedente() {
        return cmbOrgaoConcedente;
    }

    public void setCmbOrgaoConcedente(Combobox cmbOrgaoConcedente) {
        this.cmbOrgaoConcedente = cmbOrgaoConcedente;
    }

    public List<OrgaoConcedente> getLsOrgaoConcedente() {
        return lsOrgaoConcedente;
    }

    public void setLsOrgaoConcedente(List<OrgaoConcedente> lsOrgaoConcedente) {
        this.lsOrgaoConcedente = lsOrgaoConcedente;
    }

    public List<Empresa> getLsEmpresas() {
        return lsEmpresas;
    }

    public void setLsEmpresas(List<Empresa> lsEmpresas) {
        this.lsEmpresas = lsEmpresas;
    }

    public EmpresaService getEmpresaService() {
        return empresaService;
    }

    public void setEmpresaService(EmpresaService empresaService) {
        this.empresaService = empresaService;
    }

    public Combobox getCmbEmpresa() {
        return cmbEmpresa;
    }

    public void setCmbEmpresa(Combobox cmbEmpresa) {
        this.cmbEmpresa = cmbEmpresa;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Datebox getFecInicio() {
        return fecInicio;
    }

    public void setFecInicio(Datebox fecInicio) {
        this.fecInicio = fecInicio;
    }

    public Datebox getFecFinal() {
        return fecFinal;
    }

    public void setFecFinal(Datebox fecFinal) {
        this.fecFinal = fecFinal;
    }

    public OrgaoConcedente getOrgaoConcedente() {
        return orgaoConcedente;
    }

    public void setOrgaoConcedente(OrgaoConcedente orgaoConcedente) {
        this.orgaoConcedente = orgaoConcedente;
    }

    public List<EsquemaCorrida> getLsEsquemaCorrida() {
        return lsEsquemaCorrida;
    }

    public void setLsEsquemaCorrida(List<EsquemaCorrida> lsEsquemaCorrida) {
        this.lsEsquemaCorrida = lsEsquemaCorrida;
    }

    public List<EsquemaCorrida> getLsSelectedEsquemaCorrida() {
        return lsSelectedEsquemaCorrida;
    }

    public void setLsSelectedEsquemaCorrida(List<EsquemaCorrida> lsSelectedEsquemaCorrida) {
        this.lsSelectedEsquemaCorrida = lsSelectedEsquemaCorrida;
    }

    public EsquemaCorridaService getEsquemaCorridaService() {
        return esquemaCorridaService;
    }

    public void setEsquemaCorridaService(EsquemaCorridaService esquemaCorridaService) {
        this.esquemaCorridaService = esquemaCorridaService;
    }

    public MyComboboxEstandar getCmbEsquemaCorrida() {
        return cmbEsquemaCorrida;
    }

    public void setCmbEsquemaCorrida(MyComboboxEstandar cmbEsquemaCorrida) {
        this.cmbEsquemaCorrida = cmbEsquemaCorrida;
    }
    
    /**
     * Rebuilds both dropdown models from the master lists, keeping only entries whose route, or
     * the route itself, has the same OrgaoConcedente id as the chosen item. The models are
     * replaced even when the result is empty, so choosing a body with no routes leaves both
     * dropdowns blank. Already selected schedules and routes are left untouched.
     */
    public void onChange$cmbOrgaoConcedente(Event ev) {
    	Comboitem cbiOrgao = cmbOrgaoConcedente.getSelectedItem();
    	if (cbiOrgao != null){
    		OrgaoConcedente orgao = (OrgaoConcedente)cbiOrgao.getValue();
    		
    		List<EsquemaCorrida> lsEsqCorrSecundaria = new ArrayList<EsquemaCorrida>();
    		
    		for (EsquemaCorrida ec : lsEsquemaCorrida) {
    			// Schedules with no route, or whose route has no OrgaoConcedente, are skipped
    			// rather than compared, which avoids a NullPointerException on the id chain.
    			if (ec.getRuta() != null && ec.getRuta().getOrgaoConcedente() != null) {
    				if (ec.getRuta().getOrgaoConcedente().getOrgaoConcedenteId().equals(orgao.getOrgaoConcedenteId()))
	    				lsEsqCorrSecundaria.add(ec);
    			}
    		}    		    		
    		
    		// The second argument true asks BindingListModelList to keep its own copy of the list,
    		// so later edits to lsEsqCorrSecundaria would not reach the combobox.
    		cmbEsquemaCorrida.setModel( new BindingListModelList(lsEsqCorrSecundaria, true) );
    		
    		List<Ruta> lsRutaSecundaria = new ArrayList<Ruta>();
    		for (Ruta r : lsRuta) {
    			if (r.getOrgaoConcedente() != null) {
    				if (r.getOrgaoConcedente().getOrgaoConcedenteId().equals(orgao.getOrgaoConcedenteId()))
    					lsRutaSecundaria.add(r);
    			}
    		}
    		cmbRuta.setModel( new BindingListModelList(lsRutaSecundaria, true) );
    	}
    }
    
    /**
     * Filters schedules by their own company id, and filters routes through their RutaEmpresa
     * links to the chosen company. Unlike the OrgaoConcedente handler, each model is replaced only
     * when its filtered list is non-empty, so a company with no matches keeps whatever the
     * dropdown showed before.
     */
    public void onChange$cmbEmpresa(Event ev) {
    	Comboitem cbiEmpresa = cmbEmpresa.getSelectedItem();
    	if (cbiEmpresa != null){
    		Empresa empresa = (Empresa)cbiEmpresa.getValue();
    		
    		List<EsquemaCorrida> lsEsqCorrSecundaria = new ArrayList<EsquemaCorrida>();
    		
    		for (EsquemaCorrida ec : lsEsquemaCorrida) {
    			// Schedules without a company or a company id are excluded from the comparison.
    			if (ec.getEmpresa() != null && ec.getEmpresa().getEmpresaId() != null){
	    			if (ec.getEmpresa().getEmpresaId().equals(empresa.getEmpresaId()))
	    				lsEsqCorrSecundaria.add(ec);
    			}
    		}
    		
    		if (lsEsqCorrSecundaria.isEmpty() == false) {
    			cmbEsquemaCorrida.setModel( new BindingListModelList(lsEsqCorrSecundaria, true) );
    		}
    		List<Ruta> lsRutaSecundaria = new ArrayList<Ruta>();
    		for (Ruta r : lsRuta) {
    			if (r.getLsRutaEmpresa() != null) {
    				if (r.getLsRutaEmpresa().size() > 0) {
    					// Each matching link adds its route, so a route with two links to the same
    					// company appears twice in the dropdown.
    					for (RutaEmpresa re : r.getLsRutaEmpresa()) {
    						if (re.getEmpresa().getEmpresaId().equals(empresa.getEmpresaId()))
    							lsRutaSecundaria.add(re.getRuta());
    					}
	    			}
    			}
    				
    		}
    		
    		if (lsRutaSecundaria.isEmpty() == false)
    			cmbRuta.setModel( new BindingListModelList(lsRutaSecundaria, true) );
    	}
    }

    /**
     * Moves the combobox choice into the selection list and refreshes the listbox. Nothing checks
     * for repeats, so adding the same schedule twice lists it twice and repeats its number in the
     * id string. The selection is cleared afterwards so the same click does not add it again.
     */
    public void onClick$btnAddEsquemaCorrida(Event ev) throws InterruptedException {
        if (cmbEsquemaCorrida.getSelectedItem() != null) {
            lsSelectedEsquemaCorrida.add( (EsquemaCorrida)cmbEsquemaCorrida.getSelectedItem().getValue() );
            listboxSelectedEsquemaCorrida.setData(lsSelectedEsquemaCorrida);
            cmbEsquemaCorrida.setSelectedItem(null);
        }
    }
    
    /**
     * List.remove drops only the first element equal to the selected one, so one copy of a
     * duplicated entry is removed per click.
     */
    public void onClick$btnRemoveEsquemaCorrida(Event ev) throws InterruptedException {
        if (listboxSelectedEsquemaCorrida.getSelectedItem() != null) {
            EsquemaCorrida ec = (EsquemaCorrida) listboxSelectedEsquemaCorrida.getSelected();
            lsSelectedEsquemaCorrida.remove(ec);
            listboxSelectedEsquemaCorrida.setData(lsSelectedEsquemaCorrida);
        }
    }
    
    /**
     * Same flow as the schedule add: append without a duplicate check, refresh, clear the
     * combobox.
     */
    public void onClick$btnAddRuta(Event ev) throws InterruptedException {
        if (cmbRuta.getSelectedItem() != null) {
            lsSelectedRuta.add( (Ruta)cmbRuta.getSelectedItem().getValue() );
            listboxSelectedRuta.setData(lsSelectedRuta);
            cmbRuta.setSelectedItem(null);
        }
    }
    
    public void onClick$btnRemoveRuta(Event ev) throws InterruptedException {
        if (listboxSelectedRuta.getSelectedItem() != null) {
            Ruta ruta = (Ruta) listboxSelectedRuta.getSelected();
            lsSelectedRuta.remove(ruta);
            listboxSelectedRuta.setData(lsSelectedRuta);
        }
    }
    
    public MyListbox getListboxSelectedEsquemaCorrida() {
        return listboxSelectedEsquemaCorrida;
    }

    public void setListboxSelectedEsquemaCorrida(MyListbox listboxSelectedEsquemaCorrida) {
        this.listboxSelectedEsquemaCorrida = listboxSelectedEsquemaCorrida;
    }

    public RutaService getRutaService() {
        return rutaService;
    }

    public void setRutaService(RutaService rutaService) {
        this.rutaService = rutaService;
    }

    public List<Ruta> getLsSelectedRuta() {
        return lsSelectedRuta;
    }

    public void setLsSelectedRuta(List<Ruta> lsSelectedRuta) {
        this.lsSelectedRuta = lsSelectedRuta;
    }

    public Combobox getCmbRuta() {
        return cmbRuta;
    }

    public void setCmbRuta(Combobox cmbRuta) {
        this.cmbRuta = cmbRuta;
    }

    public MyListbox getListboxSelectedRuta() {
        return listboxSelectedRuta;
    }

    public void setListboxSelectedRuta(MyListbox listboxSelectedRuta) {
        this.listboxSelectedRuta = listboxSelectedRuta;
    }

    /**
     * The button only delegates, keeping the report-building logic in one private method.
     */
    public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
        executarRelatorio();
    }
    
    /** Executa o relatório 
     * @throws Exception
     */
    @SuppressWarnings({ "unchecked" })
	private void executarRelatorio() throws Exception {
        
        // Keys in this map are the parameter names RelatorioMovimentoPorOrgaoConcedente receives.
        // The "all" cases put a display label and leave out the matching *_ID key.
        Map<String, Object> parametros = new HashMap<String, Object>();
        
        if (orgaoConcedente != null) {
            parametros.put("ORGAOCONCEDENTE_ID", orgaoConcedente.getOrgaoConcedenteId());
            parametros.put("ORGAO_CONCEDENTE", orgaoConcedente.getDescOrgao());
        }
        else {
            parametros.put("ORGAO_CONCEDENTE", "TODOS");
        }
        
        if (empresa != null) {
            parametros.put("EMPRESA", empresa.getNombempresa());
            parametros.put("MUNICIPIO", empresa.getCidade().getNombciudad());
            parametros.put("EMPRESA_ID", empresa.getEmpresaId());
            // The street and the number are concatenated with no separator between them.
            parametros.put("ENDERECO", empresa.getLogradouro() + empresa.getNumero());
            parametros.put("CNPJ", empresa.getCnpj());
            
            String inscricaoEstadual = "";
            
            // The active state registrations are joined into one string, comma-separated, in the
            // order the collection gives them.
            for (InscricaoEstadual inscricao : empresa.getInscricoesEstaduaisActivas()) {
                // A comma is added only when text has already been collected and the current entry
                // reports itself active.
                if (inscricaoEstadual.length() != 0) {
                    if (inscricao.getActivo()) 
                        inscricaoEstadual += ",";
                }
                inscricaoEstadual += inscricao.getNumInscricaoEstadual();
            }
            
            parametros.put("INSCRICAO", inscricaoEstadual);
        }
        else {
            parametros.put("EMPRESA", "TODAS");
            parametros.put("MUNICIPIO", "");
            parametros.put("ENDERECO", "");
            parametros.put("CNPJ", "");
            parametros.put("INSCRICAO", "");
        }
        
        // Missing dates stop the run with a warning before any further parameters are built. If
        // the dialog throws InterruptedException, the trace is printed and execution continues
        // past this check.
        Boolean isNull = fecInicio.getValue() == null || fecFinal.getValue() == null; 
            
        if (isNull) {
            try {
				Messagebox.show(Labels.getLabel("relatorioMovimentoPorOrgaoConcedente.MSG.informarPeriodoData"), 
						Labels.getLabel("relatorioMovimentoPorOrgaoConcedente.window.title"), 
						Messagebox.OK, Messagebox.EXCLAMATION);
				return;
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
        }
        
        // LINHA_ID is a comma-separated id string for filtering, and LINHA is display text built
        // by retornarLinha.
        if (lsSelectedRuta != null && lsSelectedRuta.isEmpty() == false) {
        	parametros.put("LINHA_ID", this.obterRutaIds(lsSelectedRuta));
        	parametros.put("LINHA", retornarLinha(lsSelectedRuta));
        }
        else {
        	parametros.put("LINHA", "TODAS");
        }
        
        if (lsSelectedEsquemaCorrida != null && lsSelectedEsquemaCorrida.isEmpty() == false) {
        	parametros.put("SERVICO_ID", this.obterEsquemaCorrridaIds(lsSelectedEsquemaCorrida));
        	parametros.put("SERVICO", lsSelectedEsquemaCorrida);
        }
        else {
            parametros.put("SERVICO", "TODOS");
        }
        
        // Radios map to "-1" for all, "1" for ordinary and "2" for extraordinary. If none is
        // checked, the empty string is passed.
        String tipoServicioId = "";
        
        if (radTipoServicioTodos.isChecked()) {
            tipoServicioId = "-1";
        }
        else if (radTipoServicioOrdinarios.isChecked()) {
            tipoServicioId = "1";
        }
        else if (radTipoServicioExtraOrdinarios.isChecked()){
            tipoServicioId = "2";
        }
        parametros.put("TIPOSERVICIO_ID", tipoServicioId);
        
        // Both dates are already known to be non-null here because of the earlier return. after()
        // is strict, so equal start and end dates pass.
        if (fecInicio.getValue() != null && fecFinal.getValue() != null) {
            
            Date dataInicial = fecInicio.getValue();
            Date dataFinal = fecFinal.getValue();
            
            if (dataInicial.after(dataFinal)) {
				Messagebox.show(Labels.getLabel("relatorioMovimentoPorOrgaoConcedente.MSG.dataInicialMaiorFinal"), 
						Labels.getLabel("relatorioMovimentoPorOrgaoConcedente.window.title"), 
						Messagebox.OK, Messagebox.EXCLAMATION);
                return;
            }
            
            // Converting to java.sql.Date keeps the same millisecond value in the type JDBC
            // parameters use.
            parametros.put("DATA_DE", new java.sql.Date(fecInicio.getValue().getTime()));
            parametros.put("DATA_ATE", new java.sql.Date(fecFinal.getValue().getTime()));
        }
            
        // Always put, even when nothing is selected, in which case it is the empty string. It
        // holds the same text as SERVICO_ID.
        parametros.put("ESQUEMACORRIDA_ID", obterEsquemaCorrridaIds(lsSelectedEsquemaCorrida));

        // The report gets a fresh connection from dataSourceRead together with the full parameter
        // map. It is then passed under the key "relatorio" to the modal reportView.zul window.
        Relatorio relatorio = new RelatorioMovimentoPorOrgaoConcedente(parametros, dataSourceRead.getConnection());
        Map args = new HashMap();
        args.put("relatorio", relatorio);
        openWindow("/component/reportView.zul", Labels.getLabel("relatorioMovimentoPorOrgaoConcedente.window.title"), 
                args, MODAL);
    }
    
    /** Converte a lista de esquemas de corrida selecionados em uma string de números de corrida separados por vírgula
     */
    private String obterEsquemaCorrridaIds(List<EsquemaCorrida> esquemaCorridas) {
        // Joins getNumCorrida values with commas and no trailing comma; for example, numbers 101
        // and 205 give "101,205", and an empty list gives "".
        String ids = "";
            
        for (int i=0; i < esquemaCorridas.size(); i++) {    
            if (i == 0) 
                ids += esquemaCorridas.get(i).getNumCorrida();
            else
                ids += "," + esquemaCorridas.get(i).getNumCorrida();
        }

        return ids;
    }
    
    /**
     * Same joining as obterEsquemaCorrridaIds but with getRutaId; for example, ids 7, 9 and 12
     * give "7,9,12".
     */
    private String obterRutaIds(List<Ruta> rutas) {
        String ids = "";
            
        for (int i=0; i < rutas.size(); i++) {    
            if (i == 0) 
                ids += rutas.get(i).getRutaId();
            else
                ids += "," + rutas.get(i).getRutaId();
        }
        
        return ids;
    }

    public Radio getRadTipoServicioTodos() {
        return radTipoServicioTodos;
    }

    public void setRadTipoServicioTodos(Radio radTipoServicioTodos) {
        this.radTipoServicioTodos = radTipoServicioTodos;
    }

    public Radio getRadTipoServicioOrdinarios() {
        return radTipoServicioOrdinarios;
    }

    public void setRadTipoServicioOrdinarios(Radio radTipoServicioOrdinarios) {
        this.radTipoServicioOrdinarios = radTipoServicioOrdinarios;
    }

    public Radio getRadTipoServicioExtraOrdinarios() {
        return radTipoServicioExtraOrdinarios;
    }

    public void setRadTipoServicioExtraOrdinarios(Radio radTipoServicioExtraOrdinarios) {
        this.radTipoServicioExtraOrdinarios = radTipoServicioExtraOrdinarios;
    }
    
    /**
     * Builds the route label by appending getPrefixo() and then toString() for each route, with no
     * separator between routes. Two routes therefore give prefix1 text1 prefix2 text2 run
     * together, and an empty list gives "".
     */
    private String retornarLinha(List<Ruta> ls) {
    	
    	String x = "";
    	
    	for (Ruta r: ls){
    		x += r.getPrefixo() + r.toString();
    	}
    	
    	return x;
    }
}
