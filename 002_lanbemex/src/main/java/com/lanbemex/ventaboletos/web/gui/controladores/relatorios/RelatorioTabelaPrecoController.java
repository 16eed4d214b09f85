/*
 * Drives the price-table report screen: it loads the fare-validity, company and granting-body
 * lists, lets the user search active routes into one list and move them into a second list of
 * chosen routes, and then opens the report in a modal window. doAfterCompose must run first,
 * because it fills the lookup lists and sets the row renderers. executarPesquisa fills linhaList
 * through the paged wrapper. The double-click handlers move routes between the two lists.
 * executarRelatorio reads the comboboxes, the checkbox and linhaSelList into one parameter map
 * that the report receives.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioTabelaPreco;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.SegVKMService;
import com.lanbemex.ventaboletos.service.VigenciaTarifaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderLinhaRelatorioTabelaPreco;

import java.util.ArrayList;
import java.util.Arrays;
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
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Paging;

/**
 * Prototype scope gives each lookup a new instance, so combobox state and the chosen-route list
 * are not shared between screens.
 */
@Controller("relatorioTabelaPrecoController")
@Scope("prototype")
public class RelatorioTabelaPrecoController extends MyGenericForwardComposer {

    private static final long serialVersionUID = 1L;

    private MyComboboxEstandar cmbVigencia;
    private MyComboboxEstandar cmbEmpresa;
    private MyComboboxEstandar cmbOrgaoConcedente;
    private MyComboboxParada cmbOrigem;
    private MyComboboxEstandar cmbDestino;
    private Checkbox chkLayoutArtesp;

    private Paging pagingLinha;
    private MyTextbox txtLinha;
    /**
     * linhaList holds paged search results, and linhaSelList holds the routes chosen for the
     * report; an empty linhaSelList means every route.
     */
    private MyListbox linhaList;
    private MyListbox linhaSelList;

    @Autowired
    private VigenciaTarifaService vigenciaTarifaService;

    @Autowired
    private EmpresaService empresaService;

    @Autowired
    private OrgaoConcedenteService orgaocConcedenteService;

    @Autowired
    private transient PagedListWrapper<Ruta> plwRuta;
    
    @Autowired
    private ParadaService paradaService;

    @Autowired
    private DataSource dataSourceRead;
    
    @Autowired
    private SegVKMService segVKMService;
    
    @Autowired
    private MarcaService marcaService;

    /**
     * Stays null until onChange$cmbOrigem runs, then holds the destinations loaded for the chosen
     * origin.
     */
    private List<Parada> destinoList;
    private List<VigenciaTarifa> lsVigencia;
    private List<Empresa> lsEmpresa;
    private List<OrgaoConcedente> lsOrcaoConcedente;

    @Override
    public void doAfterCompose(Component comp) throws Exception {
        // These lists are loaded before the superclass composes, so they are already set when it
        // runs and when the getters are read.
        lsVigencia = vigenciaTarifaService.obtenerTodos();
        lsEmpresa = empresaService.obtenerTodos();
        lsOrcaoConcedente = orgaocConcedenteService.obtenerTodos();
        super.doAfterCompose(comp);

        // Both lists use the same renderer, so a route looks the same in the search results and in
        // the chosen list.
        linhaList.setItemRenderer(new RenderLinhaRelatorioTabelaPreco());
        linhaSelList.setItemRenderer(new RenderLinhaRelatorioTabelaPreco());
    }

    /**
     * The cast is unchecked, so a wrong element type fails only where an element is used. The list
     * returned by Arrays.asList is backed by the array and has a fixed size.
     */
    private <T> List<T> convertTypedList(Object[] array) {
        return (List<T>) Arrays.asList(array);
    }

    /**
     * A combobox with no selection leaves its keys out of the map, so the report sees those
     * filters as absent rather than null.
     */
    private void executarRelatorio() throws Exception {

        Map<String, Object> parametros = new HashMap<String, Object>();
        parametros.put("NOME_RELATORIO", Labels.getLabel("relatorioTabelaPrecoController.window.title"));
        parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
        parametros.put("USUARIO_NOME", UsuarioLogado.getUsuarioLogado().getNombusuario());
        Comboitem itemVigencia = cmbVigencia.getSelectedItem();
        if (itemVigencia != null) {
            VigenciaTarifa vigencia = (VigenciaTarifa) itemVigencia.getValue();
            parametros.put("VIGENCIA_ID", vigencia.getVigenciatarifaId());
            parametros.put("VIGENCIA_INICIAL", vigencia.getFeciniciovigencia());
            parametros.put("VIGENCIA_FINAL", vigencia.getFecfinvigencia());
        }
        Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
        if (itemEmpresa != null) {
            Empresa empresa = (Empresa) itemEmpresa.getValue();
            parametros.put("EMPRESA_ID", empresa.getEmpresaId());
            parametros.put("EMPRESA", empresa.getNombempresa());
            // Only the first brand returned for the company is passed, so the call must return at
            // least one brand.
            parametros.put("MARCA", this.marcaService.buscarMarcaPorEmpresa(Arrays.asList(empresa)).get(0));
        }
        if (cmbOrgaoConcedente.getSelectedItem() != null) {
            OrgaoConcedente orgaoConcedente = (OrgaoConcedente) cmbOrgaoConcedente.getSelectedItem().getValue();
            parametros.put("ORGAO_CONCEDENTE_ID", orgaoConcedente.getOrgaoConcedenteId());
            parametros.put("ORGAO_CONCEDENTE", orgaoConcedente.getDescOrgao());
        }
        if (cmbOrigem.getSelectedItem() != null) {
        	parametros.put("origemId", cmbOrigem.getSelectedObject().getParadaId());
        }
        if (cmbDestino.getSelectedItem() != null) {
        	parametros.put("destinoId", cmbDestino.getSelecteObject(Parada.class).getParadaId());
        }
        
        // This key is always present, with false when the box is unchecked or hidden.
        parametros.put("isLayoutArtesp", chkLayoutArtesp.isChecked());

        // recupera as linhas selecionadas

        String rutaIds = "";
        String rutas = "";
        // Example: routes "A" (id 3) and "B" (id 7) build "3,7," and "A, B, ", and the trims give
        // "3,7" and "A, B". With no routes chosen, LINHAS is "Todas" and LINHAS_ID is left out.
        List<Ruta> lsLinhasSelecionadas = convertTypedList(linhaSelList.getData());
        if (lsLinhasSelecionadas.isEmpty()) {
            rutas = "Todas";
        } else {
            for (int i = 0; i < lsLinhasSelecionadas.size(); i++) {
                Ruta ruta = (Ruta) lsLinhasSelecionadas.get(i);
                rutas += ruta.getDescruta() + ", ";
                rutaIds += ruta.getRutaId() + ",";
            }
            rutaIds = rutaIds.substring(0, rutaIds.length() - 1);
            rutas = rutas.substring(0, rutas.length() - 2);
            parametros.put("LINHAS_ID", rutaIds);
        }
        parametros.put("LINHAS", rutas);
        // The read data source supplies a new connection, which is handed to the report along with
        // the parameters and segVKMService.
        Relatorio relatorio = new RelatorioTabelaPreco(parametros, dataSourceRead.getConnection(), segVKMService);

        Map<String, Object> args = new HashMap<String, Object>();
        args.put("relatorio", relatorio);

        // The report travels to reportView.zul under the "relatorio" key of the window arguments.
        openWindow("/component/reportView.zul",
                Labels.getLabel("relatorioTabelaPrecoController.window.title"), args, MODAL);
    }

    public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
        // Both validity and company must have a value; otherwise the click does nothing and shows
        // no message.
        if (cmbVigencia.getValue() != null && cmbEmpresa.getValue() != null) {
            executarRelatorio();
        }
    }

    public void onClick$btnPesquisa(Event ev) {
        executarPesquisa();
    }

    public void onClick$btnLimpar(Event ev) {
        // Clears only the search results and the filter text; the chosen routes in linhaSelList
        // stay.
        linhaList.setData(new ArrayList<Ruta>());
        txtLinha.setText("");
    }

    public void onDoubleClick$linhaSelList(Event ev) {
        // Removes the route that was double-clicked from the chosen list, so it drops out of
        // LINHAS_ID.
        Ruta linha = (Ruta) linhaSelList.getSelected();
        linhaSelList.removeItem(linha);
    }

    public void onDoubleClick$linhaList(Event ev) {
        // Passes the clicked search result to linhaSelList.addItemNovo; the search list still
        // shows the route.
        Ruta ruta = (Ruta) linhaList.getSelected();
        linhaSelList.addItemNovo(ruta);

    }
    
    /**
     * With the ARTESP layout checked, the granting-body combobox gets the "no empty" constraint;
     * unchecking passes null to remove it.
     */
    public void onClick$chkLayoutArtesp() {
    	if(this.chkLayoutArtesp.isChecked()) {
    		this.cmbOrgaoConcedente.setConstraint("no empty");
    	} else {
    		this.cmbOrgaoConcedente.setConstraint((String) null);
    	}
    }
    
    public void onChange$cmbOrigem(Event ev) {
    	// A new origin replaces the destination model. An empty result sets the selected index to
    	// -1, so no stale destination is sent as destinoId.
    	Parada origem = this.cmbOrigem.getSelectedObject();
    	this.destinoList = paradaService.obterPossiveisDestinos(origem);
        this.cmbDestino.setModel(new ListModelList(this.destinoList));
        if(this.destinoList.isEmpty()) {
        	cmbDestino.setSelectedIndex(-1);
        }
        // With no origin, the ARTESP checkbox is hidden and unchecked, so isLayoutArtesp goes to
        // the report as false.
        if(origem == null) {
        	this.chkLayoutArtesp.setVisible(false);
        	this.chkLayoutArtesp.setChecked(false);
        } else {
        	this.chkLayoutArtesp.setVisible(true);
        }
    }

    private void executarPesquisa() {
    	
    	// Each search is built new, with the page size taken from pagingLinha, so only the current
    	// filters apply.
    	HibernateSearchObject<Ruta> rutaBusqueda = new HibernateSearchObject<Ruta>(Ruta.class, pagingLinha.getPageSize());
    	
    	Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
        if (itemEmpresa != null) {
            Empresa empresa = (Empresa) itemEmpresa.getValue();
            // Filters through the route's company associations, so a route matches if any of its
            // linked companies equals the selection.
            rutaBusqueda.addFilterEqual("lsRutaEmpresa.empresa", empresa);
        }
        if (cmbOrgaoConcedente.getSelectedItem() != null) {
            OrgaoConcedente orgaoConcedente = (OrgaoConcedente) cmbOrgaoConcedente.getSelectedItem().getValue();
            rutaBusqueda.addFilterEqual("orgaoConcedente", orgaoConcedente);
        }
        
        // The text is wrapped for a case-insensitive contains match: "SP" becomes "%SP%", and an
        // empty box gives "%%", which matches every description.
        rutaBusqueda.addFilterILike("descruta", "%"+txtLinha.getValue()+"%");
        rutaBusqueda.addFilterEqual("activo", Boolean.TRUE);
    	
        // The wrapper runs the query and fills linhaList and pagingLinha; the empty check below
        // reads the data it loaded.
        plwRuta.init(rutaBusqueda, linhaList, pagingLinha);
        
        if (linhaList.getData().length == 0) {
            try {
                Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("relatorioTabelaPrecoController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
            } catch (InterruptedException ex) {
                // An interrupted message box is only printed; the search results are already set.
                ex.printStackTrace();
            }
        }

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

    public MyComboboxEstandar getCmbEmpresa() {
        return cmbEmpresa;
    }

    public void setCmbEmpresa(MyComboboxEstandar cmbEmpresa) {
        this.cmbEmpresa = cmbEmpresa;
    }

    public MyComboboxEstandar getCmbVigencia() {
        return cmbVigencia;
    }

    public void setCmbVigencia(MyComboboxEstandar cmbVigencia) {
        this.cmbVigencia = cmbVigencia;
    }

    /**
     * Returns the fare-validity list loaded in doAfterCompose.
     */
    public List<VigenciaTarifa> getLsVigencia() {
        return lsVigencia;
    }

    public void setLsVigencia(List<VigenciaTarifa> lsVigencia) {
        this.lsVigencia = lsVigencia;
    }

    public MyComboboxEstandar getCmbOrgaoConcedente() {
        return cmbOrgaoConcedente;
    }

    public void setCmbOrgaoConcedente(MyComboboxEstandar cmbOrgaoConcedente) {
        this.cmbOrgaoConcedente = cmbOrgaoConcedente;
    }

    /**
     * Returns the granting-body list loaded in doAfterCompose.
     */
    public List<OrgaoConcedente> getLsOrcaoConcedente() {
        return lsOrcaoConcedente;
    }

    public void setLsOrcaoConcedente(List<OrgaoConcedente> lsOrcaoConcedente) {
        this.lsOrcaoConcedente = lsOrcaoConcedente;
    }

	/**
	 * Returns null until an origin change has loaded the destinations.
	 */
	public List<Parada> getDestinoList() {
		return destinoList;
	}
}
